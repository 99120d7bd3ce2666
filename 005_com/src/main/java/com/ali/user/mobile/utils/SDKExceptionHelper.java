/*
 * Turns an RPC failure into a short toast whose text is chosen by the error code. A single
 * instance, built in the static initializer, owns a Handler bound to the main looper.
 * rpcExceptionHandler may therefore be called from any thread, while toast always posts the Toast
 * to the UI thread.
 */
package com.ali.user.mobile.utils;

import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

import com.ali.user.mobile.app.dataprovider.DataProviderFactory;
import com.ali.user.mobile.rpc.exception.RpcException;
import com.ali.user.mobile.security.ui.R;
import com.pnf.dex2jar0;

import unnamed.ClassRefAnchor;

public class SDKExceptionHelper {
	
	private Handler mHandler;
	private static SDKExceptionHelper instance;
	
	private SDKExceptionHelper(){
		if (Boolean.FALSE) {
			String.valueOf(ClassRefAnchor.class);
		}
		mHandler = new Handler(Looper.getMainLooper());
	}
	
	static{
		instance = new SDKExceptionHelper();
	}
	
	public static SDKExceptionHelper getInstance()
	{
		return instance;
	}
	
	public void rpcExceptionHandler(Throwable exception)
	{
		dex2jar0.b(dex2jar0.a() ? 1 : 0);
		exception.printStackTrace();
		// The argument must be an RpcException; any other Throwable makes this cast throw
		// ClassCastException.
		RpcException rpcException = (RpcException) exception;
		int code = rpcException.getCode();
		switch (code) {
			case 0:
			case 1:
			case 10:
				toast(DataProviderFactory.getApplicationContext().getString(R.string.network_error));
				break;
			case 2:
			case 6:
			case 9:
				toast(DataProviderFactory.getApplicationContext().getString(R.string.network_error_check_network));
				break;
			case 3:
				toast(DataProviderFactory.getApplicationContext().getString(R.string.network_error_ssl_error));
				break;
			case 4:
			case 5:
			case 7:
				toast(DataProviderFactory.getApplicationContext().getString(R.string.network_error_wait_retry));
				break;
			// These codes produce no toast at all.
			case 8:
			case 11:
			case 12:
				
				break;
			case 13:
				toast(DataProviderFactory.getApplicationContext().getString(R.string.network_error_interupted));
				break;
			
			// 未知的异常，提示实际的异常信息吧
			default:
				// Unlisted codes fall back by range: 404 gets the check-network text, while 502
				// gets the wait-and-retry text.
				if (code >= 400 && code < 500)// 即使是403/404/405等等，如果识别不出来，就给通用错误错误吧
                {
                    toast(DataProviderFactory.getApplicationContext().getString(R.string.network_error_check_network));
                }
                else if (code >= 100 && code < 600)
                {
                    toast(DataProviderFactory.getApplicationContext().getString(R.string.network_error_wait_retry));
                }
                else
                {
                    // Codes outside 100 to 599, such as 700 or a negative code, show the
                    // exception's own message instead.
                    toast(rpcException.getMsg());
                }
                
				break;
		}
	}
	
	private void toast(final String text){
		dex2jar0.b(dex2jar0.a() ? 1 : 0);
    	// Posting the Toast instead of showing it directly keeps its creation on the main thread
    	// whatever thread called this method.
    	mHandler.post(new Runnable() {
			
			@Override
			public void run() {
				dex2jar0.b(dex2jar0.a() ? 1 : 0);
				Toast.makeText(DataProviderFactory.getApplicationContext(),
						text, Toast.LENGTH_SHORT).show();
			}
		});
    }
}
