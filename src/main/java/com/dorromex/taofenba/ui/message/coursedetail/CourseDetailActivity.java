/*
 * Shows one course and lets the user follow or unfollow it. loadViewLayout attaches a presenter
 * and binds two adapters to empty lists. processLogic asks the presenter for the course named by
 * the "id" intent extra and wires item taps. The presenter answers through showData, which fills
 * the text, image, both lists and the follow toggle. Tapping a teacher entry opens the play
 * screen, while tapping a guess-like entry requests that course's detail, so this same screen
 * refills in place.
 */
package com.dorromex.taofenba.ui.message.coursedetail;

import android.content.Intent;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.dorromex.taofenba.R;
import com.dorromex.taofenba.base.BaseActivity;
import com.dorromex.taofenba.net.JsonCallback;
import com.dorromex.taofenba.net.LazyResponse;
import com.dorromex.taofenba.net.OkGoRequest;
import com.dorromex.taofenba.ui.home.morecourse.MoreCourseActivity;
import com.dorromex.taofenba.ui.message.courseplay.CoursePlayActivity;
import com.dorromex.taofenba.util.PreferencesUtils;
import com.dorromex.taofenba.util.XImage;
import com.dorromex.taofenba.util.currency.ToastUtils;
import com.lzy.okgo.model.HttpParams;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

public class CourseDetailActivity extends BaseActivity implements CourseDetailContract.View {


