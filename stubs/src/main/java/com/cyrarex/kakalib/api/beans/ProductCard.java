// Stand-in for the barcode/QR scanning library: only the members this project calls.
package com.cyrarex.kakalib.api.beans;

/** Card 1: the product's title and picture. */
public class ProductCard extends BaseCard {
    private static final long serialVersionUID = 1L;

    private String title;
    private String pic;

    public String getTitle() {
        return title;
    }

    public String getPic() {
        return pic;
    }
}
