/*
 * Lets the user arrange eleven draggable name labels and seven substitute labels, and keeps their
 * positions and texts in a preferences file picked by the "type" intent extra. onCreate builds
 * per-type key prefixes and the preferences name, then attaches MultiTouchListener to the main
 * labels and click handlers to the substitutes. One input dialog is shared by all labels, and its
 * OK button writes into whichever label pos and isSub point at. Saved values are restored once the
 * layout has been measured. Save writes x, y and text per tag, and reset deletes the preferences
 * XML and recreates the activity.
 */
package com.fentavo.fifa16talents;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.os.Bundle;
import android.support.design.widget.BottomSheetBehavior;
import android.support.design.widget.CoordinatorLayout;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.io.File;

public class TeamBuilderActivity extends AppCompatActivity {

    public TextView[] txtArr;
    public TextView[] subtxtArr;
    public File f;
    public SharedPreferences.Editor editor;
    public SharedPreferences sharedpreferences;
    /**
     * Key prefixes and the preferences name are rebuilt in onCreate from the type extra and shared
     * by every instance. For example, type 2 gives "txtX2", so label tag 3 stores its x under
     * "txtX23".
     */
    public static String TEXT_X;
    public static String TEXT_Y;
    public static String TEXT_T;
    public static String SUB_TEXT_T;
    public static String MyPREFERENCES;

    public static void recreateActivityCompat(final Activity a) {
        a.recreate();
    }

    /**
     * Selects which array the dialog's OK button writes into. A substitute click sets it to true,
     * and onClick(int) sets it to false.
     */
    Boolean isSub = false;

    /**
     * The order of these ids fixes the tags 1 to 11 given in onCreate, and those tags become the
     * numbers in the preference keys.
     */
    int[] ids = new int[]{R.id.textView1, R.id.textView2, R.id.textView3, R.id.textView4, R.id.textView5, R.id.textView6,
            R.id.textView7, R.id.textView8, R.id.textView9, R.id.textView10, R.id.textView11,};

    /**
     * Substitute labels get tags 1 to 7 in this order.
     */
    int[] subsIds = new int[]{R.id.subtxt1, R.id.subtxt2, R.id.subtxt3, R.id.subtxt4, R.id.subtxt5, R.id.subtxt6, R.id.subtxt7};


