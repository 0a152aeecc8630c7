/*
 * Tests the career search: openMode launches, taps main tile 1 and then the mode's tile (0 shows
 * Career Mode 16, 1 shows Career Mode 17); a further tap(0) opens the search form and search
 * clicks its button, expecting FragCon. Favourites are read through SharedPreference keyed by
 * car16 or car17, so each check also shows that the other mode's list is untouched. Names are
 * compared sorted wherever the list's order is not what is tested.
 */
package com.fentavo.fifa16talents;

import android.content.Context;
import android.view.View;
import android.widget.Spinner;

import com.fentavo.fifa16talents.fragstuff.FragCon;
import com.fentavo.fifa16talents.fragstuff.FragFav;
import com.fentavo.fifa16talents.fragstuff.SharedPreference;
import com.fentavo.fifa16talents.stubs.BillingStandIn;

import org.florescu.android.rangeseekbar.RangeSeekBar;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class CareerTest extends AppScreens {

    private void openMode(int mode) {
        launch();
        tap(1);
        tap(mode);
    }

    private void search() {
        click(R.id.button);
        assertTrue(current() instanceof FragCon);
    }

    /**
     * Sorts a copy so the list's shown order is left unchanged and only membership is compared.
     */
    private static List<String> sorted(List<String> names) {
        List<String> copy = new ArrayList<>(names);
        Collections.sort(copy);
        return copy;
    }

    private RangeSeekBar seekBar(int id) {
        return (RangeSeekBar) current().getView().findViewById(id);
    }

    private void sortBy(int entry) {
        ((Spinner) current().getView().findViewById(R.id.spinner2)).setSelection(entry);
        idle();
    }

    private void tapHeart(int position, int id) {
        list().findViewHolderForAdapterPosition(position).itemView.findViewById(id).performClick();
        idle();
    }

    private List<Integer> favourites(String mode) {
        return new SharedPreference(mode).getFavorites(activity);
    }

    @Test
    public void fullRangesListEveryPlayerOfTheMode() {
        openMode(1);
        assertEquals("Career Mode 17", title());
        tap(0);
        search();
        // One search shows the interstitial exactly once.
        assertEquals(1, activity.interstitial.getShownCount());
        assertEquals(sorted(Arrays.asList("Jonas Falk", "Luca Bianchi", "Adrian Kowal", "Noah Verbeek",
                "Callum Reid", "Ismael Toure", "Bruno Alves", "Erik Holm")), sorted(texts(R.id.txt1)));
        // The same fragment's rebuilt view must still hold all eight, as after a return from the
        // back stack.
        rebuildView();
        assertEquals(8, texts(R.id.txt1).size());

        // Launches a fresh activity in the same test; the field now points at the new one.
        openMode(0);
        assertEquals("Career Mode 16", title());
        tap(0);
        search();
        assertEquals(sorted(Arrays.asList("Oskar Lindqvist", "Rafael Mendes", "Kai Dorn", "Leo Marchand",
                "Ethan Brooks", "Mateo Ruiz", "Yannick Aboubakar", "Tiago Serra")), sorted(texts(R.id.txt1)));
    }

    @Test
    public void rangesAndPositionLeaveTheOthersOut() {
        openMode(1);
        tap(0);
        // Lowering seekbar's top to 18 must drop five of the eight.
        seekBar(R.id.seekbar).setSelectedMaxValue(18);
        search();
        assertEquals(sorted(Arrays.asList("Jonas Falk", "Adrian Kowal", "Ismael Toure")), sorted(texts(R.id.txt1)));
        back();

        // Back shows the search form as it was left.
        seekBar(R.id.seekbar).setSelectedMaxValue(40);
        // With seekbar back at 40, seekbar3's bottom at 85 alone keeps two.
        seekBar(R.id.seekbar3).setSelectedMinValue(85);
        search();
        assertEquals(sorted(Arrays.asList("Luca Bianchi", "Noah Verbeek")), sorted(texts(R.id.txt1)));
        back();

        // Reopening seekbar3 to 40 leaves entry 16 of the position spinner to narrow the list to
        // two.
        seekBar(R.id.seekbar3).setSelectedMinValue(40);
        ((Spinner) current().getView().findViewById(R.id.spinner)).setSelection(16);
        search();
        assertEquals(sorted(Arrays.asList("Jonas Falk", "Erik Holm")), sorted(texts(R.id.txt1)));
    }

    @Test
    public void sortingByAgeIsYoungestFirstAndByPotentialHighestFirst() {
        openMode(1);
        tap(0);
        search();
        // Entry 2 is the sort the test name calls age, youngest first; entry 0 is potential,
        // highest first, so Noah Verbeek leads and Erik Holm ends.
        sortBy(2);
        assertEquals(Arrays.asList("Ismael Toure", "Jonas Falk", "Adrian Kowal", "Luca Bianchi", "Noah Verbeek",
                "Callum Reid", "Bruno Alves", "Erik Holm"), texts(R.id.txt1));
        sortBy(0);
        assertEquals("Noah Verbeek", texts(R.id.txt1).get(0));
        assertEquals("Erik Holm", texts(R.id.txt1).get(7));
    }

    @Test
    public void heartAddsAndRemovesAFavouriteOfThatModeOnly() {
        openMode(1);
        tap(0);
        search();
        sortBy(2);
        // After the age sort, row 0 is Ismael Toure, stored under id 6; only car17's list gains
        // it.
        tapHeart(0, R.id.item_image_loved_container);
        assertEquals("Added", ShadowToast.getTextOfLatestToast());
        assertEquals(Arrays.asList(6), favourites("car17"));
        assertEquals(0, favourites("car16").size());
        tapHeart(0, R.id.item_image_loved_container);
        assertEquals("Removed", ShadowToast.getTextOfLatestToast());
        assertEquals(0, favourites("car17").size());
    }

    @Test
    public void favouritesListThatModesPlayersAndTheHeartRemovesThem() {
        // Set before launch so onCreate reads PRO as purchased; favourites and the team builder
        // need it.
        BillingStandIn.setPurchased(MainActivity.SKU_PRO, true);
        openMode(1);
        // Written straight to storage before any screen reads it: id 4 for car17, id 1 for car16.
        new SharedPreference("car17").addFavorite(activity, 4);
        new SharedPreference("car16").addFavorite(activity, 1);
        // Mode tile 2 starts TeamBuilderActivity with type 1, the number of the mode opened.
        tap(2);
        assertStartedBuilder(1);

        // Mode tile 1 opens FragFav, which must list only car17's id 4, Noah Verbeek.
        tap(1);
        assertTrue(current() instanceof FragFav);
        assertEquals(Arrays.asList("Noah Verbeek"), texts(R.id.txt1));
        rebuildView();
        assertEquals(Arrays.asList("Noah Verbeek"), texts(R.id.txt1));
        // Two clicks before layout must remove the favourite once; car16's id 1 stays.
        doubleTap(0, R.id.fav_button);
        assertEquals(0, list().getAdapter().getItemCount());
        assertEquals(0, favourites("car17").size());
        assertEquals(Arrays.asList(1), favourites("car16"));
        back();
        // Reopening after Back shows the empty view, as car17 now holds none.
        tap(1);
        assertEquals(View.VISIBLE, current().getView().findViewById(R.id.emptyview).getVisibility());
    }

    @Test
    public void removingAFavouriteRemovesThatIdOnly() {
        SharedPreference car16 = new SharedPreference("car16");
        Context context = RuntimeEnvironment.getApplication();
        car16.addFavorite(context, 7);
        car16.addFavorite(context, 1);
        car16.addFavorite(context, 3);
        car16.removeFavorite(context, 1);
        // The remaining ids keep the order they were added in, and another mode's list stays
        // empty.
        assertEquals(Arrays.asList(7, 3), car16.getFavorites(context));
        assertEquals(0, new SharedPreference("car17").getFavorites(context).size());
    }
}
