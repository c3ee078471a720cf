/*
 * Sends HTTP requests through RxNet with a common set of headers and a "platform" parameter, then
 * reports each outcome to an attached view and to a per-call HttpCallBack. The get, post, put,
 * patch and upload paths each tag the request, sometimes re-encode its parameters as a JSON body,
 * and execute it. The raw body is passed through ApiResultFunc, which unwraps the status/data
 * envelope into a payload string or "-1". Every request writes its subscription into the shared
 * mDisposable slot, which detachView disposes. An error message containing "401" logs the user
 * out, and refreshToken renews the stored tokens once their saved lifetime has run out.
 */
package com.common.module.ui.base;

import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;

import cn.jhworks.rxnet.RxNet;
import cn.jhworks.rxnet.callback.ProgressCallBack;
import cn.jhworks.rxnet.callback.StringCallBack;
import cn.jhworks.rxnet.exception.ApiException;
import cn.jhworks.rxnet.request.GetRequest;
import cn.jhworks.rxnet.request.PatchRequest;
import cn.jhworks.rxnet.request.PostRequest;
import cn.jhworks.rxnet.request.PutRequest;
import cn.jhworks.rxnet.utils.LogUtils;

import com.common.module.App;
import com.common.module.R;
import com.common.module.bean.account.LoginTokenInfo;
import com.common.module.db.UserStore;
import com.common.module.ui.account.LoginActivity;
import com.common.module.utils.AppUtils;
import com.common.module.utils.HSON;
import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.google.gson.JsonParser;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Function;

import java.io.File;
import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

/**
 * T is the view that receives error reports; mView becomes null after detachView, so every use of
 * it below checks for null first.
 */
public abstract class BasePresenter<T extends BaseView> {
    /**
     * Used by refreshToken to parse the token response into LoginTokenInfo.
     */
    protected Gson mGson;

    protected T mView;
    /**
     * Static, so across all subclasses it holds the simple name of the presenter constructed most
     * recently.
     */
    protected static String LOG_TAG;

    /**
     * Filled once, when the class loads, by the static block below.
     */
    private static List<String> logBlackList = new LinkedList<>();


    static {
        logBlackList.add("versionName");
        logBlackList.add("versionCode");
        logBlackList.add("channel");
        logBlackList.add("brand");
        logBlackList.add("model");
        logBlackList.add("screenSize");
        logBlackList.add("device_os");
        logBlackList.add("network_type");
        logBlackList.add("site");
    }

    /**
     * Shared by every request this presenter starts: each onSubscribe overwrites it, so only the
     * most recently started request can be disposed through it.
     */
    private Disposable mDisposable;
    //是否完成时释放接口
    private boolean mIsFinishRelease = true;

    public BasePresenter(T mView) {
        this.mView = mView;
        mGson = new Gson();
        LOG_TAG = getClass().getSimpleName();
    }

    /**
     * When set to false, realseDispose leaves mDisposable alive, both when a request completes and
     * when detachView is called.
     */
    protected void setFinishRelease(boolean mIsFinishRelease) {
        this.mIsFinishRelease = mIsFinishRelease;//完成时是否消除请求
    }

    /**
     * 获取userToken
     */
    protected String getUserToken() {
        // Read from the store on each call, so a token saved by refreshToken is picked up by the
        // next request.
        String token = UserStore.getInstances().getTokenValue();
        return token == null ? null : token;
    }

    /**
     * detach View
     */
    public void detachView() {
        // With mView cleared, later callbacks skip errorView. The latest subscription is then
        // disposed unless finish-release has been turned off.
        mView = null;
        realseDispose();
    }

    /**
     * 释放接口
     */
    private void realseDispose() {
        // Disposes only when a subscription exists, is still live and finish-release is on. It
        // then clears the slot so a later call does nothing.
        if (mDisposable != null && !mDisposable.isDisposed() && mIsFinishRelease) {
            mDisposable.dispose();
            mDisposable = null;
        }
    }

    private void realseDispose(Disposable d) {
        // Releases only when the finishing request is still the one held in the slot. If an older
        // request completes after a newer one has subscribed, the newer subscription stays intact.
        if (d != null && d == mDisposable) {
            realseDispose();
        }
    }


