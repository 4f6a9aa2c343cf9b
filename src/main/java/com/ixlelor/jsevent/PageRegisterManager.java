/*
 * Links one page to EventCenter under a single id. Every listener it registers reports that id, so
 * unregister and unregisterAll can find them, and a destroy hook on the page removes all of them.
 * Events that arrive for the page are passed to the page's onResult together with the stored
 * callback.
 */
package com.ixlelor.jsevent;

import android.text.TextUtils;

import com.ixlelor.web.base.JsContext;
import com.ixlelor.web.base.LifeCycleListener;

public class PageRegisterManager {
    /**
     * Shared by all managers and guarded by lock.
     */
    private static int counter = 0;
    private static Object lock = new Object();
    private JsContext page;
    private int id;

    public PageRegisterManager(JsContext page) {
        this.page = page;
        id = nextId();

        page.addListener(new LifeCycleListener() {
            @Override
            public void onDestroy() {
                super.onDestroy();
                unregisterAll();
            }
        });
    }

    /**
     * Increments under the lock and wraps: when the count reaches Integer.MAX_VALUE it jumps to
     * Integer.MIN_VALUE, so MAX_VALUE itself is never handed out.
     */
    public static int nextId() {
        synchronized (lock) {
            counter++;
            if (counter == Integer.MAX_VALUE) {
                counter = Integer.MIN_VALUE;
            }
        }
        return counter;
    }

    public int getId() {
        return id;
    }

    public void register(final RegisterEventData data) {
        if (data == null || TextUtils.isEmpty(data.eventName) ||
                data.callback == null) {
            return;
        }
        final Object callback = data.callback;
        // Each registration gets a new listener object, but all of them share this manager's id.
        // EventCenter uses that id to replace an earlier listener for the same event name.
        EventListener listener = new EventListener() {
            @Override
            public int getId() {
                return PageRegisterManager.this.getId();
            }

            @Override
            public void onEvent(String eventName, String json) {
                // Called on EventCenter's worker thread, so page.onResult runs there too.
                deliver(callback, json);
            }
        };
        EventCenter.getInstance().register(data.eventName, listener);
    }

    public void unregister(String eventName) {
        if (!TextUtils.isEmpty(eventName)) {
            EventCenter.getInstance().unregister(eventName, id);
        }
    }

    /**
     * 页面控制  页面销毁的时候解绑
     */
    public void unregisterAll() {
        EventCenter.getInstance().unregisterAll(id);
    }

    private void deliver(final Object callback, final String json) {
        if (callback != null) {
            page.onResult(callback, json);
        }
    }
}
