/*
 * Plain public-field holder for one album row, filled by AlbumCursorLoader.fillObject.
 */
package unnamed;

public class AlbumInfo {
    public int albumId;
    public String albumName;
    public String albumArt;
    public String albumKey;
    public String artist;
    public int songCount;

}
