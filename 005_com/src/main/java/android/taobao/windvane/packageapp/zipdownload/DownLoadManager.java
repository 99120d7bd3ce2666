/*
 * Downloads one zip package, either through the Taobao downloader library or over a direct
 * HttpURLConnection, and reports the outcome to a DownLoadListener. doTask picks the path: the
 * library path runs only when the global config and the per-instance flag both allow it, and the
 * HTTP path is the fallback. Both paths call listener.callback with the original URL, token and
 * obj, passing a file path and header map on success or nulls on failure. Both paths also
 * coordinate with ZipAppDownloaderQueue: a normal task may wait on the queue lock while an instant
 * task runs, and the instant task notifies that lock and clears the queue's instantTaskName when
 * it ends.
 */
package android.taobao.windvane.packageapp.zipdownload;

import android.taobao.windvane.config.GlobalConfig;
import android.taobao.windvane.config.WVCommonConfig;
import android.taobao.windvane.packageapp.monitor.AppInfoMonitor;
import android.taobao.windvane.packageapp.zipapp.ZipAppDownloaderQueue;
import android.taobao.windvane.packageapp.zipapp.data.ZipAppInfo;
import android.taobao.windvane.packageapp.zipapp.data.ZipAppResultCode;
import android.taobao.windvane.service.WVEventService;
import android.taobao.windvane.thread.WVFixedThreadPool;
import android.taobao.windvane.util.DigestUtils;
import android.taobao.windvane.util.TaoLog;

import com.taobao.downloader.Downloader;
import com.taobao.downloader.TbDownloader;
import com.taobao.downloader.request.DownloadListener;
import com.taobao.downloader.request.DownloadRequest;
import com.taobao.downloader.request.Item;
import com.taobao.downloader.request.Param;

import java.io.DataInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.RandomAccessFile;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.HashMap;
import java.util.zip.GZIPInputStream;

public class DownLoadManager {

    private static final String TAG = "DownLoadManager";

    /**
     * Receives every result; a null file path in the callback means the download failed.
     */
    private DownLoadListener listener;

    private String zipUrl;

    private ZipAppInfo appinfo;

    /**
     * Selects the AppInfoMonitor start stage in doTask and is passed back unchanged to the
     * listener.
     */
    private int token;

    /**
     * Opaque value handed back to the listener; when it is a ZipAppInfo it also becomes appinfo.
     */
    private Object obj;

    private boolean isInstantTask;

    /**
     * Cleared for good once the library classes fail to load, so later doTask calls go straight to
     * the HTTP path.
     */
    public boolean isTBDownloaderEnabled = true;

    /**
     * Built on the first library download and reused afterwards, together with tbListener, across
     * updateParam calls.
     */
    private DownloadRequest  request;
    private DownloadListener tbListener;

    public DownLoadManager(String zipUrl, DownLoadListener listener, int token, Object obj, boolean isInstantTask) {
        this.listener = listener;
        this.token = token;
        this.zipUrl = zipUrl;
        this.obj = obj;
        if (obj instanceof ZipAppInfo) {
            this.appinfo = (ZipAppInfo) obj;
        }
        this.isInstantTask = isInstantTask;
    }

    /**
     * Rebinds this manager to a new URL and task while keeping the same listener; if obj is not a
     * ZipAppInfo, appinfo keeps its previous value.
     */
    public void updateParam(String zipUrl, int token, Object obj, boolean isInstantTask) {
        this.token = token;
        this.zipUrl = zipUrl;
        this.obj = obj;
        if (obj instanceof ZipAppInfo) {
            this.appinfo = (ZipAppInfo) obj;
        }
        this.isInstantTask = isInstantTask;
    }

    /**
     * Token 4 records monitor stage 1 and token 2 records stage 2; other tokens record nothing.
     * Returns true once the library accepts the request, since its result arrives later through
     * tbListener; otherwise the result of the synchronous HTTP download is returned.
     */
    public boolean doTask() {
        if (appinfo != null) {
            if (token == 4) {
                //node埋点
                AppInfoMonitor.start(appinfo.getNameandVersion(), 1);
            }
            if (token == 2) {
                //node埋点
                AppInfoMonitor.start(appinfo.getNameandVersion(), 2);
            }
        }

        boolean isTBDownlaord = false;
        if (WVCommonConfig.commonConfig.isUseTBDownloader && isTBDownloaderEnabled) {
            isTBDownlaord = doTBDownloadTask();
        }
        if (!isTBDownlaord) {
            return doDefaultTask();
        } else {
            return true;
        }
    }


