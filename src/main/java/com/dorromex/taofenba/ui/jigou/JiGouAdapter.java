/*
 * Fills one jigou_item row per JiGouBean: XImage loads the photo path into the image view, and the
 * text views get the item's introduction and name. The list given to the constructor becomes the
 * adapter's data.
 */
package com.dorromex.taofenba.ui.jigou;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dorromex.taofenba.R;
import com.dorromex.taofenba.util.XImage;

import java.util.List;

public class JiGouAdapter extends BaseQuickAdapter<JiGouBean,BaseViewHolder> {

    public JiGouAdapter(List<JiGouBean> data) {
        super(R.layout.jigou_item, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, JiGouBean item) {
        XImage.loadImage((ImageView) helper.getView(R.id.img), item.getPhoto_path());
        helper.setText(R.id.tv_desc, item.getIntroduce())
                .setText(R.id.tv_title, item.getName());
    }
}