    /**
     * Maps the raw body to the payload string passed to HttpCallBack.onSuccess. The string "-1"
     * means a failure, already reported to the view if one is attached, and callers compare against it.
     */
    private class ApiResultFunc implements Function<String, String> {

        private boolean mIsNeedUserLogin;
        /**
         * Passed to errorView so the view can tell which request failed.
         */
        private String mUrl;

        private ApiResultFunc(boolean isNeedUserLogin, final String url) {
            mIsNeedUserLogin = isNeedUserLogin;
            mUrl = url;
        }

        @Override
        public String apply(String result) throws Exception {
            Log.d("result:", result);
            //响应内容为空时
            if (TextUtils.isEmpty(result) && mView != null) {
                mView.errorView(App.getApp().getString(R.string.error_no_content), -1, mUrl);
                return "-1";
            }
            try {
                // Throws IllegalStateException if the body is valid JSON but not an object, and
                // this catch does not cover that.
                JsonObject jsonObject = new JsonParser().parse(result).getAsJsonObject();
                // If the "status" key is missing, get returns null and this line throws
                // NullPointerException, which the JsonParseException catch does not handle.
                String status = jsonObject.get("status").getAsString();
                String statusText = "";
                if (jsonObject.has("statusText") && !jsonObject.get("statusText").isJsonNull()) {
                    statusText = jsonObject.get("statusText").getAsString();
                }
                JsonElement jsonData = jsonObject.get("data");
                //判断状态码，不为零，为失败，通知view并返回"-1"
                if (!"0".equals(status)) {
                    if (TextUtils.isEmpty(statusText)) {
                        statusText = App.getApp().getString(R.string.error_no_net);
                    }

                    if (mView != null) {
                        // parseInt throws NumberFormatException when status is not an integer, for
                        // example "E01".
                        mView.errorView(statusText, Integer.parseInt(status), mUrl);
                    }
                    return "-1";
                }
                //正常情况转换为JSONObject实例后toString类型，或者该对象的字符串
                if (jsonData == null || jsonData.isJsonNull()) {
                    return status;
                } else if (jsonData.isJsonObject()) {
                    return jsonData.getAsJsonObject().toString();
                } else if (jsonData.isJsonArray()) {
                    return jsonData.getAsJsonArray().toString();
                } else {
                    // Primitives come back in string form, so data 5 becomes "5" and data "ok"
                    // becomes "ok".
                    return jsonData.getAsString();
                }
            } catch (JsonParseException e) {//抛出JsonParseException异常
                // Rethrown with a localized message, and the original parse error is kept as the
                // cause.
                throw new JsonParseException(App.getApp().getString(R.string.error_no_net), e);
            }
        }
    }


    /**
     * get请求返回的json数据进行转换
     *
     * @param request
     * @param httpCallBack
     */
    protected void doGetWithToken(GetRequest request, HttpCallBack httpCallBack) {
        get(request, httpCallBack, true);
    }

    /**
     * The false flag reaches only ApiResultFunc; the request still gets the same headers as
     * doGetWithToken.
     */
    protected void doGet(GetRequest request, HttpCallBack httpCallBack) {
        get(request, httpCallBack, false);
    }

    protected void doPostWithToken(PostRequest request, HttpCallBack httpCallBack) {
        post(request, httpCallBack, true);
    }

    protected void doPost(PostRequest request, HttpCallBack httpCallBack) {
        post(request, httpCallBack, false);
    }

    protected void doPutWithToken(PutRequest request, HttpCallBack httpCallBack) {
        put(request, httpCallBack, true);
    }


    /**
     * Patch has no token flag: patch always passes true to ApiResultFunc.
     */
    protected void doPatch(PatchRequest request, HttpCallBack httpCallBack) {
        patch(request, httpCallBack);
    }


