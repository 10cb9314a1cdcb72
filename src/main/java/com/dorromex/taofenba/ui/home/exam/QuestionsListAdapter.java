/*
 * Shows each question set as its title plus a line with its question count.
 */
package com.dorromex.taofenba.ui.home.exam;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dorromex.taofenba.R;

import java.util.List;

public class QuestionsListAdapter extends BaseQuickAdapter<QuestionsBean, BaseViewHolder> {
    public QuestionsListAdapter(List<QuestionsBean> data) {
        super(R.layout.questions_item, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, QuestionsBean item) {
        // The count from item.getCount() is set between two fixed characters, so a count of 12
        // shows 12 between them.
        helper.setText(R.id.tv_name, item.getTitle())
                .setText(R.id.tv_num, "共" + item.getCount() + "道题");


    }
}
