/*
 * Stores saved routes in SQLite, one row per route, with add, read-all and delete-by-id helpers
 * per table. Writes go through insert, which maps a positional value array onto COLUMNS, and reads
 * go through readAll, which rebuilds RouteHistoryItem objects with empty strings in place of null
 * columns.
 */
package app.core;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.util.ArrayList;

/**
 * The saved routes: the search history and the favourite routes, two tables of the same 17 text
 * columns (see RouteHistoryItem) under an autoincrement id.
 */
public class DatabaseHandler extends SQLiteOpenHelper {
    public static final String DATABASE_NAME = "routes.db";
    /**
     * Raising this version calls onUpgrade, which leaves existing tables as they are.
     */
    public static final int DATABASE_VERSION = 1;
    public static final String TABLE_HISTORY = "history";
    public static final String TABLE_FAVOURITES = "favourites";
    /**
     * This order is the order of the values passed to addHistory and addFavourite; reordering it
     * changes which value lands in which column.
     */
    public static final String[] COLUMNS = {"name", "address", "start", "stop1", "stop2", "stop3", "stop4", "stop5",
            "stop6", "stop7", "stop8", "flag", "note", "extra1", "extra2", "extra3", "extra4"};

    public DatabaseHandler(Context context) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // The id column comes first and the loop appends the rest, giving "id INTEGER PRIMARY KEY
        // AUTOINCREMENT, name TEXT, address TEXT, ..." for all 17 columns.
        StringBuilder columns = new StringBuilder("id INTEGER PRIMARY KEY AUTOINCREMENT");
        for (String column : COLUMNS) {
            columns.append(", ").append(column).append(" TEXT");
        }
        // Both tables get the same column text, so one readAll serves both.
        db.execSQL("CREATE TABLE " + TABLE_HISTORY + " (" + columns + ")");
        db.execSQL("CREATE TABLE " + TABLE_FAVOURITES + " (" + columns + ")");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    /**
     * The 17 values in COLUMNS order.
     */
    public void addHistory(String... values) {
        insert(TABLE_HISTORY, values);
    }

    public void addFavourite(String... values) {
        insert(TABLE_FAVOURITES, values);
    }

    public ArrayList<RouteHistoryItem> getAllHistory() {
        return readAll(TABLE_HISTORY);
    }

    public ArrayList<RouteHistoryItem> getAllFavourites() {
        return readAll(TABLE_FAVOURITES);
    }

    public void deleteHistory(String id) {
        // The id is bound as an argument rather than put into the SQL text; an id that matches no
        // row deletes nothing.
        getWritableDatabase().delete(TABLE_HISTORY, "id = ?", new String[]{id});
    }

    public void deleteFavourite(String id) {
        getWritableDatabase().delete(TABLE_FAVOURITES, "id = ?", new String[]{id});
    }

    public void insert(String table, String[] values) {
        ContentValues row = new ContentValues();
        // Reads exactly COLUMNS.length values: fewer than 17 throws
        // ArrayIndexOutOfBoundsException, extra values are ignored, and a null entry is stored as
        // SQL NULL.
        for (int i = 0; i < COLUMNS.length; i++) {
            row.put(COLUMNS[i], values[i]);
        }
        // The new row id that insert returns is not used; ids reach callers only through readAll.
        getWritableDatabase().insert(table, null, row);
    }

    /**
     * Oldest first; the screens reverse the list.
     */
    public ArrayList<RouteHistoryItem> readAll(String table) {
        ArrayList<RouteHistoryItem> items = new ArrayList<>();
        // Null columns select every column, and ordering by id gives insertion order because
        // AUTOINCREMENT ids only grow.
        Cursor cursor = getReadableDatabase().query(table, null, null, null, null, null, "id");
        try {
            while (cursor.moveToNext()) {
                RouteHistoryItem item = new RouteHistoryItem();
                item.id = text(cursor, "id");
                item.name = text(cursor, "name");
                item.address = text(cursor, "address");
                item.start = text(cursor, "start");
                item.stop1 = text(cursor, "stop1");
                item.stop2 = text(cursor, "stop2");
                item.stop3 = text(cursor, "stop3");
                item.stop4 = text(cursor, "stop4");
                item.stop5 = text(cursor, "stop5");
                item.stop6 = text(cursor, "stop6");
                item.stop7 = text(cursor, "stop7");
                item.stop8 = text(cursor, "stop8");
                item.flag = text(cursor, "flag");
                item.note = text(cursor, "note");
                item.extra1 = text(cursor, "extra1");
                item.extra2 = text(cursor, "extra2");
                item.extra3 = text(cursor, "extra3");
                item.extra4 = text(cursor, "extra4");
                items.add(item);
            }
        } finally {
            // Closing in finally releases the cursor even when getColumnIndexOrThrow throws for a
            // missing column.
            cursor.close();
        }
        return items;
    }

    public static String text(Cursor cursor, String column) {
        String value = cursor.getString(cursor.getColumnIndexOrThrow(column));
        // Null becomes "", so callers can trim any field; a favourite saved with a null stop3
        // gives "" for FavouriteState.walkingSelected.
        return value == null ? "" : value;
    }
}
