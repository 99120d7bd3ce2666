/*
 * Callbacks marking the start and end of a named cache step.
 */
package android.taobao.windvane.cache;

public interface WVURLCacheProcessEventHandler {

    void cacheProcessStartEvent(String eventName);

    void cacheProcessEndEvent(String eventName, Object... args);

}
