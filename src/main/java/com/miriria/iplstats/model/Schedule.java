/*
 * Holds one scheduled fixture's two teams, date-time and city as text, plus a winner field, in a
 * Serializable object with public fields and paired getters and setters; nothing here validates or
 * parses any value.
 */
package com.miriria.iplstats.model;

import java.io.Serializable;

public class Schedule implements Serializable {

    public String scheduleId;
    public String firstTeam;
    public String secondTeam;
    public String matchDateTime;
    public String matchCity;
    public String winingTeam;

    /**
     * Leaves every field null, so a fixture built this way and then given only teams, time and
     * city keeps winingTeam null.
     */
    public Schedule() {
    }

    /**
     * Parameters map one to one onto fields in declared order, with winingTeam last.
     */
    public Schedule(String scheduleId, String firstTeam, String secondTeam, String matchDateTime, String matchCity, String winingTeam) {
        this.scheduleId = scheduleId;
        this.firstTeam = firstTeam;
        this.secondTeam = secondTeam;
        this.matchDateTime = matchDateTime;
        this.matchCity = matchCity;
        this.winingTeam = winingTeam;
    }

    public String getScheduleId() {
        return scheduleId;
    }

    public void setScheduleId(String scheduleId) {
        this.scheduleId = scheduleId;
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

    public String getMatchCity() {
        return matchCity;
    }

    public void setMatchCity(String matchCity) {
        this.matchCity = matchCity;
    }

    public String getWiningTeam() {
        return winingTeam;
    }

    public void setWiningTeam(String winingTeam) {
        this.winingTeam = winingTeam;
    }
}
