/*
 * Runs database reads and writes against one of two back ends: the system ContentResolver when
 * WXProvider.isUseSystemProvider() is true, otherwise one in-process WXProvider that
 * ensureProvider builds on first use. doContentResolverQueryWrapper and rawQueryForCursor run on
 * the caller's thread and return a Cursor. Every insert, replace, update and delete method only
 * logs and then posts a Runnable to the Handler from getHandler, so the write happens later and
 * its outcome never reaches the caller. Each target Uri is the base uri with path appended. Caught
 * failures are logged through LogUploader2.w, or rethrown as RuntimeException when isDebug() is
 * true.
 */
package unnamed;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.os.Handler;

import com.alibaba.mobileim.channel.IMChannel;
import com.alibaba.mobileim.gingko.model.provider.WXProvider;
import com.alibaba.mobileim.lib.model.datamodel.IAtMsgDBModel;
import com.alibaba.mobileim.lib.model.datamodel.IDBModel;

import java.util.List;

/**
 * 用于操作数据库的增删查改
 *
 * <p>注意：下面的写操作会提交到Handler中异步处理</p>
 *
 * 根据 WXProvider.isUseSystemProvider() 决定使用系统的 ContentResolver 还是进程内的 WXProvider。
 */
public class DataBaseUtils {

    /**
     * Returns IMChannel.a_4. When it is true, every exception caught in this class is rethrown
     * wrapped in a RuntimeException instead of being logged.
     */
    private static boolean isDebug() {
        return IMChannel.a_4;
    }

    /**
     * Private so the class is never instantiated; all members are static.
     */
    private DataBaseUtils() {
    }

    /**
     * Each call asks DataBaseHandler for its instance. Runnables posted to one Handler run one at
     * a time in the order they were posted, so writes queued on the same handler reach the
     * database in that order.
     */
    private static Handler getHandler() {
        return DataBaseHandler.getInstance();
    }


    /**
     * 操作数据库查询时候调用此方法
     *
     * @param context
     * @param uri
     * @param path
     * @param projection
     * @param selection
     * @param selectionArgs
     * @param sortOrder
     * @return query cursor
     */
    public static Cursor doContentResolverQueryWrapper(Context context, Uri uri, String path,
                                                       String[] projection, String selection,
                                                       String[] selectionArgs, String sortOrder) {
        // Stays null when context is null, and also when an exception is caught outside debug
        // mode, so callers must check the result for null.
        Cursor cursor = null;
        // uri.toString() runs before any check, so uri must not be null.
        LogUploader2.v("DataBaseUtils", "doContentResolverQueryWrapper uri="
                + uri.toString());
        if (context == null) {
            return cursor;
        }
        try {
            // path is appended to the base uri as an already encoded path segment.
            uri = Uri.withAppendedPath(uri, path);

            // This read runs at once, while the write methods only queue their work. A query made
            // right after a write call can therefore run before that write reaches the database.
            if (WXProvider.isUseSystemProvider()) {
                cursor = context.getContentResolver().query(uri, projection, selection, selectionArgs, sortOrder);
                return cursor;
            } else {
                ensureProvider();
                cursor = provider.query(uri, projection, selection, selectionArgs, sortOrder);
                return cursor;
            }
        } catch (Exception e) {
            if (isDebug()) {
                throw new RuntimeException(e);
            }
            LogUploader2.w("DataBaseUtils", e);
        }
        return cursor;
    }

    /**
     * 插入并替换数据
     */
    public static void replaceValue(final Context context, final Uri uri, final String path,
                                    final ContentValues values) {
        LogUploader2.v("DataBaseUtils", "replaceValue uri=" + uri.toString());
        // The runnable reads values only when it runs. Changes the caller makes to values after
        // this call, but before the handler runs, are written too.
        getHandler().post(new Runnable() {
            @Override
            public void run() {
                try {
                    // The flag is put into the caller's own ContentValues object, so that object
                    // keeps the "_sqlReplace" key afterwards. This key is what separates this
                    // method from insertValue(Context, Uri, String, ContentValues).
                    values.put("_sqlReplace", true);
                    if (WXProvider.isUseSystemProvider()) {
                        context.getContentResolver().insert(Uri.withAppendedPath(uri, path), values);
                    } else {
                        ensureProvider();
                        provider.insert(Uri.withAppendedPath(uri, path), values);
                    }
                } catch (Exception e) {
                    // In debug mode the RuntimeException leaves run() on the handler's thread, not
                    // the caller's. Otherwise the error is only logged and the write is dropped.
                    if (isDebug()) {
                        throw new RuntimeException(e);
                    }
                    LogUploader2.w("DataBaseUtils", e);
                }
            }
        });
    }

