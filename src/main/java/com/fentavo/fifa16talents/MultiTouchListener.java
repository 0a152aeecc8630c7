/*
 * Lets a view be dragged inside TeamBuilderActivity's bounds and treats a single tap as a click.
 * Each event goes to a GestureDetector first. When it reports a tap, the view's Integer tag is
 * passed to the activity's onClick; otherwise DOWN records the offset between the view and the
 * finger and MOVE applies it. Returning true keeps the whole gesture on this view.
 */
package com.fentavo.fifa16talents;

import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

public class MultiTouchListener implements View.OnTouchListener {

    float x =0;
    float y = 0;
    float newX;
    float newY;
    boolean moving = false;
    public TeamBuilderActivity teamBuilderActivity;
    private GestureDetector gestureDetector;

    public MultiTouchListener (TeamBuilderActivity activity) {

        teamBuilderActivity = activity;
        gestureDetector = new GestureDetector(teamBuilderActivity, new SingleTapConfirm());

    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {

        int action = 0;

        if (gestureDetector.onTouchEvent(event)) {
            // The view's tag must be an Integer; a null or other tag makes this unboxing cast
            // throw.
            int index = (Integer) v.getTag();
            teamBuilderActivity.onClick(index);
        } else {
            action = event.getAction();

            switch(action) {

                case MotionEvent.ACTION_DOWN:
                    // Stores the view position minus the raw finger position. Example: view x 100
                    // with finger rawX 150 gives -50, so moving the finger to 200 gives newX 150
                    // and the finger stays on the same point of the view.
                    x = v.getX() - event.getRawX();
                    y = v.getY() - event.getRawY();

                    moving=false;
                    break;

                case MotionEvent.ACTION_MOVE:
                    moving=true;
                    // A move that would reach any edge is dropped as a whole rather than clamped,
                    // so the view stays at its last accepted position.
                    newX = event.getRawX() + x;
                    newY = event.getRawY() + y;

                    // Only move the view while it stays inside the activity bounds
                    if(((newX <= 0 )|| (newX >= (teamBuilderActivity.getWidth() - v.getWidth()))|| (newY <= 0) || (newY >= (teamBuilderActivity.getHeight() - v.getHeight())))) {

                    } else {
                        v.setX(newX);
                        v.setY(newY);
                    }

                    break;

                case MotionEvent.ACTION_UP:
                    break;

                default:
                    break;
            }
        }

        return true;
    }
    private class SingleTapConfirm extends GestureDetector.SimpleOnGestureListener {

        /**
         * Returning true makes the detector's onTouchEvent report true on the release of a tap,
         * which is what sends it to onClick.
         */
        @Override
        public boolean onSingleTapUp(MotionEvent event) {
            return true;
        }
    }
}
