package com.dorromex.taofenba.ui.message.teacher;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorromex.taofenba.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class TeacherIntroductionActivity_ViewBinding implements Unbinder {
  private TeacherIntroductionActivity target;

  @UiThread
  public TeacherIntroductionActivity_ViewBinding(TeacherIntroductionActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TeacherIntroductionActivity_ViewBinding(TeacherIntroductionActivity target, View source) {
    this.target = target;

    target.rv_hiscourse = Utils.findRequiredViewAsType(source, R.id.rv_hiscourse, "field 'rv_hiscourse'", RecyclerView.class);
    target.img = Utils.findRequiredViewAsType(source, R.id.img, "field 'img'", CircleImageView.class);
    target.tv_name = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tv_name'", TextView.class);
    target.tv_introduce = Utils.findRequiredViewAsType(source, R.id.tv_introduce, "field 'tv_introduce'", TextView.class);
    target.tv_is_love = Utils.findRequiredViewAsType(source, R.id.tv_is_love, "field 'tv_is_love'", TextView.class);
    target.img_is_love = Utils.findRequiredViewAsType(source, R.id.img_is_love, "field 'img_is_love'", ImageView.class);
    target.layout_follow = Utils.findRequiredViewAsType(source, R.id.layout_follow, "field 'layout_follow'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TeacherIntroductionActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rv_hiscourse = null;
    target.img = null;
    target.tv_name = null;
    target.tv_introduce = null;
    target.tv_is_love = null;
    target.img_is_love = null;
    target.layout_follow = null;
  }
}
