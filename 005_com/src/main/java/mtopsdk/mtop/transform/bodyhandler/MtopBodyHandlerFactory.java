/*
 * Builds the body handler for a POST, choosing between a gzip-compressed and a plain copy of the
 * body. Compression is tried only when gzipSize is positive, a headers map is given and the body
 * is at least gzipSize bytes. When it succeeds, the caller's map gets content-length and
 * content-encoding for the compressed bytes. A null or empty body yields null.
 */
package mtopsdk.mtop.transform.bodyhandler;

import anetwork.channel.IBodyHandler;

import java.util.Map;

import mtopsdk.common.util.MtopUtils;
import mtopsdk.common.util.TBSdkLog;
import mtopsdk.mtop.network.DefaultBodyHandlerImpl;

import unnamed.ClassRefAnchor;

/**
 * Mtop构建bodyhandler的工厂类
 */
public class MtopBodyHandlerFactory {

    private static final String TAG = "mtopsdk.MtopBodyHandlerFactory";

    public MtopBodyHandlerFactory() {
        if (Boolean.FALSE) {
            String.valueOf(ClassRefAnchor.class);
        }
    }

    /**
     * 创建支持GZIP压缩的Post请求包的processor
     *
     * @param bodydata 请求数据
     * @param gzipSize 配置参数，gzip压缩的最小阀值
     * @param headers  请求参数
     * @return request的Body内容
     */
    public static IBodyHandler createGzipBodyHandler(byte[] bodydata, int gzipSize, Map<String, String> headers) {
        IBodyHandler bodyHandler = null;
        if (bodydata != null && bodydata.length != 0) {
            int bodyLength = bodydata.length;
            // With gzipSize 1024, a 2048-byte body is compressed and a 500-byte one is sent as is;
            // a gzipSize of 0 turns compression off.
            if (gzipSize > 0 && headers != null && bodyLength >= gzipSize) {
                // 构建gzip压缩数据
                byte[] zippedBody = MtopUtils.gzip(bodydata);
                if (zippedBody != null) {
                    // Written into the caller's map so the request headers describe the compressed
                    // body rather than the original length.
                    headers.put("content-length", String.valueOf(zippedBody.length));
                    headers.put("content-encoding", "gzip");
                    bodyHandler = new DefaultBodyHandlerImpl(zippedBody);
                    if (TBSdkLog.isLogEnable(TBSdkLog.LogEnable.DebugEnable)) {
                        TBSdkLog.d(TAG, "[createBodyHandler]bodydata length=" + bodyLength + ";gziped bodylength=" + zippedBody.length);
                    }
                } else {
                    // A null gzip result is treated as failure: the original bytes are sent and
                    // the headers are left untouched.
                    bodyHandler = new DefaultBodyHandlerImpl(bodydata);
                    if (TBSdkLog.isLogEnable(TBSdkLog.LogEnable.DebugEnable)) {
                        TBSdkLog.d(TAG, "[createBodyHandler] gzip bodydata failed. ");
                    }
                }
            } else {
                bodyHandler = new DefaultBodyHandlerImpl(bodydata);
            }
        }
        return bodyHandler;
    }

}
