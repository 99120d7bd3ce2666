/*
 * Builds control frames for smart devices, sends them, and decodes the devices' replies. Most
 * SEND_ methods take the SendMsgTask singleton and create a TransDataPacket. They set a message
 * type and total length, pass an optional payload and the target devices to InitPacket, and hand
 * the resulting cloudPackets and encodedPackets to send. Many senders first write the new values
 * into the cached SmartDevice or SmartDeviceState objects. Several methods also edit the list from
 * DeviceManager.getSmartDeviceList(), or pass devices of class 0x0100 with SKU 0x0101 to
 * DeviceCommands. The parsers read received packets at fixed offsets, with an operation code at
 * index 124 and the body from index 125.
 */
package unnamed;

import android.text.format.Time;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Every member is static except setAlterDeviceInfoPacket, so the senders and parsers are called on
 * the class and keep no state of their own; shared state lives in DeviceManager, SendMsgTask and
 * the SmartDevice objects passed in.
 */
public class DeviceProtocol {
	
	/**
	 * Devices of class 0x0100 other than SKU 0x0101 also get a delete command through
	 * DeviceCommands. Then the first entry in DeviceManager's list whose MAC equals this device's
	 * byte for byte is removed, and the break ends the loop after that one removal, so a second
	 * entry with the same MAC stays listed. No frame goes through SendMsgTask here.
	 */
	public static void SEND_DELETEDEVICE(SmartDevice smartDevice){
		if(smartDevice.getProductClass() == 0x0100 && smartDevice.getProductSku() != 0x0101){
			DeviceCommands.SEND_DELETE_VIR_DEVICE(smartDevice);
		}
		List<SmartDevice> myList = DeviceManager.getSmartDeviceList();
		for(int index = 0 ; index < myList.size() ; index++ ){
			if(Arrays.equals(myList.get(index).getObjectMac(), smartDevice.getObjectMac()) ){
				myList.remove(index);
				break;
			}
		}
	}
	
    public static void SEND_SEARCHDEVICE(){
    	SendMsgTask send = SendMsgTask.getSendMsgAsyncTaskInstance();
    	
    	// The message type and length are set on the packet before InitPacket, and its
    	// cloudPackets and encodedPackets fields are read only after InitPacket returns; every
    	// sender below keeps this order.
    	TransDataPacket packets = new TransDataPacket();
    	packets.setUlMsgType(0x02010000);
    	packets.setLengthTransData(124);
    	// Null goes in both as the payload and as the device list, here and in send, so the frame
    	// names no target device.
    	packets.InitPacket(packets , null , null);
    	send.send(null ,packets.cloudPackets, packets.encodedPackets);
    }
    
    /**
     * Every device in the list is marked latest first. The class 0x0100 / SKU 0x0101 subset then
     * goes to DeviceCommands.SEND_CHECKEOTA, which is called even when that subset is empty.
     * Finally one frame is built for the whole list, subset included.
     */
    public static void SEND_CHECKOTA(List<SmartDevice> smartdevicelist){
    	int i;
    	List<SmartDevice> smartList = new ArrayList<SmartDevice>();
    	smartList.clear();
    	for(i=0 ; i < smartdevicelist.size(); i++){
    		smartdevicelist.get(i).setisLatest(true);
    		if(smartdevicelist.get(i).getProductSku() == 0x0101 && smartdevicelist.get(i).getProductClass() == 0x0100 ){
    			smartList.add(smartdevicelist.get(i));
    		}
    	}
    	
    	DeviceCommands.SEND_CHECKEOTA(smartList); 	
    	
        SendMsgTask send = SendMsgTask.getSendMsgAsyncTaskInstance();
        
        TransDataPacket packets = new TransDataPacket();
    	//下发数据
    	byte datas[] = new byte[0x26];
    	
        packets.setUlMsgType(0x020B0000);
    	packets.setLengthTransData(162);	//20+16+126=162
    	// datas is 38 (0x26) bytes and all zero when passed here; nothing in this method fills it.
    	packets.InitPacket(packets , datas , smartdevicelist);
        //发送帧（可能多个智能设备一次性全发，也可能只发一个）
        send.send(smartdevicelist, packets.cloudPackets, packets.encodedPackets);
        // The same frames are sent a second time right after the first send.
        send.send(smartdevicelist, packets.cloudPackets, packets.encodedPackets);
    }
    /**
     * Fills a 38-byte (0x26) buffer in place with one device's fields and does nothing for any
     * other length. Bytes 0-1 take the product class, 2-3 the SKU, 4-5 the source type and 10-13
     * the version; 30-33 and 34-37 take the constants 256 and 1. Bytes 6-9 and 14-29 are never
     * written, so they keep whatever the caller put there.
     */
    public static void getDeviceCheckOtaPacket(SmartDevice smartdevice,byte[] packet)
    {
    	if (packet.length == 0x26 )
		{
			byte[] bProductClass = ByteConverter.shortToByte(smartdevice.getProductClass());
			packet[0] = bProductClass[0];
			packet[1] = bProductClass[1];

			byte[] bProductSku = ByteConverter.shortToByte(smartdevice.getProductSku());
			packet[2] = bProductSku[0];
			packet[3] = bProductSku[1];
			
			byte[] bSourceType = ByteConverter.shortToByte(smartdevice.getSourceType());
			packet[4] = bSourceType[0];
			packet[5] = bSourceType[1];


			byte[] bVersion =  ByteConverter.intToByte(smartdevice.getVersion());
			packet[10] = bVersion[0];
			packet[11] = bVersion[1];
			packet[12] = bVersion[2];
			packet[13] = bVersion[3];

			byte[] bDivision = ByteConverter.intToByte(256);
			packet[30] = bDivision[0];
			packet[31] = bDivision[1];
			packet[32] = bDivision[2];
			packet[33] = bDivision[3];
			
			byte[] bOffset = ByteConverter.intToByte(1);
			packet[34] = bOffset[0];
			packet[35] = bOffset[1];
			packet[36] = bOffset[2];
			packet[37] = bOffset[3];

		}
    }
    
