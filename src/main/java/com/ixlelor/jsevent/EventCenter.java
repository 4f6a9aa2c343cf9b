/*
 * Process-wide publish/subscribe hub: listeners register per event name, each post reaches every
 * listener under that name, and sticky posts are also stored so a later registrant receives the
 * last payload once. Every read or change of the two maps is queued onto one background
 * HandlerThread. Operations therefore run one at a time, in the order they were posted, and
 * listener callbacks run on that thread. getInstance must be called first, because its constructor
 * creates the handler that every method posts to.
 */
package com.ixlelor.jsevent;

import android.os.Handler;
import android.os.HandlerThread;
import android.text.TextUtils;
import android.widget.TextView;

import com.ixlelor.core.FqlPaySDK;
import com.ixlelor.tools.StringUtils;

import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.Map;

public class EventCenter {
    private static EventCenter instance = null;
    //用于存储注册的各个事件监听者
    private HashMap<String, LinkedList<EventListener>> listeners = new HashMap<String, LinkedList<EventListener>>();
    //粘性事件Map
    private HashMap<String, String> stickyEvents = new HashMap<String, String>();

    /**
     * Static but assigned by the private constructor, so postToWorker depends on getInstance
     * having run.
     */
    private static Handler handler = null;//创建一个Handler对象

    private EventCenter() {
        handler = createHandler();
    }

    public static EventCenter getInstance() {
        if (instance == null) {//如果为空才进来了。
            synchronized (EventCenter.class) {
                if (instance == null) {//第二次非空判断，单例。
                    instance = new EventCenter();
                }
            }
        }
        return instance;
    }

    private Handler createHandler() {
        // The thread is started before getLooper is read so that the looper exists. It is never
        // quit here, so the worker lives as long as the process.
        HandlerThread handlerThread = new HandlerThread("UES thread");
        handlerThread.start();
        return new Handler(handlerThread.getLooper());
    }

    private void removeSticky(String eventName) {
        if (!TextUtils.isEmpty(eventName)) {
            stickyEvents.remove(eventName);
        }
    }

    private String getSticky(String eventName) {
        if (!TextUtils.isEmpty(eventName)) {
            return stickyEvents.get(eventName);
        }
        return null;
    }

    private void putSticky(final EventData data) {

        // Queued ahead of the delivery that postSticky queues next, so the payload is stored
        // before listeners are notified.
        postToWorker(new Runnable() {
            @Override
            public void run() {
                if (data != null && !TextUtils.isEmpty(data.eventName) &&
                        !TextUtils.isEmpty(data.json)) {
                    stickyEvents.put(data.eventName, data.json);
                }
            }
        });

    }

    public void register(final String eventName, final EventListener listener) {

        // Checked on the caller's thread, so bad input is dropped without queuing any work.
        if (StringUtils.isEmpty(eventName) || listener == null) {
            return;
        }
        postToWorker(new Runnable() {
            @Override
            public void run() {
                int id = listener.getId();
                LinkedList<EventListener> list = listeners.get(eventName);
                if (list != null) {
                    // Removing the old entry with the same id means a page that registers again
                    // for the same name replaces its listener instead of being notified twice.
                    for (EventListener listener : list) {
                        if (listener.getId() == id) {
                            list.remove(listener);
                            // Breaking right after the remove keeps the for-each from touching the
                            // modified list, which would throw ConcurrentModificationException.
                            break;
                        }
                    }
                } else {
                    list = new LinkedList<>();
                }
                list.add(listener);
                // Re-putting is only needed for a new list, but is harmless for an existing one.
                listeners.put(eventName, list);

                //粘性事件Map中是否存在eventName
                String json = getSticky(eventName);
                // A stored sticky payload goes to this newcomer once and is then dropped. For
                // example, after postSticky for login, listener A registering for login gets the
                // payload, but B registering next does not.
                if (json != null) {
                    listener.onEvent(eventName, json);
                    removeSticky(eventName);
                }
            }
        });
    }

