/*
 * Shows each second-level category as a title above a four-column grid of its own children, and
 * passes the type value on to the grid's adapter.
 */
package com.dorromex.taofenba.ui.home.exam;

import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dorromex.taofenba.R;

import java.util.List;

public class ClassifyAdapter2 extends BaseQuickAdapter<ClassifyBean.ChildrenBeanX, BaseViewHolder> {
    int type;

    public ClassifyAdapter2(List<ClassifyBean.ChildrenBeanX> data, int type) {
        super(R.layout.classsify_item2, data);
        this.type = type;
    }

    @Override
    protected void convert(BaseViewHolder helper, ClassifyBean.ChildrenBeanX item) {
        RecyclerView recyclerView = helper.getView(R.id.rv);
        helper.setText(R.id.tv_title, item.getName());
        // A new GridLayoutManager and ClassifyAdapter3 are built on every bind, so a recycled row
        // always shows the children of the item now bound to it, not the previous one.
        recyclerView.setLayoutManager(new GridLayoutManager(mContext, 4));
        ClassifyAdapter3 adapter3 = new ClassifyAdapter3(item.getChildren(), type);
        recyclerView.setAdapter(adapter3);


    }
}
