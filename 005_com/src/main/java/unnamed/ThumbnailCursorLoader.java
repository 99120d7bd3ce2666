/*
 * Maps rows of MediaStore's external image thumbnails table into ThumbnailInfo objects for
 * BaseContentLoader. The constructor sets the inherited contentUri, and fillObject reads one
 * cursor row. fillContentValue returns null, so no ContentValues are produced for writes.
 */
package unnamed;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.provider.MediaStore;

public class ThumbnailCursorLoader extends BaseContentLoader<ThumbnailInfo>{
    public ThumbnailCursorLoader(Context context) {
        super(context, null);
        this.contentUri = MediaStore.Images.Thumbnails.EXTERNAL_CONTENT_URI;
    }

    @Override
    public ThumbnailInfo fillObject(Cursor cursor) {
        ThumbnailInfo thumbnailInfo = new ThumbnailInfo();
        // Indexes are resolved by column name on every row. A column missing from the projection
        // gives -1, so the query must include all three columns.
        int id = cursor.getColumnIndex(MediaStore.Images.Thumbnails._ID);
        int imageId = cursor.getColumnIndex(MediaStore.Images.Thumbnails.IMAGE_ID);
        int dataPath = cursor.getColumnIndex(MediaStore.Images.Thumbnails.DATA);
        thumbnailInfo.id = cursor.getInt(id);
        thumbnailInfo.imageId = cursor.getInt(imageId);
        thumbnailInfo.dataPath = cursor.getString(dataPath);
        return thumbnailInfo;
    }

    @Override
    public ContentValues fillContentValue(ThumbnailInfo thumbnailInfo) {
        return null;
    }
}
