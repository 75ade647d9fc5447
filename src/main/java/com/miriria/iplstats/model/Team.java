/*
 * Holds a team's id, short name and full name. TeamDetailsActivity rebuilds it with Gson from
 * intent JSON, and TeamAdapter shows its full name and logo.
 */
package com.miriria.iplstats.model;

import java.io.Serializable;

/**
 * Plain data holder for one entry of the "Teams" node. The short name also names the team's logo
 * drawable, lower-cased.
 */
public class Team implements Serializable {

    public String teamId;
    public String teamShortName;
    public String teamFullName;

    public Team() {
    }

    public String getTeamId() {
        return teamId;
    }

    public String getTeamShortName() {
        return teamShortName;
    }

    public String getTeamFullName() {
        return teamFullName;
    }
}
