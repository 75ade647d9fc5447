/*
 * Robolectric tests for the Live Score, Point Table and Venues pages of MainActivity, plus a check
 * that all four list pages rebind after being rebuilt. Each test builds the activity and calls
 * Screens.showPage with a page index, then searches the view it returns. Screens.rowTexts gives a
 * row's texts as a list. A test may write its own tree with trees.use, even midway, as the point
 * table reload test does. The live score tests call the WebView's key listener and WebViewClient
 * directly to check back navigation and the error dialog.
 */
package com.miriria.iplstats;

import android.content.DialogInterface;
import android.support.v7.app.AlertDialog;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.widget.ListView;
import android.widget.TextView;

import com.miriria.iplstats.activity.MainActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowWebView;
import org.robolectric.util.ReflectionHelpers;

import java.util.Arrays;
import java.util.Map;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * MainActivity's Live Score, Point Table and Venues pages, on the sample tree unless a test writes
 * its own.
 */
@RunWith(RobolectricTestRunner.class)
public class PagesTest {
    /**
     * Public, as JUnit requires of a rule field.
     */
    @Rule
    public Screens.Trees trees = new Screens.Trees();

    @Test
    public void pointTableListsTeamsInNodeOrderUnderItsHeader() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Page 1 is Point Table in MainActivity's page order.
        ListView table = (ListView) Screens.showPage(main, 1).findViewById(R.id.pointTableListView);

