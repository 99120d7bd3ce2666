// Stand-in for the barcode/QR scanning library: only the members this project calls.
package com.cyrarex.kakalib.api.beans;

/** Card 41: an extension service, opened by its link. */
public class ExtensionCard extends BaseCard {
    private static final long serialVersionUID = 1L;

    private String link;

    public String getLink() {
        return link;
    }
}
