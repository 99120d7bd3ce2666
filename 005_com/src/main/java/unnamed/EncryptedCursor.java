/*
 * Wraps a Cursor obtained for a Uri so that text read from the columns ColumnEncryptor lists for
 * that Uri comes out decrypted. getString decrypts, and copyStringToBuffer builds on getString.
 * Every other method, including getBlob and getType, forwards to the wrapped cursor unchanged, so
 * movement, column lookup, observers and closing all act on that cursor. The wrapper holds no
 * state beyond the cursor and the Uri, both fixed at construction.
 */
package unnamed;

import android.annotation.TargetApi;
import android.content.ContentResolver;
import android.database.CharArrayBuffer;
import android.database.ContentObserver;
import android.database.Cursor;
import android.database.DataSetObserver;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;

import com.alibaba.wxlib.exception.WXRuntimeException;

public class EncryptedCursor implements Cursor {

    /**
     * The wrapped cursor. Moving or closing this wrapper moves or closes it.
     */
    private Cursor cursor;
    /**
     * Its string form is matched against ColumnEncryptor's keys to pick which columns are
     * decrypted.
     */
    private Uri uri;

    /**
     * Both arguments are required. A null for either throws WXRuntimeException before any field is
     * set.
     */
    public EncryptedCursor(Cursor c, Uri u) {
        if (c == null) {
            throw new WXRuntimeException("cursor is null");
        }

        if (u == null) {
            throw new WXRuntimeException("uri is null");
        }

        cursor = c;
        uri = u;
    }

    @Override
    public int getCount() {
        return cursor.getCount();
    }

    @Override
    public int getPosition() {
        return cursor.getPosition();
    }

    @Override
    public boolean move(int offset) {
        return cursor.move(offset);
    }

    @Override
    public boolean moveToPosition(int position) {
        return cursor.moveToPosition(position);
    }

    @Override
    public boolean moveToFirst() {
        return cursor.moveToFirst();
    }

    @Override
    public boolean moveToLast() {
        return cursor.moveToLast();
    }

    @Override
    public boolean moveToNext() {
        return cursor.moveToNext();
    }

    @Override
    public boolean moveToPrevious() {
        return cursor.moveToPrevious();
    }

    @Override
    public boolean isFirst() {
        return cursor.isFirst();
    }

    @Override
    public boolean isLast() {
        return cursor.isLast();
    }

    @Override
    public boolean isBeforeFirst() {
        return cursor.isBeforeFirst();
    }

    @Override
    public boolean isAfterLast() {
        return cursor.isAfterLast();
    }

    @Override
    public int getColumnIndex(String columnName) {
        return cursor.getColumnIndex(columnName);
    }

    @Override
    public int getColumnIndexOrThrow(String columnName) {
        return cursor.getColumnIndexOrThrow(columnName);
    }

    @Override
    public String getColumnName(int columnIndex) {
        return cursor.getColumnName(columnIndex);
    }

    @Override
    public String[] getColumnNames() {
        return cursor.getColumnNames();
    }

    @Override
    public int getColumnCount() {
        return cursor.getColumnCount();
    }

    @Override
    public byte[] getBlob(int columnIndex) {
        // Blob values are returned exactly as stored, even for listed columns.
        return cursor.getBlob(columnIndex);
    }

    /**
     * The column name is looked up and the Uri is matched against ColumnEncryptor's keys on every
     * call, so the decision is made per read and never cached.
     */
    @Override
    public String getString(int columnIndex) {
        String val = null;
        if (ColumnEncryptor.shouldEncrypted(uri, getColumnName(columnIndex))) {
            // For a listed column, a null or empty stored value comes back as "" rather than null,
            // because dynamicDecodeString returns "" for both. A decryption failure returns the
            // stored text as read.
            val = ColumnEncryptor.dynamicDecodeString(cursor.getString(columnIndex));
            // Reads the raw value again only when the decrypt component itself returned null.
            if (val == null) {
                val = cursor.getString(columnIndex);
            }
        } else {
            val = cursor.getString(columnIndex);
        }

        return val;
    }

    @Override
    public void copyStringToBuffer(int columnIndex, CharArrayBuffer buffer) {
        // This copies the value returned by getString(), so encrypted columns come out decrypted.
        String result = getString(columnIndex);
        if (result != null) {
            char[] data = buffer.data;
            // The caller's array is reused when it is big enough. Otherwise it is replaced by a
            // new array exactly as long as the string.
            if (data == null || data.length < result.length()) {
                buffer.data = result.toCharArray();
            } else {
                result.getChars(0, result.length(), data, 0);
            }
            buffer.sizeCopied = result.length();
        } else {
            // A null value reports zero characters copied and leaves buffer.data untouched.
            buffer.sizeCopied = 0;
        }
    }

    @Override
    public short getShort(int columnIndex) {
        return cursor.getShort(columnIndex);
    }

    @Override
    public int getInt(int columnIndex) {
        return cursor.getInt(columnIndex);
    }

    @Override
    public long getLong(int columnIndex) {
        return cursor.getLong(columnIndex);
    }

    @Override
    public float getFloat(int columnIndex) {
        return cursor.getFloat(columnIndex);
    }

    @Override
    public double getDouble(int columnIndex) {
        return cursor.getDouble(columnIndex);
    }

    @Override
    @TargetApi(11)
    public int getType(int columnIndex) {
        // Reports the wrapped cursor's own type, so a listed column reads as whatever type was
        // stored, not as the decrypted text.
        return cursor.getType(columnIndex);
    }

    @Override
    public boolean isNull(int columnIndex) {
        return cursor.isNull(columnIndex);
    }

    @SuppressWarnings("deprecation")
    @Override
    public void deactivate() {
        cursor.deactivate();
    }

    @SuppressWarnings("deprecation")
    @Override
    public boolean requery() {
        return cursor.requery();
    }

    @Override
    public void close() {
        cursor.close();
    }

    @Override
    public boolean isClosed() {
        return cursor.isClosed();
    }

    @Override
    public void registerContentObserver(ContentObserver observer) {
        cursor.registerContentObserver(observer);
    }

    @Override
    public void unregisterContentObserver(ContentObserver observer) {
        cursor.unregisterContentObserver(observer);
    }

    @Override
    public void registerDataSetObserver(DataSetObserver observer) {
        cursor.registerDataSetObserver(observer);
    }

    @Override
    public void unregisterDataSetObserver(DataSetObserver observer) {
        cursor.unregisterDataSetObserver(observer);
    }

    @Override
    public void setNotificationUri(ContentResolver cr, Uri uri) {
        cursor.setNotificationUri(cr, uri);
    }

    @TargetApi(19)
    @Override
    public Uri getNotificationUri() {
        return cursor.getNotificationUri();
    }

    @Override
    public boolean getWantsAllOnMoveCalls() {
        return cursor.getWantsAllOnMoveCalls();
    }

    @TargetApi(23)
    @Override
    public void setExtras(Bundle extras) {
        // Cursor.setExtras exists only from API 23 on, so on older versions the extras are dropped
        // without error.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            cursor.setExtras(extras);
        }
    }

    @Override
    public Bundle getExtras() {
        return cursor.getExtras();
    }

    @Override
    public Bundle respond(Bundle extras) {
        return cursor.respond(extras);
    }
}
