/*
 * Shows the points table from the Firebase "Point Table" node as a list with a fixed header row
 * and a banner ad. onCreateView prepares the reference, list and header. A value listener attached
 * in onStart rebuilds the row list from every child on each change and hands it to the adapter,
 * and onStop detaches that listener.
 */
package com.miriria.iplstats.Fragments;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.google.android.gms.ads.AdView;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;
import com.miriria.iplstats.R;
import com.miriria.iplstats.activity.MainActivity;
import com.miriria.iplstats.adapter.PointTableAdapter;
import com.miriria.iplstats.common.CommonUtils;
import com.miriria.iplstats.model.PointTable;

import java.util.ArrayList;

public class PointTableFragment extends Fragment {

    SwipeRefreshLayout mSwipeRefreshLayout;

    ListView pTableListView;
    ViewGroup header;
    ArrayList<PointTable> pointTableArrayList;
    DatabaseReference pointTableDatabase;
    ValueEventListener pointTableListener;

    /**
     * Null at construction because the fragment is not attached yet; onCreateView sets it before
     * the adapter needs it.
     */
    Context context = getActivity();

    PointTableAdapter pointTableAdapter;

    private AdView mAdView;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View rootview = inflater.inflate(R.layout.fragment_point_table, container, false);

        if (context == null) {
            context = this.getActivity();
        }

        MainActivity.clickCount++;

        pointTableArrayList = new ArrayList<>();
        pointTableDatabase = FirebaseDatabase.getInstance().getReference().child("Point Table");
        // Keeps a local copy of this node synced, so the listener can deliver cached data when the
        // device is offline.
        pointTableDatabase.keepSynced(true);

        pTableListView = (ListView) rootview.findViewById(R.id.pointTableListView);

        header = (ViewGroup) inflater.inflate(R.layout.point_table_header, pTableListView, false);
        // The header is passed isSelectable false, so it is not clickable. It is counted in the
        // list's positions, so row positions are shifted by one.
        pTableListView.addHeaderView(header, null, false);

        mAdView = (AdView) rootview.findViewById(R.id.adView);
        CommonUtils.addGoogleAD(mAdView);

        return rootview;
    }

    @Override
    public void onStart() {
        super.onStart();

        // Added on each start and removed in onStop. The pair keeps one listener per visible
        // period, so updates stop while the fragment is stopped and do not arrive twice after a
        // restart.
        pointTableListener = pointTableDatabase.addValueEventListener(new ValueEventListener() {
            @Override
            public void onDataChange(DataSnapshot dataSnapshot) {
                // The whole list is rebuilt from the snapshot each time, so rows removed in the
                // database also disappear. An empty node gives an empty table.
                pointTableArrayList.clear();
                for (DataSnapshot dbPoint : dataSnapshot.getChildren()) {
                    PointTable pointTable = dbPoint.getValue(PointTable.class);
                    pointTableArrayList.add(pointTable);
                }
                loadListView(pointTableArrayList);
            }

            @Override
            public void onCancelled(DatabaseError databaseError) {

            }
        });

    }

    @Override
    public void onStop() {
        super.onStop();
        pointTableDatabase.removeEventListener(pointTableListener);
    }

    /**
     * The first call for a list view creates the adapter, and later calls hand the same list
     * instance to the existing adapter.
     */
    private void loadListView(ArrayList<PointTable> modelList) {
        // A view created again after being destroyed starts with no adapter, so the first data for
        // that view builds a new adapter even if an earlier one existed.
        if (pTableListView.getAdapter() == null) {
            pointTableAdapter = new PointTableAdapter(context, modelList);
            pTableListView.setAdapter(pointTableAdapter);
        } else {
            pointTableAdapter.setPointTableModelArrayList(modelList);
            pointTableAdapter.notifyDataSetChanged();
        }
    }
}
