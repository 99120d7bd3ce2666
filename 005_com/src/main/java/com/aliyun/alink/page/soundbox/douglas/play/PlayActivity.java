/*
 * Provides a full-screen player for the currently held sound-box item, showing the cover, title,
 * love state, play mode, volume and transport buttons. It reads the shared DeviceHolder singleton
 * for its state and sends every user action to the device as a request through one
 * ALinkDispatcher. Results come back in onSuccess or onFailed, where the request context picks the
 * branch. Device pushes arrive through onCommand, are turned into a DeviceStatus, and are enriched
 * with play mode and love state before they are stored, drawn and re-posted as events. A song
 * fragment is shown by default and a list fragment can be pushed over it, which also shows the
 * spinning album cover.
 */
package com.aliyun.alink.page.soundbox.douglas.play;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.app.Fragment;
import android.app.FragmentTransaction;
import android.content.res.ColorStateList;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.aliyun.alink.AlinkApplication;
import com.aliyun.alink.auikit.atopbar.ATopBar;
import com.aliyun.alink.business.alink.ALinkBusiness;
import com.aliyun.alink.business.alink.ALinkRequest;
import com.aliyun.alink.business.alink.ALinkResponse;
import com.aliyun.alink.business.device.DeviceBusiness;
import com.aliyun.alink.framework.AActivity;
import com.aliyun.alink.framework.InjectTBS;
import com.aliyun.alink.page.soundbox.douglas.base.events.DeviceStatusChangedEvent;
import com.aliyun.alink.page.soundbox.douglas.base.events.LovedChangedEvent;
import com.aliyun.alink.page.soundbox.douglas.favorite.requests.DeleteFromQueueRequest;
import com.aliyun.alink.page.soundbox.douglas.favorite.requests.SwitchChannelRequest;
import com.aliyun.alink.page.soundbox.douglas.home.modules.DeviceStatus;
import com.aliyun.alink.page.soundbox.douglas.home.modules.RunningItem;
import com.aliyun.alink.page.soundbox.douglas.home.request.LoveAudioRequest;
import com.aliyun.alink.page.soundbox.douglas.home.request.PlayControlRequest;
import com.aliyun.alink.page.soundbox.douglas.home.request.SetVolumeRequest;
import com.aliyun.alink.page.soundbox.douglas.play.requests.GetPlayModeRequest;
import com.aliyun.alink.page.soundbox.douglas.play.requests.SetPlayModeRequest;
import com.aliyun.alink.page.soundbox.douglas.program.requests.UnsubscribeProgramRequest;
import com.aliyun.alink.sdk.injector.InjectView;
import com.aliyun.alink.sdk.net.anet.wsf.IWSFNetDownstreamCommandListener;

import unnamed.ALinkDispatcher;
import unnamed.DeviceHolder;
import unnamed.ImageLoader2;
import unnamed.ResourceIds;

/**
 * Acts as its own click, top-bar, request-result and downstream-command listener, so all these
 * callbacks run against the same views and the same DeviceHolder state.
 */
@InjectTBS(pageKey = "douglas",
		pageName = "play")
