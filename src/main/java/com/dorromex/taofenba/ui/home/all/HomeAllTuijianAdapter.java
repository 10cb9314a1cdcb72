/*
 * Binds each HomeAllTuijianBean to a display-only homeall_tuijian_item row with a rounded image,
 * title and introduction, and sets no click handling.
 */
package com.dorromex.taofenba.ui.home.all;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dorromex.taofenba.R;
import com.dorromex.taofenba.util.XImage;
import com.dorromex.taofenba.widget.RoundImageView;

import java.util.List;

public class HomeAllTuijianAdapter extends BaseQuickAdapter<HomeAllTuijianBean,BaseViewHolder> {
    public HomeAllTuijianAdapter(List<HomeAllTuijianBean> data) {
        super(R.layout.homeall_tuijian_item,data);
    }

    @Override
    protected void convert(BaseViewHolder helper, HomeAllTuijianBean item) {

        XImage.loadImage((RoundImageView) helper.getView(R.id.img),item.getPhoto_path());

        // The bean's title goes into the tv_name view, and its introduction into tv_introduce.
        helper.setText(R.id.tv_name,item.getTitle()).setText(R.id.tv_introduce,item.getIntroduce());

    }

}
