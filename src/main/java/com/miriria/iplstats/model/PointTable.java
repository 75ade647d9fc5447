/*
 * Holds one team's standing in a Serializable object with public fields and paired accessors:
 * match counts for wins, losses and ties, a total, points, and a net run rate kept as text. No
 * counts are derived or cross-checked here, so totalMatches and totalPoints hold whatever the
 * caller supplies.
 */
package com.miriria.iplstats.model;

import java.io.Serializable;

public class PointTable implements Serializable {

    public String pointTableId;
    public int totalMatches;
    public String netRunRate;
    public int lostMatches;
    public int tiedMatches;
    public int winMatches;
    public String teamName;
    public int totalPoints;

    public PointTable() {
    }

    /**
     * Arguments bind by position in this order, with teamName and totalPoints last, so swapping
     * two int counts such as lostMatches and winMatches compiles but stores them in the wrong
     * fields.
     */
    public PointTable(String pointTableId, int totalMatches, String netRunRate, int lostMatches, int tiedMatches, int winMatches, String teamName, int totalPoints) {
        this.pointTableId = pointTableId;
        this.totalMatches = totalMatches;
        this.netRunRate = netRunRate;
        this.lostMatches = lostMatches;
        this.tiedMatches = tiedMatches;
        this.winMatches = winMatches;
        this.teamName = teamName;
        this.totalPoints = totalPoints;
    }

    /**
     * Returns pointTableId, but under JavaBeans naming this pair exposes a property called
     * pointTable, not pointTableId.
     */
    public String getPointTable() {
        return pointTableId;
    }

    public void setPointTable(String pointTableId) {
        this.pointTableId = pointTableId;
    }

    public int getTotalMatches() {
        return totalMatches;
    }

    public void setTotalMatches(int totalMatches) {
        this.totalMatches = totalMatches;
    }

    public String getNetRunRate() {
        return netRunRate;
    }

    public void setNetRunRate(String netRunRate) {
        this.netRunRate = netRunRate;
    }

    public int getLostMatches() {
        return lostMatches;
    }

    public void setLostMatches(int lostMatches) {
        this.lostMatches = lostMatches;
    }

    public int getTiedMatches() {
        return tiedMatches;
    }

    public void setTiedMatches(int tiedMatches) {
        this.tiedMatches = tiedMatches;
    }

    public int getWinMatches() {
        return winMatches;
    }

    public void setWinMatches(int winMatches) {
        this.winMatches = winMatches;
    }

    public String getTeamName() {
        return teamName;
    }

    public void setTeamName(String teamName) {
        this.teamName = teamName;
    }

    public int getTotalPoints() {
        return totalPoints;
    }

    public void setTotalPoints(int totalPoints) {
        this.totalPoints = totalPoints;
    }
}
