/*
 * Runs SDK work on one shared cached thread pool. The pool reuses idle threads and creates new
 * ones with no upper bound, and tasks run in no guaranteed order.
 */
package com.ixlelor.tools;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * SDK后台线程池
 */
public class ThreadUtils {
    private static final ExecutorService executor = Executors.newCachedThreadPool();

    public static void execute(Runnable runnable) {
        executor.execute(runnable);
    }

    public static void runInBackground(Runnable runnable) {
        execute(runnable);
    }
}
