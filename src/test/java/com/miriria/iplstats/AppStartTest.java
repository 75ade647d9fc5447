/*
 * Robolectric tests for starting the app and for the progress dialog that MainActivity inherits.
 * The first test follows launch from splash to main screen by running the splash's delayed
 * callback, then building MainActivity from the intent it started. The second drives showProcess
 * and hideProcess on a live MainActivity and checks that only one dialog shows at a time.
 */
package com.miriria.iplstats;

import android.app.ProgressDialog;
import android.content.Intent;
import android.support.v4.view.ViewPager;

import com.miriria.iplstats.activity.MainActivity;
import com.miriria.iplstats.activity.SplashActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class AppStartTest {

    @Test
    public void launcherOpensMainActivityWithItsFivePages() {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class,
                new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)).setup().get();
        // Moving the looper clock forward by the splash delay runs the posted callback that starts
        // MainActivity.
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(SplashActivity.SPLASH_TIME_MS));

        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(splash.isFinishing());

        // Building from the recorded intent starts MainActivity just as the splash asked.
        MainActivity main = Robolectric.buildActivity(MainActivity.class, next).setup().get();
        assertEquals("IPL Stats", main.getSupportActionBar().getTitle());
        ViewPager pager = (ViewPager) main.findViewById(R.id.pager);
        String[] pages = {"Live Score", "Point Table", "Schedule", "Teams", "Venues"};
        // Count and titles both come from the arrays MainActivity hands its ViewPagerAdapter.
        assertEquals(pages.length, pager.getAdapter().getCount());
        for (int i = 0; i < pages.length; i++) {
            assertEquals(pages[i], pager.getAdapter().getPageTitle(i));
        }
    }

    @Test
    public void progressDialogShowsOneAtATimeAndHides() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();

        main.showProcess();
        ProgressDialog first = (ProgressDialog) ShadowDialog.getLatestDialog();
        assertTrue(first.isShowing());
        assertEquals("Please wait", shadowOf(first).getMessage());

        // A second call must replace the first dialog: the first is expected hidden, and the new
        // one showing the given message.
        main.showProcess("Loading teams", true);
        ProgressDialog second = (ProgressDialog) ShadowDialog.getLatestDialog();
        assertFalse(first.isShowing());
        assertTrue(second.isShowing());
        assertEquals("Loading teams", shadowOf(second).getMessage());

        // hideProcess closes whichever dialog is current.
        main.hideProcess();
        assertFalse(second.isShowing());
    }
}
