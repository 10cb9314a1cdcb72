/*
 * Binds the course's teacher entries to the item_course_detail_teacher layout for the detail
 * screen's vertical list. Each row shows a round photo, a price and the teacher's nickname.
 */
package com.dorromex.taofenba.ui.message.coursedetail;

import android.content.Context;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dorromex.taofenba.R;
import com.dorromex.taofenba.util.XImage;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

public class CourseDetailTeacherAdapter extends BaseQuickAdapter<CourseDetailBean.CourseTeacher, BaseViewHolder> {
    Context context;

    public CourseDetailTeacherAdapter(List<CourseDetailBean.CourseTeacher> data, Context context) {
        super(R.layout.item_course_detail_teacher, data);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, CourseDetailBean.CourseTeacher item) {

        // The img view is cast to CircleImageView, so the layout must declare that view with this
        // type.
        XImage.loadImage((CircleImageView) helper.getView(R.id.img), item.getPhoto_path());
        // The price gets a "¥" prefix, and the nickname goes into the tv_introduce view.
        helper.setText(R.id.tv_price, "¥" + item.getPrice()).setText(R.id.tv_introduce, item.getNickname());
    }
}
