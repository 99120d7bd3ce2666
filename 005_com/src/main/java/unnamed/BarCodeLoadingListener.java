/*
 * Extends the HTTP loading listener with a barcode string that callers can set and read.
 */
package unnamed;

public abstract class BarCodeLoadingListener<T> extends HttpLoadingListener<T> {
    private String barCode;

    public String getBarCode() {
        return barCode;
    }

    public void setBarCode(String barCode) {
        this.barCode = barCode;
    }


}
