/*
 * Builds the search form for FUT players: a range bar for overall rating and four spinners for
 * position, club, country and league. Pressing the button calls MainActivity.showInterstitial,
 * packs the chosen values into a Bundle and replaces the fragment container with a FragFUT that
 * receives them. Each spinner's adapter is built from the array field of the same name, so the
 * spinner's selected index reads straight back into that array to give the label that is sent. The
 * transaction goes onto the back stack, so Back returns to this form.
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

import com.fentavo.fifa16talents.FragFUT;
import com.fentavo.fifa16talents.MainActivity;
import com.fentavo.fifa16talents.R;

import org.florescu.android.rangeseekbar.RangeSeekBar;

/**
 * Only the option arrays live in fields. The chosen values are read from the views when the button
 * is clicked.
 */
public class FragFUTSearch extends Fragment {
    /**
     * Index 0 of this array and the other three is "Any", and a spinner starts on index 0, so an
     * untouched spinner sends "Any" for its field.
     */
    String[] positions = {"Any", "GK", "CB", "LB", "LWB", "RB", "RWB", "CDM", "CM", "CAM", "LM", "LW", "RM", "RW", "ST", "CF"};
    /**
     * Entries go into the Bundle exactly as written here, and their order here is the order shown
     * in the spinner.
     */
    String[] clubs = {"Any","1860 München","Ajax","Akhisarspor","Al Ahli","Alanyaspor","América","Angers SCO","Antalyaspor","Anzhi Makhachkala","Arsenal","AS Monaco","ASSE","Aston Villa","Atalanta","Athletic Bilbao","Atl. Nacional","Atlético Madrid","Augsburg", "AZ", "Başakşehir ","Bayern", "Berlin","Beşiktaş","Boavista","Boca Juniors","Bologna","Bournemouth","Bremen","Burnley","Bursaspor","Cagliari","CD Leganés","Celta Vigo","Celtic","Chelsea","Chievo Verona","Club Brugge","Colo-Colo","Colorado Rapids","Columbus Crew SC","Cruz Azul","Crystal Palace","CSKA Moscow","D.C. United","Darmstadt","Deport. Alavés","Dortmund","EA Guingamp","Empoli","Estudiantes","Everton","FC Barcelona","FC Basel","FC Dallas","FC Groningen","FC Krasnodar","FC Lorient","FC Luzern","FC Metz","FC Nantes","FC Porto","FC Rostov","FC Utrecht","Fenerbahçe","Feyenoord","Fiorentina","Frankfurt","Frosinone","Fulham","Galatasaray","Genoa","Getafe CF","Girondins de Bx","Granada CF","Hamburg","Hannover","Hoffenheim","Hull City","Independiente","Inter","Juventus","Kaizer Chiefs","Kalmar FF","Köln","KV Oostende","LA Galaxy","Lanús","Lazio","Legends","Leicester City","León","Levante UD","Leverkusen","Liverpool","Lokomotiv Moscow","LOSC Lille","Mainz","Málaga CF","Manchester City","Manchester Utd","Marítimo","Middlesbrough","Milan","Mönchengladbach","Monterrey","Montpellier HSC","Montreal Impact","Napoli","Necaxa","Newcastle Utd","Norwich","Nott'm Forest","NYCFC","OGC Nice","OL","Olympiacos CFP","OM","Orlando City","Osmanlıspor","Palermo","Panathinaikos","Paris-SG","Pescara","Philadelphia","Portland","Preston","PSV","QPR","Querétaro","Racing Club","Rayo Vallecano","RB Leipzig","RC Deportivo","RC Lens","RCD Espanyol","Real Betis","Real Madrid","Real Salt Lake","Real Sociedad","Real Valladolid","Rio Ave","River Plate","Roma","Rosario Central","RSC Anderlecht","Rubin Kazan","Sampdoria","San Lorenzo","Santos Laguna","Sassuolo","SC Bastia","SC Braga","Schalke","SD Eibar","Sevilla FC","Shakhtar Donetsk","Sheffield Wed","SL Benfica","SM Caen","Sounders FC","Southampton","Spartak Moscow","Sporting CP","Sporting Gijón","Spurs","Stade Rennais","Stoke City","Stuttgart","Sunderland","Swansea City","Tigres","Tijuana","Toluca","Torino","Toronto FC","Toulouse FC","Trabzonspor","U.N.A.M.","UD Las Palmas","Udinese","Valencia CF","Victoria","Villarreal CF","Vitesse","Watford","West Brom","West Ham","Whitecaps FC","Wolfsburg","Wolves","Zenit"};
    String[] countries = {"Any","Albania","Algeria","Argentina","Armenia","Australia","Austria","Belgium", "Bosnia and Herzegovina","Brazil", "Bulgaria", "Burma","Cambodia", "Cape Verde", "Chile", "Colombia", "Costa Rica", "Croatia", "Cuba", "Czech Republic","Denmark", "DR Congo", "Ecuador", "Egypt","England","Estonia", "Finland","France",  "Gabon","Georgia", "Germany", "Ghana", "Greece", "Guinea", "Iceland", "Israel", "Italy","Ivory Coast", "Jamaica", "Japan", "Kenya", "Lithuania", "Mexico", "Montenegro","Morocco", "Mozambique", "Netherlands",  "New Zealand", "Niger", "Northern Ireland","Norway", "Paraguay","Peru", "Poland", "Portugal","Republic of Ireland","Romania", "Russia","Scotland", "Senegal", "Serbia", "Slovakia", "Slovenia", "South Africa", "South Korea", "Spain", "Sweden", "Switzerland", "Syria", "Tunisia",  "Turkey","Ukraine", "United States", "Uruguay","Uzbekistan", "Venezuela", "Wales"};
    /**
     * Leagues are shown and sent the same way as the other arrays: an item's position in this
     * array is its spinner index.
     */
    String[] leagues = {"Any","ALJ League","Allsvenskan","Bundesliga","Bundesliga 2","Calcio A","Calcio B","Camp. Scotiabank","Domino’s Ligue 2","EFL Championship","Eredivisie","Hellas Liga","La Liga","LaLiga 1 I 2 I 3","LaLiga Santander","Legends","LIGA Bancomer MX","Liga Dimayor","Liga NOS","Ligue 1","MLS","Premier League","Primera División","Pro League","RSL","Russian League","Scottish Prem","South African FL","Süper Lig","Ukrayina Liha", "Germany", "Ghana", "Greece", "Guinea", "Iceland", "Israel", "Italy","Ivory Coast", "Jamaica", "Japan", "Kenya", "Lithuania", "Mexico", "Montenegro","Morocco", "Mozambique", "Netherlands",  "New Zealand", "Niger", "Northern Ireland","Norway", "Paraguay","Peru", "Poland", "Portugal","Republic of Ireland","Romania", "Russia","Scotland", "Senegal", "Serbia", "Slovakia", "Slovenia", "South Africa", "South Korea", "Spain", "Sweden", "Switzerland", "Syria", "Tunisia",  "Turkey","Ukraine", "United States", "Uruguay","Uzbekistan", "Venezuela", "Wales"};

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.filter_fut_frag, container, false);
        ((MainActivity) getActivity()).changeTitle("Players");
        ((MainActivity) getActivity()).lockDrawer(true);
        // These views are final so the click listener below can read their selections when the
        // button is pressed.
        final RangeSeekBar seekOvr = (RangeSeekBar) rootView.findViewById(R.id.seekbar2);
        final Spinner spinnerPositions = (Spinner) rootView.findViewById(R.id.spinner);
        final Spinner spinnerClubs = (Spinner) rootView.findViewById(R.id.spinner2);
        final Spinner spinnerCountries = (Spinner) rootView.findViewById(R.id.spinner3);
        final Spinner spinnerLeagues = (Spinner) rootView.findViewById(R.id.spinner4);
        // Every adapter uses spinner_text for both the closed row and the dropdown rows.
        ArrayAdapter<String> dataAdapter = new ArrayAdapter<String>(getActivity(),
                R.layout.spinner_text, positions);
        dataAdapter.setDropDownViewResource(R.layout.spinner_text);
        spinnerPositions.setAdapter(dataAdapter);
        ArrayAdapter<String> dataAdapter2 = new ArrayAdapter<String>(getActivity(),
                R.layout.spinner_text, clubs);
        dataAdapter2.setDropDownViewResource(R.layout.spinner_text);
        spinnerClubs.setAdapter(dataAdapter2);
        ArrayAdapter<String> dataAdapter3 = new ArrayAdapter<String>(getActivity(),
                R.layout.spinner_text, countries);
        dataAdapter3.setDropDownViewResource(R.layout.spinner_text);
        spinnerCountries.setAdapter(dataAdapter3);
        ArrayAdapter<String> dataAdapter4 = new ArrayAdapter<String>(getActivity(),
                R.layout.spinner_text, leagues);
        dataAdapter4.setDropDownViewResource(R.layout.spinner_text);
        spinnerLeagues.setAdapter(dataAdapter4);
        Button search = (Button) rootView.findViewById(R.id.button);
        search.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ((MainActivity) getActivity()).showInterstitial();
                FragFUT fragFUT = new FragFUT();
                Bundle bundle = new Bundle();
                // These casts require the bar to hold Integer values; any other Number type throws
                // ClassCastException. For example, choosing 75 to 85 puts minOvr 75 and maxOvr 85.
                bundle.putInt("minOvr",(Integer) seekOvr.getSelectedMinValue());
                bundle.putInt("maxOvr",(Integer) seekOvr.getSelectedMaxValue());
                // FragCon receives a position index, but FragFUT receives the label string; for
                // example, index 1 sends "GK".
                bundle.putString("position",positions[spinnerPositions.getSelectedItemPosition()]);
                bundle.putString("club",clubs[spinnerClubs.getSelectedItemPosition()]);
                bundle.putString("country",countries[spinnerCountries.getSelectedItemPosition()]);
                bundle.putString("league",leagues[spinnerLeagues.getSelectedItemPosition()]);
                fragFUT.setArguments(bundle);
                // replace removes this form's view, and addToBackStack under the name "Detail"
                // lets Back undo the replace and show the form again.
                getActivity().getSupportFragmentManager().beginTransaction().addToBackStack("Detail").replace(R.id.fragment_container, fragFUT)
                        .commit();
            }
        });

        return rootView;
    }
}
