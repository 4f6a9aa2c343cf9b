/*
 * Keeps a bounded, ordered history of opened H5 links, shared across threads through synchronized
 * methods.
 */
package com.ixlelor.base;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

/**
 * 最近打开的H5链接（最多20条）
 */
public class UrlTracker {
    private static final UrlTracker INSTANCE = new UrlTracker();
    private final LinkedList<String> urls = new LinkedList<>();

    public static UrlTracker getInstance() {
        return INSTANCE;
    }

    public synchronized void record(String url) {
        urls.add(url);
        // Keeps only the newest 20 entries; the 21st record drops the oldest. Duplicates and nulls
        // are kept.
        if (urls.size() > 20) {
            urls.removeFirst();
        }
    }

    public synchronized List<String> recent() {
        // Returns a copy, so callers can iterate it without holding the lock.
        return new ArrayList<>(urls);
    }
}
