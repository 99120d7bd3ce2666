/*
 * Creates the SQLite table a, with an integer primary key _id plus text and integer columns named
 * a through s.
 */
package unnamed;

import android.database.sqlite.SQLiteDatabase;

public class ScanHistoryTable {


    public  static void  createTable(SQLiteDatabase db){

        // IF NOT EXISTS lets the call run again on an existing database, but it also leaves the
        // columns of an older table unchanged. Column b is UNIQUE NOT NULL, so a second row with
        // the same b violates the constraint, and a, b and c must all be non-null.
        db.execSQL("CREATE TABLE IF NOT EXISTS "
                + "a" + "("

                + "_id INTEGER PRIMARY KEY,"

                + "a TEXT NOT NULL,"
                + "b TEXT UNIQUE NOT NULL,"
                + "c TEXT NOT NULL,"

                + "d INTEGER,"
                + "e TEXT,"

                + "f INTEGER,"
                + "g INTEGER,"

                + "h TEXT,"
                + "i TEXT,"
                + "j TEXT,"

                + "k INTEGER,"
                + "l INTEGER,"

                + "m INTEGER,"

                + "n INTEGER,"
                + "o INTEGER,"

                + "p TEXT,"
                + "q TEXT,"
                + "r TEXT,"

                + "s INTEGER"

                + ")");

    }

    public  static void upgradeTable(SQLiteDatabase db, int oldVersion, int newVersion){

    }
}
