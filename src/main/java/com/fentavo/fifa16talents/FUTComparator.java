/*
 * Orders FUTPlayer objects from highest to lowest by one stat, chosen by sortNum.
 */
package com.fentavo.fifa16talents;

import java.util.Comparator;

/**
 * Comparator ordering players by the selected stat, highest first
 */
public class FUTComparator implements Comparator<FUTPlayer>

{

    int sortNum = 0;

    public FUTComparator(int num){

        sortNum = num;

    }

     @Override

     public int compare(FUTPlayer lhs, FUTPlayer rhs)

        {

         int com1 = 0, com2 = 0;

         // sortNum 0 to 6 picks overall, pac, sho, pas, dri, def or phy; any other value leaves
         // both at 0, so every pair compares equal.
         switch (sortNum) {
             case 0:
                 com1 = rhs.overall;
                 com2 = lhs.overall;
                 break;
             case 1:
                 com1 = rhs.pac;
                 com2 = lhs.pac;
                 break;
             case 2:
                 com1 = rhs.sho;
                 com2 = lhs.sho;
                 break;
             case 3:
                 com1 = rhs.pas;
                 com2 = lhs.pas;
                 break;
             case 4:
                 com1 = rhs.dri;
                 com2 = lhs.dri;
                 break;
             case 5:
                 com1 = rhs.def;
                 com2 = lhs.def;
                 break;
             case 6:
                 com1 = rhs.phy;
                 com2 = lhs.phy;
                 break;
         }

         // rhs minus lhs gives descending order: lhs 80 and rhs 90 return 10, which places lhs
         // after rhs.
         return com1 - com2;

    }

}
