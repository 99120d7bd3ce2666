/*
 * Loads the media of one chat message. For an image (subtype 4) it decodes the original file into
 * GIF frames kept in GifCache, and for voice (subtype 2) it marks the body downloaded when the
 * file already exists. When nothing usable is on disk and the content is a valid URL, it asks the
 * file manager to download it with this task as callback, and onSuccess then decodes the result.
 * downloadMedia and onSuccess derive the file name from the same content string, so both address
 * the same file. isMessageInLoading claims a message in the shared loadingMessages set, and
 * onDownloadDone releases it and refreshes the adapter.
 */
package unnamed;

import android.graphics.Bitmap;
import android.os.AsyncTask;
import android.os.Environment;
import android.webkit.URLUtil;

import com.alibaba.mobileim.WXAPI;
import com.alibaba.mobileim.channel.event.IWxCallback;
import com.alibaba.mobileim.conversation.YWAudioMessageBody;
import com.alibaba.mobileim.conversation.YWImageMessageBody;
import com.alibaba.mobileim.conversation.YWMessage;
import com.alibaba.mobileim.conversation.YWMessageType;
import com.alibaba.mobileim.kit.common.AsyncBaseAdapter;
import com.alibaba.mobileim.utility.IMConstants;
import com.alibaba.wxlib.util.WXFileTools;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.Vector;

/**
 * 下载消息中的媒体消息
 */