    /**
     * Unlike SEND_CHECKOTA, the matching devices reach DeviceCommands.SEND_STARTEOTA one at a
     * time: the reused list is cleared and refilled with a single device before each call, so
     * three matching devices mean three calls. The frame built afterwards targets the whole list
     * with no payload.
     */
    public static void SEND_STARTOTA(List<SmartDevice> smartdevicelist){
    	List<SmartDevice> smartList = new ArrayList<SmartDevice>();
    	for(int i = 0 ; i<smartdevicelist.size(); i++){
    		if(smartdevicelist.get(i).getProductSku() == 0x0101 && smartdevicelist.get(i).getProductClass() == 0x0100 ){
    			smartList.clear();
    			smartList.add(smartdevicelist.get(i));
    			DeviceCommands.SEND_STARTEOTA(smartList);
    		}
    	}
    	
    	SendMsgTask send = SendMsgTask.getSendMsgAsyncTaskInstance();
    	
    	TransDataPacket packets = new TransDataPacket();
    	byte[] datas = null;
    	packets.setUlMsgType(0x02090000);
    	packets.setLengthTransData(124);
    	packets.InitPacket(packets , datas , smartdevicelist);
        //发送帧（可能多个智能设备一次性全发，也可能只发一个）
        send.send(smartdevicelist,packets.cloudPackets, packets.encodedPackets);
    }
    
    
    /**
     * top is copied into a 10-byte payload padded with zeros, and a null or empty top sends no
     * payload at all. top must hold at most 10 bytes, since a longer array makes the copy throw
     * ArrayIndexOutOfBoundsException before anything is sent.
     */
    public static void SEND_SHAKEHAND(byte[] top){
    	SendMsgTask send = SendMsgTask.getSendMsgAsyncTaskInstance();
    	
    	TransDataPacket packets = new TransDataPacket();
    	packets.setUlMsgType(0x12789AEE);
    	packets.setLengthTransData(134);	//20+16+98=134
    	byte[] datas = null;
    	if(top != null && top.length > 0){
	    	datas = new byte[10];
	    	for(int iIndex = 0 ; iIndex < top.length ; iIndex++){
	    		datas[iIndex] = top[iIndex];
	    	}
    	}
    	packets.InitPacket(packets , datas , null);
    	send.send(null ,packets.cloudPackets, packets.encodedPackets);
    	
    }
    
    /**
     * The new description is stored on every device before the frame is built, whether or not it
     * fits. The 24-byte payload carries it at bytes 8-23 with bytes 0-7 left zero; SEND_ALTERTIME
     * uses the same message type with the clock in those first eight bytes.
     */
    public static void SEND_ALTERDEVICEINFORMATION(List<SmartDevice> smartdevicelist, String sDesc){
    	SendMsgTask send = SendMsgTask.getSendMsgAsyncTaskInstance();
    	
    	for(int i = 0 ; i<smartdevicelist.size() ; i++){
    		smartdevicelist.get(i).setAucDesc(sDesc);
    	}
    	
    	TransDataPacket packets = new TransDataPacket();
    	byte[] datas = new byte[24];
    	
    	byte[] bDesc = ByteConverter.StringTobyte(sDesc);
    	// A description over 16 bytes is not copied, so the frame carries zeros in bytes 8-23
    	// while the devices already hold the long string.
    	if(bDesc.length <=16){
    		for(int i = 0 ; i<bDesc.length ; i++){
    			datas[i+8] = bDesc[i];
    		}
    	}
    	
    	packets.setUlMsgType(0x02050000);
    	packets.setLengthTransData(148);	//20+16+112=148
    	packets.InitPacket(packets , datas , smartdevicelist);
        //发送帧（可能多个智能设备一次性全发，也可能只发一个）
        send.send(smartdevicelist,packets.cloudPackets, packets.encodedPackets);
    }
    /**
     * @Description: 设置设备系统时间
     */
    public static void SEND_ALTERTIME(List<SmartDevice> smartdevicelist){
    	// One clock reading is taken and reused for every device. Each device still gets its own
    	// frame, built from a one-element list, so that device's stored description can go in
    	// bytes 8-23 of the 24-byte payload.
    	SendMsgTask send = SendMsgTask.getSendMsgAsyncTaskInstance();
    	
    	int len = smartdevicelist.size();
    	
    	List<SmartDevice> smartList = new ArrayList<SmartDevice>();
    	
    	Time now = new Time();
		now.setToNow(); 

		short year = (short) now.year;   				//设置年
		// android.text.format.Time counts months from 0, so March (2) goes out as 3.
		byte month = (byte) (now.month+1);				//设置月0-11
		byte day = (byte) now.monthDay;   				//设置日1-31
		byte weekDay = (byte) now.weekDay;				//0-6
		// Time reports Sunday as 0; it goes out as 7, so the weekday byte runs 1-7 with Monday as
		// 1 and Sunday as 7.
		if(weekDay == 0){
			weekDay = 7;
		}
		byte hour = (byte) now.hour;    				//设置小时
		byte minute = (byte) now.minute;
		byte second = (byte) now.second;
		// A second value of 60 or more goes out as 0, keeping the byte within 0-59.
		if(second>=60){
			second =0;
		}
    	byte[] datas = new byte[24];
    	// The year takes bytes 0-1 via ByteConverter.shortToByte, followed by one byte each for
    	// month, day, weekday, hour, minute and second in bytes 2-7.
    	byte[] year1 = ByteConverter.shortToByte(year);
    	datas[0] = year1[0];
    	datas[1] = year1[1];
    	datas[2] = month;
    	datas[3] = day;
    	datas[4] = weekDay;
    	datas[5] = hour;
    	datas[6] = minute;
    	datas[7] = second;
    	

    	
    	for( int k = 0 ; k < len; k++){
    		smartList.clear();
    		smartList.add(smartdevicelist.get(k));
    		
        	byte[] bDesc = ByteConverter.StringTobyte(smartdevicelist.get(k).getAucDesc());
        	// datas is reused across devices, so bytes 8-23 are zeroed before each copy; otherwise
        	// a 5-byte description after an 11-byte one would leave bytes 13-18 of the earlier
        	// name in the frame.
        	for( int k1 = 8 ; k1 < 24 ; k1++){
        		datas[k1] = 0;
        	}
        	// A description over 16 bytes leaves that device's description bytes at zero, but its
        	// frame is still sent.
        	if(bDesc.length <=16){
        		for(int i = 0 ; i<bDesc.length ; i++){
        			datas[i+8] = bDesc[i];
        		}
        	}
        	
        	TransDataPacket packets = new TransDataPacket();
        	packets.setUlMsgType(0x02050000);
        	packets.setLengthTransData(148);	//20+16+112=148
        	packets.InitPacket(packets , datas , smartList);
            //发送帧（可能多个智能设备一次性全发，也可能只发一个）
            send.send(smartList,packets.cloudPackets, packets.encodedPackets);
    	}
    	
    }
    
