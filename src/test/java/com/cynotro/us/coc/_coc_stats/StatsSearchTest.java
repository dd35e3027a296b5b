package com.cynotro.us.coc._coc_stats;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.DreamUS.ClashOfClans.StatsMaps.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import testutil.TestServer;

@RunWith(RobolectricTestRunner.class)
public class StatsSearchTest {

    static Stats_Search_Activity search(int radio, String tag) throws Exception {
        TestServer.use();
        Stats_Search_Activity a = Robolectric.buildActivity(Stats_Search_Activity.class).setup().get();
        a.findViewById(radio).performClick();
        a.txt_search.setText(tag);
        a.btn_search.performClick();
        return a;
    }

    // Opens the detail screen the search started and waits for its answer.
    static Rank_Detail_Activity detail(Stats_Search_Activity a) throws Exception {
        Intent intent = shadowOf(a).getNextStartedActivity();
        Rank_Detail_Activity d = Robolectric.buildActivity(Rank_Detail_Activity.class, intent).setup().get();
        TestServer.waitFor(() -> d.progressBar.getVisibility() == View.GONE);
        return d;
    }

    static String rows(Rank_Detail_Activity d) {
        StringBuilder s = new StringBuilder();
        for (int i = 0; i < d.detailList.getChildCount(); i++) {
            View row = d.detailList.getChildAt(i);
            s.append(((TextView) row.findViewById(R.id.text1)).getText()).append("=")
                    .append(((TextView) row.findViewById(R.id.text2)).getText())
                    .append(((ImageView) row.findViewById(R.id.icon)).getDrawable() == null ? ";" : " (icon);");
        }
        return s.toString();
    }

    @Test
    public void aPlayerTagShowsThePlayer() throws Exception {
        Stats_Search_Activity a = search(R.id.radio_player, "#p2q8lyj2u");
        assertEquals("Placeholder ad (ad network stand-in)", ((TextView) a.findViewById(R.id.ad_headline)).getText());
        Rank_Detail_Activity d = detail(a);
        assertEquals("p2q8lyj2u", d.tag);
        assertEquals("Ironhide", d.titleText.getText().toString());
        assertTrue(rows(d), rows(d).startsWith("TAG=#P2Q8LYJ2U;EXPLEVEL=250;TROPHIES=6,100 (icon);"));
        assertEquals(View.VISIBLE, d.findViewById(R.id.adNative).getVisibility());
    }

    @Test
    public void aClanTagShowsTheClan() throws Exception {
        Rank_Detail_Activity d = detail(search(R.id.radio_clan, "C2PP8QJ0L"));
        assertEquals("Cat_Stats_Clans_Detail", d.catId);
        assertEquals("Granite Keep", d.titleText.getText().toString());
        assertTrue(rows(d), rows(d).contains("CLANPOINTS=58,200;"));
    }

    @Test
    public void aShortTagIsRefused() throws Exception {
        Stats_Search_Activity a = search(R.id.radio_player, "#AB12");
        assertEquals("Invalid TAG :'AB12', try other Tag!", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(a).getNextStartedActivity());
    }

    @Test
    public void anUnknownTagSaysSo() throws Exception {
        Rank_Detail_Activity d = detail(search(R.id.radio_player, "#ZZZZZZZZ"));
        assertEquals(d.getString(R.string.tag_not_found), d.messageText.getText().toString());
        assertEquals(View.VISIBLE, d.messageText.getVisibility());
        assertEquals(0, d.detailList.getChildCount());
    }
}
