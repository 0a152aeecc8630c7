/*
 * Callback through which an adapter tells its host fragment the position of the tapped item.
 */
package com.fentavo.fifa16talents;

public interface RecyclerViewClickPosition {
    void getRecyclerviewAdapterPosition(int position);
}
