/*
 * A static information screen for the host activity: it fills a vertical RecyclerView from a fixed
 * list of string resource ids through InfoAdapter. Inflating the view also sets the activity title
 * and drawer lock, and scrolling hides or shows the activity's views.
 */
package com.fentavo.fifa16talents.fragstuff;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.fentavo.fifa16talents.HidingScrollListener;
import com.fentavo.fifa16talents.MainActivity;
import com.fentavo.fifa16talents.R;

import java.util.ArrayList;
import java.util.List;

public class FragInfo extends Fragment {


public RecyclerView.Adapter mAdapter;
    List<PlayerData> data = new ArrayList<PlayerData>();
    /**
     * Passed as-is to InfoAdapter, so the array order is the order the info rows appear on screen.
     */
    int[] stringIds = {R.string.licsek, R.string.ovrmean, R.string.potmean, R.string.pacmean, R.string.shomean, R.string.pasmean, R.string.drimean, R.string.defmean, R.string.phymean, R.string.gkgk1, R.string.gkgk2, R.string.gkgk3, R.string.gkgk4, R.string.gkgk5, R.string.gkgk6};

    public FragInfo() {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // Reuses the fav_frag layout, which has to contain a RecyclerView with id
        // my_recycler_view.
        View rootView = inflater.inflate(R.layout.fav_frag, container, false);
        (  (MainActivity) getActivity()).changeTitle("Info");
        ((MainActivity) getActivity()).lockDrawer(true);



        RecyclerView mRecyclerView = (RecyclerView) rootView.findViewById(R.id.my_recycler_view); // Assigning the RecyclerView Object to the xml View

       RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(getActivity());
        mRecyclerView.setLayoutManager(layoutManager); // Setting the Layout Manager
        mAdapter = new InfoAdapter(getActivity(), stringIds);
        mRecyclerView.setAdapter(mAdapter);

        // Scroll events are forwarded to MainActivity, so hiding and showing the bars is handled
        // by the activity rather than this fragment.
        mRecyclerView.addOnScrollListener(new HidingScrollListener() {
            @Override
            public void onHide() {
                ((MainActivity) getActivity()).hideViews();
            }

            @Override
            public void onShow() {
                ((MainActivity) getActivity()).showViews();
            }
        });

        return rootView;
    }

}
