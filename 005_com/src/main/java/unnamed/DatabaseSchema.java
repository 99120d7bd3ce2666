/*
 * Creates the single table a only if it does not already exist, with column b unique and required.
 * upgrade makes no change, so a table created earlier keeps its columns whatever the version
 * numbers.
 */
package unnamed;

import android.database.sqlite.SQLiteDatabase;

public class DatabaseSchema {

  public static void createTable(SQLiteDatabase database) {
    final String SQL_CREATE_TABLE = "CREATE TABLE IF NOT EXISTS a(_id INTEGER PRIMARY KEY,a TEXT NOT NULL,b TEXT UNIQUE NOT NULL,c TEXT NOT NULL,d INTEGER,e TEXT,f INTEGER,g INTEGER,h TEXT,i TEXT,j TEXT,k INTEGER,l INTEGER,m INTEGER,n INTEGER,o INTEGER,p TEXT,q TEXT,r TEXT,s INTEGER)";
    database.execSQL(SQL_CREATE_TABLE);
  }

  public static void upgrade(SQLiteDatabase database, int oldVersion, int newVersion) {
    // no schema migrations
  }
}
