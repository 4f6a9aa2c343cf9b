package com.zaltavel.component.antifraud.data;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.zaltavel.component.antifraud.schema.AccInfoTable;
import com.zaltavel.component.antifraud.schema.AntiInfoTable;
import com.zaltavel.component.antifraud.schema.GyroInfoTable;
import com.zaltavel.component.antifraud.schema.StepInfoTable;
import com.zaltavel.component.antifraud.schema.WifiInfoTable;

/**
 * 反欺诈SDK的 SQLite 数据库：传感器、步数、WiFi 与采集记录表
 */
public class AntiFraudDatabase extends SQLiteOpenHelper {
    public static final String DB_NAME = "antifraud.db";
    private static final int DB_VERSION = 1;
    private static volatile AntiFraudDatabase instance;

    private AntiFraudDatabase(Context context) {
        super(context, DB_NAME, null, DB_VERSION);
    }

    public static AntiFraudDatabase getInstance(Context context) {
        if (instance == null) {
            synchronized (AntiFraudDatabase.class) {
                if (instance == null) {
                    instance = new AntiFraudDatabase(context.getApplicationContext());
                }
            }
        }
        return instance;
    }

    /**
     * 打开失败时返回 null，调用方按失败处理
     */
    public SQLiteDatabase getDatabase() {
        try {
            return getWritableDatabase();
        } catch (Exception e) {
            return null;
        }
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL(AccInfoTable.CREATE_TABLE_SQL);
        db.execSQL(GyroInfoTable.CREATE_TABLE_SQL);
        db.execSQL(StepInfoTable.CREATE_TABLE_SQL);
        db.execSQL(WifiInfoTable.CREATE_TABLE_SQL);
        db.execSQL(AntiInfoTable.CREATE_TABLE_SQL);
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        onCreate(db);
    }
}
