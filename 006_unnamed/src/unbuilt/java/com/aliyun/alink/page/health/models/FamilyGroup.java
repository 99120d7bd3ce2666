/*
 * Caches the logged-in user and their family members, and wraps the server calls that list, add,
 * update and delete members. loadData answers from the static family list unless it is empty or
 * forceRefresh is set. Otherwise it chains loginUser, getUserFriend and getUserDataArray, each
 * step starting the next from its success callback. Every result passes through handleResult to
 * MyHandler, which hands family or an error to the one static FamilyCallBack. Add, update and
 * delete set forceRefresh and post MemberChangedEvent, so the next load fetches fresh data.
 * Logging out drops the cached list.
 */
package com.aliyun.alink.page.health.models;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.aliyun.alink.AlinkApplication;
import com.aliyun.alink.business.alink.ALinkRequest;
import com.aliyun.alink.business.alink.ALinkResponse;
import com.aliyun.alink.business.login.LoginBusiness;
import com.aliyun.alink.events.UserInfoChangedEvent;
import com.aliyun.alink.page.health.events.MemberChangedEvent;
import com.aliyun.alink.page.health.listener.FamilyCallBack;
import com.aliyun.alink.page.health.listener.PersonOperateCallBack;
import com.aliyun.alink.page.health.main.request.HALinkReqestCallBack;
import com.aliyun.alink.utils.ALog;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import unnamed.BaseALinkRequester;
import unnamed.HealthUtils;
import unnamed.PreferenceUtils;

public class FamilyGroup {
	/**
	 * Shared by all callers. It is null until a load succeeds and is set to null again on logout.
	 */
	static ArrayList<Person> family;
	
	/**
	 * Built by the first getInstance call, so later calls get the same object whatever context
	 * they pass.
	 */
	static FamilyGroup instance;
	private final Context mContext;
	private MyHandler myHandler;
	/**
	 * Only one listener is held: each loadData call replaces the one before it.
	 */
	static FamilyCallBack callBack;
	/**
	 * Static, but replaced each time a FamilyGroup is built.
	 */
	private static BaseALinkRequester aLinkBusiness;
	private static final int SUCCESS = 1;
	private static final int FAIL = 2;
	/**
	 * MyHandler accepts REFRESH but takes no action on it.
	 */
	private static final int REFRESH = 3;
	private static final String TAG = "FamilyGroup";

	/**
	 * The profile attributes asked for on each member in getFriendsInfo.
	 */
	private String[] column = new String[] { "User_Birthday", "User_Portrait",
			"Body_Height", "Body_Weight", "User_Gender", "User_Nickname" };

	static String selfAuid;
	public static float currentWeight = -1;
	public static String currentID;
	/**
	 * Set after a member is added, updated or deleted. It stays set until a load parses at least
	 * one profile, and while set, isInitedSuccess is false and loadData goes to the server.
	 */
	public static boolean forceRefresh;

	public static class AvatarSet {
		public static final String[] avatars = {
				"https://img.example/avatars/avatar_01.png",
				"https://img.example/avatars/avatar_02.png",
				"https://img.example/avatars/avatar_03.png",
				"https://img.example/avatars/avatar_04.png",
				"https://img.example/avatars/avatar_05.png",
				"https://img.example/avatars/avatar_06.png",
				"https://img.example/avatars/avatar_07.png",
				"https://img.example/avatars/avatar_08.png",
				"https://img.example/avatars/avatar_09.png",
				"https://img.example/avatars/avatar_10.png"
		};

		/**
		 * Returns the avatar's position in avatars, for example 2 for the third URL. Null, empty
		 * or unknown URLs all give 5, the same index getDefaultAvatarUrl reads.
		 */
		public static int getIndex(String url) {
			if (url == null || url.length() <= 0) {
				return 5;
			} else {
				for (int i = 0; i < avatars.length; i++) {
					if (url.equals(avatars[i])) {
						return i;
					}
				}
				return 5;
			}
		}

