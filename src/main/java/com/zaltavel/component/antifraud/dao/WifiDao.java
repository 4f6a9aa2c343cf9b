/*
 * Stores Wi-Fi event records in the WifiInfo table and reads them back as EventRecord objects.
 * Writes go through compiled INSERT OR REPLACE statements that fill columns by position, and on
 * SQLiteFullException they clear the whole table and retry once. Reads run a query, map each
 * cursor row with the same field-to-column mapping and close the cursor in a finally block. The
 * mapping is shifted: startTime goes to time, endTime to the startTime column and duration to the
 * endTime column, and the reads undo it exactly. A null database gives false from writes and null
 * from reads.
 */
package com.zaltavel.component.antifraud.dao;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteFullException;
import android.database.sqlite.SQLiteStatement;

import com.zaltavel.component.antifraud.data.AntiFraudDatabase;
import com.zaltavel.component.antifraud.data.model.EventRecord;
import com.zaltavel.component.antifraud.schema.WifiInfoTable;

import java.util.ArrayList;
import java.util.List;

public class WifiDao {

    /**
     * Supplies the SQLiteDatabase; every method treats a null result from getDatabase as failure.
     */
    private AntiFraudDatabase dbHelper;

    public WifiDao(Context context) {
        this.dbHelper = AntiFraudDatabase.getInstance(context);
    }

    /**
     * Inserts with a generated id and allows one clear-and-retry on a full disk.
     */
    public boolean insert(EventRecord event) {
        return this.insert(event, true);
    }

    // Inserts the record under its own id, replacing any row with that id.
    public boolean insertWithId(EventRecord event) {
        return this.insertWithId(event, true);
    }

    /**
     * bReady permits one clear-and-retry after SQLiteFullException; the retry passes false, so it
     * cannot clear again. Returns false for a null event or any other exception.
     */
    public boolean insert(EventRecord event, boolean bReady) {
        SQLiteDatabase db = this.dbHelper.getDatabase();
        if (db == null) {
            return false;
        }

        if (event == null) {
            return false;
        }

        SQLiteStatement statement = null;

        try {
            statement = db.compileStatement("INSERT OR REPLACE INTO WifiInfo VALUES (?,?,?,?,?,?,?);");
            // Placeholder 1 (id) stays NULL, so SQLite assigns a fresh AUTOINCREMENT id and the
            // event's own id is not written.
            statement.clearBindings();
            statement.bindLong(2, event.getKind());
            // bindString rejects null with IllegalArgumentException, so a null label or detail
            // makes this insert return false even though name and bssid allow NULL.
            statement.bindString(3, event.getLabel());
            statement.bindString(4, event.getDetail());
            statement.bindLong(5, event.getStartTime());
            statement.bindLong(6, event.getEndTime());
            statement.bindLong(7, event.getDuration());
            statement.execute();
            return true;
        } catch (Exception e) {
            if (e instanceof SQLiteFullException) {
                // clear removes every Wi-Fi row, not only old ones; if it fails, control falls
                // through to return false.
                if (bReady && clear()) {
                    return insert(event, false);
                }
            }
        } finally {
            if (statement != null) {
                statement.close();
            }
        }
        // Reached only after an exception that was not a full disk, or when the clear-and-retry
        // was not allowed or clear failed.
        return false;
    }

