/*
 * Parses a ticket API JSON response into a TicketInfo holding Coupons. Each entry of the
 * buyer_applied and seller_offered arrays inside "data" becomes a Coupon added via addCoupon. The
 * array lengths are stored as buyerCount and sellerCount. unpackData returns 0 on success and -1
 * for empty input or any JSON error. packData always returns null.
 */
package unnamed;

import android.text.TextUtils;

import com.alibaba.mobileim.channel.IMChannel;
import com.alibaba.mobileim.channel.itf.JsonPacker;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class TicketPacker implements JsonPacker {
    private static final String TAG = TicketPacker.class.getSimpleName();

    private TicketInfo ticketInfo;

    public TicketInfo getTicketInfo() {
        return ticketInfo;
    }

    @Override
    public String packData() {
        return null;
    }

    @Override
    public int unpackData(String data) {
        // Null or empty input returns -1 before any TicketInfo is created.
        int retcode = -1;
        if (TextUtils.isEmpty(data)) {
            return retcode;
        }

        // The raw response is logged only when IMChannel.a_4 is true.
        if (IMChannel.a_4) {
            LogUploader2.i(TAG, "ticket api result:" + data);
        }

        // A fresh TicketInfo replaces any earlier one before parsing. After a JSON error,
        // getTicketInfo returns a partly filled object holding only the coupons added before the
        // failure.
        ticketInfo = new TicketInfo();

        try {
            JSONObject jsonObject = new JSONObject(data);
            // A missing or non-object "data" throws JSONException, so the method returns -1.
            jsonObject = jsonObject.getJSONObject("data");

            if (jsonObject.has("buyer_applied")) {
                JSONArray buyerApplied = jsonObject.getJSONArray("buyer_applied");
                if (buyerApplied != null && buyerApplied.length() > 0) {
                    // The count is the full array length and is set before any entry is parsed.
                    ticketInfo.buyerCount = buyerApplied.length();

                    for (int i = 0; i < buyerApplied.length(); i++) {
                        JSONObject itemObject = buyerApplied.getJSONObject(i);
                        if (itemObject != null) {
                            Coupon buyerCoupon = new Coupon();
                            // seller_nick, id, discount, condition, start and end are required.
                            // Any missing one throws and aborts the whole parse with -1.
                            // buyer_nick is optional.
                            buyerCoupon.sellerNick = itemObject.getString("seller_nick");
                            if (itemObject.has("buyer_nick")) {
                                buyerCoupon.buyerNick = itemObject.getString("buyer_nick");

                            }
                            buyerCoupon.itemId = itemObject.getLong("id");
                            buyerCoupon.discount = itemObject.getLong("discount");
                            buyerCoupon.condition = itemObject.getLong("condition");
                            buyerCoupon.start = itemObject.getLong("start");
                            buyerCoupon.end = itemObject.getLong("end");
                            ticketInfo.addCoupon(buyerCoupon);
                        }
                    }
                }
            }

            if (jsonObject.has("seller_offered")) {
                JSONArray sellerOffered = jsonObject.getJSONArray("seller_offered");
                if (sellerOffered != null && sellerOffered.length() > 0) {
                    ticketInfo.sellerCount = sellerOffered.length();

                    for (int i = 0; i < sellerOffered.length(); i++) {
                        JSONObject itemObject = sellerOffered.getJSONObject(i);
                        if (itemObject != null) {
                            // Seller coupons get no buyerNick, and limit and activity_id are
                            // optional. Buyer coupons never set activityId, so Coupon.isDrawed is
                            // true for them. It is also true for seller coupons without
                            // activity_id.
                            Coupon sellerCoupon = new Coupon();

                            sellerCoupon.sellerNick = itemObject.getString("seller_nick");
                            sellerCoupon.itemId = itemObject.getLong("id");
                            sellerCoupon.discount = itemObject.getLong("discount");
                            sellerCoupon.start = itemObject.getLong("start");
                            sellerCoupon.condition = itemObject.getLong("condition");
                            sellerCoupon.end = itemObject.getLong("end");
                            if (itemObject.has("limit")) {
                                sellerCoupon.limit = itemObject.getInt("limit");
                            }
                            if (itemObject.has("activity_id")) {
                                sellerCoupon.activityId = itemObject.getLong("activity_id");
                            }
                            ticketInfo.addCoupon(sellerCoupon);
                        }
                    }
                }
            }
            // Success is reached only after both arrays parse. A missing array is allowed and
            // leaves its count untouched.
            retcode = 0;
        } catch (JSONException e) {
            LogUploader2.w(TAG, e);
        }

        return retcode;
    }
}
