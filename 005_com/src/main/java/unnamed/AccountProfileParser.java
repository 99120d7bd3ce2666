/*
 * Turns a profile reply JSON string into a ProfileAccount with a ProfileAccountSetting attached to
 * it. unpackData reads the top-level "data" object and takes bg_image itself, then hands the
 * object to parseAccount. parseAccount first lets the base class fill the shared profile fields,
 * then copies location, phone, shop, rank, identity and settings values. Each optional field is
 * read in its own try block, so one badly typed value is logged and skipped while the rest still
 * load. Two settings flags are written straight into the ImAccountSession given to the
 * constructor, so parsing changes session state as well as building the account.
 */
package unnamed;

import android.text.Html;

import com.alibaba.mobileim.channel.itf.JsonPacker;

import org.json.JSONException;
import org.json.JSONObject;

class AccountProfileParser extends  BaseProfilePacker implements JsonPacker {
    /**
     * Result of the latest unpack that got past the "data" lookup. It is null until then, and
     * stays unchanged if a later call fails on invalid JSON or a missing "data" object.
     */
    private ProfileAccount profileAccount;
    private static final String TAG = AccountProfileParser.class.getSimpleName();
    /**
     * Session whose PC-online notify and push flags are overwritten when the reply carries those
     * settings.
     */
    private ImAccountSession config;

    protected AccountProfileParser(ImAccountSession config) {
        this.config = config;
    }

    public String packData() {
        return null;
    }

    /**
     * Returns 0 when a "data" object was found and parsed, and -1 when the input is null, is not
     * JSON or has no "data" object. AccountProfileCallback treats only 0 as success.
     */
    public int unpackData(String jsonStr) {
        try {
            if(jsonStr != null) {
                JSONObject err = (new JSONObject(jsonStr)).getJSONObject("data");
                // A fresh account is built for each call, so fields from an earlier reply never
                // carry over into this one.
                this.profileAccount = new ProfileAccount();

                try {
                    if(err.has("bg_image")) {
                        this.profileAccount.setBgImg(err.getString("bg_image"));
                    }
                } catch (JSONException e) {
                    LogUploader2.warn(TAG, e);
                }

                // Field-level errors inside parseAccount are caught there, so reaching this point
                // means the result is 0 even if some fields were skipped.
                this.parseAccount(this.profileAccount, err);
                return 0;
            }
        } catch (JSONException e) {
            LogUploader2.error("WxException", e.getMessage(), e);
        }

        return -1;
    }

    public ProfileAccount getAccount() {
        return this.profileAccount;
    }

