/*
 * Shows a teacher's profile with a paged two-column grid of their courses and a follow toggle.
 * processLogic creates the presenter, resets the course list and page to 1, and requests the first
 * page, and the presenter answers through showData. On page 1, showData fills the header and binds
 * the follow button. Each accepted page appends its courses to the list shared with the adapter.
 * Load-more asks for the next page only while the shown count matches ten per page, and tapping a
 * course opens the player.
 */
package com.dorromex.taofenba.ui.message.teacher;

import android.content.Intent;
import android.support.v7.widget.GridLayoutManager;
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
import com.dorromex.taofenba.ui.message.courseplay.CoursePlayActivity;
import com.dorromex.taofenba.util.PreferencesUtils;
import com.dorromex.taofenba.util.XImage;
import com.dorromex.taofenba.util.currency.ToastUtils;
import com.lzy.okgo.model.HttpParams;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

/**
 * 老师简介
 */
public class TeacherIntroductionActivity extends BaseActivity implements TeacherIntroductionContract.View {

    @BindView(R.id.rv_hiscourse)
    RecyclerView rv_hiscourse;
    /**
     * showData hands lists to this adapter through setNewData, so a clicked position indexes lists
     * directly.
     */
    HisCourseAdapter hisCourseAdapter;
    TeacherIntroductionContract.Presenter presenter;
    @BindView(R.id.img_is_love)
    ImageView img_is_love;
    @BindView(R.id.img)
    CircleImageView img;
    @BindView(R.id.tv_name)
    TextView tv_name;
    @BindView(R.id.tv_introduce)
    TextView tv_introduce;
    @BindView(R.id.tv_is_love)
    TextView tv_is_love;
    /**
     * Courses from every page loaded so far, in arrival order; cleared when page 1 arrives.
     */
    List<TeacherIntroductionBean.CourseBean> lists;
    /**
     * Page number last requested, starting at 1; load-more increments it before each further
     * request.
     */
    int p;
    @BindView(R.id.layout_follow)
    LinearLayout layout_follow;

