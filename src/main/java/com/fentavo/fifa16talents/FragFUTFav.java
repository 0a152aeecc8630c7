/*
 * Shows the favourite players stored in the database helper as a vertical list and locks
 * MainActivity's drawer while this screen is open. The list is read once when the view is created.
 * If it is empty, the empty-state layout is made visible next to the still-attached RecyclerView.
 * Scrolling hides or shows MainActivity's views, as in the other player lists.
 */
package com.fentavo.fifa16talents;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import java.util.ArrayList;
import java.util.List;

public class FragFUTFav extends Fragment{

    //Recyclerview parameters
    public RecyclerView.Adapter mAdapter;
    private RecyclerView mRecyclerView;
    public List<FUTPlayer> futPlayerList = new ArrayList<>();

    //Helper for db
    FUTPlayerHelper futPlayerHelper;
    LinearLayout emptyView;

    @Override
    public void onCreate(Bundle savedInstanceState){
        super.onCreate(savedInstanceState);

    }

    @Override
    public View onCreateView(LayoutInflater inflater,
                             ViewGroup container,
                             Bundle savedInstanceState) {

        //Inflate and initialize
        View rootView = inflater.inflate(
                R.layout.fav_frag, container, false);
        ((MainActivity)getActivity()).lockDrawer(true);
        // Only ever set to VISIBLE below, so when the list has rows its visibility is whatever the
        // layout declares.
        emptyView = (LinearLayout) rootView.findViewById(R.id.emptyview);
        mRecyclerView = (RecyclerView) rootView.findViewById(R.id.my_recycler_view);

        //Get singleton instance of db helper
        futPlayerHelper = FUTPlayerHelper.getInstance(getActivity().getApplicationContext());
        futPlayerHelper.checkdatabase();

        //Initialize and populate recyclerview
        mRecyclerView.setHasFixedSize(true);
        LinearLayoutManager lLayout = new LinearLayoutManager(getActivity());
        mRecyclerView.setHasFixedSize(true);
        mRecyclerView.setLayoutManager(lLayout);
        // Loaded only here, so favourites changed elsewhere appear only after this view is created
        // again.
        futPlayerList = futPlayerHelper.getFavPlayers();
        mAdapter = new FUTFavAdapter(futPlayerList,futPlayerHelper);
        mRecyclerView.setAdapter(mAdapter);
        mRecyclerView.setItemAnimator(new DefaultItemAnimator());

        //Show empty view if there are no favourite players
        if(futPlayerList.size()==0){
            emptyView.setVisibility(View.VISIBLE);
        }
        // The callbacks cast the host to MainActivity, so this fragment must be shown inside it.
        mRecyclerView.addOnScrollListener(new HidingScrollListener() {
            @Override
            public void onHide() {
                ((MainActivity)getActivity()).hideViews();
            }

            @Override
            public void onShow() {
                ((MainActivity)getActivity()).showViews();
            }
        });
        //Return rootview
        return rootView;
    }
}
