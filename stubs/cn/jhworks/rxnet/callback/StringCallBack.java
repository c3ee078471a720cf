package cn.jhworks.rxnet.callback;

import cn.jhworks.rxnet.exception.ApiException;

import io.reactivex.disposables.Disposable;

/**
 * Working replacement of RxNet's StringCallBack, written for this app: receives a request's
 * result as text. Every method runs on the main thread.
 */
public abstract class StringCallBack {

    /**
     * Called when the request starts. Disposing d cancels the call.
     */
    public void onSubscribe(Disposable d) {
    }

    public abstract void onSuccess(String result);

    public abstract void onError(ApiException e);

    /**
     * Called after onSuccess.
     */
    public void onComplete() {
    }
}
