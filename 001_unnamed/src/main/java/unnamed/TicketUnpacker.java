/*
 * Turns a coupon JSON reply into a TicketInfo that holds the coupons from both the buyer_applied
 * and seller_offered lists, plus each list's size. unpackData returns 0 only when the whole
 * document parses. It returns -1 on empty input or on any JSONException. getTicketInfo is
 * meaningful only after unpackData, and packData yields null, so the class only decodes.
 */
package unnamed;

import android.text.TextUtils;

import com.alibaba.mobileim.channel.IMChannel;
import com.alibaba.mobileim.channel.itf.JsonPacker;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * <p/>
 * The backing format. {"data":{"buyer_applied":[{"id":...,"end":...,"discount":...,
 * "start":...,"condition":...,"activity_id":...,"seller_nick":"..."}],
 * "seller_offered":[{"id":...,"end":...,"discount":...,"start":...,"condition":...,
 * "seller_nick":"...","limit":...}]}}
 * <p/>
 */
class TicketUnpacker implements JsonPacker {

    private static final String TAG = TicketUnpacker.class.getSimpleName();
    /**
     * A new object is created on each non-empty call. After a failed parse, getTicketInfo returns
     * the partly filled one.
     */
    private TicketInfo ticketInfo;

    public int unpackData(String json) {
        int code=-1;
        if (!TextUtils.isEmpty(json)) {
            // The raw reply is logged only when this channel flag is set.
            if(IMChannel.a_3) {
                Logger2.i(TAG, "ticket api result:" + json);
            }
            ticketInfo=new TicketInfo();
            try {
                JSONObject jsonObject = new JSONObject(json);
                // A missing data object throws, and the result stays -1.
                JSONObject dataObject = jsonObject.getJSONObject("data");
                if(dataObject.has("buyer_applied")){
                    JSONArray array=dataObject.getJSONArray("buyer_applied");
                    if(array!=null && array.length()>0){
                        // The count is the array length, taken before any entry is read. A bad
                        // entry later in the loop throws and aborts the whole parse with -1.
                        ticketInfo.appliedCount = array.length();
                        for (int i = 0; i < array.length(); i++) {
                            JSONObject object=array.getJSONObject(i);
                            if(object!=null) {
                                Coupon couponInfo=new Coupon();
                                // seller_nick, id, discount, condition, start and end are
                                // required, because getString and getLong throw when a key is
                                // missing. Only buyer_nick is optional here.
                                couponInfo.sellerNick=object.getString("seller_nick");
                                if(object.has("buyer_nick")) {
                                    couponInfo.buyerNick = object.getString("buyer_nick");
                                }
                                couponInfo.id=object.getLong("id");
                                couponInfo.discount=object.getLong("discount");
                                couponInfo.condition=object.getLong("condition");
                                couponInfo.start=object.getLong("start");
                                couponInfo.end=object.getLong("end");
                                // activity_id is not read from this list, so applied coupons keep
                                // a null activityId and Coupon.isDrawed reports true for them.
                                ticketInfo.addCoupon(couponInfo);
                            }
                        }
                    }
                }

                if(dataObject.has("seller_offered")){
                    JSONArray array=dataObject.getJSONArray("seller_offered");
                    if(array!=null && array.length()>0){
                        ticketInfo.offeredCount = array.length();
                        for (int i = 0; i < array.length(); i++) {
                            JSONObject object=array.getJSONObject(i);
                            if(object!=null) {
                                Coupon couponInfo=new Coupon();
                                couponInfo.sellerNick=object.getString("seller_nick");
                                couponInfo.id=object.getLong("id");
                                couponInfo.discount=object.getLong("discount");
                                couponInfo.start=object.getLong("start");
                                couponInfo.condition=object.getLong("condition");
                                couponInfo.end=object.getLong("end");
                                if(object.has("limit")) {
                                    // limit and activity_id are optional. Without activity_id,
                                    // activityId stays null and Coupon.isDrawed returns true.
                                    couponInfo.limit = object.getInt("limit");
                                }
                                if(object.has("activity_id")){
                                    couponInfo.activityId=object.getLong("activity_id");
                                }
                                ticketInfo.addCoupon(couponInfo);
                            }
                        }
                    }
                }
                // This line is reached only after both lists have parsed. A data object with
                // neither key still returns 0 with an empty TicketInfo.
                code = 0;

            } catch (JSONException e) {
                Logger2.w(TAG,e);
            }
        }
        return code;
    }

    public String packData() {
        return null;
    }

    public TicketInfo getTicketInfo() {
        return ticketInfo;
    }
}
