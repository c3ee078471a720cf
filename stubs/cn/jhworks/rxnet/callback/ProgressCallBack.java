package cn.jhworks.rxnet.callback;

/**
 * Working replacement of RxNet's ProgressCallBack, written for this app: upload progress of a
 * request body, called on the main thread.
 */
public interface ProgressCallBack {

    /**
     * @param progress bytes written so far
     * @param total    body length in bytes, -1 when unknown
     * @param done     true once the whole body is written
     */
    void onProgress(long progress, long total, boolean done);
}