    @Override
    protected void loadViewLayout() {
        setContentView(R.layout.activity_teacher);
        ButterKnife.bind(this);
        setActivityTitleName("老师简介");

        hisCourseAdapter = new HisCourseAdapter(lists, ctx);
        rv_hiscourse.setLayoutManager(new GridLayoutManager(ctx, 2));
        hisCourseAdapter.bindToRecyclerView(rv_hiscourse);
        hisCourseAdapter.setAutoLoadMoreSize(1);
        // Turns load-more off when the first items do not fill the RecyclerView, so a short list
        // does not trigger a page request straight away.
        hisCourseAdapter.disableLoadMoreIfNotFullPage(rv_hiscourse);
        hisCourseAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Intent intent = new Intent(TeacherIntroductionActivity.this,CoursePlayActivity.class);
                // Position maps to lists because the adapter was given that same list; the
                // course's course_teacher_id travels under the key "id".
                intent.putExtra("id",lists.get(position).getCourse_teacher_id());
                startActivity(intent);
            }
        });
    }

    @Override
    protected void processLogic() {
        // The presenter needs a context for its requests and the attached view to report back to;
        // attachView must run before teacherDetail, or the reply is dropped.
        presenter = new TeacherIntroductionPresenter(this);
        presenter.attachView(this);
        // A fresh list and page 1 on each run, so the first reply starts from an empty list.
        lists = new ArrayList<>();
        p = 1;
        // The teacher id is read from the "teacher_id" extra here and read again for every later
        // page.
        presenter.teacherDetail(getIntent().getStringExtra("teacher_id"), p);
        hisCourseAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // Assumes ten courses per page: fewer than p*10 shown means the last page was
                // short. For example, p=2 with 17 shown gives 17 < 20, so loading ends; with 20
                // shown, page 3 is requested.
                if (mCurrentCounter < p * 10) {
                    hisCourseAdapter.loadMoreEnd();
                } else {
                    p++;
                    presenter.teacherDetail(getIntent().getStringExtra("teacher_id"), p);
                }
            }
        }, rv_hiscourse);
    }

    @Override
    public void onEmpty() {

    }

    @Override
    public void onNetError() {

    }
    /**
     * Number of courses in the adapter after the last accepted page; it stays 0 until showData
     * first accepts a page.
     */
    private int mCurrentCounter = 0;
    @Override
    public void showData(TeacherIntroductionBean detailsBean) {
        try {
            // Page 1 is accepted even with no courses, so the header still fills; a null bean or a
            // later empty page ends loading instead.
            if(lists!=null && detailsBean!=null && (p==1 || detailsBean.getCourse().size()!=0)){

                      if(p==1){
                          // Clearing first lets a reload of page 1 replace the earlier courses
                          // rather than duplicate them.
                          lists.clear();

                          tv_name.setText(detailsBean.getTeacher().getNickname());
                          tv_introduce.setText(detailsBean.getTeacher().getDetail());
                          // is_focus 0 means not followed; any other value is shown as followed.
                          if(detailsBean.getTeacher().getIs_focus()==0){
                              tv_is_love.setText("关注");
                              img_is_love.setBackgroundResource(R.mipmap.home_icon_gz_n);
                          }else{
                              tv_is_love.setText("已关注");
                              img_is_love.setBackgroundResource(R.mipmap.home_icon_gz_s);
                          }
                          // Rebinding on each page-1 load replaces the previous listener, so the
                          // toggle works against the latest detailsBean.
                          layout_follow.setOnClickListener(new View.OnClickListener() {
                              @Override
                              public void onClick(View view) {

                                 // Branches on the current is_focus, which the success callbacks
                                 // update, so successive taps alternate between follow (type 1)
                                 // and unfollow (type 2).
                                 if( detailsBean.getTeacher().getIs_focus()==0){
                                     HttpParams httpParams = new HttpParams();
                                     httpParams.put("token", PreferencesUtils.getString(ctx, "token"));
                                     httpParams.put("member_id",detailsBean.getTeacher().getId());
                                     httpParams.put("type",1);
                                     OkGoRequest.post("https://api.example//Api/Member/addOrCancelFocus", this, httpParams, new JsonCallback<LazyResponse<String>>() {
                                         @Override
                                         public void onSuccess(LazyResponse<String> bean, Call call, Response response) {
                                             super.onSuccess(bean, call, response);
                                             ToastUtils.showShortToast(bean.getInfo());
                                             // Only status 1 changes the local state and the icon;
                                             // otherwise the server's info message is shown and
                                             // the button stays as it was.
                                             if(bean.getStatus()==1){
                                                 detailsBean.getTeacher().setIs_focus(1);
                                                 tv_is_love.setText("已关注");
                                                 img_is_love.setBackgroundResource(R.mipmap.home_icon_gz_s);
                                             }
                                         }
                                     });

                                 }else{
                                     HttpParams httpParams = new HttpParams();
                                     httpParams.put("token", PreferencesUtils.getString(ctx, "token"));
                                     httpParams.put("member_id",detailsBean.getTeacher().getId());
                                     httpParams.put("type",2);
                                     OkGoRequest.post("https://api.example//Api/Member/addOrCancelFocus", this, httpParams, new JsonCallback<LazyResponse<String>>() {
                                         @Override
                                         public void onSuccess(LazyResponse<String> bean, Call call, Response response) {
                                             super.onSuccess(bean, call, response);
                                             ToastUtils.showShortToast(bean.getInfo());
                                             if(bean.getStatus()==1){
                                                 detailsBean.getTeacher().setIs_focus(0);
                                                 tv_is_love.setText("关注");
                                                 img_is_love.setBackgroundResource(R.mipmap.home_icon_gz_n);
                                             }
                                         }
                                     });
                                 }

                              }
                          });
                          XImage.loadImage(img,""+detailsBean.getTeacher().getPhoto_path());
                      }
                    lists.addAll(detailsBean.getCourse());
                    // Passes the same accumulated list back, so the adapter shows every page
                    // loaded so far.
                    hisCourseAdapter.setNewData(lists);
                    // Feeds the load-more check, where a count below p*10 means the last page was
                    // short.
                    mCurrentCounter=hisCourseAdapter.getData().size();
                    hisCourseAdapter.loadMoreComplete();

            }else{
                // Stops further page requests once a reply brings nothing new to show.
                hisCourseAdapter.loadMoreEnd();
            }

        }catch (Exception e){
            // Any exception while binding is printed and dropped, and loadMoreComplete is then
            // skipped for that call.
            e.printStackTrace();
        }

    }
}
