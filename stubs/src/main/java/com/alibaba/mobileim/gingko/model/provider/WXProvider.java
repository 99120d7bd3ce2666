// Stand-in for the IM SDK: only the members this project calls.
package com.alibaba.mobileim.gingko.model.provider;

import android.app.Application;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.net.Uri;
import com.alibaba.wxlib.util.SysUtil;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * The IM store: one SQLite database whose tables are named by the first path segment of the uri
 * (the second segment is the account, kept in column _account). Tables and columns are made as
 * values arrive. A value "_sqlReplace" asks for insert-or-replace.
 */
public class WXProvider extends ContentProvider {
    public static final String DEFAULT_AUTHORITY = "com.alibaba.mobileim.provider";
    private static volatile String authority = DEFAULT_AUTHORITY;
    private SQLiteOpenHelper helper;
    private final Set<String> known = new HashSet<String>();

    /** Whether the store is reached through the system's content resolver; here it runs in-process. */
    public static boolean isUseSystemProvider() {
        return false;
    }

    public static void initAuthorityUri(Application application) {
        authority = DEFAULT_AUTHORITY;
    }

    public static String getAuthority() {
        return authority;
    }

    public static Uri tableUri(String table) {
        return Uri.parse("content://" + DEFAULT_AUTHORITY + "/" + table);
    }

    /** Opens the database when the provider is used in-process. */
    public void initProvider() {
        open(SysUtil.sApp);
    }

    @Override
    public boolean onCreate() {
        open(getContext());
        return true;
    }

    private synchronized void open(Context context) {
        if (helper == null && context != null) {
            helper = new SQLiteOpenHelper(context, "wxprovider.db", null, 1) {
                @Override
                public void onCreate(SQLiteDatabase db) {
                }

                @Override
                public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
                }
            };
        }
    }

    private SQLiteDatabase db() {
        if (helper == null) open(getContext() != null ? getContext() : SysUtil.sApp);
        return helper.getWritableDatabase();
    }

    private static String table(Uri uri) {
        return uri.getPathSegments().get(0).replaceAll("[^A-Za-z0-9_]", "_");
    }

    private static String account(Uri uri) {
        List<String> seg = uri.getPathSegments();
        return seg.size() > 1 ? seg.get(1) : "";
    }

    private synchronized void ensure(SQLiteDatabase db, String table, ContentValues values) {
        if (known.add(table)) {
            db.execSQL("CREATE TABLE IF NOT EXISTS " + table + " (_id INTEGER PRIMARY KEY AUTOINCREMENT, _account TEXT)");
        }
        if (values == null) return;
        Set<String> cols = new HashSet<String>();
        try (Cursor c = db.rawQuery("PRAGMA table_info(" + table + ")", null)) {
            while (c.moveToNext()) cols.add(c.getString(1));
        }
        for (String key : values.keySet()) {
            if (!cols.contains(key) && !"_sqlReplace".equals(key)) {
                db.execSQL("ALTER TABLE " + table + " ADD COLUMN \"" + key + "\"");
            }
        }
    }

    private static String where(String selection) {
        return "_account=?" + (selection == null || selection.isEmpty() ? "" : " AND (" + selection + ")");
    }

    private static String[] args(Uri uri, String[] selectionArgs) {
        int n = selectionArgs == null ? 0 : selectionArgs.length;
        String[] a = new String[n + 1];
        a[0] = account(uri);
        if (n > 0) System.arraycopy(selectionArgs, 0, a, 1, n);
        return a;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        SQLiteDatabase db = db();
        ensure(db, table(uri), null);
        return db.query(table(uri), projection, where(selection), args(uri, selectionArgs), null, null, sortOrder);
    }

    public Cursor rawQueryForCursor(String sql, String where, String[] args) {
        String q = where == null || where.isEmpty() ? sql : sql + " WHERE " + where;
        return db().rawQuery(q, args);
    }

    @Override
    public String getType(Uri uri) {
        return "vnd.android.cursor.dir/" + table(uri);
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        SQLiteDatabase db = db();
        ContentValues v = new ContentValues(values);
        boolean replace = v.containsKey("_sqlReplace") && Boolean.TRUE.equals(v.getAsBoolean("_sqlReplace"));
        v.remove("_sqlReplace");
        v.put("_account", account(uri));
        ensure(db, table(uri), v);
        long id = db.insertWithOnConflict(table(uri), null, v,
                replace ? SQLiteDatabase.CONFLICT_REPLACE : SQLiteDatabase.CONFLICT_NONE);
        return Uri.withAppendedPath(uri, String.valueOf(id));
    }

    /** Inserts in one transaction, under the store's lock: taken before the database, as on every other path. */
    @Override
    public synchronized int bulkInsert(Uri uri, ContentValues[] values) {
        SQLiteDatabase db = db();
        int n = 0;
        db.beginTransaction();
        try {
            for (ContentValues v : values) {
                if (v != null) {
                    insert(uri, v);
                    n++;
                }
            }
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }
        return n;
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        SQLiteDatabase db = db();
        ensure(db, table(uri), null);
        return db.delete(table(uri), where(selection), args(uri, selectionArgs));
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        SQLiteDatabase db = db();
        ContentValues v = new ContentValues(values);
        v.remove("_sqlReplace");
        ensure(db, table(uri), v);
        return db.update(table(uri), v, where(selection), args(uri, selectionArgs));
    }

    /** Updates row by row: values[i] with whereArgs[i]. */
    public int update(Uri uri, ContentValues[] values, String selection, List<String[]> whereArgs) {
        int n = 0;
        for (int i = 0; i < values.length; i++) {
            n += update(uri, values[i], selection, whereArgs == null || i >= whereArgs.size() ? null : whereArgs.get(i));
        }
        return n;
    }
}