public class PlayActivity extends AActivity
		implements View.OnClickListener, ATopBar.OnTopBarClickedListener, ALinkBusiness.IListener, IWSFNetDownstreamCommandListener {

	@InjectView("imageview_douglas_play_background")
	private ImageView backgroundImage;
	@InjectView("atopbar_douglas_play")
	private ATopBar topBar;
	@InjectView("seekbar_douglas_play_volume")
	private SeekBar volumeSeekBar;
	@InjectView("relativelayout_soundbox_play_album")
	private View albumLayout;
	@InjectView("imageview_soundbox_play_album")
	private ImageView albumImage;
	@InjectView("icontextview_douglas_play_list")
	private TextView listButton;
	@InjectView("icontextview_douglas_play_model")
	private TextView modelButton;
	@InjectView("icontextview_douglas_love")
	private TextView loveButton;
	@InjectView("icontextview_soundbox_play_previous")
	private TextView previousButton;
	@InjectView("icontextview_soundbox_play_next")
	private TextView nextButton;
	@InjectView("icontextview_soundbox_play_pause")
	private TextView pauseButton;
	/**
	 * The device uuid is read once in onCreate and then used for the pause/play, channel-switch
	 * and volume requests.
	 */
	private String uuid;
	/**
	 * Non-null only while the album cover is spinning, and used as the flag that stops a second
	 * animator from being started.
	 */
	private Animator rotateAnimator;

	private DeviceBusiness deviceBusiness;
	private ALinkDispatcher requester;

	/**
	 * Each constant's toString() is used as the fragment tag and back-stack name, so renaming a
	 * constant changes those tags.
	 */
	enum Page {
		Song,
		Words,
		List,
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// The layout is set before super.onCreate, and the injected views are first touched only
		// after super.onCreate returns.
		setContentView(ResourceIds.Layout.activity_soundbox_douglas_play);
		super.onCreate(savedInstanceState);

		this.uuid = DeviceHolder.getInstance().getUuid();
		RunningItem item = DeviceHolder.getInstance().getItem();
		// Without a current item there is nothing to show, so the activity closes before the
		// watcher and dispatcher are created. onDestroy copes with this through its null checks.
		if (null == item) {
			finish();
			return;
		}

		topBar.setTitle(item.getName());
		topBar.setAppearance(2);
		topBar.addMenu(ATopBar.Location.Left, ATopBar.Type.Back, "Back", 0, null,
				BitmapFactory.decodeResource(getResources(), ResourceIds.Drawable2.soundbox_douglas_back_to_below));
		topBar.setOnTopBarClickedListener(this);

		deviceBusiness = new DeviceBusiness();
		// Registers this activity for downstream commands; filter and onCommand then decide which
		// pushes are handled.
		deviceBusiness.setDownstreamListener(this, true);
		deviceBusiness.watch(this.uuid);
		// Started here with 1 and stopped in onDestroy with 0, so the watch lasts for the life of
		// the activity.
		deviceBusiness.startWatching(1);

		albumLayout.setOnClickListener(this);

		ColorStateList textColor = getResources().getColorStateList(ResourceIds.Color2.color_soundbox_pressed_text_button_play);
		listButton.setOnClickListener(this);
		listButton.setTextColor(textColor);
		modelButton.setOnClickListener(this);
		modelButton.setTextColor(textColor);
		loveButton.setOnClickListener(this);
		loveButton.setTextColor(textColor);
		nextButton.setOnClickListener(this);
		nextButton.setTextColor(textColor);
		pauseButton.setOnClickListener(this);
		pauseButton.setTextColor(textColor);
		previousButton.setOnClickListener(this);
		previousButton.setTextColor(textColor);

		requester = new ALinkDispatcher(this);
		// A null status skips the love-notify check at the end of refreshView, so only the state
		// already held in DeviceHolder is drawn.
		refreshView(null);
		volumeSeekBar.setOnSeekBarChangeListener(new SeekBarChangedListener());
		switchPage(Page.Song);
	}

	/**
	 * Updates the fragment container and the chrome together: the List page hides the list button
	 * and shows the album cover, and every other page reverses this and stops the cover from
	 * spinning.
	 */
	void switchPage(Page page) {
		FragmentTransaction transaction = getFragmentManager().beginTransaction();
		Fragment fragment;
		switch (page) {
		case Song:
			// Skips adding a second song fragment when one tagged "Song" is already attached, for
			// example after a recreated activity.
			if (null != getFragmentManager().findFragmentByTag(page.toString())) {
				break;
			}
			fragment = Fragment.instantiate(this, SongFragment.class.getName());
			transaction.add(ResourceIds.ViewIds.framelayout_doug_container, fragment, page.toString());
			break;
		case Words:
			// Words adds no fragment, so an empty transaction is committed and the else branch
			// below still resets the chrome.
			break;
		case List:
			fragment = Fragment.instantiate(this, ListFragment.class.getName());
			transaction.setCustomAnimations(
					ResourceIds.Animator2.fragment_slide_right_enter, ResourceIds.Animator2.fragment_slide_right_exit,
					ResourceIds.Animator2.fragment_slide_left_enter, ResourceIds.Animator2.fragment_slide_left_exit);
			transaction.replace(ResourceIds.ViewIds.framelayout_doug_container, fragment, page.toString());
			// Putting the list on the back stack lets showAlbumView pop it to bring the song
			// fragment back.
			transaction.addToBackStack(page.toString());
			break;
		}
		transaction.commit();
		if (Page.List == page) {
			listButton.setVisibility(View.GONE);
			albumLayout.setVisibility(View.VISIBLE);
			topBar.setTitle(ResourceIds.StringIds.title_soundbox_douglas_play_list);

			if (null == DeviceHolder.getInstance().getItem()) {
				return;
			}

			// play status 0 means playing: spin the album cover
			if ((0 == DeviceHolder.getInstance().getPlayStatus()) && (null == rotateAnimator)) {
				ObjectAnimator animator = ObjectAnimator.ofFloat(albumImage, "rotation", 0f, 360f);
				// One full turn takes eight seconds at constant speed, and the repeat count makes
				// it spin until it is cancelled.
				animator.setDuration(8 * 1000);
				animator.setInterpolator(new LinearInterpolator());
				animator.setRepeatCount(Integer.MAX_VALUE);
				rotateAnimator = animator;
				animator.start();
			} else if ((0 != DeviceHolder.getInstance().getPlayStatus()) && (null != rotateAnimator)) {
				// The rotation is reset before cancelling so the cover does not stay tilted at
				// whatever angle it had reached.
				albumImage.setRotation(0f);
				rotateAnimator.cancel();
				rotateAnimator = null;
			}
		} else {
			albumLayout.setVisibility(View.GONE);
			listButton.setVisibility(View.VISIBLE);
			if (null != DeviceHolder.getInstance().getItem()) {
				topBar.setTitle(DeviceHolder.getInstance().getItem().getName());
			}
			if (null != rotateAnimator) {
				albumImage.setRotation(0f);
				rotateAnimator.cancel();
				rotateAnimator = null;
			}
		}
	}

	/**
	 * Pops the list fragment pushed by switchPage(Page.List) and restores the song-page chrome. It
	 * is reached by tapping the album cover.
	 */
	void showAlbumView() {
		getFragmentManager().popBackStack();
		albumLayout.setVisibility(View.GONE);
		listButton.setVisibility(View.VISIBLE);
		if (null != DeviceHolder.getInstance().getItem()) {
			topBar.setTitle(DeviceHolder.getInstance().getItem().getName());
		}
	}

	/**
	 * Redraws every control from DeviceHolder, and it is called both at start-up and after each
	 * applied device status. A non-null status can also mark the current item as loved.
	 */
	private void refreshView(DeviceStatus status) {
		volumeSeekBar.setProgress(DeviceHolder.getInstance().getVolume());

		if (null != DeviceHolder.getInstance().getItem()) {
			RunningItem item = DeviceHolder.getInstance().getItem();

			ImageLoader2 imageLoader = new ImageLoader2();
			imageLoader.loadBigImage(backgroundImage, item.getLogo());
			imageLoader.loadSmallImage(albumImage, item.getLogo());

			// A visible list button means the song page is showing. On the list page the title
			// stays as the list title set in switchPage.
			if (listButton.getVisibility() == View.VISIBLE) {
				topBar.setTitle(item.getName());
			}

			if (item.loved) {
				loveButton.setText(ResourceIds.StringIds.icon_play_loved);
			} else {
				loveButton.setText(ResourceIds.StringIds.icon_play_love);
			}

			if (1 != item.playMode) {
				modelButton.setText(ResourceIds.StringIds.icon_douglas_play_model_loop);
			} else {
				modelButton.setText(ResourceIds.StringIds.icon_douglas_play_model_sequence);
			}

			// An item whose theChannelId differs from its channelId cannot be skipped, so both
			// skip buttons are off. On the music broadcast channel only next works, and anywhere
			// else both work.
			if (item.theChannelId != item.channelId) {
				nextButton.setEnabled(false);
				previousButton.setEnabled(false);
			} else if ((null != DeviceHolder.getInstance().getMusicBroadcastChannel()) && (item.channelId == DeviceHolder.getInstance().getMusicBroadcastChannel().getId())) {
				nextButton.setEnabled(true);
				previousButton.setEnabled(false);
			} else {
				nextButton.setEnabled(true);
				previousButton.setEnabled(true);
			}

			// The cover spins only while it is shown, which happens only on the list page.
			if (View.VISIBLE == albumLayout.getVisibility()) {
				if ((DeviceHolder.getInstance().getPlayStatus() == 0) && (null == rotateAnimator)) {
					ObjectAnimator animator = ObjectAnimator.ofFloat(albumImage, "rotation", 0f, 360f);
					animator.setDuration(8 * 1000);
					animator.setInterpolator(new LinearInterpolator());
					animator.setRepeatCount(Integer.MAX_VALUE);
					rotateAnimator = animator;
					animator.start();
				} else if ((DeviceHolder.getInstance().getPlayStatus() != 0) && (null != rotateAnimator)) {
					albumImage.setRotation(0f);
					rotateAnimator.cancel();
					rotateAnimator = null;
				}
			}

			if ((null != DeviceHolder.getInstance().getMusicBroadcastChannel()) && (item.channelId == DeviceHolder.getInstance().getMusicBroadcastChannel().getId())) {
				listButton.setEnabled(false);
			} else {
				listButton.setEnabled(true);
			}

			// A love notification for the item now playing, matched by item id, marks it loved
			// locally without a further request.
			if ((null != status) && (null != status.getLoveNotify()) && (item.getId() == status.getLoveAudioItemId())) {
				item.loved = true;
				loveButton.setText(ResourceIds.StringIds.icon_play_loved);
			}
		}

		// The pause button is changed only when the device has reported a play status, since
		// getPlayStatus alone would not show that it is unknown.
		if (DeviceHolder.getInstance().getDeviceStatus().getPlayStatus() != null) {
			if (0 == DeviceHolder.getInstance().getPlayStatus()) {
				pauseButton.setText(ResourceIds.StringIds.icon_play_pause);
			} else {
				pauseButton.setText(ResourceIds.StringIds.icon_play_continue);
			}
		}
	}

	@Override
	public boolean onMenuClicked(ATopBar.Type type, String status) {
		if (ATopBar.Type.Back == type) {
			finish();
			// The top bar's back menu closes the activity with the same slide-down transition as
			// onBackPressed.
			overridePendingTransition(ResourceIds.Anim.container_hold, ResourceIds.Anim.slide_down_out);
			return true;
		}
		return false;
	}

	@Override
	public void onBackPressed() {
		finish();
		overridePendingTransition(ResourceIds.Anim.container_hold, ResourceIds.Anim.slide_down_out);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Both fields can still be null when onCreate finished early because there was no item.
		if (null != deviceBusiness) {
			deviceBusiness.stopWatching(0);
			deviceBusiness = null;
		}

		if (null != rotateAnimator) {
			rotateAnimator.cancel();
			rotateAnimator = null;
		}
	}

	@Override
	public void onClick(View v) {
		int id = v.getId();
		// Previous and next take the uuid fresh from DeviceHolder and send the request without
		// changing any view; the screen catches up when the next status push arrives.
		if (id == ResourceIds.ViewIds.icontextview_soundbox_play_previous) {
			PlayControlRequest request = PlayControlRequest.buildPreRequest();
			request.setUuid(DeviceHolder.getInstance().getUuid());
			request.buildParams();
			requester.request(request);
		} else if (id == ResourceIds.ViewIds.icontextview_soundbox_play_next) {
			PlayControlRequest request = PlayControlRequest.buildNextRequest();
			request.setUuid(DeviceHolder.getInstance().getUuid());
			request.buildParams();
			requester.request(request);
		} else if (id == ResourceIds.ViewIds.icontextview_soundbox_play_pause) {
			RunningItem item = DeviceHolder.getInstance().getItem();
			// An item on another channel than the current one is switched to, as in DougActivity,
			// instead of toggling play.
			if ((null != item) && (item.theChannelId != item.channelId)) {
				SwitchChannelRequest switchRequest = new SwitchChannelRequest();
				switchRequest.setChannelId(item.theChannelId);
				switchRequest.setItemId(item.getId());
				switchRequest.setUuid(uuid);
				switchRequest.buildParams();
				requester.request(switchRequest);
				return;
			}

			PlayControlRequest request;
			// The button icon is switched right away, before the device confirms, and a later
			// status push redraws it through refreshView.
			if (DeviceHolder.getInstance().getPlayStatus() == 0) {
				request = PlayControlRequest.buildPauseRequest();
				request.setUuid(uuid);
				request.buildParams();
				pauseButton.setText(ResourceIds.StringIds.icon_play_continue);
			} else {
				request = PlayControlRequest.buildPlayRequest();
				request.setUuid(uuid);
				request.buildParams();
				pauseButton.setText(ResourceIds.StringIds.icon_play_pause);
			}
			requester.request(request);
		} else if (id == ResourceIds.ViewIds.icontextview_douglas_play_model) {
			togglePlayMode();
		} else if (id == ResourceIds.ViewIds.icontextview_douglas_love) {
			toggleLove();
		}
		else if (id == ResourceIds.ViewIds.icontextview_douglas_play_list) {
			switchPage(Page.List);
		} else if (id == ResourceIds.ViewIds.relativelayout_soundbox_play_album) {
			showAlbumView();
		}
	}

	/**
	 * The volume is sent only when the finger lifts, and only if it differs from the held value.
	 * Intermediate progress changes send nothing.
	 */
	class SeekBarChangedListener implements SeekBar.OnSeekBarChangeListener {

		@Override
		public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
		}

		@Override
		public void onStartTrackingTouch(SeekBar seekBar) {
		}

		@Override
		public void onStopTrackingTouch(SeekBar seekBar) {
			if (DeviceHolder.getInstance().getVolume() != seekBar.getProgress()) {
				PlayActivity.this.setVolume(seekBar.getProgress());
			}
		}
	}

	/**
	 * A status that carries an item is held back until GetPlayModeRequest returns its play mode
	 * and love state, with the status carried along as the request context. A status with only a
	 * love notification is applied at once, and any other status is ignored.
	 */
	private void handleDeviceStatus(DeviceStatus status) {
		if (null != status.getItem()) {
			GetPlayModeRequest request = new GetPlayModeRequest().setItem(status.getItem());
			request.setContext(status);
			requester.request(request);
		} else if (null != status.getLoveNotify()) {
			applyDeviceStatus(status);
		}
	}

	/**
	 * Stores the status first so that refreshView and the event listeners all see the new values.
	 */
	private void applyDeviceStatus(DeviceStatus status) {
		DeviceHolder.getInstance().updateDeviceStatus(status);
		refreshView(status);
		postDeviceStatusEvent(status);
	}

	/**
	 * An item that is already loved is unloved in one of two ways. A type-2 item is a program and
	 * is unsubscribed by its collection id; any other item is deleted from a queue. Each request
	 * carries itself as its context so onSuccess can tell which one finished.
	 */
	private void toggleLove() {
		if (null != DeviceHolder.getInstance().getItem()) {
			RunningItem item = DeviceHolder.getInstance().getItem();
			if (item.loved) {
				if (2 == item.getItemType()) {
					UnsubscribeProgramRequest request = new UnsubscribeProgramRequest().setProgramId(item.getCollectionId());
					request.setContext(request);
					request.sendFromBottomBar = true;
					requester.request(request);
				} else {
					long channelId = item.getChannelId();
					// When the item's own channel is neither the favorite nor the broadcast
					// channel, the queue to delete from is chosen by type. For example, a type-1
					// item on some other channel is deleted from the favorite channel, a type-3
					// item from the broadcast channel, and any other type keeps its own channel
					// id.
					if ((DeviceHolder.getInstance().getFavoriteChannel().getId() != channelId) && (DeviceHolder.getInstance().getBroadcastChannel().getId() != channelId)) {
						if (1 == item.getItemType()) {
							channelId = DeviceHolder.getInstance().getFavoriteChannel().getId();
						} else if (3 == item.getItemType()) {
							channelId = DeviceHolder.getInstance().getBroadcastChannel().getId();
						}
					}
					DeleteFromQueueRequest request = new DeleteFromQueueRequest()
							.setChannelId(channelId)
							.setItemId(item.getId());
					request.setContext(request);
					request.sendFromBottomBar = true;
					requester.request(request);
				}
			} else {
				LoveAudioRequest request = new LoveAudioRequest().setItem(item);
				request.sendFromBottomBar = true;
				request.setContext(request);
				requester.request(request);
			}
		}
	}

	/**
	 * Changes the icon, the held item's flag and the posted event together; the event is posted
	 * only when an item exists to carry the id.
	 */
	private void setLoved(boolean loved) {
		if (loved) {
			loveButton.setText(ResourceIds.StringIds.icon_play_loved);
		} else {
			loveButton.setText(ResourceIds.StringIds.icon_play_love);
		}

		if (null != DeviceHolder.getInstance().getItem()) {
			DeviceHolder.getInstance().getItem().loved = loved;

			AlinkApplication.postEvent(this, LovedChangedEvent.build(DeviceHolder.getInstance().getItemId(), loved));
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Both volume keys are consumed so the phone's own volume does not change. Only the press
		// changes the volume, so one press moves it by a single step of 10.
		if ((KeyEvent.KEYCODE_VOLUME_DOWN == keyCode) || (KeyEvent.KEYCODE_VOLUME_UP == keyCode)) {
			if (event.getAction() == KeyEvent.ACTION_DOWN) {
				changeVolumeBy((KeyEvent.KEYCODE_VOLUME_UP == keyCode) ? 10 : -10);
			}
			return true;
		} else {
			return super.onKeyDown(keyCode, event);
		}
	}

	private void changeVolumeBy(int diff) {
		int volume = DeviceHolder.getInstance().getVolume();
		setVolume(volume + diff);
	}

	/**
	 * Clamps to 0..100 before sending. For example, a held volume of 95 with the up key gives 105,
	 * which is sent as 100. The seek bar itself is updated only when a later status is drawn.
	 */
	private void setVolume(int volume) {
		if (volume < 0) {
			volume = 0;
		} else if (volume > 100) {
			volume = 100;
		}

		SetVolumeRequest request = new SetVolumeRequest();
		request.setVolume(volume);
		request.setUuid(uuid);
		request.buildParams();

		requester.request(request);
	}

	@Override
	public boolean filter(String s) {
		// Only commands named deviceStatusChange reach onCommand.
		if (TextUtils.equals("deviceStatusChange", s)) {
			return true;
		}
		return false;
	}

	@Override
	public void onCommand(String s) {
		try {
			ALinkRequest request = ALinkRequest.parse(s);
			// The request params are written back to JSON and read again as a DeviceStatus to bind
			// them to that type. Any parse failure is printed and the push is dropped.
			DeviceStatus status = JSON.parseObject(JSON.toJSONString(request.getParams()), DeviceStatus.class);
			handleDeviceStatus(status);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	private void postDeviceStatusEvent(DeviceStatus status) {
		AlinkApplication.postEvent(this, new DeviceStatusChangedEvent(status));
	}

	@Override
	public void onSuccess(ALinkRequest aLinkRequest, ALinkResponse aLinkResponse) {
		// The request context selects the branch: a love request sets loved, an unsubscribe or
		// queue delete clears it, and a DeviceStatus context is the play-mode lookup started in
		// handleDeviceStatus.
		if (aLinkRequest.getContext() instanceof LoveAudioRequest) {
			setLoved(true);
		} else if ((aLinkRequest.getContext() instanceof UnsubscribeProgramRequest) || (aLinkRequest.getContext() instanceof DeleteFromQueueRequest)) {
			setLoved(false);
		} else if (aLinkRequest.getContext() instanceof DeviceStatus) {
			DeviceStatus status = (DeviceStatus)aLinkRequest.getContext();
			JSONObject data = (JSONObject)aLinkResponse.getResult().data;
			// The response data fills in the love state and play mode of the pushed item, and only
			// then is the status stored and drawn.
			status.getItem().loved = data.getBoolean("loved");
			status.getItem().playMode = data.getIntValue("playMode");
			applyDeviceStatus(status);
		} else if ((aLinkRequest.getContext() instanceof SetPlayModeRequest) && (null != DeviceHolder.getInstance().getItem())) {
			RunningItem item = DeviceHolder.getInstance().getItem();
			// Flips the cached mode from 4 to 1, or from anything else to 4, mirroring
			// togglePlayMode.
			if (4 == item.playMode) {
				item.playMode = 1;
				modelButton.setText(ResourceIds.StringIds.icon_douglas_play_model_sequence);
			} else {
				item.playMode = 4;
				modelButton.setText(ResourceIds.StringIds.icon_douglas_play_model_loop);
			}
		}
	}

	@Override
	public void onFailed(ALinkRequest aLinkRequest, ALinkResponse aLinkResponse) {
		// Every failed request, whatever its type, only shows the response description as a long
		// toast.
		Toast.makeText(this, aLinkResponse.getResult().description, Toast.LENGTH_LONG).show();
	}

	@Override
	public boolean needUISafety() {
		return true;
	}

	/**
	 * Sends the opposite mode: 4 becomes 1, and any other value becomes 4. The held item and the
	 * button are changed only in onSuccess, after the device accepts the change.
	 */
	private void togglePlayMode() {
		if (null != DeviceHolder.getInstance().getItem()) {
			RunningItem item = DeviceHolder.getInstance().getItem();
			// play mode 4 is loop, 1 is sequence
			int newPlayMode = 4 == item.playMode ? 1 : 4;
			SetPlayModeRequest request = new SetPlayModeRequest()
					.setChannelId(item.theChannelId)
					.setItemId(item.getId())
					.setPlayMode(newPlayMode);
			requester.request(request);
		}
	}

}
