/*
 * Binds each course schedule entry to an item_course row, numbering rows from one and showing
 * whether the entry is playing; taps on the play label reach the host's child-click listener.
 */
package com.dorromex.taofenba.ui.message.courseplay;

import android.content.Context;
import android.graphics.Color;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dorromex.taofenba.R;

import java.util.List;

public class CourseDetailAdapter extends BaseQuickAdapter<CoursePlayBean.SchedulesBean,BaseViewHolder> {

    Context context;

    public CourseDetailAdapter(List<CoursePlayBean.SchedulesBean> data,Context context) {
        super(R.layout.item_course, data);
        this.context=context;
    }

    @Override
    protected void convert(BaseViewHolder helper, CoursePlayBean.SchedulesBean item) {
        // Positions start at zero, so the row at position 0 reads "1. " followed by its title.
        helper.setText(R.id.tv_coursename,helper.getPosition()+1+". "+item.getTitle());
        helper.addOnClickListener(R.id.tv_isplay);

        TextView textView=helper.getView(R.id.tv_coursename);
        // Both branches set the label text and the title colour, because a reused row would
        // otherwise keep the previous entry's state.
        if(item.isPlay()){
            helper.setText(R.id.tv_isplay,"正在播放");
            textView.setTextColor(Color.parseColor("#3ECC73"));
        }else {
            helper.setText(R.id.tv_isplay,"播放");
            textView.setTextColor(Color.parseColor("#999999"));
        }
    }
}
