/*
 * Turns camera preview frames and album images into decode jobs and routes the results to named
 * DecodeFlow objects. Flows are registered by name and one is made current. A preview frame is
 * decoded only while previewRequested is true: taking a frame clears the flag, and the success or
 * failure handler sets it again. Each decode runs as an AsyncTask on the executor; errors reach
 * the main thread through publishProgress and successes through onPostExecute. The flow's
 * DecodeResultProcessor decides whether to request another frame or restart preview, and the
 * camera actions are forwarded to the wrapped KakaLibPreviewController.
 */
package unnamed;

import android.graphics.Point;
import android.graphics.Rect;
import android.graphics.YuvImage;
import android.hardware.Camera;
import android.os.AsyncTask;
import android.os.Environment;
import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;
import android.util.Log;

import com.cyrarex.kaka.decode.DecodeResult;
import com.cyrarex.kakalib.business.KakaLibPreviewController;
import com.cyrarex.kakalib.common.executor.AsyncTaskExecInterface;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.HashMap;

public final class ScanController implements Camera.PreviewCallback, KakaLibPreviewController {
	/**
	 * Wrapped controller that carries out the camera, sound and animation actions this class
	 * exposes.
	 */
	private KakaLibPreviewController previewController;

	private FragmentActivity activity;
	/**
	 * Flow used only by performDecodeDecode for images loaded from a path. It is read again inside
	 * the task, so replacing it during a decode changes which flow gets the callbacks.
	 */
	private AlbumQrDecodeFlow albumDecodeFlow;

	public AlbumQrDecodeFlow getmAlbumDecodeFlow() {
		return albumDecodeFlow;
	}

	public void setmAlbumDecodeFlow(AlbumQrDecodeFlow mAlbumDecodeFlow) {
		this.albumDecodeFlow = mAlbumDecodeFlow;
	}

	/**
	 * Keyed by getFlowName(). A flow must be in this map before it can be made current.
	 */
	private DecodeFlow currentPreviewDecodeFlow;
	private HashMap<String, DecodeFlow> decodeFlowMap;

	/**
	 * Gate for onPreviewFrame. It is volatile because the camera callback reads it while
	 * main-thread handlers write it. Each change from true to false starts at most one preview
	 * decode.
	 */
	private volatile boolean previewRequested = true;
	public ScanController(KakaLibPreviewController previewController,FragmentActivity activity) {
		super();
		DeviceInfo7.downloadPageMessageCheck();
		Log.i("ScanController", "huoyanSDKVersion:huoyanSDK2.6.0.25-SNAPSHOT");

		// Runs the decode AsyncTask of both the preview path and the album path.
		executor = new AsyncTaskExecFactory().build();
		decodeFlowMap = new HashMap<String, DecodeFlow>();

		this.previewController = previewController;
		this.activity=activity;

		previewRequested = true;
	}

	private HashMap<String, DecodeFlow> decodeFlowMap() {
		return decodeFlowMap;
	}
	public DecodeFlow getCurrentPreviewDecodeFlow() {
		return currentPreviewDecodeFlow;
	}
	public synchronized boolean registerDecodeResultProcesser(DecodeFlow decodeFlow) {
		if (decodeFlow == null || TextUtils.isEmpty(decodeFlow.getFlowName())) {
			return false;
		}
		// A second flow with the same name replaces the first. The call returns true whether or
		// not the name was already present.
		decodeFlowMap().put(decodeFlow.getFlowName(), decodeFlow);
		return true;
	}

	public synchronized boolean unRegisterDecodeResultProcesser(DecodeFlow decodeFlow) {
		if (decodeFlow == null || TextUtils.isEmpty(decodeFlow.getFlowName())) {
			return false;
		}
		// Removal is by name only, so any flow under that name is dropped even if it is a
		// different object. The current flow is not changed.
		decodeFlowMap().remove(decodeFlow.getFlowName());
		return true;
	}
	/**
	 * 设置当前扫描流程
	 */
	public synchronized boolean setCurrentPreviewDecodeFlow(DecodeFlow decodeFlow) {
		if (decodeFlow == null || TextUtils.isEmpty(decodeFlow.getFlowName())) {
			return false;
		}
		// Only the name is checked against the map, and the object passed in becomes current, not
		// the one stored in the map. Setting it also sets previewRequested again, so the next
		// frame is decoded with the new flow.
		if (decodeFlowMap().containsKey(decodeFlow.getFlowName())) {
			currentPreviewDecodeFlow = decodeFlow;

			previewRequested = true;
			return true;
		}

		return false;
	}

