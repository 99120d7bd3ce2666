/*
 * Loads a large chat image for an ILoadBigImageView and hands the view either a decoded Bitmap or
 * a list of GIF frames. The image comes from a cache file under IMConstants.rootPath, from the
 * request string used as a local path, or from a network download. bind wraps each request in an
 * ImageRequest and enqueue puts it at the front of the pending list. runPending then starts
 * LoadTasks until maxConcurrent are running. Each task calls ImageRequest.load in the background
 * and publishes download progress to the view. When a task finishes it delivers the result, frees
 * its slot and starts the next pending request. runningCount, runningTasks and pendingRequests are
 * changed from bind and from the AsyncTask main-thread callbacks, and recycle cancels every
 * running task.
 */
package unnamed;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Environment;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.webkit.URLUtil;

import com.alibaba.mobileim.channel.IMChannel;
import com.alibaba.mobileim.channel.event.IWxCallback;
import com.alibaba.mobileim.kit.chat.view.ILoadBigImageView;
import com.alibaba.mobileim.utility.IMConstants;
import com.alibaba.wxlib.util.WXFileTools;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.lang.ref.WeakReference;
import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executor;

public class BigImageLoader {
	private String tag = BigImageLoader.class.getSimpleName();

	/**
	 * Created on the first getInstance call and reused after that.
	 */
	private static BigImageLoader instance;

	/**
	 * Counts tasks between onPreExecute and onPostExecute or onCancelled, and runPending compares
	 * it against maxConcurrent (3).
	 */
	private int runningCount = 0;

	private final int maxConcurrent = 3;

	/**
	 * Holds tasks started by runPending; finishRequest removes each finished one, and recycle
	 * clears the list.
	 */
	private List<AsyncTask<ImageRequest, ImageRequest, ImageRequest>> runningTasks = new ArrayList<AsyncTask<ImageRequest, ImageRequest, ImageRequest>>();

	/**
	 * The newest request sits at index 0 and runPending takes from index 0, so the most recently
	 * bound image is served first.
	 */
	private final ArrayList<ImageRequest> pendingRequests = new ArrayList<ImageRequest>();

	/**
	 * Used as the target size when choosing inSampleSize, so a decoded bitmap is scaled down to
	 * about the screen size.
	 */
	private int screenWidth;
	private int screenHeight;

	private BigImageLoader() {
		DisplayMetrics metrics = new DisplayMetrics();
		metrics = IMChannel.getApplication().getResources().getDisplayMetrics();
		screenWidth = metrics.widthPixels;
		screenHeight = metrics.heightPixels;
	}

	public final static BigImageLoader getInstance() {
		if (instance == null) {
			instance = new BigImageLoader();
		}
		return instance;
	}

	/**
	 * execute calls onPreExecute synchronously on the calling thread, so runningCount rises before
	 * the loop condition is checked again. With three tasks running the loop stops and the rest
	 * stay pending. If executeOnThreadPool throws, for example when its reflection fails, a new
	 * task is started with plain execute instead.
	 */
	private void runPending() {
		while (runningCount < maxConcurrent && !pendingRequests.isEmpty()) {
			ImageRequest request = pendingRequests.remove(0);
			try {
				runningTasks.add(new LoadTask().executeOnThreadPool(request));
			} catch (Exception e) {
				runningTasks.add(new LoadTask().execute(request));
			}
		}
	}

	/**
	 * Returns false and queues nothing if the view is null, the id is 0 or the name is empty.
	 * Otherwise the result arrives later through the view's callbacks. fileName may be a local
	 * path or a URL, because load tries both.
	 */
	public boolean bind(ILoadBigImageView wxView, long requestId, String fileName, int requestType) {

		if (wxView == null || requestId == 0 || TextUtils.isEmpty(fileName)) {
			return false;
		}

		ImageRequest request = new ImageRequest(wxView, requestId, fileName, requestType);
		enqueue(request);
		return true;
	}

