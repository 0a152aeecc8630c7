/*
 * Menu screen for the FUT section. It sets MainActivity's title, locks the drawer and shows
 * ItemData.itemsData in a two-column grid through MyAdapter, which reports taps back through
 * getRecyclerviewAdapterPosition. Position 0 opens the search screen, 1 the favourites, 3 the info
 * screen, and any other position opens TeamBuilderActivity. Favourites and the team builder need
 * MainActivity.isPro; otherwise the upgrade prompt is shown. A rating button opens this app's
 * store page.
 */
package com.fentavo.fifa16talents;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import com.fentavo.fifa16talents.fragstuff.FragFUTSearch;
import com.fentavo.fifa16talents.fragstuff.FragInfo;
import com.fentavo.fifa16talents.fragstuff.ItemData;
import com.fentavo.fifa16talents.fragstuff.MyAdapter;

public class FragFUTPick extends Fragment implements RecyclerViewClickPosition {

    public RecyclerView mRecyclerView;
    public RecyclerView.Adapter mAdapter;
    /**
     * Set in onCreateView and read on every tap, so taps are handled only once the view has been
     * created.
     */
    MainActivity mainActivity;
    /**
     * Refreshed from MainActivity on each tap, so an upgrade made while this screen is showing
     * counts from the next tap on.
     */
    Boolean isPro =false;

    @Override
    public View onCreateView(LayoutInflater inflater,
                             ViewGroup container,
                             Bundle savedInstanceState) {

        //Hide other stuff
        View rootView = inflater.inflate(
                R.layout.fragment_main, container, false);
        ((MainActivity)getActivity()).changeTitle("FUT 17");
        ((MainActivity)getActivity()).lockDrawer(true);
        ((MainActivity)getActivity()).showViews();
        mainActivity = (MainActivity) getActivity();

        //Initialize recyclerview
        mRecyclerView = (RecyclerView) rootView.findViewById(R.id.my_recycler_view);
        mRecyclerView.setHasFixedSize(true);
        GridLayoutManager lLayout = new GridLayoutManager(getActivity(), 2);
        mRecyclerView.setHasFixedSize(true);
        mRecyclerView.setLayoutManager(lLayout);
        // Passes this fragment as the click callback, so MyAdapter's taps arrive in
        // getRecyclerviewAdapterPosition.
        mAdapter = new MyAdapter(ItemData.itemsData,this);
        mRecyclerView.setAdapter(mAdapter);
        mRecyclerView.setItemAnimator(new DefaultItemAnimator());

        //Button for rating
        Button button = (Button) rootView.findViewById(R.id.button4);
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //Link to Playstore
                final String appPackageName = "com.fentavo.fifa16talents";
                try {
                    // The market: URI opens the store app. When no activity handles it,
                    // ActivityNotFoundException falls through to the web URL for the same package.
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + appPackageName)));
                } catch (ActivityNotFoundException anfe) {
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + appPackageName)));
                }
            }
        });

        return rootView;
    }

    //Click listener for recyclerview
    @Override
    public void getRecyclerviewAdapterPosition(int position) {
        isPro = mainActivity.isPro;

        //Begin appropriate fragment for user selection
        if (position==0){
            FragFUTSearch fragFUTSearch =new FragFUTSearch();
            // Each transaction replaces fragment_container and is pushed onto the back stack under
            // "fav", so Back returns to this menu. The first two animations run on entry and the
            // last two when the stack is popped.
            getActivity().getSupportFragmentManager().beginTransaction()
                    .setCustomAnimations(R.anim.slide_down,android.R.anim.fade_out,R.anim.slide_up,android.R.anim.fade_out)
                    .addToBackStack("fav")
                    .replace(R.id.fragment_container, fragFUTSearch).commit();
        }else if (position==1) {
            if(isPro){
                FragFUTFav fragFUTFav = new FragFUTFav();
                getActivity().getSupportFragmentManager().beginTransaction()
                        .setCustomAnimations(R.anim.slide_down, android.R.anim.fade_out, R.anim.slide_up, android.R.anim.fade_out)
                        .addToBackStack("fav")
                        .replace(R.id.fragment_container, fragFUTFav).commit();
            }else {
                mainActivity.showUpgrade();
            }
        }else if(position==3){
            FragInfo fragInfo = new FragInfo();
            getActivity().getSupportFragmentManager().beginTransaction()
                    .setCustomAnimations(R.anim.slide_down,android.R.anim.fade_out,R.anim.slide_up,android.R.anim.fade_out)
                    .addToBackStack("fav")
                    .replace(R.id.fragment_container, fragInfo).commit();
        }else {
            // This branch covers position 2 and any index above 3; for example, a tap on position
            // 2 with isPro set starts TeamBuilderActivity with extra "type" = 2.
            if(isPro){
                Intent intent = new Intent(getActivity(), TeamBuilderActivity.class);
                intent.putExtra("type",2);
                startActivity(intent);
            }else {
                mainActivity.showUpgrade();
            }
        }
    }
}
