/*
 * Exposes one shared ToastHelper and forwards toast calls to it.
 */
package unnamed;

public class ToastHelper3 {

	final static ToastHelper toast = new ToastHelper();

	public static ToastHelper instance() {
		return toast;
	}

	public void toast(android.content.Context context, String msg) {
		toast.toast(context, msg);
	}
}
