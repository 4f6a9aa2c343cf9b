/*
 * Holds the GyroInfo table and column names and its creation SQL, with the same layout as AccInfo:
 * an auto-increment id, non-null REAL x, y and z, and a non-null INTEGER time.
 */
package com.zaltavel.component.antifraud.schema;

public class GyroInfoTable {
    public static final String TABLE_NAME = "GyroInfo";
    public static final String COLUMN_ID = "id";
    public static final String COLUMN_X = "x";
    public static final String COLUMN_Y = "y";
    public static final String COLUMN_Z = "z";
    public static final String COLUMN_TIME = "time";
    public static final String CREATE_TABLE_SQL = "CREATE TABLE IF NOT EXISTS " + TABLE_NAME + " (" + COLUMN_ID
            + " INTEGER PRIMARY KEY AUTOINCREMENT," + COLUMN_X
            + " REAL NOT NULL," + COLUMN_Y
            + " REAL NOT NULL," + COLUMN_Z
            + " REAL NOT NULL," + COLUMN_TIME
            + " INTEGER NOT NULL)";

}
