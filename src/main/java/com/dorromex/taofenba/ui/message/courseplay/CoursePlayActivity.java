/*
 * Shows one course: title, price, sales count, intro, cover, teacher avatar, a chapter list and a
 * two-column grid of suggested courses. processLogic asks the presenter for the course named by
 * the "id" extra. The presenter answers through showData, which stores the bean in coursePlayBean,
 * fills the views and only then wires the click handlers, so no handler can run before a course
 * has arrived. Chapter taps and the trial button both go through play, which lets a chapter start
 * only if the course is bought or the chapter is free. The favourite icon toggles through a direct
 * request.
 */
package com.dorromex.taofenba.ui.message.courseplay;

import android.content.Intent;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.dorromex.taofenba.R;
import com.dorromex.taofenba.base.BaseActivity;
import com.dorromex.taofenba.net.JsonCallback;
import com.dorromex.taofenba.net.LazyResponse;
import com.dorromex.taofenba.net.OkGoRequest;
import com.dorromex.taofenba.net.UrlUtils;
import com.dorromex.taofenba.ui.home.morecourse.MoreCourseActivity;
import com.dorromex.taofenba.ui.message.courseplay.buycourse.BuyCourseActivity;
import com.dorromex.taofenba.ui.message.teacher.TeacherIntroductionActivity;
import com.dorromex.taofenba.util.PreferencesUtils;
import com.dorromex.taofenba.util.XImage;
import com.dorromex.taofenba.util.currency.ToastUtils;
import com.lzy.okgo.model.HttpParams;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;

import okhttp3.Call;
import okhttp3.Response;

/**
 * 课程播放：课程与老师信息、章节目录、猜你喜欢；收藏、试看、购买
 */
