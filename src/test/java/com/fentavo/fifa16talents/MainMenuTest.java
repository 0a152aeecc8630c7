/*
 * Robolectric tests that launch the app through AppScreens helpers, tap tiles, buttons and drawer
 * rows, and check the current fragment, title, drawer lock mode and toggle arrow. assertMainMenu
 * is rerun after each back press, so every section must restore an unlocked drawer and zero arrow
 * progress when it is left. Started intents are taken from the shadow activity's queue in the
 * order they were started.
 */
package com.fentavo.fifa16talents;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.Uri;
import android.support.v4.view.GravityCompat;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.widget.RecyclerView;
import android.widget.ImageButton;

import com.fentavo.fifa16talents.fragstuff.FragInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowApplication;

import java.time.Duration;
import java.util.Arrays;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class MainMenuTest extends AppScreens {

    /**
     * Root-screen check: FragMain is current, the drawer can be swiped open, and the toggle
     * progress is 0, the plain menu icon rather than the back arrow; delta 0 demands exact values.
     */
    private void assertMainMenu() {
        assertTrue(current() instanceof FragMain);
        assertEquals("Talents for FIFA 17", title());
        assertEquals(DrawerLayout.LOCK_MODE_UNLOCKED, activity.drawerLayout.getDrawerLockMode(GravityCompat.START));
        assertEquals(0f, activity.drawerToggle.getDrawerArrowDrawable().getProgress(), 0f);
    }

    @Test
    public void startShowsTheMainMenu() {
        launch();
        assertMainMenu();
        // Titles come back in layout order, and the tile indexes tapped in the other tests follow
        // it: 0 FUT, 1 Career, 2 PRO, 3 Info.
        assertEquals(Arrays.asList("FUT 17", "Career", "PRO", "Info"), texts(R.id.tile_title));
    }

    @Test
    public void tilesOpenTheirSectionsAndBackReturns() {
        launch();
        tap(0);
        assertTrue(current() instanceof FragFUTPick);
        assertEquals("FUT 17", title());
        assertEquals(DrawerLayout.LOCK_MODE_LOCKED_CLOSED, activity.drawerLayout.getDrawerLockMode(GravityCompat.START));
        assertEquals(1f, activity.drawerToggle.getDrawerArrowDrawable().getProgress(), 0f);
        back();
        assertMainMenu();

        tap(1);
        assertTrue(current() instanceof FragCareerPick);
        back();
        assertMainMenu();

        // Tile 2 is left out here because without a purchase it keeps the main menu and shows an
        // upgrade prompt, as ProTest checks.
        tap(3);
        assertTrue(current() instanceof FragInfo);
        assertEquals(15, list().getAdapter().getItemCount());
        assertEquals(activity.getString(R.string.licsek), texts(R.id.info_text).get(0));
        assertEquals(activity.getString(R.string.gkgk6), texts(R.id.info_text).get(14));
        back();
        assertMainMenu();
    }

    @Test
    public void storeButtonsOpenTheStorePageOrTheWebPage() {
        launch();
        click(R.id.button2);
        assertEquals(Uri.parse("market://details?id=com.fentavo.diyfitness"), nextStarted().getData());

        // No store app: the same page opens on the web.
        Uri web = Uri.parse("https://play.google.com/store/apps/details?id=com.fentavo.diyfitness");
        // checkActivities(true) makes startActivity fail for an intent nothing resolves, as on a
        // device with no store app; only the https intent gets a resolver, so the second click
        // must fall back to it.
        ShadowApplication app = shadowOf(RuntimeEnvironment.getApplication());
        app.checkActivities(true);
        ResolveInfo browser = new ResolveInfo();
        browser.activityInfo = new ActivityInfo();
        browser.activityInfo.packageName = "browser";
        browser.activityInfo.name = "Browser";
        shadowOf(activity.getPackageManager()).addResolveInfoForIntent(new Intent(Intent.ACTION_VIEW, web), browser);
        click(R.id.button2);
        assertEquals(web, nextStarted().getData());
        // Switched off again so the later market intents are recorded without needing a resolver.
        app.checkActivities(false);

        // button4 appears in the FUT section and again under Career's first tile; both must open
        // this app's own store page.
        tap(0);
        click(R.id.button4);
        assertEquals(Uri.parse("market://details?id=com.fentavo.fifa16talents"), nextStarted().getData());
        back();
        tap(1);
        tap(0);
        click(R.id.button4);
        assertEquals(Uri.parse("market://details?id=com.fentavo.fifa16talents"), nextStarted().getData());
    }

    /**
     * Takes and removes the oldest recorded start; if nothing was started the intent is null and
     * the call fails.
     */
    private Intent nextStarted() {
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        return intent;
    }

    @Test
    public void scrollingDownHidesTheToolbarAndUpShowsIt() {
        launch();
        tap(3);
        // A 300 px scroll down the info list hides the toolbar fully, translation equal to minus
        // its height, and the same scroll up returns it to 0.
        list().scrollBy(0, 300);
        idle();
        assertEquals(-activity.toolbar.getHeight(), activity.toolbar.getTranslationY(), 0f);
        list().scrollBy(0, -300);
        idle();
        assertEquals(0f, activity.toolbar.getTranslationY(), 0f);
    }

    /** The drawer slides only as frames are drawn. */
    private void drawFrames() {
        // Each pass draws the decor view onto a 1x1 bitmap and advances the looper 16 ms, so 60
        // passes cover 960 ms of clock time.
        Canvas canvas = new Canvas(Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888));
        for (int i = 0; i < 60; i++) {
            activity.getWindow().getDecorView().draw(canvas);
            shadowOf(getMainLooper()).idleFor(Duration.ofMillis(16));
        }
    }

    @Test
    public void drawerItemsLeadWhereTheTilesDo() {
        launch();
        for (int i = 0; i < activity.toolbar.getChildCount(); i++) {
            if (activity.toolbar.getChildAt(i) instanceof ImageButton) {
                activity.toolbar.getChildAt(i).performClick();
            }
        }
        drawFrames();
        assertTrue(activity.drawerLayout.isDrawerOpen(GravityCompat.START));
        RecyclerView drawer = (RecyclerView) activity.findViewById(R.id.drawer_list);
        // Drawer row 1 must act like tile 1 and also close the drawer; the title here is "Career
        // Mode", not the tile text.
        drawer.findViewHolderForAdapterPosition(1).itemView.performClick();
        drawFrames();
        assertFalse(activity.drawerLayout.isDrawerOpen(GravityCompat.START));
        assertTrue(current() instanceof FragCareerPick);
        assertEquals("Career Mode", title());
        assertEquals(1f, activity.drawerToggle.getDrawerArrowDrawable().getProgress(), 0f);
    }
}
