/*
 * Shows chat rows for audio template messages (template id 20006) and plays the one the user taps.
 * createConvertView inflates a row and stores its child views in an AudioViewHolder set as the
 * view's tag. handleAudioView then picks a center, left or right bubble, sizes it from the play
 * time and shows a progress, fail or not-playing icon based on the download state. Messages still
 * in the init download state collect in pendingAudioMessages until refreshAudio starts download
 * tasks for them. A tap goes through onClick to playAudio, and the flipper, notPlayingView,
 * currentPosition and idle fields it sets are read by stopAudio and onCompletion to restore the
 * row icons.
 */
package unnamed;

import android.content.Context;
import android.media.MediaPlayer;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ViewFlipper;

import com.alibaba.mobileim.WXAPI;
import com.alibaba.mobileim.channel.IMChannel;
import com.alibaba.mobileim.conversation.YWMessage;
import com.alibaba.mobileim.conversation.YWMessageType;
import com.alibaba.mobileim.gingko.model.message.template.AudioTemplateMsg;
import com.alibaba.mobileim.gingko.model.message.template.BaseTemplateMsg;
import com.alibaba.mobileim.lib.model.message.IFileMessage;
import com.alibaba.mobileim.lib.model.message.Message;
import com.alibaba.mobileim.lib.model.message.TemplateMessage;
import com.alibaba.mobileim.lib.model.provider.Constract;
import com.alibaba.mobileim.utility.IMConstants;

import java.io.File;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;
import java.util.concurrent.RejectedExecutionException;

/**
 * 语音的View 封装类
 */
public class AudioViewManager extends BaseMessageAdapter implements MediaPlayer.OnCompletionListener, View.OnClickListener {
	/**
	 * Login user id read once in the constructor; comparing it with a message author picks the
	 * right (own) or left (received) bubble.
	 */
	private String currentUserId;
	/**
	 * Screen density, used in layoutAudioItem to turn dp sizes into pixels.
	 */
	private float density;
	/**
	 * Created lazily by the first playAudio on a downloaded message, so null means nothing has
	 * played yet and isPlaying reports false.
	 */
	private AudioPlayer2 audioPlayer;
	/**
	 * Animation of the row that is currently playing; playAudio replaces it, and stopAudio and
	 * onCompletion stop it and reset it to its first frame.
	 */
	private ViewFlipper flipper;
	/**
	 * Icon paired with flipper; it is shown again whenever that row stops playing.
	 */
	private ImageView notPlayingView;
    private View.OnClickListener clickListener;
    private View.OnClickListener statusClickListener;
    /**
     * Passed to each ImageDownloadTask started in refreshAudio.
     */
    private BaseAdapter adapter;
    /**
     * Short sound played when a clip finishes; created on first use in onCompletion and released
     * in recycle.
     */
    private MediaPlayer completionSound;
    /**
     * List index of the message last started by playAudio; set to -1 after stopAudio pauses
     * playback and after completion, and 0 before any play.
     */
    private int currentPosition;
	private View.OnLongClickListener longClickListener;
	/**
	 * LinkedHashSet keeps insertion order and ignores duplicates, so a message bound many times
	 * while still downloading is queued once.
	 */
	private Set<IFileMessage> pendingAudioMessages;
	/**
	 * Holds right, left and center variants of the same controls, so a recycled row can switch
	 * bubble position without looking its views up again.
	 */
	class AudioViewHolder {
		
		/**
		 * 右边的语音的IM消息item
		 */
		private TextView rightAudioTime;// 右边语音时间
		private ProgressBar rightProgress;// 右边进度条
		private ImageView rightFail;// 右边失败图标
		private ImageView rightNotPlaying;// 右边未播放图标
		private ViewFlipper rightFlipper;// 右边播放动画
		private View rightAudioLayout;
		private View leftAudioLayout;
		private View centerAudioLayout;
		/**
		 * 左边的语音的IM消息item
		 */
		private TextView leftAudioTime;// 语音时间
		private ProgressBar leftProgress;// 进度条
		private ImageView leftFail;// 失败图标
		private ImageView leftNotPlaying;// 未播放图标
		private ViewFlipper leftFlipper;// 播放动画

		/**
		 * 中央的语音消息的view
		 */
		private TextView centerAudioTime;
		private ProgressBar centerProgress;
		private ImageView centerFail;
		private ImageView centerNotPlaying;
		private ViewFlipper centerFlipper;
		
