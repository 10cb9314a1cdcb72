/*
 * Adapter that inflates one homecollect_item row for each HomeCollectBean in the list it is given,
 * for the collect list fragment's RecyclerView.
 */
package com.dorromex.taofenba.ui.home.collect;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dorromex.taofenba.R;

import java.util.List;

public class HomeCollectAdapter extends BaseQuickAdapter<HomeCollectBean, BaseViewHolder> {
    public HomeCollectAdapter(List<HomeCollectBean> data) {
        super(R.layout.homecollect_item, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, HomeCollectBean item) {

    }
}
