/*
 * Holds one player row as plain fields: text for name, position, club, country, league and the min
 * and max price range, and ints for overall, the six face stats, fav and idx. Only fav has a
 * setter; the other fields are written by code in the same package and read back through the
 * getters.
 */
package com.fentavo.fifa16talents;

/**
 * One FUT player row of the player table. FUTPlayerHelper fills the fields directly; min and max
 * are the price range.
 */
public class FUTPlayer {

    String name;
    String position;
    String club;
    String country;
    String league;
    String min;
    String max;
    int overall;
    int pac;
    int sho;
    int pas;
    int dri;
    int def;
    int phy;
    int fav;
    int idx;

    public String getName() {
        return name;
    }

    public int getOverall() {
        return overall;
    }

    public String getPosition() {
        return position;
    }

    public String getClub() {
        return club;
    }

    public String getLeague() {
        return league;
    }

    public String getCountry() {
        return country;
    }

    public int getPac() {
        return pac;
    }

    public int getSho() {
        return sho;
    }

    public int getPas() {
        return pas;
    }

    public int getDri() {
        return dri;
    }

    public int getDef() {
        return def;
    }

    public int getPhy() {
        return phy;
    }

    public String getMin() {
        return min;
    }

    public String getMax() {
        return max;
    }

    public int getIdx() {
        return idx;
    }

    public int getFav() {
        return fav;
    }

    /**
     * Changes only this object in memory; nothing here writes the new value back to the table.
     */
    public void setFav(int fav) {
        this.fav = fav;
    }
}