		/** 用户头像*/
		protected ImageView leftHead;
		protected ImageView rightHead;
		
		protected ImageView line;

		/**消息时间*/
		protected TextView showTime;
		protected TextView leftName;
		private View contentLayout;
		
		/**消息发送状态*/
		public View sendState;
		public View sendStateProgress;
		/**
		 * 来自XXX
		 */
		private TextView leftFrom;
		
		private AudioViewHolder() {}

	}

	/**
	 * headClickListener and statusClickListener may be null; createConvertView then attaches
	 * nothing to the heads or the send-state view.
	 */
	public AudioViewManager(Context context, List<YWMessage> aliIMMessageList,BaseAdapter adapter,
							View.OnLongClickListener longClickListener, View.OnClickListener headClickListener, View.OnClickListener statusClickListener) {
		super(context, aliIMMessageList);
		// Density must be known before any row is laid out, because layoutAudioItem multiplies
		// every dp size by it.
		density = context.getResources().getDisplayMetrics().density;
		pendingAudioMessages = new LinkedHashSet<IFileMessage>();
		currentUserId = WXAPI.getInstance().getLoginUserId();
        this.adapter = adapter;
        this.longClickListener = longClickListener;
        this.clickListener = headClickListener;
        this.statusClickListener = statusClickListener;
	}

    /**
     * Builds a manager with no head or send-state click handling.
     */
    public AudioViewManager(Context context, List<YWMessage> aliIMMessageList,BaseAdapter adapter,
                            View.OnLongClickListener longClickListener) {
        this(context, aliIMMessageList,adapter, longClickListener, null, null);
    }

	@Override
	public View createConvertView() {
		// Layout and view ids are resolved by name at run time through
		// YWChannelManager.getIdByName, not through R constants.
		View view = View.inflate(context, YWChannelManager.getIdByName("layout","aliwx_template_audio_item"), null);
		AudioViewHolder audioViewHolder = new AudioViewHolder();
		audioViewHolder.rightAudioTime = (TextView) view
				.findViewById(YWChannelManager.getIdByName("id","audio_right_time"));
		audioViewHolder.rightProgress = (ProgressBar) view
				.findViewById(YWChannelManager.getIdByName("id","download_right_audio_progress"));
		audioViewHolder.rightFail = (ImageView) view
				.findViewById(YWChannelManager.getIdByName("id","download_right_audio_fail"));
		audioViewHolder.rightNotPlaying = (ImageView) view
				.findViewById(YWChannelManager.getIdByName("id","right_audio_notplaying"));
		audioViewHolder.rightFlipper = (ViewFlipper) view
				.findViewById(YWChannelManager.getIdByName("id","right_audio"));
		audioViewHolder.rightAudioLayout = (View) view.findViewById(YWChannelManager.getIdByName("id","right_audio_layout"));
		audioViewHolder.leftAudioTime = (TextView) view
				.findViewById(YWChannelManager.getIdByName("id","audio_left_time"));
		audioViewHolder.leftProgress = (ProgressBar) view
				.findViewById(YWChannelManager.getIdByName("id","download_audio_progress"));
		audioViewHolder.leftFail = (ImageView) view
				.findViewById(YWChannelManager.getIdByName("id","download_audio_fail"));
		audioViewHolder.leftNotPlaying = (ImageView) view
				.findViewById(YWChannelManager.getIdByName("id","left_audio_notplaying"));
		audioViewHolder.leftFlipper = (ViewFlipper) view
				.findViewById(YWChannelManager.getIdByName("id","left_audio"));
		audioViewHolder.leftAudioLayout = (View) view.findViewById(YWChannelManager.getIdByName("id","left_audio_layout"));

		audioViewHolder.centerAudioTime = (TextView) view
				.findViewById(YWChannelManager.getIdByName("id","audio_center_time"));
		audioViewHolder.centerProgress = (ProgressBar) view
				.findViewById(YWChannelManager.getIdByName("id","center_audio_progress"));
		audioViewHolder.centerFail = (ImageView) view
				.findViewById(YWChannelManager.getIdByName("id","center_audio_fail"));
		audioViewHolder.centerNotPlaying = (ImageView) view
				.findViewById(YWChannelManager.getIdByName("id","center_audio_notplaying"));
		audioViewHolder.centerFlipper = (ViewFlipper) view
				.findViewById(YWChannelManager.getIdByName("id","center_audio"));
		audioViewHolder.centerAudioLayout = (View) view.findViewById(YWChannelManager.getIdByName("id","center_audio_layout"));
		
		audioViewHolder.sendState = view.findViewById(YWChannelManager.getIdByName("id", "send_state"));
		audioViewHolder.sendStateProgress = view.findViewById(YWChannelManager.getIdByName("id", "send_state_progress"));
		/** 头像 **/
		audioViewHolder.leftHead = (ImageView) view
				.findViewById(YWChannelManager.getIdByName("id","left_head"));
		audioViewHolder.rightHead = (ImageView) view
				.findViewById(YWChannelManager.getIdByName("id","right_head"));
        // The same head listener serves both sides; the author id it needs is stored on each head
        // as a keyed tag in layoutAudioItem.
        if(clickListener != null){
            audioViewHolder.leftHead.setOnClickListener(clickListener);
            audioViewHolder.rightHead.setOnClickListener(clickListener);
   		}
		/** 消息时间&&线*/
		audioViewHolder.showTime = (TextView) view.findViewById(YWChannelManager.getIdByName("id","show_time"));
		audioViewHolder.line = (ImageView) view.findViewById(YWChannelManager.getIdByName("id","line"));
		audioViewHolder.contentLayout = view.findViewById(YWChannelManager.getIdByName("id","content_layout"));
		audioViewHolder.leftFrom = (TextView) view.findViewById(YWChannelManager.getIdByName("id", "left_from"));
		audioViewHolder.leftName = (TextView) view.findViewById(YWChannelManager.getIdByName("id", "left_name"));
        if (statusClickListener != null) {
            audioViewHolder.sendState.setOnClickListener(statusClickListener);
        }
		// getView reuses a view only when this tag is an AudioViewHolder, so rows inflated by
		// other adapters are never bound here.
		view.setTag(audioViewHolder);
		return view;
	}

