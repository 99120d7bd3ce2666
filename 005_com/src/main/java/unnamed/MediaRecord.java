/*
 * Plain holder for a media item's name, path, artist, duration, MIME type and thumbnail.
 */
package unnamed;

public class MediaRecord{
    public String name;
    public String path;
    public String artist;
    public int duration;
    public String mimeType;
    public  String thumbnail; //视频缩略
}
