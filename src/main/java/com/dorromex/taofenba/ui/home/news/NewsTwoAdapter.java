/*
 * Binds a news row's image, title, description and push time using the zixun_item layout. The
 * image view is removed from the layout (GONE) when the item has no image path, so the row shows
 * text only.
 */
package com.dorromex.taofenba.ui.home.news;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dorromex.taofenba.R;
import com.dorromex.taofenba.util.XImage;

import java.util.List;

public class NewsTwoAdapter extends BaseQuickAdapter<NewsTwoBean,BaseViewHolder> {
    public NewsTwoAdapter(List<NewsTwoBean> data) {
        super(R.layout.zixun_item, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, NewsTwoBean item) {
        XImage.loadImage((ImageView) helper.getView(R.id.img), item.getImg());
        helper.setText(R.id.tv_name, item.getTitle())
                .setText(R.id.tv_d, item.getDescription())
                .setText(R.id.tv_time, item.getPush_time());
        // Visibility is set in both branches because rows are recycled; a row that hid its image
        // for one item must show it again for the next.
        if (TextUtils.isEmpty(item.getImg())) {
            helper.getView(R.id.img).setVisibility(View.GONE);
        } else {
            helper.getView(R.id.img).setVisibility(View.VISIBLE);
        }
    }
}
