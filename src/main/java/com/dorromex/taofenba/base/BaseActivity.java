/*
 * Base screen that prepares one shared progress dialog and then calls the subclass hooks in a
 * fixed order. It also offers helpers to open another screen, with optional extras, and to wire a
 * title bar.
 */
package com.dorromex.taofenba.base;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.TextView;

import com.dorromex.taofenba.R;

public abstract class BaseActivity extends AppCompatActivity {
    protected Context ctx;
    protected ProgressDialog progressDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ctx = this;
        progressDialog = new ProgressDialog(this);
        progressDialog.setMessage("请稍候...");
        progressDialog.setCanceledOnTouchOutside(false);
        // loadViewLayout must run before processLogic, because subclasses read the views it binds
        // in processLogic.
        loadViewLayout();
        processLogic();
    }

    /** setContentView and bind the views */
    protected abstract void loadViewLayout();

    /** the screen's logic, after its views are bound */
    protected abstract void processLogic();

    public void gotoActivity(Class<?> clazz) {
        gotoActivity(clazz, false, null);
    }

    /**
     * Extras are attached only when non-null. When finishSelf is true, this screen finishes after
     * the start call and so leaves the back stack.
     */
    public void gotoActivity(Class<?> clazz, boolean finishSelf, Bundle extras) {
        Intent intent = new Intent(this, clazz);
        if (extras != null) {
            intent.putExtras(extras);
        }
        startActivity(intent);
        if (finishSelf) {
            finish();
        }
    }

    /** the title of the title bar, whose back arrow closes the screen */
    public void setActivityTitleName(String name) {
        // A layout may lack either view, and each null check lets such screens still call this.
        TextView title = (TextView) findViewById(R.id.tvTitle);
        if (title != null) {
            title.setText(name);
        }
        View back = findViewById(R.id.btnLeft);
        if (back != null) {
            back.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    finish();
                }
            });
        }
    }
}
