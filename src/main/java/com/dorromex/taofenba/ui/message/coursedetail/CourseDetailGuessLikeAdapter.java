/*
 * Binds guess-like courses to the homeall_tuijian_item layout for the detail screen's two-column
 * grid. Each row shows the course photo, title and introduction, and the list is replaced through
 * setNewData when new detail arrives.
 */
package com.dorromex.taofenba.ui.message.coursedetail;

import android.content.Context;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dorromex.taofenba.R;
import com.dorromex.taofenba.util.XImage;

import java.util.List;

/**
 * className：CourseDetailGuessLikeAdapter
 */

public class CourseDetailGuessLikeAdapter extends BaseQuickAdapter<CourseDetailBean.GuessLikeBean, BaseViewHolder> {
    Context context;

    public CourseDetailGuessLikeAdapter(List<CourseDetailBean.GuessLikeBean> data, Context context) {
        super(R.layout.homeall_tuijian_item, data);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, CourseDetailBean.GuessLikeBean item) {
        // The photo goes through XImage into the img view, and the title and introduction fill
        // tv_name and tv_introduce in one chained call.
        XImage.loadImage((ImageView) helper.getView(R.id.img), item.getPhoto_path());
        helper.setText(R.id.tv_name, item.getTitle()).setText(R.id.tv_introduce, item.getIntroduce());
    }
}
