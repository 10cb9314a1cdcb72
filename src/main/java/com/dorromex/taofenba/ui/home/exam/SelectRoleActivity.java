/*
 * Lets the user pick one of three roles and then opens the matching exam screen. Tapping a role
 * panel sets type to 1, 2 or 3, rings that panel and greys the other two. The login button puts
 * type in a bundle. It then opens ClassifyActivity for type 1, or QuestionsListActivity with an
 * empty category_id for the other types. Layout and view binding are done in onCreate.
 */
package com.dorromex.taofenba.ui.home.exam;

import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dorromex.taofenba.R;
import com.dorromex.taofenba.base.BaseActivity;

//选择身份
public class SelectRoleActivity extends BaseActivity {


    @BindView(R.id.btnLeft)
    ImageView btnLeft;
    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.btnEdit)
    Button btnEdit;
    @BindView(R.id.rl_title)
    RelativeLayout rlTitle;
    @BindView(R.id.iv_student)
    ImageView ivStudent;
    @BindView(R.id.iv_parent)
    ImageView ivParent;
    @BindView(R.id.iv_teacher)
    ImageView ivTeacher;
    @BindView(R.id.tv_text)
    TextView tvText;
    @BindView(R.id.but_login)
    Button butLogin;
    @BindView(R.id.ll_student)
    LinearLayout llStudent;
    @BindView(R.id.ll_parent)
    LinearLayout llParent;
    @BindView(R.id.ll_teacher)
    LinearLayout llTeacher;
    /**
     * One bundle is reused for every launch, so type is overwritten each time, and category_id,
     * once set, stays in it.
     */
    Bundle bundle;
    int type = 1;// 默认是学生

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_select_role);
        ButterKnife.bind(this);
        tvTitle.setText("测试身份选择");
        bundle = new Bundle();
    }

    @Override
    protected void loadViewLayout() {

    }

    @Override
    protected void processLogic() {

    }

    @OnClick({R.id.btnLeft, R.id.but_login, R.id.ll_student, R.id.ll_parent, R.id.ll_teacher})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btnLeft:
                finish();
                break;
            case R.id.but_login:
                // type is always sent, since both target screens read it from their extras.
                bundle.putInt("type", type);
                if (type == 1) {
                    gotoActivity(ClassifyActivity.class, false, bundle);
                } else {
                    // QuestionsListActivity reads category_id as a string, so types 2 and 3 send
                    // an empty one instead of picking a category.
                    bundle.putString("category_id","");
                    gotoActivity(QuestionsListActivity.class, false, bundle);
                }
                break;
            case R.id.ll_student:
                // Each role case sets type, gives its own panel the ring drawable and gives the
                // other two the plain #f7f7f7 colour, so exactly one panel looks selected.
                type = 1;
                llParent.setBackgroundColor(Color.parseColor("#f7f7f7"));
                llStudent.setBackgroundResource(R.drawable.bg_ring);
                llTeacher.setBackgroundColor(Color.parseColor("#f7f7f7"));
                break;
            case R.id.ll_parent:
                type = 2;
                llStudent.setBackgroundColor(Color.parseColor("#f7f7f7"));
                llParent.setBackgroundResource(R.drawable.bg_ring);
                llTeacher.setBackgroundColor(Color.parseColor("#f7f7f7"));
                break;
            case R.id.ll_teacher:
                type = 3;
                llParent.setBackgroundColor(Color.parseColor("#f7f7f7"));
                llTeacher.setBackgroundResource(R.drawable.bg_ring);
                llStudent.setBackgroundColor(Color.parseColor("#f7f7f7"));

                break;
        }
    }
}
