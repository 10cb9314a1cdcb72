/*
 * Walks the exam flow against the Server store, from role choice to the score page. Roles lead to
 * a category list or straight to a paper list, categories lead to papers or courses, and a paper
 * opens the quiz. In the quiz, options are tapped and each answer confirmed, and handing in starts
 * the result screen with the last question's id and answer. Earlier answers are read back from the
 * member's latest exam record, and some cases check that taps do nothing while no quiz has loaded.
 */
package com.dorromex.taofenba.ui.home.exam;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.dorromex.taofenba.AppTest;
import com.dorromex.taofenba.R;
import com.dorromex.taofenba.ui.home.recommend.RecommendActivity;
import com.dorromex.taofenba.ui.message.coursecategorydetail.CourseCategoryDetailActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.Arrays;
import java.util.List;

import stubs.launcher.Host;
import stubs.server.Server;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

public class ExamTest extends AppTest {

    /**
     * Reads a row that is already laid out. Unlike Lists.row it neither scrolls nor skips a
     * header, so position is the raw adapter position.
     */
    private static View row(RecyclerView list, int position) {
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private static TextActivity quiz(String examId) {
        return start(TextActivity.class, new Intent().putExtra("exam_id", examId));
    }

    /** taps the options with these keys (A is the first) */
    private static void choose(TextActivity activity, String... keys) {
        // Maps a key to a row: 'A' is row 0 and 'C' is row 2. Each tap hits that option's title,
        // so several keys select several options of a multiple-choice question.
        for (String key : keys) {
            click(row((RecyclerView) activity.findViewById(R.id.rv), key.charAt(0) - 'A').findViewById(R.id.tv_title));
        }
    }

    /** the answers the server holds for the member's last taking */
    private static JSONObject answers(JSONObject member) {
        // Takes the last record the store returns for the member, so a member with several takings
        // is judged by that one. It throws if the member has none.
        List<JSONObject> takings = Server.store().where("exam_members", "member_id", member.getString("id"));
        return takings.get(takings.size() - 1).getJSONObject("answers");
    }

    @Test
    public void rolesLeadToCategoriesOrPapers() {
        SelectRoleActivity activity = start(SelectRoleActivity.class);
        // With no role tapped, the button leads to the category list with type 1. Tapping another
        // role first changes both the target screen and the type.
        click(activity.findViewById(R.id.but_login));
        Intent next = nextStarted();
        assertEquals(ClassifyActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(1, next.getIntExtra("type", 0));
        click(activity.findViewById(R.id.ll_parent));
        click(activity.findViewById(R.id.but_login));
        next = nextStarted();
        assertEquals(QuestionsListActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(2, next.getIntExtra("type", 0));
        // This role's paper list gets an empty category id, not a missing one.
        assertEquals("", next.getStringExtra("category_id"));
        click(activity.findViewById(R.id.ll_teacher));
        click(activity.findViewById(R.id.but_login));
        assertEquals(3, nextStarted().getIntExtra("type", 0));
    }

    @Test
    public void categoriesOpenPapersOrCourses() {
        ClassifyActivity activity = start(ClassifyActivity.class, new Intent().putExtra("type", 1));
        assertTrue(Host.texts(activity).containsAll(Arrays.asList("职业技能", "语言学习", "编程开发", "Java", "前端")));
        // Tapping the second category swaps the groups shown beside it, so its subcategory appears
        // and the first category's disappears.
        click(row((RecyclerView) activity.findViewById(R.id.rv), 1));
        List<String> texts = Host.texts(activity);
        assertTrue(texts.contains("口语"));
        assertFalse(texts.contains("Java"));
        RecyclerView groups = (RecyclerView) activity.findViewById(R.id.rv2);
        // Each row of rv2 is a group holding its own nested rv of items; the first item of the
        // first group is opened.
        click(row((RecyclerView) row(groups, 0).findViewById(R.id.rv), 0));
        Intent next = nextStarted();
        assertEquals(QuestionsListActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("211", next.getStringExtra("category_id"));
        assertEquals(1, next.getIntExtra("type", 0));

        // With type 4 the same tap opens the course category detail instead of a paper list.
        activity = start(ClassifyActivity.class, new Intent().putExtra("type", 4));
        groups = (RecyclerView) activity.findViewById(R.id.rv2);
        click(row((RecyclerView) row(groups, 0).findViewById(R.id.rv), 0));
        next = nextStarted();
        assertEquals(CourseCategoryDetailActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("111", next.getStringExtra("category_id"));
    }

    @Test
    public void papersOfACategoryOpenTheQuiz() {
        QuestionsListActivity activity = start(QuestionsListActivity.class,
                new Intent().putExtra("category_id", "111").putExtra("type", 1));
        assertTrue(Host.texts(activity).containsAll(Arrays.asList("Java 基础测试", "共3道题")));
        click(row((RecyclerView) activity.findViewById(R.id.rv), 0));
        Intent next = nextStarted();
        assertEquals(TextActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("1", next.getStringExtra("exam_id"));

        activity = start(QuestionsListActivity.class, new Intent().putExtra("category_id", "112").putExtra("type", 1));
        assertTrue(Host.texts(activity).contains("暂无数据"));
    }

    @Test
    public void answersOneAfterAnotherAndShowsTheServersScore() {
        JSONObject member = signIn("13805110001");
        TextActivity activity = quiz("1");
        assertEquals("单选题", text(activity, R.id.tv_titles));
        assertEquals("1/3", text(activity, R.id.tv_num));
        assertEquals("Java 程序的入口方法是哪一个？", text(activity, R.id.tv_content));
        choose(activity, "B");
        click(activity.findViewById(R.id.tv_Determine));
        assertEquals("多选题", text(activity, R.id.tv_titles));
        assertEquals("2/3", text(activity, R.id.tv_num));
        choose(activity, "A", "C");
        click(activity.findViewById(R.id.tv_Determine));
        assertEquals("3/3", text(activity, R.id.tv_num));
        choose(activity, "A");
        click(activity.findViewById(R.id.tv_Determine));
        // After the last answer is confirmed, the right answer is revealed and the next button
        // shows the hand-in label instead of moving on.
        assertEquals("正确答案: B", activity.tvInfo.getText().toString());
        assertEquals("交卷", text(activity, R.id.next));
        click(activity.findViewById(R.id.next));

        Intent next = nextStarted();
        assertEquals(TextDetailActivity.class.getName(), next.getComponent().getClassName());
        // The last question's id and answer travel in the intent. The first two were already sent
        // one by one, as the answers map keyed by question id shows, with multiple choices joined
        // by commas.
        assertEquals("3", next.getStringExtra("exam_questions_id"));
        assertEquals("A", next.getStringExtra("answer"));
        assertEquals("B", answers(member).getString("1"));
        assertEquals("A,C", answers(member).getString("2"));

        TextDetailActivity result = start(TextDetailActivity.class, next);
        assertEquals("67", result.tv_translate.getText().toString());
        assertEquals("奖励10分", result.tv_integral.getText().toString());
        assertEquals("基础不错，还有提升空间。", result.tv_info.getText().toString());
        assertTrue(Host.texts(result).containsAll(Arrays.asList("Java 入门", "从零开始学 Java 语法")));
        // The member's stored points match the award shown on the result page.
        assertEquals("10", Server.store().find("members", "id", member.getString("id")).getString("points"));
        click(result.tv_more);
        next = nextStarted();
        assertEquals(RecommendActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(1, next.getIntExtra("type", 0));

        // Opening the result again for the same taking is refused with a toast, and the points
        // stay at 10, so the award is given once.
        start(TextDetailActivity.class, new Intent(result.getIntent()));
        assertEquals("已交卷", toast());
        assertEquals("10", Server.store().find("members", "id", member.getString("id")).getString("points"));
    }

    @Test
    public void nextAfterAWrongAnswerSendsThatAnswer() {
        JSONObject member = signIn("13805110002");
        // Confirming C on the first of paper 3's two questions shows the explanation, and the
        // button then offers the next question.
        TextActivity activity = quiz("3");
        choose(activity, "C");
        click(activity.findViewById(R.id.tv_Determine));
        assertEquals(View.VISIBLE, activity.findViewById(R.id.tv_content2).getVisibility());
        assertEquals("下一题", text(activity, R.id.next));
        click(activity.findViewById(R.id.next));
        assertEquals("2/2", text(activity, R.id.tv_num));
        assertEquals(View.VISIBLE, activity.findViewById(R.id.tv_Determine).getVisibility());
        // Moving on also sent that answer to the server, keyed by question id 6.
        assertEquals("C", answers(member).getString("6"));
    }

    @Test
    public void handingInEarlyAsksThenSendsTheChosenAnswerOnly() {
        signIn("13805110003");
        TextActivity activity = quiz("2");
        choose(activity, "A");
        click(activity.findViewById(R.id.tv_Determine));
        // Handing in with no option chosen on the shown question only raises a toast and starts
        // nothing.
        click(activity.findViewById(R.id.commit));
        assertEquals("请选择答案再提交", toast());
        assertNull(nextStarted());

        activity = quiz("1");
        choose(activity, "B");
        click(activity.findViewById(R.id.tv_Determine));
        choose(activity, "A", "C");
        // The second question's options are chosen but not confirmed, yet hand-in counts them. The
        // dialog reports two answered of three, and its commit sends question 2's choices.
        click(activity.findViewById(R.id.commit));
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("您已回答2道题（共3题)", ((TextView) dialog.findViewById(R.id.tv_info)).getText().toString());
        click(dialog.findViewById(R.id.commit));
        Intent next = nextStarted();
        assertEquals(TextDetailActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("2", next.getStringExtra("exam_questions_id"));
        assertEquals("A,C", next.getStringExtra("answer"));
    }

    @Test
    public void handingInOnALastMultipleChoiceQuestionSendsTheChosenOptions() {
        signIn("13805110003");
        TextActivity activity = quiz("3");
        choose(activity, "B");
        click(activity.findViewById(R.id.tv_Determine));
        // Handing in on the last question, with options chosen but not confirmed, still sends them
        // joined by a comma.
        assertEquals("2/2", text(activity, R.id.tv_num));
        choose(activity, "A", "B");
        click(activity.findViewById(R.id.commit));
        Intent next = nextStarted();
        assertEquals(TextDetailActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("A,B", next.getStringExtra("answer"));
    }

    @Test
    public void tapsAfterTheQuizFailedToLoadDoNothing() {
        signIn("13805110003");
        // A paper the server lacks fails to load; later taps on confirm and hand-in must neither
        // start anything nor close the screen.
        TextActivity activity = quiz("99");
        assertEquals("试卷不存在", toast());
        click(activity.findViewById(R.id.tv_Determine));
        click(activity.findViewById(R.id.commit));
        assertNull(nextStarted());
        assertFalse(activity.isFinishing());
    }

    @Test
    public void aQuestionArrivingBeforeTheFirstLayoutShowsWhole() {
        signIn("13805110003");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), TextActivity.class).putExtra("exam_id", "1");
        // Only create is run, so the question arrives during settle before any layout pass; its
        // text must still show whole.
        TextActivity activity = Robolectric.buildActivity(TextActivity.class, intent).create().get();
        Host.settle();
        assertEquals("Java 程序的入口方法是哪一个？", text(activity, R.id.tv_content));
    }
}
