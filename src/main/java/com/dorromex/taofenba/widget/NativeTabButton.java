/*
 * A bottom tab button: a vertical LinearLayout, built in code, with a 24dp icon above a 12sp
 * title, listening to its own clicks. The owner sets the title, the index and the two drawables.
 * setSelectedButton swaps the icon and the text colour. A click asks the hosting MainActivity to
 * show the page at index.
 */
package com.dorromex.taofenba.widget;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dorromex.taofenba.ui.main.MainActivity;

/**
 * 底部标签按钮：图标和标题，点击切换所在 MainActivity 的第 index 个标签
 */
public class NativeTabButton extends LinearLayout implements View.OnClickListener {
    private final ImageView icon;
    private final TextView title;
    private Drawable selectedImage, unselectedImage;
    private int index;

    public NativeTabButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER);
        // Converts 24dp to pixels: at density 3 the icon is 72 by 72 px.
        int size = (int) (24 * getResources().getDisplayMetrics().density);
        icon = new ImageView(context);
        addView(icon, new LayoutParams(size, size));
        title = new TextView(context);
        title.setTextSize(12);
        title.setGravity(Gravity.CENTER);
        addView(title, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        setOnClickListener(this);
    }

    public void setTitle(String text) {
        title.setText(text);
    }

    public void setIndex(int index) {
        this.index = index;
    }

    public void setSelectedImage(Drawable drawable) {
        selectedImage = drawable;
    }

    public void setUnselectedImage(Drawable drawable) {
        unselectedImage = drawable;
        // Shows the unselected icon at once, so the button looks unselected before
        // setSelectedButton is ever called.
        icon.setImageDrawable(drawable);
    }

    public void setSelectedButton(boolean selected) {
        setSelected(selected);
        // If setSelectedImage was never called, selecting the button clears its icon.
        icon.setImageDrawable(selected ? selectedImage : unselectedImage);
        title.setTextColor(Color.parseColor(selected ? "#3ecc73" : "#666666"));
    }

    @Override
    public void onClick(View v) {
        // In any host other than MainActivity, a click does nothing.
        if (getContext() instanceof MainActivity) {
            ((MainActivity) getContext()).setFragmentShow(index);
        }
    }
}
