/*
 * Holds a static timestamp that starts at zero and two callback interfaces, each reporting either
 * a result or a Throwable.
 */
package com.galsaza.service;

import java.util.List;

public class MusicPushHelper {
	public static long lastPushTime = 0;
	
	public interface IDownloadToastMessageListener
	{
		public void onSuccess(String result);

		public void onFailed(Throwable error);
	}
	
	public interface OnGetKeyMappingListener
	{

		public void onSuccess(List<Object> list);

		public void onFailed(Throwable error);
	}
}
