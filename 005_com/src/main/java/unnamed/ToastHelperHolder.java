/*
 * Gives out one shared ToastHelper instance.
 */
package unnamed;

public class ToastHelperHolder {
    final static ToastHelper toastHelper = new ToastHelper();

    public static ToastHelper instance() {
        return toastHelper;
    }
}
