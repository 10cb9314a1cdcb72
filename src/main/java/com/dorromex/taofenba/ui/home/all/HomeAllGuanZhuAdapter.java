/*
 * Binds each CourseBean to a homeall_guanzhu_item row with its image, title, introduction and a
 * follow toggle, and posts a follow or unfollow request for the course when the label is tapped.
 * The item's is_focus field drives both the label and the icon: 0 shows the unfollowed state and
 * any other value the followed state. A tap sends type 1 when is_focus is 0 and type 2 otherwise.
 * Only a response status of 1 flips is_focus and redraws the row, keeping the data and the view in
 * step.
 */
package com.dorromex.taofenba.ui.home.all;

import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dorromex.taofenba.R;
import com.dorromex.taofenba.net.JsonCallback;
import com.dorromex.taofenba.net.LazyResponse;
import com.dorromex.taofenba.net.OkGoRequest;
import com.dorromex.taofenba.ui.home.morecourse.CourseBean;
import com.dorromex.taofenba.util.PreferencesUtils;
import com.dorromex.taofenba.util.XImage;
import com.dorromex.taofenba.util.currency.ToastUtils;
import com.lzy.okgo.model.HttpParams;

import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

public class HomeAllGuanZhuAdapter extends BaseQuickAdapter<CourseBean,BaseViewHolder> {
    /**
     * Every row uses the same layout, and the items in data are the ones the click callbacks
     * change through setIs_focus.
     */
    public HomeAllGuanZhuAdapter(List<CourseBean> data) {
        super(R.layout.homeall_guanzhu_item,data);
    }

    @Override
    protected void convert(BaseViewHolder helper, final CourseBean item) {

        XImage.loadImage((ImageView) helper.getView(R.id.img),item.getPhoto_path());
        helper.setText(R.id.tv_title,item.getTitle()).setText(R.id.tv_introduce,item.getIntroduce());
        // Only 0 counts as unfollowed; any non-zero is_focus value shows the followed label and
        // icon.
        if (item.getIs_focus() == 0){
            helper.setText(R.id.tv_is_love,"关注");
            helper.getView(R.id.img_is_love).setBackgroundResource(R.mipmap.home_icon_gz_n);
        }else{
            helper.setText(R.id.tv_is_love,"已关注");
            helper.getView(R.id.img_is_love).setBackgroundResource(R.mipmap.home_icon_gz_s);
        }

        // The listener is on the label tv_is_love itself, so taps on the icon next to it do
        // nothing. It is set again on each bind, so a recycled row acts on its current item.
        helper.getView(R.id.tv_is_love).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The state is read on tap, not at bind time, so the request always matches the
                // item's current is_focus.
                if (item.getIs_focus() == 0){
                    HttpParams httpParams = new HttpParams();
                    httpParams.put("token",PreferencesUtils.getString(mContext, "token"));
                    httpParams.put("course_id",item.getId());
                    // Type 1 goes with the follow branch; course_id is the id of the course on
                    // this row.
                    httpParams.put("type",1);
                    OkGoRequest.post("https://app.example//Api/Member/addOrCancelCourse", this, httpParams, new JsonCallback<LazyResponse<String>>() {
                        @Override
                        public void onSuccess(LazyResponse<String> bean, Call call, Response response) {
                            super.onSuccess(bean, call, response);
                            ToastUtils.showShortToast(bean.getInfo());
                            // The server's info text is shown for any status, but only status 1
                            // updates the item. Otherwise the row keeps its previous state.
                            if (bean.getStatus() == 1){
                                item.setIs_focus(1);
                                helper.setText(R.id.tv_is_love,"已关注");
                                helper.getView(R.id.img_is_love).setBackgroundResource(R.mipmap.home_icon_gz_s);
                                // This rebinds the visible rows from the changed item, so the
                                // state just set by hand is redrawn from the data.
                                notifyDataSetChanged();
                            }
                        }
                    });
                }else{
                    HttpParams httpParams = new HttpParams();
                    httpParams.put("token",PreferencesUtils.getString(mContext, "token"));
                    httpParams.put("course_id",item.getId());
                    // Type 2 goes with the cancel branch, with the same token and course_id as the
                    // follow request.
                    httpParams.put("type",2);
                    OkGoRequest.post("https://app.example//Api/Member/addOrCancelCourse", this, httpParams, new JsonCallback<LazyResponse<String>>() {
                        @Override
                        public void onSuccess(LazyResponse<String> bean, Call call, Response response) {
                            super.onSuccess(bean, call, response);
                            ToastUtils.showShortToast(bean.getInfo());
                            if (bean.getStatus() == 1){
                                // is_focus is reset to 0 so a later tap sends a follow request
                                // again.
                                item.setIs_focus(0);
                                helper.setText(R.id.tv_is_love,"关注");
                                helper.getView(R.id.img_is_love).setBackgroundResource(R.mipmap.home_icon_gz_n);
                                notifyDataSetChanged();
                            }
                        }
                    });
                }
            }
        });

    }


}
