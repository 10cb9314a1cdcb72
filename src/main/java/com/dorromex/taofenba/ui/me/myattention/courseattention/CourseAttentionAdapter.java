/*
 * Binds each followed-course record to a row with its image, title, introduction and a follow
 * toggle, and lets the user flip that toggle from the row. The row's look comes from the record's
 * focus flag. A tap on the follow area posts to the server with type 1 when the flag is 0 and type
 * 2 otherwise. When the reply status is 1, the callback flips the flag on the record and redraws
 * the toggle in place. The record object is the shared state: the flag set in a callback is what
 * the next bind and the next tap read.
 */
package com.dorromex.taofenba.ui.me.myattention.courseattention;

import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dorromex.taofenba.R;
import com.dorromex.taofenba.net.JsonCallback;
import com.dorromex.taofenba.net.LazyResponse;
import com.dorromex.taofenba.net.OkGoRequest;
import com.dorromex.taofenba.util.PreferencesUtils;
import com.dorromex.taofenba.util.XImage;
import com.dorromex.taofenba.util.currency.ToastUtils;
import com.lzy.okgo.model.HttpParams;

import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

public class CourseAttentionAdapter extends BaseQuickAdapter<CourseAttentionBean,BaseViewHolder> {

    public CourseAttentionAdapter(List<CourseAttentionBean> data) {
        // Every row inflates the same item layout; data is the list the fragment owns and later
        // refills through setNewData.
        super(R.layout.homeall_guanzhu_item,data);
    }

    @Override
    protected void convert(BaseViewHolder helper, final CourseAttentionBean item) {
        XImage.loadImage((ImageView) helper.getView(R.id.img),item.getPhoto_path());
        helper.setText(R.id.tv_title,item.getTitle())
                .setText(R.id.tv_introduce,item.getIntroduce());
        // A flag of 0 draws the first label with the _n icon; any other value, not only 1, draws
        // the second label with the _s icon.
        if (item.getIs_focus() == 0){
            helper.setText(R.id.tv_is_love,"关注");
            helper.getView(R.id.img_is_love).setBackgroundResource(R.mipmap.home_icon_gz_n);
        }else {
            helper.setText(R.id.tv_is_love,"已关注");
            helper.getView(R.id.img_is_love).setBackgroundResource(R.mipmap.home_icon_gz_s);
        }
        // A new listener is set on each bind, replacing the one left on a recycled holder, so a
        // tap acts on the item bound most recently.
        helper.getView(R.id.layout_follow).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The flag is read when the tap happens, not when the row was bound, so after a
                // successful toggle the next tap sends the opposite request.
                if (item.getIs_focus() == 0){
                    HttpParams httpParams = new HttpParams();
                    httpParams.put("token", PreferencesUtils.getString(mContext, "token"));
                    httpParams.put("course_id",item.getId());
                    httpParams.put("type",1);
                    OkGoRequest.post("https://api.app.example//Api/Member/addOrCancelCourse", this, httpParams, new JsonCallback<LazyResponse<String>>() {
                        @Override
                        public void onSuccess(LazyResponse<String> bean, Call call, Response response) {
                            super.onSuccess(bean, call, response);
                            // The server's info message is toasted whatever the status.
                            ToastUtils.showShortToast(bean.getInfo());
                            // Only status 1 changes local state; any other status leaves the flag
                            // and the row unchanged.
                            if (bean.getStatus() == 1){
                                item.setIs_focus(1);
                                helper.setText(R.id.tv_is_love,"已关注");
                                helper.getView(R.id.img_is_love).setBackgroundResource(R.mipmap.home_icon_gz_s);
                            }
                        }
                    });
                }else {
                    HttpParams httpParams = new HttpParams();
                    httpParams.put("token", PreferencesUtils.getString(mContext, "token"));
                    httpParams.put("course_id",item.getId());
                    httpParams.put("type",2);
                    OkGoRequest.post("https://api.app.example//Api/Member/addOrCancelCourse", this, httpParams, new JsonCallback<LazyResponse<String>>() {
                        @Override
                        public void onSuccess(LazyResponse<String> bean, Call call, Response response) {
                            super.onSuccess(bean, call, response);
                            ToastUtils.showShortToast(bean.getInfo());
                            if (bean.getStatus() == 1){
                                // Resetting to 0 makes the next bind show the first label and the
                                // next tap send type 1 again.
                                item.setIs_focus(0);
                                helper.setText(R.id.tv_is_love,"关注");
                                helper.getView(R.id.img_is_love).setBackgroundResource(R.mipmap.home_icon_gz_n);
                            }
                        }
                    });
                }
            }
        });
    }

}
