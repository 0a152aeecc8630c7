package com.fentavo.fifa16talents;

import android.content.Context;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.fentavo.fifa16talents.stubs.BillingStandIn;

import org.junit.After;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/**
 * Drives the app as a user does: MainActivity from its launcher intent, then taps and Back.
 */
public abstract class AppScreens {

    MainActivity activity;

    @After
    public void resetSingletons() throws Exception {
        BillingStandIn.setPurchased(MainActivity.SKU_PRO, false);
        // The helper keeps the first application's database; each test has a new one.
        Field helper = FUTPlayerHelper.class.getDeclaredField("futPlayerHelper");
        helper.setAccessible(true);
        if (helper.get(null) != null) {
            ((FUTPlayerHelper) helper.get(null)).close();
            helper.set(null, null);
        }
    }

    MainActivity launch() {
        Context context = RuntimeEnvironment.getApplication();
        activity = Robolectric.buildActivity(MainActivity.class,
                context.getPackageManager().getLaunchIntentForPackage(context.getPackageName())).setup().get();
        idle();
        return activity;
    }

    static void idle() {
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    Fragment current() {
        return activity.getSupportFragmentManager().findFragmentById(R.id.fragment_container);
    }

    RecyclerView list() {
        return (RecyclerView) current().getView().findViewById(R.id.my_recycler_view);
    }

    /** Taps item position of the current screen's list, then lets what it started run. */
    void tap(int position) {
        list().findViewHolderForAdapterPosition(position).itemView.performClick();
        idle();
    }

    void click(int id) {
        current().getView().findViewById(id).performClick();
        idle();
    }

    /** Taps view id of row position twice, before the first tap's change is laid out. */
    void doubleTap(int position, int id) {
        View view = list().findViewHolderForAdapterPosition(position).itemView.findViewById(id);
        view.performClick();
        view.performClick();
        idle();
    }

    /** Builds the current screen's view again on the same fragment, as a return from the back stack does. */
    void rebuildView() {
        Fragment fragment = current();
        activity.getSupportFragmentManager().beginTransaction().detach(fragment).commitNow();
        activity.getSupportFragmentManager().beginTransaction().attach(fragment).commitNow();
        idle();
    }

    void back() {
        activity.onBackPressed();
        idle();
    }

    void assertStartedBuilder(int type) {
        Intent builder = shadowOf(activity).getNextStartedActivity();
        assertEquals(TeamBuilderActivity.class.getName(), builder.getComponent().getClassName());
        assertEquals(type, builder.getIntExtra("type", -1));
    }

    String title() {
        return activity.getSupportActionBar().getTitle().toString();
    }

    /** The text of view id in each row of the current list: shown, or bound as when scrolled to. */
    List<String> texts(int id) {
        return texts(list(), id);
    }

    static List<String> texts(RecyclerView list, int id) {
        List<String> texts = new ArrayList<>();
        RecyclerView.Adapter adapter = list.getAdapter();
        for (int i = 0; i < adapter.getItemCount(); i++) {
            RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(i);
            if (holder == null) {
                holder = adapter.createViewHolder(list, adapter.getItemViewType(i));
                adapter.bindViewHolder(holder, i);
            }
            texts.add(((TextView) holder.itemView.findViewById(id)).getText().toString());
        }
        return texts;
    }
}
