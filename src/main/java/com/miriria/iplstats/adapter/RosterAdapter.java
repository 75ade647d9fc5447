/*
 * Feeds a ListView with one row per player, showing name and role from a list of Player models.
 * Rows are recycled: a holder with the two TextViews rides in each row's tag, so later calls only
 * rebind text. A list swapped in through the setter shows only after the caller calls
 * notifyDataSetChanged.
 */
package com.miriria.iplstats.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.miriria.iplstats.R;
import com.miriria.iplstats.model.Player;

import java.util.ArrayList;

/**
 * One row per player: name and role.
 */
public class RosterAdapter extends BaseAdapter {
    ArrayList<Player> rosterModelArrayList;
    Context context;

    public void setRosterModelArrayList(ArrayList<Player> rosterModelArrayList) {
        this.rosterModelArrayList = rosterModelArrayList;
    }

    public RosterAdapter(Context context, ArrayList<Player> rosterModelArrayList) {
        this.context = context;
        this.rosterModelArrayList = rosterModelArrayList;
    }

    public int getCount() {
        return rosterModelArrayList.size();
    }

    public Object getItem(int position) {
        return rosterModelArrayList.get(position);
    }

    /**
     * The position doubles as the id, so ids aren't tied to a particular player.
     */
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int pos, View convertView, ViewGroup parent) {

        LayoutInflater mInflater = (LayoutInflater) this.context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        RosterHolder holder;
        // Only a fresh row is inflated and given a holder; a recycled row brings its holder in its
        // tag.
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.roster_adapter, null);
            holder = new RosterHolder();
            holder.playerName = (TextView) convertView.findViewById(R.id.tv_player_name);
            holder.playerRole = (TextView) convertView.findViewById(R.id.tv_player_role);
            convertView.setTag(holder);
        } else
            holder = (RosterHolder) convertView.getTag();

        Player player = rosterModelArrayList.get(pos);
        holder.playerName.setText(player.getPlayerName());
        // A null role leaves the second TextView empty.
        holder.playerRole.setText(player.getPlayerRole());

        return convertView;
    }

    static class RosterHolder {
        public TextView playerName;
        public TextView playerRole;
    }

}
