/*
 * Shows an ItemData array as tiles: binding reads the item at the position for its title, image
 * and colour resource. Each ViewHolder listens for clicks on its whole tile and passes its adapter
 * position to the RecyclerViewClickPosition given at construction. MainActivity uses it for the
 * drawer with itself as listener.
 */
package com.fentavo.fifa16talents.fragstuff;

import android.support.v4.content.ContextCompat;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.fentavo.fifa16talents.R;
import com.fentavo.fifa16talents.RecyclerViewClickPosition;

/**
 * Menu tiles: each shows an item's image and title on its colour. A tap hands the tile's adapter
 * position to the listener.
 */
public class MyAdapter extends RecyclerView.Adapter<MyAdapter.ViewHolder> {

    private ItemData[] itemsData;
    private RecyclerViewClickPosition clickPosition;

    public MyAdapter(ItemData[] itemsData, RecyclerViewClickPosition clickPosition) {
        this.itemsData = itemsData;
        this.clickPosition = clickPosition;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.tile_item, parent, false);
        return new ViewHolder(v);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        ItemData item = itemsData[position];
        holder.title.setText(item.getTitle());
        holder.image.setImageResource(item.getImageId());
        // getColour is a colour resource id, resolved against the tile's context through
        // ContextCompat before it is applied.
        holder.cardView.setCardBackgroundColor(ContextCompat.getColor(holder.itemView.getContext(), item.getColour()));
    }

    @Override
    public int getItemCount() {
        return itemsData.length;
    }

    /**
     * Not static, so each holder can reach the adapter's clickPosition.
     */
    public class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        public CardView cardView;
        public ImageView image;
        public TextView title;

        public ViewHolder(View v) {
            super(v);
            cardView = (CardView) v.findViewById(R.id.card_view);
            image = (ImageView) v.findViewById(R.id.tile_image);
            title = (TextView) v.findViewById(R.id.tile_title);
            // The whole tile is the click target, not only the image or title.
            v.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            // During a layout change the position can be RecyclerView.NO_POSITION (-1); it is
            // passed to the listener as is.
            clickPosition.getRecyclerviewAdapterPosition(getAdapterPosition());
        }
    }
}
