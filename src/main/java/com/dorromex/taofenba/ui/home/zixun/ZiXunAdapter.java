/*
 * Binds an article row with its image, title, introduction and time, and hides the image when the
 * item has no photo path.
 */
package com.dorromex.taofenba.ui.home.zixun;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dorromex.taofenba.R;
import com.dorromex.taofenba.util.XImage;

import java.util.List;

public class ZiXunAdapter extends BaseQuickAdapter<ZiXunBean, BaseViewHolder> {
    public ZiXunAdapter(List<ZiXunBean> data) {
        super(R.layout.zixun_item, data);
    }

    @Override
    protected void convert(final BaseViewHolder helper, ZiXunBean item) {
        XImage.loadImage((ImageView) helper.getView(R.id.img), item.getPhoto_path());
        helper.setText(R.id.tv_name, item.getName()).setText(R.id.tv_d, item.getIntroduce()).setText(R.id.tv_time, item.getAdd_time());
        // Both branches are needed because recycled holders keep the visibility that was set for
        // the previous row.
        if (TextUtils.isEmpty(item.getPhoto_path())){
            helper.getView(R.id.img).setVisibility(View.GONE);
        }else{
            helper.getView(R.id.img).setVisibility(View.VISIBLE);
        }
    }
}
