/*
 * A filter form for players: three range seek bars for age, overall and potential, plus a position
 * spinner. On search, it shows an interstitial and copies the selected ranges, the chosen spinner
 * index and the page number from its own arguments into a new FragCon. It then swaps FragCon into
 * fragment_container. The fragment must be created through newInstance, because onCreateView reads
 * its arguments without a null check.
 */
package com.fentavo.fifa16talents.fragstuff;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.Spinner;

import com.fentavo.fifa16talents.MainActivity;
import com.fentavo.fifa16talents.R;

import java.util.ArrayList;
import java.util.List;

import org.florescu.android.rangeseekbar.RangeSeekBar;

public class FragSearch extends Fragment {
int pos;


    public FragSearch() {

    }

    /**
     * The page number stored under "pos" is later forwarded to FragCon as "type".
     */
    public static FragSearch newInstance(int page) {
        Bundle args = new Bundle();
        FragSearch fragment = new FragSearch();
        args.putInt("pos", page);
        fragment.setArguments(args);
        return fragment;
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View rootView = inflater.inflate(R.layout.filter_frag, container, false);
        // getArguments() is null when the fragment was built with the empty constructor, which
        // makes this line throw; the default 0 only covers a missing key.
        pos = this.getArguments().getInt("pos", 0);
        (  (MainActivity) getActivity()).changeTitle("Players");
        ((MainActivity) getActivity()).lockDrawer(true);

        final RangeSeekBar seekAge = (RangeSeekBar) rootView.findViewById(R.id.seekbar);
        final RangeSeekBar seekOvr = (RangeSeekBar) rootView.findViewById(R.id.seekbar2);
        final RangeSeekBar seekPot = (RangeSeekBar) rootView.findViewById(R.id.seekbar3);
        final Spinner spinner = (Spinner) rootView.findViewById(R.id.spinner);


        // Only the selected index is sent to FragCon, not the label. Index 0 is "Any", so
        // inserting or reordering entries changes which position each index means downstream.
        List<String> categories = new ArrayList<String>();
        categories.add("Any");
        categories.add("GK");
        categories.add("CB");
        categories.add("RWB");
        categories.add("RB");
        categories.add("LB");
        categories.add("LWB");
        categories.add("CDM");
        categories.add("CM");
        categories.add("CAM");
        categories.add("LF");
        categories.add("LW");
        categories.add("LM");
        categories.add("RF");
        categories.add("RW");
        categories.add("RM");
        categories.add("ST");
        categories.add("CF");

        // Creating adapter for spinner
        ArrayAdapter<String> dataAdapter = new ArrayAdapter<String>(getActivity(), R.layout.spinner_text, categories);

        // Drop down layout style
        dataAdapter.setDropDownViewResource(R.layout.spinner_text);

        // attaching data adapter to spinner
        spinner.setAdapter(dataAdapter);


        Button search = (Button) rootView.findViewById(R.id.button);
        search.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ((MainActivity) getActivity()).showInterstitial();



                FragCon mFragCon = new FragCon();
                Bundle bundle = new Bundle();

                bundle.putInt("type", pos);
                // RangeSeekBar is used as a raw type, so these casts fail with ClassCastException
                // if a bar is set up with a Number type other than Integer.
                bundle.putInt("minAge", (Integer)seekAge.getSelectedMinValue());
                bundle.putInt("maxAge", (Integer)seekAge.getSelectedMaxValue());
                bundle.putInt("minOvr", (Integer)seekOvr.getSelectedMinValue());
                bundle.putInt("maxOvr", (Integer)seekOvr.getSelectedMaxValue());
                bundle.putInt("minPot", (Integer)seekPot.getSelectedMinValue());
                bundle.putInt("maxPot", (Integer)seekPot.getSelectedMaxValue());
                // Sends the spinner index, for example 1 for "GK", not the position string.
                bundle.putInt("position", spinner.getSelectedItemPosition());
                mFragCon.setArguments(bundle);
                // addToBackStack records the replace, so pressing back removes FragCon and shows
                // this search form again.
                getActivity().getSupportFragmentManager().beginTransaction().addToBackStack("Detail").replace(R.id.fragment_container, mFragCon).commit();
            }
        });


        return rootView;
    }

}
