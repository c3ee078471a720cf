/*
 * Task contract: start returns a key, and cancel accepts one.
 */
package com.common.module.utils.thread;

public interface ThreadDelegate {
    long start();

    boolean cancel(long key);

}