    /**
     * The Authorization header is added whenever a token is stored, whatever useToken says;
     * useToken is only handed to ApiResultFunc.
     */
    private void get(final GetRequest request, final HttpCallBack httpCallBack, boolean useToken) {
        final String url = request.getUrl();
        request.headers("x-zg-system", "zinvert");
        request.headers("x-zg-platform", "app");
        request.headers("accept", "application/json");
        request.headers("content-type", "application/json;charset=UTF-8");
        if (!TextUtils.isEmpty(getUserToken())) {
            request.headers("Authorization", "Bearer " + getUserToken());
        }
        if (!TextUtils.isEmpty(UserStore.getInstances().getUserRoleCode())) {
            request.headers("x-zg-role", UserStore.getInstances().getUserRoleCode());
        }
        request.headers("x-zg-client", "ANDROID");
        request.headers("x-zg-imei", AppUtils.getDeviceUUid());

        // Added before execute so that it is part of every GET's parameters.
        request.params("platform", "app");

        // ApiResultFunc maps the raw body first, so onSuccess receives the unwrapped payload or
        // "-1".
        request.execute(new StringCallBack() {
            // This request's own handle, kept so onComplete releases the shared slot only if this
            // request is still the latest.
            private Disposable mRequestDisposable;

            @Override
            public void onSubscribe(Disposable d) {
                mDisposable = d;
                mRequestDisposable = d;
            }

            @Override
            public void onSuccess(String result) {
                // The result can be "-1", which means the view has already received errorView;
                // callbacks must test for it before parsing.
                httpCallBack.onSuccess(result, url);
            }

            @Override
            public void onError(ApiException e) {
                e.printStackTrace();
                // The callback hears of the error before the view does.
                httpCallBack.onError(e, url);
                String msg = e.getMessage();
                // This is a plain substring test, so any message containing "401" logs the user
                // out. The user then sees the R.string.error_401_net text instead of the raw
                // message.
                if (!TextUtils.isEmpty(e.getMessage()) && e.getMessage().contains("401")) {
                    msg = App.getApp().getString(R.string.error_401_net);
                    tokenOutGotoLogin();
                }
                if (mView != null) {
                    mView.errorView(msg, -1, url);
                }
            }

            @Override
            public void onComplete() {
                realseDispose(mRequestDisposable);
            }
        }, new ApiResultFunc(useToken, url));
    }


    /**
     * post请求返回的json数据进行转换
     *
     * @param request
     * @param httpCallBack
     */
    private void post(final PostRequest request, final HttpCallBack httpCallBack, boolean useToken) {

        // Read before the headers and JSON body are set, and used as the key in isNeedPostJson and
        // in every callback.
        final String url = request.getUrl();

        request.headers("x-zg-system", "zinvert");
        request.headers("x-zg-platform", "app");
        request.headers("accept", "application/json");
        if (!TextUtils.isEmpty(getUserToken())) {
            request.headers("Authorization", "Bearer " + getUserToken());
        }
        if (!TextUtils.isEmpty(UserStore.getInstances().getUserRoleCode())) {
            request.headers("x-zg-role", UserStore.getInstances().getUserRoleCode());
        }
        request.headers("x-zg-client", "ANDROID");
        request.headers("x-zg-imei", AppUtils.getDeviceUUid());

        request.params("platform", "app");

        // Must come after params("platform") so that platform is included in the body. URLs not on
        // the isNeedPostJson exclusion list send their collected params as a JSON body.
        if (isNeedPostJson(url)) {
            request.upJson(new Gson().toJson(request.getHttpParams()));
        }

        request.execute(new StringCallBack() {
            private Disposable mRequestDisposable;

            @Override
            public void onSubscribe(Disposable d) {
                mDisposable = d;
                mRequestDisposable = d;
            }

            @Override
            public void onSuccess(String result) {
                httpCallBack.onSuccess(result, url);
            }

            @Override
            public void onError(ApiException e) {
                e.printStackTrace();
                httpCallBack.onError(e, url);
                // Post is the only request type whose error handler releases the shared slot
                // itself, before it notifies the view.
                realseDispose(mRequestDisposable);
                String msg = e.getMessage();
                if (!TextUtils.isEmpty(e.getMessage()) && e.getMessage().contains("401")) {
                    msg = App.getApp().getString(R.string.error_401_net);
                    tokenOutGotoLogin();
                }
                if (mView != null) {
                    mView.errorView(msg, -1, url);
                }

            }

            @Override
            public void onComplete() {
                realseDispose(mRequestDisposable);
            }

        }, new ApiResultFunc(useToken, url));
    }