	public synchronized boolean setCurrentPreviewDecodeFlowByTag(String tag) {
		// Returns true whenever the tag is in the map and ignores the result of
		// setCurrentPreviewDecodeFlow.
		DecodeFlow decodeFlow = decodeFlowMap().get(tag);
		if (decodeFlow != null) {
			setCurrentPreviewDecodeFlow(decodeFlow);
			return true;
		} else {
			return false;
		}
	}

	private AsyncTaskExecInterface executor;

	@Override
	public void onPreviewFrame(byte[] data, Camera camera) {
		HuoYanLog.Logd("ScanController", "onPreviewFrame ..."+previewRequested);
		try{
			if (previewRequested) {
				// Clearing the flag before decoding drops every later frame until a handler or a
				// flow change sets it again, even though the camera keeps calling this method.
				previewRequested = false;
				Camera.Size size = camera.getParameters().getPreviewSize(); //获取预览大小
				int imageWidth = size.width;
				int imageHeight = size.height;

				// Reads the camera parameters twice, once for the size and once for the format.
				// The frame wraps the raw buffer the camera passed in.
				ImageFrame imageFrame = new ImageFrame(data, imageWidth, imageHeight, camera.getParameters().getPreviewFormat());
				performDecode(imageFrame);
			}
		}catch(Exception e){
			// If reading the parameters or starting the task throws, the gate opens again so the
			// next frame is tried.
			previewRequested = true;
			HuoYanLog.Loge("ScanController","onPreviewFrame e:"+e.getLocalizedMessage());
		}



	}

	/**
	 * Set when the controller is created and used as the folder name for preview dumps, so all
	 * dumps from one controller share a directory.
	 */
	long startTimeMillis = System.currentTimeMillis();
	private void performDecode(ImageFrame imageFrame) {
		HuoYanLog.Logd("ScanController", "performDecodeDecode ...");
		if (getCurrentPreviewDecodeFlow() == null) {
			HuoYanLog.Logd("ScanController", "performDecodeDecode  getCurrentPreviewDecodeFlow() == null...");
			return;
		}
		final ImageFrame finalImageFrame = imageFrame;
		final DecodeFlow decodeFlow = getCurrentPreviewDecodeFlow();
		final DecodeResultProcessor decodeResultProcessor = decodeFlow.getDecodeResultProcesser();
		if (decodeResultProcessor != null) {
			// decodePrepare runs on the calling thread before the task is queued.
			decodeResultProcessor.decodePrepare();
		}
		AsyncTask<Void, Exception, Object> aTask = new AsyncTask<Void, Exception, Object>() {
			@Override
			protected Object doInBackground(Void... params) {
				return decodeInBackground(params);
			}

			@Override
			protected void onProgressUpdate(Exception... values) {
				reportError(values);
			}

			protected Object decodeInBackground(Void... params) {
				Object decodeResult = null;
				try {
					HuoYanLog.Logd("ScanController", "performDecodeDecode   getCurrentPreviewDecodeFlow().decode(imageWrapper)...");
					// decodeFlow was captured when the task was built, so this frame is decoded by
					// that flow even if the current flow changes meanwhile.
					decodeResult = decodeFlow.decode(finalImageFrame);
					// When dumping is on, each frame is written as a JPEG under external storage.
					// The file name is "ok" or "fail" followed by the current time in
					// milliseconds.
					if(SdkConfig.isNeedDumpPreviewImage()){
						YuvImage yuvImage = finalImageFrame.getYuvImageFromByteDatas();
						String prefix = decodeResult==null?"fail":"ok";
						String dirPath = Environment.getExternalStorageDirectory().getAbsolutePath()+"/"+"1huoyanSdkDump"+"/"+startTimeMillis+"/";
						String fileName = prefix+ System.currentTimeMillis()+".jpg";
						String filePath = dirPath+fileName;
						Rect rect = new Rect(0,0,finalImageFrame.getWidth(),finalImageFrame.getHeight());
						saveYuvImage(filePath,yuvImage,rect,100);
					}
					// If the flow was switched during decoding, the result is dropped with neither
					// failure nor success handling; setCurrentPreviewDecodeFlow has already set
					// previewRequested again.
					if (decodeFlow != getCurrentPreviewDecodeFlow()) {
						// 用户切换了模式
						return null;
					}
				} catch (Exception e) {
					HuoYanLog.Loge("ScanController", "currentDecodeFlow:"
							+ getCurrentPreviewDecodeFlow().getFlowName() + ",decode error:"
							+ e.getLocalizedMessage());
					// publishProgress makes onProgressUpdate run handleDecodeFailed on the main
					// thread. Returning null keeps onPostExecute from treating this as a success.
					publishProgress(e);
					return null;
				}

				// A null result with no exception still takes the failure path; the processor
				// receives a NullPointerException as the error.
				if (decodeResult == null) {
					// 没有抛异常，但是result取不出来
					Exception e = new NullPointerException("decode result is null");
					publishProgress(e);
				}

				return decodeResult;
			}

			protected void reportError(Exception... errs) {
				super.onProgressUpdate(errs);
				// The processor receives only the first error in the published array.
				handleDecodeFailed(this, decodeFlow, errs);
			}

			@Override
			protected void onPostExecute(Object result) {
				super.onPostExecute(result);
				if (result != null) {
					HuoYanLog.Logd("ScanController", "onPostExecute ....");
					handleDecodeSuccess(this, decodeFlow, result, finalImageFrame);
				}
			}
		};
		executor.execute(aTask);
	}

