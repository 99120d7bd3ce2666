/*
 * Public-field holder for one thumbnail row: its own id, its source image id and its file path.
 */
package unnamed;

public class ThumbnailInfo {
    public int id;
    public int imageId;
    public String dataPath;
}
