/*
 * Exercises the activities feature against the Server store. It covers the activity list and the
 * member's own activities, registration, and the detail screen with its paged, searchable works.
 * It also covers voting, uploading a picked picture as a work, and the pages the detail screen
 * opens. The helpers all read the screen's rv list, scrolling and settling before a row is read so
 * that its view holder exists. Some cases check the detail screen when the server refuses it: the
 * works may still show, and join, upload and share start nothing.
 */
package com.dorromex.taofenba.ui.home.huodong;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.dorromex.taofenba.AppTest;
import com.dorromex.taofenba.R;
import com.dorromex.taofenba.ui.WebView2Activity;
import com.dorromex.taofenba.ui.home.huodong.activitydetails.ActivityDetailBean;
import com.dorromex.taofenba.ui.home.huodong.activitydetails.ActivityDetailsActivity;
import com.dorromex.taofenba.ui.home.huodong.myactivity.MyActivityActivity;
import com.dorromex.taofenba.ui.home.huodong.upwork.UpWorkActivity;
import com.dorromex.taofenba.widget.PtrLayout;
import com.lzy.okgo.OkGo;

import org.junit.Test;
import org.robolectric.shadows.ShadowActivity;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.util.List;

import okhttp3.Request;
import stubs.launcher.Host;
import stubs.server.Server;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class HuoDongTest extends AppTest {

    private static RecyclerView list(Activity activity) {
        return (RecyclerView) activity.findViewById(R.id.rv);
    }

    /**
     * The unchecked cast lets each caller read the adapter's data as its own bean type without a
     * cast at each use.
     */
    @SuppressWarnings("unchecked")
    private static <T> List<T> rows(Activity activity) {
        return ((BaseQuickAdapter<T, ?>) list(activity).getAdapter()).getData();
    }

    /** scrolls to the end of the list, where it asks for the next page */
    private static void scrollToEnd(Activity activity) {
        // Goes to the adapter's last position rather than the last data row, so the list reaches
        // the point where it asks for more.
        list(activity).scrollToPosition(list(activity).getAdapter().getItemCount() - 1);
        Host.settle();
    }

    /**
     * Unlike Lists.row there is no header offset. On the detail screen, row 0 holds the search bar
     * and the first work sits in row 1.
     */
    private static View row(Activity activity, int position) {
        list(activity).scrollToPosition(position);
        Host.settle();
        return list(activity).findViewHolderForAdapterPosition(position).itemView;
    }

    private static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    private static ActivityDetailsActivity details(String activityId) {
        return start(ActivityDetailsActivity.class, new Intent().putExtra("activity_id", activityId));
    }

    private static String fetch(String url) throws IOException {
        // Goes through the same OkHttp client instance the app uses through OkGo, unlike
        // Lists.get, which builds a fresh client.
        return OkGo.getInstance().getOkHttpClient().newCall(new Request.Builder().url(url).build()).execute().body().string();
    }

    @Test
    public void listPagesShowsRegistrationAndOpensTheActions() {
        signIn("13805000001");
        HuoDongActivity activity = start(HuoDongActivity.class);
        assertEquals(10, rows(activity).size());
        // Row 0 is an activity the member registered for and row 1 one still open for
        // registration; each shows its own layout.
        assertEquals(View.VISIBLE, row(activity, 0).findViewById(R.id.layout_hasbm).getVisibility());
        assertEquals(View.VISIBLE, row(activity, 1).findViewById(R.id.layout_tobm).getVisibility());
        scrollToEnd(activity);
        assertEquals(12, rows(activity).size());

        click(row(activity, 0));
        Intent next = nextStarted();
        assertEquals(ActivityDetailsActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("1", next.getStringExtra("activity_id"));
        // The register button passes the activity's id and price, both as strings, to the join
        // screen.
        click(row(activity, 1).findViewById(R.id.layout_tobm));
        next = nextStarted();
        assertEquals(ToJoinActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("2", next.getStringExtra("activity_id"));
        assertEquals("20.00", next.getStringExtra("price"));
        click(activity.findViewById(R.id.btnEdit));
        assertEquals(MyActivityActivity.class.getName(), nextStarted().getComponent().getClassName());
    }

    @Test
    public void myActivitiesAreTheRegisteredOnes() {
        signIn("13805000001");
        MyActivityActivity activity = start(MyActivityActivity.class);
        List<ActivityBean> mine = rows(activity);
        // Only the member's registered activities appear, here two.
        assertEquals(2, mine.size());
        assertEquals("春天绘画大赛", mine.get(0).getTitle());
        assertEquals("亲子阅读打卡", mine.get(1).getTitle());
        click(row(activity, 1));
        assertEquals("3", nextStarted().getStringExtra("activity_id"));
    }

    @Test
    public void registersOnceAndIsRefusedTheSecondTime() {
        JSONObject member = signIn("13805000003");
        Intent intent = new Intent().putExtra("activity_id", "4").putExtra("price", "30.00");
        // The same form is sent twice, each time with a fresh copy of the intent. The first send
        // succeeds and closes the screen; the second is refused and the screen stays open.
        for (int i = 0; i < 2; i++) {
            ToJoinActivity activity = start(ToJoinActivity.class, new Intent(intent));
            assertEquals("此活动需要报名费30.00元", text(activity.getWindow().getDecorView(), R.id.tv_joinmoney));
            ((EditText) activity.findViewById(R.id.edit_name)).setText("丙同学");
            ((EditText) activity.findViewById(R.id.edit_phone)).setText("13805000003");
            click(activity.findViewById(R.id.btn_join));
            assertEquals(i == 0 ? "报名成功" : "您已报名该活动", toast());
            assertEquals(i == 0, activity.isFinishing());
        }
        // Exactly one registration by this member must exist for activity 4, holding the submitted
        // real name.
        int regs = 0;
        for (JSONObject reg : Server.store().where("activity_regs", "activity_id", "4")) {
            if (reg.getString("member_id").equals(member.getString("id"))) {
                regs++;
                assertEquals("丙同学", reg.getString("real_name"));
            }
        }
        assertEquals(1, regs);
    }

    @Test
    public void detailShowsInfoAndPagesTheWorks() {
        signIn("13805000001");
        ActivityDetailsActivity activity = details("1");
        View screen = activity.getWindow().getDecorView();
        assertEquals("春天绘画大赛", text(screen, R.id.tv_title));
        assertEquals("活动时间:2024-04-01至2024-04-30", text(screen, R.id.tv_activity_time));
        // The join button shows the registered state split over two lines.
        assertEquals("您已\n报名", text(screen, R.id.tv_join));
        assertEquals(View.VISIBLE, activity.findViewById(R.id.layout_bottom).getVisibility());
        assertEquals("20票", text(row(activity, 1), R.id.tv_votenum));
        assertEquals(10, rows(activity).size());
        scrollToEnd(activity);
        // The second page adds four works, fourteen in all.
        assertEquals(14, rows(activity).size());

        click(activity.findViewById(R.id.tv_upworks));
        Intent next = nextStarted();
        assertEquals(UpWorkActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("1", next.getStringExtra("activity_id"));
    }

    @Test
    public void searchKeepsItsKeywordOnLaterPages() {
        ActivityDetailsActivity activity = details("1");
        ((EditText) activity.findViewById(R.id.edit_search)).setText("小");
        // The keyword must carry over to later pages: after scrolling, all twelve works still
        // match it.
        click(activity.findViewById(R.id.iv_search));
        scrollToEnd(activity);
        List<ActivityDetailBean> works = rows(activity);
        assertEquals(12, works.size());
        for (ActivityDetailBean work : works) {
            assertTrue(work.getReal_name(), work.getReal_name().contains("小"));
        }
        // a keyword with no works leaves the search bar to try another
        list(activity).scrollToPosition(0);
        Host.settle();
        ((EditText) activity.findViewById(R.id.edit_search)).setText("没有这个作品");
        click(activity.findViewById(R.id.iv_search));
        assertEquals(0, rows(activity).size());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.layout_search).getVisibility());
    }

    @Test
    public void emptyLaterPageOrFailedDetailKeepsTheWorksShown() {
        ActivityDetailsActivity activity = details("2");
        // The later page of activity 2 comes back empty, and the ten rows already shown stay.
        scrollToEnd(activity);
        assertEquals(10, rows(activity).size());
        assertEquals(View.VISIBLE, row(activity, 0).findViewById(R.id.layout_search).getVisibility());

        // works of an activity that is gone: the detail is refused, the works stay
        JSONObject work = new JSONObject();
        // Stores a work under an activity id that has no detail, so the works request succeeds
        // while the detail request is refused.
        work.put("activity_id", "gone");
        work.put("real_name", "留下的作品");
        work.put("num", "001");
        work.put("title", "旧作");
        work.put("votes", 3);
        Server.store().insert("works", work);
        activity = details("gone");
        assertEquals("活动不存在", toast());
        // The refused detail must not clear the one work that did load.
        assertEquals(1, rows(activity).size());
    }

    @Test
    public void joinUploadAndShareWaitForTheDetail() {
        ActivityDetailsActivity activity = details("none");
        assertEquals("活动不存在", toast());
        // With no detail loaded, none of these taps may start a screen or close this one.
        click(activity.findViewById(R.id.tv_join));
        click(activity.findViewById(R.id.tv_upworks));
        click(activity.findViewById(R.id.iv_share));
        assertNull(nextStarted());
        assertFalse(activity.isFinishing());
    }

    @Test
    public void votesOnceAndTheCountChanges() {
        signIn("13805000004");
        ActivityDetailsActivity activity = details("2");
        // The first work is in row 1; its vote count before voting is kept to compare with the
        // store.
        ActivityDetailBean first = (ActivityDetailBean) rows(activity).get(0);
        click(row(activity, 1).findViewById(R.id.tv_vote));
        assertEquals("投票成功", toast());
        // The second vote by the same member is refused, so the stored count rose by exactly one.
        click(row(activity, 1).findViewById(R.id.tv_vote));
        assertEquals("您已投过票", toast());
        assertEquals(first.getVotes() + 1, Server.store().find("works", "id", first.getId()).getIntValue("votes"));
        ((PtrLayout) activity.findViewById(R.id.ptr)).autoRefresh(true);
        // After reloading through the pull-to-refresh layout, the row reads the new count from the
        // server.
        Host.settle();
        assertEquals((first.getVotes() + 1) + "票", text(row(activity, 1), R.id.tv_votenum));
    }

    @Test
    public void uploadsAPickedPictureAsAWork() throws Exception {
        JSONObject member = signIn("13805000002");
        UpWorkActivity activity = start(UpWorkActivity.class, new Intent().putExtra("activity_id", "10"));
        // Tapping the photo starts a pick-image request for a result; the result is then delivered
        // by hand through the shadow.
        click(activity.findViewById(R.id.iv_photo));
        ShadowActivity shadow = shadowOf(activity);
        Intent pick = shadow.getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_PICK, pick.getAction());
        // An 8 by 8 red PNG is written to a temp file, so both the preview and the uploaded bytes
        // can be compared with known data.
        Bitmap red = Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888);
        red.eraseColor(Color.RED);
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        red.compress(Bitmap.CompressFormat.PNG, 100, png);
        byte[] picture = png.toByteArray();
        File file = File.createTempFile("picked", ".png");
        Files.write(file.toPath(), picture);
        View preview = activity.findViewById(R.id.iv_photo);
        shadow.receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(file)));
        // The preview is expected to turn red once the picked image is shown.
        assertEquals(Color.RED, centreOnceChanged(preview, Color.parseColor("#e0e0e0")));
        ((EditText) activity.findViewById(R.id.edit_title)).setText("校园的早晨");
        click(activity.findViewById(R.id.btn_upload));
        assertEquals("上传成功", toast());
        assertTrue(activity.isFinishing());

        // The stored work belongs to the signed-in member and to the activity from the intent. Its
        // photo URL must serve back exactly the picked bytes.
        JSONObject work = Server.store().find("works", "title", "校园的早晨");
        assertEquals(member.getString("id"), work.getString("member_id"));
        assertEquals("10", work.getString("activity_id"));
        assertArrayEquals(picture, OkGo.getInstance().getOkHttpClient().newCall(new Request.Builder()
                .url(work.getString("photo_path")).build()).execute().body().bytes());
        ActivityDetailsActivity details = details("10");
        assertEquals("活动乙", ((ActivityDetailBean) rows(details).get(0)).getReal_name());
    }

    @Test
    public void uploadIsRefusedWithoutRegistrationOrPicture() {
        signIn("13805000004");
        UpWorkActivity activity = start(UpWorkActivity.class, new Intent().putExtra("activity_id", "10"));
        // The registration check comes before the picture check. An unregistered member gets the
        // first refusal, a registered one with no picture gets the second, and the screen stays
        // open.
        click(activity.findViewById(R.id.btn_upload));
        assertEquals("请先报名", toast());
        // Signing in as another member takes effect on the screen that is already open.
        signIn("13805000002");
        click(activity.findViewById(R.id.btn_upload));
        assertEquals("请选择图片", toast());
        assertFalse(activity.isFinishing());
    }

    @Test
    public void moreShareRankAndWorkOpenTheirPages() throws IOException {
        signIn("13805000001");
        ActivityDetailsActivity activity = details("1");
        click(activity.findViewById(R.id.layout_more));
        Intent next = nextStarted();
        assertEquals(WebView2Activity.class.getName(), next.getComponent().getClassName());
        // Each URL a tap opens is fetched to check that the server serves the expected content.
        assertTrue(fetch(next.getStringExtra("url")).contains("以“春天”为主题"));

        click(activity.findViewById(R.id.iv_share));
        // Share starts a chooser whose wrapped intent carries text ending in a link; the link is
        // cut from the first "http" onward.
        String shared = nextStarted().<Intent>getParcelableExtra(Intent.EXTRA_INTENT).getStringExtra(Intent.EXTRA_TEXT);
        String url = shared.substring(shared.indexOf("http"));
        assertTrue(fetch(url).contains("活动甲 邀请你参加"));

        click(activity.findViewById(R.id.tv_voteph));
        String rank = fetch(nextStarted().getStringExtra("url"));
        // The rank page lists works by votes, higher first, so 20 comes before 19.
        assertTrue(rank, rank.indexOf("001号 张小明 20票") < rank.indexOf("002号 李小红 19票"));

        click(row(activity, 1));
        next = nextStarted();
        assertEquals(WebView2Activity.class.getName(), next.getComponent().getClassName());
        // A work row opens a web page and carries the work's id as an extra.
        assertNotNull(next.getStringExtra("id"));
        assertTrue(fetch(next.getStringExtra("url")).contains("001号 张小明"));
    }
}