    /**
     * Returns false only when pos is outside the message list; any other message returns true, but
     * only the click wiring runs unless it is template 20006.
     */
    public boolean handleAudioView(View convertView, int pos, ContactHeadLoader headLoader) {
        boolean ret = false;
        AudioViewHolder h = (AudioViewHolder) convertView.getTag();

        if(messages == null ||pos >= messages.size() || pos < 0){
            return ret;
        }
        YWMessage msg = messages.get(pos);
        int tmpId = 0;
        BaseTemplateMsg baseTemplateMsg = null;
        // Messages that are not TemplateMessage keep tmpId 0 and skip the audio branch below.
        if (msg instanceof TemplateMessage){
            TemplateMessage message = (TemplateMessage)msg;
            tmpId = message.getTmpid();
            baseTemplateMsg = message.getTemplateMsg();
        }

        // The position goes under a keyed tag so onClick can find it, while the plain tag set for
        // the long-click listener holds the same position without clashing.
        h.contentLayout.setTag(YWChannelManager.getIdByName("id","pubplat_list_position"), pos);
        h.contentLayout.setOnClickListener(this);
        if (longClickListener != null) {
            h.contentLayout.setOnLongClickListener(longClickListener);
            h.contentLayout.setTag(pos);
        }

        // 20006: 语音模板消息
        if (tmpId == 20006) {
            // Layout stays "center" unless a headLoader is given; getView passes null, so rows it
            // binds keep the center layout and skip layoutAudioItem.
            String layout = "center"; // side | center
            if(msg instanceof TemplateMessage && headLoader != null) {
                layout = ((TemplateMessage)msg).getLayout();
                layoutAudioItem(headLoader, h, (AudioTemplateMsg) baseTemplateMsg,
                        WXAPI.getInstance().getLoginUserId(), layout,msg.getAuthorUserId(),msg);
                showMessageTime(pos, h.showTime, h.line);
            }
            // Any value other than "center", such as "side", becomes "right" for the login user's
            // own messages and "left" for others, matching the branches below.
            if(!"center".equals(layout)) {
                if (TextUtils.equals(currentUserId, msg.getAuthorUserId())) {
                    layout = "right";
                } else {
                    layout = "left";
                }
            }

            // All nine status icons are hidden first so a recycled row shows no stale icon; at
            // most one is turned back on below.
            h.leftProgress.setVisibility(View.GONE);
            h.leftFail.setVisibility(View.GONE);
            h.leftNotPlaying.setVisibility(View.GONE);
            h.centerProgress.setVisibility(View.GONE);
            h.centerFail.setVisibility(View.GONE);
            h.centerNotPlaying.setVisibility(View.GONE);
            h.rightProgress.setVisibility(View.GONE);
            h.rightFail.setVisibility(View.GONE);
            h.rightNotPlaying.setVisibility(View.GONE);

            //根据layout判断type
            if (layout.equals("center")) {
                // The cast requires the template message to implement IFileMessage, as a
                // ClassCastException would otherwise end the bind.
                IFileMessage audioMessage = (IFileMessage) msg;
                boolean isPlaying = isPlaying();
                if (audioMessage.getDownloadState() == YWMessageType.DownloadState.init) {
                    h.centerProgress.setVisibility(View.VISIBLE);
                    pendingAudioMessages.add(audioMessage);
                } else if (audioMessage.getDownloadState() == YWMessageType.DownloadState.fail) {
                    h.centerFail.setVisibility(View.VISIBLE);
                } else {
                    if (!isPlaying) {
                        h.centerNotPlaying.setVisibility(View.VISIBLE);
                    } else if(isPlaying && pos != getCurrentAudioPosition()){
                        h.centerNotPlaying.setVisibility(View.VISIBLE);
                    }
                }
            } else if (layout.equals("right")) {
                IFileMessage audioMessage = (IFileMessage) msg;
                boolean isPlaying = isPlaying();
                if (audioMessage.getDownloadState() == YWMessageType.DownloadState.init) {
                    h.rightProgress.setVisibility(View.VISIBLE);
                    pendingAudioMessages.add(audioMessage);
                } else if (audioMessage.getDownloadState() == YWMessageType.DownloadState.fail) {
                    h.rightFail.setVisibility(View.VISIBLE);
                } else {
                    if (!isPlaying) {
                        h.rightNotPlaying.setVisibility(View.VISIBLE);
                    } else if(isPlaying && pos != getCurrentAudioPosition()){
                        h.rightNotPlaying.setVisibility(View.VISIBLE);
                    }
                }
            } else if (layout.equals("left")) {
                IFileMessage audioMessage = (IFileMessage) msg;
                boolean isPlaying = isPlaying();
                if (audioMessage.getDownloadState() == YWMessageType.DownloadState.init) {
                    h.leftProgress.setVisibility(View.VISIBLE);
                    pendingAudioMessages.add(audioMessage);
                } else if (audioMessage.getDownloadState() == YWMessageType.DownloadState.fail) {
                    h.leftFail.setVisibility(View.VISIBLE);
                } else {
                    if (!isPlaying) {
                        h.leftNotPlaying.setVisibility(View.VISIBLE);
                    } else if(isPlaying && pos != getCurrentAudioPosition()){
                        h.leftNotPlaying.setVisibility(View.VISIBLE);
                    }
                }
            }

            // A non-empty source text is shown in the "from" label; otherwise the label is hidden
            // so a reused row keeps no old text.
            String from = baseTemplateMsg.getFrom();
            if (!TextUtils.isEmpty(from)) {
                h.leftFrom.setText(from);
                h.leftFrom.setVisibility(View.VISIBLE);
            } else {
                h.leftFrom.setVisibility(View.GONE);
            }
        }
        ret = true;
		return ret;
	}

