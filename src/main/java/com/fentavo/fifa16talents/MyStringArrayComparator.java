/*
 * Orders string arrays from highest to lowest by the element at index sortNum, using String's
 * lexical comparison; sortNum must be set first, and for example "9" sorts ahead of "10".
 */
package com.fentavo.fifa16talents;

import java.util.Comparator;

public class MyStringArrayComparator implements Comparator<String[]>{
    Integer sortNum;
    @Override
    public int compare(String[] strings, String[] otherStrings) {
        return strings[sortNum].compareTo(otherStrings[sortNum])*-1;
    }
}
