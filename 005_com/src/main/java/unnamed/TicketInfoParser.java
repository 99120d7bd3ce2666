/*
 * Turns the JSON reply of a coupon query into a TicketInfo that getTicketInfo exposes afterwards,
 * so unpackData must run first. Both arrays under "data" feed CouponItem objects into the same
 * TicketInfo through addCoupon, buyer-applied ones first, and each array's length is recorded as a
 * count. Only parsing is supported. unpackData returns 0 on success and -1 for empty input or any
 * JSON error.
 */
package unnamed;

import android.text.TextUtils;

import com.alibaba.mobileim.channel.IMChannel;
import com.alibaba.mobileim.channel.itf.JsonPacker;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 优惠券解析器
 */
class TicketInfoParser implements JsonPacker {
	private static final String TAG = TicketInfoParser.class.getSimpleName();

	@Override
	public String packData() {
		// Never builds a request body; this packer is used only for reading replies.
		return null;
	}
	/**
	 * Null until unpackData gets non-empty input, and replaced by a fresh object on every such
	 * call.
	 */
	private TicketInfo ticketInfo;

	public TicketInfo getTicketInfo() {
		return ticketInfo;
	}

	/**
	 *  返回:
	 *       buyer_applied：买家领取列表
     *       seller_offered：卖家优惠列表
	 *       [
     *          buyer_applied(买家领取的优惠信息)
     *            [
     *          0:seller_nick,店铺名字
     *          1:buyer_nick,买家名字
     *          2:id,优惠券ID
     *          3:discount,优惠额度（分单位）
     *          4:condition,无门槛优惠券则为0,说明优惠券的使用条件
     *          5:start,有效期开始时间（毫秒）
     *          6:end,有效期结束时间（毫秒）
     *           ]
     *
     *         seller_offered(卖家提供的优惠信息)
     *         [
     *          0:seller_nick,店铺名字
     *          1:id,优惠券ID
     *          2:discount,优惠额度（分单位）
     *          3:condition,无门槛优惠券则为0,说明优惠券的使用条件
     *          4:start,有效期开始时间（毫秒）
     *          5:end,有效期结束时间（毫秒）
     *          6:limit,限购
     *          7:activity_id,只返回未领取的优惠ID，否则优惠不可领取
     *         ]
     *      ]
	 */

	@Override
	public int unpackData(String data) {
		if (!TextUtils.isEmpty(data)){
            if (IMChannel.DEBUG) {
                LogUploader2.i(TAG,"ticket api result:"+data);
            }
			// Created before parsing starts, so if a later key is missing, the partly filled
			// object stays reachable through getTicketInfo while -1 is returned.
			ticketInfo = new TicketInfo();
			try {
				JSONObject jsonstr = new JSONObject(data);
                // A reply without a "data" object throws here and ends in -1.
                JSONObject fieldData = jsonstr.getJSONObject("data");
                //解析买家已领取的券
                if (fieldData.has("buyer_applied")) {
                    JSONArray buyerArray = fieldData.getJSONArray("buyer_applied");
                    if (buyerArray != null && buyerArray.length() > 0) {
                        // The count is the raw array length, so three entries give 3, and it is
                        // set before any entry is read.
                        ticketInfo.buyerAppliedCount = buyerArray.length();
                        for (int i = 0; i < buyerArray.length(); i++) {
                            JSONObject curObject = buyerArray.getJSONObject(i);
                            if (curObject != null) {
                                CouponItem item = new CouponItem();
                                // seller_nick and the numeric fields are required, and a missing
                                // one throws JSONException and aborts the whole parse; buyer_nick
                                // is optional.
                                item.sellerNick = curObject.getString("seller_nick");
                                if (curObject.has("buyer_nick")) {
                                    item.buyerNick = curObject.getString("buyer_nick");
                                }
                                item.id = curObject.getLong("id");
                                item.discount = curObject.getLong("discount");
                                item.condition = curObject.getLong("condition");
                                item.start = curObject.getLong("start");
                                item.end = curObject.getLong("end");
                                // Buyer-applied coupons never get an activityId, so
                                // CouponItem.isDrawed reports them as already taken.
                                ticketInfo.addCoupon(item);
                            }
                        }
                    }
                }
                //解析有领取入口的券
                if (fieldData.has("seller_offered")) {
                    JSONArray sellerArray = fieldData.getJSONArray("seller_offered");
                    if (sellerArray != null && sellerArray.length() > 0) {
                        ticketInfo.sellerOfferedCount = sellerArray.length();
                        for (int i = 0; i < sellerArray.length(); i++) {
                            JSONObject curObject = sellerArray.getJSONObject(i);
                            if (curObject != null) {
                                    CouponItem item = new CouponItem();
                                    item.sellerNick = curObject.getString("seller_nick");
                                    item.id = curObject.getLong("id");
                                    item.discount = curObject.getLong("discount");
                                    item.start = curObject.getLong("start");
                                    item.condition = curObject.getLong("condition");
                                    item.end = curObject.getLong("end");
                                    // limit and activity_id are optional; without activity_id an
                                    // offered coupon also counts as drawn.
                                    if (curObject.has("limit")) {
                                        item.limit = curObject.getInt("limit");
                                    }
                                    if (curObject.has("activity_id")) {
                                        item.activityId = curObject.getLong("activity_id");
                                    }
                                    ticketInfo.addCoupon(item);
                            }
                        }
                    }
                }
				// Reached only when every present entry parsed; an absent or empty array leaves
				// its count untouched.
				return 0;
			} catch (JSONException e) {
				// The error is logged and the method falls through to -1.
				LogUploader2.w(TAG,e);
			}
		}
		return -1;
	}
}