    /**
     * @Description: 增加场景
     */
    public static void SEND_ADDUPDATEDEVICESCENE(List<SmartDevice> smartdevicelist, int sceneNumber){
    	SendMsgTask send = SendMsgTask.getSendMsgAsyncTaskInstance();

    	TransDataPacket packets = new TransDataPacket();
    	// Payload layout: bytes 0-3 hold the scene number, bytes 4-8 the five GBK bytes of
    	// "blank", and bytes 9-19 stay zero.
    	byte[] datas = new byte[20];
    	int index = 0;
    	byte[] bSceneNumber = ByteConverter.intToByte(sceneNumber);
    	for(int j = 0 ; j<4 ; j++){
    		datas[index] = bSceneNumber[j];
    		index++;
    	}
    	
    	//默认场景名 "blank"
    	byte[] bWhite = null;
		try {
			bWhite = "blank".getBytes("GBK");
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}
    	// The frame is built and sent only inside this length check; "blank" is 5 bytes, so it
    	// passes.
    	if(bWhite.length <= 16){
    		for(int i = 0 ; i<bWhite.length ; i++){
    			datas[index] = bWhite[i];
    			index++;
    		}
    	
	    	packets.setUlMsgType(0x03090000);
	    	packets.setLengthTransData(144);	//20+16+108=144
	    	packets.InitPacket(packets , datas , smartdevicelist);
	        //发送帧（可能多个智能设备一次性全发，也可能只发一个）
	        send.send(smartdevicelist,packets.cloudPackets, packets.encodedPackets);
    	}
    }
    
    /**
     * @Description: 删除场景
     */
    public static void SEND_DELETEDEVICESCENE(List<SmartDevice> smartdevicelist, int sceneNumber){
    	SendMsgTask send = SendMsgTask.getSendMsgAsyncTaskInstance();

    	TransDataPacket packets = new TransDataPacket();
    	byte[] bSceneNumber = ByteConverter.intToByte(sceneNumber);
    	packets.setUlMsgType(0x030B0000);
    	packets.setLengthTransData(128);	//20+16+92=128
    	// The whole payload is the 4-byte scene number from ByteConverter.intToByte.
    	packets.InitPacket(packets , bSceneNumber , smartdevicelist);
        //发送帧（可能多个智能设备一次性全发，也可能只发一个）
        send.send(smartdevicelist,packets.cloudPackets, packets.encodedPackets);
    }
    
    /**
     * @Description: 调用场景
     */
  
    public static void SEND_DEVICEBRINGUPSCENE(List<SmartDevice> smartdevicelist, int sceneNumber){
    	SendMsgTask send = SendMsgTask.getSendMsgAsyncTaskInstance();
    	
    	TransDataPacket packets = new TransDataPacket();
    	byte[] bSceneNumber = ByteConverter.intToByte(sceneNumber);
    	packets.setUlMsgType(0x030D0000);
    	packets.setLengthTransData(128);	//20+16+92=128
    	// Same 4-byte scene-number payload and length as SEND_DELETEDEVICESCENE; only the message
    	// type differs.
    	packets.InitPacket(packets , bSceneNumber , smartdevicelist);
        //发送帧（可能多个智能设备一次性全发，也可能只发一个）
        send.send(smartdevicelist,packets.cloudPackets, packets.encodedPackets);
    }
    
    /**
     * @Description: 重置设备的连接状态
     */
    
    public static void RefreshState(List<SmartDevice> smartdevicelist){
    	// Only cached flags change: each device becomes not connected, not near and marked
    	// correct, and no frame is sent.
    	int num = smartdevicelist.size();
    	for(int i=0 ; i<num ; i++){
    		smartdevicelist.get(i).setisConnect(false);
    		smartdevicelist.get(i).setisCorrect(true);
    		smartdevicelist.get(i).setisNear(false);
    	}
    }
    
    /**
     * @Description: 请求设备状态
     */
    public static void SEND_QUERYDEVICESTATE(List<SmartDevice> smartdevicelist){
    	
    	SendMsgTask send = SendMsgTask.getSendMsgAsyncTaskInstance();
    	
    	TransDataPacket packets = new TransDataPacket();
    	packets.setUlMsgType(0x030F0000);
    	packets.setLengthTransData(124);	//20+16+88=124
    	// Only the device list is passed; the payload is null.
    	packets.InitPacket(packets , null , smartdevicelist);
        //发送帧（可能多个智能设备一次性全发，也可能只发一个）
        send.send(smartdevicelist,packets.cloudPackets, packets.encodedPackets);
    }
    
    
    /**
     * @Description: 设置开关
     */
    
    public static void SEND_DEVICEOPENCLOSE(List<SmartDevice> smartdevicelist, byte COpenClose){
    	
    	SendMsgTask send = SendMsgTask.getSendMsgAsyncTaskInstance();
    	
    	int num = smartdevicelist.size();
    	// The cached switch value of every target is updated before the frame goes out and is not
    	// rolled back here, so it shows the new value whether or not a device answers.
    	for(int z=0 ; z<num ; z++){
    		smartdevicelist.get(z).getSmartDeviceState().setSwitch(COpenClose);
    	}

    	TransDataPacket packets = new TransDataPacket();
    	// One-byte payload holding the switch value exactly as given.
    	byte[] datas=new byte[1];
    	datas[0]=COpenClose;
      	packets.setUlMsgType(0x03110000);
    	packets.setLengthTransData(125);	//20+16+89=125
    	packets.InitPacket(packets , datas , smartdevicelist);
        //发送帧（可能多个智能设备一次性全发，也可能只发一个）
        send.send(smartdevicelist,packets.cloudPackets, packets.encodedPackets);
    }
    
    /**
     * @Description: 设置亮度
     */
    
    public static void SEND_DEVICEADJUSTBRIGHT(List<SmartDevice> smartdevicelist, byte CBrightness){
    	
    	SendMsgTask send = SendMsgTask.getSendMsgAsyncTaskInstance();
    	
    	int num = smartdevicelist.size();
    	for(int z=0 ; z<num ; z++){
    		// The cached brightness is stored as a short via ByteConverter.byteToShort, while the
    		// frame carries the raw byte.
    		smartdevicelist.get(z).getSmartDeviceState().setBright(ByteConverter.byteToShort(CBrightness));
    	}
    	
    	TransDataPacket packets = new TransDataPacket();
    	byte[] datas=new byte[1];
    	datas[0]=CBrightness;
      	packets.setUlMsgType(0x03130000);
    	packets.setLengthTransData(125);	//20+16+89=125
    	packets.InitPacket(packets , datas , smartdevicelist);
        //发送帧（可能多个智能设备一次性全发，也可能只发一个）
        send.send(smartdevicelist,packets.cloudPackets, packets.encodedPackets);
        
    }
    
    
    /**
     * @Description: 设置颜色
     */
    
