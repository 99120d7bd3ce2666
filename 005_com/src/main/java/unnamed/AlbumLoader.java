/*
 * Turns rows of the media store's external audio albums table into AlbumInfo objects, with
 * querying left to the ContentProviderHelper base. fillContentValue returns null, so no
 * ContentValues are built from an album.
 */
package unnamed;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.provider.MediaStore;

public class AlbumLoader extends ContentProviderHelper<AlbumInfo> {
    public AlbumLoader(Context computedContext) {
        super(computedContext, null);

        // The base constructor gets null for this value, so the albums table URI is set right
        // after it.
        this.contentUri = MediaStore.Audio.Albums.EXTERNAL_CONTENT_URI;

    }

    @Override
    public AlbumInfo fillObject(Cursor c) {
        int staticTemp;

        // Column indexes are looked up by name for every row, so the cursor's projection must
        // contain all six of these columns.
        staticTemp = c.getColumnIndex("_id");
        int iid = staticTemp;
        staticTemp = c.getColumnIndex("album");
        int ialbumName = staticTemp;
        staticTemp = c.getColumnIndex("album_art");
        int iAlbumArt = staticTemp;
        staticTemp = c.getColumnIndex("album_key");
        int albumKey = staticTemp;
        staticTemp = c.getColumnIndex("artist");
        int iartist = staticTemp;
        staticTemp = c.getColumnIndex("numsongs");
        int inumsongs = staticTemp;
        AlbumInfo album = new AlbumInfo();
        album.albumId = c.getInt(iid);
        album.albumName = c.getString(ialbumName);
        album.albumArt = c.getString(iAlbumArt);
        album.albumKey = c.getString(albumKey);
        album.artist = c.getString(iartist);
        album.songCount = c.getInt(inumsongs);

        return album;
    }

    @Override
    public ContentValues fillContentValue(AlbumInfo obj) {
        return null;
    }


}
