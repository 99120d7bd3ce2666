package unnamed;

import android.content.ContentValues;

/**
 * A model that is stored as one database row: it gives the column values to write.
 */
public abstract class DbRecord {
    /** The row's id in its table. */
    protected int dbId;


    public abstract ContentValues getContentValues();
}
