/*
 * Records microphone audio to an AMR file and plays it back. Recording commands are queued as
 * messages to a RecordHandler on its own HandlerThread, which drives an integer state: 0 idle, 1
 * prepared, 2 recording, 3 paused, 4 stopped. Each pause or stop copies the temp capture into
 * recordFile. Playback runs on the caller's thread under the object lock and reads recordFile, and
 * release ends the worker thread and clears the handler.
 */
package unnamed;

import android.content.Context;
import android.media.MediaPlayer;
import android.media.MediaRecorder;
import android.os.Environment;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Message;

import com.aliyun.alink.page.soundbox.thomas.record.listener.OnAmrPlayCompleteListener;
import com.aliyun.alink.page.soundbox.thomas.record.listener.OnVoiceVolumeListener;
import com.aliyun.alink.utils.ALog;

import java.io.File;

public class RecordManager {

	private String recordFile;
	private String tempFile;
	private MediaRecorder recorder;
	private MediaPlayer player;
	/**
	 * Changed only by the steps the handler runs and by releaseAll, which the handler also calls.
	 */
	private int state = 0;
	/**
	 * True when no playback is in progress or paused part way; startPlay uses it to choose between
	 * resuming and restarting from the file.
	 */
	private boolean playStopped = true;
	private HandlerThread workThread;
	private Handler handler;
	private OnAmrPlayCompleteListener playCompleteListener;
	private OnVoiceVolumeListener voiceVolumeListener;
	/**
	 * Gates the 100 ms volume poll; pause and stop clear it, so the next poll ends the loop.
	 */
	private volatile boolean recording = false;
	

	public String getRecordFile() {
		return recordFile;
	}

	public void setOnPlayCompleteListener(OnAmrPlayCompleteListener playCompleteListener) {
		this.playCompleteListener = playCompleteListener;
	}
	
	public void setOnVoiceVolumeListener(OnVoiceVolumeListener listener) {
		this.voiceVolumeListener = listener;
	}

	public RecordManager(Context ctx) {
		init(ctx);
	}

	private void init(Context ctx) {
		startThread();
		prepareFiles(ctx);
	}

	private void startThread() {
		workThread = new HandlerThread("RecordThread");
		workThread.start();
		// The handler is bound to the worker's looper, so every message sent by the public methods
		// runs on that thread in the order sent.
		handler = new RecordHandler(workThread.getLooper());
	}

