/*
 * Brings the media file of one chat message up to date off the UI thread, then refreshes a list
 * adapter. For subtype 4 it decodes the file into GIF frames kept in the shared GifCache, reusing
 * the cache or a local file when present. For subtype 2 it only marks an existing local audio file
 * as downloaded. In all other cases it starts a download with itself as callback, and onSuccess
 * decodes the finished file. Callers check isMessageInLoading first, which also claims the
 * message, and onTaskFinished releases it.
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
import java.util.Iterator;
import java.util.List;
import java.util.Set;
import java.util.Vector;

public class GifMessageDownloadTask extends AsyncTask implements IWxCallback{
	/**
	 * Progress must exceed lastProgress by more than this before the adapter is refreshed.
	 */
	protected static int progressThreshold = 10;
	protected int lastProgress;
	private AsyncBaseAdapter adapter;
	private static final String TAG = GifMessageDownloadTask.class
			.getSimpleName();
	/**
	 * Messages currently claimed by a task, shared by all instances. isMessageInLoading adds them
	 * and onTaskFinished removes them.
	 */
	protected static Set<YWMessage> loadingMessages = new HashSet<YWMessage>(8);
	private YWMessage message;
	private GifCache gifCache;

	@Override
	protected Object doInBackground(Object[] params) {
		return  downloadMessageFile((YWMessage[])params);
	}
	
	@Override
	protected void onPostExecute(Object result) {
		onTaskFinished((Void)result);
	}
	
	@Override
	protected void onProgressUpdate(Object[] values) {
		onProgressChanged((Integer[])values);
	}
	
	@Override
	public void onSuccess(Object... objects) {
		// This uses the same key as downloadMessageFile: the original content for subtype 4.
		String url = this.message.getMessageBody().getContent();
		if (this.message.getSubType() == 4) {
			url = ((YWImageMessageBody) this.message.getMessageBody())
					.getOriContent();
		}
		String fileName = FileNameUtil.getMD5FileName(url);
		if (this.message.getSubType() == 4) {
			saveGifForMessage(url, fileName);
		}
	}
	
	/**
	 * Decodes the file named fileName under IMConstants.rootPath as a GIF and caches the frames
	 * under url. If no frames result, it decodes the file as a single bitmap and caches it as one
	 * frame with delay 50. Returns whether either way produced an image.
	 */
	private boolean saveGifForMessage(String url, String fileName) {
		InputStream inputStream = WXFileTools.readFile(IMConstants.rootPath
				+ File.separator + fileName);
		List<GifFrame> frames = decodeFrames(inputStream);
		boolean success = false;
		if (frames != null && frames.size() > 0) {
			success = true;
			if (gifCache != null) {
				gifCache.saveGif(url, frames);
			}
		} else {
			Bitmap bitmap = BitmapDecoder.decodeBitmap(fileName);
			if (bitmap != null) {
				success = true;
				List<GifFrame> tempFrames = new Vector<GifFrame>();
				tempFrames.add(new GifFrame(bitmap, 50));
				if (gifCache != null) {
					gifCache.saveGif(url, tempFrames);
				}
			}
		}
		return success;
	}
	
	@Override
	public void onError(int arg0, String arg1) {
	}
	
	public GifMessageDownloadTask(AsyncBaseAdapter adapter) {
		this.adapter = adapter;
		gifCache = GifCache.getInstance();
	}

	@Override
	public void onProgress(int i) {
		// publishProgress hands the value to onProgressUpdate on the UI thread, so the adapter is
		// refreshed there.
		publishProgress(new Integer[]{i});
	}
	
	/**
	 * Acts only when exactly one message is passed. The file name is the MD5 name of the URL, so
	 * one URL always maps to one file. Local checks run only while external storage is mounted.
	 * Any miss falls through to a download when the URL is valid. Always returns null.
	 */
	protected Void downloadMessageFile(YWMessage... msgs) {
		if (msgs != null && msgs.length == 1) {
			message = msgs[0];
			String url = message.getMessageBody().getContent();
			if (message.getSubType() == 4) {
				url = ((YWImageMessageBody) message.getMessageBody())
						.getOriContent();
			}
			String fileName = FileNameUtil.getMD5FileName(url);
			if (Environment.MEDIA_MOUNTED.equals(Environment
					.getExternalStorageState())) {
				if (message.getSubType() == 4) {
					//缓存中有则直接取
					if (gifCache != null && gifCache.containsGif(url)) {
						// Frames are already cached under this URL, so nothing needs doing.
						return null;
					}
					//缓存中没有，则需要decode
					// 尝试解码
					if (saveGifForMessage(url, fileName)) {
						return null;
					}
				} else if (message.getSubType() == 2) {
					File audioFile = new File(IMConstants.rootPath, fileName);
					if (audioFile.exists()) {
						((YWAudioMessageBody) message.getMessageBody())
								.setHasDownload(YWMessageType.DownloadState.success);						
						return null;
					}
				}
			}

			if (URLUtil.isValidUrl(url)) {
				// Asynchronous: progress arrives in onProgress and completion in onSuccess.
				WXAPI.getInstance().getFileManager().downloadFile(message, IMConstants.rootPath, fileName, this);
			}
		}
		return null;

	}
	/**
	 * Returns null for a null stream. On OutOfMemoryError it keeps only the first decoded frame,
	 * recycles the bitmaps of the rest and clears BitmapCache. The stream is closed in both cases.
	 */
	private List<GifFrame> decodeFrames(InputStream is) {
		List<GifFrame> frames = null;
		if (is != null) {
			GifDecoder decoder = new GifDecoder();
			try {
				decoder.read(is);
				frames = decoder.getFrames();
			} catch (OutOfMemoryError e) {
				Logger3.logError(TAG, e.getMessage(), e);
				Logger3.logWarn(TAG, e);
				frames =  decoder.getFrames();
				if(frames != null){					
					// Counts down to index 1 so index 0 survives; for example, four frames lose
					// indices 3, 2 and 1.
					for (int i = frames.size()-1; i > 0; i--) {
						GifFrame gifFrame = frames.remove(i);
						if(gifFrame != null && gifFrame.getImage() != null){
							gifFrame.getImage().recycle();					
						}
					}
				}
				BitmapCache.clearCache();
			}
			try {
				is.close();
			} catch (IOException e) {
				Logger3.logWarn(TAG, e);
			}
		} else {
			frames = null;
		}
		if (frames != null) {
			// 所有帧的delay都为0时帧播放会非常快，此时强制给50的delay时间
			boolean needDelay = true;
			// One nonzero delay keeps all delays as decoded: delays 0, 0, 100 stay as they are,
			// while 0, 0, 0 become 50 each.
			Iterator<GifFrame> iterator = frames.iterator();
			while (iterator.hasNext()) {
				GifFrame frame = iterator.next();
				if (frame.getDelay() != 0) {
					needDelay = false;
					break;
				}
			}
			if (needDelay) {
				for (GifFrame frame : frames) {
					frame.setDelay(50);
				}
			}
		}
		return frames;
	}
	
	/**
	 * Runs after the background step and releases the message, so a later isMessageInLoading call
	 * can start a new task for it.
	 */
	protected void onTaskFinished(Void result) {
		super.onPostExecute(result);
		loadingMessages.remove(message);
		if (adapter != null)
			adapter.notifyDataSetChanged();
	}
	
	/**
	 * Checks and claims in one step: the first call for a message records it and returns false,
	 * and later calls return true until onTaskFinished removes it.
	 */
	public static boolean isMessageInLoading(YWMessage msg) {
		if (loadingMessages.contains(msg)) {
			return true;
		} else {
			loadingMessages.add(msg);
			return false;
		}
	}

	/**
	 * Refreshes the adapter only when the new value exceeds lastProgress by more than
	 * progressThreshold; with lastProgress 0, a value of 11 refreshes and 10 does not.
	 */
	protected void onProgressChanged(Integer... values) {
		if (values.length == 1) {
			int curProgress = values[0];
			if (curProgress - lastProgress > progressThreshold) {
				if (adapter != null) {
					Logger3.logDebug(TAG, "onProgressUpdate" + curProgress);
					adapter.notifyDataSetChanged();
				}
			}
		}
		super.onProgressUpdate(values);
	}
	
	
}