public class CoursePlayActivity extends BaseActivity implements CoursePlayContract.View {

    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.tv_price)
    TextView tv_price;
    @BindView(R.id.tv_trysee)
    TextView tv_trysee;
    @BindView(R.id.tv_buycourse)
    TextView tv_buycourse;
    @BindView(R.id.tv_course_more)
    TextView tv_course_more;
    @BindView(R.id.tv_sales_volume)
    TextView tv_sales_volume;
    @BindView(R.id.tv_introduce)
    TextView tv_introduce;
    @BindView(R.id.rv_lcmu)
    RecyclerView rv_lcmu;
    @BindView(R.id.rv_cnxh)
    RecyclerView rv_cnxh;
    @BindView(R.id.img)
    CircleImageView img;
    @BindView(R.id.rl_title)
    RelativeLayout rl_title;
    @BindView(R.id.layout_bottom)
    LinearLayout layout_bottom;
    @BindView(R.id.layout_occlusion)
    RelativeLayout layout_occlusion;
    @BindView(R.id.layout_teacher)
    LinearLayout layout_teacher;
    @BindView(R.id.iv_collect)
    ImageView iv_collect;
    @BindView(R.id.iv_videobg)
    ImageView iv_videobg;

    CoursePlayContract.Presenter presenter;
    CourseDetailAdapter courseDetailAdapter;
    CoursePlayGuessLikeAdapter guessLikeAdapter;
    /**
     * Null until the first showData, then the course that every click handler and play read; each
     * new result replaces it.
     */
    CoursePlayBean coursePlayBean;

    @Override
    protected void loadViewLayout() {
        setContentView(R.layout.activity_courseplay);
        ButterKnife.bind(this);
        setActivityTitleName("课程播放");
        // Both adapters start empty and are bound here, so that showData can later swap in the
        // server lists with setNewData.
        courseDetailAdapter = new CourseDetailAdapter(new ArrayList<CoursePlayBean.SchedulesBean>(), ctx);
        rv_lcmu.setLayoutManager(new LinearLayoutManager(ctx));
        courseDetailAdapter.bindToRecyclerView(rv_lcmu);
        guessLikeAdapter = new CoursePlayGuessLikeAdapter(new ArrayList<CoursePlayBean.GuessLikeBean>(), ctx);
        rv_cnxh.setLayoutManager(new GridLayoutManager(ctx, 2));
        guessLikeAdapter.bindToRecyclerView(rv_cnxh);
    }

    @Override
    protected void processLogic() {
        presenter = new CoursePlayPresenter(ctx);
        // Attached before the request is made, so the answer can reach showData.
        presenter.attachView(this);
        // getStringExtra returns null when the extra is absent, and that null is passed on
        // unchanged.
        presenter.courseTeacherDetail(getIntent().getStringExtra("id"));
    }

    /** 课程到了才能点的：章节、试看、购买、更多、老师、收藏 */
    private void setClicks() {
        // position indexes coursePlayBean's schedules, the same list handed to courseDetailAdapter
        // in showData, so a row and its chapter line up.
        courseDetailAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                play(coursePlayBean.getSchedules().get(position));
            }
        });
        tv_trysee.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Picks the first chapter in list order with free == 1; for example, free flags
                // [0, 1, 1] play the second chapter. If no chapter is free, only the toast below
                // runs.
                for (CoursePlayBean.SchedulesBean schedule : coursePlayBean.getSchedules()) {
                    if (schedule.getFree() == 1) {
                        play(schedule);
                        return;
                    }
                }
                ToastUtils.showShortToast("本课程没有试看章节");
            }
        });
        tv_buycourse.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Sends the course id and the price, which goes as a double, exactly as they are
                // held in the bean.
                Intent intent = new Intent(ctx, BuyCourseActivity.class);
                intent.putExtra("id", coursePlayBean.getId());
                intent.putExtra("money", coursePlayBean.getPrice());
                startActivity(intent);
            }
        });
        tv_course_more.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(ctx, MoreCourseActivity.class));
            }
        });
        layout_teacher.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(ctx, TeacherIntroductionActivity.class);
                intent.putExtra("teacher_id", coursePlayBean.getTeacher_id());
                startActivity(intent);
            }
        });
        iv_collect.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A stored 0 sends type 1 and any other value sends type 2. On success is_collect
                // becomes 1 for type 1 and 0 for type 2, for example 0 → type 1 → 1, and the icon
                // is redrawn. Only onSuccess changes the state, so a failed request leaves the
                // flag and the icon as they were.
                final int type = coursePlayBean.getIs_collect() == 0 ? 1 : 2;
                HttpParams httpParams = new HttpParams();
                httpParams.put("token", PreferencesUtils.getString(ctx, "token"));
                httpParams.put("id", coursePlayBean.getId());
                httpParams.put("type", type);
                OkGoRequest.post(UrlUtils.addOrCancelCollect, this, httpParams, new JsonCallback<LazyResponse<String>>() {
                    @Override
                    public void onSuccess(LazyResponse<String> bean, Call call, Response response) {
                        super.onSuccess(bean, call, response);
                        ToastUtils.showShortToast(bean.getInfo());
                        coursePlayBean.setIs_collect(type == 1 ? 1 : 0);
                        showCollect();
                    }
                });
            }
        });
    }

    /** 重新打开本页（FLAG_ACTIVITY_REORDER_TO_FRONT）时显示新的课程 */
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Without setIntent, later getIntent calls would still return the id the activity was
        // first started with.
        setIntent(intent);
        presenter.courseTeacherDetail(intent.getStringExtra("id"));
    }

    @Override
    public void showData(CoursePlayBean bean) {
        // A null result is ignored and the page keeps whatever it showed before.
        if (bean == null) {
            return;
        }
        coursePlayBean = bean;
        tv_title.setText(bean.getTitle());
        // "%.2f" rounds to two decimals; for example, 12.5 shows as ¥12.50.
        tv_price.setText(String.format("¥%.2f", bean.getPrice()));
        tv_sales_volume.setText(bean.getSales_volume() + "人已购买");
        tv_introduce.setText(bean.getIntroduce());
        XImage.loadImage(iv_videobg, bean.getPhoto_path());
        XImage.loadHead(img, bean.getTeacher_photo());
        // Only is_buy == 1 counts as bought. Bought hides both the cover over the player and the
        // bottom bar; anything else shows them again, which matters when onNewIntent loads a
        // different course into this page.
        boolean bought = bean.getIs_buy() == 1;
        layout_occlusion.setVisibility(bought ? View.GONE : View.VISIBLE);
        layout_bottom.setVisibility(bought ? View.GONE : View.VISIBLE);
        showCollect();
        courseDetailAdapter.setNewData(bean.getSchedules());
        guessLikeAdapter.setNewData(bean.getGuess_like());
        // Runs on every result. setOnClickListener replaces a view's earlier listener, so repeated
        // loads don't stack handlers on these views.
        setClicks();
    }

    private void showCollect() {
        // is_collect 1 shows the selected icon; any other value shows the normal one.
        iv_collect.setImageResource(coursePlayBean.getIs_collect() == 1 ? R.mipmap.course_icon_collect_s : R.mipmap.course_icon_collect_n);
    }

    /** 播放章节：已购买或可试看的章节标为正在播放，并揭开播放区的遮挡 */
    private void play(CoursePlayBean.SchedulesBean schedule) {
        // A chapter may play only if the course is bought or the chapter has free == 1. Otherwise
        // a toast shows and no chapter or cover state changes.
        if (coursePlayBean.getIs_buy() != 1 && schedule.getFree() != 1) {
            ToastUtils.showShortToast("购买后才能观看本章节");
            return;
        }
        // Compares by reference, so exactly the passed chapter gets play = true and every other
        // chapter false. Both callers pass an element taken from this same list.
        for (CoursePlayBean.SchedulesBean item : coursePlayBean.getSchedules()) {
            item.setPlay(item == schedule);
        }
        courseDetailAdapter.notifyDataSetChanged();
        // The cover is hidden even for an unbought course, because reaching this line means a free
        // chapter was chosen.
        layout_occlusion.setVisibility(View.GONE);
    }

    @Override
    public void onEmpty() {

    }

    @Override
    public void onNetError() {

    }
}
