/*
 * Keeps URLs in a "tasks" table with an autoincrement id and an integer type. The constructor
 * creates the table if it is absent, so a new store works at once. Rows are read back per type as
 * ListItems.
 */
package jallafen;

import android.content.ContentValues;
import android.database.Cursor;

import java.util.ArrayList;
import java.util.List;

/** The app's sniff tasks by type, kept in the app's database. */
public class TaskStore {
    private final DatabaseHelper db;

    public TaskStore(DatabaseHelper db) {
        this.db = db;
        db.getWritableDatabase().execSQL("CREATE TABLE IF NOT EXISTS tasks (id INTEGER PRIMARY KEY AUTOINCREMENT, type INTEGER, url TEXT)");
    }

    public long add(int type, String url) {
        ContentValues values = new ContentValues();
        values.put("type", type);
        values.put("url", url);
        return db.getWritableDatabase().insert("tasks", null, values);
    }

    /** Removes the tasks of this address. */
    public void delete(String url) {
        db.getWritableDatabase().delete("tasks", "url = ?", new String[]{url});
    }

    /**
     * Counts by loading every row of the type, so the cost grows with the list.
     */
    public int count(int type) {
        return getTasks(type).size();
    }

    public List<ListItem> getTasks(int type) {
        List<ListItem> items = new ArrayList<>();
        // Ordering by the autoincrement id returns tasks in the order they were added.
        try (Cursor c = db.getReadableDatabase().rawQuery("SELECT id, url FROM tasks WHERE type = ? ORDER BY id",
                new String[]{String.valueOf(type)})) {
            while (c.moveToNext()) {
                items.add(new ListItem(c.getLong(0), type, c.getString(1)));
            }
        }
        return items;
    }
}
