// Stand-in for LitePal (org.litepal, not served here): opens the app's SQLite database;
// callers create their own tables.
package org.litepal;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class LitePal {

    private static SQLiteOpenHelper helper;

    public static synchronized void initialize(Context context) {
        // Real LitePal takes this name from litepal.xml.
        helper = new SQLiteOpenHelper(context.getApplicationContext(), "musiclake.db", null, 1) {
            @Override
            public void onCreate(SQLiteDatabase db) {
            }

            @Override
            public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
            }
        };
    }

    /** The app database, opened for writing. */
    public static synchronized SQLiteDatabase getDatabase() {
        return helper.getWritableDatabase();
    }
}
