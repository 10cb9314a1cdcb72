/*
 * Binds each system message row to its title and push time using the news_one_item layout; it
 * holds no other logic, so tap handling is left to the fragment that owns it.
 */
package com.dorromex.taofenba.ui.home.news;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dorromex.taofenba.R;

import java.util.List;

public class NewsOneAdapter extends BaseQuickAdapter<NewsOneBean, BaseViewHolder> {
    public NewsOneAdapter(List<NewsOneBean> data) {
        super(R.layout.news_one_item, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, NewsOneBean item) {
        helper.setText(R.id.tv_name, item.getTitle()).setText(R.id.tv_time, item.getPush_time());
    }
}
