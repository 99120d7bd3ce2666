// Stand-in for the IM SDK: only the members this project calls.
package com.alibaba.mobileim.lib.model.datamodel;

import android.content.ContentValues;

/** A model stored as one row. */
public interface IDBModel {
    ContentValues getContentValues();
}
