package unnamed;

import java.util.Locale;

/**
 * The Accept-Language header of the speakers' HTTP requests: the phone's language first.
 */
public class LocaleHelper {
    /** "zh-CN,zh;q=0.8,en;q=0.6" style: the current locale, its language, then English. */
    public static String makeAcceptLanguage() {
        Locale locale = Locale.getDefault();
        String tag = locale.getLanguage() + (locale.getCountry().isEmpty() ? "" : "-" + locale.getCountry());
        return tag + "," + locale.getLanguage() + ";q=0.8,en;q=0.6";
    }
}
