/*
 * Plain holder of screen properties, each stored as text except the fullScreen flag.
 */
package unnamed;

public class ScreenParams {
    public String orientation;
    public String dpi;
    public String density;
    public String ratio;
    public String height;
    public String width;
    public boolean fullScreen;
}
