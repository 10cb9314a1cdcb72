/*
 * Fills each text_detail_item row from one recommended item of an AccomplishBean: the photo path
 * is loaded into the image view through XImage, and the title and introduction fill the two text
 * views.
 */
package com.dorromex.taofenba.ui.home.exam;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dorromex.taofenba.R;
import com.dorromex.taofenba.util.XImage;

import java.util.List;

public class TextDetailAdapter extends BaseQuickAdapter<AccomplishBean.RecommendBean, BaseViewHolder> {

    public TextDetailAdapter(List<AccomplishBean.RecommendBean> data) {
        super(R.layout.text_detail_item, data);

    }

    @Override
    protected void convert(BaseViewHolder helper, AccomplishBean.RecommendBean item) {
        XImage.loadImage((ImageView) helper.getView(R.id.iv_image), item.getPhoto_path());
        helper.setText(R.id.tv_name, item.getTitle()).setText(R.id.tv_info, item.getIntroduce());

    }
}
