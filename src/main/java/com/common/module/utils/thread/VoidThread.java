/*
 * Runs doInBackground on a worker thread from ThreadUtil.execute, then posts onPostExecute to the
 * main thread's handler once the background work returns. onPostExecute is empty unless a subclass
 * overrides it. start keeps the key from execute, and cancel returns ThreadUtil.cancel's result
 * for that stored key.
 */
package com.common.module.utils.thread;

/**
 * 无返回结果线程，可以异步执行耗时操作，如果需要返回结果建议使用ReturnThread
 *
 */
public abstract class VoidThread implements ThreadDelegate {
    private long mKey;
    private Runnable mThread = new Runnable() {
        @Override
        public void run() {
            doInBackground();

            deliverEnd();
        }
    };

    private void deliverEnd() {
        ThreadUtil.getMainHandler().post(new Runnable() {
            @Override
            public void run() {
                onPostExecute();
            }
        });
    }

    @Override
    public final long start() {
        mKey = ThreadUtil.execute(mThread);
        return mKey;
    }

    @Override
    public final boolean cancel(long key) {
        return ThreadUtil.cancel(mKey);
    }

    /**
     *   运行线程任务
     */
    public abstract void doInBackground();


    /**
     *   主线程回调
     */
    protected void onPostExecute() {
    }
}