    public static void SEND_ADJUSTDEVICECOLOR(List<SmartDevice> smartdevicelist, byte Cred, byte Cgreen, byte Cblue){
    	
    	SendMsgTask send = SendMsgTask.getSendMsgAsyncTaskInstance();
    	TransDataPacket packets = new TransDataPacket();
    	
    	int len = smartdevicelist.size();
    	// Each colour is cached as a short via ByteConverter.byteToShort before the raw bytes are
    	// packed.
    	for(int i =0 ; i<len ; i++){
    		smartdevicelist.get(i).getSmartDeviceState().setRedColor(ByteConverter.byteToShort(Cred));
    		smartdevicelist.get(i).getSmartDeviceState().setGreenColor(ByteConverter.byteToShort(Cgreen));
    		smartdevicelist.get(i).getSmartDeviceState().setBlueColor(ByteConverter.byteToShort(Cblue));
    	}
    	
    	
    	// Three-byte payload in red, green, blue order.
    	byte[] datas=new byte[3];
    	datas[0]=Cred;
    	datas[1]=Cgreen;
    	datas[2]=Cblue;
      	packets.setUlMsgType(0x03170000);
    	packets.setLengthTransData(127);	//20+16+91=127
    	packets.InitPacket(packets , datas , smartdevicelist);
        send.send(smartdevicelist,packets.cloudPackets, packets.encodedPackets);
    }
    
    
    /**
     * @Description: 设置色温
     */
    
    public static void SEND_DEVICEADJUSTCOLORTEMPERATURE(List<SmartDevice> smartdevicelist, short CColorTemp){
    	
    	SendMsgTask send = SendMsgTask.getSendMsgAsyncTaskInstance();
    	TransDataPacket packets = new TransDataPacket();
    	
    	int len = smartdevicelist.size();
    	for(int z =0 ; z<len ; z++){
    		// The cached colour temperature is updated on every target before sending.
    		smartdevicelist.get(z).getSmartDeviceState().setCct(CColorTemp);
    	}
    	
      	packets.setUlMsgType(0x031B0000);
    	packets.setLengthTransData(126);	//20+16+90=126
    	// The two payload bytes come from ByteConverter.shortToByte.
    	packets.InitPacket(packets , ByteConverter.shortToByte(CColorTemp) , smartdevicelist);
        send.send(smartdevicelist,packets.cloudPackets, packets.encodedPackets);
    	
    }
    
    /**
     * @Description: 设置pwm
     */
    
    public static void SEND_DEVICEPWM(List<SmartDevice> smartdevicelist, int CPWMFreq, int CPWMR, int CPWMG,int CPWMB, int CPWMW){
    	
    	SendMsgTask send = SendMsgTask.getSendMsgAsyncTaskInstance();
    	
    	int len = smartdevicelist.size();
    	// All five cached PWM values are written on every target before the frame is built.
    	for(int i = 0 ; i<len ; i++){
    		smartdevicelist.get(i).getSmartDeviceState().setPWM_FREQ(CPWMFreq);
    		smartdevicelist.get(i).getSmartDeviceState().setPWM_R(CPWMR);
    		smartdevicelist.get(i).getSmartDeviceState().setPWM_G(CPWMG);
    		smartdevicelist.get(i).getSmartDeviceState().setPWM_B(CPWMB);
    		smartdevicelist.get(i).getSmartDeviceState().setPWM_W(CPWMW);
    	}
    	
    	TransDataPacket packets = new TransDataPacket();
    	
    	packets.setUlMsgType(0x032B0000);
    	packets.setLengthTransData(144);	//20+16+108=144
    	
    	// Five 4-byte fields back to back: frequency at 0-3, red 4-7, green 8-11, blue 12-15 and
    	// white 16-19.
    	byte[] datas = new byte[20];
    	byte[] bPWMFreq = ByteConverter.intToByte(CPWMFreq);
    	byte[] bPWMR = ByteConverter.intToByte(CPWMR);
    	byte[] bPWMG = ByteConverter.intToByte(CPWMG);
    	byte[] bPWMB = ByteConverter.intToByte(CPWMB);
    	byte[] bPWMW = ByteConverter.intToByte(CPWMW);
    	
    	for(int index = 0 ; index < 4 ; index++){
    		datas[0 + index] = bPWMFreq[index];
    	}
    	for(int index = 4 ; index < 8 ; index++){
    		datas[0 + index] = bPWMR[index-4];
    	}
    	for(int index = 8 ; index < 12 ; index++){
    		datas[0 + index] = bPWMG[index-8];
    	}
    	for(int index = 12 ; index < 16 ; index++){
    		datas[0 + index] = bPWMB[index-12];
    	}
    	for(int index = 16 ; index < 20 ; index++){
    		datas[0 + index] = bPWMW[index-16];
    	}
		
		packets.InitPacket(packets , datas , smartdevicelist);
        send.send(smartdevicelist,packets.cloudPackets, packets.encodedPackets);
        
    }

    /**
     * @Description: 修改设备密码
     */