    /**
     * Works like insert but binds the event's id to placeholder 1, so INSERT OR REPLACE overwrites
     * any row with that id; an event with id 7 replaces row 7 instead of adding a row.
     */
    public boolean insertWithId(EventRecord event, boolean bReady) {
        SQLiteDatabase db = this.dbHelper.getDatabase();
        if (db == null) {
            return false;
        }

        if (event == null) {
            return false;
        }

        SQLiteStatement statement = null;

        try {
            statement = db.compileStatement("INSERT OR REPLACE INTO WifiInfo VALUES (?,?,?,?,?,?,?);");
            statement.clearBindings();
            statement.bindLong(1, event.getId());
            statement.bindLong(2, event.getKind());
            statement.bindString(3, event.getLabel());
            statement.bindString(4, event.getDetail());
            statement.bindLong(5, event.getStartTime());
            statement.bindLong(6, event.getEndTime());
            statement.bindLong(7, event.getDuration());
            statement.execute();
            return true;
        } catch (Exception e) {
            if (e instanceof SQLiteFullException) {
                if (bReady && clear()) {
                    // The retry goes through insert, not insertWithId, so after a clear the row
                    // gets a newly generated id instead of the event's id.
                    return insert(event, false);
                }
            }
        } finally {
            if (statement != null) {
                statement.close();
            }
        }
        return false;
    }


    /**
     * Filters on the startTime column, which holds the event end time, at or after timeStamp,
     * newest startTime first. Returns an
     * empty list when nothing matches, and null on any failure.
     */
    public List<EventRecord> queryEndedSince(long timeStamp) {
        SQLiteDatabase db = this.dbHelper.getDatabase();
        List res = null;
        Cursor c = null;

        if (db == null) {
            return null;
        } else {
            // timeStamp is bound as a string, but SQLite applies the column's INTEGER affinity to
            // it, so the comparison is numeric.
            c = db.query(WifiInfoTable.TABLE_NAME,
                    new String[]{WifiInfoTable.COLUMN_ID, WifiInfoTable.COLUMN_COUNT, WifiInfoTable.COLUMN_NAME, WifiInfoTable.COLUMN_BSSID,
                            WifiInfoTable.COLUMN_TIME, WifiInfoTable.COLUMN_START_TIME, WifiInfoTable.COLUMN_END_TIME},
                    WifiInfoTable.COLUMN_START_TIME + ">=" + "?",
                    new String[]{timeStamp + ""}, null, null, WifiInfoTable.COLUMN_START_TIME + " DESC");

            if (c == null) {
                return null;
            } else {
                try {
                    res = new ArrayList();
                    while (c.moveToNext()) {
                        EventRecord result = new EventRecord();
                        result.setId(c.getLong(c.getColumnIndex(WifiInfoTable.COLUMN_ID)));
                        result.setKind(c.getInt(c.getColumnIndex(WifiInfoTable.COLUMN_COUNT)));
                        result.setLabel(c.getString(c.getColumnIndex(WifiInfoTable.COLUMN_NAME)));
                        result.setDetail(c.getString(c.getColumnIndex(WifiInfoTable.COLUMN_BSSID)));
                        result.setStartTime(c.getLong(c.getColumnIndex(WifiInfoTable.COLUMN_TIME)));
                        // Reading the startTime column into endTime and the endTime column into
                        // duration reverses the shifted mapping used by the inserts.
                        result.setEndTime(c.getLong(c.getColumnIndex(WifiInfoTable.COLUMN_START_TIME)));
                        result.setDuration(c.getLong(c.getColumnIndex(WifiInfoTable.COLUMN_END_TIME)));
                        res.add(result);
                    }

                    return res;
                } catch (Exception e) {
                } finally {
                    c.close();
                }

                return null;
            }
        }
    }

    /**
     * Deletes every row. Returns false when no database is available or the DELETE throws, and
     * that false also cancels the insert retry.
     */
    public boolean clear() {
        SQLiteDatabase db = this.dbHelper.getDatabase();
        if (db == null) {
            return false;
        } else {
            try {
                db.execSQL("DELETE FROM WifiInfo");
                return true;
            } catch (Exception e) {
                return false;
            }
        }
    }

