/*
 * Maps rows of MediaStore's external audio albums table into AlbumInfo objects for the
 * BaseContentLoader base class. The constructor points the inherited contentUri at that table, and
 * fillObject turns the cursor's current row into one AlbumInfo. fillContentValue returns null, so
 * this class produces no ContentValues for writes.
 */
package unnamed;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.provider.MediaStore;

public class AlbumCursorLoader extends BaseContentLoader<AlbumInfo> {
    public AlbumCursorLoader(Context context) {
        super(context, null);
        this.contentUri = MediaStore.Audio.Albums.EXTERNAL_CONTENT_URI;
    }

    @Override
    public AlbumInfo fillObject(Cursor cursor) {
        // Column indexes are looked up by name on every call. getColumnIndex gives -1 for a column
        // missing from the cursor's projection, so the reads below need all six columns in the
        // query.
        int id = cursor.getColumnIndex(MediaStore.Audio.Albums._ID);
        int albumName = cursor.getColumnIndex(MediaStore.Audio.Albums.ALBUM);
        int albumArt = cursor.getColumnIndex(MediaStore.Audio.Albums.ALBUM_ART);
        int albumKey = cursor.getColumnIndex(MediaStore.Audio.Albums.ALBUM_KEY);
        int artist = cursor.getColumnIndex(MediaStore.Audio.Albums.ARTIST);
        int numsongs = cursor.getColumnIndex(MediaStore.Audio.Albums.NUMBER_OF_SONGS);
        AlbumInfo info = new AlbumInfo();
        info.albumId = cursor.getInt(id);
        info.albumName = cursor.getString(albumName);
        info.albumArt = cursor.getString(albumArt);
        info.albumKey = cursor.getString(albumKey);
        info.artist = cursor.getString(artist);
        info.songCount = cursor.getInt(numsongs);
        return info;
    }

    @Override
    public ContentValues fillContentValue(AlbumInfo albumInfo) {
        return null;
    }
}