    public static void SEND_PWDCHANGE(List<SmartDevice> smartdevicelist, String password)
    {
    	int i=0;
    	// Every device's temporary password is set to the GBK bytes of the new password before the
    	// filter and the length check, so it changes even when no frame is sent.
    	for(i=0 ;i < smartdevicelist.size(); i++ ){
    		try {
				smartdevicelist.get(i).setPasswordTemp(password.getBytes("GBK"));
			} catch (UnsupportedEncodingException e) {
				e.printStackTrace();
			}
    	}
    	int len = smartdevicelist.size();
    	List<SmartDevice> smartList = new ArrayList<SmartDevice>();
    	// Devices of class 0x0100 are kept only with SKU 0x0101; devices of any other class are
    	// always kept.
    	for(int k=0 ; k < len ; k++){
    		if(smartdevicelist.get(k).getProductClass() !=0x0100){
    			smartList.add(smartdevicelist.get(k));
    		}else if(smartdevicelist.get(k).getProductSku() == 0x0101){
    			smartList.add(smartdevicelist.get(k));
    		}
    	}
    	
		SendMsgTask send = SendMsgTask.getSendMsgAsyncTaskInstance();
		TransDataPacket packets = new TransDataPacket();
		
		packets.setUlMsgType(0x02030000);
		packets.setLengthTransData(140);
		
		byte[] pwd = ByteConverter.StringTobyte(password);
		// Passwords over 16 bytes from ByteConverter.StringTobyte send nothing. A shorter one is
		// copied into a zero-padded 16-byte payload, so a 6-byte password fills bytes 0-5 and
		// leaves 6-15 zero, while the kept devices get the unpadded bytes as their temporary
		// password.
		if(pwd.length <= 16){
			byte[] pwd1 = new byte[16];
			for(int k = 0 ; k < pwd.length ; k++){
				pwd1[k] = pwd[k];
			}
	    	for(i=0 ;i < smartList.size(); i++ ){
	    		smartList.get(i).setPasswordTemp(pwd);
	    	}
			packets.InitPacket(packets , pwd1 , smartList);
			// The identical frames go out three times in a row.
			send.send(smartList,packets.cloudPackets, packets.encodedPackets);
			send.send(smartList,packets.cloudPackets, packets.encodedPackets);
			send.send(smartList,packets.cloudPackets, packets.encodedPackets);
		}
    }


    
    /**
     * @Description: 设置对过之前进行请求的密码验证
     */
    public static void SEND_PWDCORRECT(SmartDevice smartdevice, String password)
    {
    	// If GBK encoding fails, bPassword stays null, which skips the update below but still
    	// sends the queries.
    	byte[] bPassword = null;
    	try {
    		bPassword = password.getBytes("GBK");
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}

    	if(bPassword!=null && bPassword.length<=16)
    	{
        	// For class 0x0100 the password is set on every class-0x0100 entry in DeviceManager's
        	// list whose first six MAC bytes match this device's, which includes this device when
        	// it is listed; temporary passwords are not touched. The MAC copies are 8 bytes with
        	// bytes 6-7 left zero, so Arrays.equals in effect compares six bytes, and each MAC
        	// involved needs at least six.
        	if(smartdevice.getProductClass() == 0x0100){
        		byte[] singleMac = smartdevice.getObjectMac();
        		byte[] desMac = new byte[8];
        		for(int k = 0; k < 6 ; k++){
        			desMac[k] = singleMac[k];
        		}
        		int iSize = DeviceManager.getSmartDeviceList().size();
        		for(int i = 0 ; i<iSize ; i++){
        			SmartDevice vir = (SmartDevice) DeviceManager.getSmartDeviceList().get(i);
        			if(vir.getProductClass() == 0x0100){
        				byte[] vMac = new byte[8];
        				for(int k1 = 0 ; k1 < 6 ; k1++){
        					vMac[k1] = vir.getObjectMac()[k1];
        				}
        				if(Arrays.equals(desMac,vMac)){
                    		vir.setPassword(bPassword);
        				}
        			}
        		}
        	}else{
        		// Other classes store the bytes both as the temporary and as the confirmed
        		// password.
        		smartdevice.setPasswordTemp(bPassword);
        		smartdevice.setPassword(bPassword);
        	}
    	}
    	
		List<SmartDevice> smartList = new ArrayList<SmartDevice>();
		smartList.add(smartdevice);
		// This runs whether or not a password was stored: the device is queried twice through
		// SEND_QUERYDEVICESTATE with a one-element list.
		SEND_QUERYDEVICESTATE(smartList);
		SEND_QUERYDEVICESTATE(smartList);
    }

    /**
     * @Description: 恢复默认参数
     */
    public static void SEND_RESET(List<SmartDevice> smartdevicelist)
    {
    		SendMsgTask send = SendMsgTask.getSendMsgAsyncTaskInstance();
    		
    		TransDataPacket packets = new TransDataPacket();
        	packets.setUlMsgType(0x02070000);
        	packets.setLengthTransData(124);
        	// The reset frame is built and sent first, before any entry is removed from
        	// DeviceManager's list.
        	packets.InitPacket(packets , null , smartdevicelist);
            //发送帧（可能多个智能设备一次性全发，也可能只发一个）
            send.send(smartdevicelist,packets.cloudPackets, packets.encodedPackets);;
            
            /*删除与这个设备相关的所有元素*/
            int i,j,sub,len;
            len = smartdevicelist.size();
            for( i = 0 ; i < len ; i++){
            	short ishc = smartdevicelist.get(i).getProductClass();
            	byte[] desMac = smartdevicelist.get(i).getObjectMac();
            	byte[] singleMac = new byte[8];
            	// Class 0x0100 matches on the first six MAC bytes and removes every class-0x0100
            	// entry sharing them; other classes remove every entry whose full MAC is equal.
            	if(ishc == 0x0100){
                	sub = DeviceManager.getSmartDeviceList().size();
                	for(j = 0 ;j < sub; ){
                		SmartDevice smart = (SmartDevice) DeviceManager.getSmartDeviceList().get(j);
                		// singleMac is reused: bytes 0-5 are overwritten for each entry and bytes
                		// 6-7 stay zero. The copy runs for every entry whatever its class, so each
                		// MAC in the list needs at least six bytes.
                		for(int k1 = 0 ; k1 < 6 ; k1++){
                			singleMac[k1] = smart.getObjectMac()[k1];
                		}
                		if( smart.getProductClass() == 0x0100){
                    		// desMac is cut to six bytes and zero-padded back to eight to match
                    		// singleMac, so a MAC 11 22 33 44 55 66 77 88 compares as 11 22 33 44
                    		// 55 66 00 00.
                    		if (Arrays.equals(Arrays.copyOf(Arrays.copyOf(desMac, 6), 8) , singleMac)){
                    			// After a removal j stays put, because the next entry shifts into
                    			// index j, and sub is read again so the loop bound follows the
                    			// shrinking list.
                    			DeviceManager.getSmartDeviceList().remove(j);
                    			sub = DeviceManager.getSmartDeviceList().size();
                    		}else{
                    			j++;
                    		}
                		}else{
                			j++;
                		}
                	}
            	}else{
                	sub = DeviceManager.getSmartDeviceList().size();
                	for(j = 0 ;j < sub; ){
                		SmartDevice smart = (SmartDevice) DeviceManager.getSmartDeviceList().get(j);
                		// Here the whole MAC arrays must match, length included.
                		if (Arrays.equals(smart.getObjectMac() , desMac)){
                			DeviceManager.getSmartDeviceList().remove(j);
                			sub = DeviceManager.getSmartDeviceList().size();
                		}else{
                			j++;
                		}
                	}
            	}
            }
    }

