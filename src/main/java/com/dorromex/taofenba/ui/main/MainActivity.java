/*
 * Hosts the app's four tabs: four fragments declared in the layout are shown one at a time, and
 * the matching NativeTabButton is marked selected. loadViewLayout must run first, because it sets
 * the content view and fills the fragment and button arrays that processLogic labels and
 * setFragmentShow switches between. It also registers an update check that offers a download
 * dialog. Leaving takes two back presses within two seconds.
 */
package com.dorromex.taofenba.ui.main;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.support.v4.app.Fragment;
import android.text.TextUtils;

import com.dorromex.taofenba.R;
import com.dorromex.taofenba.base.BaseActivity;
import com.dorromex.taofenba.ui.mine.login.LoginActivity;
import com.dorromex.taofenba.util.PreferencesUtils;
import com.dorromex.taofenba.util.currency.ToastUtils;
import com.dorromex.taofenba.widget.NativeTabButton;
import com.pgyersdk.javabean.AppBean;
import com.pgyersdk.update.PgyUpdateManager;
import com.pgyersdk.update.UpdateManagerListener;

public class MainActivity extends BaseActivity implements MainContract.View {
    public static MainActivity instance = null;
    /**
     * title, checkImage and unCheckImage are indexed by tab position 0 to 3, matching mFragments
     * and mTabButtons.
     */
    private int[] title = {R.string.my_index1, R.string.my_index2, R.string.my_index3, R.string.my_index4};
    private int[] checkImage = {R.mipmap.tab_bar_btn_sy_s, R.mipmap.tab_bar_btn_kc_s, R.mipmap.tab_bar_btn_jg_s, R.mipmap.tab_bar_btn_me_s};
    private int[] unCheckImage = {R.mipmap.tab_bar_btn_kc_n2, R.mipmap.tab_bar_btn_kc_n1, R.mipmap.tab_bar_btn_kc_n4, R.mipmap.tab_bar_btn_kc_n};
    private Fragment[] mFragments;
    private NativeTabButton[] mTabButtons;
    MainPresenter mainPresenter;

    @Override
    public void onEmpty() {

    }

    @Override
    public void onNetError() {

    }

    /**
     * The slots must follow the same tab order as the resource arrays, since setFragmentShow uses
     * one index to pick both the fragment and its button.
     */
    protected void findViewById() {
        mFragments = new Fragment[4];
        mTabButtons = new NativeTabButton[4];
        mFragments[0] = getSupportFragmentManager().findFragmentById(R.id.fm_home);
        mFragments[1] = getSupportFragmentManager().findFragmentById(R.id.fm_message);
        mFragments[2] = getSupportFragmentManager().findFragmentById(R.id.fm_found);
        mFragments[3] = getSupportFragmentManager().findFragmentById(R.id.fm_mine);

        mTabButtons[0] = (NativeTabButton) findViewById(R.id.tab_home);
        mTabButtons[1] = (NativeTabButton) findViewById(R.id.tab_message);
        mTabButtons[2] = (NativeTabButton) findViewById(R.id.tab_found);
        mTabButtons[3] = (NativeTabButton) findViewById(R.id.tab_mine);
    }

    @Override
    protected void loadViewLayout() {
        setContentView(R.layout.activity_main);
        mainPresenter = new MainPresenter(ctx);
        mainPresenter.attachView(this);
        findViewById();
        instance = this;
        // When a new build is available, the dialog's button starts a download from its URL; when
        // there is none, nothing happens.
        PgyUpdateManager.register(this, new UpdateManagerListener() {

            @Override
            public void onUpdateAvailable(final String result) {

                // 将新版本信息封装到AppBean中
                final AppBean appBean = getAppBeanFromString(result);
                new AlertDialog.Builder(MainActivity.this)
                        .setTitle("更新")
                        .setMessage("")
                        .setNegativeButton(
                                "确定",
                                new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        startDownloadTask(
                                                MainActivity.this,
                                                appBean.getDownloadURL());
                                    }
                                }).show();

            }

            @Override
            public void onNoUpdateAvailable() {
            }
        });
    }


    @Override
    protected void processLogic() {

        // Each button gets its index, title and both images; tab 0 is then shown.
        for (int i = 0; i < mTabButtons.length; i++) {
            mTabButtons[i].setTitle(getString(title[i]));
            mTabButtons[i].setIndex(i);
            mTabButtons[i].setSelectedImage(getResources().getDrawable(checkImage[i]));
            mTabButtons[i].setUnselectedImage(getResources().getDrawable(unCheckImage[i]));
        }
        setFragmentShow(0);

    }


    /**
     * which must be 0 to 3. Opening tab 3 with no stored token goes to LoginActivity and leaves
     * the current tab unchanged. Any other case hides all four fragments, shows one in a single
     * transaction and then moves the selection.
     */
    public void setFragmentShow(int which) {
        if (TextUtils.isEmpty(PreferencesUtils.getString(ctx, "token", "")) && which == 3) {
            gotoActivity(LoginActivity.class);
        } else {
            getSupportFragmentManager().beginTransaction()
                    .hide(mFragments[0])
                    .hide(mFragments[1])
                    .hide(mFragments[2])
                    .hide(mFragments[3])
                    .show(mFragments[which]).commit();
            mTabButtons[0].setSelectedButton(false);
            mTabButtons[1].setSelectedButton(false);
            mTabButtons[2].setSelectedButton(false);
            mTabButtons[3].setSelectedButton(false);
            mTabButtons[which].setSelectedButton(true);
        }
    }



    /**
     * Back presses closer together than waitTime milliseconds exit; touchTime holds the time of
     * the last press that only warned.
     */
    long waitTime = 2000;
    long touchTime = 0;

    @Override
    public void onBackPressed() {
        long currentTime = System.currentTimeMillis();
        // Example: a press at 10,000 ms shows the toast and stores 10,000. A press at 11,500 comes
        // 1,500 ms later and exits, while one at 12,500 would show the toast again. Because
        // touchTime starts at 0, the first press always warns.
        if ((currentTime - touchTime) >= waitTime) {
            ToastUtils.showShortToastSafe("再按一次退出");
            touchTime = currentTime;
        } else {
            super.onBackPressed();
        }
    }
}