    /**
     * 插入并替换数据
     */
    public static void replaceValue(final Context context, final Uri uri, final String path, final IDBModel dbModel) {
        LogUploader2.v("DataBaseUtils", "replaceValue uri=" + uri.toString() + " dbmodel");
        getHandler().post(new Runnable() {
            @Override
            public void run() {
                try {
                    // getContentValues() is called on the handler thread when the runnable runs,
                    // so the row reflects the model's state at that moment rather than at the
                    // call.
                    ContentValues contentValues = dbModel.getContentValues();
                    contentValues.put("_sqlReplace", true);
                    if (WXProvider.isUseSystemProvider()) {
                        context.getContentResolver().insert(Uri.withAppendedPath(uri, path), contentValues);
                    } else {
                        ensureProvider();
                        provider.insert(Uri.withAppendedPath(uri, path), contentValues);
                    }
                } catch (Exception e) {
                    if (isDebug()) {
                        throw new RuntimeException(e);
                    }
                    LogUploader2.w("DataBaseUtils", e);
                }
            }
        });
    }

    /**
     * 插入并替换数据
     */
    public static void replaceValue(final Context context, final Uri uri, final String path, final ContentValues[] values) {
        LogUploader2.v("DataBaseUtils", "replaceValue uri=" + uri.toString() + " ContentValues[]");
        getHandler().post(new Runnable() {
            @Override
            public void run() {
                try {
                    // Every element is flagged before the single bulkInsert. A null element throws
                    // inside the try, so nothing from the array is inserted.
                    for (ContentValues value : values) {
                        value.put("_sqlReplace", true);
                    }
                    if (WXProvider.isUseSystemProvider()) {
                        context.getContentResolver().bulkInsert(Uri.withAppendedPath(uri, path), values);
                    } else {
                        ensureProvider();
                        provider.bulkInsert(Uri.withAppendedPath(uri, path), values);
                    }
                } catch (Exception e) {
                    if (isDebug()) {
                        throw new RuntimeException(e);
                    }
                    LogUploader2.w("DataBaseUtils", e);
                }
            }
        });
    }

    /**
     * 插入或替换数据
     */
    public static void replaceValue(final Context context, final Uri uri, final String path,
                                    final List<IDBModel> dbmodels) {
        LogUploader2.v("DataBaseUtils", "replaceValue uri=" + uri.toString()
                + " List<IDBModel>");
        getHandler().post(new Runnable() {
            @Override
            public void run() {
                try {
                    // One slot per model, in list order. Each model's values get "_sqlReplace"
                    // before the whole array goes to bulkInsert in one call. An empty list sends a
                    // zero-length array.
                    ContentValues values[] = new ContentValues[dbmodels.size()];
                    ContentValues contentValues;
                    for (int i = 0, size = dbmodels.size(); i < size; i++) {
                        IDBModel oldChattingMessage = dbmodels.get(i);
                        contentValues = oldChattingMessage.getContentValues();
                        contentValues.put("_sqlReplace", true);
                        values[i] = contentValues;
                    }
                    if (WXProvider.isUseSystemProvider()) {
                        context.getContentResolver().bulkInsert(Uri.withAppendedPath(uri, path), values);
                    } else {
                        ensureProvider();
                        provider.bulkInsert(Uri.withAppendedPath(uri, path), values);
                    }
                } catch (Exception e) {
                    if (isDebug()) {
                        throw new RuntimeException(e);
                    }
                    LogUploader2.w("DataBaseUtils", e);
                }
            }
        });
    }


