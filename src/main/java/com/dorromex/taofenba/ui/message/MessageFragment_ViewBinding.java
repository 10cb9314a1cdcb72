package com.dorromex.taofenba.ui.message;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorromex.taofenba.R;
import com.dorromex.taofenba.ui.home.all.CustBanner;

public class MessageFragment_ViewBinding implements Unbinder {
    private MessageFragment target;

    @UiThread
    public MessageFragment_ViewBinding(MessageFragment target, View source) {
        this.target = target;

        target.rv_search = Utils.findRequiredViewAsType(source, R.id.rv_search, "field 'rv_search'", RecyclerView.class);
        target.rv_guanzhu = Utils.findRequiredViewAsType(source, R.id.rv_guanzhu, "field 'rv_guanzhu'", RecyclerView.class);
        target.rv_tuijian = Utils.findRequiredViewAsType(source, R.id.rv_tuijian, "field 'rv_tuijian'", RecyclerView.class);

        target.tv_search = Utils.findRequiredViewAsType(source, R.id.tv_search, "field 'tv_search'", TextView.class);
        target.tv_tuijian = Utils.findRequiredViewAsType(source, R.id.tv_tuijian, "field 'tv_tuijian'", TextView.class);
        target.tv_guanzhu = Utils.findRequiredViewAsType(source, R.id.tv_guanzhu, "field 'tv_guanzhu'", TextView.class);
        target.tv_class = Utils.findRequiredViewAsType(source, R.id.tv_class, "field 'tv_class'", TextView.class);
        target.tv_teacher = Utils.findRequiredViewAsType(source, R.id.tv_teacher, "field 'tv_teacher'", TextView.class);

        target.tv_recommend_course_more = Utils.findRequiredViewAsType(source, R.id.tv_recommend_course_more, "field 'tv_recommend_course_more'", TextView.class);
        target.edit_search = Utils.findRequiredViewAsType(source, R.id.edit_search, "field 'edit_search'", EditText.class);
        target.view_kecheng=Utils.findRequiredView(source, R.id.view_kecheng, "field 'view_kecheng'");
        target.view_teacher=Utils.findRequiredView(source, R.id.view_teacher, "field 'view_teacher'");
        target.view_guanzhu=Utils.findRequiredView(source, R.id.view_guanzhu, "field 'view_guanzhu'");
        target.view_tuijian=Utils.findRequiredView(source, R.id.view_tuijian, "field 'view_tuijian'");

        target.banner = Utils.findRequiredViewAsType(source, R.id.banner, "field 'banner'", CustBanner.class);
        target.layout_course = Utils.findRequiredViewAsType(source, R.id.layout_course, "field 'layout_course'", NestedScrollView.class);
       target.layout_search = Utils.findRequiredViewAsType(source, R.id.layout_search, "field 'layout_search'", LinearLayout.class);
        target.img_fenlei = Utils.findRequiredViewAsType(source, R.id.img_fenlei, "field 'img_fenlei'", ImageView.class);
        target.btnLeft = Utils.findRequiredViewAsType(source, R.id.btnLeft, "field 'btnLeft'", ImageView.class);
        target.iv_qiandao=Utils.findRequiredViewAsType(source, R.id.iv_qiandao, "field 'iv_qiandao'", ImageView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        MessageFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.rv_search = null;
        target.rv_guanzhu = null;
        target.rv_tuijian = null;
        target.tv_search = null;
        target.tv_tuijian = null;
        target.tv_guanzhu = null;
        target.tv_class = null;
        target.tv_teacher = null;

        target.tv_recommend_course_more = null;
        target.edit_search = null;
        target.view_kecheng=null;
        target.view_teacher=null;
        target.view_guanzhu=null;
        target.view_tuijian=null;

        target.banner = null;
        target.layout_course = null;
        target.layout_search = null;
        target.img_fenlei = null;
        target.btnLeft = null;
        target.iv_qiandao=null;
    }
}
