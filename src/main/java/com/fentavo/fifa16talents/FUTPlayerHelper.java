/*
 * Keeps a local SQLite table of player cards behind one shared helper instance, seeds it from a
 * bundled JSON asset, and reads it back as FUTPlayer lists. The table is created empty in
 * onCreate, and the read methods return players only after checkdatabase has copied the asset rows
 * in, which it does only when the row count is zero. Each read maps every column of a row onto a
 * FUTPlayer. getFilteredPlayers also filters by overall and goalkeeper in Java, getFavPlayers
 * selects rows whose favourite flag is 1, and updateRow flips that flag for a given idx.
 */
package com.fentavo.fifa16talents;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;
import android.widget.Toast;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class FUTPlayerHelper extends SQLiteOpenHelper {

  private final static String TAG = "FUTPlayerHelper";

  // If you change the database schema, you must increment the database
  // version.
  private static final int SCHEMA_VERSION = 1;

  // Database file name
  private static String DB_NAME = "fut17players.sqlite";
  /**
   * The on-disk name SQLiteOpenHelper opens; SCHEMA_VERSION, passed with it, decides when
   * onUpgrade runs.
   */
  private static final String DATABASE_NAME = "futplayers.db";

  // Table to use
  private static final String FUT_TABLE = "fut_17_table";

  // The columns in the table
  private static final String _ID = "_id";
  /**
   * Player key taken from the asset; updateRow matches rows by this, not by _id, so every row
   * sharing an idx is updated together.
   */
  private static final String IDX = "idx";
  /**
   * updateRow only ever writes 0 or 1 here, and getFavPlayers selects the rows holding 1.
   */
  private static final String FAV = "favourite";

  private static final String OVR = "overall";
  private static final String PAC = "pac";
  private static final String SHO = "sho";
  private static final String PAS = "pas";
  private static final String DRI = "dri";
  private static final String DEF = "def";
  private static final String PHY = "phy";

  private static final String NAME = "name";
  private static final String POS = "position";
  private static final String LEG = "league";
  private static final String CLUB = "club";
  private static final String CON = "country";
  private static final String MIN = "min";
  private static final String MAX = "max";

  private String[] conditions = { "overall", "position", "country", "club", "league" };
  /**
   * Lazily created by getInstance and shared by all callers, together with its open database.
   */
  private static FUTPlayerHelper futPlayerHelper = null;
  private Context mycontext;

  // Constructor
  private FUTPlayerHelper(Context context) {
    super(context, DATABASE_NAME, null, SCHEMA_VERSION);
    mycontext = context;
  }

  public static synchronized FUTPlayerHelper getInstance(Context context) {
    // Use the application context, which will ensure that you 
    // don't accidentally leak an Activity's context.
    if (futPlayerHelper == null) {
      // The context kept here as mycontext is what copydatabase later uses to open the asset.
      futPlayerHelper = new FUTPlayerHelper(context.getApplicationContext());
    }
    return futPlayerHelper;
  }

  // Creating Tables
  @Override
  public void onCreate(SQLiteDatabase db) { 
    // _id is an INTEGER PRIMARY KEY, so SQLite fills it from the rowid when copydatabase inserts
    // rows without it.
    String CREATE_PLAYERS_TABLE = "CREATE TABLE " + FUT_TABLE +
        "(" +
        _ID + " INTEGER PRIMARY KEY ," + // Define a primary key
        IDX + " INTEGER," +
        FAV + " INTEGER," +
        OVR + " INTEGER," +
        PAC + " INTEGER," +
        SHO + " INTEGER," +
        PAS + " INTEGER," +
        DRI + " INTEGER," +
        DEF + " INTEGER," +
        PHY + " INTEGER," +
        NAME + " TEXT," +
        POS + " TEXT," +
        LEG + " TEXT," +
        CLUB + " TEXT," +
        CON + " TEXT," +
        MIN + " TEXT," +
        MAX + " TEXT" + ")";
    db.execSQL(CREATE_PLAYERS_TABLE);
  }

  // Called when the database needs to be upgraded
  @Override
  public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    // Not same schema version with what the code have then 
    // the old tables should be removed and new tables should be created
    db.execSQL("DROP TABLE IF EXISTS " + FUT_TABLE);
    // The recreated table is empty, so the next checkdatabase call finds a count of zero and
    // reseeds it.
    onCreate(db);
  }

  /**
   * query is appended straight after the table name, so it must be empty or start with a space and
   * a clause such as WHERE, with its ? placeholders bound from selectionArgs in order. Rows are
   * then filtered in Java. For example, with ovr 80 and pos true, a GK rated 78 is kept, while a
   * GK rated 82 or an ST rated 70 is dropped.
   */
  public List<FUTPlayer> getFilteredPlayers(String query, String[] selectionArgs, int ovr, Boolean pos) {
    System.out.println(query);

    List<FUTPlayer> players = new ArrayList<>();
    SQLiteDatabase db = getReadableDatabase();
    Cursor cursor = db.rawQuery("SELECT * FROM " + FUT_TABLE + query, selectionArgs);

    try {
      // Loop through the cursor
      if (cursor.moveToFirst()) {
        do {
          FUTPlayer player = new FUTPlayer();
          player.name = cursor.getString(cursor.getColumnIndex("name"));
          player.overall = cursor.getInt(cursor.getColumnIndex("overall"));
          player.position = cursor.getString(cursor.getColumnIndex("position"));
          player.club = cursor.getString(cursor.getColumnIndex("club"));
          player.country = cursor.getString(cursor.getColumnIndex("country"));
          player.league = cursor.getString(cursor.getColumnIndex("league"));
          player.pas = cursor.getInt(cursor.getColumnIndex("pas"));
          player.pac = cursor.getInt(cursor.getColumnIndex("pac"));
          player.sho = cursor.getInt(cursor.getColumnIndex("sho"));
          player.dri = cursor.getInt(cursor.getColumnIndex("dri"));
          player.def = cursor.getInt(cursor.getColumnIndex("def"));
          player.phy = cursor.getInt(cursor.getColumnIndex("phy"));
          player.min = cursor.getString(cursor.getColumnIndex("min"));
          player.max = cursor.getString(cursor.getColumnIndex("max"));
          player.fav = cursor.getInt(cursor.getColumnIndex("favourite"));
          player.idx = cursor.getInt(cursor.getColumnIndex("idx"));
          // Any exception while reading, including one thrown by checkIfgk, lands in the catch
          // below, so the returned list holds only the players collected before it.
          if (player.overall <= ovr && checkIfgk(pos, player.position)) {
            players.add(player);
          }
        } while (cursor.moveToNext());
      }
    } catch (Exception e) {
      Log.d(TAG, "Error while trying to get posts from database");
    } finally {
      // Closing in finally releases the cursor whether the loop ends normally or through the
      // catch.
      if (cursor != null && !cursor.isClosed()) {
        cursor.close();
      }
    }
    return players;
  }

  // Goalkeepers only when isGk is set, otherwise everyone but goalkeepers
  Boolean checkIfgk(Boolean isGk, String pos) {
    // Unboxing a null isGk, or calling equals on a null pos, throws here.
    return isGk ? pos.equals("GK") : !pos.equals("GK");
  }

  // Get all players in the database
  public List<FUTPlayer> getPlayers() {
    List<FUTPlayer> players = new ArrayList<>();
    String FUT_PLAYERS_SELECT_QUERY = "SELECT * FROM " + FUT_TABLE;

    SQLiteDatabase db = getReadableDatabase();
    Cursor cursor = db.rawQuery(FUT_PLAYERS_SELECT_QUERY, null);

    try {
      // Loop through the cursor
      if (cursor.moveToFirst()) {
        do {
          FUTPlayer player = new FUTPlayer();
          player.name = cursor.getString(cursor.getColumnIndex("name"));
          player.overall = cursor.getInt(cursor.getColumnIndex("overall"));
          player.position = cursor.getString(cursor.getColumnIndex("position"));
          player.club = cursor.getString(cursor.getColumnIndex("club"));
          player.country = cursor.getString(cursor.getColumnIndex("country"));
          player.league = cursor.getString(cursor.getColumnIndex("league"));
          player.pas = cursor.getInt(cursor.getColumnIndex("pas"));
          player.pac = cursor.getInt(cursor.getColumnIndex("pac"));
          player.sho = cursor.getInt(cursor.getColumnIndex("sho"));
          player.dri = cursor.getInt(cursor.getColumnIndex("dri"));
          player.def = cursor.getInt(cursor.getColumnIndex("def"));
          player.phy = cursor.getInt(cursor.getColumnIndex("phy"));
          player.min = cursor.getString(cursor.getColumnIndex("min"));
          player.max = cursor.getString(cursor.getColumnIndex("max"));
          player.fav = cursor.getInt(cursor.getColumnIndex("favourite"));
          player.idx = cursor.getInt(cursor.getColumnIndex("idx"));
          // Unlike getFilteredPlayers, every row is kept.
          players.add(player);
        } while (cursor.moveToNext());
      }
    } catch (Exception e) {
      Log.d(TAG, "Error while trying to get posts from database");
    } finally {
      if (cursor != null && !cursor.isClosed()) {
        cursor.close();
      }
    }
    return players;
  }

  public List<FUTPlayer> getFavPlayers() {
    List<FUTPlayer> players = new ArrayList<>();
    SQLiteDatabase db = getReadableDatabase();
    // The bound "1" is text, but the favourite column's INTEGER affinity makes SQLite compare it
    // as the number 1.
    Cursor cursor = db.rawQuery("SELECT * FROM " + FUT_TABLE + " WHERE favourite = ? ",
        new String[] { "1" });
    try {
      // Loop through the cursor
      if (cursor.moveToFirst()) {
        do {
          FUTPlayer player = new FUTPlayer();
          player.name = cursor.getString(cursor.getColumnIndex("name"));
          player.overall = cursor.getInt(cursor.getColumnIndex("overall"));
          player.position = cursor.getString(cursor.getColumnIndex("position"));
          player.club = cursor.getString(cursor.getColumnIndex("club"));
          player.country = cursor.getString(cursor.getColumnIndex("country"));
          player.league = cursor.getString(cursor.getColumnIndex("league"));
          player.pas = cursor.getInt(cursor.getColumnIndex("pas"));
          player.pac = cursor.getInt(cursor.getColumnIndex("pac"));
          player.sho = cursor.getInt(cursor.getColumnIndex("sho"));
          player.dri = cursor.getInt(cursor.getColumnIndex("dri"));
          player.def = cursor.getInt(cursor.getColumnIndex("def"));
          player.phy = cursor.getInt(cursor.getColumnIndex("phy"));
          player.min = cursor.getString(cursor.getColumnIndex("min"));
          player.max = cursor.getString(cursor.getColumnIndex("max"));
          player.fav = cursor.getInt(cursor.getColumnIndex("favourite"));
          player.idx = cursor.getInt(cursor.getColumnIndex("idx"));
          players.add(player);
        } while (cursor.moveToNext());
      }
    } catch (Exception e) {
      Log.d(TAG, "Error while trying to get posts from database");
    } finally {
      if (cursor != null && !cursor.isClosed()) {
        cursor.close();
      }
    }
    return players;
  }

  // Toggle the favourite flag of the player with the given idx
  void updateRow(int idx, int fav) {
    // Get reference to writable DB
    SQLiteDatabase db = this.getWritableDatabase();

    db.beginTransaction();
    try {
      // fav is the caller's current value: 0 becomes 1, and any other value, such as 1 or 2,
      // becomes 0.
      int newFav = fav == 0 ? 1 : 0;
      // The quoted '0' or '1' is stored as an integer because of the column's INTEGER affinity, so
      // getFavPlayers still matches it.
      String updateSQL = "UPDATE " + FUT_TABLE + " SET " + FAV + " = '" + newFav + "' WHERE " + IDX + " = " + idx;
      db.execSQL(updateSQL);
      // Without this mark, endTransaction rolls the update back, which is what happens when
      // execSQL throws.
      db.setTransactionSuccessful();
    } catch (SQLException e) {
      e.printStackTrace();
      Log.d(TAG, "Error while trying to update post to database");
    } finally {
      db.endTransaction();
    }
  }

  /**
   * Opening the writable database runs onCreate on first use, so the table exists before the count
   * query. The asset is copied only when the table has zero rows, so calling this on every launch
   * seeds once and then leaves favourite flags untouched.
   */
  public void checkdatabase() {
    SQLiteDatabase mSQLiteDatabase = this.getWritableDatabase();
    String count = "SELECT count(*) FROM " + FUT_TABLE;
    Cursor mcursor = mSQLiteDatabase.rawQuery(count, null);
    mcursor.moveToFirst();
    int icount = mcursor.getInt(0);
    mcursor.close();
    if (icount == 0) {
      // The same open handle is passed on, so the inserts run on this connection.
      copydatabase(mSQLiteDatabase);
    }
  }

  public ArrayList<String> getAllTable() {
    SQLiteDatabase db = this.getReadableDatabase();
    ArrayList<String> arrTblNames = new ArrayList<>();
    // Lists every table in the schema, not only FUT_TABLE.
    Cursor c = db.rawQuery("SELECT name FROM sqlite_master WHERE type='table'", null);
    c.moveToFirst();
    // On an empty result moveToFirst leaves the cursor past the end, so the loop never runs and an
    // empty list is returned.
    while (!c.isAfterLast()) {
      arrTblNames.add(c.getString(c.getColumnIndex("name")));
      c.moveToNext();
    }
    c.close();
    return arrTblNames;
  }

  public void copydatabase(SQLiteDatabase db) {
    try {
      InputStream is = mycontext.getAssets().open("fut17.json");

      // The whole asset goes into one buffer sized from available(), which is then decoded as
      // UTF-8 before parsing.
      int size = is.available();

      byte[] buffer = new byte[size];

      is.read(buffer);

      is.close();

      String json = new String(buffer, "UTF-8");

      try {

        // The asset must be a top-level JSON array of objects, each carrying all sixteen keys read
        // below; getString or getInt on a missing key throws JSONException.
        JSONArray jArray = new JSONArray(json);

        db.beginTransaction();
        try {

          for (int i = 0; i < jArray.length(); i++) {
            JSONObject jObject = jArray.getJSONObject(i);
            ContentValues cv = new ContentValues();
            cv.put(NAME, jObject.getString("name"));
            cv.put(POS, jObject.getString("position"));
            cv.put(CLUB, jObject.getString("club"));
            cv.put(CON, jObject.getString("country"));
            cv.put(LEG, jObject.getString("league"));
            cv.put(MAX, jObject.getString("max"));
            cv.put(MIN, jObject.getString("min"));
            cv.put(IDX, jObject.getInt("idx"));
            cv.put(FAV, jObject.getInt("favourite"));
            cv.put(OVR, jObject.getInt("overall"));
            cv.put(PAC, jObject.getInt("pac"));
            cv.put(SHO, jObject.getInt("sho"));
            cv.put(PAS, jObject.getInt("pas"));
            cv.put(DRI, jObject.getInt("dri"));
            cv.put(DEF, jObject.getInt("def"));
            cv.put(PHY, jObject.getInt("phy"));
            // insertOrThrow raises SQLException instead of returning -1, so one rejected row sends
            // control to the catch and ends the copy.
            db.insertOrThrow(FUT_TABLE, null, cv);
          }
          db.setTransactionSuccessful();

        } catch (SQLException e) {
          e.printStackTrace();
          Log.d(TAG, "Error while trying to add player to database");
        } finally {
          // Success is marked only after the last insert, so a failure rolls every row back and
          // the empty table is seeded again by the next checkdatabase.
          db.endTransaction();
        }

      } catch (JSONException e) {
        // Reached after the rollback above, so the table is still empty.
        Toast.makeText(mycontext, e.toString(), Toast.LENGTH_LONG).show();
      }

    } catch (IOException ex) {
      // An unreadable asset leaves the table empty, so the next checkdatabase call tries again.
      ex.printStackTrace();
    }

  }

}
