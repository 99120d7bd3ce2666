/*
 * Runnable that shows the text as a short toast, skipping it when no context was given.
 */
package unnamed;

import android.content.Context;
import android.widget.Toast;

public final class ToastMessageRunnable implements Runnable {
	final Context context;
	final String text;
	
	public ToastMessageRunnable(Context context, String text){
		this.context = context;
		this.text = text;
	}
    @Override
    public void run() {
    	if(context != null){
        Toast.makeText(context, text, Toast.LENGTH_SHORT).show();
    	}
    }
}
