/*
 * Holds the WifiInfo table and column names and its creation SQL: an auto-increment id, a non-null
 * INTEGER count, nullable TEXT name and bssid, and non-null INTEGER time, startTime and endTime.
 */
package com.zaltavel.component.antifraud.schema;

public class WifiInfoTable {
    public static final String TABLE_NAME = "WifiInfo";
    public static final String COLUMN_ID = "id";
    public static final String COLUMN_COUNT = "count";
    public static final String COLUMN_NAME = "name";
    public static final String COLUMN_BSSID = "bssid";
    public static final String COLUMN_TIME = "time";
    public static final String COLUMN_START_TIME = "startTime";
    public static final String COLUMN_END_TIME = "endTime";

    /**
     * WifiDao writes an event's end time into startTime and its duration into endTime, so these
     * column names do not match their contents.
     */
    public static final String CREATE_TABLE_SQL = "CREATE TABLE IF NOT EXISTS " + TABLE_NAME + " (" + COLUMN_ID
            + " INTEGER PRIMARY KEY AUTOINCREMENT," + COLUMN_COUNT
            + " INTEGER NOT NULL," + COLUMN_NAME
            + " TEXT," + COLUMN_BSSID
            + " TEXT," + COLUMN_TIME
            + " INTEGER NOT NULL," + COLUMN_START_TIME
            + " INTEGER NOT NULL," + COLUMN_END_TIME
            + " INTEGER NOT NULL)";
}