    /**
     * Returns true only when the request was handed to a downloader without throwing; success or
     * failure of the transfer itself is reported asynchronously by tbListener.
     */
    private boolean doTBDownloadTask() {
        boolean isSuccess = false;
        try {
            if (request == null) {
                request = new DownloadRequest(zipUrl);
                request.downloadParam.bizId = "windvane";
                // Only the first call creates the request; later calls take the else branch and
                // replace its download list with the current zipUrl.
                request.downloadParam.callbackCondition = 0;

                tbListener = new DownloadListener() {
                    @Override
                    public void onDownloadStateChange(String s, boolean b) {
                    }

                    @Override
                    public void onDownloadProgress(int pro) {
                        // Progress is broadcast as event 6004 only for preview apps.
                        if (appinfo!=null && appinfo.isPreViewApp) {
                            WVEventService.getInstance().onEvent(6004, pro, appinfo.name);
                        }
                        if (TaoLog.getLogStatus()) {
                            TaoLog.d(TAG, "onDownloadProgress pro : " + pro);
                        }
                    }

                    @Override
                    public void onDownloadError(String url, int errorCode, String errorMsg) {

                        if (appinfo!=null && appinfo.isPreViewApp) {
                            WVEventService.getInstance().onEvent(6010);
                        }

                        // Runs before the callback so a normal task may wait up to 3 s for a
                        // running instant task first.
                        checkInstanceTask();

                        listener.callback(zipUrl, null, null, token, obj);
                        errorMsg = errorMsg + url;
                        // Dereferences appinfo, so this path assumes obj was a ZipAppInfo.
                        AppInfoMonitor.error(appinfo, ZipAppResultCode.ERR_DOWN_ZIP, appinfo.v.equals(appinfo.installedVersion) + ":" + appinfo.s + " errorCode =" + errorCode + "doTBDownloadTask ErrorMsg=" + errorMsg);
                        if (TaoLog.getLogStatus()) {
                            TaoLog.e(TAG, "doTBDownloadTask Exception : " + errorMsg);
                        }

                    }

                    @Override
                    public void onDownloadFinish(String s, String filePath) {
                        if (appinfo!=null && appinfo.isPreViewApp) {
                            WVEventService.getInstance().onEvent(6010);
                        }

                        checkInstanceTask();

                        try {
                            HashMap<String, String> headerFiled = new HashMap<String, String>();
                            // Success is reported with the library's file path and an empty header
                            // map.
                            listener.callback(zipUrl, filePath, headerFiled, token, obj);
                        } catch (Exception e) {
                            // If the listener throws on success, it is called again with nulls so
                            // the caller sees a failure.
                            listener.callback(zipUrl, null, null, token, obj);
                            AppInfoMonitor.error(appinfo, ZipAppResultCode.ERR_DOWN_ZIP, appinfo.v.equals(appinfo.installedVersion) + ":" + appinfo.s + " doTBDownloadTask ErrorMsg=" + e.getMessage());
                            if (TaoLog.getLogStatus()) {
                                TaoLog.e(TAG, "doTBDownloadTask Exception : " + e.getMessage());
                            }
                        }

                    }

                    @Override
                    public void onFinish(boolean b) {

                    }

                    @Override
                    public void onNetworkLimit(int i, Param param, NetworkLimitCallback networkLimitCallback) {

                    }
                };
            } else {
                request.downloadList.clear();
                request.downloadList.add(new Item(zipUrl));
            }
            String dirSt = GlobalConfig.context.getCacheDir().getAbsolutePath();
            File tmpDir = new File(dirSt);
            if (!tmpDir.exists()) {
                tmpDir.mkdir();
                TaoLog.d(TAG, "TMP 目录不存在，新建一个tmp目录");
            }
            // The store path is the app cache directory plus the hex MD5 of the URL, so the same
            // URL always maps to the same location.
            String tempSavePath =  tmpDir + File.separator + DigestUtils.md5ToHex(zipUrl);
            request.downloadParam.fileStorePath = tempSavePath;
            // The TbDownloader singleton is preferred; the plain Downloader singleton is used only
            // when hasTbDownloader returns false.
            if(hasTbDownloader()){
                TbDownloader.getInstance().download(request, tbListener);
                TaoLog.d(TAG, "download by TbDownloader");
            }else {
                Downloader.getInstance().download(request, tbListener);
                TaoLog.d(TAG, "download by Downloader");
            }

            isSuccess = true;
        } catch (Throwable e) {
            if (TaoLog.getLogStatus()) {
                TaoLog.d(TAG, "doTBDownloadTask Exception : " + e.getMessage());
            }
            //捕获ClassNotFoundException
            if(e instanceof ClassNotFoundException || e instanceof NoClassDefFoundError){
                isTBDownloaderEnabled = false;
            }
        }

        return isSuccess;
    }