	/**
	 * Uses external storage when it is mounted, else the app's internal files directory.
	 */
	private void prepareFiles(Context ctx) {
		File file;
		if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED))
		{
			file = new File(Environment.getExternalStorageDirectory().getAbsolutePath() + "/RecordFile");
		}
		else
		{
			file = new File(ctx.getFilesDir(), "RecordFile");
		}

		if (!file.exists())
			file.mkdir();

		recordFile = file.getAbsolutePath() + "/RecordFile.amr";
		tempFile = file.getAbsolutePath() + "/RecordTempFile.amr";

		// Leftover files from earlier runs are removed so that stale audio is not played back.
		AudioFileUtils.deleteFile(recordFile);
		AudioFileUtils.deleteFile(tempFile);
	}

	/**
	 * 播放录音
	 * */
	private synchronized void startPlay() {
		if (player == null) {
			player = new MediaPlayer();
		}
		// A paused playback is resumed from where it stopped instead of reloading the file.
		if (!playStopped) {
			player.start();
			return;
		}
		// reset returns the player to idle, so setDataSource is allowed again after a previous
		// play.
		player.reset();
		try {
			player.setDataSource(recordFile);
			player.prepare();
			player.start();
			playStopped = false;
			player.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
				@Override
				public void onCompletion(MediaPlayer arg0) {
					if (playCompleteListener != null)
						playCompleteListener.onAmrPlayComplete();
					// Marks completion so that the next startPlay reloads the file from the start.
					playStopped = true;
				}
			});
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Stops and frees both media objects, quits the worker looper, clears the handler and returns
	 * state to 0.
	 */
	private synchronized void releaseAll() {
		if (player != null) {
			if (player.isPlaying())
				player.stop();
			player.release();
			player = null;
			playStopped = true;
		}
		if (recorder != null) {
			recorder.release();
		}
		recorder = null;
		if (workThread != null) {
			workThread.quit();
		}
		workThread = null;
		handler = null;
		state = 0;
	}

	private void prepareRecorder() {
		if (recorder == null) {
			recorder = new MediaRecorder();
		}
		// reset lets the same recorder be reconfigured after an earlier stop; source, format,
		// encoder and output must then be set in this order before prepare.
		recorder.reset();
		recorder.setAudioSource(MediaRecorder.AudioSource.DEFAULT);
		recorder.setOutputFormat(MediaRecorder.OutputFormat.AMR_NB); // 输出格式
		recorder.setAudioEncoder(MediaRecorder.AudioEncoder.AMR_NB);// 音频编码
		// Every capture, including one after resume, writes to tempFile; saveRecordToFile later
		// copies it into recordFile.
		recorder.setOutputFile(tempFile);
		try {
			recorder.prepare();
			// On failure state falls back to 0, and startRecording then does not call start().
			state = 1;
		} catch (Exception e) {
			recorder.reset();
			state = 0;
			log(e.toString());
		}
	}

	private void startRecording() {
		prepareRecorder();
		if (state != 1) {
			return;
		}
		log("start record");
		recorder.start();
		recording = true;
		state = 2;
		// Starts the volume poll (message 6) now that recording is true.
		handler.sendEmptyMessage(6);
	}

	/** 停止录音 **/
	private void stopRecording() {
		// Only an active recording is stopped and saved; a paused one was already saved by the
		// pause step, so here only the state moves to 4.
		if (state == 2) {
			recorder.stop();
			saveRecordToFile();
			state = 4;
		}
		else {
			state = 4;
		}
		recording = false;
	}

	/**
	 * Names message codes, not states, for the log; an unknown code gives an empty name.
	 */
	private String stateName(int what) {
		String name = "";
		if (what == 0) {
			name = "start";
		} else if (what == 2) {
			name = "pause";
		} else if (what == 3) {
			name = "resume";
		} else if (what == 1) {
			name = "stop";
		} else if (what == 6) {
			name = "voice";
		}
		return name;
	}

	private void saveRecordToFile() {
		// A null buffer leaves recordFile untouched, and tempFile is deleted either way.
		byte[] buffer = AudioFileUtils.getFileByteArray(tempFile);
		if (buffer != null) {
			AudioFileUtils.writeByteToFile(recordFile, buffer);
		}
		AudioFileUtils.deleteFile(tempFile);
	}

	/**
	 * The public start, release, pause, stop and resume methods only post codes 0, 5, 2, 1 and 3;
	 * the work and the state checks happen in handleMessage.
	 */
	public void startRecord() {
		handler.sendEmptyMessage(0);
	}

	public void release() {
		handler.sendEmptyMessage(5);
	}

	public void pause() {
		handler.sendEmptyMessage(2);
	}

	public void stop() {
		handler.sendEmptyMessage(1);
	}

	public void resume() {
		handler.sendEmptyMessage(3);
	}

	/**
	 * Runs directly on the caller's thread, unlike the recording commands.
	 */
	public void playRecord() {
		startPlay();
	}

	public synchronized void pausePlayRecord() {
		if (player != null && player.isPlaying())
			player.pause();
	}

	/**
	 * Leaves the player allocated; the next startPlay resets it because playStopped is now true.
	 */
	public synchronized void stopPlayRecord() {
		if(!playStopped) {
			player.stop();
			playStopped = true;
		}
	}

	public void clearRecordCache() {
		AudioFileUtils.deleteFile(recordFile);
	}

	public void saveRecordFile(String newFileDir) {
		AudioFileUtils.copyFile(recordFile, newFileDir);
	}

	class RecordHandler extends Handler {

		public RecordHandler(Looper looper) {
			super(looper);
		}

		@Override
		public void handleMessage(Message msg) {
			log("record what:" + stateName(msg.what));
			switch (msg.what) {
				case 0:
					// Start is accepted only from idle, stopped or paused; a start while paused
					// opens a new capture just as resume does.
					if (state == 0 || state == 4 || state == 3) {
						log("record: start record");
						startRecording();
					} else {
						log("stauts is" + state);
					}
					break;
				case 5:
					// While recording, release first posts a stop, then retries itself after 500
					// ms, when state is 4 and releaseAll runs.
					if (state == 2) {
						handler.sendEmptyMessage(1);
						handler.sendEmptyMessageDelayed(5, 500);
					} else {
						releaseAll();
					}
					break;
				case 3:
					if (state == 3) {
						startRecording();
					}
					break;
				case 2:
					// Pause stops the recorder outright and saves the capture so far; resume later
					// prepares a fresh capture.
					if (state == 2) {
						recorder.stop();
						saveRecordToFile();
						state = 3;
						log("record stauts is record");
						recording = false;
					}
					break;
				case 1:
					if (state == 2 || state == 3) {
						stopRecording();
					}
					break;
				case 6:
					log("voice:  "+recording);
					if (recording) {
						if (voiceVolumeListener != null) {
							int value = getCurrentMaxAmplitude();
							log("value:" + value);
							voiceVolumeListener.onVoiceVolumeListener(value);
						}
						// Re-posts itself every 100 ms until recording turns false.
						handler.sendEmptyMessageDelayed(6, 100);
					}
					break;
			}
		}
	}
	
	public int getCurrentMaxAmplitude() {
		// Scales the raw peak down by 300, so a peak of 15000 reports 50; with no recorder it
		// reports 0.
		return recorder != null ? recorder.getMaxAmplitude()/300 : 0;
	}

	private void log(String msg) {
		ALog.i("Record", msg);
	}
}
