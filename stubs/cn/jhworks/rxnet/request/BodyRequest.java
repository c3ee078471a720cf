package cn.jhworks.rxnet.request;

import android.os.Handler;
import android.os.Looper;

import cn.jhworks.rxnet.callback.ProgressCallBack;

import java.io.File;
import java.io.IOException;
import java.net.URLConnection;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import okhttp3.FormBody;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import okio.Buffer;
import okio.BufferedSink;
import okio.ForwardingSink;
import okio.Okio;

/**
 * Working replacement of RxNet's body request base (POST, PUT, PATCH), written for this app.
 * The body is, first found: the upJson text; a multipart body (upMultipartBody, or the params)
 * with the file params added; else a form of the params.
 */
public abstract class BodyRequest<R extends BodyRequest<R>> extends BaseRequest<R> {
    private static final MediaType JSON = MediaType.parse("application/json;charset=utf-8");

    private String mJson;
    private MultipartBody mMultipartBody;
    private final List<String> mFileKeys = new ArrayList<>();
    private final List<File> mFiles = new ArrayList<>();
    private ProgressCallBack mProgressCallBack;
    /**
     * true: form values are percent-encoded; false: they are sent as given (existing %XX
     * escapes kept).
     */
    protected boolean mEncodeParams = true;

    BodyRequest(String method, String url) {
        super(method, url);
    }

    public R upJson(String json) {
        mJson = json;
        return self();
    }

    public R upMultipartBody(MultipartBody body) {
        mMultipartBody = body;
        return self();
    }

    /**
     * Adds a file part; progressCallBack (may be null) follows the upload of the whole body.
     */
    public R params(String key, File file, ProgressCallBack progressCallBack) {
        mFileKeys.add(key);
        mFiles.add(file);
        mProgressCallBack = progressCallBack;
        return self();
    }

    public R addFileParams(String key, List<File> files, ProgressCallBack progressCallBack) {
        for (File file : files) {
            params(key, file, progressCallBack);
        }
        return self();
    }

    @Override
    protected RequestBody createBody() {
        RequestBody body;
        if (mJson != null) {
            body = RequestBody.create(JSON, mJson);
        } else if (!mFiles.isEmpty()) {
            MultipartBody.Builder builder = new MultipartBody.Builder().setType(MultipartBody.FORM);
            if (mMultipartBody != null) {
                builder.setType(mMultipartBody.type());
                for (MultipartBody.Part part : mMultipartBody.parts()) {
                    builder.addPart(part);
                }
            } else {
                for (Map.Entry<String, String> entry : mParams.entrySet()) {
                    builder.addFormDataPart(entry.getKey(), entry.getValue());
                }
            }
            for (int i = 0; i < mFiles.size(); i++) {
                File file = mFiles.get(i);
                String type = URLConnection.guessContentTypeFromName(file.getName());
                builder.addFormDataPart(mFileKeys.get(i), file.getName(), RequestBody.create(
                        MediaType.parse(type != null ? type : "application/octet-stream"), file));
            }
            body = builder.build();
        } else if (mMultipartBody != null) {
            body = mMultipartBody;
        } else {
            FormBody.Builder builder = new FormBody.Builder();
            for (Map.Entry<String, String> entry : mParams.entrySet()) {
                if (mEncodeParams) {
                    builder.add(entry.getKey(), entry.getValue());
                } else {
                    builder.addEncoded(entry.getKey(), entry.getValue());
                }
            }
            body = builder.build();
        }
        return mProgressCallBack == null ? body : new ProgressBody(body, mProgressCallBack);
    }

    /**
     * Reports the bytes written of the wrapped body to the callback, on the main thread.
     */
    private static final class ProgressBody extends RequestBody {
        private final RequestBody mDelegate;
        private final ProgressCallBack mCallBack;

        ProgressBody(RequestBody delegate, ProgressCallBack callBack) {
            mDelegate = delegate;
            mCallBack = callBack;
        }

        @Override
        public MediaType contentType() {
            return mDelegate.contentType();
        }

        @Override
        public long contentLength() throws IOException {
            return mDelegate.contentLength();
        }

        @Override
        public void writeTo(BufferedSink sink) throws IOException {
            final long total = contentLength();
            final Handler handler = new Handler(Looper.getMainLooper());
            BufferedSink counting = Okio.buffer(new ForwardingSink(sink) {
                private long mWritten;

                @Override
                public void write(Buffer source, long byteCount) throws IOException {
                    super.write(source, byteCount);
                    mWritten += byteCount;
                    final long written = mWritten;
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            mCallBack.onProgress(written, total, written == total);
                        }
                    });
                }
            });
            mDelegate.writeTo(counting);
            counting.flush();
        }
    }
}