    public void unregister(final String eventName, final int id) {

        postToWorker(new Runnable() {
            @Override
            public void run() {
                // Unlike in register, the name check here happens on the worker thread.
                if (StringUtils.isEmpty(eventName)) {
                    return;
                }
                LinkedList<EventListener> list = listeners.get(eventName);
                if (list != null) {
                    for (EventListener listener : list) {
                        if (listener.getId() == id) {
                            list.remove(listener);
                            break;
                        }
                    }
                    // Empty lists are removed so that the map holds only names that still have
                    // listeners.
                    if (list.size() <= 0) {
                        listeners.remove(eventName);
                    }
                }
            }
        });
    }

    /**
     * Removes the listener with this id from every event name and drops names left with no
     * listeners. One removal per name is enough because register keeps ids unique per name.
     */
    public void unregisterAll(final int id) {
        postToWorker(new Runnable() {
            @Override
            public void run() {
                Iterator iterator = listeners.entrySet().iterator();
                while (iterator.hasNext()) {
                    Map.Entry entry = (Map.Entry) iterator.next();
                    LinkedList<EventListener> list = (LinkedList<EventListener>) entry.getValue();
                    if (list != null) {
                        for (EventListener listener : list) {
                            if (listener.getId() == id) {
                                list.remove(listener);
                                break;
                            }
                        }
                    }
                    if (list == null || list.size() <= 0) {
                        // Entries are dropped through the iterator, the only way to remove map
                        // entries during this loop.
                        iterator.remove();
                    }
                }
            }
        });
    }

    /**
     * Builds a text snapshot of both maps on the worker thread, then sets it on the TextView from
     * the main thread, where Android views must be updated.
     */
    public void dump(final TextView target) {
        postToWorker(new Runnable() {
            @Override
            public void run() {
                final StringBuilder stringBuilder1 = new StringBuilder("RegisterMap:\n");
                if (listeners == null || listeners.size() <= 0) {
                    stringBuilder1.append("null");
                }
                Iterator<Map.Entry<String, LinkedList<EventListener>>> iter1 =
                        listeners.entrySet().iterator();
                while (iter1.hasNext()) {
                    Map.Entry<String, LinkedList<EventListener>> entry = iter1.next();
                    LinkedList<EventListener> list = entry.getValue();
                    if (list != null) {
                        for (EventListener listener : list) {
                            String key = entry.getKey();
                            String value = entry.getValue().toString();
                            stringBuilder1.append(key).append(":").append(value).append("\n");
                        }
                    }
                }
                final StringBuilder stringBuilder2 = new StringBuilder("\nStickyEventMap:\n");
                if (stickyEvents == null || stickyEvents.size() <= 0) {
                    stringBuilder2.append("null");
                }
                Iterator<Map.Entry<String, String>> iter2 = stickyEvents.entrySet().iterator();
                while (iter2.hasNext()) {
                    Map.Entry<String, String> entry = iter2.next();
                    String key = entry.getKey();
                    String value = entry.getValue();
                    stringBuilder2.append(key).append(":").append(value).append("\n");
                }

                FqlPaySDK.getMainHandler().post(new Runnable() {
                    @Override
                    public void run() {
                        // A null target still costs the snapshot build; this check only skips the
                        // setText.
                        if (target == null) {
                            return;
                        }
                        target.setText(stringBuilder1.toString() + "\n" + stringBuilder2.toString());
                    }
                });
            }
        });
    }

    private void postToWorker(Runnable runnable) {
        // Handler.post appends to the worker's queue, which is what serializes all map access.
        handler.post(runnable);
    }

    public void post(final EventData data) {
        postToWorker(new Runnable() {
            @Override
            public void run() {
                // Payloads without a name or a body are dropped silently.
                if (data != null && !TextUtils.isEmpty(data.eventName) &&
                        !TextUtils.isEmpty(data.json)) {
                    LinkedList<EventListener> list = listeners.get(data.eventName);
                    if (list != null) {
                        for (EventListener listener : list) {
                            // Listeners run synchronously on the worker, one after another, so a
                            // slow onEvent delays every operation queued after it.
                            listener.onEvent(data.eventName, data.json);
                        }
                    }
                }
            }
        });
    }

    /**
     * Stores the payload and also delivers it to current listeners. The stored copy stays until
     * some listener registers for that name.
     */
    public void postSticky(EventData data) {
        putSticky(data);
        post(data);
    }
}
