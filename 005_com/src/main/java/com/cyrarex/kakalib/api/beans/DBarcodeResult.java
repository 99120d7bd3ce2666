/*
 * Pairs a one-letter security marker with a BaseCard on top of BaseResult; the three constants
 * name the expected markers.
 */
package com.cyrarex.kakalib.api.beans;

public class DBarcodeResult extends BaseResult {
   
    private static final long serialVersionUID = 6303089067769377628L;

    public static final String SECURITY_WHITE = "W";
    
    public static final String SECURITY_BLACK = "B";
    
    public static final String SECURITY_UNKNOWN = "U";
    
    /**
     * The setter accepts any string, not only W, B or U, so readers should handle other values and
     * null.
     */
    private String security;
    private BaseCard card;
    
    public DBarcodeResult() {
        super();
    }
    
    public String getSecurity() {
        return security;
    }
    public void setSecurity(String security) {
        this.security = security;
    }
    
    public BaseCard getCard() {
        return card;
    }
    
    public void setCard(BaseCard card) {
        this.card = card;
    }
    
}
