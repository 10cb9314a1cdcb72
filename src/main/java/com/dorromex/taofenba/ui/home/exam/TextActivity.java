/*
 * Runs a question-by-question exam screen. It loads the first question for the exam id passed in
 * the intent, shows its options through TextAdapter, and lets the user either check the current
 * answer or hand in the paper. The current question lives in textBean and its options in lists;
 * TextAdapter flips each option's state on tap, and the check and hand-in methods read those flags
 * to build the answer string in key, using key_more as a buffer for multiple choice. A correct
 * check fetches the next question from nextQuestion, or hands in on the last one. A wrong check
 * reveals the answer and analysis and writes the shared "type" preference as "1", which puts the
 * adapter into review mode until next is tapped. Handing in, early or at the end, opens
 * TextDetailActivity with the exam ids and the latest answer.
 */
package com.dorromex.taofenba.ui.home.exam;

import android.graphics.Paint;
import android.os.Bundle;
import android.support.constraint.ConstraintLayout;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.SpannableString;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.dorromex.taofenba.R;
import com.dorromex.taofenba.base.BaseActivity;
import com.dorromex.taofenba.net.JsonCallback;
import com.dorromex.taofenba.net.LazyResponse;
import com.dorromex.taofenba.net.OkGoRequest;
import com.dorromex.taofenba.util.PreferencesUtils;
import com.dorromex.taofenba.util.currency.Utils;
import com.lzy.okgo.model.HttpParams;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

public class TextActivity extends BaseActivity {

    @BindView(R.id.btnLeft)
    ImageView btnLeft;

