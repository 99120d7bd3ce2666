/*
 * Logs, for each known event id, a label from the code's strings and the name of the thread the
 * event arrived on. This shows which thread delivers each web view event to listeners. onEvent
 * walks a fixed chain of id comparisons, and each matching branch builds its message and writes it
 * at debug level under the "ThreadTest" tag. Ids that match no branch produce no log. Every call
 * returns null.
 */
package android.taobao.windvane.test;

import android.taobao.windvane.service.WVEventContext;
import android.taobao.windvane.service.WVEventListener;
import android.taobao.windvane.service.WVEventResult;
import android.taobao.windvane.util.TaoLog;

/**
 * Logs only: it keeps no state and changes nothing about how an event is handled.
 */
public class WVThreadtest implements WVEventListener {
    /**
     * Always returns null, so whatever reads the listener's result gets nothing from this class.
     */
    @Override
    public WVEventResult onEvent(int eventId, WVEventContext wVEventContext, Object... args) {
        // Each branch uses the same pattern: a fresh StringBuilder holding the label, with the
        // current thread's name appended. For example, event 1002 arriving on the main thread logs
        // "WVEventId.PAGE_Finished Thread name =main".
        if (eventId == 1001) {
            StringBuilder message = new StringBuilder("WVEventId.PAGE_Started Thread name =");
            message.append(Thread.currentThread().getName());
            TaoLog.d("ThreadTest", message.toString());
        } else if (eventId == 1002) {
            StringBuilder message = new StringBuilder("WVEventId.PAGE_Finished Thread name =");
            message.append(Thread.currentThread().getName());
            TaoLog.d("ThreadTest", message.toString());
        } else if (eventId == 1003) {
            StringBuilder message = new StringBuilder("WVEventId.PAGE_OverrideUrlLoading Thread name =");
            message.append(Thread.currentThread().getName());
            TaoLog.d("ThreadTest", message.toString());
        } else if (eventId == 1004) {
            // Reading Thread.currentThread() inside the callback is the point: it names the thread
            // that called onEvent, not the one that started the page load.
            StringBuilder message = new StringBuilder("WVEventId.PAGE_InterceptRequest Thread name =");
            message.append(Thread.currentThread().getName());
            TaoLog.d("ThreadTest", message.toString());
        } else if (eventId == 1005) {
            StringBuilder message = new StringBuilder("WVEventId.PAGE_ReceivedError Thread name =");
            message.append(Thread.currentThread().getName());
            TaoLog.d("ThreadTest", message.toString());
        } else if (eventId == 1006) {
            StringBuilder message = new StringBuilder("WVEventId.PAGE_ReceivedSslError Thread name =");
            message.append(Thread.currentThread().getName());
            TaoLog.d("ThreadTest", message.toString());
        } else if (eventId == 1007) {
            StringBuilder message = new StringBuilder("WVEventId.PAGE_onLoadResource Thread name =");
            message.append(Thread.currentThread().getName());
            TaoLog.d("ThreadTest", message.toString());
        } else if (eventId == 2001) {
            StringBuilder message = new StringBuilder("WVEventId.PAGE_onConsoleMessage Thread name =");
            message.append(Thread.currentThread().getName());
            TaoLog.d("ThreadTest", message.toString());
        } else if (eventId == 2002) {
            StringBuilder message = new StringBuilder("WVEventId.PAGE_onJsConfirm Thread name =");
            message.append(Thread.currentThread().getName());
            TaoLog.d("ThreadTest", message.toString());
        } else if (eventId == 2003) {
            StringBuilder message = new StringBuilder("WVEventId.PAGE_onJsPrompt Thread name =");
            message.append(Thread.currentThread().getName());
            TaoLog.d("ThreadTest", message.toString());
        } else if (eventId == 2004) {
            StringBuilder message = new StringBuilder("WVEventId.PAGE_onProgressChanged Thread name =");
            message.append(Thread.currentThread().getName());
            TaoLog.d("ThreadTest", message.toString());
        } else if (eventId == 2005) {
            StringBuilder message = new StringBuilder("WVEventId.PAGE_onReceivedTitle Thread name =");
            message.append(Thread.currentThread().getName());
            TaoLog.d("ThreadTest", message.toString());
        } else if (eventId == 2006) {
            StringBuilder message = new StringBuilder("WVEventId.PAGE_onCreateWindow Thread name =");
            message.append(Thread.currentThread().getName());
            TaoLog.d("ThreadTest", message.toString());
        } else if (eventId == 2007) {
            StringBuilder message = new StringBuilder("WVEventId.PAGE_onCloseWindow Thread name =");
            message.append(Thread.currentThread().getName());
            TaoLog.d("ThreadTest", message.toString());
        } else if (eventId == 2008) {
            StringBuilder message = new StringBuilder("WVEventId.PAGE_onJsAlert Thread name =");
            message.append(Thread.currentThread().getName());
            TaoLog.d("ThreadTest", message.toString());
        } else if (eventId == 3001) {
            StringBuilder message = new StringBuilder("WVEventId.PAGE_onPause Thread name =");
            message.append(Thread.currentThread().getName());
            TaoLog.d("ThreadTest", message.toString());
        } else if (eventId == 3002) {
            StringBuilder message = new StringBuilder("WVEventId.PAGE_onResume Thread name =");
            message.append(Thread.currentThread().getName());
            TaoLog.d("ThreadTest", message.toString());
        } else if (eventId == 3002) {
            StringBuilder message = new StringBuilder("WVEventId.PAGE_destroy Thread name =");
            message.append(Thread.currentThread().getName());
            TaoLog.d("ThreadTest", message.toString());
        } else if (eventId == 3003) {
            StringBuilder message = new StringBuilder("WVEventId.H5TONATIVE_EVENT Thread name =");
            message.append(Thread.currentThread().getName());
            TaoLog.d("ThreadTest", message.toString());
        } else if (eventId == 3004) {
            StringBuilder message = new StringBuilder("WVEventId.NATIVENOTIFYH5TOLOGIN Thread name =");
            message.append(Thread.currentThread().getName());
            TaoLog.d("ThreadTest", message.toString());
        }
        return null;
    }
}
