package cn.jhworks.rxnet;

import android.content.Context;

import cn.jhworks.rxnet.model.HttpParams;
import cn.jhworks.rxnet.request.GetRequest;
import cn.jhworks.rxnet.request.PatchRequest;
import cn.jhworks.rxnet.request.PostRequest;
import cn.jhworks.rxnet.request.PutRequest;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import okhttp3.Cache;
import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Response;

import retrofit2.Converter;

/**
 * Working replacement of the RxNet HTTP library, written for this app over OkHttp: holds the
 * settings given by the init(...) builder chain and creates the requests.
 */
public final class RxNet {
    private static RxNet sInstance;

    private Context mContext;
    private HttpUrl mBaseUrl;
    /**
     * Kept as given. Requests hand their body to StringCallBack as text, so no typed conversion
     * takes place.
     */
    private final List<Converter.Factory> mConverterFactories = new ArrayList<>();
    private long mConnectTimeout = 10 * 1000;
    private long mReadTimeout = 10 * 1000;
    private long mWriteTimeout = 10 * 1000;
    private int mRetryCount;
    private long mCacheMaxSize;
    private long mCacheTime;
    private File mCacheDirectory;
    private final HttpParams mCommonParams = new HttpParams();
    private OkHttpClient mClient;

    private RxNet() {
    }

    /**
     * Starts (or restarts) the settings chain. Timeouts are in milliseconds, cache time in
     * seconds.
     */
    public static RxNet init(Context context) {
        sInstance = new RxNet();
        sInstance.mContext = context.getApplicationContext();
        return sInstance;
    }

    public static RxNet getInstance() {
        if (sInstance == null) {
            throw new IllegalStateException("RxNet.init(context) was not called");
        }
        return sInstance;
    }

    public static GetRequest doGet(String url) {
        return new GetRequest(url);
    }

    public static PostRequest doPost(String url) {
        return new PostRequest(url);
    }

    public static PutRequest doPut(String url) {
        return new PutRequest(url);
    }

    public static PatchRequest doPatch(String url) {
        return new PatchRequest(url);
    }

    public RxNet baseUrl(String baseUrl) {
        mBaseUrl = HttpUrl.get(baseUrl);
        return this;
    }

    public RxNet addConverterFactory(Converter.Factory factory) {
        mConverterFactories.add(factory);
        return this;
    }

    public RxNet setConnectTimeout(long millis) {
        mConnectTimeout = millis;
        mClient = null;
        return this;
    }

    public RxNet setReadTimeOut(long millis) {
        mReadTimeout = millis;
        mClient = null;
        return this;
    }

    public RxNet setWriteTimeOut(long millis) {
        mWriteTimeout = millis;
        mClient = null;
        return this;
    }

    /**
     * Number of extra attempts after a network (I/O) failure. HTTP error codes are not retried.
     */
    public RxNet setRetryCount(int retryCount) {
        mRetryCount = retryCount;
        return this;
    }

    public RxNet setCacheMaxSize(long maxSize) {
        mCacheMaxSize = maxSize;
        mClient = null;
        return this;
    }

    /**
     * How long, in seconds, a cached GET response stays fresh for requests whose cache mode is
     * not "NOCache".
     */
    public RxNet setCacheTime(long seconds) {
        mCacheTime = seconds;
        return this;
    }

    public RxNet setCacheDirectory(File directory) {
        mCacheDirectory = directory;
        mClient = null;
        return this;
    }

    /**
     * These params are sent in the query string of every request.
     */
    public RxNet addCommonParams(HttpParams params) {
        mCommonParams.putAll(params);
        return this;
    }

    public HttpUrl getBaseUrl() {
        return mBaseUrl;
    }

    public int getRetryCount() {
        return mRetryCount;
    }

    public HttpParams getCommonParams() {
        return mCommonParams;
    }

    public synchronized OkHttpClient getClient() {
        if (mClient == null) {
            OkHttpClient.Builder builder = new OkHttpClient.Builder()
                    .connectTimeout(mConnectTimeout, TimeUnit.MILLISECONDS)
                    .readTimeout(mReadTimeout, TimeUnit.MILLISECONDS)
                    .writeTimeout(mWriteTimeout, TimeUnit.MILLISECONDS);
            if (mCacheMaxSize > 0) {
                File directory = mCacheDirectory != null ? mCacheDirectory
                        : new File(mContext.getCacheDir(), "rxnet-cache");
                builder.cache(new Cache(directory, mCacheMaxSize));
                builder.addNetworkInterceptor(new Interceptor() {
                    @Override
                    public Response intercept(Chain chain) throws IOException {
                        Response response = chain.proceed(chain.request());
                        // Requests in "NOCache" mode carry no-store; the others are kept for
                        // the cache time.
                        if (mCacheTime <= 0 || chain.request().cacheControl().noStore()) {
                            return response;
                        }
                        return response.newBuilder()
                                .removeHeader("Pragma")
                                .header("Cache-Control", "public, max-age=" + mCacheTime)
                                .build();
                    }
                });
            }
            mClient = builder.build();
        }
        return mClient;
    }
}
