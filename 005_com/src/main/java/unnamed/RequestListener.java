/*
 * Extends HttpLoadingCallback with a barCode value that callers set and read.
 */
package unnamed;

/**
 *
 * 带barcode
 *
 */
public abstract class RequestListener<T> extends HttpLoadingCallback<T> {

    private String barCode;

    public String getBarCode() {
        return barCode;
    }

    public void setBarCode(String barCode) {
        this.barCode = barCode;
    }
}
