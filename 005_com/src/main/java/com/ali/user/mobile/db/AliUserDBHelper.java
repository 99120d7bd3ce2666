/*
 * Opens the aliuser SQLite database through the application context from DataProviderFactory. On
 * first open it creates a loginHistory table keyed by account.
 */
package com.ali.user.mobile.db;

import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.ali.user.mobile.app.dataprovider.DataProviderFactory;

public class AliUserDBHelper extends SQLiteOpenHelper {
    private static final String DB_NAME = "aliuser";
    /**
     * SQLiteOpenHelper compares this with the version stored in the database to decide whether
     * onCreate or onUpgrade runs.
     */
    private static int version = 1;///版本号

    public AliUserDBHelper() {
        super(DataProviderFactory.getApplicationContext(), DB_NAME, null, version);
    }

    /**
     * 数据库第一次被创建时onCreate会被调用
     */
    @Override
    public void onCreate(SQLiteDatabase db) {
        // loginAccount is the primary key, so each account holds at most one history row.
        db.execSQL("create table loginHistory(loginAccount varchar(64) PRIMARY KEY,loginType varchar(64), loginTime long)");
    }

    /**
     * 数据库版本变化时onUpgrade会被调用
     */
    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {

    }
}