public class MediaDownloadTask extends AsyncTask<YWMessage, Integer, Void>
		implements IWxCallback {
	private static final String TAG = MediaDownloadTask.class.getSimpleName();
	/**
	 * Shared by all tasks and keyed by YWMessage equality; isMessageInLoading adds to it and
	 * onDownloadDone removes from it.
	 */
	protected static Set<YWMessage> loadingMessages = new HashSet<>(8);
	protected static int progressThreshold = 10;
	protected int lastProgress;
	private GifCache gifCache;

	private AsyncBaseAdapter adapter;
	private YWMessage message;

	@Override
	public void onProgress(int arg0) {
		this.publishProgress(arg0);
	}

	@Override
	protected Void doInBackground(YWMessage... params) {
		return downloadMedia(params);
	}

	@Override
	protected void onPostExecute(Void result) {
		this.onDownloadDone(result);
	}

	/**
	 * Progress arrives from onProgress through publishProgress and is handled here on the main
	 * thread.
	 */
	@Override
	protected void onProgressUpdate(Integer... values) {
		this.onProgressChanged(values);
	}

	/**
	 * Decodes using the same file name as downloadMedia, which for images derives it from
	 * getOriContent.
	 */
	@Override
	public void onSuccess(Object... args) {
		String content = message.getMessageBody().getContent();
		if (message.getSubType() == 4) {
			content = ((YWImageMessageBody) message.getMessageBody()).getOriContent();
		}
		String fileName = ProcessUtils.getMD5FileName(content);
		// 子类型 4：图片
		if (message.getSubType() == 4) {
			decodeAndSave(content, fileName);
		}

	}

	/**
	 * Tries GIF decoding first. When that yields no frames, the file is decoded as a plain bitmap
	 * and stored as one frame with a delay of 50, so still images and GIFs share one cache format.
	 * The cache key is path, the content string, not the file name. Returns false only when
	 * neither decoding gives anything, which in downloadMedia leads on to a download.
	 */
	private boolean decodeAndSave(String path, String fileName) {

		List<GifFrame> frames = decodeFrames(WXFileTools
				.readFile(IMConstants.rootPath + File.separator + fileName));
		if (frames != null && frames.size() > 0) {
			if (gifCache != null) {
				gifCache.saveGif(path, frames);
			}
		} else {
			Bitmap bitmap = BitmapDecoder
					.decodeBitmap(fileName);
			if (bitmap != null) {
				Vector<GifFrame> gifFrames = new Vector<GifFrame>();
				gifFrames.add(new GifFrame(bitmap, 50));
				if (gifCache != null) {
					gifCache.saveGif(path, gifFrames);
				}
			} else {
				return false;
			}
		}

		return true;
	}

	/**
	 * Errors are ignored: no state, cache entry or adapter is touched.
	 */
	@Override
	public void onError(int arg0, String arg1) {

	}

	public MediaDownloadTask(AsyncBaseAdapter adapterMessageDisplay) {
		super();
		adapter = adapterMessageDisplay;
		gifCache = GifCache.getInstance();
	}

	/**
	 * Returns null in every case; its effect shows only through the cache, the body's download
	 * state and the adapter refresh in onDownloadDone.
	 */
	protected Void downloadMedia(YWMessage... params) {
		if (params != null && params.length == 1) {
			message = params[0];
			String content = message.getMessageBody().getContent();

			// 图片消息下载原图
			if (message.getSubType() == 4) {
				content = ((YWImageMessageBody) message.getMessageBody())
						.getOriContent();
			}

			String fileName = ProcessUtils.getMD5FileName(content);
			String outputPath = IMConstants.rootPath;
			if (Environment.MEDIA_MOUNTED.equals(Environment
					.getExternalStorageState())) {
				if (message.getSubType() == 4) {
					// An image already in the cache needs no disk read and no download.
					if (gifCache != null && gifCache.containsGif(content)) {
						return null;
					}

					if (decodeAndSave(content, fileName)) {
						return null;
					}
				} else if (message.getSubType() == 2) {
					// 子类型 2：语音
					File file = new File(outputPath, fileName);
					// A voice file already on disk counts as downloaded without contacting the
					// file manager.
					if (file.exists()) {
						((YWAudioMessageBody) message.getMessageBody())
								.setHasDownload(YWMessageType.DownloadState.success);
						return null;
					}
				}
			}

			if (URLUtil.isValidUrl(content)) {
				WXAPI.getInstance().getFileManager().downloadFile(message, IMConstants.rootPath,
						fileName, this);
			}
		}
		return null;
	}

	/**
	 * On OutOfMemoryError only the first decoded frame is kept: the loop walks from the last index
	 * down to 1, removing each frame and recycling its bitmap, and HeadImageCache is cleared.
	 * Example: with 5 frames decoded, indexes 4, 3, 2 and 1 are recycled and one frame remains.
	 */
	private List<GifFrame> decodeFrames(InputStream is) {
		List<GifFrame> frames = null;
		if (is != null) {
			GifDecoder gd = new GifDecoder();
			try {
				gd.read(is);
				frames = gd.getFrames();
			} catch (OutOfMemoryError e) {

				LogUploader2.e(TAG, e.getMessage(), e);
				LogUploader2.w(TAG, e);
				frames = gd.getFrames();
				if (frames != null) {
					for (int i = frames.size() - 1; i > 0; i--) {
						GifFrame frame = frames.remove(i);
						if (frame != null && frame.getImage() != null) {
							frame.getImage().recycle();
						}
					}
				}
				HeadImageCache.clearCache();
			}
			try {
				is.close();
			} catch (IOException e) {
				LogUploader2.w(TAG, e);
			}
		}

		// Example: delays 0, 0, 0 all become 50, while 0, 100, 0 stay as they are, because one
		// nonzero delay leaves every frame unchanged.
		if (frames != null) {
			// 所有帧的延时都为 0 时，统一设为 50
			boolean needDisableDelay = true;
			for (GifFrame frame : frames) {
				if (frame.getDelay() != 0) {
					needDisableDelay = false;
					break;
				}
			}
			if (needDisableDelay) {
				for (GifFrame frame : frames) {
					frame.setDelay(50);
				}
			}
		}

		return frames;
	}


	protected void onDownloadDone(Void result) {
		super.onPostExecute(result);
        // Removes the claim made by isMessageInLoading, so the message can be loaded again later.
        loadingMessages.remove(message);
		if (adapter != null) {
			adapter.notifyDataSetChanged();
		}

    }

    public static boolean isMessageInLoading(YWMessage message) {
        if (loadingMessages.contains(message)) {
            return true;
        }
        loadingMessages.add(message);
		return false;
	}

	/**
	 * Example: with lastProgress 0 and a threshold of 10, progress 11 refreshes the adapter while
	 * 10 does not; lastProgress is only compared here, never changed.
	 */
	protected void onProgressChanged(Integer... values) {
		if (values.length == 1) {
			Integer newProgress = values[0].intValue();
			if ((newProgress - lastProgress > progressThreshold)
					&& adapter != null) {
				LogUploader2.d(TAG, "onProgressUpdate" + newProgress);
				adapter.notifyDataSetChanged();
			}
		}
		super.onProgressUpdate(values);
	}
}
