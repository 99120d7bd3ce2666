/*
 * Holds what the app knows about one smart device. That covers discovery identity, network
 * address, credentials, connection flags, player timers and music list, plus nested holders for
 * light state and scenes. Arrays and nested objects are returned and replaced by reference, so
 * callers share them with the device. getPassword falls back to the MAC while no password is set.
 * The music list converts to and from fixed 64-byte GBK slots for packets.
 */
package unnamed;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.List;

public class SmartDevice {
	private short agentFlag;
	private short productClass;
	private short productSku;
	private short sourceType;
	/**
	 * Also serves as the encryption key while password still holds its default single zero byte.
	 */
	private byte[] objectMac;
	private short objectType;
	private int objectIDL;//(low)
	private int objectIDH;//(high)
	private int version;
	private String localIP;
	private String localPort;
	private String aucDesc;
	private String groupArray;
	private int groupNum;

	private String timerArray;
	private int timerNum;//timer num

	/**
	 * Three timers; the constructor fills every slot, so indexes 0..2 are non-null until
	 * setTimeinfo replaces the array.
	 */
	private PlayerCommands.TimerInfo []timeInfo = new PlayerCommands.TimerInfo[3];
	private List<String> musicList = new ArrayList<String>();
	private PlayerCommands.SleepPara  sleepPara = new PlayerCommands.SleepPara();
	/**
	 * Three wake-up slots, filled by the constructor like timeInfo.
	 */
	private PlayerCommands.WakeUpTimerPara  wakeUpPara[] = new PlayerCommands.WakeUpTimerPara[3];

	/**
	 * Six shorts, all zero until setAirCTL swaps in another array.
	 */
	private short AirCTL[] = new short[6];
	private byte[] passwordTemp;//收到获取密码响应的数据包的密码
	/**
	 * A single zero byte is the "unset" marker that getPassword tests. setPassword refuses null,
	 * so this field never holds null.
	 */
	private byte[] password = new byte[1];
	private boolean isConnect = false;//是云端连接还是本地连接（true/false）
	private boolean isNear = false;//是否是局域网
	private boolean isCorrect = true;//密码是否正确（true/false）
	private boolean isLatest = true; //鉴别是否是最新的设备（最新：true /非最新：false）

	/**
	 * Value holder for the state the device reports. With the no-argument constructor every field
	 * starts at zero.
	 */
	public static class SmartDeviceState{
		private byte	switch_state; //收到consume回复的数据包的开关状态
		private short	bright; //收到consume回复的数据包的亮度
		private byte CtrlType;//播放器所属的product class

