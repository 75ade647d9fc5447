/*
 * Holds one player's name and role. The empty constructor and public fields let a reflective
 * mapper fill it, and RosterAdapter reads the getters.
 */
package com.miriria.iplstats.model;

import java.io.Serializable;

/**
 * Plain data holder for one player under "Players/&lt;teamId&gt;".
 */
public class Player implements Serializable {

    public String playerName;
    public String playerRole;

    public Player() {
    }

    public String getPlayerName() {
        return playerName;
    }

    public String getPlayerRole() {
        return playerRole;
    }
}
