/*
 * Stores gyroscope samples in the GyroInfo table and retrieves them by time window. Each call asks
 * the AntiFraudDatabase helper for the database and gives up with false or null when it is absent.
 * Inserts run through saveWithRetry, which answers a full disk by deleting every gyro row via
 * clearAll and inserting once more. The two queries build GyroSample objects from rows sorted
 * newest first and return null rather than throw on read errors.
 */
package com.zaltavel.component.antifraud.dao;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteFullException;
import android.database.sqlite.SQLiteStatement;

import com.zaltavel.component.antifraud.data.AntiFraudDatabase;
import com.zaltavel.component.antifraud.data.model.GyroSample;

import java.util.ArrayList;
import java.util.List;

public class GyroSampleDao {
    private AntiFraudDatabase dbHelper;

    public GyroSampleDao(Context context) {
        dbHelper = AntiFraudDatabase.getInstance(context);
    }

    /**
     * 存储陀螺仪数据到 SQLite
     *
     * @param gyroSample
     * @return
     */
    public boolean save(GyroSample gyroSample) {
        // Starts with is_retry true, which grants exactly one clear-and-retry.
        return saveWithRetry(gyroSample, true);
    }

    /**
     * When the nested call runs with is_retry false, a second SQLiteFullException returns false
     * instead of clearing again. This bounds the recursion to one level.
     */
    public boolean saveWithRetry(GyroSample gyroSample, boolean is_retry) {
        SQLiteDatabase db = dbHelper.getDatabase();
        if (db == null || gyroSample == null) {
            return false;
        }
        SQLiteStatement statement = null;
        try {
            statement = db
                    .compileStatement("INSERT OR REPLACE INTO GyroInfo VALUES (?,?,?,?,?);");
            // Only positions 2 to 5 are bound afterwards, so the first column receives NULL and
            // the sample's own id is never written.
            statement.clearBindings();
            statement.bindDouble(2, gyroSample.getX());
            statement.bindDouble(3, gyroSample.getY());
            statement.bindDouble(4, gyroSample.getZ());
            statement.bindLong(5, gyroSample.getTime());
            statement.execute();
        } catch (Exception e) {
            // SQLiteFullException as db is full
            if (e instanceof SQLiteFullException) {
                // clear all items if db is full
                if (is_retry && clearAll()) {
                    return saveWithRetry(gyroSample, false);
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
     * query the latest stored gyro values after designed time
     *
     * @return at most num gyro values, newest first
     */
    public List<GyroSample> queryLatest(long time, int num) {
        SQLiteDatabase db = dbHelper.getDatabase();
        if (db == null) {
            return null;
        }

        // Returns rows at or after the cutoff, newest first, at most num of them. For rows at 10,
        // 20 and 30 with time=15 and num=5, the list is 30 then 20. A negative num removes the
        // cap, and 0 returns none.
        Cursor cursor = db.query("GyroInfo",
                new String[]{"id", "x", "y", "z", "time"},
                "time>=?", new String[]{Long.toString(time) + ""},
                null, null, "time DESC", num + "");
        if (cursor == null) {
            return null;
        }
        List<GyroSample> gyroSampleList = null;
        try {
            gyroSampleList = new ArrayList<GyroSample>();
            while (cursor.moveToNext()) {
                GyroSample gyroSample = new GyroSample();
                gyroSample.setId(cursor.getLong(cursor.getColumnIndex("id")));
                gyroSample.setX(cursor.getFloat(cursor.getColumnIndex("x")));
                gyroSample.setY(cursor.getFloat(cursor.getColumnIndex("y")));
                gyroSample.setZ(cursor.getFloat(cursor.getColumnIndex("z")));
                gyroSample.setTime(cursor.getLong(cursor.getColumnIndex("time")));
                gyroSampleList.add(gyroSample);
            }

        } catch (Exception e) {
            // Rows already read are thrown away on error, so callers see null rather than a
            // partial list. An empty list means nothing matched.
            gyroSampleList = null;
        } finally {
            cursor.close();
        }
        return gyroSampleList;
    }

    /**
     * query the gyro data during [start, end]
	 */
    public List<GyroSample> queryBetween(long start, long end) {
        // start equal to end counts as invalid and returns null without touching the database.
        if (start >= end) {
            return null;
        }
        SQLiteDatabase db = dbHelper.getDatabase();
        if (db == null) {
            return null;
        }
        // Inclusive on both sides, unlimited in count and ordered by time descending.
        Cursor cursor = db.query("GyroInfo",
                new String[]{"id", "x", "y", "z", "time"},
                "time>=? and time<=?",
                new String[]{Long.toString(start) + "", Long.toString(end) + ""},
                null, null, "time DESC");
        if (cursor == null) {
            return null;
        }
        List<GyroSample> sample_list = null;
        try {
            sample_list = new ArrayList<GyroSample>();
            while (cursor.moveToNext()) {
                GyroSample sample = new GyroSample();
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
            // Wipes all gyro samples and leaves the accelerometer table untouched.
            db.execSQL("DELETE FROM GyroInfo");
        } catch (Exception e) {
            return false;
        }
        return true;
    }

}
