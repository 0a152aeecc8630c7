/*
 * Holds one menu tile: a colour resource, a title, a drawable resource and a ref value. It also
 * defines three fixed tile arrays as static constants. Each entry's colour, title and image are
 * read through getters; ref has no getter.
 */
package com.fentavo.fifa16talents.fragstuff;

import com.fentavo.fifa16talents.R;

public class ItemData {
    private String title;
    /**
     * Holds a drawable resource id; colour holds a color resource id.
     */
    private int imageId;
    private int colour;
    /**
     * Every entry in the arrays below passes 0 here.
     */
    private int ref;

    /**
     * Parameter order (colour, title, imageId, ref) differs from the field order, so check
     * argument positions when adding entries.
     */
    public ItemData(int colour, String title, int imageId, int ref) {
        this.title = title;
        this.imageId = imageId;
        this.colour = colour;
         this.ref = ref;
    }
    public String getTitle() {
        return title;
    }
    public int getColour() {
        return colour;
    }
    public  int getImageId() {
        return imageId;
    }
    /**
     * Four tiles; only the Builder entry uses the gold colour.
     */
    public static final ItemData[] itemsData = {
            new ItemData(R.color.whitey, "Players",  R.drawable.ic_soccer_player, 0),
            new ItemData(R.color.whitey, "Favourites",  R.drawable.ic_favorite, 0),
            new ItemData(R.color.gold, "Builder",  R.drawable.ic_strategy, 0),
            new ItemData(R.color.whitey, "Info",  R.drawable.ic_faq, 0),
    };
    public static final ItemData[] itemsData3 = {
            new ItemData(R.color.whitey, "FUT 17",  R.drawable.futtt, 0),
            new ItemData(R.color.whitey, "Career",  R.drawable.suitcase, 0),
            new ItemData(R.color.gold2, "PRO",  R.drawable.upgrid, 0),
            new ItemData(R.color.whitey, "Info",  R.drawable.ic_faq, 0),
    };
    /**
     * Two tiles, where the second uses gold instead of whitey.
     */
    public static final ItemData[] itemsData2 = {
            new ItemData(R.color.whitey, "Career mode 16",  R.drawable.football2, 0),
            new ItemData(R.color.gold, "Career mode 17",  R.drawable.football, 0)
    };
}