		private short RedColor; //8位 R分量
		private short GreenColor; //8位 G分量
		private short BlueColor; //8位 B分量
		private short CCT; //冷暖色调度
		private short Hue; //色调
		private short Sat; //饱和度
		private float CX; //CX
		private float CY; //CY
		private int PWM_FREQ; //pwm
		private int PWM_R; //pwm R
		private int PWM_G; //pwm G
		private int PWM_B; //pwm B
		private int PWM_W; //pwm W
		public SmartDeviceState (){
		}
		//构造方法：
		public SmartDeviceState(byte switch_state,short bright,byte CtrlType,short RedColor, short GreenColor,short BlueColor,
				short CCT,  short Hue,  short Sat,  float CX,  float CY,
				int PWM_FREQ, int PWM_R,  int PWM_G,  int PWM_B,  int PWM_W) {

			this.switch_state = switch_state; //收到consume回复的数据包的开关状态
			this.bright = bright; //收到consume回复的数据包的亮度
			this.CtrlType = CtrlType; //播放器所属的product class

			this.RedColor = RedColor; //8位 R分量
			this.GreenColor = GreenColor; //8位 G分量
			this.BlueColor = BlueColor; //8位 B分量

			this.CCT = CCT; //冷暖色调度
			this.Hue = Hue; //色调
			this.Sat = Sat; //饱和度

			this.CX = CX; //CX
			this.CY = CY; //CY

			this.PWM_FREQ = PWM_FREQ; //pwm
			this.PWM_R = PWM_R; //pwm R
			this.PWM_G = PWM_G; //pwm G
			this.PWM_B = PWM_B; //pwm B
			this.PWM_W = PWM_W; //pwm W
		}
		//封装成员变量
		public byte getSwitch() {
			return switch_state;
		}
		public void setSwitch(byte switch_state) {
			this.switch_state = switch_state;
		}
		public short getBright() {
			return bright;
		}
		public void setBright(short bright) {
			this.bright = bright;
		}
		public byte getCtrlType() {
			return CtrlType;
		}
		public void setCtrlType(byte CtrlType) {
			this.CtrlType = CtrlType;
		}
		public short getRedColor() {
			return RedColor;
		}
		public void setRedColor(short redColor) {
			RedColor = redColor;
		}
		public short getGreenColor() {
			return GreenColor;
		}
		public void setGreenColor(short greenColor) {
			GreenColor = greenColor;
		}
		public short getBlueColor() {
			return BlueColor;
		}
		public void setBlueColor(short blueColor) {
			BlueColor = blueColor;
		}
		public short getCct() {
			return CCT;
		}
		public void setCct(short cCT) {
			CCT = cCT;
		}
		public short getHue() {
			return Hue;
		}
		public void setHue(short hue) {
			Hue = hue;
		}
		public short getSat() {
			return Sat;
		}
		public void setSat(short sat) {
			Sat = sat;
		}
		public float getCx() {
			return CX;
		}
		public void setCx(float cX) {
			CX = cX;
		}
		public float getCy() {
			return CY;
		}
		public void setCy(float cY) {
			CY = cY;
		}
		public int getPWM_FREQ() {
			return PWM_FREQ;
		}
		public void setPWM_FREQ(int pWM_FREQ) {
			PWM_FREQ = pWM_FREQ;
		}
		public int getPWM_R() {
			return PWM_R;
		}
		public void setPWM_R(int pWM_R) {
			PWM_R = pWM_R;
		}
		public int getPWM_G() {
			return PWM_G;
		}
		public void setPWM_G(int pWM_G) {
			PWM_G = pWM_G;
		}
		public int getPWM_B() {
			return PWM_B;
		}
		public void setPWM_B(int pWM_B) {
			PWM_B = pWM_B;
		}
		public int getPWM_W() {
			return PWM_W;
		}
		public void setPWM_W(int pWM_W) {
			PWM_W = pWM_W;
		}
	}

	/**
	 * Created eagerly so getSmartDeviceState returns an object on a fresh device; the same holds
	 * for smartDeviceScene below.
	 */
	private SmartDeviceState smartDeviceState = new SmartDeviceState();

	public static class SmartDeviceScene{
		private int		sceneNum;//有效的场景编号个数
		private int[]	sceneNo;//场景编号0 1 2 3 4 5 6 7 8 9。。。默认值0~9（十个值）
		private String[] sceneName;//场景名称，默认为空字符串“”

		/**
		 * Defaults to ten scenes numbered 0..9 with empty names, so sceneNo[i] == i.
		 */
		public SmartDeviceScene() {
			super();
			this.sceneNum = 10;
			this.sceneName	= new String[sceneNum]; //场景名称列表
			this.sceneNo	= new int[sceneNum]; //场景编号列表

			for (int i=0; i<sceneNum; i++) {
				sceneName[i] = "";
				sceneNo[i] = i;
			}
		}

		public int getSceneNum() {
			return sceneNum;
		}
		/**
		 * Changes only the count; the arrays are not resized.
		 */
		public void setSceneNum(int sceneNum) {
			this.sceneNum = sceneNum;
		}
		public int[] getSceneNo() {
			return sceneNo;
		}
		public void setSceneNo(int[]  sceneNo) {
			this.sceneNo = sceneNo;
		}
		public String[]  getSceneName() {
			return sceneName;
		}
		public void setSceneName(String[] sceneName) {
			this.sceneName = sceneName;
		}

	}

	private SmartDeviceScene	smartDeviceScene	= new SmartDeviceScene();