    @BindView(R.id.rl_title)
    RelativeLayout rlTitle;
    @BindView(R.id.btnEdit)
    Button btnEdit;
    @BindView(R.id.tv_num)
    TextView tvNum;
    @BindView(R.id.iv_text)
    ImageView iv_text;

    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.tv_content)
    TextView tvContent;
    @BindView(R.id.tv_titles)
    TextView tvTitles;
    @BindView(R.id.rv)
    RecyclerView rv;
    @BindView(R.id.tv_Determine)
    TextView tvDetermine;

    @BindView(R.id.tv_info)
    TextView tvInfo;
    @BindView(R.id.iv_iamge)
    ImageView ivIamge;
    @BindView(R.id.tv_content2)
    TextView tvContent2;
    @BindView(R.id.iv_iamge2)
    ImageView ivIamge2;
    @BindView(R.id.v_line)
    View vLine;
    @BindView(R.id.next)
    TextView next;
    @BindView(R.id.cl_bottom)
    ConstraintLayout clBottom;


    private TextAdapter adapter;
    private String exam_id;
    private SpannableString spanText;
    /**
     * Options of the current question, replaced by each response. TextAdapter marks selection on
     * these same option objects through their state field (1 selected, 0 not), and the check and
     * hand-in methods read it back.
     */
    List<TextBean.OptionsBean> lists = new ArrayList<>();
    private TextBean textBean;
    /**
     * Total question count from the response's count field. Compared with sort, it decides whether
     * a check or hand-in moves on or ends the exam.
     */
    public int num;
    /**
     * Position of the current question, starting at 1. It is bumped locally before a next-question
     * request and then overwritten by the sort value in the response.
     */
    int sort = 1;
    /**
     * Answer sent to the server: one option key for single choice, or comma-joined keys for
     * multiple choice, e.g. "A,C".
     */
    String key;
    /**
     * Buffer for joining multiple-choice keys. Each caller seeds it with "" or "," first, and the
     * helper it then calls strips the extra commas to match that seed.
     */
    String key_more;

    @Override
    protected void loadViewLayout() {
        setContentView(R.layout.activity_text);
        ButterKnife.bind(this);
        rv.setLayoutManager(new LinearLayoutManager(this));
        adapter = new TextAdapter(lists);
        rv.setAdapter(adapter);
        tvTitle.setText("测试");
        // Reset to "0" so TextAdapter draws selected options in the normal style and accepts taps.
        // The wrong-answer paths set it to "1".
        PreferencesUtils.putString(this, "type", "0");
        // Throws if the intent carries no extras. Every later request sends this id.
        exam_id = getIntent().getExtras().getString("exam_id");
    }

    @Override
    protected void processLogic() {
        getExamDetail();
    }

    private void getExamDetail() {
        HttpParams httpParams = new HttpParams();
        httpParams.put("token", PreferencesUtils.getString(this, "token"));
        httpParams.put("exam_id", exam_id);
        // The response carries the question itself plus its sort and count, which set up the
        // progress counter.
        OkGoRequest.post("https://exam-api.example//Api/Exam/examDetail", this, httpParams, new JsonCallback<LazyResponse<TextBean>>(this, true) {
            @Override
            public void onSuccess(LazyResponse<TextBean> been, Call call, Response response) {
                super.onSuccess(been, call, response);
                try {
                    textBean = been.getData();
                    if (textBean != null) {
                        lists = textBean.getOptions();
                        int size = lists.size();
                        // Copies the question kind onto each option so TextAdapter knows how to
                        // react to a tap. Type "1" becomes 0 (pick one, others cleared); anything
                        // else becomes 1 (each option toggles on its own).
                        for (int i = 0; i < size; i++) {
                            TextBean.OptionsBean optionsBean = lists.get(i);
                            if ("1".equals(textBean.getType())) {
                                optionsBean.setType(0);
                            } else {
                                optionsBean.setType(1);
                            }
                        }
                        adapter.setNewData(lists);

                        if (TextUtils.isEmpty(textBean.getPhoto_path())) {
                            iv_text.setVisibility(View.GONE);
                        } else {
                            iv_text.setVisibility(View.VISIBLE);
                            Glide.with(Utils.getContext()).load(textBean.getPhoto_path()).error(R.drawable.image_default).into(iv_text);
                        }

                        if ("1".equals(textBean.getType())) {
                            tvTitles.setText("单选题");
                        } else {
                            tvTitles.setText("多选题");
                        }
                        spanText = new SpannableString(textBean.getTitle());
                        tvContent.setText(textBean.getTitle());
                        // The text is set first because autoSplitText reads it back from the view.
                        // If the view has not been laid out yet, its width is zero and no breaks
                        // are added.
                        tvContent.setText(autoSplitText(tvContent));
                        // A non-numeric sort or count throws NumberFormatException, which is
                        // caught below, so the counter text stays unchanged.
                        sort = Integer.parseInt(textBean.getSort());
                        num = Integer.parseInt(textBean.getCount());
                        tvNum.setText(sort + "/" + num);
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                super.onError(call, response, e);
            }
        });

    }

    /**
     * Returns the view's text with explicit line breaks wherever a line would overflow the view's
     * inner width, measuring each character with the view's own Paint. Example: with an inner
     * width of 100 and every character 30 wide, "abcd" becomes "abc\nd", because adding d brings
     * the line to 120.
     */
    private String autoSplitText(final TextView tv) {
        final String rawText = tv.getText().toString(); //原始文本
        final Paint tvPaint = tv.getPaint(); //paint，包含字体等信息
        final float tvWidth = tv.getWidth() - tv.getPaddingLeft() - tv.getPaddingRight(); //控件可用宽度

        //将原始文本按行拆分
        String[] rawTextLines = rawText.replaceAll("\r", "").split("\n");
        StringBuilder sbNewText = new StringBuilder();
        for (String rawTextLine : rawTextLines) {
            if (tvWidth <= 0 || tvPaint.measureText(rawTextLine) <= tvWidth) {
                //如果控件还没有宽度（尚未布局），或整行宽度在控件可用宽度之内，就不处理了
                sbNewText.append(rawTextLine);
            } else {
                //如果整行宽度超过控件可用宽度，则按字符测量，在超过可用宽度的前一个字符处手动换行
                float lineWidth = 0;
                for (int cnt = 0; cnt != rawTextLine.length(); ++cnt) {
                    char ch = rawTextLine.charAt(cnt);
                    lineWidth += tvPaint.measureText(String.valueOf(ch));
                    //一行的第一个字符即使宽于可用宽度也留在这一行，不再换行重试
                    if (lineWidth <= tvWidth || lineWidth == tvPaint.measureText(String.valueOf(ch))) {
                        sbNewText.append(ch);
                    } else {
                        sbNewText.append("\n");
                        lineWidth = 0;
                        // Step back so the same character is measured again as the first one on
                        // the new line.
                        --cnt;
                    }
                }

            }
            // Every raw line gets a newline here, even one that fit, so the builder ends with one
            // extra newline that the next step removes.
            sbNewText.append("\n");
        }

        //把结尾多余的\n去掉
        if (!rawText.endsWith("\n")) {
            sbNewText.deleteCharAt(sbNewText.length() - 1);
        }

        return sbNewText.toString();
    }

    /**
     * Sends the answer for the question in textBean and receives the next question. textBean must
     * be set, because its member and question ids go into the request. The response is shown like
     * the first one, except that the title is set without autoSplitText.
     */
    private void getQuestionsData() {
        HttpParams httpParams = new HttpParams();
        httpParams.put("token", PreferencesUtils.getString(this, "token"));
        httpParams.put("exam_id", exam_id);
        httpParams.put("exam_member_id", textBean.getExam_member_id());
        httpParams.put("exam_questions_id", textBean.getId());
        httpParams.put("answer", key);
        OkGoRequest.post("https://exam-api.example//Api/Exam/nextQuestion", this, httpParams, new JsonCallback<LazyResponse<TextBean>>(this, true) {
            @Override
            public void onSuccess(LazyResponse<TextBean> been, Call call, Response response) {
                super.onSuccess(been, call, response);
                try {
                    textBean = been.getData();
                    if (textBean != null) {
                        lists = textBean.getOptions();
                        int size = lists.size();
                        for (int i = 0; i < size; i++) {
                            TextBean.OptionsBean optionsBean = lists.get(i);
                            if ("1".equals(textBean.getType())) {
                                optionsBean.setType(0);
                            } else {
                                optionsBean.setType(1);
                            }

                        }
                        adapter.setNewData(lists);

                        if (TextUtils.isEmpty(textBean.getPhoto_path())) {
                            iv_text.setVisibility(View.GONE);
                        } else {
                            iv_text.setVisibility(View.VISIBLE);
                            Glide.with(Utils.getContext()).load(textBean.getPhoto_path()).error(R.drawable.image_default).into(iv_text);
                        }

                        if ("1".equals(textBean.getType())) {
                            tvTitles.setText("单选题");
                        } else {
                            tvTitles.setText("多选题");
                        }
                        spanText = new SpannableString(textBean.getTitle());
                        tvContent.setText(spanText);
                        // The server's sort replaces the value the caller incremented.
                        sort = Integer.parseInt(textBean.getSort());
                        num = Integer.parseInt(textBean.getCount());
                        tvNum.setText(sort + "/" + num);
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                super.onError(call, response, e);
            }
        });

    }


    /**
     * commit hands in the paper, tv_Determine checks the current answer, and next moves on after a
     * wrong answer has been revealed. R.id.commit here is the view in the activity layout; the
     * dialog's commit view gets its own listener in setDataDialog.
     */
    @OnClick({R.id.btnLeft, R.id.next, R.id.tv_Determine, R.id.commit})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btnLeft:
                finish();
                break;
            case R.id.commit: {
                if (textBean == null) break;
                // setMore expects this leading comma and strips it together with the trailing one.
                key_more = ",";
                key = "";
                int size = lists.size();
                if ("1".equals(textBean.getType())) {
                    setOne(size);
                } else {
                    setMore(size);
                }
                break;
            }
            case R.id.next: {
                key_more = ",";
                // On the last question, next hands in the paper with whatever key holds from the
                // last check instead of loading another question.
                if (sort == num) {
                    //测试成绩
                    Bundle bundle = new Bundle();
                    bundle.putString("exam_id", exam_id);
                    bundle.putString("exam_member_id", textBean.getExam_member_id());
                    bundle.putString("exam_questions_id", textBean.getId());
                    bundle.putString("answer", key);
                    gotoActivity(TextDetailActivity.class, true, bundle);
                } else {
                    // Returns the layout to answer mode and asks for the next question.
                    // getQuestionsData copies key into its request before returning, so clearing
                    // the keys and the "type" preference afterwards does not change what is sent.
                    sort++;
                    setState();
                    getQuestionsData();
                    key_more = "";
                    key = "";
                    PreferencesUtils.putString(this, "type", "0");
                }
                break;
            }
            case R.id.tv_Determine: {
                if (textBean == null) break;
                int size = lists.size();
                // A check starts from empty keys, so setMoreCommit strips only a trailing comma.
                key_more = "";
                key = "";
                if ("1".equals(textBean.getType())) {
                    setOneCommit(size);
                } else {
                    setMoreCommit(size);
                }
                break;
            }

        }
    }

    /**
     * Joins the keys of the selected options in list order, each followed by a comma, and compares
     * the result with the server's answer string exactly. Example: with A and C selected, key_more
     * becomes "A,C," and then "A,C", which matches only an answer written exactly "A,C".
     */
    private void setMoreCommit(int size) {
        for (int i = 0; i < size; i++) {
            TextBean.OptionsBean optionsBean = lists.get(i);
            if (optionsBean.getState() == 1) {
                key_more = key_more + optionsBean.getKey() + ",";
            }
        }
        if ("".equals(key_more)) {
            Toast.makeText(this, "请选择答案再提交", Toast.LENGTH_SHORT).show();
        } else {
            key_more = key_more.substring(0, key_more.length() - 1);
            key = key_more;
            // Correct: hide any earlier reveal and move on, or on the last question hand in the
            // paper and close this screen.
            if (key_more.equals(textBean.getAnswer())) {
                setState();
                if (sort < num) {
                    sort++;
                    getQuestionsData();
                } else {
                    if ("1".equals(textBean.getType())) {
                        Bundle bundle = new Bundle();
                        bundle.putString("exam_id", exam_id);
                        bundle.putString("exam_member_id", textBean.getExam_member_id());
                        bundle.putString("exam_questions_id", textBean.getId());
                        bundle.putString("answer", key);
                        gotoActivity(TextDetailActivity.class, true, bundle);
                    } else {
                        Bundle bundle = new Bundle();
                        bundle.putString("exam_id", exam_id);
                        bundle.putString("exam_member_id", textBean.getExam_member_id());
                        bundle.putString("exam_questions_id", textBean.getId());
                        bundle.putString("answer", key_more);
                        gotoActivity(TextDetailActivity.class, true, bundle);
                    }
                    finish();
                }
            } else {
                // Wrong: show the correct answer and analysis and switch the adapter into review
                // mode, where selected options turn red and taps are ignored until next is
                // pressed.
                setError();
                tvInfo.setText("正确答案: " + textBean.getAnswer());
                tvContent2.setText("题目解析: " + textBean.getAnalysis());
                if (sort == num) {
                    // On the last question the next button is relabelled, because pressing it
                    // there hands in the paper.
                    next.setText("交卷");
                }
                PreferencesUtils.putString(this, "type", "1");
                adapter.notifyDataSetChanged();
            }


        }
    }

    /**
     * Single-choice check: key takes the key of the selected option (the last one with state 1 if
     * several are), then follows the same correct and wrong paths as setMoreCommit.
     */
    private void setOneCommit(int size) {
        for (int i = 0; i < size; i++) {
            TextBean.OptionsBean optionsBean = lists.get(i);
            if (optionsBean.getState() == 1) {
                key = optionsBean.getKey();
            }
        }
        if (TextUtils.isEmpty(key)) {
            Toast.makeText(this, "请选择答案再提交", Toast.LENGTH_SHORT).show();
        } else {
            if (key.equals(textBean.getAnswer())) {
                setState();

                if (sort < num) {
                    sort++;
                    getQuestionsData();
                } else {
                    Bundle bundle = new Bundle();
                    bundle.putString("exam_id", exam_id);
                    bundle.putString("exam_member_id", textBean.getExam_member_id());
                    bundle.putString("exam_questions_id", textBean.getId());
                    bundle.putString("answer", key);
                    gotoActivity(TextDetailActivity.class, true, bundle);
                    finish();
                }
            } else {
                setError();
                tvInfo.setText("正确答案: " + textBean.getAnswer());
                tvContent2.setText("题目解析: " + textBean.getAnalysis());
                if (sort == num) {
                    next.setText("交卷");
                }
                PreferencesUtils.putString(this, "type", "1");
                adapter.notifyDataSetChanged();
            }
        }
    }

    /**
     * Hands in a multiple-choice answer without checking it. key_more arrives as ",", so only that
     * value means nothing was chosen; with A and C chosen it grows to ",A,C," and key becomes
     * "A,C". Before the last question the user is asked to confirm first.
     */
    private void setMore(int size) {
        for (int i = 0; i < size; i++) {
            TextBean.OptionsBean optionsBean = lists.get(i);
            if (optionsBean.getState() == 1) {
                key_more = key_more + optionsBean.getKey() + ",";
            }
        }
        if (",".equals(key_more)) {
            Toast.makeText(this, "请选择答案再提交", Toast.LENGTH_SHORT).show();
        } else {
            key = key_more.substring(1, key_more.length() - 1);
            if (sort < num) {
                setDataDialog();
            } else {
                finish();
                Bundle bundle = new Bundle();
                bundle.putString("exam_id", exam_id);
                bundle.putString("exam_member_id", textBean.getExam_member_id());
                bundle.putString("exam_questions_id", textBean.getId());
                bundle.putString("answer", key);
                gotoActivity(TextDetailActivity.class, true, bundle);
            }
        }
    }

    /**
     * Single-choice hand-in: uses the selected option's key without checking it, and asks for
     * confirmation unless this is the last question.
     */
    private void setOne(int size) {
        for (int i = 0; i < size; i++) {
            TextBean.OptionsBean optionsBean = lists.get(i);
            if (optionsBean.getState() == 1) {
                key = optionsBean.getKey();
            }
        }
        if (TextUtils.isEmpty(key)) {
            Toast.makeText(this, "请选择答案再提交", Toast.LENGTH_SHORT).show();
        } else {
            if (sort < num) {
                setDataDialog();
            } else {
                finish();
                Bundle bundle = new Bundle();
                bundle.putString("exam_id", exam_id);
                bundle.putString("exam_member_id", textBean.getExam_member_id());
                bundle.putString("exam_questions_id", textBean.getId());
                bundle.putString("answer", key);
                gotoActivity(TextDetailActivity.class, true, bundle);
            }
        }
    }

    /**
     * Review layout: hides the check button and shows the divider, correct answer, analysis and
     * next button.
     */
    private void setError() {
        tvDetermine.setVisibility(View.GONE);
        vLine.setVisibility(View.VISIBLE);
        tvInfo.setVisibility(View.VISIBLE);
        tvContent2.setVisibility(View.VISIBLE);
        next.setVisibility(View.VISIBLE);

    }

    /**
     * Answer layout, the reverse of setError.
     */
    private void setState() {
        tvDetermine.setVisibility(View.VISIBLE);
        vLine.setVisibility(View.GONE);
        tvInfo.setVisibility(View.GONE);
        tvContent2.setVisibility(View.GONE);
        next.setVisibility(View.GONE);

    }

    /**
     * Confirmation dialog for handing in early. Its own tv_info, commit and next views shadow the
     * activity's fields with the same ids. Commit opens the result screen with the current key and
     * closes this one; next only dismisses the dialog, so the user keeps answering.
     */
    private void setDataDialog() {
        final View dialogView = LayoutInflater.from(this).inflate(R.layout.item_custom, null);
        TextView tv_info = (TextView) dialogView.findViewById(R.id.tv_info);
        TextView commit = (TextView) dialogView.findViewById(R.id.commit);
        TextView next = (TextView) dialogView.findViewById(R.id.next);
        final AlertDialog dialog = new AlertDialog.Builder(this).create();
        // sort counts the current question as answered, e.g. 3 of 10 while on question 3.
        tv_info.setText("您已回答" + sort + "道题（共" + num + "题)");
        dialog.setView(dialogView);
        commit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
                //测试交卷
                Bundle bundle = new Bundle();
                bundle.putString("exam_id", exam_id);
                bundle.putString("exam_member_id", textBean.getExam_member_id());
                bundle.putString("exam_questions_id", textBean.getId());
                bundle.putString("answer", key);
                gotoActivity(TextDetailActivity.class, true, bundle);
                finish();
            }
        });
        next.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
        dialog.show();
    }
}