    /**
     * Applies only to normal tasks and requires a non-null appinfo. If the queue names an instant
     * task and it is this app, the finish count and queue state are updated; if it is another app,
     * the thread waits on the queue lock for at most 3000 ms, or less if the instant task notifies
     * first.
     */
    private void checkInstanceTask(){
        if (!isInstantTask) {
            //走普通下载逻辑
            String tempName = ZipAppDownloaderQueue.getInstance().instantTaskName ;
            if (tempName != null) {
                //说明可能有立即执行的任务，但未必在下载
                if (appinfo.name.equals(tempName)) {
                    //当前应用即为立即执行任务，更新完成计数和队列状态
                    ZipAppDownloaderQueue.getInstance().updateFinshCount(true);
                    ZipAppDownloaderQueue.getInstance().updateState();
                }else{
                    try {
                        //说明有立即执行任务，普通任务最多等待3s
                        synchronized (ZipAppDownloaderQueue.getInstance().lock) {
                            ZipAppDownloaderQueue.getInstance().lock.wait(3 * 1000);
                        }
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                }
            }
        }
    }


    /**
     * Returns false only if resolving the TbDownloader class literal throws.
     */
    private boolean hasTbDownloader(){
        Class clazz = null;
        boolean hasFinded= false;
        try{
            clazz = TbDownloader.class;
            hasFinded = true;
        }catch (Throwable e){
            hasFinded = false;
        }
        return  hasFinded;
    }

    /**
     * 支持断点续传下载
     */
    private boolean doDefaultTask() {

        // Performs the whole transfer on the calling thread and returns true whether it succeeds
        // or fails; the outcome reaches the caller only through listener.callback.
        HttpURLConnection conn = null;
        RandomAccessFile fileSaver = null;
        DataInputStream dis = null;
        OutputStream outStream = null;
        int code = 0;
        long start = System.currentTimeMillis();
        if (TaoLog.getLogStatus()) {
            TaoLog.d(TAG, "appinfoName=【" + appinfo.name + "】 url=" + zipUrl + "线程ID=" + Thread.currentThread().getId());
        }
        try {
            String dirSt = GlobalConfig.context.getCacheDir().getAbsolutePath();
            File tmpDir = new File(dirSt);
            if (!tmpDir.exists()) {
                tmpDir.mkdir();
                TaoLog.d(TAG, "TMP 目录不存在，新建一个tmp目录");
            }
            URL url = new URL(zipUrl);
            conn = (HttpURLConnection) url.openConnection();
            // The connect and read timeouts use the same value.
            conn.setConnectTimeout(5 * 1000);
            conn.setReadTimeout(5 * 1000);
            conn.setRequestMethod("GET");

            // Unlike the library path, the MD5-named entry is made a directory here and the
            // package is saved inside it as the app name plus ".zip".
            String tempSavePath =  tmpDir + File.separator + DigestUtils.md5ToHex(zipUrl);
            File saveDir = new File(tempSavePath);
            if (!saveDir.exists()) {
                saveDir.mkdir();
            }
            tempSavePath += File.separator + appinfo.name + ".zip";

            boolean isBPDownLoad = false;

            File zipFile = new File(tempSavePath);
            //压缩包长度
            long zipLen = 0;
            if (zipFile.exists()) {
                zipFile.delete();
            }
            zipFile.createNewFile();

            // Content length decides the writer: below 500000 bytes a FileOutputStream is used,
            // otherwise a RandomAccessFile. An unknown length is reported as -1, so it also takes
            // the FileOutputStream branch; for example 300000 bytes uses the stream and 800000
            // bytes uses the RandomAccessFile.
            if (conn.getContentLength() < 500000) {
                isBPDownLoad = false;
                if (TaoLog.getLogStatus()) {
                    TaoLog.d(TAG, "isBPDownLoad = false"+"  zipUrl=【" + zipUrl + "】");
                }
            } else {
                isBPDownLoad = true;
            }

            if (isBPDownLoad) {
                //断点续传
                fileSaver = new RandomAccessFile(zipFile, "rwd");
                long localTotalDownSize = fileSaver.length();
                if (localTotalDownSize > 0) {
                    localTotalDownSize = localTotalDownSize - 1;
                }
                fileSaver.seek(localTotalDownSize);
                if (localTotalDownSize > 0) {
                    conn.setRequestProperty("Range", "bytes=" + localTotalDownSize + "-");
                    zipLen = localTotalDownSize + conn.getContentLength();
                }
                if (TaoLog.getLogStatus()) {
                    TaoLog.d(TAG, "isBPDownLoad = true"+"  zipUrl=【" + zipUrl + "】");
                }
            } else {
                //重新下载
                if (zipFile.isDirectory()) {
                    zipFile.delete();
                    zipFile.createNewFile();
                }
                outStream = new FileOutputStream(zipFile);
            }
            // The response code is read after the stream is opened and is kept only for the error
            // report.
            InputStream inStream = conn.getInputStream();
            String encoding = conn.getContentEncoding();
            code = conn.getResponseCode();
            // Only a Content-Encoding of exactly "gzip" is unwrapped; any other encoding is saved
            // as received.
            if (encoding != null && "gzip".equals(encoding)) {
                GZIPInputStream gis = new GZIPInputStream(inStream);
                dis = new DataInputStream(gis);
            } else {
                dis = new DataInputStream(inStream);
            }
            int len = 0;
            // At most bufferSize bytes are read per pass, and only the len bytes actually read are
            // written, so a short final read is never padded.
            WVFixedThreadPool.BufferWrapper bufferWapper = WVFixedThreadPool.getInstance().getTempBuffer();
            try {
                while (true) {
                    // The buffer comes from the shared pool. It is marked free when the read loop
                    // ends, including when an exception is thrown.
                    len = dis.read(bufferWapper.tempBuffer, 0, WVFixedThreadPool.bufferSize);
                    //当等于-1时说明已经达到文件末尾
                    if (len == -1) {
                        break;
                    }
                    if (isBPDownLoad) {
                        fileSaver.write(bufferWapper.tempBuffer, 0, len);
                    } else {
                        //若不是断点续传，则直接使用输出流保存下载的包
                        outStream.write(bufferWapper.tempBuffer, 0, len);
                    }
                }
            } finally {
                bufferWapper.setIsFree(true);
            }
            if (appinfo != null) {
                // Instant apps report completion through onInstantEvent and other apps through
                // onEvent, both with 6010.
                if (appinfo.isInstantApp) {
                    WVEventService.getInstance().onInstantEvent(6010);
                } else {
                    WVEventService.getInstance().onEvent(6010);
                }
            }
            if (listener != null) {
                if (TaoLog.getLogStatus()) {
                    TaoLog.d(TAG, "zipUrl =【" + zipUrl + "】  下载耗时=【" + (System.currentTimeMillis() - start) + "】" + "isBPDownLoad  =【" + isBPDownLoad + "】");
                }
                HashMap<String, String> headerFiled = new HashMap<String, String>();
                // The reported path is the zip file inside the MD5 directory, with an empty header
                // map.
                listener.callback(zipUrl, tempSavePath, headerFiled, token, obj);
                // An instant task wakes one thread waiting in checkInstanceTask, removes itself
                // from the queue and clears instantTaskName, so later normal tasks no longer wait.
                if (isInstantTask) {
                    synchronized (ZipAppDownloaderQueue.getInstance().lock) {
                        ZipAppDownloaderQueue.getInstance().lock.notify();
                    }
                    ZipAppDownloaderQueue.getInstance().removeByName(appinfo.name);
                    ZipAppDownloaderQueue.getInstance().instantTaskName = null;
                }
            }

        } catch (Exception e) {

            if (listener != null) {
                // Failure is signalled to the listener with a null path and null headers.
                listener.callback(zipUrl, null, null, token, obj);
            }
            // Failed instant tasks do the same queue cleanup as successful ones, so waiting normal
            // tasks are still released.
            if (isInstantTask) {
                synchronized (ZipAppDownloaderQueue.getInstance().lock) {
                    ZipAppDownloaderQueue.getInstance().lock.notify();
                }
                ZipAppDownloaderQueue.getInstance().removeByName(appinfo.name);
                ZipAppDownloaderQueue.getInstance().instantTaskName = null;
            }
            AppInfoMonitor.error(appinfo, ZipAppResultCode.ERR_DOWN_ZIP, "httpcode = " + code + " ErrorMsg = ErrorMsg : " + e.getMessage());
            if (TaoLog.getLogStatus()) {
                TaoLog.e(TAG, "WVZipBPDownloader " + " Exception : " + e.getMessage());
            }

        } finally {
            // Streams are closed in one try block, so an exception from an earlier close skips the
            // later ones; the connection is disconnected afterwards regardless.
            try {
                if (fileSaver != null) {
                    fileSaver.close();
                }
                if(dis != null){
                    dis.close();
                }
                if (outStream != null) {
                    outStream.close();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            if (conn != null) {
                conn.disconnect();
            }

        }

        return true;
    }

}
