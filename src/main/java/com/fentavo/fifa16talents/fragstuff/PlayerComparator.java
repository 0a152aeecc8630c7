/*
 * Orders PlayerData by one stat chosen by an index given at construction. Index 2 (age) sorts
 * ascending, and every other handled index sorts descending.
 */
package com.fentavo.fifa16talents.fragstuff;

import java.util.Comparator;

public class PlayerComparator implements Comparator<PlayerData> {
    int sortNum;

    public PlayerComparator(int sort){
        sortNum=sort;
    }


    @Override
    public int compare(PlayerData lhs, PlayerData rhs) {
        int com1 = 0;
        int com2 = 0;

        // Descending cases put rhs into com1, so the result is rhs minus lhs. For example,
        // potentials 80 (lhs) and 85 (rhs) give 85-80=5, so lhs sorts after rhs and 85 comes
        // first. Age assigns the other way round, giving youngest first. Any index outside 0 to 8
        // leaves both at 0, so every pair compares equal and the order is left unchanged.
        switch (sortNum){
            case 0:
                com2 = lhs.potential;
                com1 = rhs.potential;
                break;
            case 1:
                com2 = lhs.overall;
                com1 = rhs.overall;
                break;
            case 2:
                com1 = lhs.age;
                com2 = rhs.age;
                break;
            case 3:
                com2 = lhs.pac;
                com1 = rhs.pac;
                break;
            case 4:
                com2 = lhs.sho;
                com1 = rhs.sho;
                break;
            case 5:
                com2 = lhs.pas;
                com1 = rhs.pas;
                break;
            case 6:
                com2 = lhs.dri;
                com1 = rhs.dri;
                break;
            case 7:
                com2 = lhs.def;
                com1 = rhs.def;
                break;
            case 8:
                com2 = lhs.phy;
                com1 = rhs.phy;
                break;
        }
        return com1 - com2;
    }
}
