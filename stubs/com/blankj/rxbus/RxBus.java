package com.blankj.rxbus;

import android.os.Handler;
import android.os.Looper;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Stand-in for RxBus (com.blankj:rxbus, not served): the members the app calls. An event posted is handed,
 * on the main thread, to every callback subscribed for its class (the callback's type argument) until its
 * subscriber unregisters.
 */
public final class RxBus {
    private static final RxBus DEFAULT = new RxBus();
    private final Map<Object, List<Callback<?>>> subscribers = new LinkedHashMap<>();
    private final Handler main = new Handler(Looper.getMainLooper());

    public static RxBus getDefault() {
        return DEFAULT;
    }

    public synchronized <T> void subscribe(Object subscriber, Callback<T> callback) {
        subscribers.computeIfAbsent(subscriber, k -> new ArrayList<>()).add(callback);
    }

    public synchronized void unregister(Object subscriber) {
        subscribers.remove(subscriber);
    }

    public void post(Object event) {
        List<Callback<?>> targets = new ArrayList<>();
        synchronized (this) {
            for (List<Callback<?>> list : subscribers.values()) {
                for (Callback<?> callback : list) {
                    if (callback.type().isInstance(event)) {
                        targets.add(callback);
                    }
                }
            }
        }
        Runnable deliver = () -> {
            for (Callback<?> callback : targets) {
                callback.deliver(event);
            }
        };
        if (Looper.myLooper() == Looper.getMainLooper()) {
            deliver.run();
        } else {
            main.post(deliver);
        }
    }

    /** Receives the events of class T. */
    public abstract static class Callback<T> {
        public abstract void onEvent(T t);

        @SuppressWarnings("unchecked")
        void deliver(Object event) {
            onEvent((T) event);
        }

        Class<?> type() {
            Type type = getClass().getGenericSuperclass();
            if (type instanceof ParameterizedType) {
                Type arg = ((ParameterizedType) type).getActualTypeArguments()[0];
                if (arg instanceof Class) {
                    return (Class<?>) arg;
                }
                if (arg instanceof ParameterizedType) {
                    return (Class<?>) ((ParameterizedType) arg).getRawType();
                }
            }
            return Object.class;
        }
    }
}