	/**
	 * Only pending requests are checked, so a task already running for the same id keeps running.
	 * Example: pending [B(id 2), A(id 1)], then A is bound again, which removes the old A and
	 * gives [A', B].
	 */
	private void enqueue(ImageRequest request) {

		int index = pendingRequests.isEmpty() ? -1 : pendingRequests.size() - 1;
		while (index >= 0) {
			ImageRequest prepRequest = pendingRequests.get(index);
			if (prepRequest.requestId == request.requestId) {
				pendingRequests.remove(prepRequest);
				break;
			}
			index--;
		}

		pendingRequests.add(0, request);

		runPending();
	}

	/**
	 * Each cancelled task gets onCancelled instead of onPostExecute, and that callback gives back
	 * its slot. pendingRequests is left as it is, so queued requests start on the next runPending
	 * call.
	 */
	public void recycle() {
		if (!runningTasks.isEmpty()) {
			for (AsyncTask<ImageRequest, ImageRequest, ImageRequest> task : runningTasks) {
				if (!task.isCancelled()) {
					task.cancel(true);
				}
			}
		}

		runningTasks.clear();
	}

	/**
	 * Holds the view through a WeakReference, so the request does not keep a closed view alive.
	 * load fills bitmap, or gifFrames and gifBytes, and deliverResult uses them.
	 */
	class ImageRequest {

		int progress = 0;
		WeakReference<ILoadBigImageView> wxView;
		long requestId = 0;
		Bitmap bitmap = null;
		String url = null;
		List<GifFrame> gifFrames;
		byte[] gifBytes;

		/**
		 * logStart maps 0 to a large image, 1 to the original image and 2 to a thumbnail. The
		 * value is also passed back to the view.
		 */
		int imageType = 0;

		/**
		 * Name from FileNameUtil.getMD5FileName(url); it is both the download target under
		 * rootPath and the fallback cache name.
		 */
		String md5FileName;
		/**
		 * Set only in loadLocalFile, so a result decoded through loadFromPath is delivered with
		 * this still null.
		 */
		String originalUrl;

		public ImageRequest(ILoadBigImageView wxView, long requestId, String fileUrl, int imageType) {
			this.requestId = requestId;
			this.wxView = new WeakReference<ILoadBigImageView>(wxView);
			url = fileUrl;
			this.imageType = imageType;
		}

		/**
		 * Tries in order: the cache file under rootPath, url as a local file, then a download to
		 * rootPath/md5FileName. The first two need external storage mounted and
		 * canUserHistoryImage true. Returns false only on OOM in the first two steps or when url
		 * is not a valid URL. The download path returns true even if decoding failed, and
		 * deliverResult judges success from the result fields.
		 */
		boolean load(IWxCallback callback) {

			String originalName = FileNameUtil.getFileName(url);
			md5FileName = FileNameUtil.getMD5FileName(url);
			LogUtil.d(tag + "@originalPic", "md5Name = " + md5FileName);
			logStart(imageType, url);

			// False when OriginalImageUtil reports that the original is needed but no local copy
			// exists. Both local shortcuts are then skipped and the image is downloaded.
			boolean canUserHistoryImage = !(OriginalImageUtil.isNeedOriginalButNoLocalOne(md5FileName, url));

			if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {

				// 首先看看缓存有没有，有的话读取
		        originalName = new File(IMConstants.rootPath, originalName).exists() ? originalName : md5FileName;

				// The name derived from the url is used when that file exists; otherwise the md5
				// name is used.
				File originalCacheFile = new File(IMConstants.rootPath, originalName);
				if (originalCacheFile.exists() && originalCacheFile.isFile() && canUserHistoryImage) {
					try {
						if(IMChannel.a_4) {
							LogUtil.d(tag + "@OriginalPic", "命中缓存,缓存名称： " + originalName);
						}
						return loadLocalFile(url, originalName, callback);
					} catch (OutOfMemoryError e) {
						System.gc();
						gifFrames = null;
						bitmap = null;
						gifBytes = null;
						return false;
					}
				}

				// Covers requests whose string is itself a file path, not a URL.
				File localFile = new File(url);
				if (localFile.exists() && localFile.isFile() && canUserHistoryImage) {
					try {
						if(IMChannel.a_4) {
							LogUtil.d(tag + "@OriginalPic", "命中本地文件,文件路径： " + url);
						}
						return loadFromPath(url, callback);
					} catch (OutOfMemoryError e) {
						System.gc();
						gifFrames = null;
						bitmap = null;
						gifBytes = null;
						return false;
					}
				}
			}

			// 未命中，下载
			if (!URLUtil.isValidUrl(url)) {
				// A string that is neither an existing local file nor a valid URL ends here with
				// nothing decoded.
				return false;
			}

			if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {

				// Uses the same md5 name as the cache lookup, so a later load of this url finds
				// the file in the first step.
				String cacheFile = (new StringBuilder(IMConstants.rootPath)).append(File.separator).append(md5FileName).toString();
				boolean success = false;
				try {
					if(IMChannel.a_4) {
						LogUtil.d(tag + "@OriginalPic", "［未命中］本地缓存,网络获取，访问URL： " + url);
					}
					// The callback passed in forwards download progress to LoadTask, which
					// publishes it to the view.
					success = NetworkClient.getInstance().downloadBigFileForISV(null, url, cacheFile, "ISV", callback);
				} catch (OutOfMemoryError e) {
					System.gc();
					gifFrames = null;
					bitmap = null;
					gifBytes = null;
				}
				if (success) {
					try {
						LogUtil.d(tag + "@OriginalPic", "网络下载成功，从本地图片解析Bitmap,URL:  " + url);
						// Decodes the file just downloaded by its md5 name, and this also sets
						// originalUrl.
						return loadLocalFile(url, md5FileName, new IWxCallback() {
							@Override
							public void onSuccess(Object... result) {
							}

							@Override
							public void onError(int code, String info) {
							}

							@Override
							public void onProgress(int progress) {
							}
						});
					} catch (OutOfMemoryError e) {
						System.gc();
						gifFrames = null;
						bitmap = null;
						gifBytes = null;
					}
				}

			}

			return true;
		}

