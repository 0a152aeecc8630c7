/*
 * Binds a list of PlayerData to card rows showing name, age and position, club and nation, six
 * stats as coloured badges, and an OVR/POT line. Each card can also toggle the player's id in a
 * favourites store built from the type string. On each bind, the adapter checks whether the id is
 * already a favourite, sets the scale and alpha of two overlapping heart images, and sets a "red"
 * or "grey" tag on favImg. Tapping the heart container reads that tag to decide between add and
 * remove, animates the hearts and flips the tag. A card slides in only when its position is higher
 * than any bound before.
 */
package com.fentavo.fifa16talents.fragstuff;

import android.content.Context;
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
import android.widget.Toast;

import com.fentavo.fifa16talents.R;

import java.util.Collections;
import java.util.List;

public class ExpandableListAdapter extends RecyclerView.Adapter<ExpandableListAdapter.ViewHolder> {

    List<PlayerData> data = Collections.emptyList();// Card Information
    public Context context;
    SharedPreference sharedPreference;
    /**
     * The highest position that has played the slide-in. It starts at -1 so position 0 animates.
     */
    private int lastPosition = -1;
    /**
     * Inverts which heart is shown. When false, a favourite shows favImg at full size with
     * unfavImg collapsed, and a non-favourite shows the reverse.
     */
    public boolean mStarred = false;

    public ExpandableListAdapter(Context context, List<PlayerData> data, String type) {
        this.context = context;
        this.data = data;
        sharedPreference = new SharedPreference(type);
    }

    @Override
    public ExpandableListAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        //Inflating Row Layout
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.content_cards, parent, false);
        //Passing View to ViewHolder
        ViewHolder viewHolder = new ExpandableListAdapter.ViewHolder(v);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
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

        // Html.fromHtml turns the markup into a Spanned, so the overall and potential numbers
        // carry their own font colours.
        Spanned text = Html.fromHtml("OVR: <font color='16711680'>" + contentDatas.overall + "</font>" + " | " + "POT: <font color='5618717'>" + contentDatas.potential + "</font>");
        holder.txt4.setText(text);
        setAnimation(holder.itemView, position);


        // The store is read on every bind, so a recycled holder always gets the state of its
        // current player.
        if(checkFavoriteItem(contentDatas.id)){
            holder.favImg.setTag("red");
            style(holder.unfavImg, mStarred ? 0 : 1);

            style(holder.favImg, mStarred ? 1 : 0);
        }else{
            holder.favImg.setTag("grey");
            style(holder.unfavImg, mStarred ? 1 : 0);

            style(holder.favImg, mStarred ? 0 : 1);
        }


        // A new listener is attached on each bind and captures this holder and this player. The
        // tag, not a new store lookup, decides whether the tap adds or removes.
        holder.imageLovedContainer.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if (holder.favImg.getTag().toString().equalsIgnoreCase("grey")) {

                    sharedPreference.addFavorite(holder.itemView.getContext(), contentDatas.id);
                    Toast.makeText(holder.itemView.getContext(), "Added", Toast.LENGTH_SHORT).show();
                    holder.favImg.setTag("red");
                    // Children 0 and 1 of the container are passed as the "on" and "off" views, so
                    // true grows child 0 and shrinks child 1.
                    animateHeart(((ViewGroup)v).getChildAt(0), ((ViewGroup)v).getChildAt(1), true);

                } else {

                    sharedPreference.removeFavorite(holder.itemView.getContext(), contentDatas.id);
                    animateHeart(((ViewGroup)v).getChildAt(0), ((ViewGroup)v).getChildAt(1), false);
                    Toast.makeText(holder.itemView.getContext(), "Removed", Toast.LENGTH_SHORT).show();
                    holder.favImg.setTag("grey");


                }
            }
        });


    }


    private void setAnimation(View viewToAnimate, int position) {

        // Scrolling down binds 0, 1, 2… and each one animates. Scrolling back up to position 2
        // does not animate, because 2 is not above lastPosition.
        if (position > lastPosition) {
            Animation animation = AnimationUtils.loadAnimation(viewToAnimate.getContext(), R.anim.card_anim);
            animation.setDuration(340);
            viewToAnimate.startAnimation(animation);
            lastPosition = position;
        }
    }

    /**
     * Picks a badge drawable by band: 90 or more (no upper limit), 80–89, 70–79, 50–69, and
     * everything else, including negatives. So 85 gets cshape2, 69 gets cshape4 and 45 gets
     * cshape5.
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
     * Linear scan of the stored ids. A null list counts as not favourite. equals compares Integer
     * values, so equal ids match even when they are different objects.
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

    /**
     * A value of 0 shrinks the view to nothing and makes it transparent. A value of 1 restores
     * full size and opacity.
     */
    private void style(View view, int value) {
        view.setScaleX(value);
        view.setScaleY(value);
        view.setAlpha(value);
    }

    /**
     * Both views are made visible first so the animation can show. When on is true, the off view
     * shrinks and fades to 0 while the on view grows to 1; when false, the reverse. Below API 12,
     * only the visibility changes.
     */
    public void animateHeart(View imageLovedOn, View imageLovedOff, boolean on) {
        imageLovedOn.setVisibility(View.VISIBLE);
        imageLovedOff.setVisibility(View.VISIBLE);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB_MR1) {
            viewPropertyStartCompat(imageLovedOff.animate().scaleX(on ? 0 : 1).scaleY(on ? 0 : 1).alpha(on ? 0 : 1));
            viewPropertyStartCompat(imageLovedOn.animate().scaleX(on ? 1 : 0).scaleY(on ? 1 : 0).alpha(on ? 1 : 0));
        }
    }

    /**
     * Below API 14, start is not called here, and the animator begins on its own at the next
     * frame.
     */
    public static void viewPropertyStartCompat(ViewPropertyAnimator animator) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
            animator.start();
        }
    }


    @Override
    public void onViewDetachedFromWindow(ViewHolder holder) {
        // Stops any running slide-in, so a detached row does not carry it into its next use.
        holder.itemView.clearAnimation();
    }



    @Override
    public int getItemCount() {
        return data.size();
    }

    //ViewHolder Class
    public static class ViewHolder extends RecyclerView.ViewHolder {

        public ImageView favImg;
        public ImageView unfavImg;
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
        public CardView cardView;
        public RelativeLayout imageLovedContainer;
        public GridLayout detailedView;


        /**
         * Looks up every child view once per row, so binds only set values.
         */
        public ViewHolder(View v) {
            super(v);
            cardView = (CardView) v.findViewById(R.id.card_view);
            detailedView = (GridLayout)v.findViewById(R.id.detailedView);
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
        }
    }

}
