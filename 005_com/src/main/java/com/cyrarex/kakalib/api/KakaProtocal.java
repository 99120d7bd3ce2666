/*
 * Groups integer card-type codes as constants in a nested interface. The values 5 and 10 are
 * unused, and TEXT and TAO_SHOP both hold 12, so a received 12 matches both names.
 */
package com.cyrarex.kakalib.api;

public class KakaProtocal {
    public static interface CardType {
        public static final int PRODUCT_DETAIL = 1;
        public static final int COMMENT = 2;
        @Deprecated
        public static final int ONLINE_PRICE = 3;
        public static final int OFFLINE_PRICE = 4;
        public static final int PROPS = 6;
        public static final int TMALL = 7;
        public static final int TAOBAO = 8;
        public static final int ELSEB2C = 9;
        @Deprecated
        public static final int TEXT = 12;
        @Deprecated
        public static final int TAO_SHOP = 12;
        public static final int EXTEND = 41;
        public static final int TAO_GOODS = 11;
        /**
         * The only negative code in the set.
         */
        public static final int OTHER = -1;
    }
}
