/*
 * Creates and versions the SQLite file health.db that holds the step table. The short constructor
 * fixes the name and schema version 2. onCreate builds the table with an autoincrement id and
 * text-declared data columns, and onUpgrade drops and recreates it, so any version increase
 * discards stored steps. Exceptions are caught and logged only in debug mode.
 */
package unnamed;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.text.TextUtils;
import android.util.Log;

public class StepDatabaseHelper extends SQLiteOpenHelper {

    public StepDatabaseHelper(Context context,  String name, SQLiteDatabase.CursorFactory factory,  int version) {
        super(context, name, factory, version);
    }


    public StepDatabaseHelper(Context context,  String name, int version) {
        this(context, name, null, version);
    }

    public StepDatabaseHelper(Context context) {
        this(context, "health.db", null, 2);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {

        if(db == null){
            return;
        }
        try {
            // steps and the times are declared text; StepDatabase reads them back with getFloat
            // and getLong, which convert the stored values.
            String create_db = "create table step(" +
                    "id integer primary key autoincrement," +
                    "auid text," +
                    "steps text," +
                    "start_time text," +
                    "end_time text)";
            db.execSQL(create_db);
        } catch (Exception e){
            if(StepConfig.debugMode){
                if(e != null && !TextUtils.isEmpty(e.getMessage())){
                    Log.i("DBHelper",e.getMessage());
                }
            }
        }
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        if(db == null){
            return;
        }
        try {
            // Dropping first means existing rows are not carried over to the new table.
            db.execSQL("DROP TABLE IF EXISTS step");
            onCreate(db);
        } catch (Exception e){
            if(StepConfig.debugMode){
                if(e != null && !TextUtils.isEmpty(e.getMessage())){
                    Log.i("DBHelper",e.getMessage());
                }
            }
        }
    }
}
