/*
 * Requests one page of activities and forwards the result to the attached view. The token, page
 * number and is_mine flag go as separate form fields; success passes the parsed list to showData,
 * and failure calls onNetError. Both callbacks check mView, so replies that arrive after
 * detachView are dropped.
 */
package com.dorromex.taofenba.ui.home.huodong;

import android.content.Context;
import android.support.annotation.NonNull;

import com.dorromex.taofenba.net.JsonCallback;
import com.dorromex.taofenba.net.LazyResponse;
import com.dorromex.taofenba.net.OkGoRequest;
import com.dorromex.taofenba.util.PreferencesUtils;
import com.lzy.okgo.model.HttpParams;

import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

public class HuoDongPresenter implements HuoDongContract.Presenter {
    HuoDongContract.View mView;
    Context context;

    public HuoDongPresenter(Context context) {
        this.context = context;
    }

    @Override
    public void attachView(@NonNull HuoDongContract.View view) {
        mView = view;
    }

    @Override
    public void detachView() {
        mView = null;
    }

    @Override
    public void lists(int p, int is_mine) {
        HttpParams httpParams = new HttpParams();
        httpParams.put("token", PreferencesUtils.getString(context, "token"));
        httpParams.put("p", p);
        httpParams.put("is_mine", is_mine);//是否返回我的活动 1 是 ，0 否
        OkGoRequest.post("https://taofen.example//Api/Activity/getList", context, httpParams, new JsonCallback<LazyResponse<List<ActivityBean>>>() {
            @Override
            public void onSuccess(LazyResponse<List<ActivityBean>> listLazyResponse, Call call, Response response) {
                // The base callback runs first; getData may be null, which the view's showData
                // treats as an empty result.
                super.onSuccess(listLazyResponse, call, response);
                if (mView != null)
                    mView.showData(listLazyResponse.getData());
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                super.onError(call, response, e);
                if (mView != null)
                    mView.onNetError();
            }
        });
    }
}