    /**
     * put请求返回的json数据进行转换
     *
     * @param request
     * @param httpCallBack
     */
    private void put(final PutRequest request, final HttpCallBack httpCallBack, boolean useToken) {

        final String url = request.getUrl();

        // Unlike get and post, no accept or content-type header is set here.
        request.headers("x-zg-system", "zinvert");
        request.headers("x-zg-platform", "app");
        if (!TextUtils.isEmpty(getUserToken())) {
            request.headers("Authorization", "Bearer " + getUserToken());
        }
        if (!TextUtils.isEmpty(UserStore.getInstances().getUserRoleCode())) {
            request.headers("x-zg-role", UserStore.getInstances().getUserRoleCode());
        }
        request.headers("x-zg-client", "ANDROID");
        request.headers("x-zg-imei", AppUtils.getDeviceUUid());

        request.params("platform", "app");

        if (isNeedPostJson(url)) {
            // Same JSON body rule as post, but the params are serialized with
            // HSON.toJsonWithoutEscape.
            request.upJson(HSON.toJsonWithoutEscape((Object) request.getHttpParams()));
        }
        request.execute(new StringCallBack() {
            private Disposable mRequestDisposable;

            @Override
            public void onSubscribe(Disposable d) {
                mDisposable = d;
                mRequestDisposable = d;
            }

            @Override
            public void onSuccess(String result) {
                httpCallBack.onSuccess(result, url);
            }

            @Override
            public void onError(ApiException e) {
                e.printStackTrace();
                httpCallBack.onError(e, url);
                String msg = e.getMessage();
                if (!TextUtils.isEmpty(e.getMessage()) && e.getMessage().contains("401")) {
                    msg = App.getApp().getString(R.string.error_401_net);
                    tokenOutGotoLogin();
                    // Logs the URL that hit the 401 after the login screen has been started.
                    LogUtils.d(url);
                }
                if (mView != null) {
                    mView.errorView(msg, -1, url);
                }
            }

            @Override
            public void onComplete() {
                realseDispose(mRequestDisposable);
            }

        }, new ApiResultFunc(useToken, url));
    }


    /**
     * patch请求返回的json数据进行转换
     *
     * @param request
     * @param httpCallBack
     */
    private void patch(final PatchRequest request, final HttpCallBack httpCallBack) {

        // Built the same way as put, but ApiResultFunc always receives true here.
        final String url = request.getUrl();

        request.headers("x-zg-system", "zinvert");
        request.headers("x-zg-platform", "app");
        if (!TextUtils.isEmpty(getUserToken())) {
            request.headers("Authorization", "Bearer " + getUserToken());
        }
        if (!TextUtils.isEmpty(UserStore.getInstances().getUserRoleCode())) {
            request.headers("x-zg-role", UserStore.getInstances().getUserRoleCode());
        }
        request.headers("x-zg-client", "ANDROID");
        request.headers("x-zg-imei", AppUtils.getDeviceUUid());

        request.params("platform", "app");

        if (isNeedPostJson(url)) {
            request.upJson(HSON.toJsonWithoutEscape((Object) request.getHttpParams()));
        }
        request.execute(new StringCallBack() {
            private Disposable mRequestDisposable;

            @Override
            public void onSubscribe(Disposable d) {
                mDisposable = d;
                mRequestDisposable = d;
            }

            @Override
            public void onSuccess(String result) {
                httpCallBack.onSuccess(result, url);
            }

            @Override
            public void onError(ApiException e) {
                e.printStackTrace();
                httpCallBack.onError(e, url);
                String msg = e.getMessage();
                if (!TextUtils.isEmpty(e.getMessage()) && e.getMessage().contains("401")) {
                    msg = App.getApp().getString(R.string.error_401_net);
                    tokenOutGotoLogin();
                    LogUtils.d(url);
                }
                if (mView != null) {
                    mView.errorView(msg, -1, url);
                }
            }

            @Override
            public void onComplete() {
                realseDispose(mRequestDisposable);
            }

        }, new ApiResultFunc(true, url));
    }


    /**
     * 完整的文件上传方法，带有进度信息的回调
     *
     * @param url
     * @param file
     * @param pathType
     * @param progressCallBack
     * @param httpCallBack
     */
    protected void uploadFile(String url, File file, Integer pathType,
                              final ProgressCallBack progressCallBack,
                              final HttpCallBack httpCallBack) {
        // Wraps the single file so that uploadFiles handles both cases.
        List<File> files = new ArrayList<>(1);
        files.add(file);
        uploadFiles(url, files, pathType, progressCallBack, httpCallBack);
    }