    private void parseAccount(ProfileAccount account, JSONObject data) {
        // Base-class fields are filled first, and the keys read below are added on top of them.
        super.fillProfile(account, data);
        // verify_flag and the settings values go into this object rather than into the account; it
        // is attached at the end.
        ProfileAccountSetting setting = new ProfileAccountSetting();

        try {
            if(data.has("country")) {
                account.setCountry(data.getString("country"));
            }
        } catch (JSONException e) {
            LogUploader2.error("WxException", e.getMessage(), e);
        }

        try {
            if(data.has("province")) {
                account.setProvince(data.getString("province"));
            }
        } catch (JSONException e) {
            LogUploader2.error("WxException", e.getMessage(), e);
        }

        try {
            if(data.has("city")) {
                account.setCity(data.getString("city"));
            }
        } catch (JSONException e) {
            LogUploader2.error("WxException", e.getMessage(), e);
        }

        try {
            if(data.has("district")) {
                account.setDistrict(data.getString("district"));
            }
        } catch (JSONException e) {
            LogUploader2.error("WxException", e.getMessage(), e);
        }

        try {
            if(data.has("phone_num")) {
                account.setPhoneNum(data.getString("phone_num"));
            }
        } catch (JSONException e) {
            LogUploader2.error("WxException", e.getMessage(), e);
        }

        try {
            if(data.has("md5_phone")) {
                account.setMd5Phone(data.getString("md5_phone"));
            }
        } catch (JSONException e) {
            LogUploader2.error("WxException", e.getMessage(), e);
        }

        try {
            if(data.has("verify_flag")) {
                setting.setVerifyFlag(data.getInt("verify_flag"));
            }
        } catch (JSONException e) {
            LogUploader2.error("WxException", e.getMessage(), e);
        }

        try {
            if(data.has("shop_name")) {
                // Html.fromHtml turns markup and entities into plain text before the name is
                // stored, e.g. "A&amp;B" becomes "A&B".
                account.setShopName(Html.fromHtml(data.getString("shop_name")).toString());
            }
        } catch (JSONException e) {
            LogUploader2.error("WxException", e.getMessage(), e);
        }

        try {
            if(data.has("shop_url")) {
                account.setShopUrl(data.getString("shop_url"));
            }
        } catch (JSONException e) {
            LogUploader2.error("WxException", e.getMessage(), e);
        }

        try {
            if(data.has("seller_rank")) {
                // getLong fails on a value that cannot be read as a number, e.g.
                // "seller_rank":"abc", and then only this field is skipped.
                account.setSellerRank(data.getLong("seller_rank"));
            }
        } catch (JSONException e) {
            LogUploader2.error("WxException", e.getMessage(), e);
        }

        try {
            if(data.has("seller_rank_image")) {
                account.setSellerRankImg(data.getString("seller_rank_image"));
            }
        } catch (JSONException e) {
            LogUploader2.error("WxException", e.getMessage(), e);
        }

        try {
            if(data.has("buyer_rank")) {
                account.setBuyerRank(data.getLong("buyer_rank"));
            }
        } catch (JSONException e) {
            LogUploader2.error("WxException", e.getMessage(), e);
        }

        try {
            if(data.has("buyer_rank_image")) {
                account.setBuyerRankImg(data.getString("buyer_rank_image"));
            }
        } catch (JSONException e) {
            LogUploader2.error("WxException", e.getMessage(), e);
        }

        try {
            if(data.has("identity")) {
                account.setUserIdentity(data.getInt("identity"));
            }
        } catch (JSONException e) {
            LogUploader2.error("WxException", e.getMessage(), e);
        }

        try {
            if(data.has("ali_clerk_flag")) {
                account.setIsAliEmployee(data.getString("ali_clerk_flag"));
            }
        } catch (JSONException e) {
            LogUploader2.error("WxException", e.getMessage(), e);
        }

        try {
            if(data.has("seller_channel")) {
                account.setSellerChannel(data.getInt("seller_channel"));
                LogUploader2.debug("sellerdebug", "get seller_Channel:" + data.getInt("seller_channel"));
            }
        } catch (JSONException e) {
            LogUploader2.error("WxException", e.getMessage(), e);
        }

        // The whole settings block shares one try, so a badly typed key stops the keys after it.
        // The raw object is already stored by then, so it stays readable through the setting
        // getters.
        if(data.has("settings")) {
            try {
                JSONObject settings = data.getJSONObject("settings");
                setting.setSettingsJson(settings);
                if(settings.has("receiveWwPcOL")) {
                    int notifyMsgFlag = settings.getInt("receiveWwPcOL");
                    // Only the value 1 turns the option on; 0, 2 or any other number turns it off.
                    this.config.setNotifyMsgWhenPCWWOnline(notifyMsgFlag == 1);
                }
                if(settings.has("pushWwPcOL")) {
                    int pushMsgFlag = settings.getInt("pushWwPcOL");
                    this.config.setPushMsgWhenPCWWOnline(pushMsgFlag == 1);
                }
                if(settings.has("logis")) {
                    int logisticsAlarmFlag = settings.getInt("logis");
                    setting.setLogisticsAlarmFlag(logisticsAlarmFlag);
                }
                if(settings.has("hotBuy")) {
                    int hotBuyAlarmFlag = settings.getInt("hotBuy");
                    setting.setHotBuyAlarmFlag(hotBuyAlarmFlag);
                }
            } catch (JSONException e) {
                LogUploader2.error("WxException", e.getMessage(), e);
            }
        }

        // Attached even when the reply had no settings or verify_flag key, so getSettings is
        // non-null after a successful parse.
        account.setSettings(setting);
    }
}
