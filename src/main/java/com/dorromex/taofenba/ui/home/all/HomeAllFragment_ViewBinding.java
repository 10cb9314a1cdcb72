package com.dorromex.taofenba.ui.home.all;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorromex.taofenba.R;
import com.dorromex.taofenba.widget.PtrLayout;

public class HomeAllFragment_ViewBinding implements Unbinder {
  private HomeAllFragment target;

  @UiThread
  public HomeAllFragment_ViewBinding(HomeAllFragment target, View source) {
    this.target = target;

    target.rv = Utils.findRequiredViewAsType(source, R.id.rv, "field 'rv'", RecyclerView.class);
    target.ptr = Utils.findRequiredViewAsType(source, R.id.ptr, "field 'ptr'", PtrLayout.class);
    target.rv_search = Utils.findRequiredViewAsType(source, R.id.rv_search, "field 'rv_search'", RecyclerView.class);
    target.tv_search = Utils.findRequiredViewAsType(source, R.id.tv_search, "field 'tv_search'", TextView.class);
    target.tv_class = Utils.findRequiredViewAsType(source, R.id.tv_class, "field 'tv_class'", TextView.class);
    target.tv_teacher = Utils.findRequiredViewAsType(source, R.id.tv_teacher, "field 'tv_teacher'", TextView.class);
    target.edit_search = Utils.findRequiredViewAsType(source, R.id.edit_search, "field 'edit_search'", EditText.class);
    target.btnLeft = Utils.findRequiredViewAsType(source, R.id.btnLeft, "field 'btnLeft'", ImageView.class);
    target.imgNews = Utils.findRequiredViewAsType(source, R.id.img_news, "field 'imgNews'", ImageView.class);
    target.view_kecheng = Utils.findRequiredView(source, R.id.view_kecheng, "field 'view_kecheng'");
    target.view_teacher = Utils.findRequiredView(source, R.id.view_teacher, "field 'view_teacher'");
    target.iv_qiandao = Utils.findRequiredViewAsType(source, R.id.iv_qiandao, "field 'iv_qiandao'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HomeAllFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rv = null;
    target.ptr = null;
    target.rv_search = null;
    target.tv_search = null;
    target.tv_class = null;
    target.tv_teacher = null;
    target.edit_search = null;
    target.btnLeft = null;
    target.imgNews = null;
    target.view_kecheng = null;
    target.view_teacher = null;
    target.iv_qiandao = null;
  }
}
