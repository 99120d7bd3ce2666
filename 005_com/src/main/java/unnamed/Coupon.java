/*
 * Holds one coupon's data and formats it for display. Money fields are in hundredths, so they are
 * divided by 100. start and end are epoch milliseconds, shown as yyyy.MM.dd in the default time
 * zone. isDrawed is true whenever activityId is null.
 */
package unnamed;

import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.Date;

public class Coupon {
    public String sellerNick;
    public String buyerNick;
    public Long itemId;
    public Long discount;
    public Long start;
    public Long end;
    public Long condition;
    public Integer limit;
    public Long activityId;

    /**
     * Pattern "###.00" always shows two decimals, so 1999 becomes "19.99".
     */
    private DecimalFormat format = new DecimalFormat("###.00");

    public String getStartStr() {
        if (start == null) {
            return "";
        }
        // A new SimpleDateFormat is built on each call, so instances are never shared between
        // calls or threads.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy.MM.dd");
        Date date = new Date(start);
        return sdf.format(date);
    }

    public String getEndStr() {
        if (end == null) {
            return "";
        }
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy.MM.dd");
        Date date = new Date(end);
        return sdf.format(date);
    }

    public String getConditionStr() {
        StringBuilder sb = new StringBuilder();
        // A null or non-positive condition gives the unconditional text. A condition of 5000 gives
        // "满50.00元使用", and a condition of 50 gives "满.50元使用" because the pattern has no forced
        // leading zero.
        if (condition != null && condition > 0) {
            double con = condition / 100.0;
            sb.append("满").append(format.format(con)).append("元使用");
        } else {
            sb.append("无条件使用");
        }
        return sb.toString();
    }


    public String getEffectDate() {
        StringBuilder sb = new StringBuilder();
        // Both bounds must be set. If either is null, the result is an empty string.
        if (start != null && end != null) {
            sb.append("有效期").append(getStartStr()).append("-").append(getEndStr());
        }
        return sb.toString();
    }

    public String getDiscount() {
        // discount must be non-null, because unboxing null throws NullPointerException. For
        // example, 1999 becomes "19.99".
        double dis = discount / 100.0;
        return "" + format.format(dis);
    }

    public boolean isDrawed(){
        return (activityId == null);
    }
}