	/**
	 * @param layout side | center
	 */
	protected void layoutAudioItem(ContactHeadLoader headLoader, AudioViewHolder h, AudioTemplateMsg svrMsg, String loginUserId, String layout,
								   String autorId,YWMessage msg) {
		boolean isMessageBaseOnLeft = !TextUtils.isEmpty(layout) && layout.equalsIgnoreCase("side");

        // Every optional piece is hidden first, and each branch below re-shows only what its
        // layout needs.
        h.sendState.setVisibility(View.GONE);
        h.sendStateProgress.setVisibility(View.GONE);
		h.leftAudioLayout.setVisibility(View.GONE);
		h.centerAudioLayout.setVisibility(View.GONE);
		h.rightAudioLayout.setVisibility(View.GONE);
		h.leftHead.setVisibility(View.GONE);
		h.rightHead.setVisibility(View.GONE);
		RelativeLayout.LayoutParams baseRlp = (RelativeLayout.LayoutParams)h.contentLayout.getLayoutParams();
		// A rule value of 0 removes LEFT_OF and RIGHT_OF; the params object is reused across
		// binds, so a row that was right-aligned would otherwise keep that anchor when bound as
		// left.
		baseRlp.addRule(RelativeLayout.LEFT_OF, 0);
		baseRlp.addRule(RelativeLayout.RIGHT_OF, 0);


        long n = svrMsg.getPlayTime();
		// The mask keeps the low 32 bits as a non-negative value, so n = 0x100000005 gives 5
		// seconds.
		long hasPlay = n & 0xffffffffL;
        // The label is built before the clamp, so a 75 s clip reads 75" while its bubble is only
        // as wide as a 60 s clip.
        String time = hasPlay + "\"";
        if(hasPlay > 60){
            hasPlay = 60;
        }//最大只能显示60s

		// 30 dp high; adding 0.5 before the int cast rounds to the nearest pixel, e.g. 60.5
		// truncates to 60 at density 2.
		final int audioView_Height = (int) (30 * density+0.5);
		int audioView_width = 0;

		int min_width = 54;// 最小宽度
		int max_width = 154;
		// Width grows linearly from 54 dp at 0 s by 100/59 dp per second, reaching about 155.7 dp
		// at 60 s. At density 2 a 30 s clip gives (54 + 30 × 1.695) × 2 + 0.5 ≈ 210.2, so 210 px.
		audioView_width = (int) ((min_width + hasPlay * ((max_width - min_width) / 59.0))*density+0.5);

		// 语音长度的显示。
		RelativeLayout.LayoutParams layoutParms = new RelativeLayout.LayoutParams(audioView_width,
				audioView_Height);
		// Own messages go to the right when the layout is side, otherwise to the center.
		if (TextUtils.equals(loginUserId, autorId)) {
			if(isMessageBaseOnLeft) {
				h.rightAudioTime.setText(time);
                //自己的头像
                headLoader.setHeadView(h.rightHead,autorId,msg.getAuthorAppkey(),true);
                h.rightHead.setVisibility(View.VISIBLE);
                h.rightHead.setTag(YWChannelManager.getIdByName("id", "head"),autorId);
				h.rightAudioLayout.setVisibility(View.VISIBLE);
				h.rightAudioLayout.setLayoutParams(layoutParms);
				//调整contentLayout的布局属性
				RelativeLayout.LayoutParams rlp = (RelativeLayout.LayoutParams)h.contentLayout.getLayoutParams();
				rlp.height = RelativeLayout.LayoutParams.WRAP_CONTENT;
				rlp.width = RelativeLayout.LayoutParams.WRAP_CONTENT;
				// The LEFT_OF rule is added to the shared layout params; both side rules are
				// cleared at the top of this method before each layout.
				rlp.addRule(RelativeLayout.LEFT_OF,YWChannelManager.getIdByName("id","right_head"));
				h.contentLayout.setLayoutParams(rlp);
				h.contentLayout.setBackgroundResource(YWChannelManager.getIdByName("drawable","aliwx_comment_r"));

                // Send state init shows the send-state view, tagged with the message for
                // statusClickListener; sending shows the progress view; any other state leaves
                // both hidden.
                if(msg.getHasSend() == YWMessageType.SendState.init){
                    h.sendState.setVisibility(View.VISIBLE);
                    h.sendState.setTag(msg);
                }else if(msg.getHasSend() == YWMessageType.SendState.sending){
                    h.sendStateProgress.setVisibility(View.VISIBLE);
                }

			}else{
				h.rightHead.setVisibility(View.GONE);

				h.centerAudioLayout.setVisibility(View.VISIBLE);
				h.centerAudioTime.setText(time);
				// The centered bubble stretches to the full row width; no side rules are needed
				// because both were cleared above.
				ViewGroup.LayoutParams vgp = h.contentLayout.getLayoutParams();
				vgp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
				vgp.width = ViewGroup.LayoutParams.MATCH_PARENT;
				h.contentLayout.setLayoutParams(vgp);
				h.contentLayout.setBackgroundResource(YWChannelManager.getIdByName("drawable","aliwx_center_audio_backgroud_from"));
			}

		} else { // 收到语音
            // Received side messages anchor right of the left head and show the author name; the
            // head tag is set before loading so the click listener can read the author id.
            if(isMessageBaseOnLeft){
                h.leftAudioTime.setText(time);
                h.leftAudioTime.setVisibility(View.VISIBLE);
                //对方的头像
                h.leftHead.setTag(YWChannelManager.getIdByName("id", "head"),autorId);
                headLoader.setHeadView(h.leftHead,autorId,msg.getAuthorAppkey(),false);
                h.leftHead.setVisibility(View.VISIBLE);
                h.leftAudioLayout.setVisibility(View.VISIBLE);
                h.leftAudioLayout.setLayoutParams(layoutParms);
                //调整contentLayout的布局属性
                RelativeLayout.LayoutParams rlp = (RelativeLayout.LayoutParams)h.contentLayout.getLayoutParams();
                rlp.height = RelativeLayout.LayoutParams.WRAP_CONTENT;
                rlp.width = RelativeLayout.LayoutParams.WRAP_CONTENT;
                rlp.addRule(RelativeLayout.RIGHT_OF,YWChannelManager.getIdByName("id","left_head"));
                h.contentLayout.setLayoutParams(rlp);
                h.contentLayout.setBackgroundResource(YWChannelManager.getIdByName("drawable","aliwx_comment_l"));
                // Only side-layout received messages show an author name; centered ones leave
                // leftName as it was.
                showAuthorName(h.leftName, msg);
            }else{
                // Received centered messages use the same full-width background as own centered
                // ones.
                h.leftHead.setVisibility(View.GONE);

                h.centerAudioLayout.setVisibility(View.VISIBLE);
                h.centerAudioTime.setText(time);
                h.centerAudioTime.setVisibility(View.VISIBLE);
                ViewGroup.LayoutParams vgp = h.contentLayout.getLayoutParams();
                vgp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
                vgp.width = ViewGroup.LayoutParams.MATCH_PARENT;
                h.contentLayout.setLayoutParams(vgp);
                h.contentLayout.setBackgroundResource(YWChannelManager.getIdByName("drawable","aliwx_center_audio_backgroud_from"));
            }
		}

	}
	