    /**
     * 插入数据
     *
     * @param uri
     * @param path
     * @param values
     */
    public static void insertValue(final Context context, final Uri uri, final String path, final ContentValues[] values) {
        LogUploader2.v("DataBaseUtils", "insertValue uri=" + uri.toString()
                + " ContentValues[]");
        getHandler().post(new Runnable() {
            @Override
            public void run() {
                try {
                    int res = 0;
                    if (WXProvider.isUseSystemProvider()) {
                        // res is the row count that bulkInsert reports, and it is used only in the
                        // log line.
                        res = context.getContentResolver().bulkInsert(Uri.withAppendedPath(uri, path), values);
                    } else {
                        ensureProvider();
                        res = provider.bulkInsert(Uri.withAppendedPath(uri, path), values);
                    }
                    LogUploader2.v("DataBaseUtils", "插入数据成功了吗?++++++" + res);
                } catch (Exception e) {
                    if (isDebug()) {
                        throw new RuntimeException(e);
                    }
                    LogUploader2.w("DataBaseUtils", e);
                }
            }
        });
    }

    /**
     * 插入数据
     *
     * @param uri
     * @param path
     * @param values
     */
    public static void insertValue(final Context context, final Uri uri, final String path, final ContentValues values) {
        LogUploader2.v("DataBaseUtils", "insertValue uri=" + uri.toString()
                + " ContentValues");
        getHandler().post(new Runnable() {
            @Override
            public void run() {
                try {
                    if (WXProvider.isUseSystemProvider()) {
                        // Plain insert: the values go as given, without the "_sqlReplace" key that
                        // the replaceValue variants add.
                        context.getContentResolver().insert(Uri.withAppendedPath(uri, path), values);
                    } else {
                        ensureProvider();
                        provider.insert(Uri.withAppendedPath(uri, path), values);
                    }
                } catch (Exception e) {
                    if (isDebug()) {
                        throw new RuntimeException(e);
                    }
                    LogUploader2.w("DataBaseUtils", e);
                }
            }
        });
    }

    /**
     * 更新数据库某一项的值
     */

    public static void updateValue(final Context context, final Uri uri, final String path, final String where,
                                   final String[] whereArgs, final ContentValues values) {
        LogUploader2.v("DataBaseUtils", "updateValue uri=" + uri.toString()
                + " ContentValues");
        getHandler().post(new Runnable() {
            @Override
            public void run() {
                try {
                    if (WXProvider.isUseSystemProvider()) {
                        // The number of rows changed is discarded, and the caller has already
                        // returned before the update runs.
                        context.getContentResolver().update(Uri.withAppendedPath(uri, path), values, where, whereArgs);
                    } else {
                        ensureProvider();
                        provider.update(Uri.withAppendedPath(uri, path), values, where, whereArgs);
                    }
                } catch (Exception e) {
                    if (isDebug()) {
                        throw new RuntimeException(e);
                    }
                    LogUploader2.w("DataBaseUtils", e);
                }
            }
        });
    }

    /**
     * Pairs values[i] with whereArgsList.get(i), using the same where clause for every pair.
     */
    public static void updateValue(final Context context, final Uri uri, final String path, final String where,
                                   final List<String[]> whereArgsList, final ContentValues[] values) {
        LogUploader2.v("DataBaseUtils", "updateValue uri=" + uri.toString()
                + " ContentValues[]");
        getHandler().post(new Runnable() {
            @Override
            public void run() {
                try {
                    if (WXProvider.isUseSystemProvider()) {
                        LogUploader2.i("DataBaseUtils", "使用系统的provider");
                        // With the system resolver this issues one update per element.
                        // whereArgsList needs at least values.length entries. An exception partway
                        // through leaves the earlier updates applied and skips the rest.
                        for (int i = 0; i < values.length; i++) {
                            context.getContentResolver().update(Uri.withAppendedPath(uri, path), values[i], where, whereArgsList.get(i));
                        }
                    } else {
                        ensureProvider();
                        // The in-process provider takes the values array and the argument list
                        // together in a single call to its own update overload.
                        provider.update(Uri.withAppendedPath(uri, path), values, where, whereArgsList);
                    }
                } catch (Exception e) {
                    if (isDebug()) {
                        throw new RuntimeException(e);
                    }
                    LogUploader2.w("DataBaseUtils", e);
                }
            }
        });
    }

