/*
 * Binds each followed-teacher record to a row showing a round avatar and the nickname. Every row
 * is drawn in the followed state, with the _s icon, and no click handling is set.
 */
package com.dorromex.taofenba.ui.me.myattention.teacherattention;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dorromex.taofenba.R;
import com.dorromex.taofenba.util.XImage;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

public class TeacherAttentionAdapter extends BaseQuickAdapter<TeacherAttentionBean,BaseViewHolder>{

    public TeacherAttentionAdapter(List<TeacherAttentionBean> data) {
        super(R.layout.homeall_item,data);
    }

    @Override
    protected void convert(BaseViewHolder helper, TeacherAttentionBean item) {
        // The photo view in homeall_item must be a CircleImageView, or this cast throws.
        XImage.loadHead((CircleImageView) helper.getView(R.id.photo), item.getPhoto_path());
        helper.setText(R.id.tv_name,item.getNickname())
        .setText(R.id.tv_is_love,"已关注");
        helper.getView(R.id.img_is_love).setBackgroundResource(R.mipmap.home_icon_gz_s);
    }

}
