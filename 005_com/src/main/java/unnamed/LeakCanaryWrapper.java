/*
 * Holds the watcher object returned by LeakCanary.install and forwards objects to its watch method
 * through reflection. install must succeed before watch does anything beyond logging, and each
 * reflection failure is only logged.
 */
package unnamed;

import android.app.Application;

import java.lang.reflect.Method;

/*
* 通过反射调用LeakCanary，
* 未引入LeakCanary库时不会出现ClassNotFoundException错误
*/
public class LeakCanaryWrapper {
    private static LeakCanaryWrapper instance = null;
	private Object  leakWatcher = null;

    /**
     * Created on the first call and kept in a static field after that.
     */
    public static LeakCanaryWrapper getInstance() {
		if (instance == null) {
			instance = new LeakCanaryWrapper();
		}
		return instance;
	}

    public void install(Application application) {
        LogUploader2.d("LeakWatch", "start initLeakCanary!");
        try {
           Class<?> leakCanary = Class.forName("com.squareup.leakcanary.LeakCanary");
		   LogUploader2.d("LeakWatch", "leakCanary = " + leakCanary);
           if (leakCanary != null) {
           	  Method method = leakCanary.getMethod("install", Application.class);
				if (method != null) {
					// install is static, so the receiver argument is ignored; the returned watcher
					// is stored for watch.
					leakWatcher = method.invoke(leakCanary, application);
				}	
           }
        } catch(Exception ex) {
        LogUploader2.d("LeakWatch", ex.getMessage());
        }

    }

    public void watch(Object object) {
	    LogUploader2.d("LeakWatch", "start watch!");
        try {
            Class<?> refWatch = Class.forName("com.squareup.leakcanary.RefWatcher");
		if( refWatch == null) LogUploader2.d("LeakWatch", "refWatch = null");

		if (leakWatcher == null) LogUploader2.d("LeakWatch", "mRefWatcher = null");

		// Both the class and a stored watcher are required; otherwise the call is skipped and only
		// the log lines above run.
		if (refWatch != null && leakWatcher != null) {
		Method method = refWatch.getMethod("watch",Object.class); 
		method.invoke(leakWatcher, object);	

		LogUploader2.d("LeakWatch", "LeakCanary is watching memory leak!");
            }
        } catch(Exception ex) {
       LogUploader2.d("LeakWatch", ex.getMessage());
        }
    }

}
