package com.torsazo.android.search;

import unnamed.ClassRefAnchor;

/**
 * Onebox task name list.
 */
public class OneboxTask {

    /**
     * the task of the baidu baike.
     */
    public static final String BAIKE = "public.baike";

    /**
     * the task of the beauty.
     */
    public static final String BEAUTY = "public.beauty";

    /**
     * the task of the bus.
     */
    public static final String BUS = "public.bus";

    /**
     * the task of the cinema.
     */
    public static final String CINEMA = "public.cinema";

    /**
     * the task of the conversion.
     */
    public static final String CONVERSION = "public.conversion";

    /**
     * the task of the flight.
     */
    public static final String FLIGHT = "public.flight";

    /**
     * the task of the flight information.
     */
    public static final String FLIGHT_INFO = "public.flight_info";

    /**
     * the task of group coupon.
     */
    public static final String GROUPCOUPON = "public.groupcoupon";

    /**
     * the task of hotel.
     */
    public static final String HOTEL = "public.hotel";

    /**
     * the task of the joke.
     */
    public static final String JOKE = "public.joke";


    /**
     * the task of the navigation service.
     */
    public static final String NAVIGATION = "public.navigation";

    /**
     * the task of the news.
     */
    public static final String NEWS = "public.news";

    /**
     * the task of the poi.
     */
    public static final String POI = "public.poi";

    /**
     * the task of the restaurant.
     */
    public static final String RESTAURANT = "public.restaurant";

    /**
     * the task of the stock.
     */
    public static final String STOCK = "public.stock";

    /**
     * the task of the subway.
     */
    public static final String SUBWAY = "public.subway";

    /**
     * the task of the cab.
     */
    public static final String TAXI = "public.taxi";

    /**
     * the task of the train.
     */
    public static final String TRAIN = "public.train";

    /**
     * the task of the translate.
     */
    public static final String TRANSLATE = "public.translate";

    /**
     * the task of the weather.
     */
    public static final String WEATHER = "public.weather";

    /**
     * the task of Q & A.
     */
    public static final String WENDA = "public.wenda";

    /**
     * the task of the yellowpage.
     */
    public static final String YELLOWPAGE = "public.yellowpage";

    /**
     * These task names are only public static final constants, so an instance carries no state.
     */
    public OneboxTask() {
        // Unboxing Boolean.FALSE yields false, so this block never runs. It only keeps a reference
        // to ClassRefAnchor.
        if (Boolean.FALSE) {
            String.valueOf(ClassRefAnchor.class);
        }
    }
}
