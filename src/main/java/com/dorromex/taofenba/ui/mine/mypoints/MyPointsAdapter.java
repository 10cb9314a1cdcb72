/*
 * Binds each points entry to a row: its time and description, and its amount colored by sign.
 */
package com.dorromex.taofenba.ui.mine.mypoints;

import android.graphics.Color;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dorromex.taofenba.R;

import java.util.List;

public class MyPointsAdapter extends BaseQuickAdapter<MyPointsBean.ListBean, BaseViewHolder> {

    public MyPointsAdapter(List<MyPointsBean.ListBean> data) {
        super(R.layout.mypoints_item, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, MyPointsBean.ListBean item) {

        helper.setText(R.id.tv_time,item.getTime()).setText(R.id.tv_title,item.getDesc());

        TextView tv = (TextView) helper.getView(R.id.tv_points);
        // A value containing "-" is shown as it is in the first color, and any other value gets a
        // "+" prefix in the second color, so "-5" stays "-5" and "5" becomes "+5".
        if(item.getPoints().contains("-")){
            tv.setTextColor(Color.parseColor("#ff0000"));
            tv.setText(item.getPoints());
        }else{
            tv.setTextColor(Color.parseColor("#25df51"));
            tv.setText("+"+item.getPoints());
        }

    }
}
