/*
 * Persists accelerometer samples in the AccInfo table and reads them back by time. Each method
 * asks the AntiFraudDatabase helper for the database on every call and treats a null database as
 * failure. Writes go through saveWithRetry, which answers a full disk by wiping the table with
 * clearAll and trying once more. Reads turn rows into AccelSample objects and return null instead
 * of throwing, so callers must tell null (error) apart from an empty list (no rows).
 */
package com.zaltavel.component.antifraud.dao;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteFullException;
import android.database.sqlite.SQLiteStatement;

import com.zaltavel.component.antifraud.data.AntiFraudDatabase;
import com.zaltavel.component.antifraud.data.model.AccelSample;

import java.util.ArrayList;
import java.util.List;

public class AccelSampleDao {
    private AntiFraudDatabase dbHelper;

    public AccelSampleDao(Context context) {
        dbHelper = AntiFraudDatabase.getInstance(context);
    }

    public boolean save(AccelSample accelSample) {
        return saveWithRetry(accelSample, true);
    }

    /**
     * is_retry says whether a full-database failure may still trigger clearAll and a second
     * attempt. The recursive call passes false, so recursion is at most one level deep. Returns
     * false on a null sample, a missing database or any other insert error.
     */
    public boolean saveWithRetry(AccelSample accelSample, boolean is_retry) {
        SQLiteDatabase db = dbHelper.getDatabase();
        if (db == null || accelSample == null) {
            return false;
        }
        SQLiteStatement statement = null;
        try {
            statement = db
                    .compileStatement("INSERT OR REPLACE INTO AccInfo VALUES (?,?,?,?,?);");
            // Position 1 is never bound, so after clearBindings the first column goes in as NULL
            // and only x, y, z and time come from the sample.
            statement.clearBindings();
            statement.bindDouble(2, accelSample.getX());
            statement.bindDouble(3, accelSample.getY());
            statement.bindDouble(4, accelSample.getZ());
            statement.bindLong(5, accelSample.getTime());
            statement.execute();
        } catch (Exception e) {
            // SQLiteFullException as db is full
            if (e instanceof SQLiteFullException) {
                // clear all items if db is full
                if (is_retry && clearAll()) {
                    return saveWithRetry(accelSample, false);
                }
            }
            return false;
        } finally {
            if (statement != null) {
                statement.close();
            }
        }
        return true;
    }

    /**
     * query the latest stored accel values after designed time
     *
     * @return at most num accel values, newest first
     */
    public List<AccelSample> queryLatest(long time, int num) {
        SQLiteDatabase db = dbHelper.getDatabase();
        if (db == null) {
            return null;
        }

        // Selects rows at or after time, newest first, capped at num rows. For example, with
        // samples at 100, 200, 300 and 400, time=200 and num=2 give 400 then 300. num becomes
        // SQLite LIMIT text, so 0 yields no rows and a negative value means no cap.
        Cursor cursor = db.query("AccInfo",
                new String[]{"id", "x", "y", "z", "time"}, "time>=?",
                new String[]{Long.toString(time) + ""}, null, null, "time DESC",
                num + "");
        if (cursor == null) {
            return null;
        }
        List<AccelSample> accelSampleList = null;
        try {
            accelSampleList = new ArrayList<AccelSample>();
            while (cursor.moveToNext()) {
                AccelSample accelSample = new AccelSample();
                accelSample.setId(cursor.getLong(cursor.getColumnIndex("id")));
                accelSample.setX(cursor.getFloat(cursor.getColumnIndex("x")));
                accelSample.setY(cursor.getFloat(cursor.getColumnIndex("y")));
                accelSample.setZ(cursor.getFloat(cursor.getColumnIndex("z")));
                accelSample.setTime(cursor.getLong(cursor.getColumnIndex("time")));
                accelSampleList.add(accelSample);
            }

        } catch (Exception e) {
            // Rows already read are discarded, so a failed read looks the same to the caller as an
            // unavailable database.
            accelSampleList = null;
        } finally {
            cursor.close();
        }
        return accelSampleList;
    }

    /**
     * query the accel data during [start, end]
	 */
    public List<AccelSample> queryBetween(long start, long end) {
        // Rejects reversed and empty ranges, including start == end, before the database is
        // touched.
        if (start >= end) {
            return null;
        }
        SQLiteDatabase db = dbHelper.getDatabase();
        if (db == null) {
            return null;
        }
        // Both bounds are inclusive. For start=1000 and end=2000, rows stamped 1000 and 2000 are
        // both returned, newest first, with no row limit.
        Cursor cursor = db.query("AccInfo",
                new String[]{"id", "x", "y", "z", "time"}, "time>=? and time<=?",
                new String[]{Long.toString(start) + "", Long.toString(end) + ""},
                null, null, "time DESC");
        if (cursor == null) {
            return null;
        }

        List<AccelSample> sample_list = null;
        try {
            sample_list = new ArrayList<AccelSample>();
            while (cursor.moveToNext()) {
                AccelSample sample = new AccelSample();
                sample.setId(cursor.getLong(cursor.getColumnIndex("id")));
                sample.setX(cursor.getFloat(cursor.getColumnIndex("x")));
                sample.setY(cursor.getFloat(cursor.getColumnIndex("y")));
                sample.setZ(cursor.getFloat(cursor.getColumnIndex("z")));
                sample.setTime(cursor.getLong(cursor.getColumnIndex("time")));
                sample_list.add(sample);
            }
        } catch (Exception e) {
            sample_list = null;
        } finally {
            cursor.close();
        }
        return sample_list;
    }

    /**
     * delete all data
     *
     * @return
     */
    public boolean clearAll() {
        SQLiteDatabase db = dbHelper.getDatabase();
        if (db == null) {
            return false;
        }
        try {
            db.execSQL("DELETE FROM AccInfo");
        } catch (Exception e) {
            return false;
        }
        return true;
    }
}
