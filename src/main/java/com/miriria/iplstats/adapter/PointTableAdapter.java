/*
 * Feeds a ListView with point table rows from a list of PointTable models. getView reuses recycled
 * rows through a view holder kept in the row's tag. That way each row's seven TextViews are looked
 * up once, and only their text changes per position. The list can be swapped through the setter,
 * after which the owner must tell the list its data changed.
 */
package com.miriria.iplstats.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.miriria.iplstats.R;
import com.miriria.iplstats.model.PointTable;

import java.util.ArrayList;

/**
 * One point table row per team, in the order given.
 */
public class PointTableAdapter extends BaseAdapter {
    /**
     * Backing list. getCount and getView read it directly, so it must not be null once the list is
     * shown.
     */
    ArrayList<PointTable> pointTableModelArrayList;
    Context context;

    /**
     * Replaces the reference only; nothing is redrawn until notifyDataSetChanged is called.
     */
    public void setPointTableModelArrayList(ArrayList<PointTable> pointTableModelArrayList) {
        this.pointTableModelArrayList = pointTableModelArrayList;
    }

    public PointTableAdapter(Context context, ArrayList<PointTable> pointTableModelArrayList) {
        this.context = context;
        this.pointTableModelArrayList = pointTableModelArrayList;
    }

    public int getCount() {
        return pointTableModelArrayList.size();
    }

    public Object getItem(int position) {
        return pointTableModelArrayList.get(position);
    }

    /**
     * The id is the position, so ids follow rows rather than teams when the list changes.
     */
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int pos, View convertView, ViewGroup parent) {

        LayoutInflater mInflater = (LayoutInflater) this.context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        PointTableHolder holder;
        // A null convertView means no recycled row is available, so a new one is inflated and its
        // holder built. Otherwise the holder saved in the tag is reused.
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.point_table_adapter, null);
            holder = new PointTableHolder();
            holder.teamName = (TextView) convertView.findViewById(R.id.tv_pt_team);
            holder.matches = (TextView) convertView.findViewById(R.id.tv_pt_matches);
            holder.won = (TextView) convertView.findViewById(R.id.tv_pt_won);
            holder.lost = (TextView) convertView.findViewById(R.id.tv_pt_lost);
            holder.tied = (TextView) convertView.findViewById(R.id.tv_pt_tied);
            holder.netRunRate = (TextView) convertView.findViewById(R.id.tv_pt_nrr);
            holder.points = (TextView) convertView.findViewById(R.id.tv_pt_points);
            convertView.setTag(holder);
        } else
            holder = (PointTableHolder) convertView.getTag();

        PointTable pointTable = pointTableModelArrayList.get(pos);
        holder.teamName.setText(pointTable.getTeamName());
        // Counts go through String.valueOf, since setText with an int would look the number up as
        // a string resource.
        holder.matches.setText(String.valueOf(pointTable.getTotalMatches()));
        holder.won.setText(String.valueOf(pointTable.getWinMatches()));
        holder.lost.setText(String.valueOf(pointTable.getLostMatches()));
        holder.tied.setText(String.valueOf(pointTable.getTiedMatches()));
        // The net run rate is shown exactly as stored, sign included, for example +0.412.
        holder.netRunRate.setText(pointTable.getNetRunRate());
        holder.points.setText(String.valueOf(pointTable.getTotalPoints()));

        return convertView;
    }

    static class PointTableHolder {
        public TextView teamName;
        public TextView matches;
        public TextView won;
        public TextView lost;
        public TextView tied;
        public TextView netRunRate;
        public TextView points;
    }

}
