/*
 * Holds one user's profile values as loaded by AccountProfileParser: location, phone, shop
 * details, rank images, identity, seller channel and a settings object, all exposed through
 * IProfileAccount.
 */
package unnamed;

import com.alibaba.mobileim.channel.account.IProfileAccount;
import com.alibaba.mobileim.channel.account.IProfileAccountSetting;

public class ProfileAccount extends AccountBase implements IProfileAccount {
    private String country;
    private String province;
    private String city;
    private String district;
    private String phoneNum;
    private String md5Phone;
    /**
     * AccountProfileParser sets this to a ProfileAccountSetting after every successful parse,
     * including when the reply had no settings block.
     */
    private IProfileAccountSetting settings;
    private String shopName;
    private String shopUrl;
    private String sellerRankImg;
    private String buyerRankImg;
    /**
     * Stays 1 unless the reply includes seller_channel.
     */
    private int sellerChannel = 1;

    /**
     * Protected, so instances come from this package or from subclasses; AccountProfileParser
     * creates them this way.
     */
    protected ProfileAccount() {
    }

    /**
     * userIdentity is declared in the superclass chain; this class only reads and writes it.
     */
    public int getUserIdentity() {
        return this.userIdentity;
    }

    public String getPhoneNum() {
        return this.phoneNum;
    }

    public void setUserIdentity(int userIdentity) {
        this.userIdentity = userIdentity;
    }

    public void setPhoneNum(String num) {
        this.phoneNum = num;
    }

    public String getCountry() {
        return this.country;
    }

    public void setCountry(String country) {
        this.country = country;
    }

    public String getProvince() {
        return this.province;
    }

    public void setProvince(String province) {
        this.province = province;
    }

    public String getCity() {
        return this.city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getDistrict() {
        return this.district;
    }

    public void setDistrict(String district) {
        this.district = district;
    }

    public String getMd5Phone() {
        return this.md5Phone;
    }

    /**
     * Stores whatever the md5_phone key held; no hashing happens here.
     */
    public void setMd5Phone(String phone) {
        this.md5Phone = phone;
    }

    public IProfileAccountSetting getSettings() {
        return this.settings;
    }

    public void setSettings(IProfileAccountSetting settings) {
        this.settings = settings;
    }

    public String getShopName() {
        return this.shopName;
    }

    /**
     * The parser passes the name already converted from HTML to plain text.
     */
    public void setShopName(String shopName) {
        this.shopName = shopName;
    }

    public String getShopUrl() {
        return this.shopUrl;
    }

    public void setShopUrl(String shopUrl) {
        this.shopUrl = shopUrl;
    }

    public String getSellerRankImg() {
        return this.sellerRankImg;
    }

    public void setSellerRankImg(String sellerRankImg) {
        this.sellerRankImg = sellerRankImg;
    }

    public String getBuyerRankImg() {
        return this.buyerRankImg;
    }

    public void setBuyerRankImg(String buyerRankImg) {
        this.buyerRankImg = buyerRankImg;
    }

	public int getSellerChannel() {
		return sellerChannel;
	}

	/**
	 * The parser logs each value it sets here under the sellerdebug tag.
	 */
	public void setSellerChannel(int sellerChannel) {
		this.sellerChannel = sellerChannel;
	}
}
