package jallafen;

import android.database.sqlite.SQLiteDatabase;

/** The addresses sniffed, kept in the app's database with the time each was last seen. */
public class LinkHistory {
    private final DatabaseHelper db;

    public LinkHistory(DatabaseHelper db) {
        this.db = db;
    }

    public void record(String url) {
        SQLiteDatabase database = db.getWritableDatabase();
        database.execSQL("CREATE TABLE IF NOT EXISTS link_history (url TEXT PRIMARY KEY, time INTEGER)");
        database.execSQL("INSERT OR REPLACE INTO link_history VALUES (?, ?)", new Object[]{url, System.currentTimeMillis()});
    }
}
