package com.dorromex.taofenba.ui.message.courseplay;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorromex.taofenba.R;

import de.hdodenhof.circleimageview.CircleImageView;

/**
 * Binds the views CoursePlayActivity declares, looked up by id under the given root view.
 */
public class CoursePlayActivity_ViewBinding implements Unbinder {
  private CoursePlayActivity target;

  @UiThread
  public CoursePlayActivity_ViewBinding(CoursePlayActivity target) {
    // Without an explicit root, views are searched from the activity window's decor view, so the
    // layout must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CoursePlayActivity_ViewBinding(CoursePlayActivity target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view is not of the named type; the field name
    // string only appears in that error.
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    target.tv_price = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tv_price'", TextView.class);
    target.tv_trysee = Utils.findRequiredViewAsType(source, R.id.tv_trysee, "field 'tv_trysee'", TextView.class);
    target.tv_buycourse = Utils.findRequiredViewAsType(source, R.id.tv_buycourse, "field 'tv_buycourse'", TextView.class);
    target.tv_course_more = Utils.findRequiredViewAsType(source, R.id.tv_course_more, "field 'tv_course_more'", TextView.class);
    target.tv_sales_volume = Utils.findRequiredViewAsType(source, R.id.tv_sales_volume, "field 'tv_sales_volume'", TextView.class);
    target.tv_introduce = Utils.findRequiredViewAsType(source, R.id.tv_introduce, "field 'tv_introduce'", TextView.class);
    target.rv_lcmu = Utils.findRequiredViewAsType(source, R.id.rv_lcmu, "field 'rv_lcmu'", RecyclerView.class);
    target.rv_cnxh = Utils.findRequiredViewAsType(source, R.id.rv_cnxh, "field 'rv_cnxh'", RecyclerView.class);
    // R.id.img must be a CircleImageView in the layout, not a plain ImageView, or binding fails.
    target.img = Utils.findRequiredViewAsType(source, R.id.img, "field 'img'", CircleImageView.class);
    target.rl_title = Utils.findRequiredViewAsType(source, R.id.rl_title, "field 'rl_title'", RelativeLayout.class);
    target.layout_bottom = Utils.findRequiredViewAsType(source, R.id.layout_bottom, "field 'layout_bottom'", LinearLayout.class);
    target.layout_occlusion = Utils.findRequiredViewAsType(source, R.id.layout_occlusion, "field 'layout_occlusion'", RelativeLayout.class);
    target.layout_teacher = Utils.findRequiredViewAsType(source, R.id.layout_teacher, "field 'layout_teacher'", LinearLayout.class);
    target.iv_collect = Utils.findRequiredViewAsType(source, R.id.iv_collect, "field 'iv_collect'", ImageView.class);
    target.iv_videobg = Utils.findRequiredViewAsType(source, R.id.iv_videobg, "field 'iv_videobg'", ImageView.class);
  }

  /**
   * Can be called only once; a second call throws because target is cleared first.
   */
  @Override
  @CallSuper
  public void unbind() {
    CoursePlayActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the fields makes a repeated unbind detectable by the null check
    // above.
    this.target = null;

    // Nulling every bound field drops the activity's references to its views after unbinding.
    target.tv_title = null;
    target.tv_price = null;
    target.tv_trysee = null;
    target.tv_buycourse = null;
    target.tv_course_more = null;
    target.tv_sales_volume = null;
    target.tv_introduce = null;
    target.rv_lcmu = null;
    target.rv_cnxh = null;
    target.img = null;
    target.rl_title = null;
    target.layout_bottom = null;
    target.layout_occlusion = null;
    target.layout_teacher = null;
    target.iv_collect = null;
    target.iv_videobg = null;
  }
}
