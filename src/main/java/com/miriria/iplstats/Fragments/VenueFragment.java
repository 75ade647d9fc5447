/*
 * Shows every venue stored under the database's Venue node in a list, with a banner ad below. Each
 * snapshot is turned into Venue objects and passed to loadListView, which feeds a single adapter
 * tied to the current list view.
 */
package com.miriria.iplstats.Fragments;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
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
import com.miriria.iplstats.adapter.VenueAdapter;
import com.miriria.iplstats.common.CommonUtils;
import com.miriria.iplstats.model.Venue;

import java.util.ArrayList;

public class VenueFragment extends Fragment {
    /**
     * Null at construction because the fragment is not yet attached; onCreateView fills it in.
     */
    Context context = getActivity();
    ListView venueListView;
    DatabaseReference venueDatabase;
    VenueAdapter venueAdapter;
    ArrayList<Venue> venueArrayList;
    ValueEventListener venueListener;
    private AdView mAdView;


    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_venue, container, false);
        if (context == null)
            context = getActivity();
        // Bumps a shared static counter in MainActivity once per view creation.
        MainActivity.clickCount++;
        venueArrayList = new ArrayList<>();
        venueDatabase = FirebaseDatabase.getInstance().getReference().child("Venue");
        // Keeps this node cached and synced locally even while no listener is attached.
        venueDatabase.keepSynced(true);
        venueListView = (ListView) rootView.findViewById(R.id.lv_venue);
        mAdView = (AdView)rootView.findViewById(R.id.adView);
        CommonUtils.addGoogleAD(mAdView);
        // The listener is set up here rather than in onStart, and removed in onDestroyView. Every
        // change to the Venue node replaces the whole list.
        venueListener = venueDatabase.addValueEventListener(new ValueEventListener() {
            @Override
            public void onDataChange(DataSnapshot dataSnapshot) {
                // There is no existence check here: an empty or missing node yields an empty list
                // and an empty view.
                venueArrayList.clear();
                for (DataSnapshot ds : dataSnapshot.getChildren()) {
                    Venue venue = ds.getValue(Venue.class);
                    venueArrayList.add(venue);
                }
                loadListView(venueArrayList);
            }

            @Override
            public void onCancelled(DatabaseError databaseError) {

            }
        });
        return rootView;

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        venueDatabase.removeEventListener(venueListener);
    }

    /**
     * The adapter is built once for each list view. Later snapshots reuse it and refresh it in
     * place.
     */
    private void loadListView(ArrayList<Venue> list) {
        // Checking the list view rather than the field means a recreated view gets a new adapter
        // even if the field still holds one from an earlier view.
        if (venueListView.getAdapter() == null) {
            venueAdapter = new VenueAdapter(context, list);
            venueListView.setAdapter(venueAdapter);
        } else {
            venueAdapter.setVenueArrayList(list);
            venueAdapter.notifyDataSetChanged();
        }

    }
}