		/**
		 * Valid indexes run from 0 to 9. Any other index, such as 10 or -1, returns null.
		 */
		public static String getAvatarUrl(int index) {
			if (index < 0 || index >= avatars.length) {
				return null;
			} else {
				return avatars[index];
			}
		}

		public static String getDefaultAvatarUrl() {
			return avatars[5];
		}
	}

	private FamilyGroup(Context mContext) {
		this.mContext = mContext;
		myHandler = new MyHandler(this.mContext);
		aLinkBusiness = new BaseALinkRequester(mContext);
		// The listener is found by its method name, so this string must keep matching
		// onUserInfoChangedEvent below.
		AlinkApplication.attachBroadcastListener(this, "onUserInfoChangedEvent", UserInfoChangedEvent.class);
	}

	public static FamilyGroup getInstance(Context context) {
		if (instance == null) {
			instance = new FamilyGroup(context);
		}
		return instance;
	}

	public static boolean isInitedSuccess() {
		return (family != null && family.size() > 0 && !forceRefresh) ? true
				: false;
	}

	public static Person getPerson(String id) {
		if (id != null && id.length() > 0 && family != null
				&& family.size() > 0) {
			for (int i = 0; i < family.size(); i++) {
				if (id.equals(family.get(i).getMemberID())) {
					return family.get(i);
				}
			}
		}
		return null;

	}

	/**
	 * A member counts as complete only with a nick, a sex of 0 or more, a height and weight above
	 * 0, and a birthday. A null or empty id, an empty list or an unknown id returns false.
	 */
	public static boolean isFullInfo(String id) {
		boolean result = false;
		if (id != null && id.length() > 0 && family != null
				&& family.size() > 0) {
			Person p = getPerson(id);
			if (p != null && p.getNick() != null && p.getSex() >= 0
					&& p.getHeight() > 0 && p.getWeight() > 0
					&& p.getBirthday() != null) {
				result = true;
			}
		}
		return result;
	}

	public static String getCurrentID() {
		return currentID;
	}

	public static void setCurrentID(String id) {
		currentID = id;
	}

	/**
	 * Returns the index of the family member with the given id.
	 * 
	 * @param id member id
	 * @return the index of the given id, or 0 if it is not found.
	 */
	public static int getSelect(String id) {
		if (id != null && id.length() > 0 && family != null
				&& family.size() > 0) {
			for (int i = 0; i < family.size(); i++) {
				if (id.equals(family.get(i).getMemberID())) {
					return i;
				}
			}
		}
		return 0;
	}

	/**
	 * The logged-in user is in family too, so their own id also returns true.
	 */
	public static boolean isExistFriendId(String id) {
		boolean result = false;
		if (id != null && id.length() > 0 && family != null
				&& family.size() > 0) {
			for (int i = 0; i < family.size(); i++) {
				if (id.equals(family.get(i).getMemberID())) {
					return true;
				}
			}
		}
		return result;
	}

	public static String getSelfAuid() {
		return selfAuid;
	}

	public static ArrayList<Person> getFamily() {
		return family;
	}

	// ============== For public method==========
	public void loadData(FamilyCallBack callBack) {
		FamilyGroup.callBack = callBack;
		if (family != null && family.size() > 0 && !forceRefresh) {
			handleResult(true, null);
		} else {
			getSelfAuidFromServer();
		}

	}

	public void clearCallBack() {
		if (callBack != null) {
			callBack = null;
		}
	}

	public void deleteFriendForResult(String friendid,
			PersonOperateCallBack callBack) {
		// Only friendid is sent. The response is handled by DeleteFriendCallBack.
		ALinkRequest request = new ALinkRequest("deleteUserFriend");
		Map<String, String> params = new HashMap<String, String>();
		params.put("friendid", friendid);
		request.setParams(params);
		aLinkBusiness
				.sendRequest(request, new DeleteFriendCallBack(friendid,
						callBack));
	}