	public SmartDevice(){
		wakeUpPara[0] = new PlayerCommands.WakeUpTimerPara();
		wakeUpPara[1] = new PlayerCommands.WakeUpTimerPara();
		wakeUpPara[2] = new PlayerCommands.WakeUpTimerPara();

		timeInfo[0] = new PlayerCommands.TimerInfo();
		timeInfo[1] = new PlayerCommands.TimerInfo();
		timeInfo[2] = new PlayerCommands.TimerInfo();
	}
	/**
	 * Copies only identity and address fields. Password, flags, state, scenes, timers and music
	 * list keep their current values. objectMac is taken by reference, so both devices then share
	 * one array.
	 */
	public void UpdateSmartDevice(SmartDevice device) {
		this.agentFlag	= device.agentFlag;	//代理标记
		this.productClass	= device.productClass;//主设备类别
		this.productSku	= device.productSku;//主设备子类别
		this.sourceType	= device.sourceType;
		this.objectMac	= device.objectMac; //设备MAC地址
		this.objectType	= device.objectType;
		this.objectIDL	= device.objectIDL;
		this.objectIDH	= device.objectIDH;
		this.version	= device.version;

		this.localIP	= device.localIP;
		this.localPort	= device.localPort;
		this.aucDesc	= device.aucDesc;
	}

	public short[] getAirCTL() {
		return AirCTL;
	}
	public void setAirCTL(short AirCtl[]) {
		AirCTL = AirCtl;
	}
	public boolean getisLatest() {
		return isLatest;
	}
	public void setisLatest(boolean isLatest) {
		this.isLatest = isLatest;
	}

	public PlayerCommands.SleepPara getSleepPara() {
		return sleepPara;
	}
	public void setSleepPara(PlayerCommands.SleepPara sleepPara) {
		this.sleepPara = sleepPara;
	}

	public PlayerCommands.WakeUpTimerPara[] getWakeUpPara() {
		return wakeUpPara;
	}

	public void setWakeUpPara(PlayerCommands.WakeUpTimerPara[] wakeUpPara) {
		this.wakeUpPara = wakeUpPara;
	}

	public void setTimeinfo(PlayerCommands.TimerInfo	timeInfo[]) {
		this.timeInfo	= timeInfo;
	}
	public PlayerCommands.TimerInfo[]	getTimeInfo() {
		return timeInfo;
	}

	public void setisConnect(boolean isConnect) {
		this.isConnect = isConnect;
	}
	public boolean  getisConnect() {
		return isConnect;
	}

	public boolean getisCorrect() {
		return isCorrect;
	}
	public void setisCorrect(boolean isCorrect) {
		this.isCorrect = isCorrect;
	}

	public void setisNear(boolean isNear) {
		this.isNear = isNear;
	}
	public boolean getisNear() {
		return isNear;
	}

	public void setPasswordTemp(byte[] passwordTemp) {
		this.passwordTemp = passwordTemp;
	}
	public byte[] getPasswordTemp() {
		return passwordTemp;
	}

	/**
	 * Null is ignored and the previous password kept, so getPassword can always read its length.
	 */
	public void setPassword(byte[] password) {//如果设置为null，兼容处理
		if(password!=null){
			this.password = password;
		}
	}
	public byte[] getPassword() {
		// With the default {0} this returns objectMac, which is null if no MAC was set. A password
		// such as {0,0} or {1} is returned as it is. TransDataPacket passes this result to
		// PacketCodec.EnCode as the key.
		if(this.password.length == 1 && this.password[0] == 0 ){
			return this.objectMac;//用对象的mac地址作为加密的密码
		}else {
			return this.password;
		}
	}

	public void setMusicList(List<String> musicList) {
		this.musicList = musicList;
	}
	public List<String> getMusicList() {
		return musicList;
	}

