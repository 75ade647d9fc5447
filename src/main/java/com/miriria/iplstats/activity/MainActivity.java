/*
 * Sets up the main screen: the tab layout, the toolbar as action bar, and a ViewPager that holds
 * five pages. The pages raise the shared clickCount counter as they build views and take taps.
 * AppStartTest checks the tab titles in the order set here.
 */
package com.miriria.iplstats.activity;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;

import com.miriria.iplstats.Fragments.LiveScoreFragment;
import com.miriria.iplstats.Fragments.PointTableFragment;
import com.miriria.iplstats.Fragments.ScheduleFragment;
import com.miriria.iplstats.Fragments.TeamFragment;
import com.miriria.iplstats.Fragments.VenueFragment;
import com.miriria.iplstats.R;
import com.miriria.iplstats.adapter.ViewPagerAdapter;

/**
 * Main screen: a toolbar with the app name over the five pages of the season.
 */
public class MainActivity extends AbstractActivity {
    /**
     * Raised by the pages each time one of their views is created or a list item is tapped.
     */
    public static int clickCount = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tabs);
        setSupportActionBar((Toolbar) findViewById(R.id.toolbar));

        ViewPager viewPager = (ViewPager) findViewById(R.id.pager);
        // The two arrays pair by index, so page 1 is Point Table and page 4 is Venues, which are
        // the positions the tests turn to. Both arrays must keep the same length.
        viewPager.setAdapter(new ViewPagerAdapter(getSupportFragmentManager(),
                new Fragment[]{new LiveScoreFragment(), new PointTableFragment(), new ScheduleFragment(),
                        new TeamFragment(), new VenueFragment()},
                new String[]{"Live Score", "Point Table", "Schedule", "Teams", "Venues"}));
    }
}
