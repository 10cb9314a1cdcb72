/*
 * Shows the user's orders as two tabs over a ViewPager, with pending payment first and purchased
 * second. loadViewLayout binds the views, sets the title and styles the tab indicator. It then
 * fills the title and fragment lists in matching order and binds them to an OrderViewPagerAdapter
 * that is linked to the TabLayout. The back button finishes the activity.
 */
package com.dorromex.taofenba.ui.me.order;

import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dorromex.taofenba.R;
import com.dorromex.taofenba.base.BaseActivity;
import com.dorromex.taofenba.ui.me.order.buyed.BuyedFragment;
import com.dorromex.taofenba.ui.me.order.waitpay.WaitPayFragment;
import com.dorromex.taofenba.util.currency.Utils;

import java.util.ArrayList;
import java.util.List;

public class OrderActivity extends BaseActivity {

    @BindView(R.id.btnLeft)
    ImageView btnLeft;
    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.viewpager)
    ViewPager viewpager;
    @BindView(R.id.tabLayout)
    TabLayout tabLayout;

    private OrderViewPagerAdapter adapter;
    private List<String> titeList;
    private List<Fragment> fragmentList;
    private BuyedFragment buyedFragment;
    private WaitPayFragment waitPayFragment;

    @Override
    protected void loadViewLayout() {
        setContentView(R.layout.activity_order);
        ButterKnife.bind(this);
        tvTitle.setText("我的订单");
        Utils.showTabTextAdapteIndicator(tabLayout);
        //初始化tab集合
        titeList = new ArrayList<String>();
        //初始化fragment集合
        fragmentList = new ArrayList<Fragment>();
        //初始化适配器
        adapter = new OrderViewPagerAdapter(getSupportFragmentManager());
        //设置适配器
        viewpager.setAdapter(adapter);
        //与tablayout关联
        tabLayout.setupWithViewPager(viewpager);
        //添加tab
        titeList.add("待付款");
        titeList.add("已购买");
        buyedFragment = new BuyedFragment();
        waitPayFragment = new WaitPayFragment();
        //添加fragment
        fragmentList.add(waitPayFragment);
        // Fragment order must match titeList, because position i gets both the i-th fragment and
        // the i-th tab title.
        fragmentList.add(buyedFragment);
        //初始化适配器
        adapter = new OrderViewPagerAdapter(getSupportFragmentManager());
        //设置适配器
        viewpager.setAdapter(adapter);
        //与tablayout关联
        tabLayout.setupWithViewPager(viewpager);
        //为viewpager设置数据
        adapter.bind(fragmentList, titeList);
    }

    /**
     * Left empty: the activity has no logic beyond building the tabs.
     */
    @Override
    protected void processLogic() {
    }

    @OnClick(R.id.btnLeft)
    public void onViewClicked() {
        finish();
    }
}
