// Stand-in for the hybrid web container SDK: only the members this project calls.
package android.taobao.windvane.extra.jsbridge;

/** The upload service the camera API hands taken pictures to; registered by class. */
public class TBUploadService {
}
