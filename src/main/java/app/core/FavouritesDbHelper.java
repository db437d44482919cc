/*
 * Wraps a SQLite database with two tables, favourite places and custom place types. open() builds
 * the helper and a writable handle. Every query goes through writableDatabase(), which reopens
 * when the handle is missing, closed or read-only, so callers need not call open() first.
 * Favourites are looked up and deleted by their place_id text, while an autoincrement row id is
 * the primary key.
 */
package app.core;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * The nearby feature's SQLite store: favourite places (favourites_data) and the user's own place
 * types (custom_place_types_data).
 */
public class FavouritesDbHelper {
    public static final String DATABASE_NAME = "favourite_places.db";
    /**
     * Raising the version runs onUpgrade, which drops both tables and with them every saved
     * favourite and custom type.
     */
    public static final int DATABASE_VERSION = 1;
    public static final String TABLE_FAVOURITES = "favourites_data";
    public static final String TABLE_CUSTOM_PLACE_TYPES = "custom_place_types_data";

    public Context context;
    public DatabaseOpenHelper openHelper;
    public SQLiteDatabase database;
    public CustomPlaceType currentCustomType;

    public FavouritesDbHelper(Context context) {
        this.context = context;
    }

    /**
     * Each call creates a fresh helper and handle and returns this for chaining; the previous
     * handle isn't closed here.
     */
    public FavouritesDbHelper open() {
        openHelper = new DatabaseOpenHelper(context);
        database = openHelper.getWritableDatabase();
        return this;
    }

    /**
     * True when at least one row has this place_id; the cursor is closed in finally even if
     * counting throws.
     */
    public boolean isFavourite(String placeId) {
        Cursor cursor = writableDatabase().rawQuery("SELECT * FROM " + TABLE_FAVOURITES + " WHERE place_id=?", new String[]{placeId});
        try {
            return cursor.getCount() > 0;
        } finally {
            cursor.close();
        }
    }

    /**
     * There is no duplicate check, so saving the same place_id twice stores two rows. Returns the
     * new row id, or -1 when SQLite rejects the insert. place_array_data is left null.
     */
    public long insert(String placeId, String placeType, String placeName, String placeAddress, String placeLatitude,
                       String placeLongitude, String placeDistance, String placeDuration) {
        ContentValues values = new ContentValues();
        values.put("place_id", placeId);
        values.put("place_type", placeType);
        values.put("place_name", placeName);
        values.put("place_address", placeAddress);
        values.put("place_latitude", placeLatitude);
        values.put("place_longitude", placeLongitude);
        values.put("place_distance", placeDistance);
        values.put("place_duration", placeDuration);
        return writableDatabase().insert(TABLE_FAVOURITES, null, values);
    }

    /**
     * Deletes every row with that place_id and returns how many were removed, 0 when none matched.
     */
    public int removeFavourite(String placeId) {
        return writableDatabase().delete(TABLE_FAVOURITES, "place_id=?", new String[]{placeId});
    }

    private SQLiteDatabase writableDatabase() {
        if (database == null || !database.isOpen() || database.isReadOnly()) {
            open();
        }
        return database;
    }

    public class DatabaseOpenHelper extends SQLiteOpenHelper {
        public DatabaseOpenHelper(Context context) {
            super(context, DATABASE_NAME, null, DATABASE_VERSION);
        }

        /**
         * Runs only when the database file doesn't exist yet, creating both tables.
         */
        @Override
        public void onCreate(SQLiteDatabase db) {
            db.execSQL("CREATE TABLE " + TABLE_FAVOURITES + " (place_row_id INTEGER PRIMARY KEY AUTOINCREMENT, "
                    + "place_id TEXT, place_type TEXT, place_name TEXT, place_address TEXT, place_latitude TEXT, "
                    + "place_longitude TEXT, place_distance TEXT, place_duration TEXT, place_array_data TEXT)");
            db.execSQL("CREATE TABLE " + TABLE_CUSTOM_PLACE_TYPES + " (place_row_id INTEGER PRIMARY KEY AUTOINCREMENT, "
                    + "place_type_code TEXT, place_type_name TEXT)");
        }

        @Override
        public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
            db.execSQL("DROP TABLE IF EXISTS " + TABLE_FAVOURITES);
            db.execSQL("DROP TABLE IF EXISTS " + TABLE_CUSTOM_PLACE_TYPES);
            onCreate(db);
        }
    }
}
