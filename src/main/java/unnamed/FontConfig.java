package unnamed;

/** The app-wide font setting: the view attribute that names a font asset ("fontPath"). */
public class FontConfig {
    private static FontConfig defaultConfig;
    private final int fontAttrId;

    private FontConfig(Builder builder) {
        fontAttrId = builder.fontAttrId;
    }

    public static synchronized void initDefault(FontConfig config) {
        defaultConfig = config;
    }

    public static class Builder {
        private int fontAttrId;

        public Builder setFontAttrId(int attrId) {
            fontAttrId = attrId;
            return this;
        }

        public FontConfig build() {
            return new FontConfig(this);
        }
    }
}
