package com.dorromex.taofenba.ui.home;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;

import com.dorromex.taofenba.R;

import com.chad.library.adapter.base.BaseQuickAdapter;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import stubs.launcher.Host;

/** what the tests of the home tab do with a list: count, scroll, tap; and read a page the app opens */
class Lists {

    /** the list (rv) of the activity's fragment of this class */
    static RecyclerView list(FragmentActivity activity, Class<? extends Fragment> fragmentClass) {
        // the first fragment of the class wins; with none the test fails here rather than on a
        // null list
        for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            if (fragmentClass.isInstance(fragment)) return fragment.getView().findViewById(R.id.rv);
        }
        throw new AssertionError("no " + fragmentClass.getSimpleName());
    }

    static int rows(RecyclerView rv) {
        // counts the adapter's data list only, so header and footer views are never counted
        return ((BaseQuickAdapter) rv.getAdapter()).getData().size();
    }

    /** scrolls to the last row, so that the list asks for its next page */
    static void scrollToEnd(RecyclerView rv) {
        // uses the adapter's full item count, which can differ from rows(), so the last position
        // reaches any footer
        rv.scrollToPosition(rv.getAdapter().getItemCount() - 1);
        Host.settle();
    }

    /** taps data row i (after the header) */
    static void tapRow(RecyclerView rv, int i) {
        row(rv, i).performClick();
        Host.settle();
    }

    /** the view of data row i (after the header) */
    static android.view.View row(RecyclerView rv, int i) {
        // with one header, data row 0 is adapter position 1
        int position = i + ((BaseQuickAdapter) rv.getAdapter()).getHeaderLayoutCount();
        // the row is scrolled into view first, since findViewHolderForAdapterPosition gives null
        // for a row that is not laid out
        rv.scrollToPosition(position);
        Host.settle();
        return rv.findViewHolderForAdapterPosition(position).itemView;
    }

    static String get(String url) throws Exception {
        // a plain client of its own, so the page is read the way any browser would get it
        return new OkHttpClient().newCall(new Request.Builder().url(url).build()).execute().body().string();
    }
}