	/**
	 * 播放声音 ， 附带更改语音显示图标，设置已读状态。
	 * 
	 * @param message
	 * @param pos
	 */
	public void playAudio(YWMessage message, View view, int pos) {
		// The cast requires an IFileMessage; nothing happens unless the download has succeeded,
		// read marking needs a Message, and playback needs an AudioTemplateMsg.
		IFileMessage audioMessage = (IFileMessage) message;
		BaseTemplateMsg templateMsg = null;
		if (audioMessage.getDownloadState() == YWMessageType.DownloadState.success) {
			// The player is created once and reports completion back to onCompletion.
			if (audioPlayer == null) {
				audioPlayer = new AudioPlayer2();
				audioPlayer.setOnCompletionListener(this);
			}
			// 设置语音为已读
			if (message instanceof Message) {
				// An unread message is marked read in memory and in the database row matched by
				// message id, sender and conversation. The unread dot is then hidden if the
				// clicked view contains one.
				if (((Message) message).getHasRead() != YWMessageType.ReadState.read) { // 未读的状态
					((Message) message).setHasRead(YWMessageType.ReadState.read);
					DataBaseUtils.updateValue(IMChannel.getApplication(), Constract.g.a, WXAPI.getInstance().getLoginUserId(), "messageId=? and sendId=? and conversationId=?", 
							new String[]{String.valueOf(((Message) message).getMsgId()), ((Message) message).getAuthorUserId(), ((Message) message).getConversationId()}, 
							(Message) message);
					ImageView audio_unread = (ImageView) view.findViewById(YWChannelManager.getIdByName("id","audio_unread"));
					if (audio_unread != null) {
						audio_unread.setVisibility(View.GONE);
					}
				}
				// Layout is mapped the same way as in handleAudioView, so the flipper looked up
				// below is the one the bind made visible.
				String layout = "center"; // side | center
				if(message instanceof TemplateMessage) {
					TemplateMessage msg = ((TemplateMessage) message);
					templateMsg = msg.getTemplateMsg();
					layout = ((TemplateMessage) message).getLayout();
				}
				if(templateMsg instanceof AudioTemplateMsg){
					AudioTemplateMsg audioTemplateMsg = (AudioTemplateMsg) templateMsg;
					// 处理语音
	                if(!"center".equals(layout)) {
	                    if (TextUtils.equals(currentUserId, message.getAuthorUserId())) {
	                        layout = "right";
	                    } else {
	                        layout = "left";
	                    }
	                }

					// Recorded before playback, so handleAudioView can tell which row is playing
					// on the next bind.
					currentPosition = pos;
					String audioPath = audioTemplateMsg.getAudioUrl();
					// A remote URL is turned into a local path under rootPath named by the URL's
					// MD5 file name; paths already under rootPath or empty are used as given.
					if (!TextUtils.isEmpty(audioPath) && !audioPath.startsWith(IMConstants.rootPath)) {
						String audioFileName = ProcessUtils.getMD5FileName(audioPath);
						audioPath = IMConstants.rootPath + File.separator + audioFileName;
					}
					// The views are searched only inside the clicked view; a layout other than
					// right, left or center leaves both null.
					ViewFlipper tmpFlipper = null;
					ImageView tmpNotPlayingView = null;
					if(TextUtils.equals(layout,"right")){
	                    tmpFlipper = (ViewFlipper) view.findViewById(YWChannelManager.getIdByName("id","right_audio"));
	                    tmpNotPlayingView = (ImageView) view.findViewById(YWChannelManager.getIdByName("id","right_audio_notplaying"));

	                }else if(TextUtils.equals(layout, "left")){
	                    tmpFlipper = (ViewFlipper) view.findViewById(YWChannelManager.getIdByName("id","left_audio"));
	                    tmpNotPlayingView = (ImageView) view.findViewById(YWChannelManager.getIdByName("id","left_audio_notplaying"));
	                }else if(TextUtils.equals(layout, "center")){
	                    tmpFlipper = (ViewFlipper) view.findViewById(YWChannelManager.getIdByName("id","center_audio"));
	                    tmpNotPlayingView = (ImageView) view.findViewById(YWChannelManager.getIdByName("id","center_audio_notplaying"));
	                }
					// While something is playing, the current row's animation is reset, its icon
					// restored and playback paused. The new clip starts only if the tapped row has
					// a different flipper, so tapping the playing row acts as stop.
					if (audioPlayer.isPlaying()) {
						if (flipper != null) {
							flipper.stopFlipping();// 停掉某个正在开也的动画。
							flipper.setDisplayedChild(0);
							flipper.setVisibility(View.GONE);
							if (notPlayingView != null) {
								notPlayingView.setVisibility(View.VISIBLE);
							}
							audioPlayer.pause();
						}
						if (tmpFlipper != flipper) {
							flipper = tmpFlipper;
		                    //播放语音动画
		                    flipper.setVisibility(View.VISIBLE);
		                    flipper.startFlipping();// 播放动画
		                    // Icon and flipper are replaced together, so notPlayingView always
		                    // belongs to the row now animating.
		                    if (tmpNotPlayingView != notPlayingView) {
		                    	notPlayingView = tmpNotPlayingView;
		                        notPlayingView.setVisibility(View.GONE);
		                    }
		                    setIdle(false);
		                    audioPlayer.play(audioPath);// 播放声音
						}
					} else {
						// Nothing is playing, so the tapped row's views become the shared ones and
						// playback starts straight away.
						flipper = tmpFlipper;
						notPlayingView = tmpNotPlayingView;
						//播放语音动画
						flipper.setVisibility(View.VISIBLE);
	                    notPlayingView.setVisibility(View.GONE);
						flipper.startFlipping();// 播放动画
						// Clearing idle before play lets onCompletion know this playback was
						// started here, which allows the completion sound.
						setIdle(false);
						audioPlayer.play(audioPath);// 播放声音
					}

				}
			}
		}
	}

