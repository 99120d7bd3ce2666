/*
 * Holds a count and an array of Favorite entries on top of BaseResult.
 */
package com.cyrarex.kakalib.api.beans;

public class FavoriteResult extends BaseResult {

    private static final long serialVersionUID = -2148030858120121418L;
    /**
     * count is a string set apart from favs, so it need not match favs.length.
     */
    String count;
    Favorite[] favs;
    
    
    public String getCount() {
        return count;
    }
    
    public void setCount(String count) {
        this.count = count;
    }
    
    public Favorite[] getFavs() {
        return favs;
    }
    
    public void setFavs(Favorite[] favs) {
        this.favs = favs;
    }
   
}
