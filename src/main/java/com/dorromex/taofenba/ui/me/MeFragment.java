/*
 * Runs the profile tab: it shows the stored nickname and avatar and sends taps on its rows to
 * other screens. onResume refreshes the header from preferences each time, so values saved
 * elsewhere appear when the user comes back. Every row except share first checks UIHelper.isLogin
 * and opens the login screen when it fails. The sign row posts the token to the sign endpoint and
 * passes the returned data string to SignActivity. ButterKnife.bind runs in both getLayout and
 * onCreateView, and onDestroyView releases both binders.
 */
package com.dorromex.taofenba.ui.me;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.dorromex.taofenba.R;
import com.dorromex.taofenba.base.BaseFragment;
import com.dorromex.taofenba.net.JsonCallback;
import com.dorromex.taofenba.net.LazyResponse;
import com.dorromex.taofenba.net.OkGoRequest;
import com.dorromex.taofenba.ui.home.SignActivity;
import com.dorromex.taofenba.ui.me.collect.CollectActivity;
import com.dorromex.taofenba.ui.me.course.CourseActivity;
import com.dorromex.taofenba.ui.me.mybooks.MyBooksActivity;
import com.dorromex.taofenba.ui.me.order.OrderActivity;
import com.dorromex.taofenba.ui.me.recentlook.RecentLookActivity;
import com.dorromex.taofenba.ui.mine.feedback.FeedBackActivity;
import com.dorromex.taofenba.ui.mine.mypoints.MyPointsActivity;
import com.dorromex.taofenba.ui.mine.studentdata.StudentDataActivity;
import com.dorromex.taofenba.util.PreferencesUtils;
import com.dorromex.taofenba.util.ShareUtils;
import com.dorromex.taofenba.util.UIHelper;
import com.dorromex.taofenba.util.XImage;
import com.lzy.okgo.model.HttpParams;

import de.hdodenhof.circleimageview.CircleImageView;

import okhttp3.Call;
import okhttp3.Response;

public class MeFragment extends BaseFragment {

    /**
     * Binder returned by the bind call in getLayout; onDestroyView releases it.
     */
    Unbinder unbinder;
    @BindView(R.id.photo)
    CircleImageView photo;
    @BindView(R.id.tv_nick)
    TextView tvNick;
    @BindView(R.id.layout_set)
    LinearLayout layoutSet;
    @BindView(R.id.layout_order)
    LinearLayout layoutOrder;
    @BindView(R.id.layout_point)
    LinearLayout layoutPoint;
    @BindView(R.id.layout_wallet)
    LinearLayout layoutWallet;
    @BindView(R.id.layout_collect)
    LinearLayout layoutCollect;
    @BindView(R.id.layout_books)
    LinearLayout layoutBooks;
    @BindView(R.id.layout_kecheng)
    LinearLayout layoutKecheng;
    @BindView(R.id.layout_look)
    LinearLayout layoutLook;
    @BindView(R.id.layout_about)
    LinearLayout layoutAbout;
    @BindView(R.id.layout_qq)
    LinearLayout layoutQq;
    @BindView(R.id.layout_feedback)
    LinearLayout layoutFeedback;
    /**
     * Shared by every navigation case; each case assigns a new Intent before starting it, so no
     * extras carry over from an earlier tap.
     */
    Intent intent;
    /**
     * Binder from onCreateView; onDestroyView calls unbind on it, which relies on onCreateView
     * having set it first.
     */
    Unbinder unbinder1;
    @BindView(R.id.layout_sign) LinearLayout layoutSign;


    @Override
    public View getLayout(LayoutInflater inflater) {
        // Inflated with a null parent, so the root's XML layout params are not resolved against a
        // container.
        View view = inflater.inflate(R.layout.fragment_me, null);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
        unbinder1.unbind();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        // The header is refreshed on every resume instead of once at creation; for example, a
        // nickname that EditInfoActivity saved under "nickname" appears as soon as this tab
        // resumes.
        super.onResume();
        setNameAndPhoto();
    }

