/*
 * Robolectric tests of TeamBuilderActivity, opened with an int "type" extra. Each start builds a
 * fresh activity, so a later start sees only what an earlier one saved. Main labels are renamed
 * through a dialog opened by a raw tap, subtitle labels by performClick; labels are moved with
 * synthetic drags, and button2 and button save and reset per type.
 */
package com.fentavo.fifa16talents;

import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class TeamBuilderTest {

    private TeamBuilderActivity builder;

    /** Starts the builder as FragCareer and FragFUTPick do. */
    private TeamBuilderActivity start(int type) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), TeamBuilderActivity.class).putExtra("type", type);
        // setup() brings the activity to resumed and visible so getX and getY read laid-out
        // positions; the field is overwritten so the helpers act on the newest instance.
        builder = Robolectric.buildActivity(TeamBuilderActivity.class, intent).setup().get();
        AppScreens.idle();
        return builder;
    }

    private TextView label(int id) {
        return (TextView) builder.findViewById(id);
    }

    /**
     * One-pointer event at raw coordinates with equal down and event times, recycled after
     * dispatch because MotionEvent objects are pooled.
     */
    private static void touch(View view, int action, float rawX, float rawY) {
        long now = SystemClock.uptimeMillis();
        MotionEvent event = MotionEvent.obtain(now, now, action, rawX, rawY, 0);
        view.dispatchTouchEvent(event);
        event.recycle();
    }

    /**
     * The asserts expect the label to move by exactly dx and dy, the distance between the down and
     * move points.
     */
    private static void drag(View view, float dx, float dy) {
        touch(view, MotionEvent.ACTION_DOWN, 100, 100);
        touch(view, MotionEvent.ACTION_MOVE, 100 + dx, 100 + dy);
        touch(view, MotionEvent.ACTION_UP, 100 + dx, 100 + dy);
    }

    /** Types name into the open naming dialog and taps OK; returns the field's error. */
    private CharSequence name(String name) {
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        EditText field = (EditText) ShadowDialog.getLatestDialog().findViewById(R.id.editText);
        field.setText(name);
        ShadowDialog.getLatestDialog().findViewById(R.id.button3).performClick();
        return field.getError();
    }

    private void tapLabel(int id) {
        // A down and up at one point with no move, which the main labels take as a tap.
        touch(label(id), MotionEvent.ACTION_DOWN, 10, 10);
        touch(label(id), MotionEvent.ACTION_UP, 10, 10);
    }

    @Test
    public void namingDialogRefusesEmptyAndLongNames() {
        start(2);
        tapLabel(R.id.textView1);
        // Whitespace alone counts as empty; 18 letters (A to R) is refused while 17 (A to Q) is
        // accepted, and refused names leave "player" and the dialog open.
        assertEquals(builder.getString(R.string.err_msg_name), name("   ").toString());
        assertEquals(builder.getString(R.string.short_name), name("ABCDEFGHIJKLMNOPQR").toString());
        assertEquals("player", label(R.id.textView1).getText().toString());
        name("ABCDEFGHIJKLMNOPQ");
        assertEquals("ABCDEFGHIJKLMNOPQ", label(R.id.textView1).getText().toString());

        label(R.id.subtxt3).performClick();
        name("Bench Three");
        assertEquals("Bench Three", label(R.id.subtxt3).getText().toString());
    }

    @Test
    public void dragMovesALabelButNotPastTheEdge() {
        start(2);
        TextView striker = label(R.id.textView11);
        float x = striker.getX();
        float y = striker.getY();
        drag(striker, 40, 30);
        assertEquals(x + 40, striker.getX(), 0f);
        assertEquals(y + 30, striker.getY(), 0f);
        // A 5000 px move off the top or right edge is refused outright: the label keeps its last
        // place rather than being clamped to the edge.
        drag(striker, 0, -5000);
        assertEquals(y + 30, striker.getY(), 0f);
        drag(striker, 5000, 0);
        assertEquals(x + 40, striker.getX(), 0f);
    }

    @Test
    public void saveRestoresPerTypeAndResetClears() {
        // Type 1 is edited and saved, then reopened with its edits; type 0 still shows defaults,
        // so layouts are kept per type, and reset puts type 1 back to "player" at the original x.
        start(1);
        float x = label(R.id.textView5).getX();
        tapLabel(R.id.textView5);
        name("Stopper");
        drag(label(R.id.textView5), 25, 0);
        label(R.id.subtxt1).performClick();
        name("Sub One");
        builder.findViewById(R.id.button2).performClick();
        AppScreens.idle();

        start(1);
        assertEquals("Stopper", label(R.id.textView5).getText().toString());
        assertEquals(x + 25, label(R.id.textView5).getX(), 0f);
        assertEquals("Sub One", label(R.id.subtxt1).getText().toString());

        start(0);
        assertEquals("player", label(R.id.textView5).getText().toString());
        assertEquals(x, label(R.id.textView5).getX(), 0f);

        start(1);
        builder.findViewById(R.id.button).performClick();
        AppScreens.idle();
        start(1);
        assertEquals("player", label(R.id.textView5).getText().toString());
        assertEquals(x, label(R.id.textView5).getX(), 0f);
    }
}