    /**
     * @Description: 设置定时运行
     * @param timerInfo
     */
    public static void SEND_SETTIMER(List<SmartDevice> smartdevicelist, TimerInfo[] timerInfo)
    {
    	SendMsgTask send = SendMsgTask.getSendMsgAsyncTaskInstance();

    	TransDataPacket packets = new TransDataPacket();
    	packets.setUlMsgType(0x04030000);
    	packets.setLengthTransData(169);				//20+16+45+88=169
    	// A null timerInfo gives a null payload, yet the length stays 169 and each device still
    	// stores the null array.
    	byte[] bTimerInfoData = setTimerInfoPacket(timerInfo);
    	
    	for(int k = 0 ; k < smartdevicelist.size() ; k++){
    		smartdevicelist.get(k).setTimeinfo(timerInfo);
    	}
    	packets.InitPacket(packets , bTimerInfoData , smartdevicelist);
        //发送帧（可能多个智能设备一次性全发，也可能只发一个）
        send.send(smartdevicelist,packets.cloudPackets, packets.encodedPackets);;
    }

    /**
     * @Description: 设置线程包的内容中的定时操作的数据包
     * @param timerPacket
     */
    public static byte[] setTimerInfoPacket(TimerInfo[] timerPacket)
    {
    	// Returns null for a null array. Otherwise it returns 45 bytes, 15 per timer for exactly
    	// three timers, so timerPacket needs at least three non-null entries, each with a flag
    	// array of at least seven bytes.
    	byte[] bData = null;

        if (timerPacket != null)
        {
        	bData = new byte[45];
            for (int i = 0; i < 3; i++)
            {

            	// Slot i starts at 15*i. It holds hour, minute and disable flag, seven day flags
            	// at 3-9, lumiFlag at 10, run time at 11-12, from at 13 and to at 14, so the third
            	// timer fills bytes 30 to 44.
            	bData[0 + 15 * i] = timerPacket[i].getUcHour();
            	bData[1 + 15 * i] = timerPacket[i].getUcMin();
            	bData[2 + 15 * i] = timerPacket[i].getisDisable();
            	bData[3 + 15 * i] = timerPacket[i].getUcTimerFlag()[0];
            	bData[4 + 15 * i] = timerPacket[i].getUcTimerFlag()[1];
            	bData[5 + 15 * i] = timerPacket[i].getUcTimerFlag()[2];
            	bData[6 + 15 * i] = timerPacket[i].getUcTimerFlag()[3];
            	bData[7 + 15 * i] = timerPacket[i].getUcTimerFlag()[4];
            	bData[8 + 15 * i] = timerPacket[i].getUcTimerFlag()[5];
            	bData[9 + 15 * i] = timerPacket[i].getUcTimerFlag()[6];
            	bData[10 + 15 * i] = timerPacket[i].getucLumiFlag();
            	byte[] timer = ByteConverter.shortToByte(timerPacket[i].getucLumiRunTime());
            	bData[11 + 15 * i] = timer[0];
            	bData[12 + 15 * i] = timer[1];
            	// The short lumiFrom and lumiTo values are cast to byte, keeping only the low
            	// eight bits, so 300 goes out as 44.
            	bData[13 + 15 * i] = (byte) timerPacket[i].getucLumiFrom();
            	bData[14 + 15 * i] = (byte) timerPacket[i].getucLumiTo();
            }
        }

        return bData;
    }

    /**
     * @Description: 请求设备定时情况
     */
    public static void SEND_QUERYTIMER(List<SmartDevice> smartdevicelist)
    {
    	SendMsgTask send = SendMsgTask.getSendMsgAsyncTaskInstance();
    	
    	TransDataPacket packets = new TransDataPacket();
    	packets.setUlMsgType(0x04010000);
    	packets.setLengthTransData(124);
    	// InitPacket gets the device list, while send is passed null in its place.
    	packets.InitPacket(packets , null , smartdevicelist);
        //发送帧（可能多个智能设备一次性全发，也可能只发一个）
        send.send(null,packets.cloudPackets, packets.encodedPackets);
    }

    /**
     * @Description: 从收到的数据包中提取相应的智能设备的信息
     */
    public static SmartDevice getSmartDeviceFromAcceptData(byte[] packet){
    	// Fixed layout after the operation code at 124: flag 125-126, class 127-128, SKU 129-130,
    	// source type 131-132, MAC from 133, object type 141-142, IDL 143-146, IDH 147-150,
    	// version 151-154, IP from 155, port from 159, and a 16-byte description at 161-176. The
    	// packet therefore needs at least 177 bytes, and the operation code is not checked here.
    	short awFlag = ByteConverter.byteToShort(packet, 125);		//代理端标记
    	short wProductClass = ByteConverter.byteToShort(packet, 127);
    	short wProductSku = ByteConverter.byteToShort(packet, 129);
    	short wSourceType = ByteConverter.byteToShort(packet, 131);
    	byte[] ucMacAddr = ByteConverter.byteToMacAddr(packet, 133);
        short objectType = ByteConverter.byteToShort(packet, 141);
        int objectIDL = ByteConverter.byteToInt(packet, 143);
        int objectIDH = ByteConverter.byteToInt(packet, 147);
        int Version = ByteConverter.byteToInt(packet, 151);
        String objectIp = ByteConverter.byteToStringIP(packet, 155);
        // The port number becomes its decimal string form, so 8080 is stored as "8080".
        String objectPort = new StringBuilder(""+ByteConverter.byteToIntPort(packet, 159)).toString();
        String aucDesc = ByteConverter.byteToString(packet, 161, 16);

        SmartDevice sd = new SmartDevice();
        sd.setAgentFlag(awFlag);
        sd.setProductClass(wProductClass);
        sd.setProductSku(wProductSku);
        sd.setSourceType(wSourceType);
        sd.setObjectMac(ucMacAddr);
        sd.setObjectType(objectType);
        sd.setObjectIDL(objectIDL);
        sd.setObjectIDH(objectIDH);
        sd.setLocalIP(objectIp);
        sd.setLocalPort(objectPort);
        sd.setAucDesc(aucDesc);
        sd.setVersion(Version);
        return sd;
    }

    /**
     * @Description: 获取收到包中的手机ID
     */
    public static int getPhoneIDFromAcceptData(byte[] msg)
    {
        // The returned ID is the int read at offset 84 of the received packet.
        int idL = ByteConverter.byteToInt(msg, 84);
        ByteConverter.byteToInt(msg, 80);
        return idL;
    }


