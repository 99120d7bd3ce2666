/*
 * Converts traditional Chinese characters to simplified ones, one character at a time, using a
 * table read once from the app asset "ts.tab". The singleton is built on first use. It reads the
 * asset's first line, checks that it holds an even number of characters, and stores each
 * consecutive pair as a source/target entry. t2s then looks up each input char and keeps any char
 * that has no entry. A damaged table throws when IMChannel.a_4 is set; otherwise the table is left
 * empty, so conversion returns its input unchanged.
 */
package unnamed;

import com.alibaba.mobileim.channel.IMChannel;
import com.alibaba.wxlib.exception.WXRuntimeException;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ChineseConverter {

    /**
     * Keyed by the first character of each table pair and valued by the second; it is filled only
     * in the constructor.
     */
    private Map<Character, Character> conversionMap;
    private Map<Character, Character> reverseMap;

    /**
     * The nested holder class is initialised on the first call, and Java class initialisation runs
     * once, so the constructor and its asset read run only one time.
     */
    public static ChineseConverter getInstance() {
        return InstanceHolder.INSTANCE;
    }

    /**
     * Convert traditional chinese to simplified chinese.
     *
     * @param origin
     * @return simplified chinese representation
     */
    public String t2s(String origin) {
        try {
            // The output is exactly as long as the input because each char maps to one char. A
            // null origin throws inside the try, and the caught path hands back origin, which is
            // null.
            char[] ret = new char[origin.length()];
            for (int i = 0; i < origin.length(); i++) {
                ret[i] = convertChar(origin.charAt(i));
            }
            return new String(ret);
        } catch (Exception e) {
            return origin;
        }
    }

    /**
     * Simplified to traditional conversion is not supported.
     *
     * @param origin
     * @return never returns, always throws
     */
    public String s2t(String origin) {
        throw new WXRuntimeException("not support s2t convert");
    }

    /**
     * Characters absent from the map come back unchanged; for example, an ASCII 'a' stays 'a'.
     */
    private Character convertChar(char ch) {
        return conversionMap.get(ch) == null ? ch : conversionMap.get(ch);
    }

    private List<Character> getValidatedTable() {
        List<Character> list = readTableFile();
        // An odd count would leave the last pair without a target. An empty list from a failed
        // read has size 0, so it passes this check and gives an empty map.
        if (list.size() % 2 != 0) {
            if(IMChannel.a_4) {
                throw new RuntimeException("The conversion table may be damaged or not exists");
            } else {
                list = new ArrayList<>();
            }
        }
        return list;
    }

    private ChineseConverter() {
        List<Character> list = getValidatedTable();

        conversionMap = new HashMap<>();
        reverseMap = new HashMap<>();
        // Steps by two: index i is the source char and i+1 its replacement, so a 6-char table
        // yields 3 entries, and a repeated source char keeps its last pair.
        for (int i = 0; i < list.size(); i += 2) {
            conversionMap.put(list.get(i), list.get(i + 1));
        }
    }

    private List<Character> readTableFile() {
        List<Character> list = new ArrayList<>();
        try {
            // Only the first line is read. A missing asset, or a null line from an empty file,
            // throws and is swallowed, which leaves the list empty.
            InputStream inputStream = IMChannel.getApplication().getAssets().open("ts.tab");
            BufferedReader reader = new BufferedReader(new InputStreamReader(inputStream));
            String str = reader.readLine();

            for (int i = 0; i < str.length(); i++) {
                list.add(str.charAt(i));
            }
            reader.close();
        } catch (Exception e) {
        }
        return list;
    }

    static class InstanceHolder {
        private static final ChineseConverter INSTANCE = new ChineseConverter();
    }
}