	private class DeleteFriendCallBack implements HALinkReqestCallBack {
		private final String friendId;
		private final PersonOperateCallBack operateCallBack;

		DeleteFriendCallBack(String friendId,
				PersonOperateCallBack operateCallBack) {
			this.friendId = friendId;
			this.operateCallBack = operateCallBack;
		}

		@Override
		public void onSuccess(ALinkRequest request, ALinkResponse response) {
			JSONObject result = ALinkResponse.getJSONObject(response)
					.getJSONObject("result");
			ALog.d(TAG, result.toString());
			forceRefresh = true;
			AlinkApplication
					.postBroadcastEvent(new MemberChangedEvent());
			// the deleted member was selected: fall back to the user himself
			if (friendId != null && friendId.equals(currentID)) {
				currentID = selfAuid;
			}
			if (operateCallBack != null) {
				// The caller is told of success before the reload below has finished, so family
				// still holds the old list at that moment.
				operateCallBack.onSuccess("sucess");
			}
			// Restarts the whole load chain, and its result goes to the callback last passed to
			// loadData.
			getSelfAuidFromServer();
		}

		@Override
		public void onFailed(ALinkRequest request, ALinkResponse response) {
			ALog.d(TAG, "deleteUserFriend onFailed");
			if (operateCallBack != null) {
				operateCallBack.onFail("onFailed");
			}
		}
	}

	public void addFriendForResult(final Person person,
			final PersonOperateCallBack callBack) {
		String[] attrSet = { "User_Name", "User_Nickname", "name",
				"User_Gender", "User_Birthday", "Body_Weight",
				"User_Portrait", "Body_Height" };
		ALinkRequest request = new ALinkRequest("createUserFriend");
		JSONObject jsonObject = new JSONObject();
		// Unlike update, values are sent as they are, with no friendid and no array wrapper, and
		// the server creates the member.
		jsonObject.put("attrSet", attrSet);
		jsonObject.put("name", person.getNick());
		jsonObject.put("User_Name", person.getNick());
		jsonObject.put("User_Nickname", person.getNick());
		jsonObject.put("Body_Weight", person.getWeight());
		jsonObject.put("User_Portrait", person.getAvatarURL());
		jsonObject.put("Body_Height", person.getHeight());
		jsonObject.put("User_Gender", person.getSex());
		jsonObject.put("User_Birthday", person.getBirthday());
		jsonObject.put("category", "profile");
		request.setParams(jsonObject);
		aLinkBusiness.sendRequest(request, new HALinkReqestCallBack() {
			@Override
			public void onSuccess(ALinkRequest request, ALinkResponse response) {
				// Unlike delete, no reload starts here; the next loadData fetches because
				// forceRefresh is set.
				forceRefresh = true;
				AlinkApplication
						.postBroadcastEvent(new MemberChangedEvent());
				if (callBack != null) {
					callBack.onSuccess("success");
				}
			}

			@Override
			public void onFailed(ALinkRequest request, ALinkResponse response) {
				if (callBack != null) {
					// A failed add is reported through onFail, as update does.
					callBack.onFail("fail");
				}
			}
		});
	}

