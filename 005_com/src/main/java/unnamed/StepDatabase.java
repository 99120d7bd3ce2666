/*
 * Stores step records in a SQLite table named step and reads them back as StepRecord objects. The
 * constructor opens the writable database once through StepDatabaseHelper, and every method shares
 * that handle. Writes and queries catch their own exceptions, log only in debug mode and return a
 * neutral value (0, an empty list or -1) instead of throwing. Two static helpers only build delete
 * statements as strings; excDeleteSQL is what runs such a string.
 */
package unnamed;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.text.TextUtils;
import android.util.Log;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class StepDatabase {

    private SQLiteDatabase database;
    
    public StepDatabase(Context context) {
        StepDatabaseHelper dbHelper = new StepDatabaseHelper(context);
        database = dbHelper.getWritableDatabase();
    }
     
    /**
     * Returns the new row id, -1 when SQLite's insert reports a failure, and 0 when the record or
     * database is missing or the insert throws.
     */
    public long saveStep(StepRecord record) {
        if (record == null || database == null) {
            return 0;
        }

        ContentValues cv = new ContentValues();

        // The id column is left out so the autoincrement key assigns it.
        cv.put("steps", record.steps);
        cv.put("start_time", record.startTime);
        cv.put("end_time", record.endTime);
        cv.put("auid", record.auid);
        long row = 0;
        try {
            row = database.insert("step", null, cv);
        } catch (Exception e) {
            if (StepConfig.debugMode) {
                if (e != null && !TextUtils.isEmpty(e.getMessage())) {
                    Log.i("PedometerDB", e.getMessage());
                }
            }
        }
        return row;
    }


    public void updateStep(StepRecord record, String id) {
        if (record == null || database == null) {
            return;
        }
        // A null or empty id leaves the table untouched without any sign to the caller.
        if (id == null || id.length() <= 0) {
            return;
        }

        ContentValues cv = new ContentValues();

        cv.put("steps", record.steps);
        cv.put("start_time", record.startTime);
        cv.put("end_time", record.endTime);
        cv.put("auid", record.auid);

        try {
            database.update("step", cv, "id=?",new String[] {id});
        } catch (Exception e) {
            if (StepConfig.debugMode) {
                if (e != null && !TextUtils.isEmpty(e.getMessage())) {
                    Log.i("PedometerDB", e.getMessage());
                }
            }
        }
    }


    public int deleteStep(String id) {
        int rows = 0;
        if (id != null && database != null) {
            try {
                // The transaction is committed only when at least one row matched. It is always
                // ended once begun, even if the delete throws.
                database.beginTransaction();
                try {
                    rows = database.delete("step", "id=?", new String[]{id});
                    if (rows > 0) {
                        database.setTransactionSuccessful();
                    }
                } finally {
                    database.endTransaction();
                }
            } catch (Exception e) {
                if (StepConfig.debugMode) {
                    if (e != null && !TextUtils.isEmpty(e.getMessage())) {
                        Log.i("PedometerDB", e.getMessage());
                    }
                }
                // A thrown exception always reports zero deleted rows.
                rows = 0;
            }
        }
        return rows;
    }


    public List<StepRecord> loadListSteps(String auid) {
        List<StepRecord> listRecord = new ArrayList<>();

        if (database == null)
        {
            return listRecord;
        }
        Cursor cur = null;
        try {
            // Only this user's rows, earliest start time first.
            String sql = "select * from step where auid=? order by start_time";

            // String.valueOf turns a null auid into the text "null", so a null argument matches
            // rows stored with that text instead of raising an exception.
            cur = database.rawQuery(sql, new String[]{String.valueOf(auid)});
            if (cur == null) {
                return listRecord;
            }

            if (cur.moveToFirst()) {
                do {
                    StepRecord row = new StepRecord();
                    // Column indexes are looked up by name for each row, so the mapping does not
                    // depend on the column order of select *.
                    row.id = cur.getInt(cur.getColumnIndex("id"));
                    row.steps = cur.getFloat(cur.getColumnIndex("steps"));
                    row.startTime = cur.getLong(cur.getColumnIndex("start_time"));
                    row.endTime = cur.getLong(cur.getColumnIndex("end_time"));
                    row.auid = cur.getString(cur.getColumnIndex("auid"));
                    listRecord.add(row);

                } while (cur.moveToNext());
            }
        } catch (Exception e) {
            if (StepConfig.debugMode) {
                if (e != null && !TextUtils.isEmpty(e.getMessage())) {
                    Log.i("PedometerDB", e.getMessage());
                }
            }
        } finally {
            if (cur != null) {
                cur.close();
                cur = null;
            }
        }
        return listRecord;
    }
     
    public List<StepRecord> loadListSteps(String auid, int size){
        List<StepRecord> listRecord = new ArrayList<>();

        if (database == null) {
            return listRecord;
        }

        Cursor cur = null;
        try {
            // size is spliced into the SQL text; rows come in id order, which is insertion order
            // under the autoincrement key. In SQLite a negative limit means no limit.
            String sql = "select * from step where auid=? order by id limit " + size;

            cur = database.rawQuery(sql, new String[]{String.valueOf(auid)});
            if (cur == null) {
                return listRecord;
            }

            if (cur.moveToFirst()) {
                do {
                    StepRecord row = new StepRecord();
                    row.id = cur.getInt(cur.getColumnIndex("id"));
                    row.steps = cur.getFloat(cur.getColumnIndex("steps"));
                    row.startTime = cur.getLong(cur.getColumnIndex("start_time"));
                    row.endTime = cur.getLong(cur.getColumnIndex("end_time"));
                    row.auid = cur.getString(cur.getColumnIndex("auid"));
                    listRecord.add(row);

                } while (cur.moveToNext());
            }
        } catch (Exception e) {
            if (StepConfig.debugMode) {
                if (e != null && !TextUtils.isEmpty(e.getMessage())) {
                    Log.i("PedometerDB", e.getMessage());
                }
            }
        } finally {
            if (cur != null) {
                cur.close();
                cur = null;
            }
        }
        return listRecord;
    }


    /**
     * Builds a statement removing the count rows with the lowest ids across all users, meaning the
     * oldest inserts, for excDeleteSQL to run.
     */
    public static String generateDeleteMoreSteps(int count){
        return "delete from step where id in( select id from  step  order by id limit " + count + " )";
    }
     
    public void excDeleteSQL(String deleteSQL) {
        try {
            // Only SQLException is caught and logged here.
            database.execSQL(deleteSQL);
        } catch (SQLException e) {
            if (StepConfig.debugMode) {
                if (e != null && !TextUtils.isEmpty(e.getMessage())) {
                    Log.i("PedometerDB", e.getMessage());
                }
            }
        }

    }
    
    public List<StepRecord> loadListSteps(){

        List<StepRecord> listRecord = new ArrayList<>();
        if (database == null)
        {
            return listRecord;
        }

        Cursor cur = null;
        try {

            // Every user's rows, ordered by start time.
            String sql = "select * from step order by start_time";

            cur = database.rawQuery(sql, null);

            if (cur.moveToFirst()) {
                do {
                    StepRecord row = new StepRecord();
                    row.id = cur.getInt(cur.getColumnIndex("id"));
                    row.steps = cur.getFloat(cur.getColumnIndex("steps"));
                    row.startTime = cur.getLong(cur.getColumnIndex("start_time"));
                    row.endTime = cur.getLong(cur.getColumnIndex("end_time"));
                    row.auid = cur.getString(cur.getColumnIndex("auid"));
                    listRecord.add(row);

                } while (cur.moveToNext());
            }
        } catch (Exception e) {
            if (StepConfig.debugMode) {
                if (e != null && !TextUtils.isEmpty(e.getMessage())) {
                    Log.i("PedometerDB", e.getMessage());
                }
            }
        } finally {
            if (cur != null) {
                cur.close();
                cur = null;
            }
        }
        return listRecord;
    }
    
    public long getDBSize(Context context) {

        long size = -1;
        try {
            if (database != null) {
                // The size comes from the file behind the open handle; it stays -1 with no open
                // database or no file.
                File file = new File(database.getPath());
                size = file.exists() ? file.length() : -1;
            }

        } catch(Exception e ) {

        }

        if (size == -1 && context != null) {
            // Fallback when the open handle gave no size: the default app database location for
            // health.db; -1 remains if that file is absent too.
            File file = new File("/data/data/" + context.getPackageName() + "/databases/health.db");
            if (file.exists()) {
                size = file.length();
            }
        }
        return size;
    }

    /**
     * Both id bounds are inclusive, and a null or empty auid yields an empty string instead of a
     * statement.
     */
    public static String generateDeleteSQL(long start, long end, String auid){
        String sql = "";
        if(TextUtils.isEmpty(auid)){
            return sql;
        }
        // The auid is added as an escaped, quoted SQL string literal.
        sql = "delete from step where id >= " + start + " and id <=" + end + " and auid = " + DatabaseUtils.sqlEscapeString(auid);
        return sql;
    }

}
