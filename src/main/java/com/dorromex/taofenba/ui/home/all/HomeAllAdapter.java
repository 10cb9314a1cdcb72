/*
 * Binds each TeacherBean to a homeall_item row with its round head image, nickname and a follow
 * toggle, and posts a follow or unfollow request when the toggle area is tapped. The item's
 * recommend field drives both the label and the icon: 0 shows the unfollowed state and any other
 * value the followed state. A tap reads recommend at that moment, sends type 1 when it is 0 and
 * type 2 otherwise. Only a response status of 1 flips recommend and redraws, so the list data and
 * the row stay in step.
 */
package com.dorromex.taofenba.ui.home.all;

import android.view.View;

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

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

public class HomeAllAdapter extends BaseQuickAdapter<TeacherBean,BaseViewHolder> {
    /**
     * Every row uses the same layout; the items in data are the ones the click callbacks later
     * change through setRecommend.
     */
    public HomeAllAdapter(List<TeacherBean> data) {
        super(R.layout.homeall_item,data);
    }

    @Override
    protected void convert(BaseViewHolder helper, final TeacherBean item) {

        XImage.loadHead((CircleImageView) helper.getView(R.id.photo),item.getPhoto_path());

        helper.setText(R.id.tv_name,item.getNickname());
        // Only 0 counts as unfollowed; 1, or any other non-zero value, lands in the followed
        // branch.
        if (item.getRecommend() == 0){
            helper.getView(R.id.img_is_love).setBackgroundResource(R.mipmap.home_icon_gz_n);
            helper.setText(R.id.tv_is_love,"关注");
        }else {
            helper.getView(R.id.img_is_love).setBackgroundResource(R.mipmap.home_icon_gz_s);
            helper.setText(R.id.tv_is_love,"已关注");
        }
        // The listener is set again on each bind, so a recycled row always acts on the item it
        // currently shows. The whole layout_follow area is the tap target, not just the label.
        helper.getView(R.id.layout_follow).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The state is read on tap rather than at bind time, so the request matches the
                // item's current value.
                if (item.getRecommend() == 0){//关注
                    HttpParams httpParams = new HttpParams();
                    httpParams.put("token", PreferencesUtils.getString(mContext, "token"));
                    httpParams.put("member_id",item.getId());
                    // Type 1 goes with the follow branch and type 2 with the cancel branch;
                    // member_id is the teacher's id.
                    httpParams.put("type",1);
                    OkGoRequest.post("https://app.example//Api/Member/addOrCancelFocus", this, httpParams, new JsonCallback<LazyResponse<String>>() {
                        @Override
                        public void onSuccess(LazyResponse<String> bean, Call call, Response response) {
                            super.onSuccess(bean, call, response);
                            ToastUtils.showShortToast(bean.getInfo());
                            // The server's info text is shown whatever the status, but only status
                            // 1 changes the item. With any other status the row keeps its old
                            // state.
                            if (bean.getStatus() == 1){
                                item.setRecommend(1);
                                helper.setText(R.id.tv_is_love,"已关注");
                                helper.getView(R.id.img_is_love).setBackgroundResource(R.mipmap.home_icon_gz_s);
                                // This rebinds the visible rows from the updated item, which
                                // redraws the label and icon just set by hand.
                                notifyDataSetChanged();
                            }
                        }
                    });
                }else{//取消关注
                    HttpParams httpParams = new HttpParams();
                    httpParams.put("token",PreferencesUtils.getString(mContext, "token"));
                    httpParams.put("member_id",item.getId());
                    httpParams.put("type",2);
                    OkGoRequest.post("https://app.example//Api/Member/addOrCancelFocus", this, httpParams, new JsonCallback<LazyResponse<String>>() {
                        @Override
                        public void onSuccess(LazyResponse<String> bean, Call call, Response response) {
                            super.onSuccess(bean, call, response);
                            ToastUtils.showShortToast(bean.getInfo());
                            if (bean.getStatus() == 1){
                                item.setRecommend(0);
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