    /**
     * 多文件上传
     *
     * @param url
     * @param files
     * @param pathType
     * @param progressCallBack
     * @param httpCallBack
     */
    protected void uploadFiles(String url, List<File> files, Integer pathType,
                               final ProgressCallBack progressCallBack,
                               final HttpCallBack httpCallBack) {

        // Applied to the request further down, together with pathType.
        final String cacheMode = "NOCache";

        final PostRequest request = RxNet.doPost(url);
        // files should not be empty, otherwise the multipart body below carries no file.
        if (files.size() == 1) {
            request.params("multipartFile", files.get(0), progressCallBack);
        } else {
            request.addFileParams("multipartFile", files, progressCallBack);
        }
        request.headers("x-zg-system", "zinvert");
        request.headers("x-zg-platform", "app");
        if (!TextUtils.isEmpty(getUserToken())) {
            request.headers("Authorization", "Bearer " + getUserToken());
        }
        if (!TextUtils.isEmpty(UserStore.getInstances().getUserRoleCode())) {
            request.headers("x-zg-role", UserStore.getInstances().getUserRoleCode());
        }
        request.headers("x-zg-client", "ANDROID");
        request.headers("x-zg-imei", AppUtils.getDeviceUUid());

        request.params("platform", "app");

        // Added before the params map is read below, so pathType and platform become form-data
        // parts.
        request.params("pathType", pathType);

        //将参数依次放入multipart body中
        MultipartBody.Builder builder = new MultipartBody.Builder();
        // Each string parameter collected so far is copied into the body as a form-data part.
        Map<String, String> map = request.getHttpParams();
        for (Map.Entry<String, String> params : map.entrySet()) {
            builder.addFormDataPart(params.getKey(), params.getValue());
        }

        // Each file is added as a "file" part, always typed image/jpg.
        for (File file : files) {
            // MediaType.parse("image/jpg") is used whatever the file's real extension is.
            RequestBody imageBody = RequestBody.create(MediaType.parse("image/jpg"), file);
            builder.addFormDataPart("file", file.getName(), imageBody);
        }
        builder.setType(MultipartBody.FORM);
        // The built form body is attached to the request as its upload body.
        request.upMultipartBody(builder.build());


        // Sets the cache mode and puts pathType into the request params again after the body has
        // been built.
        final PostRequest request1 = (PostRequest) request.cacheMode(cacheMode).params("pathType", pathType);
        request1.execute(new StringCallBack() {
            // There is no per-request handle and no onComplete here, so the slot keeps this
            // subscription until detachView or a later request replaces it.
            @Override
            public void onSubscribe(Disposable d) {
                mDisposable = d;
            }

            @Override
            public void onSuccess(String result) {
                httpCallBack.onSuccess(result, url);
            }

            @Override
            public void onError(ApiException e) {
                e.printStackTrace();
                httpCallBack.onError(e, url);
                if (mView != null) {
                    // Shows the raw exception message; upload errors are not checked for 401.
                    mView.errorView(e.getMessage(), -1, url);
                }
            }


        }, new ApiResultFunc(false, url));
    }


    /**
     * token过期，退出登录,跳转到登录页面
     */
    public void tokenOutGotoLogin() {
        // Marks the user as logged out before the login screen opens.
        UserStore.getInstances().setLogin(false);
        Intent intent = new Intent();
        intent.setClass(App.getApp(), LoginActivity.class);
        // Required because the activity is started from the application context rather than from
        // an activity.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        App.getApp().startActivity(intent);
    }