		/**
		 * Only writes a log line; a type other than 0, 1 or 2 logs nothing.
		 */
		private void logStart(int loadTypeId, String objUrl) {
			if (loadTypeId == 0) {
				if(IMChannel.a_4) {
					LogUtil.d(tag + "@OriginalPic", "正在尝试载入［大图］，URL： " + objUrl);
				}

			} else if (loadTypeId == 2) {
				if(IMChannel.a_4) {
					LogUtil.d(tag + "@OriginalPic", "正在尝试载入［缩略图］，URL： " + objUrl);
				}
			} else if (loadTypeId == 1) {
				if(IMChannel.a_4) {
					LogUtil.d(tag + "@OriginalPic", "正在尝试载入［原图］，URL： " + objUrl);
				}
			}

		}

		/**
		 * Runs on the main thread through onProgressUpdate and does nothing once the view has been
		 * collected.
		 */
		public void notfiyProgress(int progress, String itemUrl) {
			ILoadBigImageView view = wxView.get();
			if (view != null) {
				view.notfiyProgress(progress, itemUrl);
			}
		}

		/**
		 * Reads the whole file into memory in 256-byte chunks. Returns null if the file is
		 * missing, on an IO error or on OOM, and closes both streams in any case.
		 */
		private byte[] readFileBytes(String fileName, IWxCallback callback) {
			File file = new File(fileName);

			byte bytes[] = null;
			ByteArrayOutputStream bos = new ByteArrayOutputStream();
			FileInputStream fis = null;
			try {
				fis = new FileInputStream(file);
				byte[] buffer = new byte[256];
				int numRead = 0;
				while ((numRead = fis.read(buffer)) != -1) {
					bos.write(buffer, 0, numRead);
				}
				bytes = bos.toByteArray();

			} catch (FileNotFoundException e) {
				e.printStackTrace();
			} catch (IOException e) {
				e.printStackTrace();
			} catch (OutOfMemoryError e) {
				e.printStackTrace();
			} finally {
				try {
					if (fis != null) {
						fis.close();
					}
					if (bos != null) {
						bos.close();
					}
				} catch (IOException e) {
					e.printStackTrace();
				}
			}

			return bytes;
		}

