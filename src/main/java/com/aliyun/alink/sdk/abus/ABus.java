package com.aliyun.alink.sdk.abus;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.content.LocalBroadcastManager;

import com.aliyun.alink.utils.ALog;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The app's event bus: listeners attach to a channel with the name of a method taking one event
 * class; an event posted on the channel reaches, on the main thread, every listener whose event
 * class it is an instance of. A blocked channel holds its events until it is unblocked.
 */
public class ABus implements IBus {
    private static final String TAG = "ABus";

    private static final class Listener {
        final Object owner;
        final Method method;
        final Class<?> eventClass;

        Listener(Object owner, Method method, Class<?> eventClass) {
            this.owner = owner;
            this.method = method;
            this.eventClass = eventClass;
        }
    }

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Map<Integer, List<Listener>> listeners = new HashMap<>();
    private final Map<Integer, List<Object>> blocked = new HashMap<>();

    @Override
    public synchronized void attachListener(int channelId, Object eventOwner, String methodName, Class<?> eventClass) {
        Method method = findMethod(eventOwner.getClass(), methodName, eventClass);
        if (null == method) {
            ALog.e(TAG, "attachListener(): no method " + methodName + "(" + eventClass.getName() + ")");
            return;
        }
        method.setAccessible(true);
        List<Listener> list = listeners.get(channelId);
        if (null == list) {
            list = new ArrayList<>();
            listeners.put(channelId, list);
        }
        list.add(new Listener(eventOwner, method, eventClass));
    }

    private static Method findMethod(Class<?> cls, String name, Class<?> eventClass) {
        for (Class<?> c = cls; null != c; c = c.getSuperclass()) {
            for (Method m : c.getDeclaredMethods()) {
                if (m.getName().equals(name) && m.getParameterTypes().length == 1
                        && m.getParameterTypes()[0].isAssignableFrom(eventClass)) {
                    return m;
                }
            }
        }
        return null;
    }

    @Override
    public void detachListener(int channelId, Object eventOwner) {
        detachListener(channelId, eventOwner, null);
    }

    @Override
    public synchronized void detachListener(int channelId, Object eventOwner, Class<?> eventClass) {
        List<Listener> list = listeners.get(channelId);
        if (null != list) {
            for (int i = list.size() - 1; i >= 0; i--) {
                Listener l = list.get(i);
                if (l.owner == eventOwner && (null == eventClass || l.eventClass == eventClass)) {
                    list.remove(i);
                }
            }
        }
    }

    @Override
    public synchronized void postEvent(final int channelId, final Object event) {
        if (null == event) {
            return;
        }
        List<Object> held = blocked.get(channelId);
        if (null != held) {
            held.add(event);
            return;
        }
        handler.post(new Runnable() {
            @Override
            public void run() {
                deliver(channelId, event);
            }
        });
    }

    private void deliver(int channelId, Object event) {
        List<Listener> targets = new ArrayList<>();
        synchronized (this) {
            List<Listener> list = listeners.get(channelId);
            if (null != list) {
                for (Listener l : list) {
                    if (l.eventClass.isInstance(event)) {
                        targets.add(l);
                    }
                }
            }
        }
        for (Listener l : targets) {
            try {
                l.method.invoke(l.owner, event);
            } catch (Exception e) {
                ALog.e(TAG, "postEvent(): " + l.method.getName(), e);
            }
        }
    }

    @Override
    public void postBroadcastEvent(Context context, Intent intent) {
        LocalBroadcastManager.getInstance(context).sendBroadcast(intent);
    }

    @Override
    public synchronized void cancelChannel(int channelId) {
        listeners.remove(channelId);
        blocked.remove(channelId);
    }

    @Override
    public void blockChannel(int channelId, boolean block) {
        List<Object> held;
        synchronized (this) {
            if (block) {
                if (!blocked.containsKey(channelId)) {
                    blocked.put(channelId, new ArrayList<>());
                }
                return;
            }
            held = blocked.remove(channelId);
        }
        if (null != held) {
            for (Object event : held) {
                postEvent(channelId, event);
            }
        }
    }
}
