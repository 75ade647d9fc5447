/*
 * Asserts nothing: it follows whatever activity the splash's own intent names and prints what
 * appears, so it fails only when a step throws.
 */
package com.miriria.iplstats;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;

import com.miriria.iplstats.activity.SplashActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

import static android.os.Looper.getMainLooper;
import static org.robolectric.Shadows.shadowOf;

/**
 * The app's start (README): does the host's part only. It launches SplashActivity as the launcher
 * intent would, lets the splash pass, opens the activity that the splash starts, and prints that
 * screen's title and page names. Run it with: mvn -q test -Dtest=StartApp
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {

    @Test
    @SuppressWarnings("unchecked")
    public void start() throws ClassNotFoundException {
        Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER);
        Activity splash = Robolectric.buildActivity(SplashActivity.class, launcher).setup().get();
        // Advances Robolectric's clock by the splash delay and runs what falls due, so a start
        // posted for that delay has run before the next line looks for it.
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(SplashActivity.SPLASH_TIME_MS));

        Intent next = shadowOf(splash).getNextStartedActivity();
        // The class is resolved by name from the recorded intent, so the test follows the splash's
        // choice; the cast is unchecked.
        Class<? extends Activity> screen = (Class<? extends Activity>) Class.forName(next.getComponent().getClassName());
        // Assumes the opened screen is an AppCompatActivity with a pager; any other screen fails
        // the cast or the lookup.
        AppCompatActivity opened = (AppCompatActivity) Robolectric.buildActivity(screen, next).setup().get();
        shadowOf(getMainLooper()).idle();

        System.out.println(screen.getSimpleName() + ": " + opened.getSupportActionBar().getTitle());
        PagerAdapter pages = ((ViewPager) opened.findViewById(R.id.pager)).getAdapter();
        // Pages are printed counting from 1.
        for (int i = 0; i < pages.getCount(); i++) {
            System.out.println("  page " + (i + 1) + ": " + pages.getPageTitle(i));
        }
    }
}
