// Stand-in for the barcode/QR scanning library: only the members this project calls.
package com.cyrarex.kakalib.api.beans;

/** Card 6: the product's properties. */
public class PropertyCard extends BaseCard {
    private static final long serialVersionUID = 1L;
}
