/*
 * Shows favourite FUTPlayer cards with the same layout and stat rendering as FUTAdapter, but every
 * card is drawn in one heart state and a tap removes the card. On a tap the heart animates off and
 * FUTPlayerHelper.updateRow receives the player's index and stored fav value. remove then deletes
 * the entry from the list given to the constructor, notifies the RecyclerView and plays a removal
 * animation. Positions come from holder.getAdapterPosition(), so the click handler sees where a
 * card sits after earlier removals.
 */
package com.fentavo.fifa16talents;

import android.os.Build;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.text.Spanned;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.GridLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.util.Collections;
import java.util.List;

/**
 * Adapter to hold the view of the favorite fut players
 */
public class FUTFavAdapter extends RecyclerView.Adapter<FUTFavAdapter.ViewHolder> {

    List<FUTPlayer> data= Collections.emptyList();
    /**
     * With its default of false, every card binds with unfavImg shown and favImg hidden; true
     * inverts both.
     */
    public boolean mStarred = false;
    /**
     * Furthest position that has played the entry animation; it starts at -1 so that position 0
     * animates.
     */
    private int lastPosition = -1;
    FUTPlayerHelper futPlayerHelper;

    public FUTFavAdapter(List<FUTPlayer> data, FUTPlayerHelper futPlayerHelper){
        // The list is stored as given, not copied, so remove() deletes entries from the caller's
        // list as well.
        this.data=data;
        this.futPlayerHelper = futPlayerHelper;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // create a new view
        View v = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.fut_player_card, parent, false);

