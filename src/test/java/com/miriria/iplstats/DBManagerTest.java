/*
 * Checks DBManager's getMaxId against rows written straight into the schedule table. Opening
 * creates the database file. Rows carry only scheduleId and team1, so a filter can pick subsets.
 */
package com.miriria.iplstats;

import android.content.ContentValues;

import com.miriria.iplstats.database.DBManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class DBManagerTest {

    @Test
    public void getMaxIdGivesTheLargestValueOverTheMatchingRows() {
        DBManager dbManager = new DBManager(RuntimeEnvironment.getApplication());
        dbManager.open();
        assertTrue(RuntimeEnvironment.getApplication().getDatabasePath("ipl_iplstats.db").exists());
        insert(dbManager, "9", "ALP");
        insert(dbManager, "10", "BAY");
        insert(dbManager, "7", "BAY");

        // TEXT compares as text: "9" is above "10".
        assertEquals("9", dbManager.getMaxId(DBManager.TABLE_SCHEDULE, "scheduleId", null));
        // Only the two BAY rows are compared, and "7" sorts above "10" as text.
        assertEquals("7", dbManager.getMaxId(DBManager.TABLE_SCHEDULE, "scheduleId", "team1 = 'BAY'"));
        // No matching rows gives null rather than an empty string.
        assertNull(dbManager.getMaxId(DBManager.TABLE_SCHEDULE, "scheduleId", "team1 = 'COR'"));
    }

    private static void insert(DBManager dbManager, String scheduleId, String team1) {
        // Each insert reopens the manager, so repeated open calls must leave the database usable.
        dbManager.open();
        ContentValues row = new ContentValues();
        row.put("scheduleId", scheduleId);
        row.put("team1", team1);
        dbManager.getDatabase().insert(DBManager.TABLE_SCHEDULE, null, row);
    }
}
