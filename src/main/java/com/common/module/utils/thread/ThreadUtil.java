package com.common.module.utils.thread;

import android.os.Handler;
import android.os.Looper;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;
import java.util.concurrent.FutureTask;
import java.util.concurrent.atomic.AtomicLong;

/**
 * 线程池：后台执行任务，按 key 取消，主线程 Handler
 */
public class ThreadUtil {
    private static final ExecutorService EXECUTOR = Executors.newCachedThreadPool();
    private static final Handler MAIN_HANDLER = new Handler(Looper.getMainLooper());
    private static final AtomicLong KEYS = new AtomicLong();
    /**
     * Tasks not yet finished, by key.
     */
    private static final Map<Long, Future<?>> TASKS = new ConcurrentHashMap<>();

    private ThreadUtil() {
        throw new AssertionError();
    }

    /**
     * Runs the task on a pool thread and returns the key that cancel takes.
     */
    public static long execute(final Runnable runnable) {
        final long key = KEYS.incrementAndGet();
        final FutureTask<Void> task = new FutureTask<>(new Runnable() {
            @Override
            public void run() {
                try {
                    runnable.run();
                } finally {
                    TASKS.remove(key);
                }
            }
        }, null);
        TASKS.put(key, task);
        EXECUTOR.execute(task);
        return key;
    }

    /**
     * Interrupts the task of this key; false when it has already finished or is unknown.
     */
    public static boolean cancel(long key) {
        Future<?> future = TASKS.remove(key);
        return future != null && future.cancel(true);
    }

    public static Handler getMainHandler() {
        return MAIN_HANDLER;
    }
}
