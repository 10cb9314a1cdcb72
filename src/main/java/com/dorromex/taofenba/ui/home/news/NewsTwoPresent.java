/*
 * Loads one page of NewsTwoBean items for the attached view. It posts the stored token and the
 * page number, then forwards the reply's data to index, or reports onNetError on failure. Replies
 * that arrive after detachView are dropped, because every callback first checks mView.
 */
package com.dorromex.taofenba.ui.home.news;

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

public class NewsTwoPresent implements NewsTwoContract.Present {
    NewsTwoContract.View mView;
    Context context;

    public NewsTwoPresent(Context context) {
        this.context = context;
    }

    @Override
    public void attachView(@NonNull NewsTwoContract.View view) {
        // The view is kept until detachView clears it, and only then can results reach it.
        this.mView = view;
    }

    @Override
    public void detachView() {
        mView = null;
    }

    @Override
    public void index(int p) {
        // The token is read from preferences on each call, so a token changed between pages is
        // sent with the next page.
        HttpParams httpParams = new HttpParams();
        httpParams.put("token", PreferencesUtils.getString(context, "token"));
        httpParams.put("p", p);
        OkGoRequest.post("https://service.example/Api/Push/getList", context, httpParams, new JsonCallback<LazyResponse<List<NewsTwoBean>>>() {
            @Override
            public void onSuccess(LazyResponse<List<NewsTwoBean>> been, Call call, Response response) {
                super.onSuccess(been, call, response);
                if (mView != null) {
                    // The data may be null or empty; the view's index method falls back to onEmpty
                    // in that case.
                    mView.index(been.getData());
                }
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                super.onError(call, response, e);
                if (mView != null) mView.onNetError();
            }
        });
    }
}
