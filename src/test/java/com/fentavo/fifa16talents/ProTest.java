/*
 * Robolectric tests of the paid PRO gate. With nothing bought, the PRO tile and the FUT builder
 * show an upgrade AlertDialog, and accepting it leaves isPro false with a not-completed toast.
 * With the SKU marked bought through BillingStandIn before launch, the FUT builder and favourites
 * open.
 */
package com.fentavo.fifa16talents;

import android.app.Dialog;
import android.content.DialogInterface;
import android.support.v7.app.AlertDialog;

import com.fentavo.fifa16talents.stubs.BillingStandIn;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ProTest extends AppScreens {

    /**
     * Takes the most recent dialog Robolectric recorded and requires it to be on screen, so a
     * dismissed one fails.
     */
    private AlertDialog upgradeDialog() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        return (AlertDialog) dialog;
    }

    @Test
    public void withoutProTheUpgradePromptEndsUnpaid() {
        launch();
        tap(2);
        assertTrue(current() instanceof FragMain);
        AlertDialog dialog = upgradeDialog();
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        assertFalse(activity.isPro);
        assertEquals(activity.getString(R.string.purchase_not_completed), ShadowToast.getTextOfLatestToast());

        tap(0);
        tap(1);
        assertTrue(current() instanceof FragFUTPick);
        // A different instance shows that the second gated tap built its own prompt.
        assertTrue(upgradeDialog() != dialog);
        tap(2);
        assertTrue(current() instanceof FragFUTPick);
        // No activity was started, so the builder stayed closed without PRO.
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void withProFutFavouritesAndBuilderOpen() {
        BillingStandIn.setPurchased(MainActivity.SKU_PRO, true);
        launch();
        tap(0);
        tap(2);
        assertStartedBuilder(2);
        tap(1);
        assertTrue(current() instanceof FragFUTFav);
    }
}
