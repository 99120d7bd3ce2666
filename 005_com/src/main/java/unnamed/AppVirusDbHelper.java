/*
 * Stores per-app scan records in one table, named "a", of the SQLite file "mssdk.dat", and reads
 * them back. The file is reached through a process-wide singleton. Public calls convert
 * AppVirusScanInfo objects to ContentValues and upsert them by the package name held in column
 * "b". Batch saves run a callback inside a single transaction. Every database access locks
 * AppVirusDbHelper.class, and Java monitors are reentrant, so the nested calls (transaction →
 * callback → upsert → query/insert/update) do not deadlock. DatabaseHelper forwards schema
 * creation and upgrade back to this class.
 */
package unnamed;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.ali.money.shield.mssdk.bean.AppVirusScanInfo;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public final class AppVirusDbHelper {
    /**
     * Owns the open database, and close() releases it.
     */
    private SQLiteOpenHelper dbHelper;
    private boolean ready;
    private static volatile AppVirusDbHelper instance = null;

    private AppVirusDbHelper(Context context) {
        this.dbHelper = new DatabaseHelper(this, context, "mssdk.dat", null, 1);
        this.ready = false;
    }

    /**
     * Returns the _id of the row whose column "b" equals pkg, or -1 when there is no row, no
     * cursor or any exception, and the caller treats -1 as "insert". The cursor is always closed
     * in finally.
     */
    private int queryIdByPkg(String tableName, String pkg) {
        Cursor cursor = null;

        try {
            cursor = queryRows(tableName, new String[]{"_id"}, "b=?", new String[]{pkg}, null, null, null);
            if ((cursor == null) || (!cursor.moveToFirst())) {
                return -1;
            }
            return cursor.getInt(cursor.getColumnIndex("_id"));
        } catch (Exception localException) {
            return -1;
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
    }

    /**
     * Returns the number of deleted rows, or 0 when no database could be opened.
     */
    private int deleteRows(String table, String whereClause, String[] whereArgs) {
        synchronized (AppVirusDbHelper.class) {
            SQLiteDatabase db = this.dbHelper.getWritableDatabase();
            int result = 0;
            if (db != null) {
                result = db.delete(table, whereClause, whereArgs);
            }
            return result;
        }

    }

    /**
     * Returns the new row id, or -1 when the database is unavailable or SQLite rejects the insert.
     */
    private long insertRow(String tableName, ContentValues fieldNamesAndvalues) {
        synchronized (AppVirusDbHelper.class) {
            long result = -1L;
            SQLiteDatabase db = this.dbHelper.getWritableDatabase();
            if (db != null) {
                result = db.insert(tableName, null, fieldNamesAndvalues);
            }
            return result;
        }

    }

    /**
     * Returns the count of updated rows, or -1 when no database is available, so callers must
     * check for a value greater than 0.
     */
    private long updateRows(String tableName, ContentValues values, String selection, String[] selectionArgs) {
        synchronized (AppVirusDbHelper.class) {
            long result = -1L;
            SQLiteDatabase db = this.dbHelper.getWritableDatabase();
            if (db != null) {
                result = db.update(tableName, values, selection, selectionArgs);
            }
            return result;
        }

    }

    /**
     * Returns null when no database is available, and the caller owns the returned cursor and must
     * close it. The writable handle is used even for reads.
     */
    private Cursor queryRows(String table, String[] columns, String selection, String[] selectionArgs, String groupBy, String having, String orderBy) {
        synchronized (AppVirusDbHelper.class) {
            Cursor cursor = null;
            SQLiteDatabase db = this.dbHelper.getWritableDatabase();
            if (db != null) {
                cursor = db.query(table, columns, selection, selectionArgs, groupBy, having, orderBy);
            }
            return cursor;
        }

    }

    /**
     * Double-checked locking on the volatile field creates one instance. Only the first caller's
     * context is used, and later contexts are ignored until close() clears the instance.
     */
    public static AppVirusDbHelper getInstance(Context context) {
        if (instance == null) {
            synchronized (AppVirusDbHelper.class) {
                if (instance == null) {
                    instance = new AppVirusDbHelper(context);
                }
            }
        }
        return instance;
    }

    private void onCreateTables(SQLiteDatabase db) {
        AppVirusInfoTable.createTable(db);
    }

    private void onUpgradeTables(SQLiteDatabase db, int oldVersion, int newVersion) {
        SdkLog.log("MS-SDK", "SQLiteDatabase onUpgrade old=" + oldVersion + ", new=" + newVersion);
        AppVirusInfoTable.upgradeTable(db, oldVersion, newVersion);
    }

    /**
     * Runs the callback with this helper inside one transaction while holding the class lock. If
     * the callback throws, setTransactionSuccessful is skipped, so endTransaction rolls back every
     * write the callback made, and the method returns false.
     */
    private boolean runInTransaction(com.ali.money.shield.mssdk.a.e callback) {
        synchronized (AppVirusDbHelper.class) {
            boolean successful = false;

            SQLiteDatabase db = this.dbHelper.getWritableDatabase();
            db.beginTransaction();
            try {
                callback.a(this);
                db.setTransactionSuccessful();
                successful = true;
            } catch (Exception e) {
                e.printStackTrace();
                successful = false;
            } finally {
                db.endTransaction();
            }
            return successful;
        }

    }

    /**
     * Inserts or updates by package name. For example, if the row for that package has _id 7, it
     * is updated and 7 is returned. If no row matches, the insert's row id is returned. The result
     * is -1 when the update touched no rows or the database is unavailable.
     */
    final long upsertRow(String tableName, ContentValues fieldNamesAndvalues) {
        synchronized (AppVirusDbHelper.class) {
            long result = -1L;
            SQLiteDatabase db = this.dbHelper.getWritableDatabase();
            if (db != null) {
                String pkg = fieldNamesAndvalues.getAsString("b");
                int _id = queryIdByPkg(tableName, pkg);
                if (-1 == _id) {
                    // 插入记录
                    result = insertRow(tableName, fieldNamesAndvalues);
                } else {
                    // 修改记录
                    int affectRow = (int) updateRows(tableName, fieldNamesAndvalues, "_id=?", new String[]{Integer.toString(_id)});
                    if (affectRow > 0) {
                        result = _id;
                    }
                }
            }
            return result;
        }

    }

    /**
     * Maps each scan field to a single-letter column, with booleans stored as 1 or 0. A null input
     * gives null, which insertAppInfo treats as nothing to store.
     */
    final ContentValues toContentValues(AppVirusScanInfo appInfo) {
        ContentValues fieldValuesMap = null;
        if (appInfo == null) {
            fieldValuesMap = null;
        } else {
            fieldValuesMap = new ContentValues();
            fieldValuesMap.put("a", appInfo.appName);
            fieldValuesMap.put("b", appInfo.pkgName);
            fieldValuesMap.put("c", appInfo.sourceDir);
            fieldValuesMap.put("d", Integer.valueOf(appInfo.verCode));
            fieldValuesMap.put("f", Long.valueOf(appInfo.firstInstallTime));
            fieldValuesMap.put("g", Long.valueOf(appInfo.latestUpdateTime));
            fieldValuesMap.put("h", appInfo.fileMD5String);
            fieldValuesMap.put("i", appInfo.sigMD5String);

            fieldValuesMap.put("k", Long.valueOf(appInfo.fileSize));
            fieldValuesMap.put("l", Integer.valueOf(appInfo.isVirus ? 1 : 0));
            fieldValuesMap.put("n", Integer.valueOf(appInfo.virusType));
            fieldValuesMap.put("o", Integer.valueOf(appInfo.virusLevel));
            fieldValuesMap.put("p", appInfo.virusName);
            fieldValuesMap.put("q", appInfo.genuinePkgName);
            fieldValuesMap.put("r", appInfo.virusDesc);
            fieldValuesMap.put("s", Long.valueOf(appInfo.checkTime));
            fieldValuesMap.put("m", Integer.valueOf(appInfo.isCtu ? 1 : 0));
            fieldValuesMap.put("j", appInfo.fileSHA1String);
            fieldValuesMap.put("e", appInfo.verName);
        }
        return fieldValuesMap;
    }

    /**
     * Returns the upserted row id, or -1 when appInfo is null or the write failed.
     */
    public long insertAppInfo(AppVirusScanInfo appInfo) {
        long result = -1L;
        ContentValues values = toContentValues(appInfo);
        if (values != null) {
            result = upsertRow("a", values);
            SdkLog.log("MS-SDK", "insert value " + result);
        }
        return result;
    }

    /**
     * Reads every row of table "a" back into scan objects, the inverse of toContentValues. If an
     * exception occurs midway, the rows already read are still returned, so the list may be
     * partial. An empty list means no rows or no database.
     */
    public List<AppVirusScanInfo> getAllInstalledApps() {
        long startTime = System.currentTimeMillis();
        List<AppVirusScanInfo> installedAppLists = new ArrayList<AppVirusScanInfo>();

        Cursor cursor = null;
        try {
            cursor = queryRows("a", null, null, null, null, null, null);
            if (cursor != null) {
                while (cursor.moveToNext()) {
                    AppVirusScanInfo appDetailInfo = new AppVirusScanInfo();
                    appDetailInfo.appName = cursor.getString(cursor.getColumnIndex("a"));
                    appDetailInfo.pkgName = cursor.getString(cursor.getColumnIndex("b"));
                    appDetailInfo.sourceDir = cursor.getString(cursor.getColumnIndex("c"));
                    appDetailInfo.verCode = cursor.getInt(cursor.getColumnIndex("d"));
                    appDetailInfo.verName = cursor.getString(cursor.getColumnIndex("e"));
                    appDetailInfo.firstInstallTime = cursor.getLong(cursor.getColumnIndex("f"));
                    appDetailInfo.latestUpdateTime = cursor.getLong(cursor.getColumnIndex("g"));
                    appDetailInfo.fileMD5String = cursor.getString(cursor.getColumnIndex("h"));
                    appDetailInfo.sigMD5String = cursor.getString(cursor.getColumnIndex("i"));
                    appDetailInfo.fileSize = cursor.getLong(cursor.getColumnIndex("k"));

                    // Any non-zero stored value reads back as true, matching the 1/0 encoding used
                    // on write.
                    appDetailInfo.isVirus = (cursor.getInt(cursor.getColumnIndex("l")) != 0);
                    appDetailInfo.virusType = cursor.getInt(cursor.getColumnIndex("n"));
                    appDetailInfo.virusLevel = cursor.getInt(cursor.getColumnIndex("o"));
                    appDetailInfo.virusName = cursor.getString(cursor.getColumnIndex("p"));
                    appDetailInfo.genuinePkgName = cursor.getString(cursor.getColumnIndex("q"));
                    appDetailInfo.virusDesc = cursor.getString(cursor.getColumnIndex("r"));
                    appDetailInfo.checkTime = cursor.getLong(cursor.getColumnIndex("s"));
                    appDetailInfo.isCtu = (cursor.getInt(cursor.getColumnIndex("m")) != 0);
                    appDetailInfo.fileSHA1String = cursor.getString(cursor.getColumnIndex("j"));

                    installedAppLists.add(appDetailInfo);
                }
            }
        } catch (Exception e) {
            SdkLog.log("MS-SDK", "queryAllInstalledApps exception " + e.getMessage());
            e.printStackTrace();
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }

        long endTime = System.currentTimeMillis();
        SdkLog.log("MS-SDK", "AppVirusDBHelper.getAllInstalledApps cost: " + (endTime - startTime) + "ms, count: " + installedAppLists.size());

        return installedAppLists;
    }

    /**
     * Null or empty input does nothing, and the transaction's success flag is discarded, so
     * callers cannot tell whether the batch was written.
     */
    public void saveAppInfos(List<AppVirusScanInfo> appInfos) {
        if ((appInfos != null) && (appInfos.size() != 0)) {
            runInTransaction(new DeleteVirusRecordsCallback(this, appInfos));
        }
    }

    /**
     * Returns false both for null or empty input and for a rolled-back transaction.
     */
    public boolean saveAppInfoMap(Map<String, AppVirusScanInfo> appInfoMaps) {
        boolean ret = false;
        if ((appInfoMaps != null) && (appInfoMaps.size() != 0)) {
            ret = runInTransaction(new VirusScanInsertCallback(this, appInfoMaps));
        }
        return ret;
    }

    /**
     * Closes the database and clears the singleton, so the next getInstance builds a fresh helper
     * and reopens the file.
     */
    public void close() {
        synchronized (AppVirusDbHelper.class) {
            if (instance != null) {
                if (this.dbHelper != null) {
                    this.dbHelper.close();
                }
                instance = null;
            }
        }
    }

    /**
     * Opens "mssdk.dat" at schema version 1 and hands creation and upgrades to the owning helper's
     * table routines.
     */
    private static class DatabaseHelper extends SQLiteOpenHelper {
        private AppVirusDbHelper scanHistoryDbHelper;

        DatabaseHelper(AppVirusDbHelper scanHistoryDbHelper, Context context, String dbName, SQLiteDatabase.CursorFactory sqlLiteFactory, int dbVersion) {
            super(context, dbName, sqlLiteFactory, dbVersion);
            this.scanHistoryDbHelper = scanHistoryDbHelper;
        }

        @Override
        public void onCreate(SQLiteDatabase db) {
            this.scanHistoryDbHelper.onCreateTables(db);
        }

        @Override
        public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
            this.scanHistoryDbHelper.onUpgradeTables(db, oldVersion, newVersion);
        }
    }

}
