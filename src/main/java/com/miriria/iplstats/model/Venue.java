/*
 * Holds the six fields of one venue for the Venues page, filled through the empty constructor and
 * public fields. PagesTest checks that a row shows name, capacity, year, address, home team and
 * ends, in that order.
 */
package com.miriria.iplstats.model;

import java.io.Serializable;

/**
 * Plain data holder for one entry of the "Venue" node. Every value is a String, since the adapter
 * hands each one to setText as it is.
 */
public class Venue implements Serializable {

    public String venueName;
    public String capacity;
    public String esYear;
    public String address;
    public String homeTeam;
    public String ends;

    public Venue() {
    }

    public String getVenueName() {
        return venueName;
    }

    public String getCapacity() {
        return capacity;
    }

    public String getEsYear() {
        return esYear;
    }

    public String getAddress() {
        return address;
    }

    public String getHomeTeam() {
        return homeTeam;
    }

    public String getEnds() {
        return ends;
    }
}
