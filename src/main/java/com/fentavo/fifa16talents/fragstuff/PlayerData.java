/*
 * A mutable record of one player's ratings, age, identity and text details, read directly through
 * public fields.
 */
package com.fentavo.fifa16talents.fragstuff;

public class PlayerData {

    public int age;
    public int overall;
    public int potential;
    public int pac;
    public int sho;
    public int pas;
    public int dri;
    public int def;
    public int phy;
    public String name;
    public String position;
    public String club;
    public String nation;
    public int id;

}
