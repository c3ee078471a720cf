/*
 * Singleton front to the pool in utils.thread.ThreadUtil; execute drops the key returned there, so
 * tasks started here cannot be cancelled by key.
 */
package com.common.module.utils;

/**
 * 后台执行任务，交给 utils.thread.ThreadUtil 的线程池
 */
public class ThreadUtil {
    private static final ThreadUtil INSTANCE = new ThreadUtil();

    private ThreadUtil() {
    }

    public static ThreadUtil getInstance() {
        return INSTANCE;
    }

    public void execute(Runnable runnable) {
        com.common.module.utils.thread.ThreadUtil.execute(runnable);
    }
}