	public void performDecodeDecode(final String path) {
		// Returns at once when no album flow is set, so decodePrepare is not called either.
		final AlbumQrDecodeFlow qrDecodeFlow = getmAlbumDecodeFlow();
		if (qrDecodeFlow == null){
			return;
		}

		final DecodeResultProcessor decodeResultProcessor = qrDecodeFlow.getDecodeResultProcesser();
		if (decodeResultProcessor != null) {
			decodeResultProcessor.decodePrepare();
		}

		AsyncTask<Void, Exception, Object> aTask = new AsyncTask<Void, Exception, Object>() {
			private ImageFrame imageFrame;

			@Override
			protected Object doInBackground(Void... params) {
				return decodeInBackground(params);
			}

			@Override
			protected void onProgressUpdate(Exception... values) {
				reportError(values);
			}

			protected Object decodeInBackground(Void... params) {
				Object decodeResult = null;
				// The frame is built from the file path in the background and kept in a field so
				// that onPostExecute can pass it to handleDecodeSuccess.
				imageFrame = new ImageFrame(path);
				AlbumQrDecodeFlow currentDecodeFlow = getmAlbumDecodeFlow();
				try {
					decodeResult = currentDecodeFlow.decode(imageFrame);
				} catch (Exception e) {
					HuoYanLog.Loge("ScanController", "currentDecodeFlow:"
							+ currentDecodeFlow.getFlowName() + ",decode error:"
							+ e.getLocalizedMessage());
					// Returns here, so the null-result check below does not publish a second
					// error and handleDecodeFailed runs once.
					publishProgress(e);
					return null;
				}

				if (decodeResult == null) {
					// 没有抛异常，但是result取不出来
					Exception e = new NullPointerException("decode result is null");
					publishProgress(e);
				}

				return decodeResult;
			}

			protected void reportError(Exception... errs) {
				super.onProgressUpdate(errs);
				// Unlike the preview path, the flow is read again here instead of being captured,
				// so callbacks go to whatever album flow is set when they run.
				handleDecodeFailed(this, getmAlbumDecodeFlow(), errs);
			}

			@Override
			protected void onPostExecute(Object result) {
				super.onPostExecute(result);
				if (result != null) {
					handleDecodeSuccess(this, getmAlbumDecodeFlow(), result, imageFrame);
				}
			}
		};
		executor.execute(aTask);

	}


