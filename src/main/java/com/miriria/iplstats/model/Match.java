/*
 * Holds one match's teams, date-time text, toss winner and winner, both teams' scores as text and
 * a started flag, in a Serializable object whose values can be read directly (most fields are
 * public) or through paired getters and setters. Nothing here parses, checks or relates the
 * values, so any consistency between them is up to the code that fills the object.
 */
package com.miriria.iplstats.model;

import java.io.Serializable;

public class Match implements Serializable {

    public String matchId;
    public String firstTeam;
    public String secondTeam;
    public String matchDateTime;
    /**
     * Unlike the other fields, this one has package access, so code outside this package reads or
     * changes it only through isMatchStarted and setMatchStarted.
     */
    boolean matchStarted;
    public String winingTeam;
    public String tossWinnerTeam;
    public String firstTeamScore;
    public String secondTeamScore;

    /**
     * Leaves every String field null and matchStarted false until setters or direct field writes
     * fill them in.
     */
    public Match() {
    }

    /**
     * Takes the started flag last, after the scores, though the field is declared fourth, so
     * positional callers must follow this parameter order rather than the field order.
     */
    public Match(String matchId, String firstTeam, String secondTeam, String matchDateTime,
                 String winingTeam, String tossWinnerTeam, String firstTeamScore, String secondTeamScore,
                 boolean matchStarted) {
        this.matchId = matchId;
        this.firstTeam = firstTeam;
        this.secondTeam = secondTeam;
        this.matchDateTime = matchDateTime;
        this.winingTeam = winingTeam;
        this.tossWinnerTeam = tossWinnerTeam;
        this.firstTeamScore = firstTeamScore;
        this.secondTeamScore = secondTeamScore;
        this.matchStarted = matchStarted;
    }

    public String getMatchId() {
        return matchId;
    }

    public void setMatchId(String matchId) {
        this.matchId = matchId;
    }

    public String getFirstTeam() {
        return firstTeam;
    }

    public void setFirstTeam(String firstTeam) {
        this.firstTeam = firstTeam;
    }

    public String getSecondTeam() {
        return secondTeam;
    }

    public void setSecondTeam(String secondTeam) {
        this.secondTeam = secondTeam;
    }

    public String getMatchDateTime() {
        return matchDateTime;
    }

    public void setMatchDateTime(String matchDateTime) {
        this.matchDateTime = matchDateTime;
    }

    public String getWiningTeam() {
        return winingTeam;
    }

    public void setWiningTeam(String winingTeam) {
        this.winingTeam = winingTeam;
    }

    public String getTossWinnerTeam() {
        return tossWinnerTeam;
    }

    public void setTossWinnerTeam(String tossWinnerTeam) {
        this.tossWinnerTeam = tossWinnerTeam;
    }

    public String getFirstTeamScore() {
        return firstTeamScore;
    }

    public void setFirstTeamScore(String firstTeamScore) {
        this.firstTeamScore = firstTeamScore;
    }

    public String getSecondTeamScore() {
        return secondTeamScore;
    }

    public void setSecondTeamScore(String secondTeamScore) {
        this.secondTeamScore = secondTeamScore;
    }

    public boolean isMatchStarted() {
        return matchStarted;
    }

    public void setMatchStarted(boolean matchStarted) {
        this.matchStarted = matchStarted;
    }
}
