package com.bravevan.library.smartlinkver2;

import android.app.Application;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;

import java.io.InputStream;
import java.net.URL;
import java.util.Timer;
import java.util.TimerTask;

/**
 * Registers itself for the "easy link successful" broadcast, runs each link attempt on its own
 * thread, and forwards controller events to the caller's listener.
 */
public class EasylinkBroadcastReceiver extends BroadcastReceiver {

	private LinkTask linkTask;
	private String password;
	OnLinkingListener linkListener;
	boolean isRegisted = false;
	IEasylinkSearchExecutor easylinkSearchExecutor = null ;

	private void registEasylinkBroadcast(Context context){
		if (!isRegisted) {
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
				// From Android 13 a receiver registered at runtime has to declare whether it is
				// exported; this one only takes broadcasts from the same app.
				context.registerReceiver(this, new IntentFilter("easy link successful"), Context.RECEIVER_NOT_EXPORTED);
			} else {
				context.registerReceiver(this, new IntentFilter("easy link successful"));
			}
			// The flag guards against double registration and against unregistering a receiver
			// that was never registered, which throws.
			isRegisted = true;
		}
	}

	private void unregistEasylinkBroadcast(Context context){
		if(isRegisted){
			context.unregisterReceiver(this);
			isRegisted = false;
		}
	}
	/**Recommend to use this method to register smartlink receiver,
	 * At right time(e.g. Application's onCreate,or current Activity's onStart ),
	 * Otherwise this receiver is able to receive some response broadcast which is not
	 * supposed to deal with. But this function is not called does not innfluence smartlink function.
	 *
	 * @param context Application Context
     */
	public void onCreate(Application context){
		registEasylinkBroadcast(context);
	}

	/**Recommend to use this method to unregister smartlink receiver,
	 * and stop smartlink linking thread.
	 *
	 * @param context Application Context
	 */
	public void onDestroy(Application context){
		unregistEasylinkBroadcast(context);
		if(linkTask!=null){
			linkTask.stopSearch();
		}
	}

	/**The smartlink starting method. It uses the default EasyLinkController maxDuration (MAX_DURATION_DEFAULT).
	 *
	 * @param context app's context
	 * @param password password of the wifi router
	 * @param linkListener the smartlink process callback
     */
	public void onStartEasylink(Context context,String password,OnLinkingListener linkListener){
		if(password==null||context==null)
			throw new IllegalArgumentException("password is null");
		this.linkListener = linkListener;
		this.password = password;
		// A new task replaces the field without stopping the old one, so call onStopEasylink first
		// or two tasks will share the port.
		linkTask = new LinkTask(true,password,0);
		linkTask.setContext(context);
		new Thread(linkTask).start();
	}

	/**The smartlink starting method. Same as  {@link #onStartEasylink(Context, String, OnLinkingListener) onStartEasylink },
	 * with a maximum cycle count.
	 *
	 * @param context app's context
	 * @param password password of the wifi router
	 * @param linkListener the smartlink process callback
	 */
	public void onStartEasylink(Context context,String password,int maxCycleCount,OnLinkingListener linkListener){
		if(password==null||context==null)
			throw new IllegalArgumentException("password is null");
		this.linkListener = linkListener;
		this.password = password;
		linkTask = new LinkTask(true,password,0);
		linkTask.setMaxCycleCount(maxCycleCount);
		linkTask.setContext(context);
		new Thread(linkTask).start();
	}
	/**The smartlink starting method. Same as  {@link #onStartEasylink(Context, String, OnLinkingListener) onStartEasylink },
	 * with custom cycle count, duration and timings.
	 *
	 * @param context app's context
	 * @param password password of the wifi router
	 * @param linkListener the smartlink process callback
	 */
	public void onStartEasylink(Context context,String password ,int maxCycleCount,int maxDuration,int cycleMillis,int sendingMillis,OnLinkingListener linkListener){
		if(password==null||context==null)
			throw new IllegalArgumentException("password is null");
		this.linkListener = linkListener;
		this.password = password;
		// A maxDuration of 0 or less falls back to the controller's 60 s default.
		linkTask = new LinkTask(true,password,maxDuration);
		linkTask.setContext(context);
		linkTask.setCycleMillis(cycleMillis);
		linkTask.setSendingMillis(sendingMillis);
		linkTask.setMaxCycleCount(maxCycleCount);
		new Thread(linkTask).start();
	}

	/***
	 *  do not support
	 */
	private void onStartEasylink(String password,OnLinkingListener linkListener){
		if(password==null)
			throw new IllegalArgumentException("password is null");
		this.linkListener = linkListener;
		this.password = password;
		linkTask = new LinkTask(false,password,0);
		new Thread(linkTask).start();
	}

	/***
	 *  do not support
	 */
	private void onStartEasylink(String password,int maxDuration,OnLinkingListener linkListener){
		if(password==null)
			throw new IllegalArgumentException("password is null");
		this.linkListener = linkListener;
		this.password = password;
		linkTask = new LinkTask(false,password,maxDuration);
		new Thread(linkTask).start();
	}

	/***
	 *  do not support
	 */
	private void onStartEasylink(String password ,int maxDuration,int cycleMillis,int sendingMillis,OnLinkingListener linkListener){
		if(password==null)
			throw new IllegalArgumentException("password is null");
		this.linkListener = linkListener;
		this.password = password;
		linkTask = new LinkTask(false,password,maxDuration);
		linkTask.setCycleMillis(cycleMillis);
		linkTask.setSendingMillis(sendingMillis);
		new Thread(linkTask).start();
	}

	class LinkTask implements Runnable{

		EasyLinkController controller;
		Timer linkTimer ;
		private boolean isWifiInfoRequired  ;//do need wifi info from the context
		final String TaskName;
		private String password;
		private Context context;

		public void setContext(Context context){
			this.context = context;
		}
		public Context getContext(){
			return this.context;
		}

		public LinkTask(boolean isWifiInfoRequired,String password,int maxDuration){
			this.isWifiInfoRequired   = isWifiInfoRequired;
			this.password = password;
			controller = new EasyLinkController();
			controller.setMaxDuration(maxDuration);
			linkTimer = new Timer();
			TaskName = password +" / "+System.currentTimeMillis();
		}

		public void setMaxCycleCount(int count){
			if(controller!=null)
				controller.setMaxCycleCount(count);
		}
		public void setCycleMillis(int cycleMillis) {
			if(controller!=null)
				controller.setCycleMillis(cycleMillis);
		}

		public void setSendingMillis(int sendingMillis) {
			if(controller!=null)
				controller.setSendingMillis(sendingMillis);
		}

		private void stopSearch(){
			if(linkTimer !=null) {
				linkTimer.cancel();
				linkTimer =null;
			}
			if(controller != null){
				controller.stopSearch();
			}
		}

		/**
		 * Stops sending, then tells the device at IP to stop responding on a separate thread; the
		 * listener hears completion without waiting for that request.
		 */
		public void stopSearchAndCheckUpnp(final String IP, final String uuid){
			stopSearch();
			final String stopURL = "http://"+IP+"/httpapi.asp?command=EasyLinkResponseStop";
			new Thread(){
				@Override
				public void run() {
					InputStream inputStream = null;
					try{
						URL url = new URL(stopURL);
						inputStream = url.openStream();
						byte[] bb = new byte[100];
						inputStream.read(bb);
						System.err.println("sending EasyLinkHeader onCompleted-----report IP "+IP+", stop:"+new String(bb));
					}catch (Exception e1){
						e1.printStackTrace();
					}finally{
						if(inputStream!=null){
							try{
								inputStream.close();
							}catch (Exception e2){
								e2.printStackTrace();
							}
						}
					}
				}
			}.start();
			System.out.println("sending EasyLinkHeader parse ok all-----stopSearchAndCheckUpnp");
			if(linkListener!=null)
				linkListener.onLinkCompleted(IP,uuid);
		}

		@Override
		public void run() {

			if(linkTimer ==null){
				linkTimer = new Timer();
			}
			// Every 4 s the header executor runs until the controller has stopped; stopping also
			// cancels the timer through onStop.
			linkTimer.scheduleAtFixedRate(new TimerTask() {
				@Override
				public void run() {
					// Requires more than 2000 ms of recorded duration before cancelling, but
					// stopSearch resets duration to 0, so cancellation then comes from onStop
					// instead.
					if(!controller.isSearching() && controller.getDuration()>2000){
						if(linkTimer !=null){
							linkTimer.cancel();
							linkTimer =null;
						}
					} else {
						executeHeader();
					}
				}
			}, 0, 4000);

			controller.setOnLinkingListener(new OnLinkingListener() {
				@Override
				public void onStop() {
					if(linkTimer !=null){
						linkTimer.cancel();
						linkTimer =null;
					}
					if(linkListener!=null)
						linkListener.onStop();
				}
				@Override
				public void onStart() {
					if(linkListener!=null)
						linkListener.onStart();
				}
				@Override
				public void onSending(int progress, int max) {
					if(linkListener!=null)
						linkListener.onSending(progress,max);
				}

				@Override
				public void onSendFailure(Exception e) {
					if(linkListener!=null)
						linkListener.onSendFailure(e);
				}

				@Override
				public void onTimeout() {

					if(linkListener!=null)
						linkListener.onTimeout();
				}
				@Override
				public void onLinkCompleted(String IP, String UUID) {
					if(linkListener!=null)
						linkListener.onLinkCompleted(IP,UUID);
				}
			});

			// The search blocks this thread until it times out or is stopped.
			if(!isWifiInfoRequired){
				controller.beginSearch(password);
			}else {
				try{
					controller.beginSearch(getContext(),password);
				}catch (Exception e){
					stopSearch();
					if(linkListener!=null)
						linkListener.onTimeout();
				}
			}

		}
	}

	/**smartlink receiver method,recommend to register Easylink Broadcast in onCreate()
	 * of your defined application,and unregister in onDestroy().{@link EasylinkBroadcastReceiver#onCreate(Application)}<br/>
	 * If you don't do this operation,you must find out the smartlink completed
	 * when this receiver received the smartlink callback(smartlink process in this project)
	 *
	 * @param context the broadcast receiver context
	 * @param intent {@link Intent} object. the device_ip should be included here,
	 *                use 'intent.getStringExtra("IP");' to get the ip address of the device had been
	 *                smartlinked.
	 */
	@Override
	public void onReceive(Context context, Intent intent) {
		// Only broadcasts that carry both an IP and a UUID complete the link; the receiver
		// unregisters so later broadcasts are ignored.
		if(intent.getAction().equals("easy link successful") && intent.hasExtra("IP") && intent.hasExtra("UUID")){
			unregistEasylinkBroadcast(context);
			String IP = intent.getStringExtra("IP");
			String uuid = intent.getStringExtra("UUID");
			if(linkTask!=null)
				linkTask.stopSearchAndCheckUpnp(IP,uuid);
		}
	}

	public void setEasylinkSearchExecutor(IEasylinkSearchExecutor executor){
		this.easylinkSearchExecutor = executor ;
	}

	private void executeHeader(){
		if(easylinkSearchExecutor != null)  {
			System.err.println("sending EasyLinkHeader entry-----");
			easylinkSearchExecutor.executeEasylinkSearch();
		}
	}

	/**smartlink stopping method,if this method is invoked,
	 * the smartlink process linking thread will be stopped.
	 * Available if smartlink execution is completed or not has response
	 * from smartlinked device.
	 *
     */
	public void onStopEasylink(){
		if(linkTask!=null){
			linkTask.stopSearch();
		}
	}
}
