package com.dorromex.taofenba.ui.home;

import android.support.v7.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import stubs.launcher.Host;

/** what the tests of the home tab do with a list: count, scroll, tap; and read a page the app opens */
class Lists {

    static int rows(RecyclerView rv) {
        return ((BaseQuickAdapter) rv.getAdapter()).getData().size();
    }

    /** scrolls to the last row, so that the list asks for its next page */
    static void scrollToEnd(RecyclerView rv) {
        rv.scrollToPosition(rv.getAdapter().getItemCount() - 1);
        Host.settle();
    }

    /** taps data row i (after the header) */
    static void tapRow(RecyclerView rv, int i) {
        BaseQuickAdapter adapter = (BaseQuickAdapter) rv.getAdapter();
        rv.scrollToPosition(i + adapter.getHeaderLayoutCount());
        Host.settle();
        rv.findViewHolderForAdapterPosition(i + adapter.getHeaderLayoutCount()).itemView.performClick();
        Host.settle();
    }

    static String get(String url) throws Exception {
        return new OkHttpClient().newCall(new Request.Builder().url(url).build()).execute().body().string();
    }
}
