/*
 * Binds each order record into one row of the order_item layout: a banner image, order number,
 * time, title, teacher name, price and an action button. The button's label and target depend on
 * the order status. A status of 1 makes it open the course player with the goods id. Any other
 * status makes it open the purchase screen with the price and goods id. The rows come from the
 * list passed to the constructor, which the fragment also keeps and refills.
 */
package com.dorromex.taofenba.ui.me.order.waitpay;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dorromex.taofenba.R;
import com.dorromex.taofenba.ui.message.courseplay.CoursePlayActivity;
import com.dorromex.taofenba.ui.message.courseplay.buycourse.BuyCourseActivity;
import com.dorromex.taofenba.util.XImage;

import java.util.List;

public class WaitPayAdapter extends BaseQuickAdapter<OrderBean, BaseViewHolder> {

    public WaitPayAdapter(List<OrderBean> data) {
        super(R.layout.order_item, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, final OrderBean item) {
        // The view is cast to ImageView because XImage loads into one, and the photo path is
        // passed to it as given.
        XImage.loadImage((ImageView) helper.getView(R.id.iv_banner), item.getPhoto_path());
        helper.setText(R.id.tv_order_id, item.getOut_trade_no())
                .setText(R.id.tv_time, item.getTime_format())
                .setText(R.id.tv_title, item.getTitle())
                .setText(R.id.tv_teacher, item.getNickname())
                .setText(R.id.tv_money, "¥" + item.getPrice());
        final TextView tv_topay = helper.getView(R.id.tv_topay);
        // Both branches set a label and a listener, so a recycled row always drops the previous
        // order's button target and gets this item's.
        if (item.getStatus() == 1) {
            tv_topay.setText("已购买");
            tv_topay.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(mContext, CoursePlayActivity.class);
                    intent.putExtra("id", item.getGoods_id());
                    mContext.startActivity(intent);
                }
            });
        } else {
            tv_topay.setText("立即支付");
            tv_topay.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(mContext, BuyCourseActivity.class);
                    // The purchase screen receives the price under "money" and the goods id under
                    // "id". The player branch above sends only the id.
                    intent.putExtra("money", item.getPrice());
                    intent.putExtra("id", item.getGoods_id());
                    mContext.startActivity(intent);
                }
            });
        }
    }
}
