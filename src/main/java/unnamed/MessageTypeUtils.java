package unnamed;

/**
 * Which store a P2P message goes to by its sub type: the plain types (text 0, image 1, audio 2,
 * image 4 and 6) are the WW ones; the richer types this app sends (geo 8, goods 9, 17, card 20,
 * profile card 52, share 55, order 56, template 65, 66) are the WX ones.
 */
public final class MessageTypeUtils {

    private MessageTypeUtils() {
    }

    public static boolean isBiz_WW_P2P(int subType) {
        return subType == 0 || subType == 1 || subType == 2 || subType == 4 || subType == 6;
    }

    public static boolean isBiz_WX_P2P(int subType) {
        switch (subType) {
            case 8: case 9: case 17: case 20: case 52: case 55: case 56: case 65: case 66:
                return true;
            default:
                return false;
        }
    }
}