        ViewHolder vh = new ViewHolder(v);
        return vh;
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {

        // Reads the holder's adapter position instead of the position parameter, the same value
        // the click handler checks later.
        final FUTPlayer futPlayer = data.get(holder.getAdapterPosition());

        holder.txt1.setText(futPlayer.getName());
        holder.txt2.setText(Html.fromHtml("Overall: <b>"+futPlayer.getOverall()+"</b>"+" | Position: <b>"+futPlayer.getPosition()+"</b>"));

        holder.txt3.setText(futPlayer.getClub()+" | "+futPlayer.getLeague()+" | "+futPlayer.getCountry());

        // The labels are chosen per player from the position string, which must not be null. Both
        // sets are written, because a recycled card may still carry the other player's labels.
        if (futPlayer.position.equals("GK")){
            holder.txtview1.setText("DIV: ");
            holder.txtview2.setText("HAN: ");
            holder.txtview3.setText("KIC: ");
            holder.txtview4.setText("REF: ");
            holder.txtview5.setText("SPE: ");
            holder.txtview6.setText("POS: ");
        } else {
            holder.txtview1.setText("PAC: ");
            holder.txtview2.setText("SHO: ");
            holder.txtview3.setText("PAS: ");
            holder.txtview4.setText("DRI: ");
            holder.txtview5.setText("DEF: ");
            holder.txtview6.setText("PHY: ");
        }

        setTextWithColour(holder.pacTxt, futPlayer.getPac());
        setTextWithColour(holder.phyTxt, futPlayer.getPhy());
        setTextWithColour(holder.defTxt, futPlayer.getDef());
        setTextWithColour(holder.driTxt, futPlayer.getDri());
        setTextWithColour(holder.shoTxt, futPlayer.getSho());
        setTextWithColour(holder.pasTxt, futPlayer.getPas());
        Spanned minMaxText = Html.fromHtml("MIN: <font color='5618717'>"+futPlayer.getMin()+"</font>"+
                " | MAX: <font color='16711680'>"+futPlayer.getMax()+"</font>");
        holder.txt4.setText(minMaxText);

        // Because this is the current adapter position, a card that moves to a lower index after a
        // removal does not animate again unless it passes lastPosition.
        setAnimation(holder.itemView, holder.getAdapterPosition());

        // The player's fav value is not consulted; mStarred alone fixes the heart state of every
        // card.
        style(holder.unfavImg, mStarred?0:1);
        style(holder.favImg, !mStarred?0:1);

        holder.imageLovedContainer.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                // A second tap before the card has left comes from a removed holder; it is ignored.
                if (holder.getAdapterPosition() == RecyclerView.NO_POSITION) return;
                // on=false grows child 1 of the container and shrinks child 0, the reverse of
                // starring in FUTAdapter.
                animateHeart(((ViewGroup)v).getChildAt(0), ((ViewGroup)v).getChildAt(1), false);
                // The fav value passed is the one stored in the player; this adapter never changes
                // it.
                futPlayerHelper.updateRow(futPlayer.getIdx(), futPlayer.getFav());
                // The position is read again at tap time because earlier removals shift later
                // cards down.
                remove(holder.itemView, holder.getAdapterPosition());

            }
        });

    }

    /**
     * The same cross-fade as FUTAdapter.animateHeart. The only call here passes on=false, so
     * imageLovedOff ends at full scale and alpha and imageLovedOn ends at zero.
     */
    public void animateHeart(final View imageLovedOn, final View imageLovedOff, boolean on) {
        imageLovedOn.setVisibility(View.VISIBLE);
        imageLovedOff.setVisibility(View.VISIBLE);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB_MR1) {

            FUTAdapter.viewPropertyStartCompat(imageLovedOff.animate().scaleX(on ? 0 : 1).scaleY(on ? 0 : 1)
                    .alpha(on ? 0 : 1));

            FUTAdapter.viewPropertyStartCompat(imageLovedOn.animate().scaleX(on ? 1 : 0).scaleY(on ? 1 : 0)
                    .alpha(on ? 1 : 0));
        }


    }

    private void setAnimation(View viewToAnimate, int position)
    {
        // If the bound view wasn't previously displayed on screen, it's animated
        if (position > lastPosition)
        {
            Animation animation = AnimationUtils.loadAnimation(viewToAnimate.getContext(), R.anim.card_anim);
            animation.setDuration(340);
            viewToAnimate.startAnimation(animation);
            // Only positions beyond the furthest one seen animate, and this value is never
            // lowered, even after remove().
            lastPosition = position;
        }
    }

    private void style(View view, int value)
    {
        // 0 hides the view through zero scale and alpha, and 1 shows it fully, applied at once.
        view.setScaleX(value);
        view.setScaleY(value);
        view.setAlpha(value);
    }

    /**
     * Bands: 90 and up uses cshape1, 80-89 cshape2, 70-79 cshape3, 50-69 cshape4, and anything
     * else cshape5. For example, 83 maps to cshape2 and 12 to cshape5.
     */
    public void setTextWithColour(TextView textView, int txtValue){
        int fillColor;
        if (txtValue>=90){
            fillColor = R.drawable.cshape1;
        } else if (txtValue>=80 && txtValue<=89){
            fillColor = R.drawable.cshape2;
        } else if (txtValue>=70 && txtValue<=79){
            fillColor = R.drawable.cshape3;
        } else if (txtValue>=50 && txtValue<=69){
            fillColor = R.drawable.cshape4;
        } else {
            fillColor = R.drawable.cshape5;
        }
        textView.setText(String.valueOf(txtValue));
        textView.setBackgroundResource(fillColor);
    }

    @Override
    public void onViewDetachedFromWindow(ViewHolder holder)
    {
        // Stops a running entry or removal animation when the view detaches, so a recycled view
        // does not carry it into its next bind.
        holder.itemView.clearAnimation();
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder{

        public CardView cardView;
        public GridLayout detailedView;
        public TextView pacTxt, defTxt, phyTxt, shoTxt, driTxt, pasTxt;
        public TextView txt1, txt2, txt3, txt4;
        public ImageView favImg, unfavImg;
        public RelativeLayout imageLovedContainer;
        public TextView txtview1, txtview2, txtview3, txtview4, txtview5, txtview6;

        public ViewHolder(View v){
            super(v);
            cardView = (CardView) v.findViewById(R.id.card_view);
            detailedView = (GridLayout) v.findViewById(R.id.detailedView);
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
            unfavImg = (ImageView) v.findViewById(R.id.imageView4);
            imageLovedContainer = (RelativeLayout) v.findViewById(R.id.item_image_loved_container);
            txtview1 = (TextView) v.findViewById(R.id.txtio);
            txtview2 = (TextView) v.findViewById(R.id.textView8);
            txtview3 = (TextView) v.findViewById(R.id.textView10);
            txtview4 = (TextView) v.findViewById(R.id.textView12);
            txtview5 = (TextView) v.findViewById(R.id.textView17);
            txtview6 = (TextView) v.findViewById(R.id.textView16);
        }

    }

    public void remove(View viewToAnimate, final int location){

        // The entry leaves the list before notifyItemRemoved so that getItemCount already returns
        // the smaller size when the RecyclerView asks. location must be a valid index, which the
        // click handler ensures by returning on NO_POSITION.
        data.remove(location);
        notifyItemRemoved(location);

        // The removal animation runs on the removed card's view after the notify; the listener's
        // callbacks are empty, so nothing waits for it to end.
        Animation animation = AnimationUtils.loadAnimation(viewToAnimate.getContext(), R.anim.rem_card);
        viewToAnimate.startAnimation(animation);

        animation.setAnimationListener(new Animation.AnimationListener() {

            @Override
            public void onAnimationStart(Animation animation) {}

            @Override
            public void onAnimationEnd(Animation animation) {}

            @Override
            public void onAnimationRepeat(Animation animation){}

        });



    }

}
