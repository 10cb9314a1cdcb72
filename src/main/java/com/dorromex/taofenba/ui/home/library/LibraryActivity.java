/*
 * Library screen. At layout time an empty pager is linked to the tabs. processLogic then requests
 * the book categories with the stored token and fills the pager with one LibraryFragment per
 * category, each titled with the category's name and given its id.
 */
package com.dorromex.taofenba.ui.home.library;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dorromex.taofenba.R;
import com.dorromex.taofenba.base.BaseActivity;
import com.dorromex.taofenba.net.JsonCallback;
import com.dorromex.taofenba.net.LazyResponse;
import com.dorromex.taofenba.net.OkGoRequest;
import com.dorromex.taofenba.net.UrlUtils;
import com.dorromex.taofenba.ui.message.coursecategorydetail.Category4Bean;
import com.dorromex.taofenba.util.PreferencesUtils;
import com.lzy.okgo.model.HttpParams;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

/**
 * 图书馆：每个图书分类一个标签页，页内是该分类的图书，可下载
 */
public class LibraryActivity extends BaseActivity {

    @BindView(R.id.tabLayout)
    TabLayout tabLayout;
    @BindView(R.id.viewpager)
    ViewPager viewpager;
    /**
     * Its bind takes two parallel lists, so fragments and titles are added in the same order and
     * tab i shows category i.
     */
    TripViewPagerAdapter adapter;

    @Override
    protected void loadViewLayout() {
        setContentView(R.layout.activity_order);
        ButterKnife.bind(this);
        setActivityTitleName("图书馆");
        adapter = new TripViewPagerAdapter(getSupportFragmentManager());
        viewpager.setAdapter(adapter);
        tabLayout.setupWithViewPager(viewpager);
    }

    @Override
    protected void processLogic() {
        HttpParams httpParams = new HttpParams();
        httpParams.put("token", PreferencesUtils.getString(this, "token"));
        OkGoRequest.post(UrlUtils.bookCategory, this, httpParams, new JsonCallback<LazyResponse<List<Category4Bean>>>() {
            @Override
            public void onSuccess(LazyResponse<List<Category4Bean>> been, Call call, Response response) {
                super.onSuccess(been, call, response);
                List<String> titleList = new ArrayList<>();
                List<Fragment> fragmentList = new ArrayList<>();
                // An empty category list yields a pager with no tabs.
                for (Category4Bean category : been.getData()) {
                    titleList.add(category.getName());
                    LibraryFragment fragment = new LibraryFragment();
                    Bundle bundle = new Bundle();
                    // The id is passed as the argument cate_id rather than a constructor value, so
                    // it survives when the system recreates the fragment.
                    bundle.putString("cate_id", category.getId());
                    fragment.setArguments(bundle);
                    fragmentList.add(fragment);
                }
                adapter.bind(fragmentList, titleList);
            }
        });
    }
}
