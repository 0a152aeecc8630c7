/*
 * Shows favourite players in the same card layout and removes a card when its heart is tapped.
 * Binding fills texts, stat badges and the OVR/POT line the same way as the main list, and sets
 * favImg's drawable and tag from the favourites store. The heart click removes the id from the
 * store, then calls remove. remove drops the item from data, notifies the RecyclerView and plays a
 * removal animation on the tapped row. data is the list the caller passed in, so removals change
 * that list too.
 */
package com.fentavo.fifa16talents.fragstuff;

import android.content.Context;
import android.os.Build;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.text.Spanned;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.TextView;

import com.fentavo.fifa16talents.FUTAdapter;
import com.fentavo.fifa16talents.R;

import java.util.Collections;
import java.util.List;

public class FavListAdapter extends RecyclerView.Adapter<FavListAdapter.ViewHolder> {
    List<PlayerData> data = Collections.emptyList();// Card Information
    public Context context;
    SharedPreference sharedPreference;

    public FavListAdapter(Context context, List<PlayerData> data, String type) {
        this.context = context;
        this.data = data;
        sharedPreference = new SharedPreference(type);

    }


    @Override
    public FavListAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        //Inflating Row Layout
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.content_cards, parent, false);
        //Passing View to ViewHolder
        FavListAdapter.ViewHolder viewHolder = new FavListAdapter.ViewHolder(v);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(final FavListAdapter.ViewHolder holder, int position) {
        final PlayerData contentDatas = data.get(position);
        holder.txt1.setText(contentDatas.name);
        holder.txt2.setText("Age: " + contentDatas.age + " | " + "Position: " + contentDatas.position);
        holder.txt3.setText(contentDatas.club + " | " + contentDatas.nation);


        setTextWithColour(holder.pacTxt, contentDatas.pac);
        setTextWithColour(holder.phyTxt, contentDatas.phy);
        setTextWithColour(holder.defTxt, contentDatas.def);
        setTextWithColour(holder.driTxt, contentDatas.dri);
        setTextWithColour(holder.shoTxt, contentDatas.sho);
        setTextWithColour(holder.pasTxt, contentDatas.pas);
        Spanned text = Html.fromHtml("OVR: <font color='16711680'>" + contentDatas.overall + "</font>" + " | " + "POT: <font color='5618717'>" + contentDatas.potential + "</font>");
        holder.txt4.setText(text);

        // The store decides the heart drawable: the filled one for a stored id and the black one
        // otherwise.
        if (checkFavoriteItem(contentDatas.id)){
            holder.favImg.setImageResource(R.drawable.favorite);
            holder.favImg.setTag("red");
        }else {
            holder.favImg.setImageResource(R.drawable.fav_black);
            holder.favImg.setTag("grey");
        }

        holder.favImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A second tap before the row has left comes from a removed holder; it is ignored.
                if (holder.getAdapterPosition() == RecyclerView.NO_POSITION) return;
                // The id is removed from the store before the card, so the store and the list
                // agree once the row is gone.
                sharedPreference.removeFavorite(holder.itemView.getContext(), contentDatas.id);
                // Uses the position at click time, not the bound one, because earlier removals
                // shift rows. With rows 0 to 3, removing row 1 makes the old row 3 position 2.
                remove(holder.itemView, holder.getAdapterPosition());
            }
        });

    }


    /**
     * Makes both views visible, then scales and fades the off view to 0 and the on view to 1 when
     * on is true, or the reverse. The animators are started through FUTAdapter's helper, and only
     * on API 12 and above.
     */
    public void animateHeart(View imageLovedOn, View imageLovedOff, boolean on) {
        imageLovedOn.setVisibility(View.VISIBLE);
        imageLovedOff.setVisibility(View.VISIBLE);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB_MR1) {
            FUTAdapter.viewPropertyStartCompat(imageLovedOff.animate().scaleX(on ? 0 : 1).scaleY(on ? 0 : 1).alpha(on ? 0 : 1));
            FUTAdapter.viewPropertyStartCompat(imageLovedOn.animate().scaleX(on ? 1 : 0).scaleY(on ? 1 : 0).alpha(on ? 1 : 0));
        }
    }

    /**
     * Same bands as the main list. A value of 90 or more gets cshape1, 80–89 cshape2, 70–79
     * cshape3, 50–69 cshape4, and anything lower cshape5.
     */
    public void setTextWithColour(TextView textView, int txtValue) {
        int color;
        if (txtValue >= 90) {
            color = R.drawable.cshape1;
        } else if (txtValue >= 80 && txtValue <= 89) {
            color = R.drawable.cshape2;
        } else if (txtValue >= 70 && txtValue <= 79) {
            color = R.drawable.cshape3;
        } else if (txtValue >= 50 && txtValue <= 69) {
            color = R.drawable.cshape4;
        } else {
            color = R.drawable.cshape5;
        }
        textView.setText(String.valueOf(txtValue));
        textView.setBackgroundResource(color);
    }

    /**
     * Scans the stored ids for an equal Integer. A null list gives false.
     */
    public boolean checkFavoriteItem(Integer playerId) {
        boolean check = false;
        List<Integer> favorites = sharedPreference.getFavorites(context);
        if (favorites != null) {
            for (Integer favorite : favorites) {
                if (favorite.equals(playerId)) {
                    check = true;
                    break;
                }
            }
        }
        return check;
    }


    @Override
    public void onViewDetachedFromWindow(ViewHolder holder) {
        // Clears any running animation when the row leaves the window.
        holder.itemView.clearAnimation();
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    /**
     * The item is removed from data before notifyItemRemoved, so getItemCount already reflects the
     * smaller list when the RecyclerView asks. location must be a valid index into data.
     */
    public void remove(View viewToAnimate, int location) {
        data.remove(location);
        notifyItemRemoved(location);
        // The removal animation plays on the tapped row's own view after the adapter has been
        // notified.
        Animation animation = AnimationUtils.loadAnimation(viewToAnimate.getContext(), R.anim.rem_card);
        viewToAnimate.startAnimation(animation);
        animation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {

            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
    }


    public static class ViewHolder extends RecyclerView.ViewHolder {

        public ImageView favImg;
        public TextView pacTxt;
        public TextView defTxt;
        public TextView phyTxt;
        public TextView shoTxt;
        public TextView driTxt;
        public TextView pasTxt;
        public TextView txt1;
        public TextView txt2;
        public TextView txt3;
        public TextView txt4;


        /**
         * Looks up each child view once, when the row is created.
         */
        public ViewHolder(View v) {
            super(v);
            pacTxt = (TextView) v.findViewById(R.id.pacTxt);
            defTxt = (TextView) v.findViewById(R.id.defTxt);
            phyTxt = (TextView) v.findViewById(R.id.phyTxt);
            shoTxt = (TextView) v.findViewById(R.id.shoTxt);
            driTxt = (TextView) v.findViewById(R.id.driTxt);
            pasTxt = (TextView) v.findViewById(R.id.pasTxt);
            txt1 = (TextView) v.findViewById(R.id.txt1);
            txt2 = (TextView) v.findViewById(R.id.txt2);
            txt3 = (TextView) v.findViewById(R.id.txt3);
            txt4 = (TextView) v.findViewById(R.id.txt4);
            favImg = (ImageView) v.findViewById(R.id.fav_button);
        }
    }
}