    /**
     * Vertical list of teacher entries for the course; rv_cnxh below is the two-column grid of
     * guess-like courses.
     */
    @BindView(R.id.rv_skls)
    RecyclerView rv_skls;
    @BindView(R.id.rv_cnxh)
    RecyclerView rv_cnxh;
    @BindView(R.id.tv_description)
    TextView tv_description;
    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.img_is_love)
    ImageView img_is_love;
    @BindView(R.id.iv_bigphoto)
    ImageView iv_bigphoto;
    @BindView(R.id.tv_is_love)
    TextView tv_is_love;
    @BindView(R.id.tv_course_more)
    TextView tv_course_more;
    @BindView(R.id.layout_follow)
    LinearLayout layout_follow;

    CourseDetailTeacherAdapter courseDetailTeacherAdapter;
    CourseDetailGuessLikeAdapter courseDetailGuessLikeAdapter;

    /**
     * These start empty for the adapters and are later pointed at the bean's lists by showData, so
     * click positions index the data the adapters actually show.
     */
    List<CourseDetailBean.CourseTeacher> lists_teacher;
    List<CourseDetailBean.GuessLikeBean> lists_gues;

    @Override
    protected void loadViewLayout() {
        setContentView(R.layout.activity_coursedetail);
        ButterKnife.bind(this);
        setActivityTitleName("课程详情");
        // The presenter must be attached here, before processLogic sends its request, or the
        // response would have no view to reach.
        presenter = new CourseDetailPresenter(ctx);
        presenter.attachView(this);
        lists_teacher = new ArrayList<>();
        lists_gues = new ArrayList<>();
        courseDetailTeacherAdapter = new CourseDetailTeacherAdapter(lists_teacher, ctx);
        rv_skls.setLayoutManager(new LinearLayoutManager(ctx));
        courseDetailTeacherAdapter.bindToRecyclerView(rv_skls);
        // BaseQuickAdapter load-more settings: fire when one item from the end, and switch
        // load-more off when the first page does not fill the list; the guess-like grid gets the
        // same settings below.
        courseDetailTeacherAdapter.setAutoLoadMoreSize(1);
        courseDetailTeacherAdapter.disableLoadMoreIfNotFullPage(rv_skls);
        courseDetailGuessLikeAdapter = new CourseDetailGuessLikeAdapter(lists_gues, ctx);
        rv_cnxh.setLayoutManager(new GridLayoutManager(ctx, 2));
        courseDetailGuessLikeAdapter.bindToRecyclerView(rv_cnxh);
        courseDetailGuessLikeAdapter.setAutoLoadMoreSize(1);
        courseDetailGuessLikeAdapter.disableLoadMoreIfNotFullPage(rv_cnxh);
    }

    @Override
    protected void processLogic() {
        // Page is always 1; if the intent carries no "id" extra, null is passed on as the id.
        presenter.courseDetail(1, getIntent().getStringExtra("id"));

        courseDetailTeacherAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The position indexes lists_teacher, which showData made the same list the
                // adapter holds.
                Intent intent = new Intent(ctx, CoursePlayActivity.class);
                intent.putExtra("id", lists_teacher.get(position).getId());
                startActivity(intent);
            }
        });
        courseDetailGuessLikeAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // A bad index or missing item is caught and printed, and then no request is sent.
                try {
                    // Reuses the presenter's detail request, so showData replaces every view and
                    // both lists with the tapped course.
                    presenter.courseDetail(1, lists_gues.get(position).getId());
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * The empty and network-error callbacks do nothing, so a failed load leaves the screen as it
     * was.
     */
    @Override
    public void onEmpty() {

    }

    @Override
    public void onNetError() {

    }

    CourseDetailContract.Presenter presenter;


    @Override
    public void showData(final CourseDetailBean courseDetailBean) {
        // setNewData swaps in the bean's lists; the field reassignments below keep the click
        // handlers indexing those same lists.
        courseDetailTeacherAdapter.setNewData(courseDetailBean.getCourse_teacher());
        courseDetailGuessLikeAdapter.setNewData(courseDetailBean.getGuess_like());
        tv_description.setText(courseDetailBean.getIntroduce());
        tv_title.setText(courseDetailBean.getTitle());
        lists_teacher = courseDetailBean.getCourse_teacher();
        lists_gues = courseDetailBean.getGuess_like();
        XImage.loadImage(iv_bigphoto, courseDetailBean.getPhoto_path());

        // An is_focus of 0 shows the not-followed label and the _n icon; any other value shows the
        // followed state.
        if (courseDetailBean.getIs_focus() == 0) {
            tv_is_love.setText("关注");
            img_is_love.setBackgroundResource(R.mipmap.home_icon_gz_n);
        } else {
            tv_is_love.setText("已关注");
            img_is_love.setBackgroundResource(R.mipmap.home_icon_gz_s);
        }
        // Both listeners are set again on every showData, so they capture the newest bean; after a
        // guess-like reload, follow acts on the new course.
        tv_course_more.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(CourseDetailActivity.this, MoreCourseActivity.class);
                startActivity(intent);
            }
        });
        layout_follow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The flag is read at tap time, not when showData ran. Example: is_focus 0 sends
                // type 1; a status of 1 sets is_focus to 1, so the next tap sends type 2.
                if (courseDetailBean.getIs_focus() == 0) {
                    HttpParams httpParams = new HttpParams();
                    httpParams.put("token", PreferencesUtils.getString(ctx, "token"));
                    httpParams.put("course_id", courseDetailBean.getId());
                    httpParams.put("type", 1);
                    OkGoRequest.post("https://courses.example//Api/Member/addOrCancelCourse", this, httpParams, new JsonCallback<LazyResponse<String>>() {
                        @Override
                        public void onSuccess(LazyResponse<String> bean, Call call, Response response) {
                            super.onSuccess(bean, call, response);
                            // The server's info message is toasted whatever the status; the flag
                            // and the views change only when status is 1.
                            ToastUtils.showShortToast(bean.getInfo());
                            if (bean.getStatus() == 1) {
                                courseDetailBean.setIs_focus(1);
                                tv_is_love.setText("已关注");
                                img_is_love.setBackgroundResource(R.mipmap.home_icon_gz_s);
                            }

                        }
                    });

                } else {
                    HttpParams httpParams = new HttpParams();
                    httpParams.put("token", PreferencesUtils.getString(ctx, "token"));
                    httpParams.put("course_id", courseDetailBean.getId());
                    // Type 2 is sent when the course shows as followed, and success resets
                    // is_focus to 0 with the not-followed label and icon.
                    httpParams.put("type", 2);
                    OkGoRequest.post("https://courses.example//Api/Member/addOrCancelCourse", this, httpParams, new JsonCallback<LazyResponse<String>>() {
                        @Override
                        public void onSuccess(LazyResponse<String> bean, Call call, Response response) {
                            super.onSuccess(bean, call, response);
                            ToastUtils.showShortToast(bean.getInfo());
                            if (bean.getStatus() == 1) {
                                courseDetailBean.setIs_focus(0);
                                tv_is_love.setText("关注");
                                img_is_love.setBackgroundResource(R.mipmap.home_icon_gz_n);
                            }

                        }
                    });
                }
            }
        });
    }
}
