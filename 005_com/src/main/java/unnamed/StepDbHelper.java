/*
 * Manages the SQLite database that holds step rows. The context-only constructor opens health.db
 * at version 2. Android's SQLiteOpenHelper calls onCreate when the database is first made and
 * onUpgrade when the stored version is older, and both paths build the single step table from the
 * column constants. SQL errors in either are swallowed and logged only in debug mode.
 */
package unnamed;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.text.TextUtils;
import android.util.Log;

import com.pnf.dex2jar0;

public class StepDbHelper extends SQLiteOpenHelper {

    public static final String DB_NAME = "health.db";

    public static final String STEP_TABLENAME = "step";

    public static final String ID = "id";
    public static final String AUID = "auid";
    public static final String STEPS = "steps";
    public static final String START_TIME = "start_time";
    public static final String END_TIME = "end_time";

    /**
     * Raising this makes onUpgrade run on existing installs, which drops the step table and all
     * its rows.
     */
    public static final int DB_VERSION = 2;

    public StepDbHelper(Context context, String name, SQLiteDatabase.CursorFactory factory, int version) {
        super(context, name, factory, version);
    }

    public StepDbHelper(Context context, String name, int version) {
        this(context, name, null, version);
    }

    public StepDbHelper(Context context) {
        this(context, DB_NAME, null, DB_VERSION);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        dex2jar0.b(dex2jar0.a() ? 1 : 0);
        if (db == null) {
            return;
        }
        try {
            // Builds: create table step(id integer primary key autoincrement,auid text,steps
            // text,start_time text,end_time text). Steps and times are declared as text, not
            // numbers.
            StringBuffer buffer = new StringBuffer();
            buffer.append("create table ");
            buffer.append(STEP_TABLENAME);
            buffer.append("(");
            buffer.append(ID).append(" ").append("integer primary key autoincrement").append(",");
            buffer.append(AUID).append(" ").append("text").append(",");
            buffer.append(STEPS).append(" ").append("text").append(",");
            buffer.append(START_TIME).append(" ").append("text").append(",");
            buffer.append(END_TIME).append(" ").append("text");
            buffer.append(")");
            db.execSQL(buffer.toString());
        } catch (Exception e) {
            // Logs only in debug mode and only with a non-empty message; otherwise the failure is
            // silent and the table may not exist.
            if (SdkConfig.debugMode && e != null && !TextUtils.isEmpty(e.getMessage())) {
                Log.i("DBHelper", e.getMessage());
            }
        }
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        dex2jar0.b(dex2jar0.a() ? 1 : 0);
        if (db == null) {
            return;
        }

        try {
            // Upgrade keeps no data: the table is dropped and recreated empty, whatever the old
            // and new versions are.
            String sql = "DROP TABLE IF EXISTS " + STEP_TABLENAME;
            db.execSQL(sql);
            onCreate(db);
        } catch (Exception e) {
            if (SdkConfig.debugMode && e != null && !TextUtils.isEmpty(e.getMessage())) {
                Log.i("DBHelper", e.getMessage());
            }
        }
    }

}