    /**
     * @Description: 从收到的包中提取相应的操作码
     */
    public static byte getDeviceOpCode(byte[] msg)
    {
        // Every body in the parsers below starts right after this byte, at 125; the state, scene
        // and timer parsers decode only when it is 0.
        return msg[124];
    }
    /**
     * @Description: 从收到的数据包中获取出智能设备的状态
     */
    public static SmartDevice.SmartDeviceState getSmartDeviceStateFromAcceptData(byte[] packet){
    	// A non-zero operation code returns this default state untouched.
    	SmartDevice.SmartDeviceState sds = new SmartDevice.SmartDeviceState();
    	byte opcode = getDeviceOpCode(packet);
    	byte uCswitch ,uCctrl_type;
    	short uCbright,uCsaturation,uCred,uCgreen,uCblue,ucct,ucHue;
    	float xPoint,yPoint;
    	int ucpwm_freq,ucpwm_r,ucpwm_g,ucpwm_b,ucpwm_w;
    	if(opcode==0){
    		// Body layout: switch 125, brightness 126, control type 127, red, green and blue
    		// 128-130, colour temperature 131-132, hue 133-134 and saturation 135. The x and y
    		// floats sit at 136 and 140, then five 4-byte PWM values run from 144 to 163, so a
    		// zero-code packet needs at least 164 bytes.
    		uCswitch = packet[125] ;
            uCbright = ByteConverter.byteToByte(packet, 126);
            uCctrl_type = packet[127] ;
            uCred = ByteConverter.byteToByte(packet, 128);
            uCgreen = ByteConverter.byteToByte(packet, 129);
            uCblue = ByteConverter.byteToByte(packet, 130);
            ucct = ByteConverter.byteToShort(packet, 131);
            ucHue = ByteConverter.byteToShort(packet, 133);
            uCsaturation = ByteConverter.byteToByte(packet, 135);
            xPoint = ByteConverter.byteToFloat(packet, 136);
            yPoint = ByteConverter.byteToFloat(packet, 140);
            ucpwm_freq = ByteConverter.byteToInt(packet, 144);
            ucpwm_r = ByteConverter.byteToInt(packet, 148);
            ucpwm_g = ByteConverter.byteToInt(packet, 152);
            ucpwm_b = ByteConverter.byteToInt(packet, 156);
            ucpwm_w = ByteConverter.byteToInt(packet, 160);
            ByteConverter.byteToStringIP(packet , 0);

            sds.setSwitch(uCswitch);					//开关
            sds.setBright(uCbright);					//调亮
            sds.setCtrlType(uCctrl_type);		//控制方式
            sds.setRedColor(uCred);						//调色
            sds.setGreenColor(uCgreen);
            sds.setBlueColor(uCblue);
            sds.setCct(ucct);							//调色温
            sds.setHue(ucHue);
            sds.setSat(uCsaturation);

            sds.setCx(xPoint);
            sds.setCy(yPoint);

            sds.setPWM_FREQ(ucpwm_freq);       //pwm频率
            sds.setPWM_R(ucpwm_r);
            sds.setPWM_G(ucpwm_g);
            sds.setPWM_B(ucpwm_b);
            sds.setPWM_W(ucpwm_w);

    	}
    	return sds;

    }
    
    /**
     * @Description: 从收到的数据包中获取出智能设备的场景数量
     */
    public static SmartDevice.SmartDeviceScene getDeviceQuerySceneFromAcceptData(byte[] packet) {
    	byte opcode = getDeviceOpCode(packet);
    	SmartDevice.SmartDeviceScene sds = new SmartDevice.SmartDeviceScene();
    	if(opcode ==0){
    		// The count is the int at 125-128, followed by 20-byte entries from 129, each a 4-byte
    		// scene number and a 16-byte name.
    		int iSceneNumber = ByteConverter.byteToInt(packet, 125);
    		// The count is clamped to zero and to the number of entries that fit, so a larger
    		// count never reads past the end: a 189-byte packet fits (189-129)/20 = 3 entries, so
    		// a count of 5 becomes 3.
    		int iMaxScenes = Math.max(0, (packet.length - 129) / 20);
    		if(iSceneNumber < 0){
    			iSceneNumber = 0;
    		}else if(iSceneNumber > iMaxScenes){
    			iSceneNumber = iMaxScenes;
    		}
    		
    		// With a count of zero the arrays are empty rather than null.
    		int[] iSceneNo = new int[iSceneNumber];
    		String[] SceneName = new String[iSceneNumber];
    		if(iSceneNumber >0){
    			int iIndexNow = 129;
    			for(int i=0 ;i < iSceneNumber ; i++){
    				iSceneNo[i] = ByteConverter.byteToInt(packet, iIndexNow);
    				SceneName[i] = ByteConverter.byteToString(packet, iIndexNow+4, 16);
    				iIndexNow = iIndexNow + 20 ;
    			}
    		}
    		sds.setSceneNum(iSceneNumber);
    		sds.setSceneNo(iSceneNo);
    		sds.setSceneName(SceneName);
    	}
    	// A non-zero operation code returns a default scene object.
    	return sds;
	}
    
    /**
     * @Description: 进行设备的timer的读取
     */
    public static TimerInfo[] getDeviceQueryTimerFromAcceptData(byte[] pack){
    	// Returns null unless the operation code is 0. Then three timers are read from the same
    	// 15-byte slots that setTimerInfoPacket writes, starting at 125, which needs at least 170
    	// bytes.
    	TimerInfo[] tmp_timerinfo = null;
    	byte opcode = getDeviceOpCode(pack);
    	if (opcode == 0){
    		tmp_timerinfo = new TimerInfo[3];
    		for(int i = 0 ; i<3 ; i++){
    			tmp_timerinfo[i] = new TimerInfo();
    		}
    		for(int i = 0; i < 3  ; i++){
	    		tmp_timerinfo[i].setUcHour(pack[125 + i*15]);
	    		tmp_timerinfo[i].setUcMin(pack[125 + i*15 + 1]);
	    		tmp_timerinfo[i].setisDisable(pack[125 + i*15 + 2]);
	    		// The seven day flags at slot offsets 3-9 are copied out as one array.
	    		tmp_timerinfo[i].setUcTimerFlag(ByteConverter.byteToByteArray(pack , 125 + i*15 + 3,7));
	
	    		tmp_timerinfo[i].setucLumiFlag(pack[125 + i*15 + 10]);
	    		tmp_timerinfo[i].setucLumiRunTime(ByteConverter.byteToShort(pack, 125 + i*15 + 11));
	    		tmp_timerinfo[i].setucLumiFrome(ByteConverter.byteToByte(pack, 125 + i*15 + 13));
	    		tmp_timerinfo[i].setucLumiTo(ByteConverter.byteToByte(pack, 125 + i*15 + 14));
    		}
    	}
    	
    	return tmp_timerinfo;
    }
    /**
     * @Description: 获取定时的数据包
     */
    public static TimerInfo[] getTimerInfoFromAcceptData(byte[] packet){
    	// Same decoding as getDeviceQueryTimerFromAcceptData, but a non-zero operation code gives
    	// a three-element array of null entries instead of null.
    	TimerInfo[] timer = new TimerInfo[3];
    	if(DeviceProtocol.getDeviceOpCode(packet) == 0){
    		for(int i = 0 ; i<3 ; i++){
    			int offset = 125+(15*i);
    			timer[i] = new TimerInfo();
    			timer[i].setUcHour(packet[offset]);
    			timer[i].setUcMin(packet[offset+1]);
    			timer[i].setisDisable(packet[offset+2]);
    			timer[i].setUcTimerFlag(ByteConverter.byteToByteArray(packet, offset+3, 7));
    			timer[i].setucLumiFlag(packet[offset+10]);
    			timer[i].setucLumiRunTime(ByteConverter.byteToShort(packet, offset+11));
    			timer[i].setucLumiFrome(ByteConverter.byteToByte(packet, offset+13));
    			timer[i].setucLumiTo(ByteConverter.byteToByte(packet, offset+14));
    		}
    	}
    	return timer;
    }

