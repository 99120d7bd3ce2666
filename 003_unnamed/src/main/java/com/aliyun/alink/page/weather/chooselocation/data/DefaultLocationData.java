/*
 * Groups one location with its air-quality and weather readings as three nested holders of public
 * fields; every reading, including numeric ones such as aqi, pm25 and temperature, is kept as a
 * String.
 */
package com.aliyun.alink.page.weather.chooselocation.data;

public class DefaultLocationData {
    public LocationData location;
    public AirQualityData airQuality;
    public WeatherData weather;

    public static class AirQualityData {
        public String quality;
        public String aqi;
        public String time_point;
        public String pm25;
    }

    /**
     * 湿度，humidity
     温度，temperature
     所在区县，district
     时间点，time_point
     天气， weather
     */
    public static class WeatherData {
        public String humidity;
        public String temperature;
        public String district;
        public String time_point;
        public String weather;
    }
}
