/*
 * Lists teams from the Firebase "Teams" node with a banner ad, and opens TeamDetailsActivity for a
 * tapped team. A listener attached in onStart rebuilds the list from all children on each change
 * and passes it to the adapter, and onStop detaches the listener. Each tapped team goes to the
 * next screen as a Gson JSON string.
 */
package com.miriria.iplstats.Fragments;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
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
import com.miriria.iplstats.activity.MainActivity;
import com.miriria.iplstats.activity.TeamDetailsActivity;
import com.miriria.iplstats.adapter.TeamAdapter;
import com.miriria.iplstats.common.CommonUtils;
import com.miriria.iplstats.model.Team;

import java.util.ArrayList;

public class TeamFragment extends Fragment {

    DatabaseReference databaseTeam;
    ValueEventListener teamListener;
    ListView listViewTeam;
    ArrayList<Team> teamList;
    /**
     * Null until onCreateView runs, because the fragment has no Activity when fields are set.
     */
    Context context=this.getActivity();
    private AdView mAdView;

    TeamAdapter teamAdapter;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_team, container, false);

        if (context == null) {
            context = this.getActivity();
        }

        databaseTeam = FirebaseDatabase.getInstance().getReference().child("Teams");
        teamList = new ArrayList<>();

        MainActivity.clickCount++;

        listViewTeam = (ListView)rootView.findViewById(R.id.lv_team);
        // Keeps the "Teams" node cached locally, so the list can fill while the device is offline.
        databaseTeam.keepSynced(true);

        listViewTeam.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                MainActivity.clickCount++;
                Team model = (Team) adapterView.getAdapter().getItem(i);

                Intent intent = new Intent(context, TeamDetailsActivity.class);
                // The team is serialized under the key "TeamModel", and TeamDetailsActivity is
                // started with that key.
                intent.putExtra("TeamModel", new Gson().toJson(model));
                startActivity(intent);
            }
        });

        mAdView = (AdView) rootView.findViewById(R.id.adView);
        CommonUtils.addGoogleAD(mAdView);

        return rootView;
    }

    @Override
    public void onStart() {
        super.onStart();

        teamListener = databaseTeam.addValueEventListener(new ValueEventListener() {
            @Override
            public void onDataChange(DataSnapshot dataSnapshot) {

                // There is no check that the snapshot exists, so an empty or missing node still
                // reaches loadListView and gives an empty list.
                teamList.clear();

                for (DataSnapshot teamSnapshot : dataSnapshot.getChildren()) {
                    Team model = teamSnapshot.getValue(Team.class);
                    teamList.add(model);
                }

                loadListView(teamList);
            }

            @Override
            public void onCancelled(DatabaseError databaseError) {

            }
        });

    }

    @Override
    public void onStop() {
        super.onStop();
        // Removes the listener added in onStart, so stopped fragments get no updates and restarts
        // don't stack listeners.
        databaseTeam.removeEventListener(teamListener);
    }

    /**
     * The first call for a list view creates the adapter, and later calls pass the same list
     * instance and notify it.
     */
    private void loadListView(ArrayList<Team> teams) {
        if (listViewTeam.getAdapter() == null) {
            teamAdapter = new TeamAdapter(context, teams);
            listViewTeam.setAdapter(teamAdapter);
        } else {
            teamAdapter.setTeamModelList(teams);
            teamAdapter.notifyDataSetChanged();
        }
    }
}
