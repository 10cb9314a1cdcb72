/*
 * Home screen fragment that hosts three pages (all, hot and collect) in a ViewPager, with three
 * top text tabs that switch between them. getLayout inflates the view, binds the tab and pager
 * fields, creates the presenter and builds the pager; onDestroyView releases the bindings. Tapping
 * a tab colors it white, colors the other two with the top-text color and moves the pager to the
 * matching index.
 */
package com.dorromex.taofenba.ui.home;

import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.dorromex.taofenba.R;
import com.dorromex.taofenba.base.BaseFragment;
import com.dorromex.taofenba.ui.adapter.FragmentViewPagerAdapter;
import com.dorromex.taofenba.ui.home.all.HomeAllFragment;
import com.dorromex.taofenba.ui.home.collect.HomeCollectFragment;
import com.dorromex.taofenba.ui.home.hot.HomeHotFragment;

import java.util.ArrayList;
import java.util.List;

public class HomeFragment extends BaseFragment {

    @BindView(R.id.tv_hometop_all)
    TextView tv_hometop_all;
    @BindView(R.id.tv_hometop_hot)
    TextView tv_hometop_hot;
    @BindView(R.id.tv_hometop_collect)
    TextView tv_hometop_collect;
    @BindView(R.id.viewpager_type) ViewPager viewpager_type;
    /**
     * Holds the ButterKnife binding made in getLayout; released in onDestroyView.
     */
    Unbinder unbinder;
    HomeContract.Presenter presenter;

    private FragmentViewPagerAdapter viewPagerAdapter;
    private HomeAllFragment homeAllFragment;
    private HomeHotFragment homeHotFragment;
    private HomeCollectFragment homeCollectFragment;
    /**
     * Page order in this list is the pager index order that OnClickView relies on: 0 all, 1 hot, 2
     * collect.
     */
    private List<BaseFragment> fragmentList;

    @Override
    public View getLayout(LayoutInflater inflater) {
        // Inflated with no parent; the @BindView fields are usable only after the bind call that
        // follows.
        View rootView = inflater.inflate(R.layout.fragment_home, null);
        unbinder = ButterKnife.bind(this, rootView);
        presenter = new HomePresenter(context);
        // Called before an adapter is set; initViewPager selects page 0 again once the adapter is
        // in place.
        viewpager_type.setCurrentItem(0);
        initViewPager();
        return rootView;
    }

    private void initViewPager(){
        homeAllFragment=new HomeAllFragment();
        homeHotFragment=new HomeHotFragment();

        homeCollectFragment=new HomeCollectFragment();

        fragmentList=new ArrayList<>();

        fragmentList.add(homeAllFragment);
        fragmentList.add(homeHotFragment);
        fragmentList.add(homeCollectFragment);

        // Uses the activity's support FragmentManager, so the pages are managed at activity level
        // rather than by this fragment.
        viewPagerAdapter = new FragmentViewPagerAdapter(getActivity().getSupportFragmentManager(), getActivity(), fragmentList);
        viewpager_type.setAdapter(viewPagerAdapter);
        viewpager_type.setOnPageChangeListener(new MyOnPageChangeListener());
        // false selects page 0 without a scroll animation.
        viewpager_type.setCurrentItem(0, false);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the bound view references once the view is gone; the bound fields must not be
        // used after this.
        unbinder.unbind();
    }

    @Override
    protected void processLogic() {

    }

    @OnClick({R.id.tv_hometop_all,R.id.tv_hometop_hot,R.id.tv_hometop_collect})
    public void OnClickView(View view){
        switch (view.getId()){
            case R.id.tv_hometop_all:
                tv_hometop_all.setTextColor(getResources().getColor(R.color.color_white));
                tv_hometop_hot.setTextColor(getResources().getColor(R.color.color_home_toptext));
                tv_hometop_collect.setTextColor(getResources().getColor(R.color.color_home_toptext));
                viewpager_type.setCurrentItem(0);
                break;
            case R.id.tv_hometop_hot:
                tv_hometop_all.setTextColor(getResources().getColor(R.color.color_home_toptext));
                tv_hometop_hot.setTextColor(getResources().getColor(R.color.color_white));
                tv_hometop_collect.setTextColor(getResources().getColor(R.color.color_home_toptext));
                viewpager_type.setCurrentItem(1);
                break;
            case R.id.tv_hometop_collect:
                tv_hometop_all.setTextColor(getResources().getColor(R.color.color_home_toptext));
                tv_hometop_hot.setTextColor(getResources().getColor(R.color.color_home_toptext));
                tv_hometop_collect.setTextColor(getResources().getColor(R.color.color_white));
                viewpager_type.setCurrentItem(2);
                break;
        }
    }

    /**
     * Registered in initViewPager; every callback is empty, so page changes have no effect here.
     */
    public class MyOnPageChangeListener implements ViewPager.OnPageChangeListener {

        @Override
        public void onPageScrollStateChanged(int arg0) {

        }

        @Override
        public void onPageScrolled(int arg0, float arg1, int arg2) {

        }

        @Override
        public void onPageSelected(int position) {
        }

    }


}
