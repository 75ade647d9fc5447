/*
 * Shows one match, passed in as JSON from the team schedule list, with both teams, the city, the
 * date and the time. It then counts how often each team has beaten the other across the whole
 * Schedule node. onCreate binds the views, decodes the match, fills the fixed fields and starts a
 * one-time read. The read's callback tallies the wins and only then shows the included
 * head-to-head panel with the counts and logos. Team logos are found by drawable name, which is
 * the team name in lower case.
 */
package com.miriria.iplstats.activity;

import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.android.gms.ads.AdView;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;
import com.google.gson.Gson;
import com.miriria.iplstats.R;
import com.miriria.iplstats.common.CommonUtils;
import com.miriria.iplstats.model.Schedule;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;

public class HeadToHead extends AbstractActivity {
    View headToHeadIncludeView;
    /**
     * Drawable ids are looked up in onCreate and reused by the read callback for the panel logos;
     * getIdentifier returns 0 when no drawable has that name.
     */
    int resourceImage1, resourceImage2;
    ImageView imgTeam1h, imgTeam2h, imgTeam1hh, imgTeam2hh;
    TextView team1Wins, team2Wins, team1Name, team2Name, groundCity, dateMonth, time;
    Schedule model;
    /**
     * Both counts are reset at the start of each callback.
     */
    int teamFirstWin = 0, teamSecondWin = 0;
    DatabaseReference dbSchedule;
    private AdView mAdView;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_head_to_head);
        // Must run before the fields below are filled, since they write to these views.
        getUiViews();
        String scheduleModelJSON = getIntent().getStringExtra("scheduleModel");
        Gson gson = new Gson();
        // The extra key matches the one TeamScheduleFragment puts on the intent.
        model = gson.fromJson(scheduleModelJSON, Schedule.class);

        final Toolbar toolbar = (Toolbar) findViewById(R.id.head_to_head_toolbar);
        setSupportActionBar(toolbar);
        ActionBar actionBar = getSupportActionBar();
        actionBar.setDisplayHomeAsUpEnabled(true);
        actionBar.setHomeButtonEnabled(true);
        mAdView = (AdView) findViewById(R.id.adView);
        CommonUtils.addGoogleAD(mAdView);
        dbSchedule = FirebaseDatabase.getInstance().getReference().child("Schedule");
        dbSchedule.keepSynced(true);
        actionBar.setTitle(model.getFirstTeam() + " Vs " + model.getSecondTeam());

        team1Name.setText(model.getFirstTeam());
        team2Name.setText(model.getSecondTeam());
        groundCity.setText(model.getMatchCity());
        dateMonth.setText(model.getMatchDateTime());

        // Input is expected as "yyyy-MM-dd HH:mm"; the date comes out as a short day name, the day
        // number and a short month, and the time as "HH:mm". Parsing and formatting use the same
        // default zone, so the clock time is unchanged.
        DateFormat inputFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        DateFormat outputFormat = new SimpleDateFormat("EEE, d MMM");
        DateFormat timeFormat = new SimpleDateFormat("HH:mm");
        // If parsing fails, both strings stay empty and the date and time views are blanked.
        String date = "";
        String timeIst = "";
        try {
            date = outputFormat.format(inputFormat.parse(model.getMatchDateTime()));

            timeIst = timeFormat.format(inputFormat.parse(model.getMatchDateTime()));
        } catch (ParseException e) {
            e.printStackTrace();
        }
        time.setText(timeIst);
        dateMonth.setText(date);
        try {
            resourceImage1 = getResources().getIdentifier(model.getFirstTeam().toLowerCase(), "drawable", getPackageName());
            resourceImage2 = getResources().getIdentifier(model.getSecondTeam().toLowerCase(), "drawable", getPackageName());
            imgTeam1h.setImageResource(resourceImage1);
            imgTeam2h.setImageResource(resourceImage2);
        } catch (Exception e) {
        }
        // Started last, after the drawable ids are set, because the callback uses them.
        setDataListener();
    }

    private void setDataListener() {
        // A one-time read: the counts reflect a single snapshot, and there is no listener to
        // remove later.
        dbSchedule.addListenerForSingleValueEvent(new ValueEventListener() {
            @Override
            public void onDataChange(DataSnapshot dataSnapshot) {
                teamFirstWin = 0;
                teamSecondWin = 0;
                for (DataSnapshot ds : dataSnapshot.getChildren()) {
                    Schedule scheduleModel = ds.getValue(Schedule.class);
                    // Children that do not map to a Schedule are skipped.
                    if (scheduleModel == null)
                        continue;
                    // Both checks together accept any match between the two teams, in either
                    // order. For example, with first team "A" and second team "B", a stored match
                    // "B" vs "A" won by "A" adds one to teamFirstWin. An empty winner, or a winner
                    // that is neither team, counts for neither side.
                    if (scheduleModel.getFirstTeam().equalsIgnoreCase(model.getFirstTeam()) || scheduleModel.getSecondTeam().equalsIgnoreCase(model.getFirstTeam())) {
                        if (scheduleModel.getFirstTeam().equalsIgnoreCase(model.getSecondTeam()) || scheduleModel.getSecondTeam().equalsIgnoreCase(model.getSecondTeam())) {
                            if (!CommonUtils.isEmpty(scheduleModel.getWiningTeam())) {
                                if (scheduleModel.getWiningTeam().equalsIgnoreCase(model.getFirstTeam())) {
                                    teamFirstWin = teamFirstWin + 1;
                                } else if (scheduleModel.getWiningTeam().equalsIgnoreCase(model.getSecondTeam())) {
                                    teamSecondWin = teamSecondWin + 1;
                                }
                            }
                        }
                    }
                }
                try {
                    // Appending "" turns the count into text; setText with a bare int would treat
                    // it as a resource id.
                    team1Wins.setText(teamFirstWin + "");
                    team2Wins.setText(teamSecondWin + "");
                    imgTeam1hh.setImageResource(resourceImage1);
                    imgTeam2hh.setImageResource(resourceImage2);
                    // The panel becomes visible only after the counts and logos are set.
                    headToHeadIncludeView.setVisibility(View.VISIBLE);
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            }

            @Override
            public void onCancelled(DatabaseError databaseError) {

            }
        });
    }


    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        // The toolbar's home arrow closes this screen and returns to the list that opened it.
        if (id == android.R.id.home) {
            finish();
        }
        return super.onOptionsItemSelected(item);
    }

    private void getUiViews() {
        imgTeam1h = (ImageView) findViewById(R.id.team1h);
        imgTeam2h = (ImageView) findViewById(R.id.team2h);
        team1Name = (TextView) findViewById(R.id.hh_team1name);
        team2Name = (TextView) findViewById(R.id.hh_team2name);
        groundCity = (TextView) findViewById(R.id.match_city_head);
        dateMonth = (TextView) findViewById(R.id.hh_date_month);
        time = (TextView) findViewById(R.id.hh_time);
        // The win counts and second pair of logos live inside this included panel, so they are
        // looked up through it.
        headToHeadIncludeView = findViewById(R.id.hh_api_data);
        imgTeam1hh = (ImageView) headToHeadIncludeView.findViewById(R.id.hh_team_team1);
        imgTeam2hh = (ImageView) headToHeadIncludeView.findViewById(R.id.hh_team_team2);
        team1Wins = (TextView) headToHeadIncludeView.findViewById(R.id.head2head_team1);
        team2Wins = (TextView) headToHeadIncludeView.findViewById(R.id.head2head_team2);
    }
}
