/*
 * Public-field holder for one media item's descriptive fields, file path and duration.
 */
package unnamed;

public class MediaInfo {
    public String title;
    public String album;
    public String displayName;
    public int duration;
    public String path;
    public String mimeType;

}
