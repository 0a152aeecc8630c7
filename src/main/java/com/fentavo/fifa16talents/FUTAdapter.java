/*
 * Binds a list of FUTPlayer objects to cards inflated from fut_player_card in a RecyclerView. Each
 * bind fills in the name, the overall and position line, the club line, six colour-banded stat
 * boxes and a min/max line. It then plays an entry animation for any position beyond the furthest
 * one already shown. A tap on the heart container passes the player's old fav value to
 * FUTPlayerHelper.updateRow, flips the field in memory and cross-fades the container's first two
 * children. viewPropertyStartCompat is static and FUTFavAdapter also calls it.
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
import android.view.ViewPropertyAnimator;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.GridLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.util.Collections;
import java.util.List;

/**
 * Adapter to hold the fut players view
 */
public class FUTAdapter extends RecyclerView.Adapter<FUTAdapter.ViewHolder> {

    /**
     * Highest adapter position that has already played the entry animation; it starts at -1 so the
     * first bind at position 0 still animates.
     */
    private int lastPosition = -1;
    /**
     * Swaps which of unfavImg and favImg is shown for a given fav value in onBindViewHolder;
     * nothing in this class changes it from false.
     */
    public boolean mStarred = false;
    List<FUTPlayer> data= Collections.emptyList();
    FUTPlayerHelper futPlayerHelper;
    /**
     * When true, every bind replaces the six stat labels with goalkeeper labels; only the
     * constructor sets it.
     */
    Boolean isGk = false;

    public FUTAdapter(List<FUTPlayer> data, FUTPlayerHelper futPlayerHelper, Boolean isGk){
        this.data=data;
        this.futPlayerHelper = futPlayerHelper;
        this.isGk = isGk;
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
    public void onBindViewHolder(ViewHolder holder, int position) {

        // The list is read directly, so it must hold getItemCount() entries and must not change
        // size without a matching notify call.
        final FUTPlayer futPlayer = data.get(position);

        holder.txt1.setText(futPlayer.getName());
        // Html.fromHtml turns the b tags into bold spans, so only the two values appear bold, e.g.
        // "Overall: 87 | Position: ST".
        holder.txt2.setText(Html.fromHtml("Overall: <b>"+futPlayer.getOverall()+"</b>"+" | Position: <b>"+futPlayer.getPosition()+"</b>"));

        holder.txt3.setText(futPlayer.getClub()+" | "+futPlayer.getLeague()+" | "+futPlayer.getCountry());

        setTextWithColour(holder.pacTxt, futPlayer.getPac());
        setTextWithColour(holder.phyTxt, futPlayer.getPhy());
        setTextWithColour(holder.defTxt, futPlayer.getDef());
        setTextWithColour(holder.driTxt, futPlayer.getDri());
        setTextWithColour(holder.shoTxt, futPlayer.getSho());
        setTextWithColour(holder.pasTxt, futPlayer.getPas());

        Spanned textMin = Html.fromHtml("MIN: <font color='5618717'>"+futPlayer.getMin()+"</font>"+
                " | MAX: <font color='16711680'>"+futPlayer.getMax()+"</font>");
        holder.txt4.setText(textMin);

        // Only the label views change; the six stat boxes still receive pac, phy, def, dri, sho
        // and pas.
        if (isGk){
            holder.txtview1.setText("DIV: ");
            holder.txtview2.setText("HAN: ");
            holder.txtview3.setText("KIC: ");
            holder.txtview4.setText("REF: ");
            holder.txtview5.setText("SPE: ");
            holder.txtview6.setText("POS: ");
        }

        setAnimation(holder.itemView, position);

        // checkFavoriteItem is true for fav 0. With mStarred false, fav 0 gives unfavImg scale 0
        // and favImg scale 1, and fav 1 gives the reverse; setting mStarred swaps both cases.
        if(checkFavoriteItem(futPlayer.fav)){

            style(holder.unfavImg, mStarred?1:0);
            style(holder.favImg, !mStarred?1:0);

        } else {

            style(holder.unfavImg, mStarred?0:1);
            style(holder.favImg, !mStarred?0:1);

        }

        holder.imageLovedContainer.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                // updateRow gets the value from before the toggle below, e.g. 0 for a player who
                // is being starred.
                futPlayerHelper.updateRow(futPlayer.getIdx(), futPlayer.getFav());

                // fav 0 becomes 1 and animates with on=true, which grows child 0 of the container
                // and shrinks child 1; fav 1 becomes 0 and does the opposite.
                if(futPlayer.getFav()==0){

                    futPlayer.setFav(1);

                    animateHeart(((ViewGroup)v).getChildAt(0), ((ViewGroup)v).getChildAt(1), true);

                } else {

                    futPlayer.setFav(0);

                    animateHeart(((ViewGroup)v).getChildAt(0), ((ViewGroup)v).getChildAt(1), false);

                }
            }
        });

    }

    private void setAnimation(View viewToAnimate, int position)
    {
        // If the bound view wasn't previously displayed on screen, it's animated
        if (position > lastPosition)
        {
            Animation animation = AnimationUtils.loadAnimation(viewToAnimate.getContext(), R.anim.card_anim);
            animation.setDuration(340);
            viewToAnimate.startAnimation(animation);
            // Storing the position means scrolling back to earlier cards does not replay the
            // animation.
            lastPosition = position;
        }
    }

    /**
     * Bands: 90 and up uses cshape1, 80-89 cshape2, 70-79 cshape3, 50-69 cshape4, and anything
     * else, including negatives, cshape5. For example, 72 maps to cshape3 and 49 to cshape5.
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

    public boolean checkFavoriteItem(int checkFavorite) {
        return checkFavorite == 0;
    }

    /**
     * Expected values are 0 or 1. A 0 shrinks the view to zero size and full transparency, and a 1
     * restores full size and opacity, both at once without animation.
     */
    private void style(View view, int value)
    {

        view.setScaleX(value);
        view.setScaleY(value);
        view.setAlpha(value);

    }

    /**
     * Both views are made visible first so that the hidden one can animate in. With on true,
     * imageLovedOff goes to scale and alpha 0 and imageLovedOn to 1; with on false the targets
     * swap. Below API 12 only the visibility changes.
     */
    public void animateHeart(final View imageLovedOn, final View imageLovedOff, final boolean on) {

        imageLovedOn.setVisibility(View.VISIBLE);
        imageLovedOff.setVisibility(View.VISIBLE);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB_MR1) {

            viewPropertyStartCompat(imageLovedOff.animate().scaleX(on ? 0 : 1).scaleY(on ? 0 : 1)
                    .alpha(on ? 0 : 1));

            viewPropertyStartCompat(imageLovedOn.animate().scaleX(on ? 1 : 0).scaleY(on ? 1 : 0)
                    .alpha(on ? 1 : 0));
        }


    }

    /**
     * Starts the view property animator.
     */
    public static void viewPropertyStartCompat(ViewPropertyAnimator viewPropertyAnimator) {
        // ViewPropertyAnimator.start() exists from API 14; below that the call is skipped and the
        // animator begins on its own.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH)
            viewPropertyAnimator.start();
    }

    @Override
    public void onViewDetachedFromWindow(ViewHolder holder)
    {
        // Clears a running entry animation when a card leaves the window, so a recycled view does
        // not carry it into its next bind.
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
}
