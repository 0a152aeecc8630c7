/*
 * Shows the player entries from one bundled JSON asset whose ids are in the stored favourites
 * list. newInstance puts a dataset index into the arguments. onCreateView reads it, builds a
 * SharedPreference for the matching name and starts a background read of the asset. On the main
 * thread the task parses every entry, keeps those that checkFavoriteItem accepts, reveals the
 * empty view when none match, and attaches a FavListAdapter.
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
import android.widget.LinearLayout;
import android.widget.Toast;

import com.fentavo.fifa16talents.HidingScrollListener;
import com.fentavo.fifa16talents.MainActivity;
import com.fentavo.fifa16talents.R;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class FragFav extends Fragment{
    private RecyclerView mRecyclerView;
    public RecyclerView.Adapter mAdapter;
    List<PlayerData> data = new ArrayList<PlayerData>();
    /**
     * pos is the dataset index from the arguments. It selects both the asset in types and the name
     * in typesNames, so 0 pairs players.json with car16.
     */
    int pos;
    LinearLayout emptyView;
    SharedPreference sharedPreference;

    String[] types = {"players.json", "career17.json"};
    String[] typesNames = {"car16", "car17", "fut17"};

    /**
     * Passes pos through the arguments Bundle, which the framework restores when it re-creates the
     * fragment, instead of through a constructor.
     */
    public static FragFav newInstance(int pos){
        Bundle args = new Bundle();
        args.putInt("pos", pos);
        FragFav fragment = new FragFav();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fav_frag, container, false);
        // Defaults to 0 when the key is missing. It must be read before the SharedPreference and
        // the fetch below, because both index arrays with it.
        pos = this.getArguments().getInt("pos",0);
        ((MainActivity) getActivity()).changeTitle("Favourites");
        ((MainActivity) getActivity()).lockDrawer(true);
        emptyView = (LinearLayout) rootView.findViewById(R.id.emptyview);
        // Must exist before the fetch starts, because onPostExecute calls checkFavoriteItem, which
        // reads it.
        sharedPreference = new SharedPreference(typesNames[pos]);
        mRecyclerView = (RecyclerView) rootView.findViewById(R.id.my_recycler_view);
        new AsyncFetch().execute();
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

    private class AsyncFetch extends AsyncTask<String, String, String> {
        /**
         * The dialog is created together with the task in onCreateView, while the fragment is
         * attached.
         */
        ProgressDialog pdLoading = new ProgressDialog(getActivity());

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            pdLoading.setMessage("\tLoading...");
            pdLoading.setCancelable(false);
            pdLoading.show();
        }

        @Override
        protected String doInBackground(String... params) {
            String json;
            try {
                InputStream is = getActivity().getAssets().open(types[pos]);
                int size = is.available();
                byte[] buffer = new byte[size];
                is.read(buffer);
                is.close();
                json = new String(buffer, "UTF-8");
            } catch (IOException ex) {
                ex.printStackTrace();
                // This marker is not valid JSON, so the parse in onPostExecute throws and a toast
                // shows the error instead of a list.
                json = "Unsuccessful";
            }
            return json;
        }

        @Override
        protected void onPostExecute(String result) {
            pdLoading.dismiss();
            try {
                JSONArray jArray = new JSONArray(result);
                // A view built again on the same fragment fetches again, so the old list goes.
                data.clear();
                for (int i = 0; i < jArray.length(); i++) {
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
                    // Only entries whose id is among the stored favourites are kept. With no
                    // favourites stored, every entry is dropped.
                    if (checkFavoriteItem(player.id)) {
                        data.add(player);
                    }
                }
                // Zero matches reveal the empty view, whether no favourites are stored or their
                // ids are absent from this asset. The adapter is still attached over the empty
                // list.
                if (data.size() == 0) {
                    emptyView.setVisibility(View.VISIBLE);
                }
                RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(getActivity());
                mRecyclerView.setLayoutManager(layoutManager);
                mAdapter = new FavListAdapter(getActivity(), data, typesNames[pos]);
                mRecyclerView.setAdapter(mAdapter);
            } catch (JSONException e) {
                Toast.makeText(getActivity(), e.toString(), Toast.LENGTH_LONG).show();
            }
        }
    }

    /**
     * Scans the favourites list in order and returns true at the first equal id. It returns false
     * when the list is null or holds no equal id.
     */
    public boolean checkFavoriteItem(Integer playerId) {
        boolean check = false;
        List<Integer> favorites = sharedPreference.getFavorites(getActivity());
        if (favorites != null) {
            for (Integer favorite : favorites) {
                // equals compares the boxed values. Using == on two Integer objects would compare
                // references and can fail for ids outside the small cached range.
                if (favorite.equals(playerId)) {
                    check = true;
                    break;
                }
            }
            return check;
        }
        return check;
    }
}
