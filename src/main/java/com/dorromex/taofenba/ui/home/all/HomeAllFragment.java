/*
 * Runs the home tab: a pull-to-refresh list of teachers whose header holds a banner, shortcut
 * entries, a sign-in action and a strip of recommended or followed courses, plus a search panel
 * that takes the list's place while a keyword is entered. getLayout binds the views, attaches the
 * presenter, builds the main adapter and then the header, and loads the recommended courses;
 * processLogic wires the remaining clicks, the refresh handler and paging. Each refresh resets the
 * page counter and asks the presenter for teachers, which come back through showData, while the
 * header's courses and banner are fetched directly over HTTP. Two int fields steer the screen:
 * type_search picks course or teacher search, and buttom_type picks recommended or followed
 * content for the strip, the paged list and the "more" link.
 */
package com.dorromex.taofenba.ui.home.all;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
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
import com.dorromex.taofenba.ui.home.exam.SelectRoleActivity;
import com.dorromex.taofenba.ui.home.huodong.HuoDongActivity;
import com.dorromex.taofenba.ui.home.huodong.activitydetails.ActivityDetailsActivity;
import com.dorromex.taofenba.ui.home.library.LibraryActivity;
import com.dorromex.taofenba.ui.home.morecourse.CourseBean;
import com.dorromex.taofenba.ui.home.morecourse.MoreCourseAdapter;
import com.dorromex.taofenba.ui.home.news.NewsActivity;
import com.dorromex.taofenba.ui.home.recommend.RecommendActivity;
import com.dorromex.taofenba.ui.home.zixun.ZiXunActivity;
import com.dorromex.taofenba.ui.me.myattention.MyAttentionActivity;
import com.dorromex.taofenba.ui.message.coursedetail.CourseDetailActivity;
import com.dorromex.taofenba.ui.message.teacher.TeacherIntroductionActivity;
import com.dorromex.taofenba.util.PreferencesUtils;
import com.dorromex.taofenba.util.UIHelper;
import com.dorromex.taofenba.widget.PtrLayout;
import com.lzy.okgo.model.HttpParams;
import com.youth.banner.listener.OnBannerListener;

import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

/**
 * Acts as the presenter's view, receiving teacher pages in showData and failures in onNetError,
 * and as the search field's editor-action listener, so the keyboard's search key runs a query.
 */
public class HomeAllFragment extends BaseFragment implements HomeAllContract.View, TextView.OnEditorActionListener {

    /**
     * Main list; the header view is added to its adapter, so the banner and course strip scroll
     * together with the teacher rows.
     */
    @BindView(R.id.rv)
    RecyclerView rv;
    Unbinder unbinder;
    /**
     * Pull-to-refresh wrapper around rv. Its visibility, together with btnLeft and imgNews,
     * decides whether the home list or the search results are on screen.
     */
    @BindView(R.id.ptr)
    PtrLayout ptr;
    /**
     * Created and attached in getLayout and detached in onDestroyView; it delivers teacher pages
     * to showData.
     */
    HomeAllContract.Presenter presenter;
    /**
     * Adapter for the teacher rows in rv; it wraps the lists field, which showData mutates and
     * then hands back through setNewData.
     */
    HomeAllAdapter adapter;
    @BindView(R.id.iv_qiandao)
    ImageView iv_qiandao;
    @BindView(R.id.tv_search)
    TextView tv_search;
    @BindView(R.id.edit_search)
    EditText edit_search;
    @BindView(R.id.btnLeft)
    ImageView btnLeft;
    /**
     * Search results list; every successful search response binds a brand-new adapter to it,
     * replacing whatever the previous search showed.
     */
    @BindView(R.id.rv_search)
    RecyclerView rv_search;
    /**
     * Page number for the teacher list. Refresh sets it to 1, load-more raises it, and showData
     * clears the old rows only while it is 1.
     */
    private int p = 1;
    LinearLayout layout_book, layout_zixun;
    @BindView(R.id.img_news)
    ImageView imgNews;
    /**
     * Banner found in the header layout; it is filled only when the slide-show request succeeds.
     */
    CustBanner banner;
    LinearLayout layout_exam;
    HomeAllGuanZhuAdapter guanZhuAdapter;
    HomeAllTuijianAdapter tuijianAdapter;
    TextView tv_guanzhu_course_more, tv_recommend_course_more, tv_more_teacher, tv_buttom_type;
    /**
     * Recommended-course data. It is created in addHeadView and refilled in place, so
     * tuijianAdapter and its click handler keep reading the same object.
     */
    List<HomeAllTuijianBean> lists_recommend_course;
    /**
     * Teacher rows shown by adapter; created in getLayout before the adapter that wraps it.
     */
    List<TeacherBean> lists;
    /**
     * Followed-course data; it must exist before addHeadView hands it to guanZhuAdapter.
     */
    List<CourseBean> lists_follow_course;