    /**
     * Exact match on the bssid column, in no guaranteed order. A null bssid returns null
     * without querying.
     */
    public List<EventRecord> queryByBssid(String bssid) {
        SQLiteDatabase db = this.dbHelper.getDatabase();
        List res = null;
        Cursor c = null;

        if (db == null || bssid == null) {
            return null;
        } else {
            c = db.query(WifiInfoTable.TABLE_NAME,
                    new String[]{WifiInfoTable.COLUMN_ID, WifiInfoTable.COLUMN_COUNT, WifiInfoTable.COLUMN_NAME, WifiInfoTable.COLUMN_BSSID,
                            WifiInfoTable.COLUMN_TIME, WifiInfoTable.COLUMN_START_TIME, WifiInfoTable.COLUMN_END_TIME},
                    WifiInfoTable.COLUMN_BSSID + "=?",
                    new String[]{bssid}, null, null,null);

            if (c == null) {
                return null;
            } else {
                try {
                    res = new ArrayList();
                    while (c.moveToNext()) {
                        EventRecord result = new EventRecord();
                        result.setId(c.getLong(c.getColumnIndex(WifiInfoTable.COLUMN_ID)));
                        result.setKind(c.getInt(c.getColumnIndex(WifiInfoTable.COLUMN_COUNT)));
                        result.setLabel(c.getString(c.getColumnIndex(WifiInfoTable.COLUMN_NAME)));
                        result.setDetail(c.getString(c.getColumnIndex(WifiInfoTable.COLUMN_BSSID)));
                        result.setStartTime(c.getLong(c.getColumnIndex(WifiInfoTable.COLUMN_TIME)));
                        result.setEndTime(c.getLong(c.getColumnIndex(WifiInfoTable.COLUMN_START_TIME)));
                        result.setDuration(c.getLong(c.getColumnIndex(WifiInfoTable.COLUMN_END_TIME)));
                        res.add(result);
                    }

                    // A bssid with no stored rows yields an empty list; a read error is swallowed
                    // and gives null, as in queryEndedSince.
                    return res;
                } catch (Exception e) {
                } finally {
                    c.close();
                }

                return null;
            }
        }
    }

    /**
     * Returns every row in no guaranteed order. Gives an empty list for an empty table, and null
     * when the database or cursor is missing or reading throws.
     */
    public List<EventRecord> queryAll() {
        SQLiteDatabase db = this.dbHelper.getDatabase();
        if(db == null) {
            return null;
        } else {
            // The list is created before the query but returned only if every row is read without
            // error.
            List rst = new ArrayList();
            Cursor c = db.query(WifiInfoTable.TABLE_NAME,
                    new String[]{WifiInfoTable.COLUMN_ID, WifiInfoTable.COLUMN_COUNT, WifiInfoTable.COLUMN_NAME, WifiInfoTable.COLUMN_BSSID,
                            WifiInfoTable.COLUMN_TIME, WifiInfoTable.COLUMN_START_TIME, WifiInfoTable.COLUMN_END_TIME},
                    (String) null, (String[]) null, (String) null, (String) null, (String) null);
            if(c == null) {
                return null;
            } else {
                try {
                    while (c.moveToNext()) {
                        EventRecord e = new EventRecord();
                        e.setId(c.getLong(c.getColumnIndex(WifiInfoTable.COLUMN_ID)));
                        e.setKind(c.getInt(c.getColumnIndex(WifiInfoTable.COLUMN_COUNT)));
                        e.setLabel(c.getString(c.getColumnIndex(WifiInfoTable.COLUMN_NAME)));
                        e.setDetail(c.getString(c.getColumnIndex(WifiInfoTable.COLUMN_BSSID)));
                        e.setStartTime(c.getLong(c.getColumnIndex(WifiInfoTable.COLUMN_TIME)));
                        e.setEndTime(c.getLong(c.getColumnIndex(WifiInfoTable.COLUMN_START_TIME)));
                        e.setDuration(c.getLong(c.getColumnIndex(WifiInfoTable.COLUMN_END_TIME)));
                        rst.add(e);
                    }
                    return rst;
                } catch (Exception ex) {
                } finally {
                    c.close();
                }

                return null;
            }
        }
    }
}
