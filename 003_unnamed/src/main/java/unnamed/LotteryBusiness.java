/*
 * Decides whether to open a lottery web page for a device and opens it. requestConfigureData loads
 * the lottery configuration from a SharedPreferences cache into a static field and reloads it at
 * most every two minutes. requestLotteryData checks that this configuration is enabled and inside
 * its begin/end window, then sends an MTop activity request for the uuid. PrepareLotteryListener
 * stores the reply in lotteryData and at once calls runLottery, which launches the page when the
 * reply reports a lottery. requestConfigureData must run first, or requestLotteryData stops with
 * "configure is null".
 */
package unnamed;

import android.content.Intent;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.aliyun.alink.AlinkApplication;
import com.aliyun.alink.business.lottery.RegisterLotteryConfigureData;
import com.aliyun.alink.business.lottery.RegisterLotteryData;
import com.aliyun.alink.business.mtop.IMTopRequest;
import com.aliyun.alink.business.mtop.MTopBusiness;
import com.aliyun.alink.business.mtop.MTopResponse;
import com.aliyun.alink.page.pageroutor.ARouterUtil;
import com.aliyun.alink.utils.ALog;
import com.aliyun.alink.utils.url.URL;

import cyvolor.mtop.alink.activity.MtopAlinkActivityGetRequest;

public class LotteryBusiness {
	protected RegisterLotteryData lotteryData = null;
	/**
	 * Static, so a refresh by one instance is seen by every instance; requestTime records when the
	 * data was read and drives the two-minute reuse.
	 */
	protected static RegisterLotteryConfigureData configureData = null;

	public void requestConfigureData() {
		prepareConfigure();
	}

	public void requestLotteryData(String uuid) {
		prepareLottery(uuid);
	}

	/**
	 * True only for a parseable URL whose uuid parameter is non-empty: a query of uuid=abc gives
	 * true, and uuid= gives false.
	 */
	public boolean canRequestLottery(String url) {
		boolean ret = false;
		if (!TextUtils.isEmpty(url)) {
			URL u = URL.get(url, null);
			if ((u != null) && (!TextUtils.isEmpty(u.getParameter("uuid", null)))) {
				ret = true;
			}
		}
		return ret;
	}

	private boolean prepareConfigure() {
		boolean ret = false;
		// cached configuration is reused for two minutes
		if ((configureData == null) || (0L >= configureData.requestTime)
				|| (System.currentTimeMillis() - configureData.requestTime >= 120000L)) {
			// Example: data read at time T is kept for a call at T+119999 ms and reloaded at
			// T+120000 ms, and a requestTime of 0 or less always reloads. The field is cleared
			// first, so a missing, empty or unparsable cache leaves it null.
			configureData = null;

			SharedPreferences sp = AlinkApplication.getInstance().getSharedPreferences("pageAddDevice_cacheName_lottery",
					0);
			if (sp != null) {
				String jsonString = sp.getString("pageAddDevice_cacheKey_lottery_data", "");
				if (!TextUtils.isEmpty(jsonString)) {
					try {
						RegisterLotteryConfigureData data = (RegisterLotteryConfigureData) JSON.parseObject(jsonString,
								RegisterLotteryConfigureData.class);
						if (data != null) {
							// requestTime is the moment of this read, not when the cache was
							// written, so the two-minute window counts from this load.
							data.requestTime = System.currentTimeMillis();
							configureData = data;
							ALog.d("RegisterLotteryBusiness", "configure-data: enable: " + data.enable + ", b: "
									+ data.beginTime + ", e: " + data.endTime + ", r: " + data.requestTime);
						} else {
							// A null parse result returns false straight away and leaves the
							// configuration null.
							return false;
						}
					} catch (Exception e) {
						ALog.e("RegisterLotteryBusiness", "prepare_configure()", e);
					}
					// Also reached after a parse exception, so true means a non-empty cache string
					// was found, not that parsing worked.
					ret = true;
				}
			}
		} else {
			ALog.d("RegisterLotteryBusiness", "do not need refresh");
		}
		return ret;
	}

