/*
 * Binds each work in the activity detail grid: its photo, name, number and vote count, plus a vote
 * button. The button posts the work's id with the stored token and shows the server's info message
 * in a toast. Rows are styled by adapter position, which counts the header, so column margins
 * depend on that position and not on the data index.
 */
package com.dorromex.taofenba.ui.home.huodong.activitydetails;

import android.content.Context;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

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

public class ActivityDetailsAdapter extends BaseQuickAdapter<ActivityDetailBean, BaseViewHolder> {
    /**
     * Kept for reading the stored token and for sending vote requests.
     */
    Context context;

    public ActivityDetailsAdapter(List<ActivityDetailBean> data, Context context) {
        super(R.layout.item_activitydeatil, data);
        this.context = context;

    }

    @Override
    protected void convert(BaseViewHolder helper, ActivityDetailBean item) {
        LinearLayout layout_item = helper.getView(R.id.layout_item);
        Log.i("getParentPosition(item)", helper.getPosition() + "");
        // position 0 is the header; odd positions form the left column, even ones the right
        if (helper.getPosition() > 0) {
            if (helper.getPosition() % 2 == 1) {
                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                // Margins are in pixels: the left column gets 30 on its outer left edge and the
                // right column 30 on its outer right edge, e.g. the first work, at position 1, is
                // indented from the left.
                layoutParams.setMargins(30, 0, 0, 0);
                layout_item.setLayoutParams(layoutParams);
            } else {
                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                layoutParams.setMargins(0, 0, 30, 0);
                layout_item.setLayoutParams(layoutParams);
            }

            XImage.loadImage((ImageView) helper.getView(R.id.iv_img), item.getPhoto_path());
            helper.setText(R.id.tv_name, item.getReal_name())
                    .setText(R.id.tv_num, item.getNum()).setText(R.id.tv_votenum, item.getVotes() + "票");
            // The listener is set again on each bind, so a recycled view votes for the item it
            // currently shows. Only success is handled here, and the toast text comes from the
            // response's info field.
            helper.getView(R.id.tv_vote).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    HttpParams httpParams = new HttpParams();
                    httpParams.put("token", PreferencesUtils.getString(context, "token"));
                    httpParams.put("id", item.getId());
                    OkGoRequest.post("https://app-server.example//Api/Activity/vote", context, httpParams, new JsonCallback<LazyResponse<Void>>() {
                        @Override
                        public void onSuccess(LazyResponse<Void> been, Call call, Response response) {
                            super.onSuccess(been, call, response);
                            ToastUtils.showShortToast(been.getInfo());
                        }
                    });
                }
            });
        }
    }

}
