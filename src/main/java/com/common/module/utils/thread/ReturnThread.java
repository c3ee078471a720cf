/*
 * Runs doInBackground on a worker thread submitted through ThreadUtil.execute, then posts its
 * result to the main thread's handler, where onPostExecute receives it. start records the key that
 * execute returns, and cancel passes that stored key to ThreadUtil.cancel.
 */
package com.common.module.utils.thread;

/**
 * 有返回结果的线程任务
 *
 */
public abstract class ReturnThread<T> implements ThreadDelegate {

    private long mKey;

    private final Runnable mThread = new Runnable() {
        @Override
        public void run() {
            final T result = doInBackground();
            deliverEnd(result);
        }
    };

    private void deliverEnd(final T result) {
        ThreadUtil.getMainHandler().post(new Runnable() {
            @Override
            public void run() {
                onPostExecute(result);
            }
        });
    }

    @Override
    public final long start() {
        // Stored so cancel can target this submission.
        mKey = ThreadUtil.execute(mThread);
        return mKey;
    }

    @Override
    public final boolean cancel(long key) {
        ThreadUtil.cancel(mKey);
        return false;
    }

    /**
     *   运行线程任务
     */
    public abstract T doInBackground();

    /**
     *   主线程回调结果
     */
    public abstract void onPostExecute(T data);

}
