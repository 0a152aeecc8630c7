/*
 * Stores a list of integer ids in the app's private SharedPreferences file. The list is written as
 * one key per index plus a size key, and every key is prefixed with the type string. The type
 * therefore keeps separate lists apart inside the same file. Adding and removing ids both read the
 * whole list, change it in memory and rewrite it.
 */
package com.fentavo.fifa16talents.fragstuff;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.ArrayList;

public class SharedPreference {

    /**
     * This file name is shared by every instance; only the type prefix keeps their keys apart.
     */
    public static final String PREFS_NAME = "com.fentavo";
    String type ;

    public SharedPreference(String type){
        this.type = type;
    }

    public void saveFavorites(Context context, ArrayList<Integer> favorites) {
        SharedPreferences settings;
        SharedPreferences.Editor editor;

        settings = context.getSharedPreferences(PREFS_NAME,
                Context.MODE_PRIVATE);
        editor = settings.edit();



        // Keys are type+index, for example "fav0" and "fav1" for type "fav". When the list
        // shrinks, keys past the new size stay in the file but are ignored because reads stop at
        // the stored size.
        for (int i = 0; i < favorites.size(); i++) {
            editor.putInt(type + i, favorites.get(i));
        }

        editor.putInt( type + "size", favorites.size());
        // apply() writes asynchronously, and a getFavorites call made right after already sees the
        // new values in memory.
        editor.apply();
    }

    public void removeFavorite(Context context, Integer playerId) {
        ArrayList<Integer> favorites = getFavorites(context);
        if (favorites != null) {
            // Because playerId is an Integer, remove(Object) deletes the first entry equal to that
            // id rather than the entry at that index. An id that is not in the list leaves it
            // unchanged but still rewrites it.
            favorites.remove(playerId);
            saveFavorites(context, favorites);
        }
    }

    public void addFavorite(Context context, Integer playerId) {
        ArrayList<Integer> favorites = getFavorites(context);
        if (favorites == null)
            favorites = new ArrayList<>();
        // No duplicate check, so adding the same id twice stores it twice.
        favorites.add(playerId);
        saveFavorites(context, favorites);
    }

    public  ArrayList<Integer> getFavorites(Context context) {

        ArrayList<Integer> myAList = new ArrayList<Integer>();
        SharedPreferences settings;


            settings = context.getSharedPreferences(PREFS_NAME,
                    Context.MODE_PRIVATE);

            // A missing size key gives 0, so an unsaved list reads back as empty, never null.
            int size = settings.getInt(type + "size", 0);
            for (int j = 0; j < size; j++) {

                // If an index key is missing, the index itself is returned as the default value.
                myAList.add(settings.getInt(type + j, j));
            }

        return myAList;
    }
}
