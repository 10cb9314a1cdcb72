/*
 * Binds each comment item to a row inflated from mycomment_item; convert sets nothing on it, so
 * every row shows that layout as it is.
 */
package com.dorromex.taofenba.ui.mine.mycomment;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dorromex.taofenba.R;

import java.util.List;

public class MyCommentAdapter extends BaseQuickAdapter<MyCommentBean,BaseViewHolder> {

    public MyCommentAdapter(List<MyCommentBean> data) {
        super(R.layout.mycomment_item,data);
    }

    @Override
    protected void convert(BaseViewHolder helper, MyCommentBean item) {

    }
}
