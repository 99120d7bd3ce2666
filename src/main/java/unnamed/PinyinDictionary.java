package unnamed;

/** Holds the pinyin table that YWChannelManager loads from assets/pinyin.dat. */
public final class PinyinDictionary {

    private static volatile char[] mainPinyinTable;

    private PinyinDictionary() {
    }

    public static void setMain_pinyin_table(char[] table) {
        mainPinyinTable = table;
    }
}