    @Override
    protected void processLogic() {
        // The avatar's listener is set in code rather than through @OnClick; like layout_set, it
        // opens StudentDataActivity when the user is logged in and the login screen otherwise.
        photo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (UIHelper.isLogin(getActivity())) {
                    intent = new Intent(getActivity(), StudentDataActivity.class);
                    startActivity(intent);
                } else {
                    UIHelper.showLoginActivity(getActivity());
                }
            }
        });
    }

    /**
     * When the user is logged out, the header shows placeholder text and loadHead gets an empty
     * URL; when logged in, missing preference values fall back to "".
     */
    private void setNameAndPhoto() {
        if (UIHelper.isLogin(getActivity())) {
            tvNick.setText(PreferencesUtils.getString(getActivity(), "nickname", ""));
            String url = PreferencesUtils.getString(getActivity(), "photo_path", "");
            XImage.loadHead(photo, url);
        } else {
            tvNick.setText("昵称");
            XImage.loadHead(photo, "");
        }
    }

    @OnClick({R.id.layout_sign, R.id.iv_share, R.id.layout_set, R.id.layout_order, R.id.layout_point, R.id.layout_wallet, R.id.layout_collect, R.id.layout_books, R.id.layout_kecheng, R.id.layout_look, R.id.layout_about, R.id.layout_qq, R.id.layout_feedback})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.layout_sign:
                // The request is sent only for a logged-in user; otherwise the login screen opens
                // and nothing is posted.
                if (UIHelper.isLogin(getActivity())){
                    HttpParams httpParams = new HttpParams();
                    httpParams.put("token", PreferencesUtils.getString(getActivity(),"token"));
                    OkGoRequest.post("https://api.server.example/Api/Member/sign",getActivity(), httpParams,
                            new JsonCallback<LazyResponse<String>>(getActivity(),true) {
                                @Override
                                public void onSuccess(LazyResponse<String> voidLazyResponse, Call call, Response response) {
                                    super.onSuccess(voidLazyResponse, call, response);
                                    // This local intent shadows the field, so the sign flow leaves
                                    // the shared intent untouched; SignActivity receives the
                                    // server's data string under "data".
                                    Intent intent=new Intent(getActivity(),SignActivity.class);
                                    intent.putExtra("data",voidLazyResponse.getData());
                                    startActivity(intent);
                                }

                                // Defers to JsonCallback's own error handling, and no screen is
                                // opened on failure.
                                @Override
                                public void onError(Call call, Response response, Exception e) {
                                    super.onError(call, response, e);

                                }
                            });
                }else {
                    UIHelper.showLoginActivity(getActivity());
                }
                break;
            case R.id.iv_share:
                // Share is the only row without a login check; it passes the app name and a fixed
                // link to ShareUtils.
                ShareUtils.showShare(context, getResources().getString(R.string.app_name), "LinkedIn领英", "http://api.server.example//Api/Index/share", null);
                break;
            case R.id.layout_set:
                if (UIHelper.isLogin(getActivity())) {
                    intent = new Intent(getActivity(), StudentDataActivity.class);
                    startActivity(intent);
                } else {
                    UIHelper.showLoginActivity(getActivity());
                }
                break;
            case R.id.layout_order:
                if (UIHelper.isLogin(getActivity())) {
                    intent = new Intent(getActivity(), OrderActivity.class);
                    startActivity(intent);
                } else {
                    UIHelper.showLoginActivity(getActivity());
                }
                break;
            case R.id.layout_point:
                if (UIHelper.isLogin(getActivity())) {
                    intent = new Intent(getActivity(), MyPointsActivity.class);
                    startActivity(intent);
                } else {
                    UIHelper.showLoginActivity(getActivity());
                }
                break;
            case R.id.layout_wallet:
                if (UIHelper.isLogin(getActivity())) {
                    intent = new Intent(getActivity(), WalletActivity.class);
                    startActivity(intent);
                } else {
                    UIHelper.showLoginActivity(getActivity());
                }
                break;
            case R.id.layout_collect:
                if (UIHelper.isLogin(getActivity())) {
                    intent = new Intent(getActivity(), CollectActivity.class);
                    startActivity(intent);
                } else {
                    UIHelper.showLoginActivity(getActivity());
                }
                break;
            case R.id.layout_books:
                if (UIHelper.isLogin(getActivity())) {
                    intent = new Intent(getActivity(), MyBooksActivity.class);
                    startActivity(intent);
                } else {
                    UIHelper.showLoginActivity(getActivity());
                }
                break;
            case R.id.layout_kecheng:
                if (UIHelper.isLogin(getActivity())) {
                    intent = new Intent(getActivity(), CourseActivity.class);
                    startActivity(intent);
                } else {
                    UIHelper.showLoginActivity(getActivity());
                }
                break;
            case R.id.layout_look:
                if (UIHelper.isLogin(getActivity())) {
                    intent = new Intent(getActivity(), RecentLookActivity.class);
                    startActivity(intent);
                } else {
                    UIHelper.showLoginActivity(getActivity());
                }
                break;
            // This row also requires login, even though AboutActivity reads nothing from
            // preferences.
            case R.id.layout_about:
                if (UIHelper.isLogin(getActivity())) {
                    intent = new Intent(getActivity(), AboutActivity.class);
                    startActivity(intent);
                } else {
                    UIHelper.showLoginActivity(getActivity());
                }
                break;
            // Opens KeFuActivity, which posts the stored token when it loads.
            case R.id.layout_qq:
                if (UIHelper.isLogin(getActivity())) {
                    intent = new Intent(getActivity(), KeFuActivity.class);
                    startActivity(intent);
                } else {
                    UIHelper.showLoginActivity(getActivity());
                }
                break;
            case R.id.layout_feedback:
                if (UIHelper.isLogin(getActivity())) {
                    intent = new Intent(getActivity(), FeedBackActivity.class);
                    startActivity(intent);
                } else {
                    UIHelper.showLoginActivity(getActivity());
                }
                break;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The superclass builds the view; binding it again here sets unbinder1, which
        // onDestroyView needs to be non-null.
        View view = super.onCreateView(inflater, container, savedInstanceState);
        unbinder1 = ButterKnife.bind(this, view);
        return view;
    }
}
