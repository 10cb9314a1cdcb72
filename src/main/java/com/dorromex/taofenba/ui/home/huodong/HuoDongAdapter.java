/*
 * Binds each ActivityBean into a huodong_item row: a banner image sized to the screen, the title
 * and description, and either a registered badge or a sign-up button. Tapping sign-up opens
 * ToJoinActivity with the activity id and price, started from the context passed at construction.
 */
package com.dorromex.taofenba.ui.home.huodong;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dorromex.taofenba.R;
import com.dorromex.taofenba.util.currency.ScreenUtils;
import com.dorromex.taofenba.util.currency.Utils;
import com.makeramen.roundedimageview.RoundedImageView;

import java.util.List;

import org.xutils.common.util.DensityUtil;

public class HuoDongAdapter extends BaseQuickAdapter<ActivityBean, BaseViewHolder> {
    Context context;

    public HuoDongAdapter(List<ActivityBean> data, Context context) {
        super(R.layout.huodong_item, data);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, ActivityBean item) {
        RoundedImageView imageView = helper.getView(R.id.imageView1);
        ViewGroup.LayoutParams params = imageView.getLayoutParams();
        // Width is the screen width less 20dp; height is a third of the screen width, so a 1080 px
        // wide screen gives a 360 px tall image.
        params.width = ScreenUtils.getScreenWidth() - DensityUtil.dip2px(20);
        params.height = (ScreenUtils.getScreenWidth() * 1 / 3);
        imageView.setLayoutParams(params);
        Glide.with(Utils.getContext()).load(item.getPhoto_path()).error(R.drawable.image_default).into(imageView);
        helper.setText(R.id.tv_title, item.getTitle()).setText(R.id.tv_desc,item.getDescription());
        // has_reg 1 shows the registered layout and hides sign-up; any other value does the
        // reverse. Both branches set both views because recycled rows keep their previous state.
        if(item.getHas_reg()==1){
            helper.getView(R.id.layout_hasbm).setVisibility(View.VISIBLE);
            helper.getView(R.id.layout_tobm).setVisibility(View.GONE);
        }else{
            helper.getView(R.id.layout_hasbm).setVisibility(View.GONE);
            helper.getView(R.id.layout_tobm).setVisibility(View.VISIBLE);
        }
        // The listener is set again on every bind, so a recycled row opens the item it now shows.
        helper.getView(R.id.layout_tobm).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, ToJoinActivity.class);
                intent.putExtra("activity_id",item.getId());
                intent.putExtra("price",item.getPrice());
                context.startActivity(intent);
            }
        });
    }
}