    /**
     * 插入数据
     *
     * @param uri
     * @param path
     */
    public static void insertValue(final Context context, final Uri uri, final String path, final IDBModel dbModel) {
        LogUploader2.v("DataBaseUtils", "insertValue uri=" + uri.toString()
                + " IDBModel");
        getHandler().post(new Runnable() {
            @Override
            public void run() {
                try {
                    if (WXProvider.isUseSystemProvider()) {
                        // getContentValues() is evaluated when the runnable runs. No "_sqlReplace"
                        // key is added, unlike replaceValue with an IDBModel.
                        context.getContentResolver().insert(Uri.withAppendedPath(uri, path), dbModel.getContentValues());
                    } else {
                        ensureProvider();
                        provider.insert(Uri.withAppendedPath(uri, path), dbModel.getContentValues());
                    }
                } catch (Exception e) {
                    if (isDebug()) {
                        throw new RuntimeException(e);
                    }
                    LogUploader2.w("DataBaseUtils", e);
                }
            }
        });
    }

    /**
     * 插入数组数据
     */
    public static void insertAtMsgValue(final Context context, final Uri uri,
                                        final String path,
                                        final List<IDBModel> dbmodels) {
        LogUploader2.v("DataBaseUtils", "insertAtMsgValue uri=" + uri.toString()
                + " List<IDBModel>");
        getHandler().post(new Runnable() {
            @Override
            public void run() {
                try {
                    ContentValues values[] = new ContentValues[dbmodels.size()];
                    for (int i = 0, size = dbmodels.size(); i < size; i++) {
                        // Every model must implement IAtMsgDBModel, or the cast throws. The error
                        // is then caught and no row from the list is inserted. Values come from
                        // getAtMsgContentValues rather than getContentValues, and they get no
                        // "_sqlReplace" key.
                        IAtMsgDBModel oldChattingMessage = (IAtMsgDBModel) dbmodels.get(i);
                        values[i] = oldChattingMessage.getAtMsgContentValues();
                    }
                    if (WXProvider.isUseSystemProvider()) {
                        context.getContentResolver().bulkInsert(Uri.withAppendedPath(uri, path), values);
                    } else {
                        ensureProvider();
                        provider.bulkInsert(Uri.withAppendedPath(uri, path), values);
                    }
                } catch (Exception e) {
                    if (isDebug()) {
                        throw new RuntimeException(e);
                    }
                    LogUploader2.w("DataBaseUtils", e);
                }
            }
        });
    }

    /**
     * 插入数组数据
     *
     * @param uri
     * @param path
     * @param dbmodels
     */
    public static void insertValue(final Context context, final Uri uri, final String path, final List<IDBModel> dbmodels) {
        LogUploader2.v("DataBaseUtils", "insertValue uri=" + uri.toString()
                + " List<IDBModel>");
        getHandler().post(new Runnable() {
            @Override
            public void run() {
                try {
                    // Builds the same array as the list form of replaceValue but without
                    // "_sqlReplace", so the back end receives plain inserts.
                    ContentValues values[] = new ContentValues[dbmodels.size()];
                    for (int i = 0, size = dbmodels.size(); i < size; i++) {
                        IDBModel oldChattingMessage = dbmodels.get(i);
                        values[i] = oldChattingMessage.getContentValues();
                    }
                    if (WXProvider.isUseSystemProvider()) {
                        context.getContentResolver().bulkInsert(Uri.withAppendedPath(uri, path), values);
                    } else {
                        ensureProvider();
                        provider.bulkInsert(Uri.withAppendedPath(uri, path), values);
                    }
                } catch (Exception e) {
                    if (isDebug()) {
                        throw new RuntimeException(e);
                    }
                    LogUploader2.w("DataBaseUtils", e);
                }
            }
        });
    }

