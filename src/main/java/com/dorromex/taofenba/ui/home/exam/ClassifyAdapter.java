/*
 * Shows each top-level category as a row with its name and uses the state field to highlight the
 * selected one.
 */
package com.dorromex.taofenba.ui.home.exam;

import android.graphics.Color;
import android.support.constraint.ConstraintLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dorromex.taofenba.R;

import java.util.List;

public class ClassifyAdapter extends BaseQuickAdapter<ClassifyBean, BaseViewHolder> {
    public ClassifyAdapter(List<ClassifyBean> data) {
        super(R.layout.classsify_item, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ClassifyBean item) {
        ConstraintLayout constraintLayout = helper.getView(R.id.cl);
        helper.setText(R.id.tv_text, item.getName());
        // State 1 marks the selected row, which gets a white background. Any other value gets the
        // light grey #f2f2f2, so only the selected row stands out.
        if (item.getState() == 1) {
            constraintLayout.setBackgroundColor(Color.parseColor("#ffffff"));
        } else {
            constraintLayout.setBackgroundColor(Color.parseColor("#f2f2f2"));
        }
    }
}
