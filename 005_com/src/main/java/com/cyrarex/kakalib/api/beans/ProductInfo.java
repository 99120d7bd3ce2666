/*
 * Product details drawn from a barcode result's card list. Each getter calls parseCards when its
 * field is empty. parseCards takes title and picture from card 1, the offline price from the first
 * auction of card 4, and the online price and title from auctions flagged lowest in cards 7 to 9.
 * Price getters parse the stored string as a float, and hasAnyPrice treats a failed read as -1.
 */
package com.cyrarex.kakalib.api.beans;

import android.text.TextUtils;

import java.util.List;

public class ProductInfo extends BarcodeResult {

	private static final long serialVersionUID = -972301950771611348L;
	private String pic,title,offLinePrice, onLinePrice,onLineTitle;
	public String getPic() {
		// parseCards sets every field it can find, and it runs again on each call while this field
		// stays empty.
		if(TextUtils.isEmpty(pic)) {this.parseCards(); }
		return pic;
	}
	public void setPic(String pic) {
		this.pic = pic;
	}
	public String getTitle() {
		if(TextUtils.isEmpty(title)) {this.parseCards(); }
		return title;
	}
	public void setTitle(String title) {
		this.title = title;
	}
	
	public boolean hasKeyWord(){
		return !TextUtils.isEmpty(getKeyword());
	}

	public boolean hasAnyPrice() {
		float off = -1, on = -1;
		try {
			off = getOffLinePrice();
		} catch (Exception e) {
			e.printStackTrace();
		}
		try {
			on = getOnLinePrice();
		} catch (Exception e) {
			e.printStackTrace();
		}
		// For example, an offline price of "12.5" and no online price give 12.5 > 0, so this
		// returns true; zero or negative prices count as no price.
		return (off > 0 || on > 0);
	}
	public float getOffLinePrice() throws Exception{
		if(TextUtils.isEmpty(offLinePrice)) {this.parseCards(); }
		try {
			// A null string makes parseFloat throw NullPointerException, which bypasses this
			// catch; hasAnyPrice still catches it as an Exception.
			return Float.parseFloat(offLinePrice);
		} catch (NumberFormatException e) {
			e.printStackTrace();
			throw new Exception("NoOffLinePrice");
		}
	}
	public void setOffLinePrice(String offLinePrice) {
		this.offLinePrice = offLinePrice;
	}
	public float getOnLinePrice() throws Exception{
		if(TextUtils.isEmpty(onLinePrice)) {this.parseCards(); }
		try {
			return Float.parseFloat(onLinePrice);
		} catch (NumberFormatException e) {
			e.printStackTrace();
			throw new Exception("NoOnLinePrice");
		}
	}
	public void setOnLinePrice(String onLinePrice) {
		this.onLinePrice = onLinePrice;
	}

	public String getOnLineTitle() {
		if(TextUtils.isEmpty(onLineTitle)) {this.parseCards(); }
		return onLineTitle;
	}
	public void setOnLineTitle(String onLineTitle) {
		this.onLineTitle = onLineTitle;
	}
	
	/**
	 * 根据卡片编号填充标题、图片和价格
	 */
	public void parseCards(){
		List<BaseCard> cards = this.getCardList();
		if(cards != null && cards.size() > 0){
			for(BaseCard bc: cards){
				int pos;
				try {
					// A card number that is not numeric maps to 0, which falls to the default
					// branch and skips the card.
					pos = Integer.parseInt(bc.getCardNo());
				} catch (NumberFormatException e) {
					e.printStackTrace();
					pos = 0;
				}
				switch (pos) {
				case 1:
					// The card number decides the cast: card 1 is read as a ProductCard, and cards
					// 4 and 7 to 9 as PriceCards.
					setTitle(((ProductCard)bc).getTitle());
					setPic(((ProductCard)bc).getPic());
					break;
				case 4:
					// Only the first auction's price is used; an empty auction list leaves the
					// price unset.
					if(!((PriceCard)bc).getAuctionList().isEmpty()) {
						setOffLinePrice((((PriceCard)bc).getAuctionList().get(0).getPrice()));
					}
					break;
				case 7:
				case 8:
				case 9:
					// With no break, this falls into default, which only breaks.
					setLowest(((PriceCard)bc).getAuctionList());
				default:
					break;
				}
			}
		}
	}

	private void setLowest(List<Auction> list) {
		if(list != null && list.size() > 0 ){
			for(Auction auction : list){ 
				// Every auction whose lowest flag is "1" overwrites the online price and title, so
				// the last such auction in the list wins.
				if("1".equals(auction.getLowest())){
					setOnLinePrice(auction.getPrice());
					setOnLineTitle(auction.getTitle());
				}
			}
		}
	}

	
}
