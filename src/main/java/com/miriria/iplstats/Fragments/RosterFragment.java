/*
 * Shows one team's logo, name and player list, with a banner ad. The team comes from the host
 * TeamDetailsActivity, and its players are read from Firebase under "Players" and then the team's
 * id. A listener added in onStart refreshes the list whenever that node exists and has changed,
 * and onStop removes it.
 */
package com.miriria.iplstats.Fragments;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.google.android.gms.ads.AdView;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;
import com.miriria.iplstats.R;
import com.miriria.iplstats.activity.TeamDetailsActivity;
import com.miriria.iplstats.adapter.RosterAdapter;
import com.miriria.iplstats.common.CommonUtils;
import com.miriria.iplstats.model.Player;
import com.miriria.iplstats.model.Team;

import java.util.ArrayList;

public class RosterFragment extends Fragment {

    /**
     * Null while the fragment is unattached; onCreateView replaces it with the host Activity.
     */
    Context context = this.getActivity();

    ArrayList<Player> rosterModelArrayList;
    RosterAdapter rosterAdapter;

    ImageView teamLogo;
    TextView teamName;

    DatabaseReference dbPlayer;
    ValueEventListener playerListener;
    ListView rosterListView;
    private AdView mAdView;

    Team model;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.roster_fragment, container, false);

        if (context == null) {
            context = this.getActivity();
        }

        // The host must be a TeamDetailsActivity whose teamModel is already set. Any other host
        // fails this cast, and a null teamModel fails on the next line.
        model = ((TeamDetailsActivity) context).teamModel;
        dbPlayer = FirebaseDatabase.getInstance().getReference().child("Players").child(model.getTeamId());
        dbPlayer.keepSynced(true);

        rosterModelArrayList = new ArrayList<>();
        rosterListView = (ListView) rootView.findViewById(R.id.lv_team_roaster);
        teamLogo = (ImageView) rootView.findViewById(R.id.roster_team_logo);
        // The logo drawable is looked up by the lowercased short name, so "XYZ" looks for a
        // drawable named "xyz". getIdentifier returns 0 when no drawable has that name.
        int teamLogoId = context.getResources().getIdentifier(model.getTeamShortName().toLowerCase(), "drawable", context.getPackageName());
        teamLogo.setImageResource(teamLogoId);

        teamName = (TextView) rootView.findViewById(R.id.roster_team_name);
        teamName.setText(model.getTeamFullName());

        mAdView = (AdView) rootView.findViewById(R.id.adView);
        CommonUtils.addGoogleAD(mAdView);

        return rootView;
    }

    @Override
    public void onStart() {
        super.onStart();

        // Attached in onStart and removed in onStop, so the roster is listened to only while the
        // fragment is started.
        playerListener = dbPlayer.addValueEventListener(new ValueEventListener() {
            @Override
            public void onDataChange(DataSnapshot dataSnapshot) {
                // A missing node skips the update, so the list keeps its earlier rows and no
                // adapter or footer is created.
                if (dataSnapshot.exists()) {
                    rosterModelArrayList.clear();
                    for (DataSnapshot playerSnapshot : dataSnapshot.getChildren()) {
                        Player model = playerSnapshot.getValue(Player.class);
                        rosterModelArrayList.add(model);
                    }
                    loadListView(rosterModelArrayList);
                }
            }

            @Override
            public void onCancelled(DatabaseError databaseError) {

            }
        });

    }

    private void loadListView(ArrayList<Player> rosterModelArrayList) {
        // Tests the adapter field rather than the list view, so the footer is added only when the
        // adapter is first built.
        if (rosterAdapter == null) {
            rosterAdapter = new RosterAdapter(context, rosterModelArrayList);
            rosterListView.setAdapter(rosterAdapter);
            LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            // Inflated with a null parent because the ListView attaches it as a footer itself.
            View footer_text = inflater.inflate(R.layout.footer_player, null, false);
            rosterListView.addFooterView(footer_text);
        } else {
            rosterAdapter.setRosterModelArrayList(rosterModelArrayList);
            rosterAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onStop() {
        super.onStop();
        dbPlayer.removeEventListener(playerListener);
    }
}