    /**
     * 刷新tokent
     */
    public void refreshToken() {
        // Without a stored refresh token, nothing is sent and the stored tokens stay as they are.
        String refreshToken = UserStore.getInstances().getRefreshTokenValue();
        if (TextUtils.isEmpty(refreshToken)) {
            return;
        }

        long expiresTime = UserStore.getInstances().getTokenValueExpiresIn();//本地存储的token获取时间
        int expiresSecond = UserStore.getInstances().getTokenValueExpiresInSecond();//本地存储的过期时间段
        // Elapsed seconds since the token was saved. For example, with a save time T and
        // expires_in 7200, at T+3600s usedTime is 3600 and the method returns. At T+7200s, 7200 >
        // 7200 is false, so the refresh goes ahead.
        int usedTime = (int) ((System.currentTimeMillis() - expiresTime) / (1000));//已经使用的时间

        //尚未过期时不刷新
        if (expiresSecond > usedTime) {
            return;
        }

        // Sent through doPost, so it carries the current Authorization header. Because this URL is
        // not on the exclusion list, the params go out as a JSON body.
        PostRequest request = RxNet.doPost("auth/v1/uaa/refreshToken")
                .cacheMode("NOCache")
                .params("refreshToken", refreshToken);


        doPost(request, new HttpCallBack() {
            @Override
            protected void onSuccess(String result, String url) {
                // "-1" means the failure has already been reported to the view, so the stored
                // tokens are left untouched.
                if (!"-1".equals(result)) {
                    LoginTokenInfo loginTokenInfo = mGson.fromJson(result, LoginTokenInfo.class);
                    // The tokens are replaced only when a non-empty access token comes back;
                    // otherwise the old values stay.
                    if (loginTokenInfo != null && !TextUtils.isEmpty(loginTokenInfo.getAccess_token())) {
                        UserStore.getInstances().setTokenValue(loginTokenInfo.getAccess_token());
                        UserStore.getInstances().setTokenType(loginTokenInfo.getToken_type());
                        UserStore.getInstances().setRefreshTokenValue(loginTokenInfo.getRefresh_token());
                        // The save time is stored in milliseconds and paired with expires_in in
                        // seconds, which matches the elapsed-time formula above.
                        long expiresIn = System.currentTimeMillis();
                        UserStore.getInstances().setTokenValueExpiresIn(expiresIn);
                        UserStore.getInstances().setTokenValueExpiresInSecond(loginTokenInfo.getExpires_in());
                    }
                }
            }
        });
    }

    /**
     * Compares request.getUrl() against exact strings. Listed paths return false and keep their
     * plain params; any other URL, including a listed path with a different prefix, returns true
     * and gets a JSON body.
     */
    private boolean isNeedPostJson(String url) {
        if ("device/v1/devices/queryDeviceRunningInfoByMeasureIds".equals(url)) {
            return false;
        }
        if ("device/v1/device-his-data/per-minute".equals(url)) {
            return false;
        }
        if ("device/v1/devices/app/collect".equals(url)) {
            return false;
        }
        if ("worklist/v1/workList/dispatchOrder".equals(url)) {
            return false;
        }
        if ("worklist/v1/workList/executeOrder".equals(url)) {
            return false;
        }
        if ("worklist/v1/workList/completedOrder".equals(url)) {
            return false;
        }
        if ("worklist/v1/workList/finishService".equals(url)) {
            return false;
        }
        if ("worklist/v1/workList/examineOrder".equals(url)) {
            return false;
        }
        if ("worklist/v1/workList/cancelOrder".equals(url)) {
            return false;
        }
        if ("alarm/v1/fault/updateFaultStatus".equals(url)) {
            return false;
        }
        if ("alarm/v1/alarm/updateAlarmStatus".equals(url)) {
            return false;
        }
        if ("device/v1/devices/app/updateDeviceLocation".equals(url)) {
            return false;
        }
        if ("device/v1/version/getLatestVersion".equals(url)) {
            return false;
        }
        if ("msg/v1/self/msgs/read".equals(url)) {
            return false;
        }
        if ("msg/v1/self/msgs/delete".equals(url)) {
            return false;
        }
        if ("worklist/v1/dataDic/getWorkType".equals(url)) {
            return false;
        }
        if ("worklist/v1/reportworks".equals(url)) {
            return false;
        }
        // Listed separately because matching is exact, so the trailing-slash form would not match
        // the entry above.
        if ("worklist/v1/reportworks/".equals(url)) {
            return false;
        }
        if ("device/v1/devices/findByDeviceId".equals(url)) {
            return false;
        }
        if ("worklist/v1/workList/addWorkOrder".equals(url)) {
            return false;
        }
        return true;
    }

}