    LinearLayout layout_guanzhu, layout_tuijian, layout_huodong, layout_sign;
    View view_guanzhu, view_tuijian;
    /**
     * Banner entries kept from the last response so a banner click can look up the entry by its
     * position.
     */
    List<HomeBannerBean> homeBannerBeanList;
    @BindView(R.id.tv_class)
    TextView tv_class;
    @BindView(R.id.tv_teacher)
    TextView tv_teacher;
    TextView tv_guanzhu;
    TextView tv_tuijian;
    RecyclerView rv_guanzhu, rv_tuijian;
    /**
     * Row count after the last non-empty page, compared against p * 10 to decide whether another
     * page may exist.
     */
    int mCurrentCounter = 0;
    @BindView(R.id.view_kecheng)
    View view_kecheng;
    @BindView(R.id.view_teacher)
    View view_teacher;
    /**
     * Search mode: 1 searches courses, and any other value searches teachers. The tab clicks set
     * it to 1 or 2.
     */
    int type_search = 1;
    /**
     * Strip mode: 1 for recommended and 2 for followed. It is passed to presenter.lists and picks
     * which course loader and which "more" screen are used.
     */
    int buttom_type = 1;
    /**
     * Header inflated in addHeadView; it owns every view looked up there by findViewById.
     */
    View headerView;

    @Override
    public View getLayout(LayoutInflater inflater) {
        // Inflated with no parent; the fragment base class decides where the returned root view
        // goes.
        View rootView = inflater.inflate(R.layout.fragment_home_all, null);
        // Binding must come first, since rv, edit_search and the other @BindView fields are used
        // below. The header's views are not covered by it; they are looked up by hand in
        // addHeadView.
        unbinder = ButterKnife.bind(this, rootView);
        // The presenter gets the view attached before any refresh can call back into showData.
        presenter = new HomeAllPresenter(context);
        presenter.attachView(this);
        // Both lists are created before the adapters that wrap them; lists_follow_course is used
        // by addHeadView for guanZhuAdapter.
        lists = new ArrayList<>();
        lists_follow_course = new ArrayList<>();
        rv.setLayoutManager(new LinearLayoutManager(context));
        adapter = new HomeAllAdapter(lists);
        // Binding the adapter to rv is what later lets setEmptyView, load-more and headers work
        // against this RecyclerView.
        adapter.bindToRecyclerView(rv);
        // Load-more fires when the last row is within one item of coming on screen.
        adapter.setAutoLoadMoreSize(1);
        // Load-more is switched off while the rows do not fill the screen, so a short first page
        // does not immediately ask for page 2.
        adapter.disableLoadMoreIfNotFullPage(rv);
        // Must run after the adapter exists, because the header is attached to it.
        addHeadView();
        // Must run after addHeadView, which creates lists_recommend_course and tuijianAdapter that
        // the response handler fills.
        getTuijianKecheng();

        return rootView;
    }

    /**
     * 推荐老师推荐课程
     */
    private void getTuijianKecheng() {
        // Posts the stored token with type 1 and, on success, refills the recommended-course
        // strip. The refresh handler and the recommended tab also call it.
        HttpParams httpParams = new HttpParams();
        httpParams.put("token", PreferencesUtils.getString(context, "token"));
        httpParams.put("type", 1);
        OkGoRequest.post("https://api.example//Api/Index/recommendCourse", context, httpParams, new JsonCallback<LazyResponse<List<HomeAllTuijianBean>>>() {
            @Override
            public void onSuccess(LazyResponse<List<HomeAllTuijianBean>> been, Call call, Response response) {
                super.onSuccess(been, call, response);
                // The list is cleared and refilled in place rather than replaced, because the item
                // click handler reads lists_recommend_course by position and must see the same
                // rows the adapter shows.
                lists_recommend_course.clear();
                lists_recommend_course.addAll(been.getData());
                tuijianAdapter.setNewData(lists_recommend_course);
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                // Failures only reach the base callback; the strip keeps its previous rows.
                super.onError(call, response, e);
            }
        });
    }