    /**
     * One timer slot; setTimerInfoPacket and the timer parsers map its fields to and from 15
     * bytes.
     */
    public static class TimerInfo{
	    /**
	     * Seven day flags, sent as slot bytes 3-9.
	     */
	    private byte[] timerFlag;				//设置星期时的值
	    private byte hour;						//设置timer的小时
	    private byte minute;					//设置timer的分钟
	    private byte disable;					//设置这个timer的开关
	    private byte lumiFlag;
	    /**
	     * Sent as slot bytes 11-12; setOpenClose and getOpenClose also write and read it.
	     */
	    private short lumiRunTime;
	    /**
	     * Kept as a short, but only its low byte is sent; the same holds for lumiTo.
	     */
	    private short lumiFrom;					//设置调光的始态的值
	    private short lumiTo;
	    /**
	     * Not serialized; getOpenClose derives it again from lumiRunTime.
	     */
	    private byte openClose;

	    /**
	     * Starts every field at zero with a fresh seven-byte flag array, so the instance can be
	     * serialized at once.
	     */
	    public TimerInfo()
	    {
	    	this.hour = 0;
	    	this.minute = 0;
	    	this.disable = 0;
	    	this.timerFlag = new byte[7];
	    	this.lumiFlag = 0;
	    	this.lumiRunTime = 0;
	    	this.lumiFrom = 0;
	    	this.lumiTo = 0;
	    	this.openClose = 0;
	    }

		/**
		 * Keeps the given flag array itself and leaves the lumi fields and openClose at zero.
		 */
		public TimerInfo(byte[] timerFlag, byte hour, byte minute,
				byte disable) {
			super();
			this.timerFlag = timerFlag;
			this.hour = hour;
			this.minute = minute;
			this.disable = disable;
		}
		
		/**
		 * Recomputes the flag on each call from byte 0 of ByteConverter.shortToByte(lumiRunTime)
		 * and overwrites whatever openClose held: non-zero gives 1, zero gives 0.
		 */
		public byte getOpenClose(){
			byte[] tempStr = ByteConverter.shortToByte(this.lumiRunTime);
			if(tempStr[0] != 0){
				openClose = 1;
			}else{
				openClose = 0;
			}
			return openClose;
		}
		/**
		 * 0 clears lumiRunTime and any other value stores 256 in it; the argument itself is kept
		 * in openClose until the next getOpenClose call.
		 */
		public void setOpenClose(byte OpenClose){
			this.openClose = OpenClose;
			if(OpenClose == 0){
				this.lumiRunTime = 0;
			}else{
				this.lumiRunTime = 256;
			}
		}
		
	    public byte[] getUcTimerFlag() {
	        return timerFlag;
	    }

	    /**
	     * Stores the caller's array reference, so later changes to that array show up here.
	     */
	    public void setUcTimerFlag(byte[] ucTimerFlag) {
	        this.timerFlag = ucTimerFlag;
	    }

	    public byte getUcHour() {
	        return hour;
	    }

	    public void setUcHour(byte ucHour) {
	        this.hour = ucHour;
	    }

	    public byte getUcMin() {
	        return minute;
	    }

	    public void setUcMin(byte ucMin) {
	        this.minute = ucMin;
	    }

	    public byte getisDisable() {
	        return disable;
	    }

	    public void setisDisable(byte isDisable) {
	        this.disable = isDisable;
	    }

	    public byte getucLumiFlag() {
	        return lumiFlag;
	    }

	    public void setucLumiFlag(byte uclumi) {
	        this.lumiFlag = uclumi;
	    }

	    public short getucLumiRunTime() {
	        return lumiRunTime;
	    }

	    public void setucLumiRunTime(short lumiRunTime) {
	        this.lumiRunTime = lumiRunTime;
	    }

	    public short getucLumiFrom() {
	        return lumiFrom;
	    }

	    public void setucLumiFrome(short Start) {
	        this.lumiFrom = Start;
	    }

	    public short getucLumiTo() {
	        return lumiTo;
	    }

	    public void setucLumiTo(short End) {
	        this.lumiTo = End;
	    }

    }
    
    /**
     * Holder for the clock fields that setAlterDeviceInfoPacket writes into bytes 0-7.
     */
    public static class TimeInfo {
        public short year;
        public byte month;
        public byte day;
        public byte weekDay;
        public byte hour;
        public byte minute;
        public byte second;

        public TimeInfo(short year,byte month,byte day,byte weekday,byte hour,byte minute,byte second) {
            super();
            this.year = year;
            this.month = month;
            this.day = day;
            this.weekDay = weekday;
            this.hour = hour;
            this.minute = minute;
            this.second = second;
        }
    }
    
    /**
     * Builds the same 24-byte layout that SEND_ALTERTIME sends, without sending it. A null time
     * leaves bytes 0-7 zero. A description over 16 bytes returns null here, while
     * SEND_ALTERDEVICEINFORMATION still sends its frame with zeroed description bytes.
     */
    public byte[] setAlterDeviceInfoPacket(TimeInfo time,String aucdesc)
    {
    	byte[] bData = new byte[24];
        if (time != null)
        {
            byte[] year = ByteConverter.shortToByte(time.year);
            bData[0] = year[0];
            bData[1] = year[1];
            bData[2] = time.month;
            bData[3] = time.day;
            bData[4] = time.weekDay;
            bData[5] = time.hour;
            bData[6] = time.minute;
            bData[7] = time.second;
        }

        byte[] full_desc = ByteConverter.StringTobyte(aucdesc);
        if(full_desc.length <=16){
        	for(int i = 0 ; i < full_desc.length ; i++){
        		bData[i+8] = full_desc[i];
        	}
        }else{
        	return null;
        }
        return bData;
    }

}
