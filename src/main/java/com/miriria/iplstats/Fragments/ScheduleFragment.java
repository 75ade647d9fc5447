/*
 * Lists the match schedule from the Firebase "Schedule" node with a banner ad, and opens
 * HeadToHead for a tapped match. On the first load for a list view, the list scrolls to the entry
 * chosen by CommonUtils.getPosOfCurrentDate. The listener is attached in onStart and removed in
 * onStop.
 */
package com.miriria.iplstats.Fragments;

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
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.google.android.gms.ads.AdView;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;
import com.google.gson.Gson;
import com.miriria.iplstats.R;
import com.miriria.iplstats.activity.HeadToHead;
import com.miriria.iplstats.activity.MainActivity;
import com.miriria.iplstats.adapter.TeamScheduleAdapter;
import com.miriria.iplstats.common.CommonUtils;
import com.miriria.iplstats.model.Schedule;

import java.util.ArrayList;

public class ScheduleFragment extends Fragment {

    Button btnTryAgain;
    LinearLayout llNetwork;
    TextView tvError;

    ArrayList<Schedule> listScheduleModel;
    DatabaseReference scheduleDatabase;
    ValueEventListener scheduleListener;
    ListView matchesListView;

    TeamScheduleAdapter scheduleAdapter;

    /**
     * Null while unattached; onCreateView sets it before the click listener and the adapter use
     * it.
     */
    Context context = getActivity();

    private AdView mAdView;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        View rootView = inflater.inflate(R.layout.fragment_schedule, container, false);

        if (context == null) {
            context = this.getActivity();
        }

        scheduleDatabase = FirebaseDatabase.getInstance().getReference().child("Schedule");
        scheduleDatabase.keepSynced(true);

        listScheduleModel = new ArrayList<>();

        matchesListView = (ListView) rootView.findViewById(R.id.lv_schedule);

        MainActivity.clickCount++;

        matchesListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // The match is read back from the adapter and passed to HeadToHead as a Gson JSON
                // string under "scheduleModel", so that screen must parse the same Schedule shape.
                Schedule model = (Schedule) adapterView.getAdapter().getItem(i);
                MainActivity.clickCount++;
                Intent intent = new Intent(context, HeadToHead.class);
                intent.putExtra("scheduleModel", new Gson().toJson(model));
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
        scheduleListener = scheduleDatabase.addValueEventListener(new ValueEventListener() {
            @Override
            public void onDataChange(DataSnapshot dataSnapshot) {
                // The list is cleared and refilled on every change. An empty snapshot skips
                // loadListView, so no adapter is built and no scroll target is worked out.
                listScheduleModel.clear();
                for (DataSnapshot scheduleSnapshot : dataSnapshot.getChildren()) {
                    Schedule model = scheduleSnapshot.getValue(Schedule.class);
                    listScheduleModel.add(model);
                }
                if (listScheduleModel.size() > 0)
                    loadListView(listScheduleModel);
            }

            @Override
            public void onCancelled(DatabaseError databaseError) {

            }
        });
    }

    @Override
    public void onStop() {
        super.onStop();
        scheduleDatabase.removeEventListener(scheduleListener);
    }

    private void loadListView(ArrayList<Schedule> scheduleModels) {
        if (matchesListView.getAdapter() == null) {
            scheduleAdapter = new TeamScheduleAdapter(context, scheduleModels);
            matchesListView.setAdapter(scheduleAdapter);
            // On a list view's first load only, the list jumps to the index given by
            // getPosOfCurrentDate; 0 or below means no jump.
            final int index = CommonUtils.getPosOfCurrentDate(scheduleModels);
            if (index > 0) {
                // Setting the selection is posted rather than done at once, so it runs after the
                // current callback, once the new adapter is in place. An index of 12 puts the
                // thirteenth match at the top.
                new Handler().post(new Runnable() {

                    @Override
                    public void run() {
                        matchesListView.setSelection(index);
                    }
                });
            }
        } else {
            scheduleAdapter.setScheduleModelArrayList(scheduleModels);
            scheduleAdapter.notifyDataSetChanged();
        }
    }
}
