/*
 * Takes one book of member 701 from its download icon through a confirmation dialog and a download
 * written under Constants.basesdcardpath. It then checks the icon change that marks the book as
 * downloaded and opens the book as a PDF. icon reads the resource id that the first row's icon
 * drawable was created from.
 */
package com.dorromex.taofenba.ui.me;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.ImageView;

import com.dorromex.taofenba.AppTest;
import com.dorromex.taofenba.R;
import com.dorromex.taofenba.ui.me.mybooks.MyBooksActivity;
import com.dorromex.taofenba.util.Constants;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;

import stubs.launcher.Host;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Member 701 has books 1 and 2 of the library. */
public class MyBooksTest extends AppTest {

    private static int icon(RecyclerView rv) {
        ImageView view = rv.getChildAt(0).findViewById(R.id.iv_isdowm);
        return shadowOf(view.getDrawable()).getCreatedFromResId();
    }

    @Test
    public void downloadsABookThenOpensIt() throws Exception {
        signIn("13807000001");
        MyBooksActivity activity = start(MyBooksActivity.class);
        assertTrue(Host.texts(activity).contains("教师资格证真题汇编"));
        assertTrue(Host.texts(activity).contains("考研英语词汇"));
        RecyclerView rv = activity.findViewById(R.id.rv);
        assertEquals(R.mipmap.tsk_booklist_icon_download_s, icon(rv));

        click(rv.getChildAt(0).findViewById(R.id.iv_isdowm));
        // In this dialog, tv_negative is the button that starts the download.
        click(ShadowDialog.getLatestDialog().findViewById(R.id.tv_negative));
        File book = new File(Constants.basesdcardpath + "book1.pdf");
        // The download completes asynchronously, so the loop polls up to 100 times with 50 ms
        // sleeps, about 5 seconds, settling each time until the success toast appears.
        for (int i = 0; i < 100 && !"下载成功".equals(toast()); i++) {
            Thread.sleep(50);
            Host.settle();
        }
        assertEquals("下载成功", toast());
        assertTrue(book.exists());
        // Rebinding the rows makes the adapter check the file again and switch to the downloaded
        // icon.
        rv.getAdapter().notifyDataSetChanged();
        Host.settle();
        assertEquals(R.mipmap.tsk_booklist_icon_download_n, icon(rv));

        click(rv.getChildAt(0));
        Intent open = nextStarted();
        assertEquals(Intent.ACTION_VIEW, open.getAction());
        assertEquals("application/pdf", open.getType());
        // A content scheme rather than a file scheme means the PDF is handed over through a
        // provider address.
        assertEquals("content", open.getData().getScheme());
    }
}
