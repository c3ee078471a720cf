/*
 * Downloads an APK in the background and reports progress and outcome over EventBus. onStart reads
 * the name, URL and version extras, fixes the target file under external storage, and starts a
 * worker thread. The worker calls downloadUpdateFile, which streams the response to disk and posts
 * progress events with code 24, then hands one message to updateHandler. The handler posts the
 * file path (code 25) or a failure text (code 26) and stops the service.
 */
package com.common.module.service;

import android.app.Service;
import android.content.Intent;
import android.os.Environment;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;

import com.common.module.R;
import com.common.module.ui.base.BaseEvent;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

import org.greenrobot.eventbus.EventBus;

/**
 * 后台服务，用于下载APK
 *
 */
public class UpdateService extends Service {


    /**
     * Name, download URL and version come from the start intent; name and version together form
     * the saved file name.
     */
    private String apkname;
    private String apkpath;
    private String apkversion;
    private File updateDir = null;
    private File updateFile = null;
    private  String path = "app/download/";
    private final static int DOWNLOAD_COMPLETE = 0;
    private final static int DOWNLOAD_FAIL = 1;


    /**
     * Created with no Looper argument, so it is bound to the thread that constructs the service,
     * and its callbacks run there rather than on the download thread.
     */
    private Handler updateHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case DOWNLOAD_COMPLETE:
//                    执行安装
                    String  apkfile=updateFile.getAbsolutePath();
                    EventBus.getDefault().post(new BaseEvent(apkfile, 25));
                    // Every outcome stops the service right after its event is posted.
                    stopService();
                    break;
                case DOWNLOAD_FAIL:
                    EventBus.getDefault().post(new BaseEvent("下载失败", 26));
                    stopService();
                    break;
                default:
                    break;
            }
        }
    };

    public void onStart (Intent intent, int startId){
        super.onStart(intent, startId);
        // With a null intent nothing is read and no download starts.
        if(intent!=null){
            apkname=intent.getStringExtra("apkname");
            if (apkname == null)
                apkname=getResources().getString(R.string.app_name);
            apkpath=intent.getStringExtra("apkpath");
            // An empty URL makes new URL throw inside downloadUpdateFile, so the run ends as a
            // failure.
            if (apkpath == null)
                apkpath="";
            apkversion=intent.getStringExtra("apkversion");
            if (apkversion == null)
                apkversion="";
            // When storage is not mounted, updateDir and updateFile keep their earlier values
            // (null on first start). The worker's first access then throws, and its catch reports
            // DOWNLOAD_FAIL. Example: name "App" and version "1.2" give app/download/App1.2.apk.
            if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)){
                updateDir = new File(Environment.getExternalStorageDirectory(), path);
                updateFile = new File(updateDir.getPath(), apkname+apkversion + ".apk");
            }
            Thread thread = new Thread(new updateRunnable());
            thread.start();
        }
    }


    @Override
    public void onDestroy () {
        super.onDestroy();
        stopService();
    }

    //停止服务
    private void stopService(){
        Intent intent2 = new Intent();
        intent2.setAction("com.powerclouduser.service.UPDATE_SERVICE");
        intent2.setPackage(this.getPackageName());
        stopService(intent2);
    }


    class updateRunnable implements Runnable{
        /**
         * The message is obtained when the runnable is built and sent once, from either the normal
         * path or the catch.
         */
        Message message = updateHandler.obtainMessage();

        public void run () {
            message.what = DOWNLOAD_COMPLETE;
            try {
                if (!updateDir.exists()){
                    updateDir.mkdirs();
                }
                if (!updateFile.exists()){
                    updateFile.createNewFile();
                }
                long downloadSize = downloadUpdateFile(apkpath, updateFile);
                // Zero bytes written counts as a failure even when no exception was thrown.
                if (downloadSize <= 0) {
                    message.what = DOWNLOAD_FAIL;
                }
                updateHandler.sendMessage(message);
            } catch (Exception e) {
                e.printStackTrace();
                message.what = DOWNLOAD_FAIL;
                updateHandler.sendMessage(message);
            }
        }
    }

    /**
     * Returns the number of bytes written to saveFile, replacing any earlier content. Exceptions
     * from connecting, from a 404 or from reading reach the caller only after the finally block
     * has released the connection and both streams.
     */
    public long downloadUpdateFile (String downloadUrl, File saveFile) throws Exception {
        // u: next progress threshold in percent, x: bytes written so far
        long u = 0, x = 0;
        HttpURLConnection httpConnection = null;
        InputStream is = null;
        FileOutputStream fos = null;
        try {
            URL url = new URL(downloadUrl);
            httpConnection = (HttpURLConnection) url.openConnection();
            httpConnection.setRequestProperty("User-Agent", "PacificHttpClient");
            httpConnection.setRequestProperty("Accept-Encoding", "identity");
            httpConnection.setConnectTimeout(10000);
            httpConnection.setReadTimeout(20000);
            // This is -1 when the server sends no length; progress events are then skipped, but
            // the download still runs.
            int updateTotalSize = httpConnection.getContentLength();
            if (httpConnection.getResponseCode() == 404) {
                throw new Exception("fail!");
            }
            is = httpConnection.getInputStream();
            fos = new FileOutputStream(saveFile, false);
            byte buffer[] = new byte[4096];
            int readsize = 0;
            while ((readsize = is.read(buffer)) > 0) {
                fos.write(buffer, 0, readsize);
                x += readsize;
                // Because u starts at 0, the first read always reports. After that a report is
                // made only when the percentage exceeds u, and u then rises by 10. Example: with a
                // total of 1000, reads reaching 50, 120 and 180 bytes post 5% (u becomes 10), then
                // 12% (u becomes 20), then nothing, since 18 is not above 20.
                if (updateTotalSize > 0 && (u == 0 || (int) (100L * x / updateTotalSize) > u)) {
                    u += 10;
                    EventBus.getDefault().post(new BaseEvent((int) (x * 100.0 / updateTotalSize), 24));
                }
            }
        } finally {
            if (httpConnection != null) {
                httpConnection.disconnect();
            }
            if (is != null) {
                is.close();
            }
            if (fos != null) {
                fos.close();
            }
        }
        return x;
    }

    /**
     * Deletes the saved APK if it exists; onStart must already have set updateFile.
     */
    void cheanUpdateFile () {
        if (updateFile.exists()) {
            updateFile.delete();
        }
    }

    @Override
    public IBinder onBind (Intent intent) {
        return null;
    }
}
