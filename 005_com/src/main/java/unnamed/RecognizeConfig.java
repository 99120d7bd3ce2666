package unnamed;

import android.content.Context;

import com.taobao.speech.asr.RecEventListener;
import com.taobao.speech.asr.RecognizeListener;

/**
 * 必要的配置信息
 *
 */
public class RecognizeConfig {
	/**
	 * ASR 返回结果监听器
	 */
	public RecognizeListener listener;
	/**
	 * 录音数据回调，音量值回调
	 */
	public RecordingListener callback;
	/**
	 * Android 上下文对象
	 */
	public Context context;
	/**
	 * 语种设置
	 */
	public String language;
	/**
	 * 采样率
	 */
	public int sampleRate;
	/**
	 * 数据连接token
	 */
	public String token;
	/**
	 * 业务适配信息
	 */
	public String content;
	/**
	 * 语音数据格式
	 */
	public String format;

	/**
	 * 手动设置的每次ASR会话标识
	 */
	public String sessionId;

	/**
	 * 监听ASR服务器状态的监听器
	 */
	public RecEventListener eventListener;
}
