/*
 * Hands SQLite creation and upgrade callbacks to the owning DatabaseManager, which holds the
 * schema logic.
 */
package unnamed;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

class DbOpenHelper extends SQLiteOpenHelper {

    final DatabaseManager owner;

    DbOpenHelper(DatabaseManager owner, Context aContext, String aDbName, SQLiteDatabase.CursorFactory aFactory, int aDbVersion) {
        super(aContext, aDbName, aFactory, aDbVersion);

        this.owner = owner;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {

        this.owner.createSchema(db);
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {

        this.owner.upgradeSchema(db, oldVersion, newVersion);
    }

    /**
     * The empty override replaces the base class default, which throws on downgrade, so opening
     * with an older version number keeps the newer schema as it is.
     */
    @Override
    public void onDowngrade(SQLiteDatabase db, int oldVersion, int newVersion) {

        ///　目前不做降级处理
    }
}
