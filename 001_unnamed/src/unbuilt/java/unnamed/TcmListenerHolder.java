/*
 * Process-wide holder for one PushListener, reached only through the eagerly created instance.
 */
package unnamed;

import com.alibaba.tcms.PushListener;

public class TcmListenerHolder {
    private static TcmListenerHolder instance = new TcmListenerHolder();
    private PushListener tcmListener;

    /**
     * The private constructor keeps the static instance the only one.
     */
    private TcmListenerHolder() {

    }

    public static TcmListenerHolder getInstance() {
        return instance;
    }

    public PushListener getTcmListener() {
        return tcmListener;
    }

    public void setTcmListener(PushListener tcmListener) {
        this.tcmListener = tcmListener;
    }
}
