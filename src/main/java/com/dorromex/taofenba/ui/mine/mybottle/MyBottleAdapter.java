/*
 * Binds each bottle item to a row inflated from mybottle_item; convert sets nothing, so every row
 * shows that layout as it is.
 */
package com.dorromex.taofenba.ui.mine.mybottle;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dorromex.taofenba.R;

import java.util.List;

public class MyBottleAdapter extends BaseQuickAdapter<MyBottleBean,BaseViewHolder> {

    public MyBottleAdapter(List<MyBottleBean> data) {
        super(R.layout.mybottle_item,data);
    }

    @Override
    protected void convert(BaseViewHolder helper, MyBottleBean item) {

    }
}
