/*
 * Plain holder for an image's path together with its width and height.
 */
package unnamed;

public class ImageInfo {
    public String path;
    public int width;
    public int height;
}