	/**
	 * 如果解码失败，会start循环，重试
	 * @param task
	 * @param decodeFlow
	 * @param errs
	 */
	private void handleDecodeFailed(AsyncTask<Void, Exception, Object> task, DecodeFlow decodeFlow,
									Exception... errs) {
		HuoYanLog.printTime("handleDecodeFailed....");
		// Opens the preview gate before the processor runs, so a frame the camera delivers can be
		// decoded even if the processor does not ask for one.
		previewRequested = true;

		// 解码异常
		Exception err = errs != null && errs.length > 0 ? errs[0] : null;
		// Nothing further happens for a cancelled task or a null flow.
		if (task != null && !task.isCancelled() && decodeFlow != null) {
			// If decodeFailed returns true, the processor has handled the error itself. If it
			// returns false, another camera frame is requested, which keeps the scan loop running.
			DecodeResultProcessor decodeResultProcessor = decodeFlow.getDecodeResultProcesser();
			if (decodeResultProcessor != null
					&& !decodeResultProcessor.decodeFailed(err)) {
				requestCameraFrame();
			}
		}
	}
	/**
	 * 如果解码成功，会停止循环
	 * @param task
	 * @param decodeFlow
	 * @param decodeResult
	 * @param imageFrame
	 */
	private <T> void handleDecodeSuccess(AsyncTask<Void, Exception, Object> task,
										 DecodeFlow decodeFlow, T decodeResult, ImageFrame imageFrame) {
		HuoYanLog.printTime("handleDecodeSuccess....");
		previewRequested = true;

		if (task != null && !task.isCancelled() && decodeFlow != null && decodeResult != null) {
			// Frames stop before the result is handled, so no new decode starts in the meantime.
			stopCameraFrame();

			DecodeResultProcessor decodeResultProcessor = decodeFlow.getDecodeResultProcesser();
			if (decodeResultProcessor != null) {
				if (decodeResultProcessor.needPlayDecodeSuccessSound()){
					playScanSuccessSound();
				}
				if (decodeResultProcessor.needShowDecodeSuccessAnimation()
						&& decodeResult instanceof DecodeResult) {
					playLockAnim((DecodeResult) decodeResult);
				}
				// A true return from handleDecodeResult restarts preview mode; a false return
				// leaves frames stopped.
				boolean flag = decodeResultProcessor.handleDecodeResult(decodeResult, imageFrame);
				if(flag){
					restartPreviewMode();
				}
			}

			//扫码成功统计埋点
			if(decodeResult instanceof DecodeResult){
				DecodeResult dResult = (DecodeResult) decodeResult;
				// Only DecodeResult values of type 1 are sent to user tracking, with the decoded
				// code string as the event value.
				if(dResult.type==1){
					UserTrackFactory.getUserTrackWrapper().commitEvent("huoyansdk_qr",dResult.strCode);
					try{
						// One exact code string shows a long toast with the app version and a
						// fixed library tag. Any exception thrown here is ignored.
						if("[TELL_ME_HUOYAN_KAKA_GOGOGO_102]".equals(dResult.strCode)){

							String msg = "AppVersion="+DeviceInfo7.getAppVersionName(activity)+",\nSO=tbdecode_1.0.1_0807";
							ToastUtils.toastLongMsg(activity,msg);
						}
					}catch(Exception e){
					}
				}

			}
		}
	}

	/**
	 * From here to getPreviewSize, each method forwards to previewController. When it is null they
	 * return false, or null in the case of getPreviewSize.
	 */
	@Override
	public boolean invokeCameraPreviewMethod() {
		if (previewController != null) {
			return previewController.invokeCameraPreviewMethod();
		}
		return false;
	}

	@Override
	public boolean restartPreviewMode() {
		if (previewController != null) {
			return previewController.restartPreviewMode();
		}
		return false;
	}

	@Override
	public boolean restartPreviewModeAndRequestOneFrame() {
		if (previewController != null) {
			return previewController.restartPreviewModeAndRequestOneFrame();
		}
		return false;
	}

	@Override
	public boolean requestCameraFrame() {
		if (previewController != null) {
			return previewController.requestCameraFrame();
		}
		return false;
	}

	@Override
	public boolean stopCameraFrame() {
		if (previewController != null) {
			return previewController.stopCameraFrame();
		}
		return false;
	}

	@Override
	public boolean playLockAnim(DecodeResult decodeResult) {
		if (previewController != null) {
			return previewController.playLockAnim(decodeResult);
		}
		return false;
	}

	@Override
	public boolean playScanSuccessSound() {
		if (previewController != null) {
			return previewController.playScanSuccessSound();
		}
		return false;
	}

	@Override
	public Point getPreviewSize() {
		if (previewController != null) {
			return previewController.getPreviewSize();
		}
		return null;
	}
	/**
	 * Creates the parent directories, then writes the given region as a JPEG at quality 100.
	 * Errors are logged, and the stream is closed in finally.
	 */
	private boolean saveYuvImage(String filePath, YuvImage yuvImage, Rect rect,int quality)
	{
		new File(filePath).getParentFile().mkdirs();
		FileOutputStream file = null;
		try
		{
			file = new FileOutputStream(filePath);
			yuvImage.compressToJpeg(rect, 100, file);
		} catch (Exception e)
		{
			Log.e("ScanController","error",e);
		} finally
		{
			if (file != null)
			{
				try
				{
					file.close();
				} catch (IOException e)
				{
					e.printStackTrace();
				}
			}
		}
		return false;
	}
}
