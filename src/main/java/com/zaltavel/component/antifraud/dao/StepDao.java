/*
 * Persists step-sensor samples in the StepInfo table and reads them back as SensorSample objects.
 * Every method fetches the SQLiteDatabase from the helper on each call and reports a null database
 * as failure rather than throwing. insert writes through a compiled INSERT OR REPLACE statement
 * and may call clear when the disk is full. queryStepsSince maps rows back into samples, newest
 * first.
 */
package com.zaltavel.component.antifraud.dao;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteFullException;
import android.database.sqlite.SQLiteStatement;

import com.zaltavel.component.antifraud.data.AntiFraudDatabase;
import com.zaltavel.component.antifraud.data.model.SensorSample;
import com.zaltavel.component.antifraud.schema.StepInfoTable;

import java.util.ArrayList;
import java.util.List;

public class StepDao {
    /**
     * Source of the SQLiteDatabase; getDatabase may return null, which every method checks before
     * use.
     */
    private AntiFraudDatabase dbHelper;

    public StepDao(Context context) {
        this.dbHelper = AntiFraudDatabase
                .getInstance(context);
    }

    public boolean insert(SensorSample sample) {
        return this.insert(sample, true);
    }

    /**
     * Returns true once the row is written. A null database, a null sample or any failure other
     * than the handled full-disk case gives false.
     */
    public boolean insert(SensorSample sample, boolean bReady) {
        SQLiteDatabase db = this.dbHelper.getDatabase();
        if (db == null) {
            return false;
        } else if (sample == null) {
            return false;
        } else {
            SQLiteStatement statement = null;

            try {
                statement = db.compileStatement("INSERT OR REPLACE INTO StepInfo VALUES (?,?,?,?);");
                // Placeholder 1 (id) stays NULL, so SQLite assigns the next AUTOINCREMENT id.
                // value goes to step, startTime to time and endTime to elTime.
                statement.clearBindings();
                statement.bindDouble(2, sample.getValue());
                statement.bindLong(3, sample.getStartTime());
                statement.bindLong(4, sample.getEndTime());
                statement.execute();
                return true;
            } catch (Exception e) {
                // When the disk is full, empty the table once and retry without further retries.
                if(e instanceof SQLiteFullException){
                    // clear deletes every stored step, not only old ones; if clear fails, the
                    // retry is skipped and false is returned.
                    if(bReady && clear()){
                        return insert(sample,false);
                    }
                }
                return false;
            } finally {
                if (statement != null) {
                    statement.close();
                }

            }
        }
    }

    /**
     * Returns samples whose time is at or after startTime, newest first; with startTime 1000, a
     * row at 1000 is included and one at 999 is not. Gives an empty list when none match, and null
     * when the database or cursor is missing or reading throws.
     */
    public List<SensorSample> queryStepsSince(long startTime) {
        SQLiteDatabase db = this.dbHelper.getDatabase();
        List res = null;
        Cursor c = null;
        if (db == null) {
            return null;
        } else {
            c = db.query(StepInfoTable.TABLE_NAME, new String[]{StepInfoTable.COLUMN_ID, StepInfoTable.COLUMN_STEP, StepInfoTable.COLUMN_TIME, StepInfoTable.COLUMN_EL_TIME}, StepInfoTable.COLUMN_TIME + ">=" + "?", new String[]{startTime + ""}, (String) null, (String) null, StepInfoTable.COLUMN_TIME + " DESC");
            if (c == null) {
                return null;
            } else {
                try {
                    res = new ArrayList();

                    while (c.moveToNext()) {
                        SensorSample result = new SensorSample();
                        result.setId(Long.valueOf(c.getLong(c.getColumnIndex(StepInfoTable.COLUMN_ID))));
                        result.setValue(c.getFloat(c.getColumnIndex(StepInfoTable.COLUMN_STEP)));
                        result.setStartTime(c.getLong(c.getColumnIndex(StepInfoTable.COLUMN_TIME)));
                        result.setEndTime(c.getLong(c.getColumnIndex(StepInfoTable.COLUMN_EL_TIME)));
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

    public boolean clear() {
        SQLiteDatabase db = this.dbHelper.getDatabase();
        if (db == null) {
            return false;
        } else {
            try {
                db.execSQL("DELETE FROM StepInfo");
                return true;
            } catch (Exception e) {
                return false;
            }
        }
    }
}
