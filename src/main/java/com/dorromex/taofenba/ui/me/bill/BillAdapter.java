/*
 * Binds each account log entry into a mypoints_item row showing time, description and change
 * amount. An amount whose text contains a minus sign is shown in red as given; any other is shown
 * in green with a plus sign prepended, so 5 becomes +5 and -5 stays -5.
 */
package com.dorromex.taofenba.ui.me.bill;

import android.graphics.Color;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dorromex.taofenba.R;

import java.util.List;

public class BillAdapter extends BaseQuickAdapter<BillBean.ListBean, BaseViewHolder> {
    public BillAdapter(List<BillBean.ListBean> data) {
        super(R.layout.mypoints_item, data);

    }

    @Override
    protected void convert(BaseViewHolder helper, BillBean.ListBean item) {
        helper.setText(R.id.tv_time, item.getTime());
        helper.setText(R.id.tv_title, item.getDesc());
        TextView tv_points = (TextView) helper.getView(R.id.tv_points);
        if (item.getChange_num().contains("-")) {
            tv_points.setTextColor(Color.parseColor("#ff0000"));
            tv_points.setText(item.getChange_num());
        } else {
            tv_points.setTextColor(Color.parseColor("#25df51"));
            tv_points.setText("+" + item.getChange_num());
        }

    }
}
