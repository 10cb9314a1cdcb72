/*
 * Dialog built entirely in code that shows download progress: a title line, a horizontal bar
 * capped at 100, and a text with the percentage. The user cannot cancel it.
 */
package com.dorromex.taofenba.ui;

import android.app.Dialog;
import android.content.Context;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * 下载安装包时的进度框（0-100）
 */
public class UpdatingDialog extends Dialog {
    private final ProgressBar progressBar;
    private final TextView percent;

    public UpdatingDialog(Context context) {
        super(context);
        // requestWindowFeature must run before setContentView, otherwise the framework throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setCancelable(false);
        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setPadding(40, 40, 40, 40);
        TextView title = new TextView(context);
        title.setText("正在下载...");
        // The horizontal style is needed here, because the default ProgressBar is an indeterminate
        // spinner that shows no value.
        progressBar = new ProgressBar(context, null, android.R.attr.progressBarStyleHorizontal);
        progressBar.setMax(100);
        percent = new TextView(context);
        layout.addView(title);
        layout.addView(progressBar);
        layout.addView(percent);
        setContentView(layout);
    }

    /**
     * Expects 0 to 100, matching setMax. For example, 42 fills 42% of the bar and shows "42%".
     */
    public void setProgress(int progress) {
        progressBar.setProgress(progress);
        percent.setText(progress + "%");
    }
}
