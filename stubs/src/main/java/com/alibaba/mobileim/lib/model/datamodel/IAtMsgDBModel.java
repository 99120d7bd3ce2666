// Stand-in for the IM SDK: only the members this project calls.
package com.alibaba.mobileim.lib.model.datamodel;

import android.content.ContentValues;

/** A message that is also stored in the at-message table. */
public interface IAtMsgDBModel extends IDBModel {
    ContentValues getAtMsgContentValues();
}