		/**
		 * After decoding, rotates the bitmap by the file's orientation. If rotateBitmap returns a
		 * different non-null bitmap, the old one is recycled and replaced; otherwise the decoded
		 * bitmap is kept.
		 */
		protected boolean loadLocalFile(String url, String localFileName, IWxCallback callback) {
			this.originalUrl = url;

			String localFile = (new StringBuilder(IMConstants.rootPath)).append(File.separator).append(localFileName).toString();
			boolean success = decodeFromFile(localFile);

			if (success) {

				// 读取图片的旋转角度
				int degree = BitmapUtils.getOrientation(localFile, null, null);

				Bitmap bitmapTmp = BitmapOptionsUtils.rotateBitmap(bitmap, degree);

				if (bitmapTmp != null && bitmap != bitmapTmp) {
					LogUtil.d(tag + "@originalPic", "旋转图片并创造了新的图片");

					try {
						// A failure while recycling is only logged, so the rotated bitmap still
						// replaces the old one.
						bitmap.recycle();
					} catch (Exception e) {
						if(IMChannel.a_4) {
							LogUtil.d(tag + "@OriginalPic", "bitmap.recycle(); Exception: " + e.toString());
						}
					} catch (Error e) {
						if(IMChannel.a_4) {
							LogUtil.d(tag + "@OriginalPic", "bitmap.recycle(); Error: " + e.toString());
						}
					}
					bitmap = bitmapTmp;
				}
			}
			return success;
		}

		/**
		 * Works like loadLocalFile but takes a full path and leaves originalUrl unset. An OOM
		 * during rotation keeps the unrotated bitmap and still returns success.
		 */
		protected boolean loadFromPath(String file, IWxCallback callback) {

			boolean success = decodeFromFile(file);

			if (success) {
				try {
					int degree = BitmapUtils.getOrientation(file, null, null);

					Bitmap bitmapTmp = BitmapOptionsUtils.rotateBitmap(bitmap, degree);

					if (bitmapTmp != null && bitmap != bitmapTmp) {
						LogUtil.d(tag + "@originalPic", "旋转图片并创造了新的图片");

						try {
							bitmap.recycle();
						} catch (Exception e) {
							if(IMChannel.a_4) {
								LogUtil.d(tag + "@OriginalPic", "bitmap.recycle(); Exception: " + e.toString());
							}
						} catch (Error e) {
							if(IMChannel.a_4) {
								LogUtil.d(tag + "@OriginalPic", "bitmap.recycle(); Error: " + e.toString());
							}
						}
						bitmap = bitmapTmp;
					}

				} catch (OutOfMemoryError e) {
					e.printStackTrace();
				}
			}
			return success;
		}

