/*
 * Feeds a ListView with one row per team: the full name, and a logo found by resource name at bind
 * time. Recycled rows keep their ImageView and TextView in a holder stored in the tag. The logo
 * lookup ties each team's short name to a drawable, so adding a team means adding a drawable named
 * after it.
 */
package com.miriria.iplstats.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.miriria.iplstats.R;
import com.miriria.iplstats.model.Team;

import java.util.ArrayList;

/**
 * One row per team: its logo and full name.
 */
public class TeamAdapter extends BaseAdapter {
    ArrayList<Team> teamModelList;
    Context context;

    /**
     * Swapping the list needs notifyDataSetChanged afterwards to redraw.
     */
    public void setTeamModelList(ArrayList<Team> teamModelList) {
        this.teamModelList = teamModelList;
    }

    public TeamAdapter(Context context, ArrayList<Team> teamModelList) {
        this.context = context;
        this.teamModelList = teamModelList;
    }

    public int getCount() {
        return teamModelList.size();
    }

    public Object getItem(int position) {
        return teamModelList.get(position);
    }

    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int pos, View convertView, ViewGroup parent) {

        LayoutInflater mInflater = (LayoutInflater) this.context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        TeamHolder holder;
        // Only a fresh row is inflated and given a holder; recycled rows bring theirs in the tag.
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.team_adapter, null);
            holder = new TeamHolder();
            holder.teamLogo = (ImageView) convertView.findViewById(R.id.img_team_logo);
            holder.teamName = (TextView) convertView.findViewById(R.id.tv_team_name);
            convertView.setTag(holder);
        } else
            holder = (TeamHolder) convertView.getTag();

        // For example, short name BAY looks up the drawable bay. A null short name throws at
        // toLowerCase.
        Team team = teamModelList.get(pos);
        holder.teamName.setText(team.getTeamFullName());
        // The logo is the drawable named by the lower-cased short name; 0 when there is none.
        holder.teamLogo.setImageResource(context.getResources().getIdentifier(team.getTeamShortName().toLowerCase(), "drawable", context.getPackageName()));

        return convertView;
    }

    static class TeamHolder {
        public ImageView teamLogo;
        public TextView teamName;
    }

}
