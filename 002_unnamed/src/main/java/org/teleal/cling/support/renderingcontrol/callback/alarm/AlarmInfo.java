/*
 * Holds one alarm's settings and turns them into an AlarmInfo XML element, keeping the alarm time
 * as a UTC wall-clock string in yyyy-MM-dd HH:mm:ss form. The constructor stamps the current UTC
 * time and setters replace single fields. convert2AlarmXml, which toString also uses, reads the
 * fields directly. Static helpers shift the device clock to UTC when writing and convert UTC text
 * back to the default zone for display.
 */
package org.teleal.cling.support.renderingcontrol.callback.alarm;

import java.io.Serializable;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.TimeZone;

public class AlarmInfo implements Serializable {
    public static final String DEFAULT_VOLUME = "50";
    public static final String mDateFmt = "yyyy-MM-dd HH:mm:ss";

    /**
     * Each constant carries the exact text written into the Enable element. The same holds for
     * AlarmMethod and AlarmTrigger, whose text matches the constant name.
     */
    public enum AlarmEnable {
        Enable("1"),
        Disable("0");

        private String state;
        public String getState() {
            return state;
        }

        AlarmEnable(String state) {
            this.state = state;
        }
    }

    public enum AlarmMethod {
        RunScript("RunScript"),
        PlayUrl("PlayUrl"),
        PlayQueue("PlayQueue"),
        Stop("Stop");

        private String state;
        public String getState() {
            return state;
        }

        AlarmMethod(String state) {
            this.state = state;
        }
    }

    public enum AlarmTrigger {
        Once("Once"),
        EveryDay("EveryDay"),
        EveryWeek("EveryWeek"),
        EveryMonth("EveryMonth");

        private String state;
        public String getState() {
            return state;
        }

        AlarmTrigger(String state) {
            this.state = state;
        }
    }

    private String Name        = "";
    private String Time        = "";
    /**
     * Seven colon-separated zero fields by default; setDaysSpecial stores any string, and the XML
     * gets it unchanged.
     */
    private String DaysSpecial = "0:0:0:0:0:0:0";
    private String Context     = "";
    private String Volume      = DEFAULT_VOLUME;
    private AlarmEnable enable     = AlarmEnable.Enable;
    private AlarmMethod method     = AlarmMethod.Stop;
    private AlarmTrigger trigger   = AlarmTrigger.Once;

    public String getName() {
        return Name;
    }

    public void setName(String name) {
        Name = name;
    }

    public String getUTCTime() {
        return Time;
    }

    /**
     * Converts the stored UTC text to the default time zone; if it does not parse, the stored text
     * comes back unchanged.
     */
    public String getLocalTime() {
        return utc2Local(Time);
    }

    public void setUTCTime(String time) {
        Time = time;
    }

    private void setTime(int year, int month, int day, int hour, int minute, int second) {
        Time = formatTime(year, month, day, hour, minute, second);
    }

    public String getDaysSpecial() {
        return DaysSpecial;
    }

    public void setDaysSpecial(String daysSpecial) {
        DaysSpecial = daysSpecial;
    }

    public String getContext() {
        return Context;
    }

    public void setContext(String context) {
        Context = context;
    }

    public String getVolume() {
        return Volume;
    }

    public void setVolume(String volume) {
        Volume = volume;
    }

    /**
     * Stores the number as its decimal text, so 35 becomes "35", with no range check.
     */
    public void setVolume(int volume) {
        Volume = String.valueOf(volume);
    }

    public AlarmEnable getEnable() {
        return enable;
    }

    public void setEnable(AlarmEnable enable) {
        this.enable = enable;
    }

    public AlarmMethod getMethod() {
        return method;
    }

    public void setMethod(AlarmMethod method) {
        this.method = method;
    }

    public AlarmTrigger getTrigger() {
        return trigger;
    }

    public void setTrigger(AlarmTrigger trigger) {
        this.trigger = trigger;
    }
    @Override
    public String toString() {
        return convert2AlarmXml(this);
    }


    /**
     * Zero-pads each field below 10 to two digits, so month 3 gives "03" and minute 45 stays "45";
     * the year is written as given.
     */
    private static String formatTime(int year, int month, int day, int hour, int minute, int second) {
        return year + "-" +
                (month < 10 ? ("0" + month) : month) + "-" +
                (day < 10 ? ("0" + day) : day) + " " +
                (hour < 10 ? ("0" + hour) : hour) + ":" +
                (minute < 10 ? ("0" + minute) : minute) + ":" +
                (second < 10 ? ("0" + second) : second);
    }

