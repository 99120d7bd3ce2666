/*
 * Finds an image on local storage for a message URL and manages a marker file recording that an
 * original image is held. Both lookups first try the URL as a local path. Only for URLs starting
 * with "http" do they then try IMConstants.rootPath under ProcessUtils.getFileName, and then under
 * ProcessUtils.getMD5FileName. The original-image lookup adds the "hasOriginal" suffix to that
 * last name, which is the name generateTagHasOriginalImageFile writes, and
 * isNeedOriginalButNoLocalOne looks for a marker of that form.
 */
package unnamed;

import android.os.Environment;
import android.text.TextUtils;

import com.alibaba.mobileim.channel.IMChannel;
import com.alibaba.mobileim.channel.YWEnum;
import com.alibaba.mobileim.conversation.YWImageMessageBody;
import com.alibaba.mobileim.utility.IMConstants;
import com.alibaba.util.OriginalImageRelatedBasicProcesser;

import java.io.File;

public class OriginalImageUtil extends OriginalImageRelatedBasicProcesser{

    /**
     * Used only as the prefix of debug log tags.
     */
    private static String TAG = "OriginalImageRelatedProcesser";
	
    /**
     * Returns null when the message has no original-image URL, when external storage is not
     * mounted, or when no candidate is an existing regular file. The last candidate is the marker
     * itself, so a non-null result may be the path of that one-byte marker.
     */
    public static String getLocalOriginalImageFilePath(YWImageMessageBody imageMessageBody) {
        String targetPath = null;

        String url = imageMessageBody.getContent(YWEnum.ShowImageResolutionType.ORIGINAL_IMAGE);
        if(url != null && Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
            String fileName = ProcessUtils.getFileName(url);
            String TAGFileName = new StringBuilder(ProcessUtils.getMD5FileName(url)).append("hasOriginal").toString();

            String path = null;

            // A string that is neither an existing local file nor begins with "http" gets no
            // fallback and ends as null.
            File localFile = new File(url);
            if (localFile != null && localFile.exists() && localFile.isFile()) {
                path = url;
            }else if(url.startsWith("http")){
                localFile = new File(IMConstants.rootPath, fileName);
                if (localFile != null && localFile.exists() && localFile.isFile()) {
                    path = localFile.getAbsolutePath();
                }else{
                    localFile = new File(IMConstants.rootPath, TAGFileName);
                    if (localFile != null && localFile.exists() && localFile.isFile()) {
                        path = localFile.getAbsolutePath();
                    }
                }
            }

            targetPath = path;
        }
        return targetPath;
    }

    /**
     * Same search as getLocalOriginalImageFilePath on a raw URL, except that a null or empty URL
     * returns null at once and the last fallback is the MD5 name without the "hasOriginal" suffix.
     */
    public static String getLocalImageFilePath(String url) {
        String targetPath = null;

        if (TextUtils.isEmpty(url))
            return null;

        if(Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
            String fileName = ProcessUtils.getFileName(url);
            String md5FileName = ProcessUtils.getMD5FileName(url);

            String path = null;

            File localFile = new File(url);
            if (localFile != null && localFile.exists() && localFile.isFile()) {
                path = url;
            }else if(url.startsWith("http")){
                localFile = new File(IMConstants.rootPath, fileName);
                if (localFile != null && localFile.exists() && localFile.isFile()) {
                    path = localFile.getAbsolutePath();
                }else{
                    localFile = new File(IMConstants.rootPath, md5FileName);
                    if (localFile != null && localFile.exists() && localFile.isFile()) {
                        path = localFile.getAbsolutePath();
                    }
                }
            }

            targetPath = path;
        }
        return targetPath;
    }

    /**
     * The content is written only when the marker is absent, so repeated calls leave an existing
     * marker untouched. The lookups here test only that the file exists, never what it contains.
     */
    public static void generateTagHasOriginalImageFile(String imageUrl){
        String imageName = new StringBuilder(ProcessUtils.getMD5FileName(imageUrl)).append("hasOriginal").toString();
        File originTagFile = new File(IMConstants.rootPath, imageName);

        if(!originTagFile.exists()){
            if(IMChannel.DEBUG){
                LogUploader2.d(TAG + "@OriginalPic","生成了TAG文件（tag不显示下载原图）,URL : " + imageUrl + " , 文件名: " + imageName);
            }
            FileUtils3.writeFile(IMConstants.rootPath,imageName, "a".getBytes());
        }else{
            if(IMChannel.DEBUG)
                LogUploader2.d(TAG + "@OriginalPic","TAG文件已存在（tag不显示下载原图）,URL : " + imageUrl + " , 文件名: " + imageName);
        }
    }

    /**
     * Returns true only when both arguments are non-null, neither
     * rootPath/tagFileName+"hasOriginal" nor a regular file at imageUrl exists, and
     * isURLAndMeansWantToShowOriginal(imageUrl) is true. The suffix is appended here, so callers
     * pass the name without it.
     */
    public static boolean isNeedOriginalButNoLocalOne(String tagFileName,String imageUrl){
        boolean tag = false;

        tagFileName = tagFileName == null ? null : new StringBuilder(tagFileName).append("hasOriginal").toString();

        if(null != tagFileName && null != imageUrl){
            File originTagFile = new File(IMConstants.rootPath, tagFileName);

            boolean localFileExsits = false;
            File localFile = new File(imageUrl);
            if (originTagFile.exists() || (localFile != null && localFile.exists() && localFile.isFile())) {
                localFileExsits = true;
            }

            if(isURLAndMeansWantToShowOriginal(imageUrl) && !localFileExsits ){
                tag = true;
            }
        }
        return tag;
    }
	
}