		/**
		 * First reads only the size and MIME type. A GIF is decoded into frames and returns true
		 * with gifFrames and gifBytes set. Other images, or a GIF that gives no frames or runs out
		 * of memory, fall through to a single subsampled ARGB_8888 bitmap decode. A missing file
		 * is only logged and the decode is still attempted.
		 */
		private boolean decodeFromFile(String filePath) {

			File file = new File(filePath);
			if (file.exists() && file.isFile()) {
				if(IMChannel.a_4) {
					LogUtil.d(tag + "@OriginalPic", "实际本地文件大小: " + WXFileTools.bytes2KOrM(file.length()) + "(" + file.length() + ")");
				}
				if (url != null) {
					if(IMChannel.a_4) {
						LogUtil.d(tag + "@OriginalPic", "对应URL: " + url);
					}
				}

				// An existing but empty file fails here before any decoding is attempted.
				if (file.length() < 1) {
					return false;
				}
			} else {
				if(IMChannel.a_4) {
					LogUtil.d(tag + "@OriginalPic", "本地文件不存在，file: " + filePath);
				}
			}

			BitmapFactory.Options decodeOptions = new BitmapFactory.Options();
			decodeOptions.inJustDecodeBounds = true;
			BitmapFactory.decodeFile(filePath, decodeOptions);
			int outWidth = decodeOptions.outWidth;
			int outHeight = decodeOptions.outHeight;
			if (decodeOptions != null) {
				if(IMChannel.a_4) {
					LogUtil.d(tag + "@OriginalPic", decodeOptions.outMimeType);
				}
				if(IMChannel.a_4) {
					LogUtil.d(tag + "@OriginalPic", "decodeOptions.outWidth: " + decodeOptions.outWidth);
				}
				if(IMChannel.a_4) {
					LogUtil.d(tag + "@OriginalPic", "decodeOptions.outHeight: " + decodeOptions.outHeight);
				}
				if(IMChannel.a_4) {
					LogUtil.d(tag + "@OriginalPic", "outWidth * outHeight*4 =  " + decodeOptions.outWidth * decodeOptions.outHeight * 4);
				}
			}

			// Checks for a GIF by a substring of the MIME type, in lower or upper case.
			if (decodeOptions != null && !TextUtils.isEmpty(decodeOptions.outMimeType)
					&& (decodeOptions.outMimeType.contains("gif") || decodeOptions.outMimeType.contains("GIF"))) { // gif图

				byte fileBytes[] = null;
				try {
					fileBytes = readFileBytes(filePath, null);

				} catch (OutOfMemoryError e) {
					e.printStackTrace();
				}

				if (fileBytes == null) {
					return false;
				}

				ByteArrayInputStream stream = new ByteArrayInputStream(fileBytes);
				GifDecoder gifDecoder = new GifDecoder();

				try {
					gifDecoder.read(stream);
					gifFrames = gifDecoder.getFrames();
					// An empty frame list does not count as a GIF result, so the image is decoded
					// as a still bitmap instead.
					if (gifFrames != null && gifFrames.size() > 0) {
						gifBytes = fileBytes;

						// check delay
						boolean noDelay = true;
						for (GifFrame frame : gifFrames) {
							if (frame.getDelay() != 0) {
								noDelay = false;
								break;
							}
						}

						// Only when every frame's delay is 0 are all delays set to 50; a single
						// nonzero delay keeps every frame's decoded delay.
						if (noDelay) {
							for (GifFrame frame : gifFrames) {
								frame.setDelay(50);
							}
						}
						return true;
					}
				} catch (OutOfMemoryError e) {

					// Recycles any frame images decoded before the OOM and drops the list, then
					// the code falls through to the still-bitmap decode.
					gifFrames = gifDecoder.getFrames();
					if (gifFrames != null) {
						for (GifFrame frame : gifFrames) {
							if (frame != null && frame.getImage() != null) {
								frame.getImage().recycle();
							}
						}
						gifFrames.clear();
					}
					gifFrames = null;
				}
			}

			// Reuses the same options for the real decode, scaled by the original size against the
			// screen size.
			decodeOptions.inJustDecodeBounds = false;

			decodeOptions.inPreferredConfig = Bitmap.Config.ARGB_8888;
			decodeOptions.inSampleSize = calculateSampleSize(outWidth, outHeight, screenWidth, screenHeight);

			bitmap = BitmapDecoder.decodeBitmap(filePath, decodeOptions);

			boolean success = true;
			if (bitmap != null) {
				if(IMChannel.a_4) {
					if (Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.HONEYCOMB_MR1 && bitmap != null) {
						LogUtil.d(tag + "@OriginalPic", "fileio decode成功, bitmap.getByteCount(): " + bitmap.getByteCount());
					}
				}
			} else {
				success = false;
			}
			return success;
		}

		/**
		 * Returns a power of two and never less than 1, and 1 when the image fits the screen in
		 * both dimensions. Example: an 8000x6000 image on a 1080x1920 screen gives halves of 4000
		 * and 3000, both too large at 1, so the size becomes 2. 3000/2 is 1500, which is not above
		 * 1920, so the result is 2.
		 */
		private int calculateSampleSize(int w, int h, int reqWidth, int reqHeight) {
			int inSampleSize = 1;
			if (h > reqHeight || w > reqWidth) {
				final int heightRatio = h / 2;
				final int widthRatio = w / 2;

				// Double the sample size while both halved dimensions still
				// exceed the requested size.
				while (heightRatio / inSampleSize > reqHeight && widthRatio / inSampleSize > reqWidth) {
					inSampleSize *= 2;
				}
			}

			return inSampleSize;
		}

		/**
		 * Runs on the main thread and is skipped if the view has been collected. A GIF (frames
		 * plus bytes) takes precedence over a bitmap, and an error is reported when neither is
		 * present. Afterwards the request drops its bitmap and gifBytes references.
		 */
		void deliverResult() {
			if (wxView != null) {
				ILoadBigImageView view = wxView.get();
				if (view != null) {
					if ((gifFrames == null || gifBytes == null) && bitmap == null) {
						view.notifyError(url, imageType);
						bitmap = null;
						gifBytes = null;
					} else {
						if (gifFrames != null && gifBytes != null) {
							view.onLoadGif(gifFrames, gifBytes, originalUrl, imageType);
						} else {
							view.onLoadImage(bitmap, originalUrl, imageType);
						}
						bitmap = null;
						gifBytes = null;
					}
				}
			}
		}
	}

