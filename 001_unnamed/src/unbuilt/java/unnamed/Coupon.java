/*
 * Holds one coupon and formats its fields for display. Money amounts are stored in hundredths and
 * shown with two decimals. start and end are millisecond timestamps shown as year.month.day in the
 * device's default time zone.
 */
package unnamed;

import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.Date;

public class Coupon {
    public String sellerNick;
    public String buyerNick;
    public Long id;
    public Long discount;
    public Long condition;
    public Long start;
    public Long end;
    public Integer limit;
    public Long activityId;
    /**
     * The pattern has no required integer digit, so 50 hundredths prints as .50 and 1999 prints as
     * 19.99.
     */
    private DecimalFormat discountFormat = new DecimalFormat("###.00");

    public String getStartStr() {
        if (start == null) {
            return "";
        } else {
            SimpleDateFormat format = new SimpleDateFormat("yyyy.MM.dd");
            // The device's default time zone is used, so the same timestamp can show a different
            // date in another zone.
            return format.format(new Date(start));
        }
    }

    public String getEndStr() {
        if (end == null) {
            return "";
        } else {
            SimpleDateFormat format = new SimpleDateFormat("yyyy.MM.dd");
            return format.format(new Date(end));
        }
    }

    public String getConditionStr() {
        StringBuilder sb = new StringBuilder();
        // A null, zero or negative condition means the coupon has no spending threshold.
        if (condition != null && condition > 0) {
            // Amounts are in hundredths; 1999 gives 19.99
            // and prints "19.99".
            double principal = condition / 100.0;
            sb.append("满").append(discountFormat.format(principal)).append("元使用");
        } else {
            sb.append("无条件使用");
        }
        return sb.toString();
    }

    public String getEffectDate() {
        StringBuilder sb = new StringBuilder();
        // The result stays empty unless both dates are set.
        if (start != null && end != null) {
            sb.append("有效期").append(getStartStr())
              .append("-").append(getEndStr());
        }
        return sb.toString();
    }

    public String getDiscount() {
        // discount must be set here. For example, 500 hundredths gives 5.0 and prints as 5.00.
        double principal = discount / 100.0;
        return discountFormat.format(principal) + "";
    }

    /**
     * 是否领取过
     */
    public boolean isDrawed() {
        // This is true whenever activityId is absent. TicketUnpacker leaves it null for every
        // applied coupon and for offered coupons without activity_id.
        return activityId == null;
    }

}
