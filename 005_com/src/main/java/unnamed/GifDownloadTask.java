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

public class GifDownloadTask extends AsyncTask<YWMessage, Integer, Void>
		implements IWxCallback {

	protected static Set<YWMessage> loadingMessages = new HashSet<YWMessage>(8);

	private final static String TAG = GifDownloadTask.class.getSimpleName();

	private AsyncBaseAdapter adapter;

	private YWMessage message;

	protected int lastProgress;

	protected static int progressThreshold = 10;
	
	private GifCache gifCache;

	public GifDownloadTask(AsyncBaseAdapter adapter) {
		this.adapter = adapter;
		gifCache = GifCache.getInstance();
	}

	@Override
	public void onSuccess(Object... result) {
		String imageUrl = message.getMessageBody().getContent();
		if(message.getSubType() == 4){
			imageUrl = ((YWImageMessageBody)message.getMessageBody()).getOriContent();
		}
		String md5FileName = Md5Util.getMD5FileName(imageUrl);
		if(message.getSubType() == 4){
			saveGifFrames(imageUrl, md5FileName);
		}			
	}

	@Override
	public void onError(int i, String s) {
		
	}

	@Override
	public void onProgress(int progress) {
		publishProgress(progress);
	}

	@Override
	protected Void doInBackground(YWMessage... params) {
		return fetchInBackground(params);
	}

	
	protected Void fetchInBackground(YWMessage... params) {
		if (params == null || params.length != 1) {
			return null;
		}
		
		message = params[0];
        String imageUrl = message.getMessageBody().getContent();
        if(message.getSubType() == 4){
			imageUrl = ((YWImageMessageBody)message.getMessageBody()).getOriContent();
		}
		String md5FileName = Md5Util.getMD5FileName(imageUrl);
		String state = Environment.getExternalStorageState();
		if (Environment.MEDIA_MOUNTED.equals(state)) {
			if(message.getSubType() == 4){
				if(gifCache != null && gifCache.containsGif(imageUrl)){
					return null;
				}
				if(saveGifFrames(imageUrl, md5FileName)){
					return null;
				}
			}else if(message.getSubType() == 2){
				if (new File(IMConstants.rootPath, md5FileName).exists()) {
					((YWAudioMessageBody)message.getMessageBody()).setHasDownload(YWMessageType.DownloadState.success);
					return null;
				}

			}
		}
		if (!URLUtil.isValidUrl(imageUrl)) {
			return null;
		}

		WXAPI.getInstance().getFileManager().downloadFile(message, IMConstants.rootPath, md5FileName, this);

		return null;
	}
	
	private boolean saveGifFrames(String imageUrl, String filename){
		boolean flag = true;
		List<GifFrame> frames = decodeFrames(WXFileTools.readFile(IMConstants.rootPath + File.separator + filename));
		if (frames != null && frames.size() > 0) {
			if(gifCache != null){
				gifCache.saveGif(imageUrl, frames);
			}
		} else {
			Bitmap bitmap = BitmapDecoder.decodeBitmap(filename);
			if (bitmap != null) {
				List<GifFrame> frs = new Vector<GifFrame>();
				frs.add(new GifFrame(bitmap, 50));
				if(gifCache != null){
					gifCache.saveGif(imageUrl, frs);
				}
			} else {
				flag = false;
			}
		}
		return flag;
	}
	
	
	private List<GifFrame> decodeFrames(InputStream in){
		
		List<GifFrame> frames = null;
		if (in != null) {
			GifDecoder decoder = new GifDecoder();
			try {
				decoder.read(in);
				frames = decoder.getFrames();
			} catch (OutOfMemoryError e) {
				Logger4.e(TAG, e.getMessage(), e);
				Logger4.w(TAG, e);
				frames = decoder.getFrames();
				if (frames != null) {
					GifFrame gf = null;
					for (int i = frames.size() - 1; i > 0; i--) {
						gf = frames.remove(i);
						if (gf != null && gf.getImage() != null) {
							gf.getImage().recycle();
						}
					}
				}
				ImSessionManager.clearCache();
			}

			try {
				in.close();
			} catch (IOException e) {
				Logger4.w(TAG, e);
			}
		}
		
		if(frames != null){
			boolean allDelay0 = true;
			for (GifFrame frame : frames) {
				if (frame.getDelay() != 0) {
					allDelay0 = false;
					break;
				}
			}
			if (allDelay0) {
				for (GifFrame frame : frames) {
					frame.setDelay(50);
				}
			}
		}
		return frames;
	}

	@Override
	protected void onPostExecute(Void result) {
		finishFetch(result);
	}

	protected void finishFetch(Void result) {
		super.onPostExecute(result);
		loadingMessages.remove(message);
		if (adapter != null) {
			adapter.notifyDataSetChanged();
		}
	}

	@Override
	protected void onProgressUpdate(Integer... progress) {
		updateProgress(progress);
	}

	public static boolean isMessageInLoading(YWMessage message) {
		if (loadingMessages.contains(message)) {
			return true;
		} else {
			loadingMessages.add(message);
			return false;
		}
	}

	protected void updateProgress(Integer... progress) {
		if (progress.length == 1 && progress[0] - lastProgress > progressThreshold && adapter != null) {
			Logger4.d(TAG, "onProgressUpdate"+progress[0]);
			adapter.notifyDataSetChanged();
		}
		super.onProgressUpdate(progress);
	}

}