	/**
	 * Each task handles one request. AsyncTask runs onPreExecute, onProgressUpdate, onPostExecute
	 * and onCancelled on the main thread, where the shared counters change.
	 */
	class LoadTask extends AsyncTask<ImageRequest, ImageRequest, ImageRequest> {

		private LoadTask() {
		}

		@Override
		protected ImageRequest doInBackground(ImageRequest... params) {
			return loadInBackground(params);
		}

		@Override
		protected void onPostExecute(ImageRequest result) {
			finishRequest(result);
		}

		@Override
		protected void onProgressUpdate(ImageRequest... progresses) {
			notifyProgress(progresses);
		}

		/**
		 * Below HONEYCOMB it uses plain execute. From HONEYCOMB on it calls executeOnExecutor with
		 * THREAD_POOL_EXECUTOR through reflection, so tasks run in parallel rather than one by one
		 * on the default serial executor. args is passed as a single element so that it maps onto
		 * the Params array parameter. Reflection failures are rethrown as RuntimeException, which
		 * runPending catches.
		 */
		public final AsyncTask<ImageRequest, ImageRequest, ImageRequest> executeOnThreadPool(
				ImageRequest... args) {
			AsyncTask<ImageRequest, ImageRequest, ImageRequest> task = this;
			if (android.os.Build.VERSION.SDK_INT < android.os.Build.VERSION_CODES.DONUT) {
				task = this.execute(args);
			} else if (android.os.Build.VERSION.SDK_INT < android.os.Build.VERSION_CODES.HONEYCOMB) {
				task = this.execute(args);
			} else {
				try {
					Method executeOnExecutorMethod = AsyncTask.class.getMethod("executeOnExecutor", Executor.class,
							Object[].class);

					Field threadPoolExecutorField = AsyncTask.class.getField("THREAD_POOL_EXECUTOR");
					Object threadPoolExecutor = threadPoolExecutorField.get(null);

					executeOnExecutorMethod.invoke(this, threadPoolExecutor, args);
				} catch (NoSuchMethodException e) {
					throw new RuntimeException("Unexpected NoSuchMethodException", e);
				} catch (NoSuchFieldException e) {
					throw new RuntimeException("Unexpected NoSuchFieldException", e);
				} catch (IllegalAccessException e) {
					throw new RuntimeException("Unexpected IllegalAccessException", e);
				} catch (InvocationTargetException e) {
					throw new RuntimeException("Unexpected InvocationTargetException", e);
				}
			}
			return task;
		}

		/**
		 * Expects exactly one request and returns null for any other count. The progress callback
		 * stores the value on the request before publishing it, so onProgressUpdate reads it from
		 * there.
		 */
		protected ImageRequest loadInBackground(ImageRequest... args) {
			if (args != null && args.length == 1) {
				final ImageRequest current = args[0];
				current.load(new IWxCallback() {

					public void onSuccess(Object... result) {
					}

					public void onProgress(int progress) {
						current.progress = progress;
						LoadTask.this.publishProgress(current);

					}

					public void onError(int code, String info) {

					}
				});

				return current;
			}

			return null;
		}

		@Override
		protected void onPreExecute() {
			// Counted here, not after execute returns, so runPending's loop sees the new count
			// right away.
			runningCount += 1;
		}

		/**
		 * Delivers the result first, then frees the slot and starts the next pending request.
		 */
		protected void finishRequest(ImageRequest request) {
			if (request != null) {
				request.deliverResult();

				runningTasks.remove(this);
				runningCount -= 1;
				runPending();
			}
		}

		protected void notifyProgress(ImageRequest... args) {
			if (args != null && args.length == 1) {
				ImageRequest current = args[0];
				current.notfiyProgress(current.progress, current.url);
			}
		}

		@Override
		protected void onCancelled() {
			super.onCancelled();
			runningCount -= 1;
		}
	}
}
