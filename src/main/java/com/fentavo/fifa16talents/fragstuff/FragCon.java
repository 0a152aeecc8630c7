/*
 * Loads a player list from a bundled JSON asset on a background task, keeps only players whose
 * age, overall and potential fall inside the given ranges and whose position matches, and shows
 * them in a RecyclerView. onCreateView reads the filter values from the fragment arguments, starts
 * the fetch, and wires up a sort spinner and a scroll listener that asks MainActivity to hide or
 * show its views. The task parses and filters into the shared data list on the main thread, then
 * attaches an adapter. Choosing a sort label re-sorts that same list in place and attaches a fresh
 * adapter.
 */
package com.fentavo.fifa16talents.fragstuff;

import android.app.ProgressDialog;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Spinner;
import android.widget.Toast;

import com.fentavo.fifa16talents.HidingScrollListener;
import com.fentavo.fifa16talents.MainActivity;
import com.fentavo.fifa16talents.R;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The fragment is its own spinner listener, so onItemSelected below handles every sort choice made
 * in the spinner built in onCreateView.
 */
public class FragCon extends Fragment implements AdapterView.OnItemSelectedListener {

    private RecyclerView mRecyclerView;
    private RecyclerView.Adapter mAdapter;
    /**
     * Holds the filtered players. Each fetch refills it and onItemSelected reorders it in place.
     * Both run on the main thread, so they never touch it at the same time.
     */
    List<PlayerData> data = new ArrayList<PlayerData>();
    /**
     * These are the inclusive filter bounds and choices, copied from the arguments in
     * onCreateView. A key missing from the bundle reads as 0.
     */
    int minAge;
    int maxAge;
    int minOvr;
    int maxOvr;
    int minPot;
    int maxPot;
    /**
     * pos is an index into cats, where 0 means any position. type indexes both types and
     * typesNames.
     */
    int pos;
    int type;
    /**
     * The entry chosen by type is passed to ExpandableListAdapter with every new adapter.
     */
    String[] typesNames = {"car16", "car17", "fut17"};
    /**
     * These are the position labels for pos. A non-zero pos must match a player's position string
     * exactly; for example, pos 2 keeps only "CB".
     */
    String[] cats = {"Any", "GK", "CB", "RWB", "RB", "LB",
            "LWB", "CDM", "CM", "CAM", "LF", "LW", "LM",
            "RF", "RW", "RM", "ST", "CF"};

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(
            LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        View rootView = inflater.inflate(
                R.layout.content_main, container, false);
        mRecyclerView = (RecyclerView) rootView.findViewById(R.id.my_recycler_view);
        Bundle bundle = this.getArguments();
        minAge = bundle.getInt("minAge");
        maxAge = bundle.getInt("maxAge");
        minOvr = bundle.getInt("minOvr");
        maxOvr = bundle.getInt("maxOvr");
        minPot = bundle.getInt("minPot");
        maxPot = bundle.getInt("maxPot");
        pos = bundle.getInt("position");
        type = bundle.getInt("type");
        // The task starts before the spinner is set up, but its onPostExecute runs on the main
        // thread only after this method returns, so mRecyclerView is already assigned by then.
        new AsyncFetch().execute();
        Spinner spinner = (Spinner) rootView.findViewById(R.id.spinner2);
        spinner.setOnItemSelectedListener(this);
        // The order of these labels is the index handed to PlayerComparator: 0 is Potential, 1 is
        // Overall, 2 is Age, and 3 to 8 run from PAC to PHY.
        List<String> categories = new ArrayList<>();
        categories.add("Potential");
        categories.add("Overall");
        categories.add("Age");
        categories.add("PAC");
        categories.add("SHO");
        categories.add("PAS");
        categories.add("DRI");
        categories.add("DEF");
        categories.add("PHY");
        ArrayAdapter<String> dataAdapter = new ArrayAdapter<String>(getActivity(),
                R.layout.spinner_text, categories);
        dataAdapter.setDropDownViewResource(R.layout.spinner_text);
        spinner.setAdapter(dataAdapter);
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

    /**
     * Picks the asset file for each type: 0 reads players.json and 1 reads career17.json.
     */
    String[] types = {"players.json", "career17.json"};

    private class AsyncFetch extends AsyncTask<String, String, String> {
        /**
         * The dialog is built when the task is constructed in onCreateView, so the fragment must
         * be attached to an activity at that point.
         */
        ProgressDialog pdLoading = new ProgressDialog(getActivity());
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            pdLoading.setMessage("\tLoading...");
            // The dialog cannot be cancelled, so it stays up until onPostExecute dismisses it.
            pdLoading.setCancelable(false);
            pdLoading.show();

        }
        @Override
        protected String doInBackground(String... params) {
            String json;
            try
            {
                InputStream is = getActivity().getAssets().open(types[type]);

                // The buffer is sized from the byte count the stream reports as available, and
                // those bytes are read in one call.
                int size = is.available();

                byte[] buffer = new byte[size];

                is.read(buffer);

                is.close();

                json = new String(buffer, "UTF-8");


            }
            catch (IOException ex)
            {
                ex.printStackTrace();
                // This marker is not valid JSON. Parsing it in onPostExecute throws JSONException,
                // so the user sees a toast instead of a list.
                json = "Unsuccessful";
            }
            return json;
        }

        @Override
        protected void onPostExecute(String result) {
            pdLoading.dismiss();
            try
            {
                JSONArray jArray = new JSONArray(result);
                // A view built again on the same fragment fetches again, so the old list goes.
                data.clear();

                // Extract data from json and store into ArrayList as class objects
                for(int i=0;i<jArray.length();i++)
                {
                    JSONObject json_data = jArray.getJSONObject(i);
                    PlayerData player = new PlayerData();
                    player.name = json_data.getString("name");
                    player.club = json_data.getString("club");
                    player.age = json_data.getInt("age");
                    player.position = json_data.getString("position");
                    player.overall = json_data.getInt("overall");
                    player.potential = json_data.getInt("potential");
                    player.pac = json_data.getInt("pace");
                    player.sho = json_data.getInt("shooting");
                    player.pas = json_data.getInt("passing");
                    player.dri = json_data.getInt("dribbling");
                    player.def = json_data.getInt("defence");
                    player.phy = json_data.getInt("physique");
                    player.nation = json_data.getString("nation");
                    player.id = json_data.getInt("id");
                    // All bounds are inclusive: with minAge 18 and maxAge 21, a 21-year-old is
                    // kept and a 22-year-old is dropped.
                    Boolean ageInRange = player.age <= maxAge && player.age >=minAge;
                    Boolean ovrInRange = player.overall <= maxOvr && player.overall >=minOvr;
                    Boolean potInRange = player.potential <= maxPot && player.potential >=minPot;
                    Boolean posMatches = pos == 0 || player.position.equals(cats[pos]);
                    if(posMatches && ageInRange && ovrInRange && potInRange){
                        data.add(player);
                    }
                }
                RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(
                        getActivity());
                mRecyclerView.setLayoutManager(layoutManager);
                // The new adapter wraps the filtered list and the name chosen by type.
                mAdapter = new ExpandableListAdapter(getActivity(), data,typesNames[type]);
                mRecyclerView.setAdapter(mAdapter);
            }
            catch (JSONException e)
            {
                Toast.makeText(getActivity(), e.toString(), Toast.LENGTH_LONG).show();
            }

        }
    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        // Sorts the list that the current adapter also holds, then swaps in a new adapter so the
        // rows bind in the new order. A Spinner also reports its initial selection, so this can
        // run before the fetch fills data, in which case it sorts an empty list.
        Collections.sort(data, new PlayerComparator(position));
        mAdapter = new ExpandableListAdapter(getActivity(), data,typesNames[type]);
        mRecyclerView.setAdapter(mAdapter);
        mRecyclerView.invalidate();
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {}
}
