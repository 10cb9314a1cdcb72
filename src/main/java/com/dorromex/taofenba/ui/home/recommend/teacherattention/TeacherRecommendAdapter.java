/*
 * Binds each recommended teacher row (avatar, nickname and a follow toggle) and turns a tap on the
 * follow area into a follow or unfollow POST. The item's recommend field drives how the row looks:
 * 0 shows the "关注" label with the unselected icon, and any other value shows "已关注" with the
 * selected icon. A tap reads the same field to choose which request to send. A successful reply
 * writes the new value back into both the item and the holder's views, so the row and any later
 * rebind stay in step.
 */
package com.dorromex.taofenba.ui.home.recommend.teacherattention;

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

public class TeacherRecommendAdapter extends BaseQuickAdapter<TeacherRecommendBean, BaseViewHolder> {
    public TeacherRecommendAdapter(List<TeacherRecommendBean> data) {
        super(R.layout.homeall_item, data);
    }

    @Override
    protected void convert(final BaseViewHolder helper, final TeacherRecommendBean item) {
        XImage.loadHead((CircleImageView) helper.getView(R.id.photo), item.getPhoto_path());
        helper.setText(R.id.tv_name, item.getNickname());
        // Both branches must set the label and icon because holders are reused across rows;
        // skipping either would leave the previous row's state showing.
        if (item.getRecommend()==0){
            helper.setText(R.id.tv_is_love,"关注");
            helper.getView(R.id.img_is_love).setBackgroundResource(R.mipmap.home_icon_gz_n);
        }else{
            helper.setText(R.id.tv_is_love,"已关注");
            helper.getView(R.id.img_is_love).setBackgroundResource(R.mipmap.home_icon_gz_s);
        }
        // The listener captures this item and holder and is replaced on every bind, so a tap
        // always acts on the row currently shown.
        helper.getView(R.id.layout_follow).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (item.getRecommend()==0){
                    HttpParams httpParams = new HttpParams();
                    httpParams.put("token", PreferencesUtils.getString(mContext,"token"));
                    httpParams.put("member_id", item.getId());
                    // type 1 is sent when the item is not followed (recommend 0); the else branch
                    // sends type 2 for the followed case.
                    httpParams.put("type", 1);
                    OkGoRequest.post("https://api.service.example//Api/Member/addOrCancelFocus", this, httpParams, new JsonCallback<LazyResponse<String>>() {
                        @Override
                        public void onSuccess(LazyResponse<String> bean, Call call, Response response) {
                            super.onSuccess(bean, call, response);
                            // The server's message is toasted whatever the status; only status 1
                            // changes the row.
                            ToastUtils.showShortToast(bean.getInfo());
                            if (bean.getStatus()==1){
                                // The bean must be updated as well as the views: the next tap and
                                // any rebind read recommend, so without this the row would revert
                                // or send the same type again.
                                item.setRecommend(1);
                                helper.setText(R.id.tv_is_love,"已关注");
                                helper.getView(R.id.img_is_love).setBackgroundResource(R.mipmap.home_icon_gz_s);
                            }
                        }
                    });
                }else{
                    HttpParams httpParams = new HttpParams();
                    httpParams.put("token", PreferencesUtils.getString(mContext,"token"));
                    httpParams.put("member_id", item.getId());
                    httpParams.put("type", 2);
                    OkGoRequest.post("https://api.service.example//Api/Member/addOrCancelFocus", this, httpParams, new JsonCallback<LazyResponse<String>>() {
                        @Override
                        public void onSuccess(LazyResponse<String> bean, Call call, Response response) {
                            super.onSuccess(bean, call, response);
                            ToastUtils.showShortToast(bean.getInfo());
                            if (bean.getStatus()==1){
                                // This mirrors the follow case: a successful type 2 reply resets
                                // recommend to 0 and restores the unselected label and icon.
                                item.setRecommend(0);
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
