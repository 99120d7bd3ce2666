// Stand-in for the mtop SDK: only the members this project calls.
package mtopsdk.mtop.xcommand;

import java.util.concurrent.CopyOnWriteArrayList;

/** Hands each command the server pushes (a response's command header) to the listeners added. */
public class XcmdEventMgr {
    private static final XcmdEventMgr INSTANCE = new XcmdEventMgr();
    private final CopyOnWriteArrayList<NewXcmdListener> listeners = new CopyOnWriteArrayList<NewXcmdListener>();

    public static XcmdEventMgr getInstance() {
        return INSTANCE;
    }

    public void addNewXcmdListener(NewXcmdListener listener) {
        listeners.addIfAbsent(listener);
    }

    public void removeNewXcmdListener(NewXcmdListener listener) {
        listeners.remove(listener);
    }

    /** A command arrived: each listener hears it. */
    public void onOrangeEvent(String command) {
        for (NewXcmdListener l : listeners) {
            l.onEvent(new NewXcmdEvent(command));
        }
    }
}
