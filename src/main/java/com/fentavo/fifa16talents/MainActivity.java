/*
 * Runs the app's single screen host: onCreate reads whether SKU_PRO is purchased, wires the
 * toolbar to a drawer toggle, fills the drawer with MyAdapter tiles for ItemData.itemsData3 and,
 * on a first creation, adds FragMain. The public methods let hosted screens set the title, lock
 * the drawer, swap the indicator between hamburger and arrow, slide the toolbar, offer the upgrade
 * and show the interstitial. arrowShown is shared between animateDrawerIndicator and the toolbar's
 * navigation listener, and isPro between onCreate, showUpgrade and the menus.
 */
package com.fentavo.fifa16talents;

import android.animation.ValueAnimator;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v4.view.GravityCompat;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.ActionBarDrawerToggle;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;
import android.widget.Toast;

import com.fentavo.fifa16talents.fragstuff.ItemData;
import com.fentavo.fifa16talents.fragstuff.MyAdapter;
import com.fentavo.fifa16talents.stubs.BillingStandIn;
import com.fentavo.fifa16talents.stubs.InterstitialStandIn;

/**
 * Hosts every screen in fragment_container below its toolbar. The drawer lists the main menu's
 * items and is unlocked only while FragMain shows.
 */
public class MainActivity extends AppCompatActivity implements RecyclerViewClickPosition {

    /**
     * Product id passed to BillingStandIn both when checking at start and when buying; tests mark
     * it purchased through this same constant.
     */
    static final String SKU_PRO = "pro_upgrade";

    /**
     * Read by the menus at every tap: favourites and the team builder need it.
     */
    public boolean isPro = false;
    /**
     * Tests read its shown count to check one interstitial per search.
     */
    InterstitialStandIn interstitial = new InterstitialStandIn();
    DrawerLayout drawerLayout;
    ActionBarDrawerToggle drawerToggle;
    Toolbar toolbar;
    /**
     * Written only by animateDrawerIndicator; the navigation listener reads it to choose between
     * Back and opening the drawer.
     */
    boolean arrowShown = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        // Read once per activity; later only showUpgrade changes it, so a purchase recorded
        // outside this activity is seen only by a new one.
        isPro = BillingStandIn.isPurchased(SKU_PRO);

        toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        drawerLayout = (DrawerLayout) findViewById(R.id.drawer_layout);
        drawerToggle = new ActionBarDrawerToggle(this, drawerLayout, toolbar, R.string.drawer_open, R.string.drawer_close);
        drawerLayout.addDrawerListener(drawerToggle);
        // Brings the indicator in line with the drawer's current open state once the listener is
        // attached.
        drawerToggle.syncState();
        // The arrow goes back; the hamburger opens the drawer unless a screen has locked it.
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (arrowShown) {
                    onBackPressed();
                } else if (drawerLayout.getDrawerLockMode(GravityCompat.START) == DrawerLayout.LOCK_MODE_UNLOCKED) {
                    drawerLayout.openDrawer(GravityCompat.START);
                }
            }
        });

        RecyclerView drawerList = (RecyclerView) findViewById(R.id.drawer_list);
        drawerList.setLayoutManager(new LinearLayoutManager(this));
        // The activity is the drawer's click target, so a drawer tap arrives in
        // getRecyclerviewAdapterPosition with the tile's adapter position.
        drawerList.setAdapter(new MyAdapter(ItemData.itemsData3, this));

        // On re-creation the fragment manager restores its screens itself; adding FragMain again
        // would put a second copy in the container.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction().add(R.id.fragment_container, new FragMain()).commit();
        }
    }

    /**
     * A drawer item does what the same tile of FragMain does; the drawer opens only over FragMain.
     */
    @Override
    public void getRecyclerviewAdapterPosition(int position) {
        // Closes at once, without animation, then passes the position to the fragment in the
        // container; the cast holds because the drawer is unlocked only while FragMain shows.
        drawerLayout.closeDrawer(GravityCompat.START, false);
        ((FragMain) getSupportFragmentManager().findFragmentById(R.id.fragment_container)).getRecyclerviewAdapterPosition(position);
    }

    public void changeTitle(String title) {
        getSupportActionBar().setTitle(title);
    }

    public void lockDrawer(boolean lock) {
        // Locked closed also stops the navigation listener from opening the drawer, since it
        // checks for LOCK_MODE_UNLOCKED.
        drawerLayout.setDrawerLockMode(lock ? DrawerLayout.LOCK_MODE_LOCKED_CLOSED : DrawerLayout.LOCK_MODE_UNLOCKED);
    }

    /**
     * Turns the drawer indicator into the arrow (true) or back into the hamburger (false).
     */
    public void animateDrawerIndicator(boolean toArrow) {
        arrowShown = toArrow;
        // Starts from the indicator's current progress, so a reversal halfway does not jump; 1 is
        // the full arrow, 0 the hamburger.
        ValueAnimator animator = ValueAnimator.ofFloat(drawerToggle.getDrawerArrowDrawable().getProgress(), toArrow ? 1 : 0);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                // Feeding the value through onDrawerSlide redraws the toggle's indicator at that
                // progress without the drawer moving.
                drawerToggle.onDrawerSlide(drawerLayout, (Float) animation.getAnimatedValue());
            }
        });
        animator.setDuration(300);
        animator.start();
    }

    public void hideViews() {
        // Moves the toolbar up by its own height, read at call time; a toolbar not yet laid out
        // has height 0 and does not move.
        toolbar.animate().translationY(-toolbar.getHeight()).setInterpolator(new AccelerateInterpolator(2));
    }

    public void showViews() {
        toolbar.animate().translationY(0).setInterpolator(new DecelerateInterpolator(2));
    }

    /**
     * Offers PRO. The purchase goes through the billing stand-in, which never completes it.
     */
    public void showUpgrade() {
        new AlertDialog.Builder(this)
                .setTitle(R.string.upgrade_title)
                .setMessage(R.string.upgrade_message)
                .setPositiveButton(R.string.upgrade, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // The result overwrites isPro whatever it is; false shows the toast and
                        // leaves PRO features off.
                        isPro = BillingStandIn.purchase(SKU_PRO);
                        if (!isPro) {
                            Toast.makeText(MainActivity.this, R.string.purchase_not_completed, Toast.LENGTH_SHORT).show();
                        }
                    }
                })
                .setNegativeButton(android.R.string.cancel, null)
                .show();
    }

    public void showInterstitial() {
        interstitial.show();
    }
}