    /**
     * 更新数据
     *
     * @param uri
     * @param path
     * @param where
     * @param whereArgs
     * @param dbModel
     */
    public static void updateValue(final Context context, final Uri uri, final String path, final String where,
                                   final String[] whereArgs, final IDBModel dbModel) {
        LogUploader2.v("DataBaseUtils", "updateValue uri=" + uri.toString()
                + " IDBModel");
        getHandler().post(new Runnable() {
            @Override
            public void run() {
                try {
                    if (WXProvider.isUseSystemProvider()) {
                        // The model's values are built on the handler thread just before the
                        // update, and the count of changed rows is discarded.
                        context.getContentResolver().update(Uri.withAppendedPath(uri, path), dbModel.getContentValues(), where, whereArgs);
                    } else {
                        ensureProvider();
                        provider.update(Uri.withAppendedPath(uri, path), dbModel.getContentValues(), where, whereArgs);
                    }
                } catch (Exception e) {
                    if (isDebug()) {
                        throw new RuntimeException(e);
                    }
                    LogUploader2.w("DataBaseUtils", e);
                }
            }
        });
    }

    /**
     * 删除数据
     *
     * @param uri
     * @param path
     * @param where
     * @param args
     */
    public static void deleteValue(final Context context, final Uri uri, final String path, final String where, final String[] args) {
        LogUploader2.v("DataBaseUtils", "deleteValue uri=" + uri.toString());
        getHandler().post(new Runnable() {
            @Override
            public void run() {
                try {
                    if (WXProvider.isUseSystemProvider()) {
                        // The count of deleted rows is discarded. where and args go to the back
                        // end as given.
                        context.getContentResolver().delete(Uri.withAppendedPath(uri, path), where, args);
                    } else {
                        ensureProvider();
                        provider.delete(Uri.withAppendedPath(uri, path), where, args);
                    }
                } catch (Exception e) {
                    if (isDebug()) {
                        throw new RuntimeException(e);
                    }
                    LogUploader2.w("DataBaseUtils", e);
                }
            }
        });
    }


    /**
     * The in-process provider, created once by ensureProvider and never reset. It stays null as
     * long as every ensureProvider call finds the system provider in use.
     */
    private static volatile WXProvider provider;

    private static void ensureProvider() {
        // Does nothing in system-provider mode, so provider is created only when the in-process
        // back end is chosen.
        if (WXProvider.isUseSystemProvider()) {
            return;
        }

        // This is double-checked locking. The field is volatile and is assigned only after
        // initProvider() has finished, so other threads never see a half-built provider.
        if (provider == null) {
            synchronized (DataBaseUtils.class) {
                if (provider == null) {
                    WXProvider p = new WXProvider();
                    // initProvider runs under the class lock, so concurrent first callers wait
                    // here and only one WXProvider is built.
                    p.initProvider();
                    provider = p;
                }
            }
        }
    }

    /**
     * Always uses the in-process provider on the caller's thread. It has no ContentResolver branch
     * and no exception handling, so errors reach the caller directly.
     */
    public static Cursor rawQueryForCursor(String sql, String where, String[] args) {
        LogUploader2.v("DataBaseUtils", "rawQueryForCursor sql=" + sql);
        // The in-process provider is created here if no earlier call has done so.
        ensureProvider();
        return provider.rawQueryForCursor(sql, where, args);
    }

    /**
     * 更新数据库某一项的值
     */

    public static void updateVlaue(final Context context, final Uri uri, final String path, final ContentValues value,
                                   final String where, final String[] args2) {
        // Posts an update like updateValue(..., ContentValues), but takes the values before where
        // and logs the row count that the update returns.
        LogUploader2.v("DataBaseUtils", "updateVlaue uri=" + uri);
        getHandler().post(new Runnable() {
            @Override
            public void run() {
                try {
                    int res = 0;
                    if (WXProvider.isUseSystemProvider()) {
                        // res is the row count the back end reports, used only in the log line
                        // below.
                        res = context.getContentResolver().update(Uri.withAppendedPath(uri, path), value, where, args2);
                    } else {
                        ensureProvider();
                        res = provider.update(Uri.withAppendedPath(uri, path), value, where, args2);
                    }

                    LogUploader2.v("DataBaseUtils", "更新数据成功了吗?++++++" + res);
                } catch (Exception e) {
                    if (isDebug()) {
                        throw new RuntimeException(e);
                    }
                    LogUploader2.w("DataBaseUtils", e);
                }
            }
        });
    }

}
