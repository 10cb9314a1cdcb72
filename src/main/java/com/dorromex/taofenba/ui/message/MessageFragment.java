/*
 * Runs a course screen that loads recommended courses as soon as its view is built, lets the user
 * switch between recommended and followed courses, shows a clickable image banner and offers a
 * course or teacher search. getLayout binds the views, builds both tab adapters in findView and
 * then loads the recommended list; processLogic adds the tab handlers. Typing, the search button
 * and the keyboard search key all send the same search request. The type_search field picks
 * whether that request returns courses or teachers and which adapter shows them in rv_search.
 * layout_course and layout_search, together with btnLeft and img_fenlei, are swapped as one set
 * whenever the search text turns empty or non-empty.
 */
package com.dorromex.taofenba.ui.message;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.dorromex.taofenba.R;
import com.dorromex.taofenba.base.BaseFragment;
import com.dorromex.taofenba.net.JsonCallback;
import com.dorromex.taofenba.net.LazyResponse;
import com.dorromex.taofenba.net.OkGoRequest;
import com.dorromex.taofenba.ui.WebView2Activity;
import com.dorromex.taofenba.ui.home.SignActivity;
import com.dorromex.taofenba.ui.home.all.CustBanner;
import com.dorromex.taofenba.ui.home.all.GlideImageLoader;
import com.dorromex.taofenba.ui.home.all.HomeAllAdapter;
import com.dorromex.taofenba.ui.home.all.HomeAllTuijianAdapter;
import com.dorromex.taofenba.ui.home.all.HomeAllTuijianBean;
import com.dorromex.taofenba.ui.home.all.HomeBannerBean;
import com.dorromex.taofenba.ui.home.all.TeacherBean;
import com.dorromex.taofenba.ui.home.exam.ClassifyActivity;
import com.dorromex.taofenba.ui.home.huodong.activitydetails.ActivityDetailsActivity;
import com.dorromex.taofenba.ui.home.morecourse.CourseBean;
import com.dorromex.taofenba.ui.home.morecourse.MoreCourseActivity;
import com.dorromex.taofenba.ui.home.morecourse.MoreCourseAdapter;
import com.dorromex.taofenba.ui.me.myattention.MyAttentionActivity;
import com.dorromex.taofenba.ui.me.myattention.courseattention.CourseAttentionAdapter;
import com.dorromex.taofenba.ui.me.myattention.courseattention.CourseAttentionBean;
import com.dorromex.taofenba.ui.message.coursedetail.CourseDetailActivity;
import com.dorromex.taofenba.util.PreferencesUtils;
import com.dorromex.taofenba.util.UIHelper;
import com.lzy.okgo.model.HttpParams;
import com.youth.banner.listener.OnBannerListener;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

/**
 * Implements the editor-action listener so that the keyboard's search key on edit_search,
 * registered in findView, reaches onEditorAction.
 */
public class MessageFragment extends BaseFragment implements MessageContract.View, TextView.OnEditorActionListener {
    @BindView(R.id.tv_search)
    TextView tv_search;
    @BindView(R.id.edit_search)
    EditText edit_search;
    @BindView(R.id.banner)
    CustBanner banner;
    Unbinder unbinder;
    @BindView(R.id.layout_course)
    NestedScrollView layout_course;
    @BindView(R.id.rv_search)
    RecyclerView rv_search;
    /**
     * Search mode sent as the request's type value. 1 asks for courses, shown with
     * MoreCourseAdapter; 2 asks for teachers, shown with HomeAllAdapter. The tv_class and
     * tv_teacher handlers set it.
     */
    int type_search = 1;
    @BindView(R.id.tv_class)
    TextView tv_class;
    @BindView(R.id.tv_teacher)
    TextView tv_teacher;
    @BindView(R.id.view_kecheng)
    View view_kecheng;
    @BindView(R.id.view_teacher)
    View view_teacher;
    @BindView(R.id.tv_tuijian)
    TextView tv_tuijian;
    @BindView(R.id.tv_guanzhu)
    TextView tv_guanzhu;
    @BindView(R.id.view_guanzhu)
    View view_guanzhu;
    @BindView(R.id.view_tuijian)
    View view_tuijian;
    @BindView(R.id.rv_guanzhu)
    RecyclerView rv_guanzhu;
    @BindView(R.id.rv_tuijian)
    RecyclerView rv_tuijian;
    MessageContract.Presenter presenter;
    CourseAttentionAdapter guanZhuAdapter;
    HomeAllTuijianAdapter tuijianAdapter;
    /**
     * Backing lists for the two tab adapters. The load callbacks clear and refill them in place,
     * and item clicks read ids from them by adapter position, so their order must match what the
     * adapters show.
     */
    List<CourseAttentionBean> lists_follow_course;
    List<HomeAllTuijianBean> lists_recommend_course;
    @BindView(R.id.layout_search)
    LinearLayout layout_search;
    @BindView(R.id.img_fenlei)
    ImageView img_fenlei;
    @BindView(R.id.tv_recommend_course_more)
    TextView tv_recommend_course_more;
    @BindView(R.id.btnLeft)
    ImageView btnLeft;
    /**
     * Entries from the last slideShow response, kept so that a click on banner index i finds the
     * same entry whose image was placed at index i.
     */
    List<HomeBannerBean> homeBannerBeanList = null;
    @BindView(R.id.iv_qiandao)
    ImageView iv_qiandao;

