/*
 * Runs one Wi-Fi provisioning attempt and reports the first device that comes online. The
 * constructor starts an EasylinkMatchHandler that listens for device broadcasts, and builds an
 * EasyLinkController as the sender. startConnection subscribes to the DeviceOnlineHandler
 * singleton, starts a new stop handler, re-enables matching and starts sending the password. When
 * the singleton reports DEVICE_ON_LINE, update stops the sender and the stop handler. It then
 * delivers the device data as JSON to the provision callback, or as a raw map to the MAINMUZO
 * callback, depending on the static PRODUCT_TYPE. A sender timeout stops the stop handler and
 * reports failure.
 */
package com.bravevan.library.smartlinkver2;

import android.content.Context;

import com.bravevan.library.smartlinkver2.matcheasylink.bc18983.EasylinkMatchHandler;
import com.bravevan.library.smartlinkver2.matcheasylink.bc18983.MessageResponse;
import com.bravevan.library.smartlinkver2.matcheasylink.bc18983.ProductType;
import com.bravevan.library.smartlinkver2.stopeasylink.bc5789.DeviceOnlineHandler;
import com.bravevan.library.smartlinkver2.stopeasylink.bc5789.EasylinkStopHandler;
import com.ixbenix.util.EZLink;

import java.util.Map;
import java.util.Observable;
import java.util.Observer;
import java.util.concurrent.atomic.AtomicBoolean;

public class EasylinkConnector implements Observer{
	
	Context context;
	
	EasylinkMatchHandler matchHandler;
	
	EasylinkStopHandler stopHandler;

    /**
     * Static, so every connector shares it, and each constructor overwrites it; call
     * setProductType after construction.
     */
    public static ProductType PRODUCT_TYPE;

    IMuzoEzlinkCallback mMuzoEzlinkCallback = null;
	
	IProvisionCallback provisionCallback = null;
	
	EasyLinkController mSender;
	
	/**
	 * Set by the first DEVICE_ON_LINE so later notifications are ignored; startConnection clears
	 * it for a new attempt.
	 */
	AtomicBoolean mOnline = new AtomicBoolean(false);

    public void setProductType(ProductType _PRODUCT_TYPE){
        PRODUCT_TYPE = _PRODUCT_TYPE;
    }

    public boolean isSupportProvisionCallback(){
        // True for every type except MAINMUZO, including a null type.
        return PRODUCT_TYPE != ProductType.MAINMUZO;
    }

	public void setProvisionCallback(IProvisionCallback provisionCallback){
        // The callback is silently dropped for MAINMUZO, so setProductType must be called before
        // this.
        if(!isSupportProvisionCallback()) return;
		this.provisionCallback = provisionCallback;
	}

    public void setMuzoEzlinkCallback(IMuzoEzlinkCallback callback){
        this.mMuzoEzlinkCallback = callback;
    }

	public EasylinkConnector(Context context) {
		// every new connector resets the product type to the default
		PRODUCT_TYPE = ProductType.ALIBABA;
		this.context = context;
		matchHandler = new EasylinkMatchHandler(context);
		// The address passed here is only logged; the listener binds to the wildcard address
		// regardless.
		matchHandler.init(null);
		// The thread's run only turns searching on and then ends.
		matchHandler.start();
        initEasylinkController();
	}

    private void initEasylinkController(){
        mSender = new EasyLinkController();
        mSender.setMaxCycleCount(200);
        mSender.setOnLinkingListener(new OnLinkingListener() {
            @Override
            public void onTimeout() {
                EzlinkLog.fine("easylink onTimeout");
                // Null until startConnection has run at least once.
                if(stopHandler != null){
                    stopHandler.stopSearch();
                }
                if(provisionCallback != null){
                    provisionCallback.fail("easylink onTimeout");
                }
            }

            @Override
            public void onStop() {
                EzlinkLog.fine("easylink onStop");
            }

            @Override
            public void onStart() {
                EzlinkLog.fine("easylink onStart");
            }

            @Override
            public void onSending(int counter, int totalCount) {
                EzlinkLog.fine(counter + "----" + totalCount +" ,每次的时间：" + mSender.getSendingMillis());
            }

            @Override
            public void onSendFailure(Exception e) {
                EzlinkLog.fine("easylink onSendFailure" + e.getMessage());
            }

            @Override
            public void onLinkCompleted(String DeviceName, String IP) {
                EzlinkLog.fine("easylink onLinkCompleted" + DeviceName + " , " + IP);
            }
        });
    }
	
	public void startConnection(String password){
		// Subscribes before matching starts so that an early match notification is not missed.
		DeviceOnlineHandler.me().addObserver(this);
		// Each attempt creates a fresh stop handler; the previous one is not reused.
		stopHandler = new EasylinkStopHandler(context);
		stopHandler.init(null);
		stopHandler.start();
        // Reset before matching restarts so that update accepts the next DEVICE_ON_LINE.
        mOnline.set(false);
        matchHandler.startMatch();
        mSender.beginSearch(context, password);
	}
	
	public void stopConnection(){
		// Unsubscribes first so that no success callback fires during teardown.
		DeviceOnlineHandler.me().deleteObserver(this);
        removeStopHandler();
		removeSender();
        removeMatcher();
        EZLink.STOP();
	}
	
	public void removeStopHandler(){
		if(stopHandler != null){
			stopHandler.stopSearch();
		}
	}
	
	public void removeSender(){
		if(mSender != null){
			mSender.stopSearch();
		}
	}
	
	public void removeMatcher(){
		if(matchHandler != null){
			matchHandler.stopMatch();
		}
	}

	@SuppressWarnings("unchecked")
	@Override
	public void update(Observable obs, Object data) {
		// Payloads of any other type are ignored.
		if(data instanceof DeviceOnlineHandler.NotifyItem){
			DeviceOnlineHandler.NotifyItem item = (DeviceOnlineHandler.NotifyItem)data;
			DeviceOnlineHandler.NotifyType type = item.getType();
			// STOP_EASY_LINK halts only the sender; matching and the stop handler keep running.
			if(type == DeviceOnlineHandler.NotifyType.STOP_EASY_LINK){
				if(mSender != null){
					mSender.stopSearch();
				}
			}else if(type == DeviceOnlineHandler.NotifyType.DEVICE_ON_LINE){
				Map<String, Object> info = (Map<String, Object>)item.getMessage();
                // First online notification wins; the flag blocks duplicates from later packets.
                if(!mOnline.get()){
                    mOnline.set(true);
                    DeviceOnlineHandler.me().deleteObserver(this);
                    if(mSender != null){
                        mSender.stopSearch();
                    }
                    if(stopHandler != null){
                        stopHandler.stopSearch();
                    }

                    // Any non-MAINMUZO type, including null, gets the JSON form.
                    if(PRODUCT_TYPE != ProductType.MAINMUZO){
                        String json = MessageResponse.convert2Json(info);
                        EzlinkLog.fine("received-- notify device online--" + json);
                        if(provisionCallback != null ){
                            provisionCallback.success(json);
                        }
                    }else{
                        if(mMuzoEzlinkCallback != null ){
                            mMuzoEzlinkCallback.success(info);
                        }
                    }
                }
			}
		}
	}
}