	/**
	 * synchronized makes the flag's reads and writes consistent between the caller of playAudio
	 * and the player callback.
	 */
	private synchronized boolean isIdle() {
		return idle;
	}

	/**
	 * true before any playback and after each completion; false from the start of a clip until
	 * onCompletion.
	 */
	private boolean idle = true;

	private synchronized void setIdle(boolean idle) {
		this.idle = idle;
	}

    /**
     * Releases the player and the completion sound; completionSound is nulled so a later
     * completion creates it again, while the player reference is kept.
     */
    public void recycle() {
    	if (audioPlayer != null) {
    		audioPlayer.recycle();
    	}
    	if (completionSound != null) {
    		completionSound.release();
    		completionSound = null;
    	}
    }
    
	/**
	 * Playback pauses and the position resets only if a clip is playing, but the animation and
	 * icon are reset either way.
	 */
	public void stopAudio() {
		if (audioPlayer != null && audioPlayer.isPlaying()) {
			audioPlayer.pause();
			currentPosition = -1;
		}
		if (flipper != null) {
			flipper.stopFlipping();
			flipper.setDisplayedChild(0);
			flipper.setVisibility(View.GONE);
			if (notPlayingView != null) {
				notPlayingView.setVisibility(View.VISIBLE);
			}
		}
	}
	/**
	 * 获取View
	 */
	@Override
	public View getView(int i, View view, ViewGroup viewgroup) {
		// A view is reused only if its tag is an AudioViewHolder; anything else, including null,
		// gets a freshly inflated row.
		View convertView = view;
		if(convertView == null || !(convertView.getTag() instanceof AudioViewHolder)){
            convertView = createConvertView();
		}

        AudioViewHolder h = (AudioViewHolder) convertView.getTag();
        // Returns null for a missing holder or an index outside the list; valid rows are bound
        // without a headLoader.
        if(h == null){
            convertView = null;
        }else if(messages == null ||
                i >= messages.size() || i < 0){
            convertView = null;
        }else{
            handleAudioView(convertView, i, null);
        }

		return convertView;
	}

