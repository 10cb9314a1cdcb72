/*
 * Binds each collected item to a course_item row: the photo is loaded from its photo path through
 * XImage, and teacher nickname, title and price are set as text, the price prefixed with a yuan
 * sign.
 */
package com.dorromex.taofenba.ui.me.collect;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dorromex.taofenba.R;
import com.dorromex.taofenba.util.XImage;

import java.util.List;

public class CollectAdapter extends BaseQuickAdapter<CollectBean,BaseViewHolder>{
    public CollectAdapter(List<CollectBean> data) {
        super(R.layout.course_item, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, CollectBean item) {
        XImage.loadImage((ImageView) helper.getView(R.id.img_photo), item.getPhoto_path());
        helper.setText(R.id.tv_teacher,item.getNickname())
                .setText(R.id.tv_name,item.getTitle())
                .setText(R.id.tv_money,"￥"+item.getPrice());
    }
}
