/*
 * Robolectric tests of the course screens: the list and dashboard tiles, the banner slider, one
 * course's video list and the about/contact web page. Each screen is opened with AppTest's open
 * helper, and each tile tap is checked by assertOpens against the TARGETS table, reading the
 * intent the tap started. Both tile loops index that table by position, so its row order must
 * match the tile order on both screens.
 */
package com.ralteza;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.daimajia.slider.library.SliderLayout;
import com.ralteza.main.Activity_webview;
import com.ralteza.main.MainActivity;

import java.util.HashSet;
import java.util.Set;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

public class CoursesTest extends AppTest {
    /**
     * Expected destination for each tile position: the activity class name and the "cource_id"
     * extra. Positions 2 and 3 carry ids "4" and "3", so the ids do not follow tile order. The
     * last two rows open the web page with ids "1" and "2".
     */
    private static final String[][] TARGETS = {
            {MainActivity.class.getName(), "1"}, {MainActivity.class.getName(), "2"},
            {MainActivity.class.getName(), "4"}, {MainActivity.class.getName(), "3"},
            {Activity_webview.class.getName(), "1"}, {Activity_webview.class.getName(), "2"}};

    private static void assertOpens(int position, View tile) {
        tile.performClick();
        // idle() runs the posted work, so the tap's activity start has happened before nextIntent
        // reads it.
        idle();
        Intent intent = nextIntent();
        assertEquals(TARGETS[position][0], intent.getComponent().getClassName());
        assertEquals(TARGETS[position][1], intent.getStringExtra("cource_id"));
    }

    @Test
    public void listOpensCoursesAndPages() {
        Dashboradlistview list = open(Dashboradlistview.class);
        RecyclerView rows = list.findViewById(R.id.recycler_view_user);
        assertEquals(6, rows.getAdapter().getItemCount());
        // The label is compared with its trailing spaces, so the text must match exactly.
        assertEquals("Android     ", text(row(rows, 0), R.id.txtcity));
        ImageView icon = row(rows, 0).findViewById(R.id.iconimage);
        // The row icon is filled in later, so the taps wait until it has a drawable.
        waitUntil(() -> icon.getDrawable() != null);
        for (int i = 0; i < 6; i++) {
            assertOpens(i, row(rows, i).findViewById(R.id.card1));
        }
    }

    @Test
    public void dashboardShowsTilesAndSlides() {
        DashboardNew1 dashboard = open(DashboardNew1.class);
        RecyclerView tiles = dashboard.findViewById(R.id.recyclerView);
        assertEquals(6, tiles.getAdapter().getItemCount());
        SliderLayout slider = dashboard.findViewById(R.id.slider);
        // getCurrentSlider() divides by the slide count, so wait on the indicator's dots instead.
        waitUntil(() -> slider.getPagerIndicator().getChildCount() > 0);
        // A set makes the check hold whichever banner comes first. Positions 0 and 1 cover every
        // slide, as the throw at position 2 below shows.
        Set<String> urls = new HashSet<>();
        for (int i = 0; i < 2; i++) {
            slider.setCurrentPosition(i);
            urls.add(slider.getCurrentSlider().getUrl());
        }
        // Banner URLs point at the local test server, so the expected values are built from its
        // port.
        String images = "http://127.0.0.1:" + SERVER.port() + "/images/";
        assertEquals(Set.of(images + "banner1.png", images + "banner2.png"), urls);
        assertThrows(IllegalStateException.class, () -> slider.setCurrentPosition(2));
        for (int i = 0; i < 6; i++) {
            assertOpens(i, row(tiles, i).findViewById(R.id.lyt_parent));
        }
    }

    @Test
    public void failedBannerRequestIsReportedOnce() throws Exception {
        DashboardNew1 dashboard = open(DashboardNew1.class);
        assertFailsOnce(dashboard::jsonObjectRequestSlider, "Check Internet Connection...");
    }

    @Test
    public void tapDuringDataChangeStillOpensCourse() {
        Dashboradlistview list = open(Dashboradlistview.class);
        RecyclerView rows = list.findViewById(R.id.recycler_view_user);
        // The card is taken before notifyDataSetChanged, so the tap lands on a view the adapter is
        // about to rebind. It must still open MainActivity with course "1".
        View card = row(rows, 0).findViewById(R.id.card1);
        rows.getAdapter().notifyDataSetChanged();
        assertOpens(0, card);
    }

    @Test
    public void courseListsItsVideos() {
        MainActivity videos = open(MainActivity.class, new Intent(RuntimeEnvironment.getApplication(), MainActivity.class).putExtra("cource_id", "4"));
        RecyclerView list = videos.findViewById(R.id.recycler_view);
        assertEquals(3, list.getAdapter().getItemCount());
        View first = row(list, 0);
        assertEquals("Autocad: the drawing window", text(first, R.id.video_title_label));
        assertEquals("11:10", text(first, R.id.video_duration_label));
        // The thumbnail view's initialize always reports SERVICE_MISSING, so the adapter's first
        // log under its tag is the failure message.
        assertEquals("Youtube Initialization Failure", ShadowLog.getLogsForTag("YoutubeVideoAdapter").get(0).msg);
    }

    @Test
    public void webViewLoadsAboutOrContact() {
        for (String id : new String[]{"1", "2"}) {
            Activity_webview page = open(Activity_webview.class, new Intent(RuntimeEnvironment.getApplication(), Activity_webview.class).putExtra("cource_id", id));
            // Id "1" loads about_url and "2" loads contact_url.
            String expected = page.getString(id.equals("1") ? R.string.about_url : R.string.contact_url);
            assertEquals(expected, shadowOf((WebView) page.findViewById(R.id.webview)).getLastLoadedUrl());
        }
    }
}