    @Override
    public View getLayout(LayoutInflater inflater) {
        View rootView = inflater.inflate(R.layout.fragment_message, null);
        // Binding comes first because findView and every handler it installs use the bound view
        // fields.
        unbinder = ButterKnife.bind(this, rootView);
        presenter = new MessagePresenter(context);
        presenter.attachView(this);
        // The lists are created before findView because the adapters there are built around them.
        lists_recommend_course = new ArrayList<>();
        lists_follow_course = new ArrayList<>();
        findView();
        // Runs after findView so that tuijianAdapter already exists when the response arrives.
        getTuijianKecheng();
        return rootView;
    }

    /**
     * Active tab: 1 means recommended, 2 means followed. The more link reads it to choose its
     * target screen.
     */
    int type = 1;

    /**
     * Requests recommended courses with the stored token and type 1. On success the list is
     * refilled in place and given to the adapter, then the grid is shown and the followed list
     * hidden. Nothing is swapped on any other outcome, so whichever list was visible stays.
     */
    private void getTuijianKecheng() {
        HttpParams httpParams = new HttpParams();
        httpParams.put("token", PreferencesUtils.getString(context, "token"));
        httpParams.put("type", 1);
        OkGoRequest.post("https://api.course-app.example//Api/Index/recommendCourse", context, httpParams, new JsonCallback<LazyResponse<List<HomeAllTuijianBean>>>() {
            @Override
            public void onSuccess(LazyResponse<List<HomeAllTuijianBean>> been, Call call, Response response) {
                super.onSuccess(been, call, response);
                // Clearing before addAll keeps one list instance, the one tuijianAdapter and the
                // item-click handler both read.
                lists_recommend_course.clear();
                lists_recommend_course.addAll(been.getData());
                tuijianAdapter.setNewData(lists_recommend_course);
                rv_guanzhu.setVisibility(View.GONE);
                rv_tuijian.setVisibility(View.VISIBLE);
            }
        });
    }

    /**
     * Same flow as getTuijianKecheng against the followed-courses endpoint. A success fills
     * lists_follow_course and makes rv_guanzhu the visible list.
     */
    private void getloveCourse() {
        HttpParams httpParams = new HttpParams();
        httpParams.put("token", PreferencesUtils.getString(context, "token"));
        httpParams.put("type", 1);
        OkGoRequest.post("https://api.course-app.example//Api/Member/loveCourse", context, httpParams, new JsonCallback<LazyResponse<List<CourseAttentionBean>>>() {
            @Override
            public void onSuccess(LazyResponse<List<CourseAttentionBean>> been, Call call, Response response) {
                super.onSuccess(been, call, response);
                lists_follow_course.clear();
                lists_follow_course.addAll(been.getData());
                guanZhuAdapter.setNewData(lists_follow_course);
                rv_guanzhu.setVisibility(View.VISIBLE);
                rv_tuijian.setVisibility(View.GONE);
            }
        });
    }


