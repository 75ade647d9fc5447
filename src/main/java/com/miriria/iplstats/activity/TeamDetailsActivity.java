/*
 * Shows one team across two pages, Roster and Schedule, under a toolbar titled with the team's
 * full name. The team arrives as JSON in the intent and is parsed once into the public teamModel
 * field. Both pages then read that field from their host activity. The up arrow closes the screen.
 */
package com.miriria.iplstats.activity;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.app.ActionBar;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;

import com.google.gson.Gson;
import com.miriria.iplstats.Fragments.RosterFragment;
import com.miriria.iplstats.Fragments.TeamScheduleFragment;
import com.miriria.iplstats.R;
import com.miriria.iplstats.adapter.ViewPagerAdapter;
import com.miriria.iplstats.model.Team;

/**
 * One team's roster and schedule. It must be started with the Team JSON under "TeamModel".
 */
public class TeamDetailsActivity extends AbstractActivity {
    /**
     * Read by RosterFragment and TeamScheduleFragment when their views are created.
     */
    public Team teamModel;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Set before super.onCreate, which may restore the pages.
        teamModel = new Gson().fromJson(getIntent().getStringExtra("TeamModel"), Team.class);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tabs);

        setSupportActionBar((Toolbar) findViewById(R.id.toolbar));
        // The action bar is non-null here only because the toolbar was installed on the line
        // before.
        ActionBar actionBar = getSupportActionBar();
        actionBar.setDisplayHomeAsUpEnabled(true);
        actionBar.setHomeButtonEnabled(true);
        // Without a "TeamModel" extra, Gson returns null for teamModel and this call throws.
        actionBar.setTitle(teamModel.getTeamFullName());

        ViewPager viewPager = (ViewPager) findViewById(R.id.pager);
        viewPager.setAdapter(new ViewPagerAdapter(getSupportFragmentManager(),
                new Fragment[]{new RosterFragment(), new TeamScheduleFragment()},
                new String[]{"Roster", "Schedule"}));
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The toolbar's up arrow closes this screen.
        if (item.getItemId() == android.R.id.home) {
            finish();
        }
        // Other items, and home after finish, still go on to the default handling.
        return super.onOptionsItemSelected(item);
    }
}
