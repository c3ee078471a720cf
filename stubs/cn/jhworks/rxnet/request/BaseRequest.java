package cn.jhworks.rxnet.request;

import cn.jhworks.rxnet.RxNet;
import cn.jhworks.rxnet.callback.StringCallBack;
import cn.jhworks.rxnet.exception.ApiException;
import cn.jhworks.rxnet.model.HttpParams;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Cancellable;
import io.reactivex.functions.Function;
import io.reactivex.functions.Predicate;
import io.reactivex.schedulers.Schedulers;

import java.io.IOException;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.CacheControl;
import okhttp3.Call;
import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * Working replacement of RxNet's request base, written for this app: collects url, headers and
 * params, and runs the call on OkHttp with the settings given to RxNet.init.
 *
 * @param <R> the concrete request type, returned by the chained setters
 */
public abstract class BaseRequest<R extends BaseRequest<R>> {
    private final String mMethod;
    private final String mUrl;
    protected final HttpParams mParams = new HttpParams();
    private final Map<String, String> mHeaders = new LinkedHashMap<>();
    private String mCacheMode;
    private long mConnectTimeout;

    BaseRequest(String method, String url) {
        mMethod = method;
        mUrl = url;
    }

    /**
     * The url as given, relative to the base url.
     */
    public String getUrl() {
        return mUrl;
    }

    public HttpParams getHttpParams() {
        return mParams;
    }

    @SuppressWarnings("unchecked")
    protected R self() {
        return (R) this;
    }

    /**
     * Sets a header; a null value is skipped.
     */
    public R headers(String key, String value) {
        if (value != null) {
            mHeaders.put(key, value);
        }
        return self();
    }

    /**
     * Adds a param as text; a null value is skipped.
     */
    public R params(String key, Object value) {
        if (value != null) {
            mParams.put(key, String.valueOf(value));
        }
        return self();
    }

    /**
     * "NOCache" neither reads nor stores the HTTP cache. Any other mode uses it.
     */
    public R cacheMode(String cacheMode) {
        mCacheMode = cacheMode;
        return self();
    }

    /**
     * Connect timeout in milliseconds for this request only.
     */
    public R connectTimeout(long millis) {
        mConnectTimeout = millis;
        return self();
    }

    /**
     * The body to send, or null for a request without one (its params go in the query string).
     */
    protected abstract RequestBody createBody();

    Request buildRequest() {
        RxNet net = RxNet.getInstance();
        HttpUrl url = net.getBaseUrl() != null ? net.getBaseUrl().resolve(mUrl) : HttpUrl.parse(mUrl);
        if (url == null) {
            throw new IllegalArgumentException("Bad url: " + mUrl);
        }
        HttpUrl.Builder urlBuilder = url.newBuilder();
        for (Map.Entry<String, String> entry : net.getCommonParams().entrySet()) {
            if (entry.getValue() != null) {
                urlBuilder.setQueryParameter(entry.getKey(), entry.getValue());
            }
        }
        RequestBody body = createBody();
        if (body == null) {
            for (Map.Entry<String, String> entry : mParams.entrySet()) {
                urlBuilder.setQueryParameter(entry.getKey(), entry.getValue());
            }
        }
        Request.Builder builder = new Request.Builder().url(urlBuilder.build()).method(mMethod, body);
        for (Map.Entry<String, String> entry : mHeaders.entrySet()) {
            builder.header(entry.getKey(), entry.getValue());
        }
        if ("NOCache".equals(mCacheMode)) {
            builder.cacheControl(new CacheControl.Builder().noCache().noStore().build());
        }
        return builder.build();
    }

    /**
     * Sends the request on an I/O thread, retrying network failures RxNet's retry count times.
     * func turns the body text into the result; it and every callback run on the main thread.
     * A non-2xx answer fails with an ApiException whose message holds the status code.
     */
    public void execute(final StringCallBack callBack, Function<String, String> func) {
        final Request request = buildRequest();
        OkHttpClient client = RxNet.getInstance().getClient();
        if (mConnectTimeout > 0) {
            client = client.newBuilder().connectTimeout(mConnectTimeout, TimeUnit.MILLISECONDS).build();
        }
        final OkHttpClient httpClient = client;
        Observable.create(new ObservableOnSubscribe<String>() {
            @Override
            public void subscribe(ObservableEmitter<String> emitter) {
                final Call call = httpClient.newCall(request);
                emitter.setCancellable(new Cancellable() {
                    @Override
                    public void cancel() {
                        call.cancel();
                    }
                });
                try (Response response = call.execute()) {
                    if (!response.isSuccessful()) {
                        emitter.tryOnError(new ApiException(
                                ("HTTP " + response.code() + " " + response.message()).trim()));
                        return;
                    }
                    emitter.onNext(response.body() == null ? "" : response.body().string());
                    emitter.onComplete();
                } catch (Exception e) {
                    emitter.tryOnError(e);
                }
            }
        }).retry(RxNet.getInstance().getRetryCount(), new Predicate<Throwable>() {
            @Override
            public boolean test(Throwable throwable) {
                return throwable instanceof IOException;
            }
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .map(func)
                .subscribe(new Observer<String>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        callBack.onSubscribe(d);
                    }

                    @Override
                    public void onNext(String result) {
                        callBack.onSuccess(result);
                    }

                    @Override
                    public void onError(Throwable e) {
                        callBack.onError(e instanceof ApiException ? (ApiException) e : new ApiException(e));
                    }

                    @Override
                    public void onComplete() {
                        callBack.onComplete();
                    }
                });
    }
}
