package com.cynotro.us.models.stats;

/**
 * One ranking row of a player or a clan. Only the scores of its category are filled.
 */
public class StatModel {
    public String tag, name;
    public int rank, expLevel, trophies, versusTrophies, clanLevel, members, clanPoints, clanVersusPoints;
}
