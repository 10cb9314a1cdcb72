/*
 * Drives the library screen as a signed-in member: both category labels and three book rows must
 * show, then the download icon on the third data row is tapped and confirmed in the dialog. It
 * waits for the success toast, then checks that the PDF exists under the app's storage path and
 * that the Server store recorded the download against the member's id.
 */
package com.dorromex.taofenba.ui.home;

import android.app.Dialog;
import android.support.v7.widget.RecyclerView;

import com.alibaba.fastjson.JSONObject;
import com.dorromex.taofenba.AppTest;
import com.dorromex.taofenba.R;
import com.dorromex.taofenba.ui.home.library.LibraryActivity;
import com.dorromex.taofenba.ui.home.library.LibraryFragment;
import com.dorromex.taofenba.util.Constants;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.util.List;

import stubs.launcher.Host;
import stubs.server.Server;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class LibraryActivityTest extends AppTest {

    @Test
    public void listsTheBooksOfEachCategoryAndDownloadsOne() throws Exception {
        JSONObject member = signIn("13804000004");
        LibraryActivity activity = start(LibraryActivity.class);
        List<String> texts = Host.texts(activity);
        assertTrue(texts.contains("考试用书") && texts.contains("教材教辅"));
        RecyclerView books = Lists.list(activity, LibraryFragment.class);
        assertEquals(3, Lists.rows(books));
        assertTrue(texts.contains("教师资格证真题汇编"));

        click(Lists.row(books, 2).findViewById(R.id.iv_isdowm));
        Dialog confirm = ShadowDialog.getLatestDialog();
        click(confirm.findViewById(R.id.tv_negative));
        // The download finishes asynchronously, so this polls the toast for up to twenty seconds,
        // settling the host every 50 ms. The assert below fails if the deadline comes first.
        long end = System.currentTimeMillis() + 20000;
        while (!"下载成功".equals(toast()) && System.currentTimeMillis() < end) {
            Thread.sleep(50);
            Host.settle();
        }
        assertEquals("下载成功", toast());
        assertTrue(new File(Constants.basesdcardpath + "book3.pdf").isFile());
        assertEquals("3", Server.store().find("book_downloads", "member_id", member.getString("id")).getString("book_id"));
    }
}
