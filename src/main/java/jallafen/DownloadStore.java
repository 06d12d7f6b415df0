/*
 * Keeps download items in a downloads table of the app database. The constructor creates the table
 * if it is missing. add inserts a row and writes the generated id back into the item, and getTasks
 * and find both go through one query helper that filters on a single column. update writes only
 * the status column, so other fields changed after add are not saved. Rows come back ordered by
 * id, oldest first.
 */
package jallafen;

import android.content.ContentValues;
import android.database.Cursor;

import java.util.ArrayList;
import java.util.List;

/** The app's downloads, kept in the app's database, read by status. */
public class DownloadStore {
    private final DatabaseHelper db;

    public DownloadStore(DatabaseHelper db) {
        this.db = db;
        // This runs on every construction; IF NOT EXISTS makes repeats harmless but leaves the
        // columns of an existing table as they are.
        db.getWritableDatabase().execSQL("CREATE TABLE IF NOT EXISTS downloads (id INTEGER PRIMARY KEY AUTOINCREMENT,"
                + " vid INTEGER, start INTEGER, url TEXT, name TEXT, status TEXT)");
    }

    /** Stores the item and gives it its record id. */
    public long add(DownloadItem item) {
        ContentValues values = new ContentValues();
        values.put("vid", item.id);
        values.put("start", item.startTime);
        values.put("url", item.url);
        values.put("name", item.name);
        values.put("status", item.status);
        // SQLiteDatabase.insert returns -1 on failure, and that -1 then becomes the item's id.
        item.itemId = db.getWritableDatabase().insert("downloads", null, values);
        return item.itemId;
    }

    public List<DownloadItem> getTasks(int status) {
        // The int is bound as a string, so getTasks(4) matches rows whose TEXT status is "4".
        return query("status", status);
    }

    /** The item of that record id, or null. */
    public DownloadItem find(long itemId) {
        List<DownloadItem> items = query("id", itemId);
        // Ids are unique primary keys, so at most one row matches and an empty result gives null.
        return items.isEmpty() ? null : items.get(0);
    }

    public void update(DownloadItem item) {
        ContentValues values = new ContentValues();
        values.put("status", item.status);
        db.getWritableDatabase().update("downloads", values, "id = ?", new String[]{String.valueOf(item.itemId)});
    }

    public void delete(long itemId) {
        db.getWritableDatabase().delete("downloads", "id = ?", new String[]{String.valueOf(itemId)});
    }

    private List<DownloadItem> query(String column, long value) {
        List<DownloadItem> items = new ArrayList<>();
        try (Cursor c = db.getReadableDatabase().rawQuery("SELECT id, vid, start, url, name, status FROM downloads"
                + " WHERE " + column + " = ? ORDER BY id", new String[]{String.valueOf(value)})) {
            while (c.moveToNext()) {
                DownloadItem item = new DownloadItem();
                item.itemId = c.getLong(0);
                item.id = c.getLong(1);
                item.startTime = c.getLong(2);
                item.url = c.getString(3);
                item.name = c.getString(4);
                item.status = c.getString(5);
                items.add(item);
            }
        }
        return items;
    }
}
