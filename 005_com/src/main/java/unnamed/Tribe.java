/*
 * Group record that maps between a database row, through setTribe(Cursor) and getContentValues, a
 * TribeInfo, through setTribe(TribeInfo), and the ITribe getters. msgRecType and atFlag share the
 * single stored "recType" column: msgRecType sits in the low 8 bits and atFlag above them.
 * preRecTypeDefault starts at -1 and is written out with the tribe id by getSaveRecSettingJson.
 */
package unnamed;

import android.content.ContentValues;
import android.database.Cursor;
import android.text.TextUtils;

import com.alibaba.mobileim.channel.event.IWxCallback;
import com.alibaba.mobileim.gingko.model.tribe.ITribe;
import com.alibaba.mobileim.gingko.model.tribe.YWTribeCheckMode;
import com.alibaba.mobileim.gingko.model.tribe.YWTribeRole;
import com.alibaba.mobileim.gingko.model.tribe.YWTribeType;
import com.alibaba.mobileim.gingko.presenter.contact.IContact;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Tribe extends TribeBase implements ITribe{
	private static final String TAG = Tribe.class.getSimpleName();
/**
 * 群信息
 */
	private long tribeId;
	private int msgRecType;
	private String tribeName;
	private String tribeIcon;
	private String tribeDesc;
	private String tribeBulletin;
	private int atFlag;
	private int infoLastModified;
	private String masterLongId;
	private int bulletinLastModified;
	private int memberListLastModified;
	private int cacheType;
	private int checkMode;
	private int tribeType;
	private String role;
	private int memberCount;
	private String formalIconUrl;
	
	private String validatecode;
	private String shortname;
	private String fullname;
	private String myTribeNick;
	/**
	 * Filled only by setTribe(Cursor), which splits fullname at each carriage return. It is
	 * transient, so Java serialization skips it.
	 */
	private transient String[] fullNameParts;
	public Tribe() {
		super();
		//初始化为-1
		preRecTypeDefault = -1;
	}
	
	@Override
	public YWTribeType getTribeType() {
		return YWTribeType.getEnumType(tribeType);
	}
	
	public void setTribeType(int tribeType) {
		this.tribeType = tribeType;
	}
	
	@Override
	public int getCacheType() {
		return cacheType;
	}
	public void setCacheType(int cacheType){
		this.cacheType = cacheType;
	}

	/**
	 * 获得群头像url
	 */
	@Override
	public String getFormalIconUrl() {
		return formalIconUrl;
	}
	public void setFormalIconUrl(String formalIconUrl) {
		this.formalIconUrl = formalIconUrl;
	}

	public void setMsgRecType(int msgRecType) {
		this.msgRecType = msgRecType;
	}

	public void setAtFlag(int atFlag) {
		this.atFlag = atFlag;
	}
	
	@Override
	public int getMemberCount() {
		return memberCount;
	}


	public void setMemberCount(int memberCount) {
		this.memberCount = memberCount;
	}


	/**
	 * Read by getPreRecType and getSaveRecSettingJson; the constructor sets it to -1.
	 */
	private int preRecTypeDefault;
	/**
	 * Builds a one-element JSON array holding tid and flag. For example, tribeId 42 with the
	 * default flag gives an object with tid 42 and flag -1. A JSONException is logged and the
	 * array is still returned.
	 */
	public String getSaveRecSettingJson() {
		JSONArray jsonArray = new JSONArray();
		JSONObject jsonObject = new JSONObject();
		try {
			jsonObject.put("tid", this.tribeId);
			jsonObject.put("flag", this.preRecTypeDefault);
			jsonArray.put(jsonObject);
		} catch (JSONException e) {
			LogUploader2.w(TAG,e);
		}
		return jsonArray.toString();
	}

	/**
	 * Column names here must match those read in setTribe(Cursor). "recType" is put twice, and the
	 * second put replaces the first with the packed value. Example: msgRecType 2 and atFlag 1 give
	 * 2 | 1<<8 = 258, since << binds tighter than |.
	 */
	public ContentValues getContentValues() {
		ContentValues values = new ContentValues();
		values.put("tribeBulletin", tribeBulletin);
		values.put("tribeDesc", tribeDesc);
		values.put("tribeIcon", tribeIcon);
		values.put("tribeid", tribeId);
		values.put("tribeName", tribeName);
		values.put("recType", msgRecType);
		values.put("tribeType", getTribeType().type);
		values.put("recType", msgRecType | atFlag << 8);
		values.put("type", cacheType);
		values.put("checkMode", checkMode);
		values.put("tribeRole", role);
		values.put("tribeMemberCount", memberCount);
		// The master column is included only when masterLongId is non-empty. When it is missing
		// for a tribe with cacheType 0 that is not a chatting group, it is logged with a stack
		// trace.
		if (!TextUtils.isEmpty(masterLongId)) {
			values.put(
					"master",
					masterLongId);
		} else {
			if (cacheType == 0 && tribeType != YWTribeType.CHATTING_GROUP.type) {
				LogUploader2.d(TAG,"masterId null tid :"
						+ tribeId, new RuntimeException());
			}
		}
		values.put("bulletin_last_modified", bulletinLastModified);
		values.put("info_last_modified", infoLastModified);
		values.put("member_last_modified", memberListLastModified);
		// fullname, shortname and validatecode are left out of the values when null.
		if(fullname != null){
			values.put("fullname", fullname);
		}
		if(shortname != null){
			values.put("shortname", shortname);
		}
		if(validatecode != null){
			values.put("validatecode", validatecode);
		}
		return values;
	}

	/**
	 * Reads the row the cursor already points at. Every column named here must exist, because
	 * getColumnIndex returns -1 for a missing one. recType is unpacked as in getContentValues, so
	 * 258 gives msgRecType 2 and atFlag 1.
	 */
	public void setTribe(Cursor cursor) {
		if (cursor != null) {
			this.tribeBulletin = cursor.getString(cursor.getColumnIndex("tribeBulletin"));
			this.tribeDesc = cursor.getString(cursor.getColumnIndex("tribeDesc"));
			this.tribeIcon = cursor.getString(cursor.getColumnIndex("tribeIcon"));
			this.tribeId = cursor.getLong(cursor.getColumnIndex("tribeid"));
			this.tribeName = cursor.getString(cursor.getColumnIndex("tribeName"));
			this.msgRecType = (cursor.getInt(cursor.getColumnIndex("recType")) & 0x000000FF);
			this.atFlag= (cursor.getInt(cursor.getColumnIndex("recType")) >> 8);
			this.cacheType = (cursor.getInt(cursor.getColumnIndex("type")));
			this.tribeType = (cursor.getInt(cursor.getColumnIndex("tribeType")));
			this.checkMode = (cursor.getInt(cursor.getColumnIndex("checkMode")));
			this.role = cursor.getString(cursor.getColumnIndex("tribeRole"));
			this.memberCount = cursor.getInt(cursor.getColumnIndex("tribeMemberCount"));
			this.masterLongId = cursor.getString(cursor.getColumnIndex("master"));
			this.infoLastModified = cursor.getInt(cursor.getColumnIndex("info_last_modified"));
			this.bulletinLastModified = cursor.getInt(cursor.getColumnIndex("bulletin_last_modified"));
			this.memberListLastModified = cursor.getInt(cursor.getColumnIndex("member_last_modified"));
			this.shortname = cursor.getString(cursor.getColumnIndex("shortname"));
			this.fullname = cursor.getString(cursor.getColumnIndex("fullname"));
			if (fullname != null) {
				fullNameParts = fullname.split("\r");
			}
			this.validatecode = cursor.getString(cursor.getColumnIndex("validatecode"));
			getShowName();
			LogUploader2.d(TAG,"masterId :" + masterLongId + "tid :" + tribeId);
		}
	}

	/**
	 * The bulletin and its timestamp are copied together only when the bulletin is non-empty, so
	 * an empty one keeps the current values. Fields this method does not assign, such as
	 * cacheType, masterLongId and memberListLastModified, keep what they held.
	 */
	public void setTribe(TribeInfo info){
		if (info != null) {
			tribeId = info.getTid();
			this.tribeName = info.getName();
			if(!TextUtils.isEmpty(info.getBulletin())){
				tribeBulletin = info.getBulletin();
				bulletinLastModified = info.getBulletinLastModified();
			}
			// The suffix is appended every time there is an icon; a null icon stays null.
			tribeIcon = info.getIcon() != null ? info.getIcon() + "&wxasynTag=1" : null;
			infoLastModified = info.getInfolastModified();
			msgRecType = info.getRecvFlag();
			tribeDesc = info.getSign();
			tribeType = info.getTribeType();
			atFlag = info.getAtFlag();
			role = info.getRole();
			checkMode = info.getCheckMode();
			memberCount = info.getMemberCount();
		}
	}

	public String getValidatecode() {
		return validatecode;
	}

	public void setValidatecode(String validatecode) {
		this.validatecode = validatecode;
	}
	public void setTribeId(long tribeId) {
		this.tribeId = tribeId;
	}

	@Override
	public String getTribeName() {
		return tribeName;
	}

	public void setTribeName(String tribeName) {
		this.tribeName = tribeName;
	}

	@Override
	public String getTribeIcon() {
		return tribeIcon;
	}

	public void setTribeIcon(String tribeIcon) {
		this.tribeIcon = tribeIcon;
	}

	@Override
	public String getTribeDesc() {
		return tribeDesc;
	}

	public void setTribeDesc(String tribeDesc) {
		this.tribeDesc = tribeDesc;
	}


	public String getMasterLongId() {
		return masterLongId;
	}

	public void setMasterLongId(String masterId) {
		this.masterLongId = masterId;
	}

	@Override
	public String getMasterId() {
		// Drops the first 8 characters of masterLongId, so a 12-character id yields its last 4. It
		// returns null when the id is empty or has 8 or fewer characters.
		return (!TextUtils.isEmpty(masterLongId) && masterLongId.length() > 8) ? masterLongId.substring(8) : null;
	}

	public int getInfoLastModified() {
		return infoLastModified;
	}

	public void setInfoLastModified(int infoLastModified) {
		this.infoLastModified = infoLastModified;
	}

	@Override
	public String getTribeBulletin() {
		return tribeBulletin;
	}

	public void setTribeBulletin(String tribeBulletin) {
		this.tribeBulletin = tribeBulletin;
	}

	public int getBulletinLastModified() {
		return bulletinLastModified;
	}

	public void setBulletinLastModified(int bulletinLastModified) {
		this.bulletinLastModified = bulletinLastModified;
	}

	/**
	 * getPreRecType and setPreRecType read and write preRecTypeDefault.
	 */
	public int getPreRecType() {
		return preRecTypeDefault;
	}

	public void setPreRecType(int preRecType) {
		this.preRecTypeDefault = preRecType;
	}

	public int getMemberListLastModified() {
		return memberListLastModified;
	}

	public void setMemberListLastModified(int memberListLastModified) {
		this.memberListLastModified = memberListLastModified;
	}

	@Override
	public long getTribeId() {
		return tribeId;
	}
	
	/**
	 * The show name is tribeName alone; fullname and myTribeNick are not consulted.
	 */
	@Override
	public String getShowName(){
		return tribeName;
	}

	public void setCheckMode(int checkMode) {
		this.checkMode = checkMode;
	}

	@Override
	@Deprecated
	public int getCheckMode() {
		return checkMode;
	}
	
	@Override
	public YWTribeCheckMode getTribeCheckMode() {
		return YWTribeCheckMode.getEnumType(checkMode);
	}
	
	@Override
	public YWTribeRole getTribeRole() {
		// role is stored as a raw string and converted only here, by
		// YWTribeRole.getEnumDescription.
		return YWTribeRole.getEnumDescription(role);
	}

	public void setRole(String role) {
		this.role = role;
	}

	@Override
	public String getRole() {
		return role;
	}

	public void setMyTribeNick(String myTribeNick) {
		this.myTribeNick = myTribeNick;
	}
	
	@Override
	public String getMyTribeNick() {
		return myTribeNick;
	}
	
	@Override
	public int getAtFlag() {
		return atFlag;
	}

	@Override
	public ITribe getTribeIntroduction(IWxCallback callback) {
		return null;
	}

	@Override
	public List<IContact> getTribeContacts(IWxCallback callback) {
		return null;
	}
	
	/**
	 * The notice is the bulletin under another name.
	 */
	@Override
	public String getTribeNotice() {
		return getTribeBulletin();
	}

	@Override
	public int getMsgRecType() {
		return msgRecType;
	}
}
