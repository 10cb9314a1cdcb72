/*
 * Binds each course of a teacher to one grid cell of the shared recommendation item layout,
 * loading its photo and filling in its title and introduction.
 */
package com.dorromex.taofenba.ui.message.teacher;

import android.content.Context;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dorromex.taofenba.R;
import com.dorromex.taofenba.util.XImage;

import java.util.List;

public class HisCourseAdapter extends BaseQuickAdapter<TeacherIntroductionBean.CourseBean, BaseViewHolder> {
    Context context;
    public HisCourseAdapter(List<TeacherIntroductionBean.CourseBean> data, Context context) {
        super(R.layout.homeall_tuijian_item, data);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, TeacherIntroductionBean.CourseBean item) {
        // Cells are recycled, so the photo, title and introduction are all set on every bind to
        // overwrite what the previous course left in the cell.
        XImage.loadImage((ImageView) helper.getView(R.id.img), item.getPhoto_path());
        helper.setText(R.id.tv_name, item.getTitle())
                .setText(R.id.tv_introduce, item.getIntroduce())
        ;
    }
}