    /**
     * 获取关注老师课程
     */
    private void getloveCourse() {
        // Fetches the followed teachers' courses with the stored token and type 1. It runs when
        // the followed tab is chosen or a refresh happens while buttom_type is 2.
        HttpParams httpParams = new HttpParams();
        httpParams.put("token", PreferencesUtils.getString(context, "token"));
        httpParams.put("type", 1);
        OkGoRequest.post("https://api.example//Api/Member/loveCourse", context, httpParams, new JsonCallback<LazyResponse<List<CourseBean>>>() {
            @Override
            public void onSuccess(LazyResponse<List<CourseBean>> been, Call call, Response response) {
                super.onSuccess(been, call, response);
                // Refilled in place for the same reason as the recommended list: guanZhuAdapter
                // and its click handler share this object.
                lists_follow_course.clear();
                lists_follow_course.addAll(been.getData());
                guanZhuAdapter.setNewData(lists_follow_course);
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                super.onError(call, response, e);
            }
        });
    }

    /**
     * Builds the list header, creates the course-strip adapters, attaches the header to the main
     * adapter, and wires the search field, search tabs, shortcut entries and banner. It relies on
     * adapter and lists_follow_course already existing.
     */
    private void addHeadView() {
        // Inflated without a parent; the header is sized when the main adapter places it.
        headerView = ((LayoutInflater) getActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.home_top, null);
        layout_exam = (LinearLayout) headerView.findViewById(R.id.layout_exam);
        layout_book = (LinearLayout) headerView.findViewById(R.id.layout_book);
        layout_huodong = (LinearLayout) headerView.findViewById(R.id.layout_huodong);
        layout_zixun = (LinearLayout) headerView.findViewById(R.id.layout_zixun);
        tv_guanzhu_course_more = (TextView) headerView.findViewById(R.id.tv_guanzhu_course_more);
        tv_recommend_course_more = (TextView) headerView.findViewById(R.id.tv_recommend_course_more);
        tv_guanzhu = (TextView) headerView.findViewById(R.id.tv_guanzhu);
        tv_tuijian = (TextView) headerView.findViewById(R.id.tv_tuijian);
        banner = (CustBanner) headerView.findViewById(R.id.banner);
        layout_sign = (LinearLayout) headerView.findViewById(R.id.layout_sign);
        view_guanzhu = headerView.findViewById(R.id.view_guanzhu);
        view_tuijian = headerView.findViewById(R.id.view_tuijian);
        tv_more_teacher = (TextView) headerView.findViewById(R.id.tv_more_teacher);
        layout_tuijian = (LinearLayout) headerView.findViewById(R.id.layout_tuijian);
        layout_guanzhu = (LinearLayout) headerView.findViewById(R.id.layout_guanzhu);
        rv_tuijian = (RecyclerView) headerView.findViewById(R.id.rv_tuijian);
        tv_buttom_type = (TextView) headerView.findViewById(R.id.tv_buttom_type);
        rv_guanzhu = (RecyclerView) headerView.findViewById(R.id.rv_guanzhu);
        // Recommended courses are laid out two per row, while followed courses use a single
        // column.
        rv_tuijian.setLayoutManager(new GridLayoutManager(context, 2));
        rv_guanzhu.setLayoutManager(new LinearLayoutManager(context));
        lists_recommend_course = new ArrayList<>();
        guanZhuAdapter = new HomeAllGuanZhuAdapter(lists_follow_course);
        guanZhuAdapter.bindToRecyclerView(rv_guanzhu);
        tuijianAdapter = new HomeAllTuijianAdapter(lists_recommend_course);
        tuijianAdapter.bindToRecyclerView(rv_tuijian);
        // Existing headers are cleared before adding, so running this again leaves a single header
        // rather than stacking copies.
        adapter.removeAllHeaderView();
        adapter.addHeaderView(headerView);
        // Routes the keyboard's action key to onEditorAction in this class.
        edit_search.setOnEditorActionListener(this);
        // 签到

        iv_qiandao.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Signing in needs a logged-in user; otherwise the login screen opens and no
                // request is sent. The same flow is wired to layout_sign in processLogic.
                if (UIHelper.isLogin(getActivity())) {
                    HttpParams httpParams = new HttpParams();
                    httpParams.put("token", PreferencesUtils.getString(getActivity(), "token"));
                    // Sends only the token; on success the returned string travels to SignActivity
                    // under the "data" extra.
                    OkGoRequest.post("https://api.example/Api/Member/sign", getActivity(), httpParams, new JsonCallback<LazyResponse<String>>(getActivity(), true) {
                        @Override
                        public void onSuccess(LazyResponse<String> voidLazyResponse, Call call, Response response) {
                            super.onSuccess(voidLazyResponse, call, response);
                            Intent intent = new Intent(getActivity(), SignActivity.class);
                            intent.putExtra("data", voidLazyResponse.getData());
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
        // 推荐课程 item 点击事件
        tuijianAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Intent intent = new Intent(getActivity(), CourseDetailActivity.class);
                // The position indexes lists_recommend_course, the same object the adapter
                // displays, so the id matches the tapped card.
                intent.putExtra("id", lists_recommend_course.get(position).getId());
                // If a course detail screen is already in the task it is brought forward instead
                // of stacking a new copy.
                intent.setFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
                startActivity(intent);
            }
        });
        // 关注课程 item 点击事件
        guanZhuAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Intent intent = new Intent(getActivity(), CourseDetailActivity.class);
                // The position is looked up in lists_follow_course, which guanZhuAdapter shares.
                intent.putExtra("id", lists_follow_course.get(position).getId());
                intent.setFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
                startActivity(intent);
            }
        });
        // 资讯
        layout_zixun.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getActivity(), ZiXunActivity.class);
                startActivity(intent);
            }
        });
        // 图书
        layout_book.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getActivity(), LibraryActivity.class);
                startActivity(intent);
            }
        });
        // 推荐课程 更多
        tv_recommend_course_more.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getActivity(), RecommendActivity.class);
                // The course "more" link passes type 1 to RecommendActivity; the teacher "more"
                // link in processLogic passes 2.
                intent.putExtra("type", 1);
                startActivity(intent);
            }
        });
        // 老师
        tv_teacher.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Switching to teacher mode searches right away with the current trimmed keyword,
                // even if it is blank. It does not change which panel is visible, so results land
                // in rv_search whether or not it is shown.
                type_search = 2;
                view_kecheng.setVisibility(View.INVISIBLE);
                view_teacher.setVisibility(View.VISIBLE);
                tv_teacher.setTextColor(Color.parseColor("#3ecc73"));
                tv_class.setTextColor(Color.parseColor("#666666"));
                HttpParams httpParams = new HttpParams();
                httpParams.put("token", PreferencesUtils.getString(context, "token"));
                httpParams.put("type", type_search);
                httpParams.put("keyword", edit_search.getText().toString().trim());
                // Same search endpoint as course mode; only the type parameter differs, and the
                // response is parsed as teachers.
                OkGoRequest.post("https://api.example//Api/Course/search", context, httpParams, new JsonCallback<LazyResponse<List<TeacherBean>>>() {
                    @Override
                    public void onSuccess(LazyResponse<List<TeacherBean>> been, Call call, Response response) {
                        super.onSuccess(been, call, response);
                        // Only status 1 updates the panel; any other status leaves the earlier
                        // results in place.
                        if (been.getStatus() == 1) {
                            // A fresh adapter is made and bound for every response, so no listener
                            // or empty view carries over from an earlier search.
                            final HomeAllAdapter adapter = new HomeAllAdapter(been.getData());
                            rv_search.setLayoutManager(new LinearLayoutManager(context));
                            adapter.bindToRecyclerView(rv_search);
                            // With zero rows the empty layout is shown and no click listener is
                            // set.
                            if (been.getData().size() == 0) {
                                adapter.setNewData(been.getData());
                                adapter.setEmptyView(R.layout.empty_layout);
                            } else {
                                adapter.setNewData(been.getData());
                                adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                                    @Override
                                    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                                        Intent intent = new Intent(getActivity(), TeacherIntroductionActivity.class);
                                        // Reads from this response's own list, so a tap opens the
                                        // teacher from the results currently bound.
                                        intent.putExtra("teacher_id", been.getData().get(position).getId());
                                        startActivity(intent);
                                    }
                                });
                            }
                        }
                    }

                });
            }
        });
        tv_class.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Course mode mirrors the teacher tab: it sets type 1, moves the underline and tab
                // colors, and searches at once with the current keyword.
                type_search = 1;
                view_kecheng.setVisibility(View.VISIBLE);
                view_teacher.setVisibility(View.INVISIBLE);
                tv_class.setTextColor(Color.parseColor("#3ecc73"));
                tv_teacher.setTextColor(Color.parseColor("#666666"));
                HttpParams httpParams = new HttpParams();
                httpParams.put("token", PreferencesUtils.getString(context, "token"));
                httpParams.put("type", type_search);
                httpParams.put("keyword", edit_search.getText().toString().trim());
                OkGoRequest.post("https://api.example//Api/Course/search", context, httpParams, new JsonCallback<LazyResponse<List<CourseBean>>>() {
                    @Override
                    public void onSuccess(LazyResponse<List<CourseBean>> been, Call call, Response response) {
                        super.onSuccess(been, call, response);
                        if (been.getStatus() == 1) {
                            // Course results reuse MoreCourseAdapter, so the rows look like the
                            // course list screens.
                            final MoreCourseAdapter adapter = new MoreCourseAdapter(been.getData());
                            rv_search.setLayoutManager(new LinearLayoutManager(context));
                            adapter.bindToRecyclerView(rv_search);
                            if (been.getData().size() == 0) {
                                adapter.setNewData(been.getData());
                                adapter.setEmptyView(R.layout.empty_layout);
                            } else {
                                adapter.setNewData(been.getData());
                                adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                                    @Override
                                    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                                        Intent intent = new Intent(getActivity(), CourseDetailActivity.class);
                                        intent.putExtra("id", been.getData().get(position).getId());
                                        intent.setFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
                                        startActivity(intent);
                                    }
                                });
                            }
                        }
                    }

                });
            }
        });
        tv_search.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The search button trims the text first, so input made only of spaces goes down
                // the empty-text path in onSearch.
                onSearch(edit_search.getText().toString().trim());
            }
        });
        edit_search.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Runs on every edit with the untrimmed text, so each keystroke sends a new search
                // request. Clearing the field returns to the home list and hides the keyboard.
                onSearch(s.toString());
            }
        });


        // Loads the banner slides with no parameters; on failure the banner is left unconfigured.
        OkGoRequest.post("https://api.example//Api/Index/slideShow", context, new HttpParams(), new JsonCallback<LazyResponse<List<HomeBannerBean>>>() {
            @Override
            public void onSuccess(LazyResponse<List<HomeBannerBean>> been, Call call, Response response) {
                super.onSuccess(been, call, response);
                // The entries are stored so the click listener can index them with the same
                // positions as the images.
                homeBannerBeanList = been.getData();
                List<String> list_image = new ArrayList<>();
                // Image URLs are collected in response order, keeping banner position i paired
                // with entry i.
                for (int i = 0; i < been.getData().size(); i++) {
                    list_image.add(been.getData().get(i).getImg());
                }
                banner.setImages(list_image);
                // The image loader is set before start, which is what renders the slides.
                banner.setImageLoader(new GlideImageLoader());
                banner.setOnBannerListener(new OnBannerListener() {
                    @Override
                    public void OnBannerClick(int position) {
                        Intent intent = null;
                        // Type 0 opens the entry's own url in a web view; type 1 opens a detail
                        // page built from table_id in a web view; type 2 opens the course with id
                        // table_id; type 3 opens the activity with that id. Any other type leaves
                        // intent null.
                        if (homeBannerBeanList.get(position).getType() == 0) {
                            intent = new Intent(getActivity(), WebView2Activity.class);
                            intent.putExtra("url", homeBannerBeanList.get(position).getUrl());
                        } else if (homeBannerBeanList.get(position).getType() == 1) {
                            intent = new Intent(getActivity(), WebView2Activity.class);
                            intent.putExtra("url", "http://api.example/Api/Index/pushDetail/id/" + homeBannerBeanList.get(position).getTable_id());
                        } else if (homeBannerBeanList.get(position).getType() == 2) {
                            intent = new Intent(getActivity(), CourseDetailActivity.class);
                            intent.putExtra("id", homeBannerBeanList.get(position).getTable_id());
                            intent.setFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
                        } else if (homeBannerBeanList.get(position).getType() == 3) {
                            intent = new Intent(getActivity(), ActivityDetailsActivity.class);
                            intent.putExtra("activity_id", homeBannerBeanList.get(position).getTable_id());
                        }
                        // Types outside 0 to 3 leave intent null, and the click does nothing.
                        if (intent != null) {
                            startActivity(intent);
                        }
                    }
                });
                // Starts the banner only after images, loader and listener are all set.
                banner.start();
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                super.onError(call, response, e);
            }
        });

    }

    /**
     * 处理搜索
     */
    private void onSearch(String s) {
        // Empty input returns to the home list, shows the news icon, hides the back arrow and
        // closes the keyboard.
        if (TextUtils.isEmpty(s.toString())) {
            ptr.setVisibility(View.VISIBLE);
            btnLeft.setVisibility(View.GONE);
            imgNews.setVisibility(View.VISIBLE);
            InputMethodManager imm = (InputMethodManager) edit_search.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(edit_search.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        } else {
            // The field is checked again after trimming. For example, typing a single space gives
            // s = " ", which is not empty, but the trimmed field is "", so the home list comes
            // back with the keyboard left open.
            if (TextUtils.isEmpty(edit_search.getText().toString().trim())) {
                ptr.setVisibility(View.VISIBLE);
                btnLeft.setVisibility(View.GONE);
                imgNews.setVisibility(View.VISIBLE);
            } else {
                // Non-blank input hides the refresh list and shows the back arrow, switching the
                // screen to search results.
                btnLeft.setVisibility(View.VISIBLE);
                imgNews.setVisibility(View.GONE);
                ptr.setVisibility(View.GONE);
                HttpParams httpParams = new HttpParams();
                httpParams.put("token", PreferencesUtils.getString(context, "token"));
                httpParams.put("type", type_search);
                // The keyword is re-read and trimmed from the field rather than taken from s, so
                // afterTextChanged and the search button send the same value.
                httpParams.put("keyword", edit_search.getText().toString().trim());
                // type_search 1 searches courses; any other value takes the teacher branch.
                if (type_search == 1) {
                    OkGoRequest.post("https://api.example//Api/Course/search", context, httpParams, new JsonCallback<LazyResponse<List<CourseBean>>>() {
                        @Override
                        public void onSuccess(LazyResponse<List<CourseBean>> been, Call call, Response response) {
                            super.onSuccess(been, call, response);
                            // Only status 1 rebinds rv_search; otherwise the previous results
                            // stay.
                            if (been.getStatus() == 1) {
                                final MoreCourseAdapter adapter = new MoreCourseAdapter(been.getData());
                                rv_search.setLayoutManager(new LinearLayoutManager(context));
                                adapter.bindToRecyclerView(rv_search);
                                if (been.getData().size() == 0) {
                                    adapter.setNewData(been.getData());
                                    adapter.setEmptyView(R.layout.empty_layout);
                                } else {
                                    adapter.setNewData(been.getData());
                                    adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                                        @Override
                                        public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                                            Intent intent = new Intent(getActivity(), CourseDetailActivity.class);
                                            intent.putExtra("id", been.getData().get(position).getId());
                                            intent.setFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
                                            startActivity(intent);
                                        }
                                    });
                                }
                            }
                        }

                    });
                } else {
                    OkGoRequest.post("https://api.example//Api/Course/search", context, httpParams, new JsonCallback<LazyResponse<List<TeacherBean>>>() {
                        @Override
                        public void onSuccess(LazyResponse<List<TeacherBean>> been, Call call, Response response) {
                            super.onSuccess(been, call, response);
                            if (been.getStatus() == 1) {
                                // Teacher results reuse HomeAllAdapter, the same row type as the
                                // main list, but in a separate instance.
                                final HomeAllAdapter adapter = new HomeAllAdapter(been.getData());
                                rv_search.setLayoutManager(new LinearLayoutManager(context));
                                adapter.bindToRecyclerView(rv_search);
                                if (been.getData().size() == 0) {
                                    adapter.setNewData(been.getData());
                                    adapter.setEmptyView(R.layout.empty_layout);
                                } else {
                                    adapter.setNewData(been.getData());
                                    adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                                        @Override
                                        public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                                            Intent intent = new Intent(getActivity(), TeacherIntroductionActivity.class);
                                            intent.putExtra("teacher_id", been.getData().get(position).getId());
                                            startActivity(intent);
                                        }
                                    });
                                }
                            }
                        }

                    });
                }
            }
        }
    }

    /**
     * Handles only the keyboard's search action. It hides the keyboard, then either restores the
     * home list for blank input or runs the current mode's search just as onSearch does.
     */
    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        switch (actionId) {
            case EditorInfo.IME_ACTION_SEARCH:
                InputMethodManager imm = (InputMethodManager) edit_search.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                // The keyboard is closed using the window token of whichever view currently has
                // focus in the activity.
                imm.hideSoftInputFromWindow(getActivity().getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
                // Input made only of spaces counts as blank and restores the home list instead of
                // searching.
                if (TextUtils.isEmpty(edit_search.getText().toString().trim())) {
                    ptr.setVisibility(View.VISIBLE);
                    btnLeft.setVisibility(View.GONE);
                    imgNews.setVisibility(View.VISIBLE);
                } else {
                    ptr.setVisibility(View.GONE);
                    btnLeft.setVisibility(View.VISIBLE);
                    imgNews.setVisibility(View.GONE);
                    HttpParams httpParams = new HttpParams();
                    httpParams.put("token", PreferencesUtils.getString(context, "token"));
                    httpParams.put("type", type_search);
                    httpParams.put("keyword", edit_search.getText().toString().trim());
                    if (type_search == 1) {
                        OkGoRequest.post("https://api.example//Api/Course/search", context, httpParams, new JsonCallback<LazyResponse<List<CourseBean>>>() {
                            @Override
                            public void onSuccess(LazyResponse<List<CourseBean>> been, Call call, Response response) {
                                super.onSuccess(been, call, response);
                                if (been.getStatus() == 1) {
                                    final MoreCourseAdapter adapter = new MoreCourseAdapter(been.getData());
                                    rv_search.setLayoutManager(new LinearLayoutManager(context));
                                    adapter.bindToRecyclerView(rv_search);
                                    if (been.getData().size() == 0) {
                                        adapter.setNewData(been.getData());
                                        adapter.setEmptyView(R.layout.empty_layout);
                                    } else {
                                        adapter.setNewData(been.getData());
                                        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                                            @Override
                                            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                                                Intent intent = new Intent(getActivity(), CourseDetailActivity.class);
                                                intent.putExtra("id", been.getData().get(position).getId());
                                                intent.setFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
                                                startActivity(intent);
                                            }
                                        });
                                    }
                                }
                            }

                        });
                    } else {
                        OkGoRequest.post("https://api.example//Api/Course/search", context, httpParams, new JsonCallback<LazyResponse<List<TeacherBean>>>() {
                            @Override
                            public void onSuccess(LazyResponse<List<TeacherBean>> been, Call call, Response response) {
                                super.onSuccess(been, call, response);
                                if (been.getStatus() == 1) {
                                    final HomeAllAdapter adapter = new HomeAllAdapter(been.getData());
                                    rv_search.setLayoutManager(new LinearLayoutManager(context));
                                    adapter.bindToRecyclerView(rv_search);
                                    if (been.getData().size() == 0) {
                                        adapter.setNewData(been.getData());
                                        adapter.setEmptyView(R.layout.empty_layout);
                                    } else {
                                        adapter.setNewData(been.getData());
                                        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                                            @Override
                                            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                                                Intent intent = new Intent(getActivity(), TeacherIntroductionActivity.class);
                                                intent.putExtra("teacher_id", been.getData().get(position).getId());
                                                startActivity(intent);
                                            }
                                        });
                                    }
                                }
                            }

                        });
                    }
                }
                // Returning true tells the field the search action was consumed.
                return true;
        }
        // Other editor actions are not consumed, so the field's default handling still applies.
        return false;
    }

    /**
     * Wires the header and toolbar clicks, the strip tabs, pull-to-refresh, paging and teacher row
     * clicks. It uses header views found in addHeadView, so those must exist before it runs.
     */
    @Override
    protected void processLogic() {
//       签到
        layout_sign.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Same sign-in flow as iv_qiandao: it needs a login, posts the token and opens
                // SignActivity with the returned string.
                if (UIHelper.isLogin(getActivity())) {
                    HttpParams httpParams = new HttpParams();
                    httpParams.put("token", PreferencesUtils.getString(getActivity(), "token"));
                    OkGoRequest.post("https://api.example/Api/Member/sign", getActivity(), httpParams, new JsonCallback<LazyResponse<String>>(getActivity(), true) {
                        @Override
                        public void onSuccess(LazyResponse<String> voidLazyResponse, Call call, Response response) {
                            super.onSuccess(voidLazyResponse, call, response);
                            Intent intent = new Intent(getActivity(), SignActivity.class);
                            intent.putExtra("data", voidLazyResponse.getData());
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
//        关注课程 更多
        tv_guanzhu_course_more.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The followed-course "more" link opens MyAttentionActivity with type 1; the
                // teacher "more" link uses type 2 while buttom_type is 2.
                Intent intent = new Intent(getActivity(), MyAttentionActivity.class);
                intent.putExtra("type", 1);
                startActivity(intent);
            }
        });
//        消息
        imgNews.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Messages need a login; otherwise the login screen opens.
                if (UIHelper.isLogin(getActivity())) {
                    Intent intent = new Intent(getActivity(), NewsActivity.class);
                    startActivity(intent);
                } else {
                    UIHelper.showLoginActivity(getActivity());
                }
            }
        });
        // 关闭搜索页
        btnLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Closing search only restores visibility; the field text and rv_search contents
                // are left as they are.
                ptr.setVisibility(View.VISIBLE);
                btnLeft.setVisibility(View.GONE);
                imgNews.setVisibility(View.VISIBLE);
            }
        });
        // 考试
        layout_exam.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getActivity(), SelectRoleActivity.class);
                startActivity(intent);
            }
        });
