package com.zx.uaid;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * One database of the module: the tables added to it are created with it and upgraded with it.
 */
public class DbHelper {
    private final List<DbTable> tables = new ArrayList<>();
    private final SQLiteOpenHelper openHelper;

    public DbHelper(Context context, String name, int version) {
        // SQLiteOpenHelper opens the database only on first use, so tables may be added after
        // construction until then.
        openHelper = new SQLiteOpenHelper(context, name, null, version) {
            @Override
            public void onCreate(SQLiteDatabase db) {
                // Runs once, when the database file is first created; only the tables added by
                // then get their CREATE statement.
                for (DbTable table : tables) {
                    db.execSQL(table.getCreateSql());
                }
            }

            @Override
            public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
                // Each table migrates itself from oldVersion to newVersion, in the order the
                // tables were added.
                for (DbTable table : tables) {
                    table.onUpgrade(db, oldVersion, newVersion);
                }
            }
        };
    }

    /**
     * Registers the table; add every table before the database is first opened.
     */
    public void addTable(DbTable table) {
        // Gives the table a back reference to the database it belongs to.
        table.helper = this;
        tables.add(table);
    }

    public SQLiteOpenHelper openHelper() {
        return openHelper;
    }
}