	public void updateFriendForResult(final Person person,
			final PersonOperateCallBack callBack) {
		String[] attrSet = { "User_Name", "User_Nickname", "name",
				"User_Gender", "User_Birthday", "Body_Weight",
				"User_Portrait", "Body_Height" };
		// Each value is wrapped by HealthUtils.convertJSONArrayForServer, numbers after being
		// turned into strings. The single object goes into an array, and friendid selects the
		// member to change.
		ALinkRequest request = new ALinkRequest("postUserDataArray");
		JSONArray params = new JSONArray();
		JSONObject jsonObject = new JSONObject();
		jsonObject.put("attrSet", attrSet);
		jsonObject.put("category", "profile");
		jsonObject.put("friendid", person.getMemberID());
		jsonObject.put("name",
				HealthUtils.convertJSONArrayForServer(person.getNick()));
		jsonObject.put("User_Name",
				HealthUtils.convertJSONArrayForServer(person.getNick()));
		jsonObject.put("User_Nickname",
				HealthUtils.convertJSONArrayForServer(person.getNick()));
		jsonObject.put("Body_Height",
				HealthUtils.convertJSONArrayForServer(person.getHeight() + ""));
		jsonObject.put("Body_Weight",
				HealthUtils.convertJSONArrayForServer(person.getWeight() + ""));
		jsonObject.put(
				"User_Birthday",
				HealthUtils.convertJSONArrayForServer(person.getBirthday()));
		jsonObject.put("User_Gender",
				HealthUtils.convertJSONArrayForServer(person.getSex() + ""));
		jsonObject.put("User_Portrait",
				HealthUtils.convertJSONArrayForServer(person.getAvatarURL()));
		params.add(jsonObject);
		request.setParams(params);
		aLinkBusiness.sendRequest(request, new HALinkReqestCallBack() {
			@Override
			public void onSuccess(ALinkRequest request, ALinkResponse response) {
				forceRefresh = true;
				AlinkApplication
						.postBroadcastEvent(new MemberChangedEvent());
				if (callBack != null) {
					callBack.onSuccess("success");
				}
			}

			@Override
			public void onFailed(ALinkRequest request, ALinkResponse response) {
				if (callBack != null) {
					callBack.onFail("fail");
				}
			}
		});
	}

	// ======For Inside =======
	final void handleResult(boolean result, String str) {
		Message message = new Message();
		if (result) {
			message.what = SUCCESS;
		} else {
			message.what = FAIL;
			message.obj = str;
		}
		myHandler.sendMessage(message);
	}

	/**
	 * Static, and holds its context only weakly, so a queued message does not keep the context
	 * alive. Once the context is collected, messages are dropped and no callback fires.
	 */
	static class MyHandler extends Handler {
		private final WeakReference<Context> mActivity;

		public MyHandler(Context context) {
			mActivity = new WeakReference<Context>(context);
		}

		@Override
		public void handleMessage(Message msg) {
			Context context = mActivity.get();
			if (context != null) {
				if (msg != null) {
					switch (msg.what) {
					case SUCCESS:
						if (callBack != null) {
							// Reads the static family when the message is handled, not when it was
							// posted.
							callBack.onSuccess(family);
						}
						break;
					case FAIL:
						if (callBack != null) {
							callBack.onFail((String) msg.obj);
						}
						break;
					case REFRESH:
						break;

					default:
						break;
					}
				}
			}

		}
	};

	/**
	 * Starts the load chain. It stores the user's own auid in selfAuid before getFriends runs, and
	 * getFriends puts that id first in the list. Failure at any step reports through
	 * handleResult(false, ...).
	 */
	final synchronized void getSelfAuidFromServer() {
		ALinkRequest request = new ALinkRequest("loginUser");
		aLinkBusiness.sendRequest(request, new HALinkReqestCallBack() {
			
			@Override
			public void onSuccess(ALinkRequest request, ALinkResponse response) {
				JSONObject object = ALinkResponse.getJSONObject(response);
				JSONObject result = object.getJSONObject("result");
				ALog.d(TAG, result.toString());
				JSONObject data = result.getJSONObject("data");
				selfAuid = data.getString("auid");
				getFriends();
			}

			@Override
			public void onFailed(ALinkRequest request, ALinkResponse response) {
				ALog.d(TAG, "loginUser onFailed");
				handleResult(false, "loginUser onFailed");
			}
		});
	}