        // One header row plus the four sample teams. The header is not enabled and holds the
        // column labels.
        assertEquals(1 + 4, table.getAdapter().getCount());
        assertFalse(table.getAdapter().isEnabled(0));
        assertEquals(Arrays.asList("Team", "M", "W", "L", "T", "NRR", "Pts"), Screens.rowTexts(table, 0));
        assertEquals(Arrays.asList("Bay Mariners", "4", "2", "1", "1", "+0.412", "5"), Screens.rowTexts(table, 1));
        assertEquals("Dune Riders", Screens.rowTexts(table, 4).get(0));
    }

    @Test
    public void pointTableShowsNewDataWhenShownAgain() throws Exception {
        // A one-team tree, written as single-quoted JSON with a numeric key.
        trees.use("{'Point Table':{1:{teamName:'Alpine Strikers',totalMatches:1,winMatches:1,totalPoints:2}}}");
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        ListView table = (ListView) Screens.showPage(controller.get(), 1).findViewById(R.id.pointTableListView);
        assertEquals("2", Screens.rowTexts(table, 1).get(6));

        trees.use("{'Point Table':{1:{teamName:'Coral Kings',totalMatches:2,winMatches:2,totalPoints:4},"
                + "2:{teamName:'Alpine Strikers',totalMatches:2,winMatches:1,lostMatches:1,totalPoints:2}}}");
        // Leaving and returning to the activity is what must make the page read the new tree. The
        // idle then runs any posted work.
        controller.pause().stop().restart().start().resume();
        shadowOf(getMainLooper()).idle();

        // The same ListView now shows the header plus the two new teams.
        assertEquals(1 + 2, table.getAdapter().getCount());
        // Fields absent from the tree show as 0 for counts and as empty text for the net run rate.
        assertEquals(Arrays.asList("Coral Kings", "2", "2", "0", "0", "", "4"), Screens.rowTexts(table, 1));
    }

    @Test
    public void venuesAreSortedByName() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ListView venues = (ListView) Screens.showPage(main, 4).findViewById(R.id.lv_venue);

        assertEquals(4, venues.getAdapter().getCount());
        // A venue row shows the six Venue fields in getter order.
        assertEquals(Arrays.asList("Harbour Oval", "42000", "1964", "Quay Street, Port Bay", "Bay Mariners",
                "Lighthouse End, City End"), Screens.rowTexts(venues, 0));
        // Rows follow the venue name alphabetically, not the tree order.
        assertEquals("Reef Stadium", Screens.rowTexts(venues, 1).get(0));
        assertEquals("Summit Park", Screens.rowTexts(venues, 3).get(0));
    }

    @Test
    public void listPagesShowTheirRowsWhenTurnedToAgain() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        Screens.showPage(main, 2);
        // Far from page 4, the pager drops the views of pages 1 to 3; turning back builds them anew.
        Screens.showPage(main, 4);
        // Each entry pairs a page's list id with its expected row count; the point table count
        // includes its header.
        int[][] listAndRows = {{R.id.pointTableListView, 1 + 4}, {R.id.lv_schedule, 10}, {R.id.lv_team, 4}, {R.id.lv_venue, 4}};
        for (int page = 1; page <= 4; page++) {
            // The array starts at page 1, hence page minus one.
            ListView list = (ListView) Screens.showPage(main, page).findViewById(listAndRows[page - 1][0]);
            // A missing adapter would mean the rebuilt view was left unbound.
            assertNotNull("page " + page, list.getAdapter());
            assertEquals(listAndRows[page - 1][1], list.getAdapter().getCount());
        }
    }

    @Test
    public void liveScoreLoadsTheWidgetAndStepsBackInItsHistory() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        WebView webView = (WebView) Screens.showPage(main, 0).findViewById(R.id.webView1);
        ShadowWebView shadow = shadowOf(webView);

        assertTrue(webView.getSettings().getJavaScriptEnabled());
        // The widget is loaded as inline HTML through loadData, not by URL.
        assertTrue(shadow.getLastLoadData().data.startsWith("<div id=\"_club_widget\">"));

        // The WebView's provider hands key events to its OnKeyListener, as View.dispatchKeyEvent does.
        View.OnKeyListener keys = ReflectionHelpers.getField(ReflectionHelpers.getField(webView, "mListenerInfo"), "mOnKeyListener");
        KeyEvent backUp = new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK);
        // With no history the listener returns false, leaving Back to the activity.
        assertFalse(keys.onKey(webView, KeyEvent.KEYCODE_BACK, backUp));
        shadow.setCanGoBack(true);
        // With history it consumes Back.
        assertTrue(keys.onKey(webView, KeyEvent.KEYCODE_BACK, backUp));
        shadowOf(getMainLooper()).idle();
        // Idling first lets a posted goBack run before the count is read.
        assertEquals(1, shadow.getGoBackInvocations());
    }

    @Test
    public void loadErrorShowsADialogWhoseTryAgainReloadsTheWidget() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        WebView webView = (WebView) Screens.showPage(main, 0).findViewById(R.id.webView1);
        ShadowWebView shadow = shadowOf(webView);

        // One error object serves both the sub-resource and the main-frame case.
        WebResourceError disconnected = new WebResourceError() {
            @Override
            public int getErrorCode() {
                return -2;
            }

            @Override
            public CharSequence getDescription() {
                return "net::ERR_INTERNET_DISCONNECTED";
            }
        };
        // A part of the page that fails to load leaves the page as it is.
        shadow.getWebViewClient().onReceivedError(webView, new Request(false), disconnected);
        assertNull(ShadowDialog.getLatestDialog());
        // Nor is the WebView reloaded.
        assertNull(shadow.getLastLoadedUrl());

        // The same error on the main frame does show the dialog.
        shadow.getWebViewClient().onReceivedError(webView, new Request(true), disconnected);
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        // The dialog title is the error's description, and its message is a fixed hint.
        assertEquals("net::ERR_INTERNET_DISCONNECTED",
                ((TextView) dialog.findViewById(android.support.v7.appcompat.R.id.alertTitle)).getText().toString());
        assertEquals("Check your internet connection and try again.",
                ((TextView) dialog.findViewById(android.R.id.message)).getText().toString());
        assertFalse(shadowOf(dialog).isCancelableOnTouchOutside());
        // Showing the dialog also clears the WebView to about:blank.
        assertEquals("about:blank", shadow.getLastLoadedUrl());

        // Kept to prove that Try Again starts a fresh load.
        ShadowWebView.LoadData before = shadow.getLastLoadData();
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(getMainLooper()).idle();
        // A different LoadData object means loadData ran again, with the widget HTML.
        assertNotSame(before, shadow.getLastLoadData());
        assertTrue(shadow.getLastLoadData().data.startsWith("<div id=\"_club_widget\">"));
    }

    /** What the WebView hands its client for a failed load, of the page or of a part of it. */
    private static class Request implements WebResourceRequest {
        /**
         * The only value the tests vary; the other getters return fixed values.
         */
        private final boolean forMainFrame;

        Request(boolean forMainFrame) {
            this.forMainFrame = forMainFrame;
        }

        public android.net.Uri getUrl() {
            // One fixed script URL serves both frame cases.
            return android.net.Uri.parse("https://www.cricket-score.club/widget/js/widget.js");
        }

        public boolean isForMainFrame() {
            return forMainFrame;
        }

        public boolean isRedirect() {
            return false;
        }

        public boolean hasGesture() {
            return false;
        }

        public String getMethod() {
            return "GET";
        }

        public Map<String, String> getRequestHeaders() {
            return null;
        }
    }
}
