/*
 * Builds a parameterised SQL filter from the fragment arguments (minimum overall, position, club,
 * country, league), loads the matching players through the shared database helper, and lists them
 * in a vertical RecyclerView. A filter whose value is "Any" is left out, and each added "AND
 * column = ?" gets exactly one bind value in args, so placeholders and values stay in the same
 * order. A spinner offers sort categories, which differ for goalkeepers. Picking one re-sorts the
 * loaded list in place and attaches a fresh adapter, without querying again. Scrolling the list
 * asks MainActivity to hide or show its views.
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
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Spinner;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class FragFUT extends Fragment implements AdapterView.OnItemSelectedListener {
    //Recyclerview parameter
    public RecyclerView mRecyclerView;
    public RecyclerView.Adapter mAdapter;
    /**
     * Replaced by the query result in onCreateView and then sorted in place by onItemSelected; the
     * adapter is built over this same list reference.
     */
    public List<FUTPlayer> futPlayerList = new ArrayList<>();
    //Query parameters
    private static final String OVR = "overall";
    private static final String POS = "position";
    private static final String CLUB = "club";
    private static final String CON = "country";
    private static final String LEG = "league";

    //Query values
    String filter="";
    /**
     * One bind value per "?" in filter, in the same order; cleared before each build so a
     * recreated view does not keep values from the previous one.
     */
    ArrayList<String> args = new ArrayList<>();

    //Search parameters
    String positions="Any";
    String club="Any";
    String country="Any";
    String league="Any";

    //Database helper
    FUTPlayerHelper futPlayerHelper;

    /**
     * True only when the position argument is exactly "GK"; it is passed to the query and the
     * adapter, and it chooses which spinner categories are offered.
     */
    Boolean isGk=false;

    @Override
    public View onCreateView(LayoutInflater inflater,
                             ViewGroup container,
                             Bundle savedInstanceState) {

        //Inflate layout
        View rootView = inflater.inflate(
                R.layout.content_main, container, false);
        mRecyclerView = (RecyclerView) rootView.findViewById(R.id.my_recycler_view);

        //Initialize db helper
        futPlayerHelper = FUTPlayerHelper.getInstance(getActivity().getApplicationContext());
        futPlayerHelper.checkdatabase();

        //Get arguments
        int ovr= getArguments().getInt("maxOvr");
        // The string arguments must be present, because Bundle.getString gives null for a missing
        // key and the equals checks below would then throw.
        int minOvr= getArguments().getInt("minOvr");
        positions = getArguments().getString("position");
        club = getArguments().getString("club");
        country = getArguments().getString("country");
        league = getArguments().getString("league");

        //Check if positions is Goalkeeper
        if(positions.equals("GK")){
            isGk =true;
        }

        //Begin search
        filter= " WHERE overall >= ? ";
        args.clear();
        args.add(String.valueOf(minOvr));

        // "Any" means no constraint on this column; the comparison is case-sensitive, so only that
        // exact text skips the filter.
        if (!positions.equals("Any")){
            // Prints the clause as it stood before this condition is appended.
            System.out.println(filter);
            filter = filter+ " AND position = ? ";
            args.add(positions);
        }


        if (!club.equals("Any")){
            System.out.println(filter);
            filter = filter+ " AND club = ? ";
            args.add(club);
        }

        if (!country.equals("Any")){
            System.out.println(filter);
            filter = filter+ " AND country = ? ";
            args.add(country);
        }
        if (!league.equals("Any")){
            System.out.println(filter);
            filter = filter+ " AND league = ? ";
            args.add(league);
        }
        // The array length equals the number of placeholders in filter, which the helper needs in
        // order to bind them.
        String[] array = args.toArray(new String[0]);

        //Initialize recyclerview
        mRecyclerView.setHasFixedSize(true);
        LinearLayoutManager lLayout = new LinearLayoutManager(getActivity());
        mRecyclerView.setLayoutManager(lLayout);
        futPlayerList = futPlayerHelper.getFilteredPlayers(filter,array,ovr,isGk);
        mAdapter = new FUTAdapter(futPlayerList,futPlayerHelper,isGk);
        mRecyclerView.setAdapter(mAdapter);
        mRecyclerView.setItemAnimator(new DefaultItemAnimator());

        //Initialize Spinner for sort
        Spinner spinner = (Spinner)rootView.findViewById(R.id.spinner2);
        // The order of the labels below sets the index that onItemSelected passes to
        // FUTComparator, so reordering the labels changes which sort each one triggers.
        spinner.setOnItemSelectedListener(this);
        List<String> categories;
        // Spinner Drop down elements
         categories= new ArrayList<>();
        if(isGk){
            categories.add("Overall");
            categories.add("DIV");
            categories.add("HAN");
            categories.add("KIC");
            categories.add("REF");
            categories.add("SPE");
            categories.add("POS");
        }else {
            categories.add("Overall");
            categories.add("PAC");
            categories.add("SHO");
            categories.add("PAS");
            categories.add("DRI");
            categories.add("DEF");
            categories.add("PHY");
        }

        // Creating adapter for spinner
        ArrayAdapter<String> dataAdapter = new ArrayAdapter<>(getActivity(),R.layout.spinner_text, categories);
        // Drop down layout style
        dataAdapter.setDropDownViewResource(R.layout.spinner_text);
        // attaching data adapter to spinner
        spinner.setAdapter(dataAdapter);

        //Scroll listener for hiding elements
        mRecyclerView.addOnScrollListener(new HidingScrollListener() {
            // Both callbacks cast the host to MainActivity, so this fragment must be attached to
            // that activity.
            @Override
            public void onHide() {
                ((MainActivity)getActivity()).hideViews();
            }

            @Override
            public void onShow() {
                ((MainActivity)getActivity()).showViews();
            }
        });

        return rootView;
    }

    //Sort players by the selected category
    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        // Sorts the list held by the current adapter in place, then binds a new adapter so every
        // row is redrawn in the new order.
        Collections.sort(futPlayerList, new FUTComparator(position));
        mAdapter = new FUTAdapter(futPlayerList,futPlayerHelper,isGk);
        mRecyclerView.setAdapter(mAdapter);
        mRecyclerView.invalidate();
    }

    /**
     * Leaving the selection empty keeps the current order.
     */
    @Override
    public void onNothingSelected(AdapterView<?> parent) {

    }
}