	final void getFriends() {
		ALinkRequest request = new ALinkRequest("getUserFriend");
		aLinkBusiness.sendRequest(request, new HALinkReqestCallBack() {

			@Override
			public void onSuccess(ALinkRequest request, ALinkResponse response) {
				JSONObject result = ALinkResponse.getJSONObject(response)
						.getJSONObject("result");
				JSONObject data = result.getJSONObject("data");
				JSONArray friendIds = data != null ? data.getJSONArray("friendid") : null;
				// The user's own id goes first, followed by each non-null friend id. For example,
				// friendid [a, b] gives [self, a, b]. A response without data still yields a list
				// holding only self.
				ArrayList<String> authIds = new ArrayList<String>();
				authIds.add(selfAuid);
				if (friendIds != null) {
					for (int i = 0; i < friendIds.size(); i++) {
						if (friendIds.get(i) != null) {
							authIds.add(friendIds.get(i).toString());
						}

					}
				}
				getFriendsInfo(authIds);
			}

			@Override
			public void onFailed(ALinkRequest request, ALinkResponse response) {
				ALog.d(TAG, "getUserFriend onFailed");
				handleResult(false, "getUserFriend onFailed");
			}
		});
	}

	/**
	 * Sends one params object per auid, each asking for the attributes in column under category
	 * "profile".
	 */
	final void getFriendsInfo(final ArrayList authIds) {
		ALinkRequest request = new ALinkRequest("getUserDataArray");
		JSONArray params = new JSONArray();
		if (authIds != null && authIds.size() > 0) {
			for (int i = 0; i < authIds.size(); i++) {
				JSONObject object = new JSONObject();
				object.put("attrSet", column);
				object.put("category", "profile");
				object.put("auid", authIds.get(i));
				params.add(object);
			}
			request.setParams(params);
			aLinkBusiness.sendRequest(request, new HALinkReqestCallBack() {

				@Override
				public void onSuccess(ALinkRequest request, ALinkResponse response) {
					ArrayList<Person> temp = null;
					// Members parsed before an exception are kept, so a failure partway through
					// the data array still delivers the entries read up to that point.
					try {
						temp = new ArrayList<Person>();
						JSONObject jsonObject = ALinkResponse
								.getJSONObject(response)
								.getJSONObject("result");
						JSONArray data = jsonObject.getJSONArray("data");
						for (int i = 0; i < data.size(); i++) {
							JSONObject object = (JSONObject) data.get(i);
							temp.add(Person.parse(object));
						}
					} catch (Exception e) {
						ALog.e("getUserDataArray", "parse()", e);
					}

					if (temp != null && temp.size() > 0) {
						family = temp;
						forceRefresh = false;
						handleResult(true, null);
					} else if (!TextUtils.isEmpty(getSelfAuid())) {
						// no profile data: show at least the logged-in user
						Person person = new Person(getSelfAuid());
						person.setNick(LoginBusiness.getNick());
						temp.add(person);
						family = temp;
						handleResult(true, null);
					} else {
						handleResult(false, "family data is empty");
					}
				}

				@Override
				public void onFailed(ALinkRequest request, ALinkResponse response) {
					ALog.e(TAG, "getUserDataArray onFailed()");
					handleResult(false, "getUserDataArray onFailed");
				}
			});
		} else {
			handleResult(false, "getFriendsInfo onFailed");
		}
	}



	/**
	 * Stored under "selectID". Nothing here ties this stored id to currentID; the two are kept
	 * apart.
	 */
	public static void saveCurrentSelectMember(Context context, String id) {
		PreferenceUtils.setString(context, "selectID", id);
	}

	public static String getSelectIdFromPreference(Context context) {
		return PreferenceUtils.getString(context, "selectID");
	}

	public void onUserInfoChangedEvent(UserInfoChangedEvent event) {
		// Runs on every user-info change but acts only once the user has logged out. It then drops
		// the cached list and clears the health cache.
		if (!LoginBusiness.isLogin()) {
			family = null;
			if (mContext != null) {
				HealthUtils.clearHealthCache(mContext);
			}
		}
	}



}
