/*
 * Tests the FUT player search: openSearch launches and taps tile 0 twice to reach the form, choose
 * selects spinner entries by their label, and search clicks the button and expects FragFUT.
 * Favourites are read from the table through FUTPlayerHelper's getFavPlayers, so the hearts are
 * checked against what is stored. The last two tests call the helper directly to check how
 * checkdatabase seeds the table from its asset.
 */
package com.fentavo.fifa16talents;

import android.database.sqlite.SQLiteDatabase;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Spinner;
import android.widget.TextView;

import com.fentavo.fifa16talents.stubs.BillingStandIn;

import org.florescu.android.rangeseekbar.RangeSeekBar;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class FutTest extends AppScreens {

    /**
     * The nine non-goalkeepers in the default order, best first; the seeded table holds 11, the
     * other two being goalkeepers.
     */
    private static final List<String> OUTFIELD = Arrays.asList("Marco Vidal", "Diego Santos", "Lukas Brenner",
            "Tom Hartley", "Hugo Lefevre", "Felix Moreno", "Sam Oduya", "Nico Keller", "Arno Pires");

    private void openSearch() {
        launch();
        tap(0);
        tap(0);
    }

    private void choose(int spinnerId, String value) {
        Spinner spinner = (Spinner) current().getView().findViewById(spinnerId);
        // Finds the label's index in the spinner's ArrayAdapter; a label not present gives -1.
        spinner.setSelection(((ArrayAdapter<String>) spinner.getAdapter()).getPosition(value));
    }

    private void search() {
        click(R.id.button);
        assertTrue(current() instanceof FragFUT);
    }

    private void tapHeart(int position) {
        list().findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.item_image_loved_container).performClick();
        idle();
    }

    private List<String> favourites() {
        return names(FUTPlayerHelper.getInstance(activity).getFavPlayers());
    }

    private static List<String> names(List<FUTPlayer> players) {
        List<String> names = new ArrayList<>();
        for (FUTPlayer player : players) {
            names.add(player.getName());
        }
        return names;
    }

    @Test
    public void searchWithEveryFilterAtAnyListsTheOutfieldPlayersBestFirst() {
        openSearch();
        assertEquals("Players", title());
        search();
        assertEquals(1, activity.interstitial.getShownCount());
        assertEquals(OUTFIELD, texts(R.id.txt1));
        // Outfield cards label their first stat PAC.
        assertEquals("PAC: ", texts(R.id.txtio).get(0));
        // The rebuilt view on the same fragment must show the same results.
        rebuildView();
        assertEquals(OUTFIELD, texts(R.id.txt1));
    }

    @Test
    public void goalkeeperSearchListsOnlyGoalkeepersWithTheirLabels() {
        openSearch();
        // GK switches the card labels: the first stat reads DIV and textView16 reads POS.
        choose(R.id.spinner, "GK");
        search();
        assertEquals(Arrays.asList("Paolo Ricci", "James Whitmore"), texts(R.id.txt1));
        assertEquals(Arrays.asList("DIV: ", "DIV: "), texts(R.id.txtio));
        assertEquals("POS: ", texts(R.id.textView16).get(0));
    }

    @Test
    public void clubCountryLeagueAndOverallRangeLeaveTheOthersOut() {
        openSearch();
        // Chelsea keeps two; Back returns to the form with Chelsea still chosen, so it is set to
        // Any before the next filter.
        choose(R.id.spinner2, "Chelsea");
        search();
        assertEquals(Arrays.asList("Tom Hartley", "Sam Oduya"), texts(R.id.txt1));
        back();

        choose(R.id.spinner2, "Any");
        choose(R.id.spinner3, "Spain");
        choose(R.id.spinner4, "LaLiga Santander");
        search();
        assertEquals(Arrays.asList("Marco Vidal", "Felix Moreno"), texts(R.id.txt1));
        back();

        choose(R.id.spinner3, "Any");
        choose(R.id.spinner4, "Any");
        RangeSeekBar overall = (RangeSeekBar) current().getView().findViewById(R.id.seekbar2);
        // With all spinners at Any, overall 80 to 88 leaves three, still best first.
        overall.setSelectedMinValue(80);
        overall.setSelectedMaxValue(88);
        search();
        assertEquals(Arrays.asList("Lukas Brenner", "Tom Hartley", "Hugo Lefevre"), texts(R.id.txt1));
    }

    @Test
    public void sortingByPhyPutsTheStrongestFirst() {
        openSearch();
        search();
        ((Spinner) current().getView().findViewById(R.id.spinner2)).setSelection(6);
        idle();
        // Entry 6 of the sort spinner must order by phyTxt: each value no less than the next, with
        // 85 first.
        List<String> phy = texts(R.id.phyTxt);
        assertEquals(OUTFIELD.size(), phy.size());
        for (int i = 1; i < phy.size(); i++) {
            assertTrue(Integer.parseInt(phy.get(i - 1)) >= Integer.parseInt(phy.get(i)));
        }
        assertEquals("85", phy.get(0));
    }

    @Test
    public void heartMarksAndUnmarksAFavouriteInTheTable() {
        openSearch();
        search();
        // Row 0 is Marco Vidal, first in the default order.
        tapHeart(0);
        assertEquals(Arrays.asList("Marco Vidal"), favourites());
        View card = list().findViewHolderForAdapterPosition(0).itemView;
        // imageView4 at scale 1 and fav_button at 0 show the marked state; the second tap brings
        // fav_button back to 1.
        assertEquals(1f, card.findViewById(R.id.imageView4).getScaleX(), 0f);
        assertEquals(0f, card.findViewById(R.id.fav_button).getScaleX(), 0f);
        tapHeart(0);
        assertEquals(0, favourites().size());
        assertEquals(1f, card.findViewById(R.id.fav_button).getScaleX(), 0f);
    }

    @Test
    public void favouritesListTheMarkedPlayersAndTheHeartRemovesThem() {
        BillingStandIn.setPurchased(MainActivity.SKU_PRO, true);
        launch();
        tap(0);
        // With nothing marked yet, FUT tile 1 opens favourites showing the empty view.
        tap(1);
        assertEquals(View.VISIBLE, current().getView().findViewById(R.id.emptyview).getVisibility());
        back();

        tap(0);
        search();
        // Row 1 of the default list is Diego Santos; after updateRow(4, 0), getFavPlayers also
        // returns Paolo Ricci, as the last test shows.
        tapHeart(1);
        FUTPlayerHelper.getInstance(activity).updateRow(4, 0);
        back();
        // Two Backs lead from the results past the form to the FUT menu.
        back();
        tap(1);
        assertTrue(current() instanceof FragFUTFav);
        assertEquals(View.GONE, current().getView().findViewById(R.id.emptyview).getVisibility());
        assertEquals(Arrays.asList("Paolo Ricci", "Diego Santos"), texts(R.id.txt1));
        // A goalkeeper's card reused for an outfield player, and back.
        RecyclerView.ViewHolder card = list().findViewHolderForAdapterPosition(0);
        // Binding a goalkeeper's card for the outfield row must set PAC, and binding it back must
        // set DIV, so the labels are set on every bind.
        list().getAdapter().bindViewHolder(card, 1);
        assertEquals("PAC: ", ((TextView) card.itemView.findViewById(R.id.txtio)).getText().toString());
        list().getAdapter().bindViewHolder(card, 0);
        assertEquals("DIV: ", ((TextView) card.itemView.findViewById(R.id.txtio)).getText().toString());

        // Two clicks before layout remove one favourite only, from the list and the table.
        doubleTap(0, R.id.item_image_loved_container);
        assertEquals(Arrays.asList("Diego Santos"), texts(R.id.txt1));
        assertEquals(Arrays.asList("Diego Santos"), favourites());
        // Removing the last one leaves the adapter empty.
        tapHeart(0);
        assertEquals(0, list().getAdapter().getItemCount());
        assertEquals(0, favourites().size());
    }

    @Test
    public void aSeedingThatFailsPartwayKeepsNoRowsAndIsDoneAgain() {
        FUTPlayerHelper helper = FUTPlayerHelper.getInstance(RuntimeEnvironment.getApplication());
        SQLiteDatabase db = helper.getWritableDatabase();
        // Aborts any insert once three rows exist, so seeding fails on its fourth row.
        db.execSQL("CREATE TRIGGER full BEFORE INSERT ON fut_17_table WHEN (SELECT count(*) FROM fut_17_table) >= 3"
                + " BEGIN SELECT RAISE(ABORT, 'disk full'); END");
        // The failed seeding must leave no rows behind.
        helper.checkdatabase();
        assertEquals(0, helper.getPlayers().size());
        db.execSQL("DROP TRIGGER full");
        // Without the trigger the table is empty again, so a second call seeds all 11.
        helper.checkdatabase();
        assertEquals(11, helper.getPlayers().size());
    }

    @Test
    public void theTableIsSeededFromTheAssetOnlyWhenEmpty() {
        FUTPlayerHelper helper = FUTPlayerHelper.getInstance(RuntimeEnvironment.getApplication());
        helper.checkdatabase();
        helper.updateRow(4, 0);
        // The second call finds rows and must not seed again: still 11, and the favourite set by
        // updateRow survives.
        helper.checkdatabase();
        assertEquals(11, helper.getPlayers().size());
        assertEquals(Arrays.asList("Paolo Ricci"), names(helper.getFavPlayers()));
    }
}
