/*
 * Hosts the institution fragment in a bare FragmentActivity and checks its first page, the second
 * page added by scrolling, and the web page a tapped row starts. showList settles before
 * returning, so the first page is already bound when a test reads it.
 */
package com.dorromex.taofenba.ui.jigou;

import android.content.Intent;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.dorromex.taofenba.AppTest;
import com.dorromex.taofenba.R;
import com.dorromex.taofenba.ui.WebView2Activity;

import org.junit.Test;
import org.robolectric.Robolectric;

import stubs.launcher.Host;

import static org.junit.Assert.assertEquals;

public class JiGouFragmentTest extends AppTest {

    private static RecyclerView showList() {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, new JiGouFragment()).commitNow();
        Host.settle();
        return activity.findViewById(R.id.rv);
    }

    private static String title(RecyclerView rv, int position) {
        return ((TextView) rv.findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.tv_title)).getText().toString();
    }

    @Test
    public void listPagesWithoutRepeatingTheFirstPage() {
        RecyclerView rv = showList();
        // The adapter reports one item more than the loaded rows, so subtracting 1 gives the 10
        // rows of the first page.
        assertEquals(10, rv.getAdapter().getItemCount() - 1);
        assertEquals("阳光教育", title(rv, 0));
        rv.scrollToPosition(rv.getAdapter().getItemCount() - 1);
        Host.settle();
        // 12 institutions: the second page adds the last two, not the first page again
        assertEquals(12, ((JiGouAdapter) rv.getAdapter()).getData().size());
        // findViewHolderForAdapterPosition returns null for positions that are not laid out, so
        // the list is scrolled to position 11, the twelfth institution, before its title is read.
        rv.scrollToPosition(11);
        Host.settle();
        assertEquals("远航体育", title(rv, 11));
    }

    @Test
    public void tappingAnInstitutionOpensItsPage() {
        RecyclerView rv = showList();
        rv.findViewHolderForAdapterPosition(1).itemView.performClick();
        Intent next = nextStarted();
        assertEquals(WebView2Activity.class.getName(), next.getComponent().getClassName());
        // The row at position 1 is institution id 2, which ends the detail address passed in the
        // url extra.
        assertEquals("https://api.app.example//Api/Index/institutionDetail/id/2", next.getStringExtra("url"));
    }
}