    @Override
    protected void processLogic() {
        // Each tab handler sets type before starting its load, so the more link follows the tab
        // last tapped even while that load is still running.
        tv_tuijian.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                type = 1;
                view_guanzhu.setVisibility(View.INVISIBLE);
                view_tuijian.setVisibility(View.VISIBLE);
                // The active tab label turns green and the other grey, and only the active tab's
                // underline view stays visible.
                tv_tuijian.setTextColor(Color.parseColor("#3ecc73"));
                tv_guanzhu.setTextColor(Color.parseColor("#666666"));
                getTuijianKecheng();
            }
        });
        tv_guanzhu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                type = 2;
                tv_guanzhu.setTextColor(Color.parseColor("#3ecc73"));
                tv_tuijian.setTextColor(Color.parseColor("#666666"));
                view_tuijian.setVisibility(View.INVISIBLE);
                view_guanzhu.setVisibility(View.VISIBLE);
                getloveCourse();
            }
        });
    }

    private void findView() {
        // Recommended courses show two per row, followed courses one per row.
        rv_tuijian.setLayoutManager(new GridLayoutManager(context, 2));
        rv_guanzhu.setLayoutManager(new LinearLayoutManager(context));
        // Replaces the list made in getLayout. tuijianAdapter below wraps this new instance, and
        // it is the same field that getTuijianKecheng later refills.
        lists_recommend_course = new ArrayList<>();
        guanZhuAdapter = new CourseAttentionAdapter(lists_follow_course);
        guanZhuAdapter.bindToRecyclerView(rv_guanzhu);
        tuijianAdapter = new HomeAllTuijianAdapter(lists_recommend_course);
        tuijianAdapter.bindToRecyclerView(rv_tuijian);
        tuijianAdapter.removeAllHeaderView();

        // Lets the keyboard's search action on edit_search reach onEditorAction.
        edit_search.setOnEditorActionListener(this);
        guanZhuAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Intent intent = new Intent(getActivity(), CourseDetailActivity.class);
                // The id comes from the list backing this adapter at the clicked position and is
                // passed to the detail screen under "id".
                intent.putExtra("id", lists_follow_course.get(position).getId());
                // If a CourseDetailActivity is already in the task, it is brought to the front
                // instead of a new one being stacked.
                intent.setFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
                startActivity(intent);
            }
        });

        tuijianAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Intent intent = new Intent(getActivity(), CourseDetailActivity.class);
                intent.putExtra("id", lists_recommend_course.get(position).getId());
                intent.setFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
                startActivity(intent);
            }
        });

        // Switching to teacher mode sends the search again at once with the current trimmed text,
        // so the results update without another keystroke. The keyword sent here may be empty.
        tv_teacher.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                type_search = 2;
                view_kecheng.setVisibility(View.INVISIBLE);
                view_teacher.setVisibility(View.VISIBLE);
                tv_teacher.setTextColor(Color.parseColor("#3ecc73"));
                tv_class.setTextColor(Color.parseColor("#666666"));
                HttpParams httpParams = new HttpParams();
                httpParams.put("token", PreferencesUtils.getString(context, "token"));
                httpParams.put("type", type_search);
                httpParams.put("keyword", edit_search.getText().toString().trim());
                OkGoRequest.post("https://api.course-app.example//Api/Course/search", context, httpParams, new JsonCallback<LazyResponse<List<TeacherBean>>>() {
                    @Override
                    public void onSuccess(LazyResponse<List<TeacherBean>> been, Call call, Response response) {
                        super.onSuccess(been, call, response);
                        if (been.getStatus() == 1) {
                            // Each response builds a new adapter and binds it to rv_search,
                            // replacing the adapter that held earlier results. A status other than
                            // 1 leaves the old results on screen.
                            HomeAllAdapter adapter = new HomeAllAdapter(been.getData());
                            rv_search.setLayoutManager(new LinearLayoutManager(MessageFragment.this.context));
                            adapter.bindToRecyclerView(rv_search);
                            // An empty list is still set so that old rows vanish, and the empty
                            // layout is shown in their place.
                            if (been.getData().size() == 0) {
                                adapter.setNewData(been.getData());
                                adapter.setEmptyView(R.layout.empty_layout);
                            } else {
                                adapter.setNewData(been.getData());
                            }
                        }
                    }
                });
            }
        });

        // Mirror of the teacher handler for course mode. It sets type_search to 1 and searches
        // again, and the results are shown with MoreCourseAdapter.
        tv_class.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                type_search = 1;
                view_kecheng.setVisibility(View.VISIBLE);
                view_teacher.setVisibility(View.INVISIBLE);
                tv_class.setTextColor(Color.parseColor("#3ecc73"));
                tv_teacher.setTextColor(Color.parseColor("#666666"));

                HttpParams httpParams = new HttpParams();
                httpParams.put("token", PreferencesUtils.getString(context, "token"));
                httpParams.put("type", type_search);
                httpParams.put("keyword", edit_search.getText().toString().trim());
                OkGoRequest.post("https://api.course-app.example//Api/Course/search", context, httpParams, new JsonCallback<LazyResponse<List<CourseBean>>>() {
                    @Override
                    public void onSuccess(LazyResponse<List<CourseBean>> been, Call call, Response response) {
                        super.onSuccess(been, call, response);
                        if (been.getStatus() == 1) {
                            MoreCourseAdapter adapter = new MoreCourseAdapter(been.getData());
                            rv_search.setLayoutManager(new LinearLayoutManager(MessageFragment.this.context));
                            adapter.bindToRecyclerView(rv_search);
                            if (been.getData().size() == 0) {
                                adapter.setNewData(been.getData());
                                adapter.setEmptyView(R.layout.empty_layout);
                            } else {
                                adapter.setNewData(been.getData());
                            }
                        }


                    }
                });

            }
        });
        tv_search.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Passes the trimmed text, so a blank field goes down onSearch's empty branch and
                // returns to the course view.
                onSearch(edit_search.getText().toString().trim());
            }
        });
        btnLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Returns from search results to the course view. The text in edit_search is left
                // as it was.
                btnLeft.setVisibility(View.GONE);
                img_fenlei.setVisibility(View.VISIBLE);
                layout_course.setVisibility(View.VISIBLE);
                layout_search.setVisibility(View.GONE);
            }
        });
        edit_search.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Fires on every edit, so each keystroke sends its own search request. The text is
                // passed untrimmed, and onSearch deals with whitespace.
                onSearch(editable.toString());
            }
        });
        HttpParams httpParams = new HttpParams();
        // Requests the banner entries for position 1. No token is sent with this request.
        httpParams.put("position", 1);
        OkGoRequest.post("https://api.course-app.example//Api/Index/slideShow", context, httpParams, new JsonCallback<LazyResponse<List<HomeBannerBean>>>() {
            @Override
            public void onSuccess(LazyResponse<List<HomeBannerBean>> been, Call call, Response response) {
                super.onSuccess(been, call, response);
                homeBannerBeanList = been.getData();
                List<String> list_image = new ArrayList<>();
                // Image URLs are added in response order, so banner index i matches
                // homeBannerBeanList index i in the click handler.
                for (int i = 0; i < been.getData().size(); i++) {
                    list_image.add(been.getData().get(i).getImg());
                }
                banner.setImages(list_image);
                banner.setImageLoader(new GlideImageLoader());
                banner.setOnBannerListener(new OnBannerListener() {
                    @Override
                    public void OnBannerClick(int position) {
                        Intent intent = null;
                        // Banner type picks the target. 0 opens the entry's own URL in a web view,
                        // 1 opens a web page built from table_id, 2 opens course detail and 3
                        // opens activity detail, both with table_id.
                        if (homeBannerBeanList.get(position).getType() == 0) {
                            intent = new Intent(getActivity(), WebView2Activity.class);
                            intent.putExtra("url", homeBannerBeanList.get(position).getUrl());
                        } else if (homeBannerBeanList.get(position).getType() == 1) {
                            intent = new Intent(getActivity(), WebView2Activity.class);
                            intent.putExtra("url", "http://api.course-app.example/Api/Index/pushDetail/id/" + homeBannerBeanList.get(position).getTable_id());
                        } else if (homeBannerBeanList.get(position).getType() == 2) {
                            intent = new Intent(getActivity(), CourseDetailActivity.class);
                            intent.putExtra("id", homeBannerBeanList.get(position).getTable_id());
                            intent.setFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
                        } else if (homeBannerBeanList.get(position).getType() == 3) {
                            intent = new Intent(getActivity(), ActivityDetailsActivity.class);
                            intent.putExtra("activity_id", homeBannerBeanList.get(position).getTable_id());
                        }
                        // Any other type leaves intent null, so the click does nothing.
                        if (intent != null) {
                            startActivity(intent);
                        }
                    }
                });
                // Called after images, loader and listener are set, so the banner starts with
                // everything it needs.
                banner.start();
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                super.onError(call, response, e);
            }
        });
        tv_recommend_course_more.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent;
                // On the recommended tab this opens the full course list; otherwise it opens the
                // attention screen with type 1.
                if (type == 1) {
                    intent = new Intent(getActivity(), MoreCourseActivity.class);
                } else {
                    intent = new Intent(getActivity(), MyAttentionActivity.class);
                    intent.putExtra("type", 1);
                }
                startActivity(intent);
            }
        });
        img_fenlei.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(getActivity(), ClassifyActivity.class);
                // The classify screen is opened with type 4.
                intent.putExtra("type", 4);
                startActivity(intent);
            }
        });
        iv_qiandao.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Logged-out users are sent to the login screen instead of signing in.
                if (UIHelper.isLogin(getActivity())) {
                    HttpParams httpParams = new HttpParams();
                    httpParams.put("token", PreferencesUtils.getString(getActivity(), "token"));
                    // Sends the stored token to the sign endpoint.
                    OkGoRequest.post("https://api.course-app.example/Api/Member/sign", getActivity(), httpParams, new JsonCallback<LazyResponse<String>>(getActivity(), true) {
                        @Override
                        public void onSuccess(LazyResponse<String> lazyResponse, Call call, Response response) {
                            super.onSuccess(lazyResponse, call, response);
                            // The string returned by the sign request is handed to SignActivity
                            // under "data".
                            Intent intent = new Intent(getActivity(), SignActivity.class);
                            intent.putExtra("data", lazyResponse.getData());
                            startActivity(intent);
                        }

                        @Override
                        public void onError(Call call, Response response, Exception e) {
                            super.onError(call, response, e);

                        }
                    });
                } else {
                    UIHelper.showLoginActivity(getActivity());
                }
            }
        });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void onNetError() {

    }

    @Override
    public void onEmpty() {

    }

    /**
     * Switches between the course view and search results, driven by the typed key. An empty key
     * restores the course view and hides the keyboard. A non-empty key is checked again against
     * the trimmed field text, and only non-blank text shows the search layout and sends a request
     * for the current type_search.
     */
    private void onSearch(String key) {
        try {
            if (TextUtils.isEmpty(key)) {
                btnLeft.setVisibility(View.GONE);
                img_fenlei.setVisibility(View.VISIBLE);
                layout_course.setVisibility(View.VISIBLE);
                layout_search.setVisibility(View.GONE);
                InputMethodManager imm = (InputMethodManager) edit_search.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                // The keyboard is hidden only in this branch, that is, when the key is fully
                // empty.
                imm.hideSoftInputFromWindow(getActivity().getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
            } else {
                // Catches whitespace-only text. For example, typing a single space gives key " ",
                // which passes the first check, but the trimmed field is "", so the course view
                // returns while the keyboard stays open.
                if (TextUtils.isEmpty(edit_search.getText().toString().trim())) {
                    btnLeft.setVisibility(View.GONE);
                    img_fenlei.setVisibility(View.VISIBLE);
                    layout_course.setVisibility(View.VISIBLE);
                    layout_search.setVisibility(View.GONE);
                } else {
                    layout_course.setVisibility(View.GONE);
                    layout_search.setVisibility(View.VISIBLE);
                    btnLeft.setVisibility(View.VISIBLE);
                    img_fenlei.setVisibility(View.GONE);

                    // The keyword is read from the field and trimmed, not taken from key, so "
                    // java " is sent as "java".
                    HttpParams httpParams = new HttpParams();
                    httpParams.put("token", PreferencesUtils.getString(context, "token"));
                    httpParams.put("type", type_search);
                    httpParams.put("keyword", edit_search.getText().toString().trim());
                    // type_search decides both the bean type the response is parsed into and which
                    // adapter shows it. 1 gives courses, any other value gives teachers.
                    if (type_search == 1) {
                        OkGoRequest.post("https://api.course-app.example//Api/Course/search", context, httpParams, new JsonCallback<LazyResponse<List<CourseBean>>>() {
                            @Override
                            public void onSuccess(LazyResponse<List<CourseBean>> been, Call call, Response response) {
                                super.onSuccess(been, call, response);
                                if (been.getStatus() == 1) {
                                    MoreCourseAdapter adapter = new MoreCourseAdapter(been.getData());
                                    rv_search.setLayoutManager(new LinearLayoutManager(MessageFragment.this.context));
                                    adapter.bindToRecyclerView(rv_search);
                                    if (been.getData().size() == 0) {
                                        adapter.setNewData(been.getData());
                                        adapter.setEmptyView(R.layout.empty_layout);
                                    } else {
                                        adapter.setNewData(been.getData());
                                    }
                                }


                            }
                        });
                    } else {
                        OkGoRequest.post("https://api.course-app.example//Api/Course/search", context, httpParams, new JsonCallback<LazyResponse<List<TeacherBean>>>() {
                            @Override
                            public void onSuccess(LazyResponse<List<TeacherBean>> been, Call call, Response response) {
                                super.onSuccess(been, call, response);
                                if (been.getStatus() == 1) {
                                    HomeAllAdapter adapter = new HomeAllAdapter(been.getData());
                                    rv_search.setLayoutManager(new LinearLayoutManager(MessageFragment.this.context));
                                    adapter.bindToRecyclerView(rv_search);
                                    if (been.getData().size() == 0) {
                                        adapter.setNewData(been.getData());
                                        adapter.setEmptyView(R.layout.empty_layout);
                                    } else {
                                        adapter.setNewData(been.getData());
                                    }
                                }
                            }
                        });
                    }

                }
            }
        } catch (Exception e) {
            // Any exception thrown above is printed and swallowed, so the views keep whatever
            // state they had reached.
            e.printStackTrace();
        }
    }

    /**
     * Handles only the keyboard's search action. It hides the keyboard, then either restores the
     * course view for blank text or shows search results for the trimmed text, using the same
     * request and adapter choice as onSearch.
     */
    @Override
    public boolean onEditorAction(TextView textView, int actionId, KeyEvent keyEvent) {
        boolean isHandled = false;
        if (actionId == EditorInfo.IME_ACTION_SEARCH) {
            InputMethodManager imm = (InputMethodManager) edit_search.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
            // The keyboard is hidden before the text is checked, so it closes whether or not a
            // search is sent.
            imm.hideSoftInputFromWindow(getActivity().getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
            if (TextUtils.isEmpty(edit_search.getText().toString().trim())) {
                btnLeft.setVisibility(View.GONE);
                img_fenlei.setVisibility(View.VISIBLE);
                layout_course.setVisibility(View.VISIBLE);
                layout_search.setVisibility(View.GONE);
            } else {
                layout_course.setVisibility(View.GONE);
                layout_search.setVisibility(View.VISIBLE);
                btnLeft.setVisibility(View.VISIBLE);
                img_fenlei.setVisibility(View.GONE);

                HttpParams httpParams = new HttpParams();
                httpParams.put("token", PreferencesUtils.getString(context, "token"));
                httpParams.put("type", type_search);
                httpParams.put("keyword", edit_search.getText().toString().trim());
                if (type_search == 1) {
                    OkGoRequest.post("https://api.course-app.example//Api/Course/search", context, httpParams, new JsonCallback<LazyResponse<List<CourseBean>>>() {
                        @Override
                        public void onSuccess(LazyResponse<List<CourseBean>> been, Call call, Response response) {
                            super.onSuccess(been, call, response);
                            if (been.getStatus() == 1) {
                                MoreCourseAdapter adapter = new MoreCourseAdapter(been.getData());
                                rv_search.setLayoutManager(new LinearLayoutManager(MessageFragment.this.context));
                                adapter.bindToRecyclerView(rv_search);
                                if (been.getData().size() == 0) {
                                    adapter.setNewData(been.getData());
                                    adapter.setEmptyView(R.layout.empty_layout);
                                } else {
                                    adapter.setNewData(been.getData());
                                }
                            }


                        }
                    });
                } else {
                    OkGoRequest.post("https://api.course-app.example//Api/Course/search", context, httpParams, new JsonCallback<LazyResponse<List<TeacherBean>>>() {
                        @Override
                        public void onSuccess(LazyResponse<List<TeacherBean>> been, Call call, Response response) {
                            super.onSuccess(been, call, response);
                            if (been.getStatus() == 1) {
                                HomeAllAdapter adapter = new HomeAllAdapter(been.getData());
                                rv_search.setLayoutManager(new LinearLayoutManager(MessageFragment.this.context));
                                adapter.bindToRecyclerView(rv_search);
                                if (been.getData().size() == 0) {
                                    adapter.setNewData(been.getData());
                                    adapter.setEmptyView(R.layout.empty_layout);
                                } else {
                                    adapter.setNewData(been.getData());
                                }
                            }
                        }
                    });
                }
            }
            // Returning true marks the search action as consumed; any other action returns false
            // and is left to the system.
            isHandled = true;
        }
        return isHandled;
    }
}
