/*
 * Holds the AccInfo table and column names and the SQL that creates it: an auto-increment id, x, y
 * and z readings as non-null REAL values, and a non-null INTEGER time. Because of IF NOT EXISTS,
 * the statement runs again without error on an existing table.
 */
package com.zaltavel.component.antifraud.schema;

public class AccInfoTable {
    public static final String TABLE_NAME = "AccInfo";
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
