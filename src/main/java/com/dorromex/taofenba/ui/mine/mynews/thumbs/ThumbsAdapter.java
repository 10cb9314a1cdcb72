/*
 * Binds each thumbs-up entry to a list row by loading its two image paths, each appended to a
 * fixed base address, and setting its name and time texts.
 */
package com.dorromex.taofenba.ui.mine.mynews.thumbs;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dorromex.taofenba.R;
import com.dorromex.taofenba.util.XImage;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

public class ThumbsAdapter extends BaseQuickAdapter<ThumbsBean, BaseViewHolder> {


    public ThumbsAdapter(List<ThumbsBean> data) {
        super(R.layout.comment_item,data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ThumbsBean item) {

        // The first image view is cast to a circular image view, and the second is a plain
        // ImageView.
        XImage.loadImage((CircleImageView)helper.getView(R.id.imageview), "http://app-server.example/"+item.getImage());
        XImage.loadImage((ImageView)helper.getView(R.id.imageView), "http://app-server.example/"+item.getPhoto());
        // Setters chain on the holder, so both texts are set in one expression.
        helper.setText(R.id.name,item.getName()).setText(R.id.time,item.getTime());

    }
}
