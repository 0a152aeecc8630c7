/*
 * Shows the entry list of the career section, built from ItemData.itemsData2, and opens FragCareer
 * for the tapped entry. When the view is created it retitles the activity, locks the drawer and
 * calls showViews.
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

import com.fentavo.fifa16talents.fragstuff.ItemData;
import com.fentavo.fifa16talents.fragstuff.MyAdapter;

public class FragCareerPick extends Fragment implements RecyclerViewClickPosition {

  public RecyclerView mRecyclerView;
  public RecyclerView.Adapter mAdapter;

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    final View rootView = inflater.inflate(R.layout.car_frag, container, false);
    ((MainActivity) getActivity()).changeTitle("Career Mode");
    ((MainActivity) getActivity()).lockDrawer(true);
    ((MainActivity) getActivity()).showViews();

    mRecyclerView = (RecyclerView) rootView.findViewById(R.id.my_recycler_view);
    mRecyclerView.setHasFixedSize(true);
    LinearLayoutManager lLayout = new LinearLayoutManager(getActivity());

    mRecyclerView.setHasFixedSize(true);
    mRecyclerView.setLayoutManager(lLayout);

    mAdapter = new MyAdapter(ItemData.itemsData2, this);
    mRecyclerView.setAdapter(mAdapter);

    mRecyclerView.setItemAnimator(new DefaultItemAnimator());

    return rootView;

  }

  @Override
  public void getRecyclerviewAdapterPosition(int position) {
    // The list position becomes FragCareer's pos, so the order of itemsData2 must match
    // FragCareer.title; tapping row 1 opens the grid titled with title[1]. The back stack entry
    // lets Back return to this list.
    FragCareer fragCareer = FragCareer.newInstance(position);
    getActivity().getSupportFragmentManager().beginTransaction()
        .setCustomAnimations(R.anim.slide_down, android.R.anim.fade_out, R.anim.slide_up, android.R.anim.fade_out)
        .addToBackStack("career").replace(R.id.fragment_container, fragCareer).commit();
  }

}
