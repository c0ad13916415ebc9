/*
 * Runs DbTable against a real SQLite database through DbHelper. A table added to a helper gets its
 * create statement run and can be read and written. Reopening the same file at a higher version
 * calls the table's onUpgrade, and a table that was never added throws on database access.
 */
package com.zx.uaid;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class DbTableTest {

    /**
     * Both table instances in the first test write here, so it collects upgrades across the two
     * helpers.
     */
    private final List<String> upgrades = new ArrayList<>();

    /**
     * Builds a one-column table whose onUpgrade only records the old and new versions as
     * "old->new".
     */
    private DbTable table() {
        return new DbTable() {
            @Override
            public String getCreateSql() {
                return "CREATE TABLE ids (id TEXT)";
            }

            @Override
            public String getTableName() {
                return "ids";
            }

            @Override
            public void onUpgrade(SQLiteDatabase db, int oldVer, int newVersion) {
                upgrades.add(oldVer + "->" + newVersion);
            }
        };
    }

    @Test
    public void aRegisteredTableIsCreatedWithItsDatabaseAndUpgradedWithIt() {
        DbHelper helper = new DbHelper(RuntimeEnvironment.getApplication(), "zx.db", 1);
        DbTable table = table();
        helper.addTable(table);
        ContentValues values = new ContentValues();
        values.put("id", "z1");
        // Writing through the table works here because addTable gave it a database, and the query
        // that follows finds exactly that one row.
        table.getWritableDb().insert("ids", null, values);
        try (Cursor cursor = table.getReadableDb().query("ids", null, null, null, null, null, null)) {
            assertEquals(1, cursor.getCount());
        }
        // The version 1 database is closed before a second helper opens the same file.
        helper.openHelper().close();

        DbHelper upgraded = new DbHelper(RuntimeEnvironment.getApplication(), "zx.db", 2);
        upgraded.addTable(table());
        // Opening for writing triggers the version check, which finds version 1 on disk and 2
        // requested, so the table's onUpgrade is recorded exactly once, as "1->2".
        upgraded.openHelper().getWritableDatabase();
        assertEquals(List.of("1->2"), upgrades);
    }

    @Test
    public void anUnregisteredTableHasNoDatabase() {
        DbTable table = table();
        try {
            table.getReadableDb();
            fail();
        } catch (RuntimeException e) {
            // Both accessors fail with the same message naming the table.
            assertEquals("table ids has not been added to a db", e.getMessage());
        }
        try {
            table.getWritableDb();
            fail();
        } catch (RuntimeException e) {
            assertEquals("table ids has not been added to a db", e.getMessage());
        }
    }
}
