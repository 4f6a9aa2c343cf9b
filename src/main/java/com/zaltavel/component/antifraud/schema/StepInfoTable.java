/*
 * Holds the StepInfo table and column names and its creation SQL: an auto-increment id, a non-null
 * REAL step, and non-null INTEGER time and elTime.
 */
package com.zaltavel.component.antifraud.schema;

public class StepInfoTable {
    public static final String TABLE_NAME = "StepInfo";
    public static final String COLUMN_ID = "id";
    public static final String COLUMN_STEP = "step";
    public static final String COLUMN_TIME = "time";
    public static final String COLUMN_EL_TIME = "elTime";
    /**
     * AUTOINCREMENT keeps new ids above every id used before, even after StepDao.clear deletes all
     * rows.
     */
    public static final String CREATE_TABLE_SQL = "CREATE TABLE IF NOT EXISTS " + TABLE_NAME + " (" + COLUMN_ID
            + " INTEGER PRIMARY KEY AUTOINCREMENT," + COLUMN_STEP
            + " REAL NOT NULL," + COLUMN_TIME
            + " INTEGER NOT NULL," + COLUMN_EL_TIME
            + " INTEGER NOT NULL)";
}