    /**
     * SimpleDateFormat formats in the default time zone here, which is why callers pass millis
     * already shifted by getCalendarUTCMillis.
     */
    private static String formatTime(long timeMs) {
        SimpleDateFormat sdf = new SimpleDateFormat(mDateFmt);
        return sdf.format(new Date(timeMs));
    }

    public static String getUTCTimeFromNow(long diff) {
        return formatTime(getCalendarUTCMillis() + diff);
    }

    /**
     * Subtracts the zone and daylight offsets from now, so formatting the result in the local zone
     * prints UTC wall time. In a UTC+8 zone with no daylight saving, 28,800,000 ms are taken off.
     * The returned number is therefore not a true epoch instant.
     */
    public static long getCalendarUTCMillis() {
        Calendar calendar = Calendar.getInstance();
        calendar.add(Calendar.MILLISECOND, -(calendar.get(Calendar.ZONE_OFFSET)
                + calendar.get(Calendar.DST_OFFSET)));
        return calendar.getTimeInMillis();
    }

    /**
     * Name and Context are XML-escaped; other field values go into the XML as they are. Volume is
     * not written.
     */
    public static String convert2AlarmXml(AlarmInfo ai) {
        StringBuffer sb = new StringBuffer();
        sb.append("<AlarmInfo>")
                .append("<Name>" + escapeXml(ai.Name) + "</Name>")
                .append("<Time>" + ai.Time + "</Time>")
                .append("<Trigger>" + ai.getTrigger().getState() + "</Trigger>")
                .append("<DaysSpecial>" + ai.DaysSpecial + "</DaysSpecial>")
                .append("<Method>" + ai.getMethod().getState() + "</Method>")
                .append("<Context>" + escapeXml(ai.Context) + "</Context>")
                .append("<Enable>" + ai.getEnable().getState() + "</Enable>")
                .append("</AlarmInfo>");
        return sb.toString();
    }

    public static String convert2AlarmXmlDefault() {
        return convert2AlarmXml(new AlarmInfo());
    }

    /**
     * Ampersands are replaced first so the entities produced for < and > are not escaped again,
     * and quotes pass through. A null input returns null, which the XML builder writes as the text
     * null.
     */
    private static String escapeXml(String s) {
        if (s == null) {
            return null;
        }
        return s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
    }



    // remote alarm time is utc time, and need convert utc 2 local time when displayed in ui.
    // and local alarm time should convert to utc time when sent.
    public static String local2UtcNow() {
        return formatTime(getCalendarUTCMillis());
    }

    public static String utc2Local(String utcStr) {
        return utc2Local(utcStr, mDateFmt, mDateFmt);
    }

    /**
     * Parses the text as UTC and reformats the same instant in the default zone. With both formats
     * at the default, a time of 01:00:00 UTC shows as 09:00:00 in a UTC+8 zone. On a parse error
     * the stack trace is printed and the input is returned as is.
     */
    public static String utc2Local(String utcStr, String utcFmt, String localStrFmt) {
        SimpleDateFormat utcSdf = new SimpleDateFormat(utcFmt);
        utcSdf.setTimeZone(TimeZone.getTimeZone("UTC"));
        Date date = null;
        try {
            date = utcSdf.parse(utcStr);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        if (date != null) {
            SimpleDateFormat localSdf = new SimpleDateFormat(localStrFmt);
            localSdf.setTimeZone(TimeZone.getDefault());
            utcStr = localSdf.format(date.getTime());
        }
        return utcStr;
    }
    /**
     * Stamps the alarm with the current UTC wall time, so even a default instance has a Time
     * value.
     */
    public AlarmInfo() {
        setUTCTime(getUTCTimeFromNow(0));
    }

    /**
     * Creates a fresh instance whose constructor time stamp is then overwritten by the source's
     * Time. Strings and enum constants are shared references, and both types are immutable.
     */
    public AlarmInfo deepCopy() {
        AlarmInfo ai = new AlarmInfo();
        ai.setContext(this.getContext());
        ai.setDaysSpecial(this.getDaysSpecial());
        ai.setEnable(this.getEnable());
        ai.setMethod(this.getMethod());
        ai.setName(this.getName());
        ai.setTrigger(this.getTrigger());
        ai.setUTCTime(this.getUTCTime());
        ai.setVolume(this.getVolume());
        return ai;
    }
}
