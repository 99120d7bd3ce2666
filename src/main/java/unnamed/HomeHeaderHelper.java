package unnamed;

/**
 * The older home's header: the path of its background picture. None is chosen until a page posts
 * one (HeaderBGChangeEvent), so the header keeps its own colour.
 */
public class HomeHeaderHelper {
    public static String headerBackgroudPath() {
        return null;
    }
}
