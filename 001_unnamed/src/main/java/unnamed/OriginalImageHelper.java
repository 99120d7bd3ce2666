/*
 * Static helpers that map an image URL to a file under IMConstants.rootPath, mark a URL whose
 * original image was fetched with a small tag file, and decide whether an original still has to be
 * downloaded. Lookups need external storage in the mounted state. They try the URL as a local path
 * first, then, for http URLs, the file named by ProcessUtils.getFileName, and finally a name based
 * on ProcessUtils.getMD5FileName.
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

public

class OriginalImageHelper extends OriginalImageRelatedBasicProcesser{
	/**
	 * Prefix for the debug tags written by generateTagHasOriginalImageFile.
	 */
	private static String TAG = "OriginalImageRelatedProcesser";
	
	/**
	 * Returns the first file that exists among the original URL read as a path, the downloaded
	 * file name, and the MD5 name plus hasOriginal. When only the last exists, the result is that
	 * one-byte tag file, not an image. A non-http URL that is not a local file gives null.
	 */
	public static String getLocalOriginalImageFilePath(YWImageMessageBody body) {
		String originUrl = body
				.getContent(YWEnum.ShowImageResolutionType.ORIGINAL_IMAGE);
		String filepath = null;
		if (originUrl != null && "mounted".equals(Environment.getExternalStorageState())) {
			String fileName = ProcessUtils.getFileName(originUrl);
			String fileNameHasOriginal = new StringBuilder(ProcessUtils.getMD5FileName(originUrl)).append("hasOriginal").toString();

			File originFile = new File(originUrl);
			if (originFile != null && originFile.exists()
					&& originFile.isFile()) {
				filepath = originUrl;
			} else if (originUrl.startsWith("http")) {// 网络图片
				originFile = new File(IMConstants.rootPath, fileName);
				if (originFile != null && originFile.exists()
						&& originFile.isFile()) {
					filepath = originFile.getAbsolutePath();
				}else {// 没有原图时要去找TAG：hasOriginal
					originFile = new File(IMConstants.rootPath, fileNameHasOriginal);
					if (originFile != null && originFile.exists()
							&& originFile.isFile()) {
						filepath = originFile.getAbsolutePath();
					}
				}
			}
		}
		return filepath;
	}
	
	public static String getLocalImageFilePath(String picUrl) {
		String originUrl = picUrl;
		String filepath = null;
		// An empty URL or unmounted storage returns null before any file is checked.
		if (TextUtils.isEmpty(originUrl) || !"mounted".equals(Environment.getExternalStorageState())) {
			return filepath;
		}
		String fileName = ProcessUtils.getFileName(originUrl);
		String filePathUrl = ProcessUtils.getMD5FileName(originUrl);

		File originFile = new File(originUrl);
		if (originFile != null && originFile.exists() && originFile.isFile()) {
			return originUrl;
		} else if (originUrl.startsWith("http")) {// 网络图片
			originFile = new File(IMConstants.rootPath, fileName);
			if (originFile != null && originFile.exists()
					&& originFile.isFile()) {
				filepath = originFile.getAbsolutePath();
			} else {
				// Unlike the method above, the fallback is the bare MD5 name with no hasOriginal
				// suffix.
				originFile = new File(IMConstants.rootPath, filePathUrl);
				if (originFile != null && originFile.exists()
						&& originFile.isFile()) {
					filepath = originFile.getAbsolutePath();
				}
			}
		}
		return filepath;
	}
	public static void generateTagHasOriginalImageFile(String url){
		String fileNameHasOriginal = new StringBuilder(ProcessUtils.getMD5FileName(url)).append("hasOriginal").toString();
		
		File hasOriginalPicTagFile = new File(IMConstants.rootPath,fileNameHasOriginal);
		if(!hasOriginalPicTagFile.exists()){//生成一个tag文件，以标记已经下载过原图
				if(IMChannel.a_3){
					LogUploader2.d(TAG+"@OriginalPic", "生成了TAG文件（tag不显示下载原图）,URL : "+url+" , 文件名: "+fileNameHasOriginal);
				}
				// The tag content is the single byte of "a"; the lookups check only that the file
				// exists and is a file.
				FileUtils3.writeFile(IMConstants.rootPath, fileNameHasOriginal, "a".getBytes());
		}else{
			if(IMChannel.a_3){
				LogUploader2.d(TAG+"@OriginalPic", "TAG文件已存在（tag不显示下载原图）,URL : "+url+" , 文件名: "+fileNameHasOriginal);
			}
		}
	}
	
	public static boolean isNeedOriginalButNoLocalOne(String originUrl,String filepath){
		//网络图片 &&需要显示原图 && (没被标记下载过原图  &&  本地无原图或者原图被清除)
		boolean need = true;
		String fileNameNeedOriginal = originUrl == null ? null : new StringBuilder(originUrl).append("hasOriginal").toString();
		// A null originUrl or a null filepath leads to false.
		if(fileNameNeedOriginal!=null&&filepath!=null){
			File hasOriginalPicTagFile = new File(IMConstants.rootPath,fileNameNeedOriginal);
			
			File destFile = new File(filepath);
			// Either the tag file or an existing file at filepath counts as a local copy. need is
			// true only when isURLAndMeansWantToShowOriginal accepts filepath and neither file is
			// present.
			boolean hasOriginalCache = hasOriginalPicTagFile.exists() || (destFile.exists() && destFile.isFile());
			need = isURLAndMeansWantToShowOriginal(filepath)&&!hasOriginalCache;
		}else{
			need = false;
		}
		return need;
	}
	
	
}
