/*
 * Stores anti-fraud records in the AntiInfo table and reads, lists and deletes them by id. Each
 * method fetches the database from the AntiFraudDatabase helper per call and reports a missing
 * database as false or null. Both save paths use INSERT OR REPLACE with one clear-and-retry on
 * SQLiteFullException: save leaves the id to the table, while saveWithId writes the record's own
 * id. Reads set flag true on every returned record and signal failure with null rather than an
 * exception.
 */
package com.zaltavel.component.antifraud.dao;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteFullException;
import android.database.sqlite.SQLiteStatement;

import com.zaltavel.component.antifraud.data.AntiFraudDatabase;
import com.zaltavel.component.antifraud.data.model.AntiRecord;

import java.util.ArrayList;
import java.util.List;

public class AntiRecordDao {
    private AntiFraudDatabase dbHelper;

    public AntiRecordDao(Context context) {
        dbHelper = AntiFraudDatabase.getInstance(context);
    }

    /**
     * Leaves the id column unbound, so any id already set on the record is not written.
     */
    public boolean save(AntiRecord antiRecord) {
        return saveWithRetry(antiRecord, true);
    }

    /**
     * Also writes the record's id. When id is the table key, INSERT OR REPLACE overwrites the row
     * with that id instead of adding one.
     */
    public boolean saveWithId(AntiRecord antiRecord) {
        return saveWithIdAndRetry(antiRecord, true);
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
            // Removes every record. This is also what a full database triggers from the save
            // methods.
            db.execSQL("DELETE FROM AntiInfo");
        } catch (Exception e) {
            return false;
        }
        return true;
    }

    /**
     * is_retry allows one clearAll-and-retry on SQLiteFullException. The nested call passes false,
     * so at most two attempts are made.
     */
    public boolean saveWithRetry(AntiRecord antiRecord, boolean is_retry) {
        SQLiteDatabase db = dbHelper.getDatabase();
        if (db == null || antiRecord == null) {
            return false;
        }
        SQLiteStatement statement = null;
        try {
            statement = db
                    .compileStatement("INSERT OR REPLACE INTO AntiInfo VALUES (?,?,?,?,?);");
            statement.clearBindings();
            statement.bindLong(2, antiRecord.getScene());
            // bindString throws IllegalArgumentException on null, so a record with a null uid or
            // data returns false and does not trigger clearing.
            statement.bindString(3, antiRecord.getUid());
            statement.bindString(4, antiRecord.getData());
            statement.bindLong(5, antiRecord.getTime());
            statement.execute();
        } catch (Exception e) {
            // SQLiteFullException as db is full
            if (e instanceof SQLiteFullException) {
                // clear all items if db is full
                if (is_retry && clearAll()) {
                    return saveWithRetry(antiRecord, false);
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

    public boolean saveWithIdAndRetry(AntiRecord antiRecord, boolean is_retry) {
        SQLiteDatabase db = dbHelper.getDatabase();
        if (db == null || antiRecord == null) {
            return false;
        }
        SQLiteStatement statement = null;
        try {
            statement = db
                    .compileStatement("INSERT OR REPLACE INTO AntiInfo VALUES (?,?,?,?,?);");
            statement.clearBindings();
            // id is a primitive long, so a record whose id was never set binds 0.
            statement.bindLong(1, antiRecord.getId());
            statement.bindLong(2, antiRecord.getScene());
            statement.bindString(3, antiRecord.getUid());
            statement.bindString(4, antiRecord.getData());
            statement.bindLong(5, antiRecord.getTime());
            statement.execute();
        } catch (Exception e) {
            // SQLiteFullException as db is full
            if (e instanceof SQLiteFullException) {
                // clear all items if db is full
                if (is_retry && clearAll()) {
                    return saveWithRetry(antiRecord, false);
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
     * query all AntiRecord
     *
     * @return AntiRecord list
     */
    public List<AntiRecord> queryAll() {
        SQLiteDatabase db = dbHelper.getDatabase();
        if (db == null) {
            return null;
        }
        List<AntiRecord> recordList = new ArrayList<>();
        // There is no selection and no ORDER BY, so every row is returned in whatever order SQLite
        // yields.
        Cursor cursor = db.query("AntiInfo", new String[] { "id", "scene", "uid",
                        "data", "time" }, null,
                null, null, null,
                null);
        if (cursor == null) {
            return null;
        }
        try {
            while (cursor.moveToNext()) {
                AntiRecord rrecord = new AntiRecord();
                rrecord.setId(cursor.getLong(cursor.getColumnIndex("id")));
                rrecord.setScene(cursor.getInt(cursor.getColumnIndex("scene")));
                rrecord.setUid(cursor.getString(cursor.getColumnIndex("uid")));
                rrecord.setData(cursor.getString(cursor.getColumnIndex("data")));
                rrecord.setTime(cursor.getLong(cursor.getColumnIndex("time")));
                // Records read back carry flag true, while one built with new AntiRecord() starts
                // with false.
                rrecord.setFlag(true);
                recordList.add(rrecord);
            }
        } catch (Exception e) {
            // A read failure drops the partial list and returns null, which differs from the empty
            // list returned for an empty table.
            recordList = null;
        } finally {
            cursor.close();
        }
        return recordList;
    }

    /**
     *
     * query all AntiInfo ids
     *
     * @return AntiInfo ids list
     */
    public List<Long> queryIds() {
        SQLiteDatabase db = dbHelper.getDatabase();
        if (db == null) {
            return null;
        }
        List<Long> ids = new ArrayList<>();
        // Reads only the id column and keeps the same null-versus-empty contract as queryAll.
        Cursor cursor = db.query("AntiInfo", new String[] { "id" }, null,
                null, null, null,
                null);
        if (cursor == null) {
            return null;
        }
        try {
            while (cursor.moveToNext()) {
                ids.add(cursor.getLong(cursor.getColumnIndex("id")));
            }
        } catch (Exception e) {
            ids = null;
        } finally {
            cursor.close();
        }
        return ids;
    }

    /**
     *
     * query AntiInfo by id
     *
     * @param id
     * @return AntiInfo
     */
    public AntiRecord queryById(long id) {
        SQLiteDatabase db = dbHelper.getDatabase();
        if (db == null) {
            return null;
        }
        Cursor cursor = db.query("AntiInfo",new String[] { "id", "scene", "uid",
                        "data", "time" }, "id=?",
                new String[]{Long.toString(id)}, null, null, null);
        if (cursor == null) {
            return null;
        }
        try {
            // Only the first matching row is used. For an unused id the cursor is empty, and null
            // is returned just as for a read error.
            if (cursor.moveToNext()) {
                AntiRecord rrecord = new AntiRecord();
                rrecord.setId(cursor.getLong(cursor.getColumnIndex("id")));
                rrecord.setScene(cursor.getInt(cursor.getColumnIndex("scene")));
                rrecord.setUid(cursor.getString(cursor.getColumnIndex("uid")));
                rrecord.setData(cursor.getString(cursor.getColumnIndex("data")));
                rrecord.setTime(cursor.getLong(cursor.getColumnIndex("time")));
                rrecord.setFlag(true);
                return rrecord;
            }
        } catch (Exception e) {
            // a read failure is reported as "not found"
        } finally {
            cursor.close();
        }
        return null;
    }

    /**
     *
     * delete AntiInfo by id
     *
     * @param id
     * @return
     */
    public boolean deleteById(long id) {
        SQLiteDatabase db = dbHelper.getDatabase();
        if (db == null) {
            return false;
        }
        try {
            // The id is a long rendered as text, so the SQL holds only digits and a sign. Deleting
            // an id with no row still returns true; false means only a missing database or an SQL
            // error.
            db.execSQL("DELETE FROM AntiInfo WHERE id=" + Long.toString(id));
        } catch (Exception e) {
            return false;
        }
        return true;
    }
}
