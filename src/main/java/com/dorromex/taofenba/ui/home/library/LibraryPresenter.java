/*
 * Fetches one page of a category's books from the bookGetList endpoint and reports the result to
 * the attached view. Each lists call posts the saved token, the category id and the page number.
 * On success the response's data list goes to showData, and on failure the view's onNetError is
 * called. The view lives in mView between attachView and detachView.
 */
package com.dorromex.taofenba.ui.home.library;

import android.content.Context;
import android.support.annotation.NonNull;

import com.dorromex.taofenba.net.JsonCallback;
import com.dorromex.taofenba.net.LazyResponse;
import com.dorromex.taofenba.net.OkGoRequest;
import com.dorromex.taofenba.net.UrlUtils;
import com.dorromex.taofenba.ui.me.mybooks.MyBooksBean;
import com.dorromex.taofenba.util.PreferencesUtils;
import com.lzy.okgo.model.HttpParams;

import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

public class LibraryPresenter implements LibraryContract.Presenter {
    LibraryContract.View mView;
    Context context;

    public LibraryPresenter(Context context) {
        this.context = context;
    }

    @Override
    public void lists(String cate_id, int p) {
        HttpParams httpParams = new HttpParams();
        // The token is read from preferences on every call, so a new login applies to the next
        // request.
        httpParams.put("token", PreferencesUtils.getString(context, "token"));
        httpParams.put("cate_id", cate_id);
        httpParams.put("p", p);
        OkGoRequest.post(UrlUtils.bookGetList, context, httpParams, new JsonCallback<LazyResponse<List<MyBooksBean>>>() {
            @Override
            public void onSuccess(LazyResponse<List<MyBooksBean>> been, Call call, Response response) {
                // JsonCallback's own handling runs before the view is told.
                super.onSuccess(been, call, response);
                // A response that arrives after detachView is dropped.
                if (mView != null) {
                    mView.showData(been.getData());
                }
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                super.onError(call, response, e);
                if (mView != null) {
                    mView.onNetError();
                }
            }
        });
    }

    @Override
    public void attachView(@NonNull LibraryContract.View view) {
        mView = view;
    }

    @Override
    public void detachView() {
        mView = null;
    }
}
