/*
 * Holds one user's profile as parsed from a profile response, exposed through IProfileAccount and
 * extended from AccountBase, which supplies inherited fields such as userIdentity. The unpacker
 * sets values one by one, so any key absent from the response leaves its field null, or at its
 * default for sellerChannel.
 */
package unnamed;

import com.alibaba.mobileim.channel.account.IProfileAccount;
import com.alibaba.mobileim.channel.account.IProfileAccountSetting;

public class ProfileAccount extends AccountBase implements IProfileAccount {

	private String phoneNum;
	private String country;
	private String province;
	private String city;
	private String district;
	/**
	 * Filled from the response key "md5_phone" as its own string; nothing here derives it from
	 * phoneNum.
	 */
	private String md5Phone;
	private String shopName;
	private String shopUrl;
	private String sellerRankImg;
	private String buyerRankImg;
	/**
	 * Null until setSettings is called. The unpacker always sets it, even for responses without a
	 * "settings" block.
	 */
	private IProfileAccountSetting settings;
	/**
	 * Starts at 1 and keeps that value when the response has no "seller_channel"; a value that is
	 * present replaces it.
	 */
	private int sellerChannel = 1;

	/**
	 * Protected, so instances are created within the package or by subclasses, as the profile
	 * unpacker does.
	 */
	protected ProfileAccount() {
	}

	/**
	 * userIdentity comes from AccountBase; this class only exposes it through the interface.
	 */
	@Override
	public int getUserIdentity() {
		return userIdentity;
	}

	@Override
	public String getPhoneNum() {
		return phoneNum;
	}

	@Override
	public void setUserIdentity(int userIdentity) {
		this.userIdentity = userIdentity;
	}

	public void setPhoneNum(String phoneNum) {
		this.phoneNum = phoneNum;
	}

	@Override
	public String getCountry() {
		return country;
	}

	public void setCountry(String country) {
		this.country = country;
	}

	@Override
	public String getProvince() {
		return province;
	}

	public void setProvince(String province) {
		this.province = province;
	}

	@Override
	public String getCity() {
		return city;
	}

	public void setCity(String city) {
		this.city = city;
	}

	@Override
	public String getDistrict() {
		return district;
	}

	public void setDistrict(String district) {
		this.district = district;
	}
	
	@Override
	public String getMd5Phone() {
		return md5Phone;
	}
	
	public void setMd5Phone(String md5Phone) {
		this.md5Phone = md5Phone;
	}

	@Override
	public IProfileAccountSetting getSettings() {
		return settings;
	}

	public void setSettings(IProfileAccountSetting settings) {
		this.settings = settings;
	}

	@Override
	public String getShopName() {
		return shopName;
	}

	@Override
	public void setShopName(String shopName) {
		this.shopName = shopName;
	}

	@Override
	public String getShopUrl() {
		return shopUrl;
	}

	@Override
	public void setShopUrl(String shopUrl) {
		this.shopUrl = shopUrl;
	}

	@Override
	public String getSellerRankImg() {
		return sellerRankImg;
	}

	public void setSellerRankImg(String sellerRankImg) {
		this.sellerRankImg = sellerRankImg;
	}

	@Override
	public String getBuyerRankImg() {
		return buyerRankImg;
	}

	public void setBuyerRankImg(String buyerRankImg) {
		this.buyerRankImg = buyerRankImg;
	}

	@Override
	public int getSellerChannel() {
		return sellerChannel;
	}

	public void setSellerChannel(int sellerChannel) {
		this.sellerChannel = sellerChannel;
	}
}
