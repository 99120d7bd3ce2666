package unnamed;

/**
 * Gives one shared ToastHelper2, created when the class loads.
 */
public class ToastHelper3 {

	final static ToastHelper2 toast = new ToastHelper2();

	public static ToastHelper2 instance() {
		return toast;
	}
}
