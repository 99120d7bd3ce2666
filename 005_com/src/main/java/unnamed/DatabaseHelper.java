/*
 * Adapts SQLiteOpenHelper for an outer AppVirusDbHelper. Creation and upgrade callbacks are handed
 * to that helper together with the open database and the version numbers, and downgrades are
 * accepted without action.
 */
package unnamed;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

class DatabaseHelper extends SQLiteOpenHelper
{

    final AppVirusDbHelper helper;

    @Override
    public void onCreate(SQLiteDatabase sqlitedatabase)
    {
        AppVirusDbHelper.access$5500(helper, sqlitedatabase);
    }

    /**
     * This empty override replaces SQLiteOpenHelper's default, which throws on a downgrade, so
     * opening with a lower version goes ahead with no schema change.
     */
    @Override
    public void onDowngrade(SQLiteDatabase sqlitedatabase, int i, int j)
    {
    }

    @Override
    public void onUpgrade(SQLiteDatabase sqlitedatabase, int i, int j)
    {
        AppVirusDbHelper.access$5600(helper, sqlitedatabase, i, j);
    }

    DatabaseHelper(AppVirusDbHelper helper, Context context, String s, android.database.sqlite.SQLiteDatabase.CursorFactory cursorfactory, int i)
    {
        super(context, s, cursorfactory, i);
        this.helper = helper;
    }
}