//        活动列表
        layout_huodong.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getActivity(), HuoDongActivity.class);
                startActivity(intent);
            }
        });
        tv_tuijian.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Selecting recommended sets buttom_type to 1, shows the recommended block and
                // underline, and reloads the strip.
                buttom_type = 1;
                tv_buttom_type.setText("推荐老师");
                layout_tuijian.setVisibility(View.VISIBLE);
                layout_guanzhu.setVisibility(View.GONE);
                view_guanzhu.setVisibility(View.INVISIBLE);
                view_tuijian.setVisibility(View.VISIBLE);
                tv_tuijian.setTextColor(Color.parseColor("#3ecc73"));
                tv_guanzhu.setTextColor(Color.parseColor("#666666"));
                getTuijianKecheng();
                // autoRefresh fires onRefreshBegin, which reloads the teacher list for the new
                // buttom_type from page 1.
                ptr.autoRefresh(true);
            }
        });
        tv_guanzhu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Selecting followed sets buttom_type to 2, swaps the visible block and underline,
                // and loads followed courses.
                buttom_type = 2;
                tv_buttom_type.setText("关注老师");
                tv_guanzhu.setTextColor(Color.parseColor("#3ecc73"));
                tv_tuijian.setTextColor(Color.parseColor("#666666"));
                layout_guanzhu.setVisibility(View.VISIBLE);
                layout_tuijian.setVisibility(View.GONE);
                view_tuijian.setVisibility(View.INVISIBLE);
                view_guanzhu.setVisibility(View.VISIBLE);
                getloveCourse();
                ptr.autoRefresh(true);
            }
        });
        tv_more_teacher.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // buttom_type 1 opens RecommendActivity and 2 opens MyAttentionActivity, each with
                // type 2; any other value does nothing.
                if (buttom_type == 1) {
                    Intent intent = new Intent(getActivity(), RecommendActivity.class);
                    intent.putExtra("type", 2);
                    startActivity(intent);
                } else if (buttom_type == 2) {
                    Intent intent = new Intent(getActivity(), MyAttentionActivity.class);
                    intent.putExtra("type", 2);
                    startActivity(intent);
                }
            }
        });
        ptr.setPtrHandler(new PtrDefaultHandler() {
            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                // Each refresh restarts at page 1, so showData replaces the teacher rows instead
                // of appending.
                p = 1;
                presenter.lists(buttom_type, p);
                // The header strip is reloaded along with the list, choosing the recommended or
                // followed loader by buttom_type.
                if (buttom_type == 1) {
                    getTuijianKecheng();
                } else {
                    getloveCourse();
                }
            }
        });
        adapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // A full page is taken to be ten rows. For example, with p = 1 and 7 rows loaded,
                // 7 < 10 ends paging; with 10 rows, p becomes 2 and page 2 is requested; with 18
                // rows after page 2, 18 < 20 ends it.
                if (mCurrentCounter < p * 10) {
                    adapter.loadMoreEnd();
                } else {
                    p++;
                    presenter.lists(buttom_type, p);
                }
            }
        }, rv);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Intent intent = new Intent(getActivity(), TeacherIntroductionActivity.class);
                // The position indexes lists, which is the adapter's own data after showData calls
                // setNewData with it.
                intent.putExtra("teacher_id", lists.get(position).getId());
                startActivity(intent);
            }
        });
    }

    /**
     * Every return to the fragment triggers a refresh, reloading page 1 of the teacher list and
     * the current course strip.
     */
    @Override
    public void onResume() {
        super.onResume();
        ptr.autoRefresh(true);
    }

    /**
     * Takes one page from the presenter. Page 1 replaces the rows and later pages append. An empty
     * or null page ends load-more, and on page 1 it leaves the list empty.
     */
    @Override
    public void showData(List<TeacherBean> s) {
        // The refresh spinner is stopped first, whatever the page holds.
        if (ptr != null) {
            ptr.refreshComplete();
        }
        if (lists == null || s == null || s.size() == 0) {
            adapter.loadMoreEnd();
            // An empty first page clears any old rows, so a refresh that finds no teachers shows
            // an empty list.
            if (p == 1) lists.clear();
            adapter.setNewData(lists);
        } else {
            if (p == 1) lists.clear();
            lists.addAll(s);
            adapter.setNewData(lists);
            // The new total feeds the load-more check; it is updated only after a non-empty page.
            mCurrentCounter = adapter.getData().size();
            // Marks this load finished so the adapter may request the next page.
            adapter.loadMoreComplete();
        }

    }

    /**
     * Removes the row at pos from the shared list and redraws the whole adapter.
     */
    @Override
    public void refresh(int pos) {
        if (lists != null && adapter != null) {
            lists.remove(pos);
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onEmpty() {

    }

    /**
     * On a network failure only the refresh spinner stops; the rows already shown stay.
     */
    @Override
    public void onNetError() {
        if (ptr != null) {
            ptr.refreshComplete();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The presenter is detached once the views are gone, so it no longer holds a reference to
        // this view.
        presenter.detachView();
    }
}
