/*
 * Shows the schedule of one team, taken from the team model of the hosting TeamDetailsActivity,
 * and opens a head-to-head screen for a tapped match. onCreateView sets up the Schedule reference,
 * the list and its click handler. onStart attaches a live listener that filters each snapshot of
 * the Schedule node down to matches where the team plays on either side, and onStop removes it, so
 * updates arrive only between start and stop. loadListView builds the adapter and scrolls to the
 * current date on the first delivery, and refreshes that adapter on later ones.
 */
package com.miriria.iplstats.Fragments;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;

import com.google.android.gms.ads.AdView;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;
import com.google.gson.Gson;
import com.miriria.iplstats.R;
import com.miriria.iplstats.activity.HeadToHead;
import com.miriria.iplstats.activity.TeamDetailsActivity;
import com.miriria.iplstats.adapter.TeamScheduleAdapter;
import com.miriria.iplstats.common.CommonUtils;
import com.miriria.iplstats.model.Schedule;
import com.miriria.iplstats.model.Team;

import java.util.ArrayList;

public class TeamScheduleFragment extends Fragment {
    /**
     * Initializers run before the fragment is attached, when getActivity returns null, so
     * onCreateView fills this in.
     */
    Context context = getActivity();
    ListView matchesListView;
    DatabaseReference dbSchedule;
    ValueEventListener teamScheduleListener;
    ProgressDialog pDialog;
    ArrayList<Schedule> listTeamScheduleModel;
    Team model;
    TeamScheduleAdapter teamScheduleAdapter;
    private AdView mAdView;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.team_schedule_fragment, container, false);
        if (context == null)
            context = getActivity();

        dbSchedule = FirebaseDatabase.getInstance().getReference().child("Schedule");
        dbSchedule.keepSynced(true);
        // The host must be a TeamDetailsActivity or this cast throws; the team is read once, when
        // the view is created.
        model = ((TeamDetailsActivity)context).teamModel;
        listTeamScheduleModel = new ArrayList<>();
        matchesListView = (ListView) rootView.findViewById(R.id.lv_team_schedule);
        matchesListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Read from the adapter, so the item matches what the list showed after its last
                // refresh.
                Schedule selectedSchedule = (Schedule) parent.getAdapter().getItem(position);
                Intent headToHeadIntent = new Intent(context, HeadToHead.class);
                Gson gson = new Gson();
                // Passed as a JSON string under "scheduleModel"; HeadToHead reads the same key and
                // parses it back with Gson.
                String scheduleModelJSON = gson.toJson(selectedSchedule);
                headToHeadIntent.putExtra("scheduleModel", scheduleModelJSON);
                startActivity(headToHeadIntent);
            }
        });
        mAdView = (AdView) rootView.findViewById(R.id.adView);
        CommonUtils.addGoogleAD(mAdView);
        return rootView;
    }

    @Override
    public void onStart() {
        super.onStart();
        // The returned listener is kept so onStop can remove this same instance.
        teamScheduleListener = dbSchedule.addValueEventListener(new ValueEventListener() {
            @Override
            public void onDataChange(DataSnapshot dataSnapshot) {
                // A missing Schedule node leaves the previous list and view as they were.
                if (dataSnapshot.exists()) {
                    // Each snapshot rebuilds the list from scratch, so repeated deliveries never
                    // add duplicates.
                    listTeamScheduleModel.clear();
                    for (DataSnapshot ds : dataSnapshot.getChildren()) {
                        Schedule scheduleModel = ds.getValue(Schedule.class);
                        // The comparison ignores case: a team short name "abc" matches a match
                        // whose first or second team is "ABC".
                        if (scheduleModel.getFirstTeam().equalsIgnoreCase(model.getTeamShortName()) || scheduleModel.getSecondTeam().equalsIgnoreCase(model.getTeamShortName())) {
                            listTeamScheduleModel.add(scheduleModel);
                        }
                    }
                    loadListView(listTeamScheduleModel);
                }
            }

            @Override
            public void onCancelled(DatabaseError databaseError) {

            }
        });
    }

    @Override
    public void onPause() {
        super.onPause();
        if (pDialog != null)
            pDialog.hide();
    }

    @Override
    public void onStop() {
        super.onStop();
        // Pairs with the listener added in onStart.
        dbSchedule.removeEventListener(teamScheduleListener);
    }

    private void loadListView(ArrayList<Schedule> list) {
        // Only the first delivery builds the adapter and does the initial scroll.
        if (teamScheduleAdapter == null) {
            teamScheduleAdapter = new TeamScheduleAdapter(context, list);
            matchesListView.setAdapter(teamScheduleAdapter);
            final int index = CommonUtils.getPosOfCurrentDate(list);
            // Index 0 is already at the top and negative values are skipped; the scroll is posted
            // so it runs after this callback returns, once the list holds the new adapter.
            if (index > 0)
                new Handler().post(new Runnable() {
                    public void run() {
                        matchesListView.smoothScrollToPositionFromTop(index, 0);
                    }
                });
        } else {
            // Later snapshots hand over the refreshed list and redraw the rows in place.
            teamScheduleAdapter.setScheduleModelArrayList(list);
            teamScheduleAdapter.notifyDataSetChanged();
        }
    }
}
