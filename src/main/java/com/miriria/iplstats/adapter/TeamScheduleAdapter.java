/*
 * Feeds a list view with one row per match schedule, kept in order of match date and time. The
 * constructor and the setter both sort the given list in place by parsing each match's "yyyy-MM-dd
 * HH:mm" text, so the caller's list is reordered too. getView then reuses rows through a cached
 * holder. It shows the match day, and shows W/L markers only when a winner is recorded. It also
 * loads each team's logo from a drawable named after the lower-cased team name.
 */
package com.miriria.iplstats.adapter;

import android.content.Context;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.miriria.iplstats.R;
import com.miriria.iplstats.common.CommonUtils;
import com.miriria.iplstats.model.Schedule;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;

public class TeamScheduleAdapter extends BaseAdapter {
    /**
     * Same list object the caller passed in, so sorting here reorders the caller's list as well.
     */
    ArrayList<Schedule> scheduleModelArrayList;
    Context context;

    /**
     * Replaces the list and sorts it in place, as the constructor does, so the date order holds.
     */
    public void setScheduleModelArrayList(ArrayList<Schedule> scheduleModelArrayList) {
        this.scheduleModelArrayList = scheduleModelArrayList;
        sortDate();
    }

    public TeamScheduleAdapter(Context context, ArrayList<Schedule> scheduleModelArrayList) {
        this.context = context;
        this.scheduleModelArrayList = scheduleModelArrayList;

        sortDate();
    }

    private void sortDate() {
        Collections.sort(scheduleModelArrayList, new Comparator<Schedule>() {
            // One formatter is built per sort and shared by every comparison in it, so rows are
            // ordered by parsed instant rather than by string.
            DateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm");

            public int compare(Schedule m1, Schedule m2) {
                try {
                    return format.parse(m1.getMatchDateTime()).compareTo(format.parse(m2.getMatchDateTime()));
                } catch (ParseException e) {
                    // A single unparsable match time aborts the whole sort, so the constructor or
                    // setter throws instead of leaving a partly ordered list.
                    throw new IllegalArgumentException(e);
                }
            }
        });
    }

    public int getCount() {
        return scheduleModelArrayList.size();
    }

    public Object getItem(int position) {
        return scheduleModelArrayList.get(position);
    }

    public long getItemId(int position) {
        // Row id is just the position, so ids change whenever the list is replaced or re-sorted.
        return position;
    }

    @Override
    public View getView(int pos, View convertView, ViewGroup parent) {

        LayoutInflater mInflater = (LayoutInflater) this.context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        ScheduleViewHolder holder;
        // A new row is inflated only when no recycled view is offered; the holder stored as its
        // tag lets later reuses skip the findViewById lookups.
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.adapter_team_schedule, null);
            holder = new ScheduleViewHolder();

            holder.imgTeam1 = (ImageView) convertView.findViewById(R.id.img_team_team1);
            holder.imgTeam2 = (ImageView) convertView.findViewById(R.id.img_team_team2);
            holder.team1Result = (TextView) convertView.findViewById(R.id.team1_result);
            holder.team2Result = (TextView) convertView.findViewById(R.id.team2_result);
            holder.matchBtw = (TextView) convertView.findViewById(R.id.match_btw);
            convertView.setTag(holder);
        } else
            holder = (ScheduleViewHolder) convertView.getTag();

        Schedule schedule = scheduleModelArrayList.get(pos);

        String unformatedDate = schedule.getMatchDateTime();
        SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        SimpleDateFormat dateFormat = new SimpleDateFormat("EEE, d MMM");
        SimpleDateFormat timeFormat = new SimpleDateFormat("HH:mm");

        String day = "";
        String time = "";
        // If parsing fails, the stack trace is printed and day stays empty, so the row shows a
        // blank date rather than crashing.
        try {
            day = dateFormat.format(df.parse(unformatedDate));
            time = timeFormat.format(df.parse(unformatedDate));
        } catch (ParseException e) {
            e.printStackTrace();
        }

        String winingTeam = schedule.getWiningTeam();

        // INVISIBLE rather than GONE keeps the result slots' space, so rows with and without a
        // winner line up the same.
        if (!CommonUtils.isEmpty(winingTeam)) {
            holder.team1Result.setVisibility(View.VISIBLE);
            holder.team2Result.setVisibility(View.VISIBLE);

            String strTeam1Result = "";
            String strTeam2Result = "";
            // Case-insensitive match on the first team gives it W; any other non-empty winner
            // value, even one naming neither team, marks team 2 as the winner.
            if (schedule.getWiningTeam().equalsIgnoreCase(schedule.getFirstTeam())) {
                strTeam1Result = "<font color='#006400'>W</font>";
                strTeam2Result = "<font color='red'>L</font>";
            } else {
                strTeam1Result = "<font color='red'>L</font>";
                strTeam2Result = "<font color='#006400'>W</font>";
            }

            // Html.fromHtml turns the font tags into coloured spans: dark green for W, red for L.
            holder.team1Result.setText(Html.fromHtml(strTeam1Result));
            holder.team2Result.setText(Html.fromHtml(strTeam2Result));
        } else {
            holder.team1Result.setVisibility(View.INVISIBLE);
            holder.team2Result.setVisibility(View.INVISIBLE);
        }
        holder.matchBtw.setText(day);

        // getIdentifier returns 0 when no drawable has that lower-cased team name.
        int resourceIdTeam1 = context.getResources().getIdentifier(schedule.getFirstTeam().toLowerCase(), "drawable", context.getPackageName());
        int resourceIdTeam2 = context.getResources().getIdentifier(schedule.getSecondTeam().toLowerCase(), "drawable", context.getPackageName());

        holder.imgTeam1.setImageResource(resourceIdTeam1);
        holder.imgTeam2.setImageResource(resourceIdTeam2);


        return convertView;
    }

    /**
     * Caches a row's child views so binding a recycled row needs no view lookups.
     */
    static class ScheduleViewHolder {
        public TextView team1Result;
        public TextView team2Result;
        public TextView matchBtw;
        public ImageView imgTeam1;
        public ImageView imgTeam2;
    }

}
