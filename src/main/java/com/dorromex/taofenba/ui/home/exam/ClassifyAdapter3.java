/*
 * Shows each third-level category as a text cell and opens the next screen when it is tapped,
 * choosing that screen from the type passed down from ClassifyActivity.
 */
package com.dorromex.taofenba.ui.home.exam;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dorromex.taofenba.R;
import com.dorromex.taofenba.ui.message.coursecategorydetail.CourseCategoryDetailActivity;

import java.util.List;

public class ClassifyAdapter3 extends BaseQuickAdapter<ClassifyBean.ChildrenBeanX.ChildrenBean, BaseViewHolder> {
    int type;
    public ClassifyAdapter3(List<ClassifyBean.ChildrenBeanX.ChildrenBean> data,int type) {
        super(R.layout.classsify_item3, data);
        this.type = type;
    }

    @Override
    protected void convert(BaseViewHolder helper, ClassifyBean.ChildrenBeanX.ChildrenBean item) {
        TextView textView = helper.getView(R.id.tv_content);
        helper.setText(R.id.tv_content, item.getName());
        // The listener is set at bind time and captures this item, so a recycled cell opens the
        // category it currently shows.
        textView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Type 1, 2 or 3 opens the question list for this category and carries both the
                // category id and the type. Type 4 opens the course category detail with only the
                // id. Any other type does nothing on tap.
                if (type == 1 || type == 2 || type == 3) {
                    Intent intent = new Intent(mContext,QuestionsListActivity.class);
                    intent.putExtra("category_id",item.getId());
                    intent.putExtra("type",type);
                    mContext.startActivity(intent);
                } else if (type == 4) {
                    Intent intent = new Intent(mContext, CourseCategoryDetailActivity.class);
                    intent.putExtra("category_id",item.getId());
                    mContext.startActivity(intent);
                }
            }
        });
    }
}
