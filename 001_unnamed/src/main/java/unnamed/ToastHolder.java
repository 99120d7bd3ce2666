package unnamed;

/**
 * Hands out one shared ToastHelper3, created when the class loads.
 */
public class ToastHolder {
    public static ToastHelper3 instance(){
        return toaster;
    }

    static final ToastHelper3 toaster = new ToastHelper3();
}
