/*
 * Home screen. It sets the title, unlocks the drawer, resets the drawer indicator and shows
 * ItemData.itemsData3 in a two-column grid through MyAdapter. A tap on position 0 opens
 * FragFUTPick and on 1 opens FragCareerPick, both after switching the drawer indicator on.
 * Position 3 opens FragInfo and leaves the indicator as it is, and any other position shows the
 * upgrade prompt. A button opens another app's store page, with the same web fallback used on the
 * FUT menu.
 */
package com.fentavo.fifa16talents;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.AppCompatButton;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.fentavo.fifa16talents.fragstuff.FragInfo;
import com.fentavo.fifa16talents.fragstuff.ItemData;
import com.fentavo.fifa16talents.fragstuff.MyAdapter;

public class FragMain extends Fragment implements RecyclerViewClickPosition {

    public RecyclerView mRecyclerView;
    public RecyclerView.Adapter mAdapter;

    @Override
    public View onCreateView(LayoutInflater inflater,
                             ViewGroup container,
                             Bundle savedInstanceState) {

        //Initialize views
        View rootView = inflater.inflate(
                R.layout.catfrag_main, container, false);
        ((MainActivity)getActivity()).changeTitle("Talents for FIFA 17");
        ((MainActivity)getActivity()).lockDrawer(false);
        ((MainActivity)getActivity()).animateDrawerIndicator(false);
        ((MainActivity)getActivity()).showViews();
        // The drawer unlock and indicator reset above run again whenever Back returns here and the
        // view is rebuilt, which undoes the locking done by the FUT screens.
        mRecyclerView = (RecyclerView) rootView.findViewById(R.id.my_recycler_view);
        mRecyclerView.setHasFixedSize(true);

        //Gridview
        GridLayoutManager lLayout = new GridLayoutManager(getActivity(), 2);
        mRecyclerView.setHasFixedSize(true);
        mRecyclerView.setLayoutManager(lLayout);
        mAdapter = new MyAdapter(ItemData.itemsData3,this);
        mRecyclerView.setAdapter(mAdapter);
        mRecyclerView.setItemAnimator(new DefaultItemAnimator());

        //Button linking to another app on the Playstore
        AppCompatButton button= (AppCompatButton) rootView.findViewById(R.id.button2);
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                final String appPackageName = "com.fentavo.diyfitness";
                try {
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + appPackageName)));
                } catch (ActivityNotFoundException anfe) {
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + appPackageName)));
                }
            }
        });

        return rootView;
    }

    //Begin appropriate fragment according to clicked item
    @Override
    public void getRecyclerviewAdapterPosition(int position) {

        // Positions 0, 1 and 3 push a screen onto the back stack under "fav"; position 2 and
        // anything above 3 only call showUpgrade.
        if (position==0){
            ((MainActivity)getActivity()).animateDrawerIndicator(true);
            FragFUTPick fragFUTPick =new FragFUTPick();
            getActivity().getSupportFragmentManager().beginTransaction()
                    .setCustomAnimations(R.anim.slide_down,android.R.anim.fade_out,R.anim.slide_up,android.R.anim.fade_out)
                    .addToBackStack("fav")
                    .replace(R.id.fragment_container, fragFUTPick).commit();
        }else if (position==1) {
            ((MainActivity)getActivity()).animateDrawerIndicator(true);
            FragCareerPick fragCareerPick = new FragCareerPick();
            getActivity().getSupportFragmentManager().beginTransaction()
                    .setCustomAnimations(R.anim.slide_down,android.R.anim.fade_out,R.anim.slide_up,android.R.anim.fade_out)
                    .addToBackStack("fav")
                    .replace(R.id.fragment_container, fragCareerPick).commit();
        }else if (position==3){
            // Unlike positions 0 and 1, this branch does not change the drawer indicator before
            // opening the info screen.
            FragInfo fragInfo = new FragInfo();
            getActivity().getSupportFragmentManager().beginTransaction()
                    .setCustomAnimations(R.anim.slide_down,android.R.anim.fade_out,R.anim.slide_up,android.R.anim.fade_out)
                    .addToBackStack("fav")
                    .replace(R.id.fragment_container, fragInfo).commit();
        }else {
            ((MainActivity)getActivity()).showUpgrade();
        }
    }
}
