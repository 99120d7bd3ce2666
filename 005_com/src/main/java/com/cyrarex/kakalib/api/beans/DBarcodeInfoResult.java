/*
 * Serializable result of a decoded barcode, holding content, type and a security flag. The
 * converting constructor takes the link from whichever of seven card types the result's card is,
 * and always sets the type to WEB. The helper methods compare the flag against U, W and B.
 */
package com.cyrarex.kakalib.api.beans;

public class DBarcodeInfoResult extends BaseResult {
	
	private static final long serialVersionUID = 6528861001043473361L;
	public static final String TYPE_WEB = "WEB",
			TYPE_TXT = "TXT",
			TYPE_CRD = "CRD";
	public static final String SECURITY_UNKNOWN = "U",SECURITY_WHITE = "W",SECURITY_BLACK = "B";
	private String content, type,security;

	public DBarcodeInfoResult() {
	}
	
	public DBarcodeInfoResult(DBarcodeResult result){
		// If the card is null or matches none of the checked types, every instanceof is false and
		// the content stays an empty string.
		BaseCard card = result.getCard();
		String link = "";
		if (card instanceof SiteCard) {
			link =  ((SiteCard) card).getLink();
		} else if (card instanceof TaoShopCard) {
			link =  ((TaoShopCard) card).getLink();
		} else if (card instanceof TaoItemCard) {
			link =  ((TaoItemCard) card).getLink();
		}else if (card instanceof TaoWeCard) {
			link =  ((TaoWeCard) card).getLink();
		} else if (card instanceof ExtensionCard) {
			link =  ((ExtensionCard) card).getLink();
		} else if (card instanceof MediaCard) {
			link =  ((MediaCard) card).getLink();
		} else if (card instanceof TaoCouponCard) {
			link =  ((TaoCouponCard) card).getLink();
		}
		setContent(link);
		setType(TYPE_WEB);
		// The security flag is copied as it stands and is read only through the isUrl helpers.
		setSecurity(result.getSecurity());
	}

	public String getContent() {
		return content;
	}

	public void setContent(String content) {
		this.content = content;
	}

	public String getType() {
		return type;
	}

	public void setType(String type) {
		this.type = type;
	}

	public String getSecurity() {
		return security;
	}

	public void setSecurity(String security) {
		this.security = security;
	}
	
	public boolean isUrlWhite(){
		// The constant comes first in the comparison, so a null security returns false instead of
		// throwing; isUrlBlack and isUrlUnknow work the same way.
		return SECURITY_WHITE.equals(getSecurity());
	}
	
	public boolean isUrlBlack(){
		return SECURITY_BLACK.equals(getSecurity());
	}
	public boolean isUrlUnknow(){
		return SECURITY_UNKNOWN.equals(getSecurity());
	}
}
