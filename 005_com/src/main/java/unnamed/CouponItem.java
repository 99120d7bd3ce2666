package unnamed;

import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * Holds one coupon from either list. Money amounts are in fen (cents), and times are epoch
 * milliseconds.
 */
public class CouponItem {
    public Long id;
    /**
     * 商家
     */
    public String sellerNick;
    /**
     * 买家昵称
     */
    public String buyerNick;
    /**
     * 过期时间
     */
    public Long end;
    /**
     * 有效期开始时间
     */
    public Long start;
    /**
     * 使用条件
     */
    public Long condition;
    /**
     * 优惠额度
     */
    public Long discount;
    /**
     * 只返回未领取的优惠ID
     */
    public Long activityId;

    /**
     * 限购
     */
    public Integer limit;

    /**
     * The "###.00" pattern always prints two decimals, so 5 becomes "5.00".
     */
    private DecimalFormat decimalFormat = new DecimalFormat("###.00");

    public String getStartStr() {
        return start == null ? "" : new SimpleDateFormat("yyyy.MM.dd").format(new Date(start));
    }

    public String getEndStr() {
        return end == null ? "" : new SimpleDateFormat("yyyy.MM.dd").format(new Date(end));
    }

    public String getConditionStr() {
        StringBuilder conditionBuilder = new StringBuilder();

        if (condition!=null && condition.longValue()>0) {
            // Cents are kept: a condition of 1999 fen becomes 19.99 and is shown as
            // "满19.99元使用".
            double conditionDouble = condition.longValue()/100.0;
            conditionBuilder.append("满").append(decimalFormat.format(conditionDouble)).append("元使用");
        } else {
            conditionBuilder.append("无条件使用");
        }
        return conditionBuilder.toString();
    }

    public String getEffectDate() {
        StringBuilder effectBuilder = new StringBuilder();
        // Returns an empty string unless both dates are set, so callers never see a half-filled
        // range.
        if (start != null && end != null) {
            effectBuilder.append("有效期").append(getStartStr()).append("-").append(getEndStr());
        }
        return effectBuilder.toString();
    }

    public String getDiscount() {
        // Unboxing throws NullPointerException when discount is null. Cents are kept, so 250
        // fen gives 2.5 and shows as "2.50".
        double discountDouble = this.discount/100.0;
        return "" + decimalFormat.format(discountDouble);
    }

    /**
     * 领取成功之后，没有activityId，不能再领取
     * @return true 已领取，false 可领取
     */
    public boolean isDrawed() {
        return activityId == null;
    }
}
