/*
 * Binds each MyAttentionBean into a fans_item row: it loads the image path, prefixed with the
 * server host, into the round image view and fills the name, age and sex texts plus a fixed
 * unfollow label.
 */
package com.dorromex.taofenba.ui.mine.myattention;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dorromex.taofenba.R;
import com.dorromex.taofenba.util.XImage;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

public class MyAttentionAdapter extends BaseQuickAdapter<MyAttentionBean, BaseViewHolder> {
    public MyAttentionAdapter(List<MyAttentionBean> data) {
        super(R.layout.fans_item, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, MyAttentionBean item) {
        XImage.loadImage((CircleImageView) helper.getView(R.id.imageview),"http://app-server.example/"+item.getImage());
        // The sex value is written into the view whose id is address.
        helper.setText(R.id.name,item.getName())
                .setText(R.id.age,item.getAge())
                .setText(R.id.address,item.getSex())
                .setText(R.id.attention,"取消关注");
    }
}
