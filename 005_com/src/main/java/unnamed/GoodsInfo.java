/*
 * Product record whose price fields are held as strings, with helpers that format them for
 * display. The three getters with "WithSign" in their names add a currency sign only when their
 * source string is non-empty, and return "" otherwise. getPricingWithSignAsString shows
 * getFinalPrice rather than the raw pricing text. getType returns the constant 1 for the IBaseType
 * interface.
 */
package unnamed;

import android.text.TextUtils;

import com.alibaba.mobileim.gingko.model.base.IBaseType;

import java.text.DecimalFormat;

/**
 * 商品信息实体
 *
 */
public class GoodsInfo implements IBaseType {
	private String goodsId;
	private String msg;
	private String name;
	private int online;
	private String otherNeeds;
	private String picUrl;
	private String postFeeAsString;
	private String priceAsString;
	private String pricingAsString;
	private int salesCount;
	private int status;
	private int category;
	private int leafCategory;

	public String getGoodsId() {
		return goodsId;
	}

	public void setGoodsId(String goodsId) {
		this.goodsId = goodsId;
	}

	public String getMsg() {
		return msg;
	}

	public void setMsg(String msg) {
		this.msg = msg;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public int getOnline() {
		return online;
	}

	public void setOnline(int online) {
		this.online = online;
	}

	public String getOtherNeeds() {
		return otherNeeds;
	}

	public void setOtherNeeds(String otherNeeds) {
		this.otherNeeds = otherNeeds;
	}

	public String getPicUrl() {
		return picUrl;
	}

	/**
	 * Appends a fixed suffix, so "img/a.jpg" becomes "img/a.jpg_90x90.jpg". picUrl must be
	 * non-null here, because the StringBuffer constructor throws a NullPointerException on null.
	 */
	public String getSmallPicUrl() {
		StringBuffer buffer = new StringBuffer(picUrl).append("_90x90.jpg");
		return buffer.toString();
	}

	public void setPicUrl(String picUrl) {
		this.picUrl = picUrl;
	}

	public String getPostFeeAsString() {
		return postFeeAsString;
	}

	public void setPostFeeAsString(String postFeeAsString) {
		this.postFeeAsString = postFeeAsString;
	}

	public String getPriceAsString() {
		return priceAsString;
	}

	public void setPriceAsString(String priceAsString) {
		this.priceAsString = priceAsString;
	}

	public String getPricingAsString() {
		return pricingAsString;
	}

	public void setPricingAsString(String pricingAsString) {
		this.pricingAsString = pricingAsString;
	}

	public int getSalesCount() {
		return salesCount;
	}

	public void setSalesCount(int salesCount) {
		this.salesCount = salesCount;
	}

	public int getStatus() {
		return status;
	}

	public void setStatus(int status) {
		this.status = status;
	}

	public int getCategory() {
		return category;
	}

	public void setCategory(int category) {
		this.category = category;
	}

	public String getPriceWithSignAsString() {
		String result = "";
		if (!TextUtils.isEmpty(priceAsString)) {
			// Unlike the other two sign getters, this result keeps a trailing space.
			result = "￥ " + priceAsString + " ";
		}
		return result;
	}

	public String getPricingWithSignAsString() {
		String result = "";
		if (!TextUtils.isEmpty(pricingAsString)) {
			result = "￥ " + getFinalPrice();
		}
		return result;
	}

	public String getPostFeeWithSignAsString() {
		String result = "";
		if (!TextUtils.isEmpty(postFeeAsString)) {
			result = "￥ " + postFeeAsString;
		}
		return result;
	}

	/**
	 * 获取商品价格
	 */
	public String getFinalPrice() {
		double realPrice = 0d;
		try {
			realPrice = Double.parseDouble(getPriceAsString());
			double pricing = Double.parseDouble(getPricingAsString());
			if (pricing != 0) {
				realPrice = pricing;
			}

		} catch (Exception e) {
		}

		DecimalFormat format = new DecimalFormat();
		// Pattern "0.00" always prints two decimals without grouping; the decimal separator
		// follows the default locale.
		format.applyPattern("0.00");
		return format.format(realPrice);
	}

	@Override
	public int getType() {
		return 1;
	}

	public int getLeafCategory() {
		return leafCategory;
	}

	public void setLeafCategory(int leafCategory) {
		this.leafCategory = leafCategory;
	}


}
