/*
 * Fills the guess-you-like list: each GuessLikeBean becomes a homeall_tuijian_item row showing its
 * photo, title and introduction.
 */
package com.dorromex.taofenba.ui.message.courseplay;

import android.content.Context;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dorromex.taofenba.R;
import com.dorromex.taofenba.util.XImage;

import java.util.List;

public class CoursePlayGuessLikeAdapter extends BaseQuickAdapter<CoursePlayBean.GuessLikeBean, BaseViewHolder> {

    Context context;

    public CoursePlayGuessLikeAdapter(List<CoursePlayBean.GuessLikeBean> data, Context context) {
        super(R.layout.homeall_tuijian_item, data);
        this.context = context;

    }

    @Override
    protected void convert(BaseViewHolder helper, CoursePlayBean.GuessLikeBean item) {
        // The image is loaded from the item's photo path through XImage, and the two text fields
        // are then set in one chained call on the holder.
        XImage.loadImage((ImageView) helper.getView(R.id.img),item.getPhoto_path());
        helper.setText(R.id.tv_name,item.getTitle())
               .setText(R.id.tv_introduce,item.getIntroduce());
    }

}
