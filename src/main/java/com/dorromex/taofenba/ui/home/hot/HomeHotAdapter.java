/*
 * Row adapter for the hot-sales list that inflates homecollect_item for each HomeHotBean; its
 * convert sets no views, so each row shows the layout as inflated.
 */
package com.dorromex.taofenba.ui.home.hot;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dorromex.taofenba.R;

import java.util.List;

public class HomeHotAdapter extends BaseQuickAdapter<HomeHotBean, BaseViewHolder> {
    public HomeHotAdapter(List<HomeHotBean> data) {
        super(R.layout.homecollect_item, data);

    }

    @Override
    protected void convert(BaseViewHolder helper, HomeHotBean item) {

    }
}
