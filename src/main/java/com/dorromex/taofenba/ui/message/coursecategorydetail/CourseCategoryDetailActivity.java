/*
 * Builds a tabbed screen for the level-three category id passed in the launching intent's
 * "category_id" extra. It posts that id with the stored token to fetch its level-four categories.
 * On status 1, each returned category becomes a tab title and a CourseCategoryDetailFragment whose
 * arguments carry that category's id. The fragments and titles are then handed to the pager
 * adapter together, so tab i shows fragment i. Any other status only shows the server's info text
 * as a toast.
 */
package com.dorromex.taofenba.ui.message.coursecategorydetail;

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
import com.dorromex.taofenba.ui.home.library.TripViewPagerAdapter;
import com.dorromex.taofenba.util.PreferencesUtils;
import com.dorromex.taofenba.util.currency.ToastUtils;
import com.lzy.okgo.model.HttpParams;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

public class CourseCategoryDetailActivity extends BaseActivity {
    TripViewPagerAdapter adapter;
    @BindView(R.id.tabLayout)
    TabLayout tabLayout;
    @BindView(R.id.viewPager)
    ViewPager viewPager;
    CourseCategoryDetailFragment courseCategoryDetailFragment;

    List<String> list_title;
    List<Category4Bean> category4Beans;
    List<Fragment> list_fragment;

    @Override
    protected void loadViewLayout() {
        setContentView(R.layout.avtivity_coursecategorydetail);
        ButterKnife.bind(this);
        adapter = new TripViewPagerAdapter(getSupportFragmentManager());
        list_title = new ArrayList<>();
        category4Beans = new ArrayList<>();
        list_fragment = new ArrayList<>();


        viewPager.setAdapter(adapter);
        // Keeps one page on each side of the current tab alive, so neighbouring fragments are not
        // rebuilt on every swipe.
        viewPager.setOffscreenPageLimit(1);
        tabLayout.setupWithViewPager(viewPager);


        HttpParams httpParams = new HttpParams();
        httpParams.put("token", PreferencesUtils.getString(this, "token"));
        // The extra holds a level-three id, but the server expects it under the key cat3_id.
        httpParams.put("cat3_id", getIntent().getStringExtra("category_id"));
        OkGoRequest.post("https://api.courseapp.example//Api/Course/courseCate4", this, httpParams, new JsonCallback<LazyResponse<List<Category4Bean>>>() {
            @Override
            public void onSuccess(LazyResponse<List<Category4Bean>> been, Call call, Response response) {
                super.onSuccess(been, call, response);

                // Status 1 marks success; the lists are filled only in this branch.
                if (been.getStatus() == 1) {
                    category4Beans.clear();
                    category4Beans.addAll(been.getData());
                    // Titles and tabs are built in the same loop, so index i in list_title matches
                    // index i in category4Beans.
                    for (int i = 0; i < category4Beans.size(); i++) {
                        list_title.add(category4Beans.get(i).getName());
                        tabLayout.addTab(tabLayout.newTab().setText(category4Beans.get(i).getName()));
                    }

                    // A second pass over the same list creates one fragment per category in the
                    // same order, keeping fragment i aligned with title i.
                    for (int i = 0; i < category4Beans.size(); i++) {
                        courseCategoryDetailFragment = new CourseCategoryDetailFragment();
                        Bundle allBundle = new Bundle();
                        // CourseCategoryDetailFragment reads this "category_id" argument in
                        // getLayout and sends it as cat4_id.
                        allBundle.putString("category_id", category4Beans.get(i).getId());
                        courseCategoryDetailFragment.setArguments(allBundle);
                        list_fragment.add(courseCategoryDetailFragment);
                    }
                    // Fragments and titles are bound only after both lists are complete, so the
                    // adapter never sees them with different lengths.
                    adapter.bind(list_fragment, list_title);
                } else {
                    ToastUtils.showShortToast(been.getInfo());
                }
            }
        });

    }


    @Override
    protected void processLogic() {

    }
}
