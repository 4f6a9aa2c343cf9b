/*
 * Holds the AntiInfo table and column names and its creation SQL: an auto-increment id, a required
 * INTEGER scene and time, and uid and data as TEXT columns that may be NULL.
 */
package com.zaltavel.component.antifraud.schema;

public class AntiInfoTable {
    public static final String TABLE_NAME = "AntiInfo";
    public static final String COLUMN_ID = "id";
    public static final String COLUMN_SCENE = "scene";
    public static final String COLUMN_UID = "uid";
    public static final String COLUMN_DATA = "data";
    public static final String COLUMN_TIME = "time";

    public static final String CREATE_TABLE_SQL = "CREATE TABLE IF NOT EXISTS "
            + TABLE_NAME + " ("
            + COLUMN_ID + " INTEGER PRIMARY KEY AUTOINCREMENT,"
            + COLUMN_SCENE + " INTEGER NOT NULL,"
            + COLUMN_UID + " TEXT,"
            + COLUMN_DATA + " TEXT,"
            + COLUMN_TIME + " INTEGER NOT NULL"
            + ")";
}