	@Override
	public void onCompletion(MediaPlayer mp) {
		if (flipper != null) {
			flipper.setVisibility(View.GONE);
		}
		if (notPlayingView != null) {
			notPlayingView.setVisibility(View.VISIBLE);
		}
		currentPosition = -1;
		// The sound plays only if this class started the clip and the animation is still running,
		// so a clip already stopped through stopAudio or a second tap stays silent.
		if (!isIdle() && flipper != null && flipper.isFlipping()) {
			flipper.stopFlipping();
			flipper.setDisplayedChild(0);
		
			
			// The sound is created once and reused; if context is null or creation fails, no sound
			// is played.
			if (completionSound == null && context != null) {
				completionSound = MediaPlayer.create(context, YWChannelManager.getIdByName("raw", "play_completed"));
			}
			if (completionSound != null) {
				completionSound.setLooping(false);
				completionSound.start();
			}
		}
		
		// Set last, so the idle check above sees the state left by playAudio.
		setIdle(true);
	}

	@Override
	public void onClick(View v){
        int id = v.getId();
		// Only taps on the bubble's content layout start playback; the position comes from the
		// keyed tag set in handleAudioView.
		if(id == YWChannelManager.getIdByName("id","content_layout")){
			LogUploader2.debug("test", "" + v.getId());
			Object pubPlatListPositionObj = v.getTag(YWChannelManager.getIdByName("id","pubplat_list_position"));
			if(pubPlatListPositionObj != null && pubPlatListPositionObj instanceof Integer){
				int position = (Integer)pubPlatListPositionObj;
                // The range is checked again because the list may have changed between bind and
                // click.
                if(messages != null &&
                        position >= 0 && position < messages.size()){
                    YWMessage msg = messages.get(position);
                    playAudio(msg, v, position);
                }
            }
		}
	}
	
