package unnamed;

import android.content.ContentValues;

/**
 * A model that is stored as one database row: it gives the column values to write.
 */
public abstract class DbRecord {

    public abstract ContentValues getContentValues();
}
