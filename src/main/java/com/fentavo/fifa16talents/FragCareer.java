/*
 * Shows a two-column grid of menu tiles for one game edition, chosen by the pos argument, and
 * routes tile clicks to search, favourites, info or the team builder. newInstance sets pos, which
 * picks the toolbar title and is passed on to every screen opened from here, so they all work on
 * the same edition. Favourites and the team builder open only when the activity reports isPro;
 * otherwise the activity's upgrade prompt is shown.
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

import com.fentavo.fifa16talents.fragstuff.FragFav;
import com.fentavo.fifa16talents.fragstuff.FragInfo;
import com.fentavo.fifa16talents.fragstuff.FragSearch;
import com.fentavo.fifa16talents.fragstuff.ItemData;
import com.fentavo.fifa16talents.fragstuff.MyAdapter;

public class FragCareer extends Fragment implements RecyclerViewClickPosition {

  public RecyclerView mRecyclerView;
  public RecyclerView.Adapter mAdapter;

  String[] title = { "Career Mode 16", "Career Mode 17" };
  MainActivity mainActivity;
  Boolean isPro = false;
  int pos;

  /**
   * Storing pos in the arguments Bundle lets it survive the framework recreating the fragment.
   */
  public static FragCareer newInstance(int pos) {
    Bundle args = new Bundle();
    args.putInt("pos", pos);
    FragCareer fragment = new FragCareer();
    fragment.setArguments(args);
    return fragment;
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    final View rootView = inflater.inflate(R.layout.fragment_main, container, false);

    // pos indexes title, so only 0 and 1 are valid; a missing key falls back to 0.
    pos = getArguments().getInt("pos", 0);

    ((MainActivity) getActivity()).changeTitle(title[pos]);
    mRecyclerView = (RecyclerView) rootView.findViewById(R.id.my_recycler_view);

    mainActivity = ((MainActivity) getActivity());
    mRecyclerView.setHasFixedSize(true);
    GridLayoutManager lLayout = new GridLayoutManager(getActivity(), 2);

    mRecyclerView.setHasFixedSize(true);
    mRecyclerView.setLayoutManager(lLayout);

    // Tiles come from the shared ItemData.itemsData list, and MyAdapter reports clicks back
    // through getRecyclerviewAdapterPosition.
    mAdapter = new MyAdapter(ItemData.itemsData, this);
    mRecyclerView.setAdapter(mAdapter);

    mRecyclerView.setItemAnimator(new DefaultItemAnimator());
    Button button = (Button)rootView.findViewById(R.id.button4);
    button.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        try{
          // Opens the store listing through the market scheme; if no installed app handles that
          // scheme, the catch opens the same listing in a browser.
          startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=com.fentavo.fifa16talents")));
        }
        catch (ActivityNotFoundException anfe){
          startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=com.fentavo.fifa16talents")));
        }

      }
    });

    return rootView;

  }

  @Override
  public void getRecyclerviewAdapterPosition(int position) {
    // Read again on every click, so an upgrade made while this screen is open takes effect without
    // rebuilding it.
    isPro = mainActivity.isPro;
    // Tile positions map to screens: 0 is search, 1 is favourites, 3 is info, and any other
    // position, such as 2, opens the team builder. Each fragment swap is added to the back stack,
    // so Back returns to this grid.
    if (position == 0) {
      FragSearch fragSearch = FragSearch.newInstance(pos);
      getActivity().getSupportFragmentManager().beginTransaction()
          .setCustomAnimations(R.anim.slide_down, android.R.anim.fade_out, R.anim.slide_up, android.R.anim.fade_out)
          .addToBackStack("fav").replace(R.id.fragment_container, fragSearch).commit();
    } else if (position == 1) {
      if (isPro) {
        FragFav fragFav = FragFav.newInstance(pos);
        getActivity().getSupportFragmentManager().beginTransaction()
            .setCustomAnimations(R.anim.slide_down, android.R.anim.fade_out, R.anim.slide_up, android.R.anim.fade_out)
            .addToBackStack("fav").replace(R.id.fragment_container, fragFav).commit();
      } else {
        mainActivity.showUpgrade();
      }

    } else if  (position == 3) {
      FragInfo fragInfo = new FragInfo();
      getActivity().getSupportFragmentManager().beginTransaction()
          .setCustomAnimations(R.anim.slide_down, android.R.anim.fade_out, R.anim.slide_up, android.R.anim.fade_out)
          .addToBackStack("fav").replace(R.id.fragment_container, fragInfo).commit();
    } else {
      if (isPro) {
        Intent i = new Intent(getActivity(), TeamBuilderActivity.class);
        // The activity receives the edition under the extra key type.
        i.putExtra("type", pos);
        startActivity(i);
      } else {
        mainActivity.showUpgrade();
      }
    }

  }
}