	/**
	 * Checks run in order: uuid, configuration present, enabled, then time window. The first
	 * failure is logged and the method returns false. The window is inclusive, so a current time
	 * equal to beginTime or endTime still sends the request. True means only that the request was
	 * sent.
	 */
	private boolean prepareLottery(String uuid) {
		String err = null;
		if (TextUtils.isEmpty(uuid)) {
			err = "uuid is null";
		} else if (configureData == null) {
			err = "configure is null";
		} else if (!configureData.enable) {
			err = "configure is disable";
		} else {
			long current = System.currentTimeMillis();
			if ((current < configureData.beginTime) || (current > configureData.endTime)) {
				err = "time-limited: c: " + current + ", b: " + configureData.beginTime + ", e: "
						+ configureData.endTime;
			} else {
				MtopAlinkActivityGetRequest request = new MtopAlinkActivityGetRequest();
				request.uuid = uuid;
				MTopBusiness business = new MTopBusiness(new PrepareLotteryListener());
				business.request(request, null);
			}
		}
		if (err != null) {
			ALog.d("RegisterLotteryBusiness", "prepare_lottery(): " + err);
		}

		if (err == null) {
			return true;
		} else {
			return false;
		}
	}

	/**
	 * Opens the page only when the last reply had has set and both url and uuid are non-empty;
	 * otherwise it only logs.
	 */
	private void runLottery() {
		String uuid = null;
		String url = null;

		if ((this.lotteryData != null) && (this.lotteryData.has)) {
			url = this.lotteryData.url;
			uuid = this.lotteryData.uuid;
		}

		ALog.d("RegisterLotteryBusiness", "running(): uuid: " + uuid + ", url: " + url);

		if ((!TextUtils.isEmpty(url)) && (!TextUtils.isEmpty(uuid))) {
			AlinkApplication context = AlinkApplication.getInstance();

			Intent intent = ARouterUtil.generateIntent(context, "alink://web/external/lotteryweb.html");
			// Intent.FLAG_ACTIVITY_NEW_TASK is needed to start an activity
			// from the application context.
			intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			// If the URL cannot be parsed or extended, the exception is logged and the unmodified
			// url is still opened.
			try {
				URL u = URL.get(url);
				u.addParameter("uuid", uuid);
				url = u.toString();
			} catch (Exception e) {
				ALog.e("RegisterLotteryBusiness", "running()", e);
			}
			ALog.d("RegisterLotteryBusiness", "running(): " + url);

			intent.putExtra("URL", url);
			context.startActivity(intent);
		}
	}

	/**
	 * A new listener is made for each request, but results are written into the enclosing
	 * instance, so overlapping requests on one instance leave the result of whichever reply
	 * arrives last.
	 */
	class PrepareLotteryListener implements MTopBusiness.IListener {
		private PrepareLotteryListener() {
		}

		public boolean needUISafety() {
			return false;
		}

		public void onSuccess(IMTopRequest request, MTopResponse response) {
			ALog.d("RegisterLotteryBusiness_PrepareLotteryListener", "onSuccess()");

			RegisterLotteryData data = null;

			String uuid = null;
			try {
				if (request != null) {
					if ((request instanceof MtopAlinkActivityGetRequest)) {
						MtopAlinkActivityGetRequest requ = (MtopAlinkActivityGetRequest) request;
						// The uuid is taken from the sent request, since only has and url are read
						// from the reply.
						uuid = requ.uuid;
					}
				}
			} catch (Exception e) {
				ALog.e("RegisterLotteryBusiness_PrepareLotteryListener", "onSuccess()", e);
			}
			try {
				if (response != null) {
					if (response.isSuccess()) {
						JSONObject d = (JSONObject) response.data.data;
						if (d != null) {
							// Only the string "1" counts as a lottery; any other or missing value
							// gives false, and runLottery then opens nothing.
							boolean has = "1".equals(d.getString("has"));
							String url = d.getString("url");

							data = new RegisterLotteryData();
							data.has = has;
							data.url = url;
							data.uuid = uuid;
						}
					}
				}
			} catch (Exception e) {
				ALog.e("RegisterLotteryBusiness_PrepareLotteryListener", "onSuccess()", e);
			}
			// Assigned even when null after a failed reply or parse error, which clears any
			// earlier result before runLottery checks it.
			LotteryBusiness.this.lotteryData = data;

			LotteryBusiness.this.runLottery();
		}

		public void onFailed(IMTopRequest request, MTopResponse response) {
			ALog.d("RegisterLotteryBusiness_PrepareLotteryListener", "onFailed()");
			// A failure clears the stored result without calling runLottery, so no page opens.
			LotteryBusiness.this.lotteryData = null;
		}
	}
}