	public boolean isPlaying(){
		return audioPlayer != null ? audioPlayer.isPlaying() : false;
	}
	
	/**
	 * 刷新语音的view（过滤大量的downloadTasl）
	 */
	public void refreshAudio() {
		// Only messages queued by handleAudioView are handled.
		if (pendingAudioMessages.size() > 0) {
			IMUtil.removeLinkedHashSet(pendingAudioMessages, 10);
		    for (IFileMessage msg : pendingAudioMessages) {
		    	BaseTemplateMsg  templateMsg = null;
		    	try {
		    		if (msg instanceof TemplateMessage) {
		    			templateMsg = ((TemplateMessage)msg).getTemplateMsg();
		    		}
		    		if (templateMsg instanceof AudioTemplateMsg) {
		    			String url = ((AudioTemplateMsg)templateMsg).getAudioUrl();
		    			LogUploader2.debug("AudioViewManagerLOAD_URL ", url);
		    			// A URL already loading is skipped, so rows bound many times during a
		    			// scroll start at most one task per URL.
		    			if (msg != null && !TextUtils.isEmpty(url) && !ImageDownloadTask.isPathInLoading(url)) {
		    		 	   new ImageDownloadTask(adapter, (Message)msg).execute(new String[]{url});
		    			}
		    		}
		    		
		    	} catch (RejectedExecutionException e) {
		    		LogUploader2.warn("AudioViewManager", e);
		    	}
		    }
		    // The set is emptied after every pass; a message still in init state is queued again
		    // the next time its row is bound.
		    pendingAudioMessages.clear();
		}
	}
	
    /**
     * handleAudioView compares this with the row position to hide the not-playing icon on the row
     * that is playing.
     */
    public int getCurrentAudioPosition(){
    	return currentPosition;
    }
}