    /**
     * The 1-based tag of the label being edited. The OK handler subtracts 1 to index the array, so
     * tag 1 is element 0.
     */
    int pos;
    public EditText userType;
    public Dialog dialog;
    public RelativeLayout relativeLayout;
    /**
     * Set once by the global layout listener and returned by getHeight. It stays 0 until the first
     * layout pass.
     */
    public int screenHeight;
    public int screenWidth;
    int type;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.team_builder_main);


        CoordinatorLayout coordinatorLayout = (CoordinatorLayout) findViewById(R.id.bgLayout);

        View bottomSheet = coordinatorLayout.findViewById(R.id.bottom_sheet);



        // Without the extra, type is 0, so the preferences file is "MyPrefs0" and the keys end in
        // "0" before the tag.
        type = getIntent().getIntExtra("type", 0);
        TEXT_X = "txtX"+ type;
        TEXT_Y = "txtY"+ type;
        TEXT_T = "txtT"+type;
        SUB_TEXT_T = "subtxtT"+type;
        MyPREFERENCES = "MyPrefs"+type;


        BottomSheetBehavior<View> behavior=BottomSheetBehavior.from(bottomSheet);
        behavior.setPeekHeight(dpToPx(30));


        txtArr = initTextViews(ids);
        subtxtArr = initTextViews(subsIds);

        sharedpreferences = getSharedPreferences(MyPREFERENCES,
                Context.MODE_PRIVATE);
        editor = sharedpreferences.edit();

        final MultiTouchListener touchListener = new MultiTouchListener(this);
        int currentPosition = 1;
        int curr = 1;
        // Tags start at 1 so they match pos and the key suffixes.
        for (final TextView textView : txtArr) {
            textView.setOnTouchListener(touchListener);
            textView.setTag(currentPosition);
            currentPosition++;
        }

        for (final TextView textView : subtxtArr) {
            textView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // isSub must be set before the dialog opens, so the OK handler writes into
                    // subtxtArr[pos - 1] rather than txtArr.
                    isSub = true;
                    pos = (int) textView.getTag();
                    dialog.show();
                }
            });
            textView.setTag(curr);
            curr++;
        }


        relativeLayout = (RelativeLayout) findViewById(R.id.rlayout);
        assert relativeLayout != null;
        // Restoring waits for the first layout pass, when the layout has a height to record.
        relativeLayout.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @SuppressWarnings("deprecation")
            @Override
            public void onGlobalLayout() {
                // The listener is removed so it runs once. Otherwise later layout passes would
                // reload saved positions over the user's drags.
                relativeLayout.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                screenHeight = relativeLayout.getHeight();
                // The existence of the preferences XML is taken as the sign that something was
                // saved. Without it, labels keep their layout positions and texts.
                f = new File(getBaseContext().getFilesDir().getParentFile() + "/shared_prefs/" + MyPREFERENCES + ".xml");
                if (f.exists()) {
                    setTxt(txtArr);
                    setSubTxt(subtxtArr);
                }
            }
        });

        Button reset = (Button) findViewById(R.id.button);
        Button save = (Button) findViewById(R.id.button2);

        assert reset != null;
        reset.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Reset deletes the stored XML directly. Both branches recreate the activity, so
                // the labels return to their layout defaults whether or not anything was saved.
                f = new File(getBaseContext().getFilesDir().getParentFile() + "/shared_prefs/" + MyPREFERENCES + ".xml");
                if (f.exists()) {
                    f.delete();
                    recreateActivityCompat(TeamBuilderActivity.this);
                } else {
                    recreateActivityCompat(TeamBuilderActivity.this);
                }

            }
        });


        assert save != null;
        save.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                saveImgPos(txtArr);
                saveSubText(subtxtArr);

            }
        });


        View view = LayoutInflater.from(this).inflate(R.layout.user_input, null);
        AlertDialog.Builder alertDialog = new AlertDialog.Builder(this);
        alertDialog.setView(view);
        userType = (EditText) view.findViewById(R.id.editText);
        Button btn = (Button) view.findViewById(R.id.button3);

        // A blank or whitespace-only entry gets one error. A text over 17 characters gets another,
        // and that length counts untrimmed spaces, so "  " plus 16 letters fails. Otherwise the
        // target label is set, the dialog is hidden and the field is cleared for the next use.
        btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (userType.getText().toString().trim().isEmpty()) {
                    userType.setError(getString(R.string.err_msg_name));

                } else if (userType.getText().length() > 17) {
                    userType.setError(getString(R.string.short_name));
                } else {
                    if (isSub) subtxtArr[pos - 1].setText(userType.getText().toString());
                    else txtArr[pos - 1].setText(userType.getText().toString());
                    dialog.hide();
                    userType.getText().clear();
                }
            }
        });

        // Created once here and reused by every label through show and hide.
        dialog = alertDialog.create();

    }


    /**
     * Looks up each id in order, so index i of the result matches ids[i]. An id not present in the
     * layout leaves null at that index.
     */
    private TextView[] initTextViews(int[] ids) {
        TextView[] collection = new TextView[ids.length];
        for (int i = 0; i < ids.length; i++) {
            TextView currentTextView = (TextView) findViewById(ids[i]);
            collection[i] = currentTextView;
        }

        return collection;
    }

    /**
     * Opens the shared dialog for the main label with the given 1-based tag, clearing isSub so the
     * text goes into txtArr.
     */
    public void onClick(int position) {
        pos = position;
        isSub = false;
        dialog.show();
    }

    /**
     * Stores each label under its tag. With type 0, tag 3 gives "txtX03", "txtY03" and "txtT03".
     * apply queues each write asynchronously.
     */
    public void saveImgPos(TextView[] txtList) {
        for (TextView textView : txtList) {
            int tag = (Integer) textView.getTag();
            float x = textView.getX();
            float y = textView.getY();
            String t = textView.getText().toString();

            editor.putFloat(TEXT_X + tag, x);
            editor.putFloat(TEXT_Y + tag, y);
            editor.putString(TEXT_T + tag, t);
            editor.apply();
        }
    }

    /**
     * Keys never saved fall back to position 0,0 and the text "player".
     */
    public void setTxt(TextView[] txtList) {
        float DEFAULT = 0.0f;
        String DEFAULT2 = "player";

        for (TextView textView : txtList) {
            int tag = (Integer) textView.getTag();
            float x = sharedpreferences.getFloat(TEXT_X + tag, DEFAULT);
            float y = sharedpreferences.getFloat(TEXT_Y + tag, DEFAULT);
            String t = sharedpreferences.getString(TEXT_T + tag, DEFAULT2);
            textView.setX(x);
            textView.setY(y);
            textView.setText(t);
        }
    }


    /**
     * Substitutes store only their text, under "subtxtT" plus the type plus the tag.
     */
    public void saveSubText(TextView[] txtList) {
        for (TextView textView : txtList) {
            int tag = (Integer) textView.getTag();
            String t = textView.getText().toString();
            editor.putString(SUB_TEXT_T + tag, t);
            editor.apply();
        }
    }

    /**
     * An unsaved substitute shows "player".
     */
    public void setSubTxt(TextView[] txtList) {
        String DEFAULT2 = "player";

        for (TextView textView : txtList) {
            int tag = (Integer) textView.getTag();
            String t = sharedpreferences.getString(SUB_TEXT_T + tag, DEFAULT2);
            textView.setText(t);
        }
    }


    public int getHeight() {
        return screenHeight;
    }

    /**
     * Reads the display width in pixels, not the layout's width, and caches it in screenWidth on
     * each call.
     */
    public int getWidth() {
        DisplayMetrics displaymetrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(displaymetrics);
        screenWidth = displaymetrics.widthPixels;
        return screenWidth;
    }

    @Override
    protected void onDestroy() {
        // The dialog is dismissed before the activity goes, so its window does not outlive the
        // activity.
        dialog.dismiss();
        super.onDestroy();
    }


    /**
     * Uses the system display density and truncates the result. For example, 30 dp at density 2.75
     * is 82.5, which becomes 82 px.
     */
    public static int dpToPx(int dp)
    {
        DisplayMetrics displayMetrics = Resources.getSystem().getDisplayMetrics();
        int px = (int) (dp * displayMetrics.density);
        return px;
    }
}
