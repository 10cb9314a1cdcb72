/*
 * Binds each recently viewed course into a course_item row: the cover image, teacher name, title,
 * and price prefixed with a currency sign. Row taps are handled by the activity's item click
 * listener, not here.
 */
package com.dorromex.taofenba.ui.me.recentlook;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dorromex.taofenba.R;
import com.dorromex.taofenba.util.XImage;

import java.util.List;

public class RecentLookAdapter extends BaseQuickAdapter<RecentLookBean, BaseViewHolder> {

    public RecentLookAdapter(List<RecentLookBean> data) {
        super(R.layout.course_item, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, RecentLookBean item) {
        XImage.loadImage((ImageView) helper.getView(R.id.img_photo), item.getPhoto_path());
        helper.setText(R.id.tv_teacher, item.getNickname())
                .setText(R.id.tv_name, item.getTitle())
                .setText(R.id.tv_money, "￥" + item.getPrice());
    }
}
