/*
 * Feeds a list view with one row per venue, ordered by venue name. The constructor and the setter
 * both sort the given list in place before any row is drawn. getView fills six text fields from
 * the venue at that position, reusing inflated rows through a cached holder.
 */
package com.miriria.iplstats.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.miriria.iplstats.R;
import com.miriria.iplstats.model.Venue;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;

public class VenueAdapter extends BaseAdapter {
    /**
     * Shared with the caller; sorting reorders the caller's list too.
     */
    ArrayList<Venue> venueArrayList;
    Context context;

    public void setVenueArrayList(ArrayList<Venue> venueArrayList) {
        this.venueArrayList = venueArrayList;
        // Re-sorts on every replacement, so rows stay in name order without the caller sorting
        // first.
        sortList();
    }

    public VenueAdapter(Context context, ArrayList<Venue> venueArrayList) {
        this.context = context;
        this.venueArrayList = venueArrayList;
        sortList();
    }

    private void sortList() {
        Collections.sort(this.venueArrayList, new Comparator<Venue>() {
            public int compare(Venue venue1, Venue venue2) {
                // String.compareTo orders by character code, so it is case-sensitive: "Zeta" sorts
                // before "alpha".
                return venue1.getVenueName().compareTo(venue2.getVenueName());

            }
        });
    }

    public int getCount() {
        return venueArrayList.size();
    }

    public Object getItem(int position) {
        return venueArrayList.get(position);
    }

    public long getItemId(int position) {
        // Row id is the position, so it follows the sorted order, not any venue key.
        return position;
    }

    @Override
    public View getView(int pos, View convertView, ViewGroup parent) {

        LayoutInflater mInflater = (LayoutInflater) this.context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        VenueHolder holder;
        // Inflate and look up views only for a fresh row; recycled rows get their holder back from
        // the tag.
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.venue_adapter, null);
            holder = new VenueHolder();
            holder.venueName = (TextView) convertView.findViewById(R.id.tv_venue_name);
            holder.capacity = (TextView) convertView.findViewById(R.id.tv_venue_capacity);
            holder.venueYear = (TextView) convertView.findViewById(R.id.tv_venue_es);
            holder.address = (TextView) convertView.findViewById(R.id.tv_venue_address);
            holder.homeTeam = (TextView) convertView.findViewById(R.id.tv_venue_team);
            holder.venueEnds = (TextView) convertView.findViewById(R.id.tv_venue_ends);
            convertView.setTag(holder);
        } else
            holder = (VenueHolder) convertView.getTag();

        Venue venue = venueArrayList.get(pos);
        holder.venueName.setText(venue.getVenueName());
        holder.capacity.setText(venue.getCapacity());
        holder.venueYear.setText(venue.getEsYear());
        holder.address.setText(venue.getAddress());
        holder.homeTeam.setText(venue.getHomeTeam());
        holder.venueEnds.setText(venue.getEnds());


        return convertView;
    }

    /**
     * Holds the six text views of one row so rebinding skips findViewById.
     */
    static class VenueHolder {
        public TextView venueName;
        public TextView capacity;
        public TextView venueYear;
        public TextView address;
        public TextView homeTeam;
        public TextView venueEnds;
    }

}