	public byte[] getMusicListByte() {
		byte[] musicListByte = null;
		// A null or empty list yields null rather than an empty array.
		if(this.musicList != null && this.musicList.size()>0){
			int listSize = this.musicList.size();
			// Every name gets a 64-byte slot, so three names make 192 bytes. Unused bytes of a
			// slot stay zero, and byteToString treats the first one as the end of the name.
			musicListByte = new byte[listSize*64];
			int musicByteSize = 0;
			byte[] musicByte = null;
			for(int i=0; i< listSize; i++){
				try {
					musicByte = musicList.get(i).getBytes("GBK");
				} catch (UnsupportedEncodingException e) {
					e.printStackTrace();
				}
				// Names longer than 64 GBK bytes are cut to 64.
				musicByteSize = Math.min(musicByte.length, 64);
				for(int j=0; j< musicByteSize; j++){
					musicListByte[i*64+j] = musicByte[j];
				}
			}
		}else {
			return musicListByte;
		}
		return musicListByte;
	}
	public void setMusicListByte(byte[] musicListByte) {
		List<String> musicList = new ArrayList<String>();
		// Null or fewer than 64 bytes leaves the list untouched. Otherwise each whole 64-byte slot
		// becomes one name and a trailing partial slot is dropped, so 150 bytes give two names.
		if(musicListByte!=null && musicListByte.length >=64){
			int listSize = musicListByte.length;
			int musicListNum = listSize/64;
			for(int i=0;i<musicListNum; i++){
				musicList.add(ByteConverter.byteToString(musicListByte,i*64,64));
			}
		}
		// Only a non-empty parse replaces the current list, so an input that yields no names keeps
		// the old ones.
		if(musicList != null && musicList.size()>0){
			setMusicList(musicList);
		}
	}

	public short getAgentFlag() {
		return agentFlag;
	}
	public void setAgentFlag(short agentFlag) {
		this.agentFlag = agentFlag;
	}
    public void setVersion(int version) {
    	this.version	= version;
    }
    public int getVersion() {
		return version;
	}
	public short getProductClass() {
		return productClass;
	}
	public void setProductClass(short productClass) {
		this.productClass = productClass;
	}
	public short getProductSku() {
		return productSku;
	}
	public void setProductSku(short productSku) {
		this.productSku = productSku;
	}
	public short getSourceType() {
		return sourceType;
	}
	public void setSourceType(short sourceType) {
		this.sourceType = sourceType;
	}
	public byte[] getObjectMac() {
		return objectMac;
	}
	public void setObjectMac(byte[] objectMac) {
		this.objectMac = objectMac;
	}
	public short getObjectType() {
		return objectType;
	}
	public void setObjectType(short objectType) {
		this.objectType = objectType;
	}
    /**
     * TransDataPacket writes this value into header word 21 of each packet for this device, except
     * for message type 0x020B0000.
     */
    public int getObjectIDL(){
    	return this.objectIDL;
    }
    public void setObjectIDL( int obj_id_l){
    	this.objectIDL=obj_id_l;
    }
    public int getObjectIDH(){
    	return this.objectIDH;
    }
    public void setObjectIDH( int obj_id_h){
    	this.objectIDH=obj_id_h;
    }

	public String getLocalIP() {
		return localIP;
	}
	public void setLocalIP(String localIP) {
		this.localIP = localIP;
	}
	public String getLocalPort() {
		return localPort;
	}
	public void setLocalPort(String localPort) {
		this.localPort = localPort;
	}
	public String getAucDesc() {
		return aucDesc;
	}
	public void setAucDesc(String aucDesc) {
		this.aucDesc = aucDesc;
	}

	public int getGroupNum() {
		return groupNum;
	}

	public void setGroupNum(int groupNum) {
		this.groupNum = groupNum;
	}

	public String getGroupArray() {
		return groupArray;
	}

	public void setGroupArray(String groupArray) {
		this.groupArray = groupArray;
	}

	public int getTimerNum() {
		return timerNum;
	}

	public void setTimerNum(int timerNum) {
		this.timerNum = timerNum;
	}

	public String getTimerArray() {
		return timerArray;
	}

	public void setTimerArray(String timerArray) {
		this.timerArray = timerArray;
	}

	public SmartDeviceState getSmartDeviceState() {
		return smartDeviceState;
	}

	public void setSmartDeviceState(SmartDeviceState smartDeviceState) {
		this.smartDeviceState = smartDeviceState;
	}


	public SmartDeviceScene getSmartDeviceScene() {
		return smartDeviceScene;
	}
	public void setSmartDeviceScene(SmartDeviceScene smartDeviceScene) {
		this.smartDeviceScene = smartDeviceScene;
	}

}
