/*
 * Builds and sends the app's smart-device command packets, and parses the buffers that devices
 * send back. The packet-building senders share one sequence: take the SendMsgTask singleton,
 * create a TransDataPacket, set its message type and a transfer length of 124 plus the payload
 * size, call InitPacket with the payload and the target devices, then pass cloudPackets and
 * encodedPackets to send. For example, 125 carries a 1-byte switch value and 169 carries the
 * 45-byte timer block. Many senders first write the new value into each SmartDevice's cached
 * state. The reset, password and delete paths also edit the shared DeviceManager device list. The
 * ...FromAcceptData parsers read byte 124 as an op code and the payload from 125, the same offsets
 * those lengths imply.
 */
package unnamed;

import android.text.format.Time;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;

/**
 * 智能设备的发送协议
 */
public   class SmartDevicePacketHelper {								
	
// --------------------------------------------------发送命令区域--------------------------------------------------
	/**
	 * 创建线程，发送广播协议-设备发现
	 */
	public static void SEND_SEARCHDEVICE() {						
		// Discovery is sent with no device list and no payload, so the length stays at the bare
		// 124.
		SendMsgTask sendMsg = SendMsgTask.getSendMsgAsyncTaskInstance();
		TransDataPacket msgPacket = new TransDataPacket();	
		msgPacket.setUlMsgType(33619968);		
		msgPacket.setLengthTransData(124);	
		msgPacket.InitPacket(msgPacket,null,null);
		sendMsg.send(null, msgPacket.cloudPackets, msgPacket.encodedPackets);
	}

	/**
	 * 创建线程，发送广播协议-检测OTA
	 */
	public static void SEND_CHECKOTA(List<SmartDevice> devices) {	
		// Every passed device is marked latest, but only those with SKU 0x0101 and class 0x0100
		// are collected for the DeviceCommands OTA check; the packet below still targets the whole
		// list.
		List<SmartDevice> temps=new ArrayList<SmartDevice>();
		temps.clear();
		for(int i=0;i<devices.size();i++){
		    devices.get(i).setisLatest(true);
		    if(devices.get(i).getProductSku()==(0x0101)&&devices.get(i).getProductClass()==(0x0100)){
		    	temps.add(devices.get(i));
		    }    
		}
		DeviceCommands.SEND_CHECKEOTA(temps);			
		SendMsgTask sendMsg = SendMsgTask.getSendMsgAsyncTaskInstance();//获取线程发送对象
		TransDataPacket msgPacket = new TransDataPacket();	//获取消息包对象
	
		
		// A 38-byte payload, which matches 162 = 124 + 38.
		byte [] cont=new byte[5+33];
		msgPacket.setUlMsgType(34275328);		
		msgPacket.setLengthTransData(162);		
		msgPacket.InitPacket(msgPacket,cont,devices);
		// The same packets are handed to send twice in a row.
		sendMsg.send(devices, msgPacket.cloudPackets, msgPacket.encodedPackets);
		sendMsg.send(devices, msgPacket.cloudPackets, msgPacket.encodedPackets);
	}
	
	/**
	 * Fills a 38-byte OTA-check payload from one device and does nothing for any other length.
	 * Layout: class at 0-1, SKU at 2-3, source type at 4-5, version at 10-13, the fixed value 256
	 * at 30-33 and 1 at 34-37; bytes 6-9 and 14-29 keep whatever the caller put there.
	 */
	public static void getDeviceCheckOtaPacket(SmartDevice device,byte []cont){
		if(cont.length ==38){
			byte[] temp1 = ByteConverter.shortToByte(device.getProductClass());//Product class大端序
			cont[0] = temp1[0];
			cont[1] = temp1[1];		
			temp1 = ByteConverter.shortToByte(device.getProductSku());//Product sku大端序
			cont[2] = temp1[0];
			cont[3] = temp1[1];	
			temp1 = ByteConverter.shortToByte(device.getSourceType());//Source code大端序
			cont[4] = temp1[0];
			cont[5] = temp1[1];	
			temp1=ByteConverter.intToByte(device.getVersion());//版本号，大端序
			for(int i=0;i<4;i++){
				cont[i+10]=temp1[i];
			}
			temp1=ByteConverter.intToByte(256);//软件包字节数，大端序
			for(int i=0;i<4;i++){
				cont[i+30]=temp1[i];
			}
			temp1=ByteConverter.intToByte(0x01);//软件包页数，大端序
			for(int i=0;i<4;i++){
				cont[i+34]=temp1[i];
			}
		}
	}
	/**
	 * 创建线程，发送广播协议-开始OTA
	 */
	public static void SEND_STARTOTA(List<SmartDevice> devices) {	
		// Unlike the check path, DeviceCommands.SEND_STARTEOTA is called once per matching device,
		// each time with a one-element list that is cleared and refilled.
		List<SmartDevice> temps=new ArrayList<SmartDevice>();
		for(int i=0;i<devices.size();i++){
		    if(devices.get(i).getProductSku()==(0x0101)&&devices.get(i).getProductClass()==(0x0100)){
		    	temps.clear();
		    	temps.add(devices.get(i));
		    	DeviceCommands.SEND_STARTEOTA(temps);
		    }    
		}
		SendMsgTask sendMsg = SendMsgTask.getSendMsgAsyncTaskInstance();//获取线程发送对象
		TransDataPacket msgPacket = new TransDataPacket();	//获取消息包对象			
		msgPacket.setUlMsgType(34144256);		
		msgPacket.setLengthTransData(124);		
		msgPacket.InitPacket(msgPacket,null,devices);
		sendMsg.send(devices, msgPacket.cloudPackets, msgPacket.encodedPackets);
	}
	/**
	 * 创建线程，发送修改设备信息协议
	 */
	public static void SEND_ALTERDEVICEINFORMATION(List<SmartDevice> cDevices,String desc) {				
		SendMsgTask sendMsg = SendMsgTask.getSendMsgAsyncTaskInstance();
		// The new name is stored on every device before encoding, even when it turns out too long
		// to be sent.
		for(int i=0;i<cDevices.size();i++)
		{
			cDevices.get(i).setAucDesc(desc);
		}
		TransDataPacket msgPacket = new TransDataPacket();	
		// A 24-byte payload (148 = 124 + 24): bytes 0-7 stay zero here and the name occupies 8-23;
		// a name longer than 16 bytes is not copied, so that area also stays zero.
		byte[] temp=new byte[24];
		byte[] temp2 = ByteConverter.StringTobyte(desc); //名称
		if(temp2.length <= 16){
			for(int i=0;i<temp2.length;i++)
				temp[i+8] = temp2[i];
		}
		msgPacket.setUlMsgType(33882112);				
		msgPacket.setLengthTransData(148);		
		msgPacket.InitPacket(msgPacket,temp,cDevices);
		sendMsg.send(cDevices, msgPacket.cloudPackets, msgPacket.encodedPackets);
	}
	/**
	 * 创建线程，对时
	 */
	public static void SEND_ALTERTIME(List<SmartDevice> cDevices) {				
		SendMsgTask sendMsg = SendMsgTask.getSendMsgAsyncTaskInstance();
		int index = cDevices.size();		
		List<SmartDevice> temps=new ArrayList<SmartDevice>();
		Time t=new Time();
		t.setToNow();
		// Android Time gives a 0-based month and Sunday as weekday 0, so the month is shifted by
		// one and Sunday is sent as 7; a leap second of 60 or 61 is clamped to 0.
		short year = (short) t.year;
		byte month = (byte) (t.month + 1);
		byte monthDay = (byte) t.monthDay;
		byte weekday = (byte) t.weekDay;		
		if(weekday == 0)
			weekday=7;
		byte hour = (byte) t.hour;     //24-hour
		byte minute = (byte) t.minute;		
		byte second = (byte) t.second;	
		if(second >= 60)
			second=0;
					
		// Bytes 0-7 hold the time and are shared by every device's packet; bytes 8-23 are
		// rewritten per device with its own description, because this message type also carries
		// the name.
		byte[] temp=new byte[24];
	
		//发送阶段 由于不同设备描述会被修改
		temp[0] = ByteConverter.shortToByte(year)[0];
		temp[1] = ByteConverter.shortToByte(year)[1];
		temp[2] = month;
		temp[3] = monthDay;
		temp[4] = weekday;
		temp[5] = hour;
		temp[6] = minute;
		temp[7] = second;
		// One packet per device, because each packet carries that device's own name.
		for(int i=0;i<index;i++){
			temps.clear();
			temps.add(cDevices.get(i));
			byte[] description = ByteConverter.StringTobyte(cDevices.get(i).getAucDesc());
			// The name area is cleared first so a shorter name does not keep trailing bytes from
			// the previous device; otherwise "Lamp" after "Kitchen1" would go out as "Lamphen1".
			for(int j=8;j<24;j++)
				temp[j] = 0;
			if(description.length <= 16){
				for(int j=0;j<description.length;j++)
					temp[j+8] = description[j];
			}
			TransDataPacket msgPacket = new TransDataPacket();		
			msgPacket.setUlMsgType(33882112);				
			msgPacket.setLengthTransData(148);					
			msgPacket.InitPacket(msgPacket,temp,temps);
			sendMsg.send(temps, msgPacket.cloudPackets, msgPacket.encodedPackets);
		}
		
	}
	
	/**
	 * Holds the time fields that setAlterDeviceInfoPacket writes to bytes 0-7.
	 */
	public static class AlterDeviceInfo{//修改设备信息
		public short year;
		public byte month;
		public byte day;
		public byte weekday;
		public byte hour;
		public byte minute;
		public byte second;
		public AlterDeviceInfo(short _year,byte _month,byte _day,byte _weekday,byte _hour,byte _minute,byte _second){
			this.year=_year;
			this.month=_month;
			this.day=_day;
			this.weekday=_weekday;
			this.hour=_hour;
			this.minute=_minute;
			this.second=_second;
		}
	}
	/**
	 * Builds the same 24-byte time-plus-name payload as SEND_ALTERTIME from explicit values. A
	 * null st leaves bytes 0-7 zero, and a description over 16 bytes returns null rather than a
	 * truncated payload.
	 */
	public byte[] setAlterDeviceInfoPacket(AlterDeviceInfo st,String deviceDescription){
		byte[] cont=new byte[24];
		if(st != null){
			byte[] temp1 = ByteConverter.shortToByte(st.year); //年
			cont[0] = temp1[0];
			cont[1] = temp1[1];
			cont[2] = st.month;
			cont[3] = st.day;
			cont[4] = st.weekday;
			cont[5]=st.hour;
			cont[6]=st.minute;
			cont[7]=st.second;
		}
		byte []temp2 = ByteConverter.StringTobyte(deviceDescription);
		if(temp2.length > 16)
			return null;
		else{
			for(int i=0;i<temp2.length;i++)
				cont[i+8] = temp2[i];
		}
		return cont;	
	}	
	/**
	 * 创建线程，发送协议-添加场景
	 */
	public static void SEND_ADDUPDATEDEVICESCENE(List<SmartDevice> cDevices,int num) {				
		SendMsgTask sendMsg = SendMsgTask.getSendMsgAsyncTaskInstance();
		TransDataPacket msgPacket = new TransDataPacket();	
		// A 20-byte payload (144 = 124 + 20): the scene number in bytes 0-3, then the fixed name
		// "blank" in GBK from byte 4, with the rest zero.
		byte[] temp = new byte[20];
		int index = 0;
		byte[] temp1 = ByteConverter.intToByte(num);//场景号，int形转换为4个字节byte形		
		for(int i=0;i<4;i++)
		{
			temp[index] = temp1[i];
			index++;
		}
		byte[]temp2=null;
		try {
			temp2 = "blank".getBytes("GBK");
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}
		
		// The length guard keeps the name inside bytes 4-19.
		if(temp2.length > 16)
			return;
		else{
			for(int i=0;i<temp2.length;i++)
			{
				temp[i+4] = temp2[i];
			}
		}
		
		msgPacket.setUlMsgType(50921472);			
		msgPacket.setLengthTransData(144);			
		msgPacket.InitPacket(msgPacket,temp,cDevices);
		sendMsg.send(cDevices, msgPacket.cloudPackets, msgPacket.encodedPackets);
	}
	/**
	 * 创建线程，发送协议-删除场景
	 */
	public static void SEND_DELETEDEVICESCENE(List<SmartDevice> cDevices,int num) {				
		SendMsgTask sendMsg = SendMsgTask.getSendMsgAsyncTaskInstance();
		TransDataPacket msgPacket = new TransDataPacket();	
		// The payload is only the 4-byte scene number, giving 128 = 124 + 4;
		// SEND_DEVICEBRINGUPSCENE uses the same layout under another message type.
		byte[] temp = ByteConverter.intToByte(num);//int形转换为4个字节byte形			
		msgPacket.setUlMsgType(51052544);						
		msgPacket.setLengthTransData(128);			
		msgPacket.InitPacket(msgPacket,temp,cDevices);
		sendMsg.send(cDevices, msgPacket.cloudPackets, msgPacket.encodedPackets);
	}
	/**
	 * 创建线程，发送协议-设备调用场景
	 */
	public static void SEND_DEVICEBRINGUPSCENE(List<SmartDevice> cDevices,int num) {				
		SendMsgTask sendMsg = SendMsgTask.getSendMsgAsyncTaskInstance();
		TransDataPacket msgPacket = new TransDataPacket();	
		byte[] temp = ByteConverter.intToByte(num);//int形转换为4个字节byte形			
		msgPacket.setUlMsgType(51183616);						
		msgPacket.setLengthTransData(128);			
		msgPacket.InitPacket(msgPacket,temp,cDevices);
		sendMsg.send(cDevices, msgPacket.cloudPackets, msgPacket.encodedPackets);
	}
	//重置设备的连接状态
	public static void RefreshState(List<SmartDevice> cDevices)
	{
		// Changes only the local flags (not connected, not near, correct set to true); nothing is
		// sent.
		for(int i=0;i<cDevices.size();i++){
			cDevices.get(i).setisConnect(false);
			cDevices.get(i).setisCorrect(true);
			cDevices.get(i).setisNear(false);
		}
	}
	//设备查询状态
	public static void SEND_QUERYDEVICESTATE( List<SmartDevice> cDevices) {						
		SendMsgTask sendMsg = SendMsgTask.getSendMsgAsyncTaskInstance();
		TransDataPacket msgPacket = new TransDataPacket();
		// There is no payload; only the message type and the target list define the query.
		msgPacket.setUlMsgType(51314688);					
		msgPacket.setLengthTransData(124);				
		msgPacket.InitPacket(msgPacket,null,cDevices);
		sendMsg.send(cDevices, msgPacket.cloudPackets, msgPacket.encodedPackets);	
	}
	public static void SEND_DEVICEOPENCLOSE( List<SmartDevice> cDevices,byte open) {				
		SendMsgTask sendMsg = SendMsgTask.getSendMsgAsyncTaskInstance();
		int index = cDevices.size();
		// The cached switch value of every device is updated before the command goes out, and
		// nothing here reverts it.
		for(int i=0;i<index;i++){
			cDevices.get(i).getSmartDeviceState().setSwitch(open);
		}		
		TransDataPacket msgPacket = new TransDataPacket();	
		byte[] temp = new byte[1];
		temp[0] = open;
		msgPacket.setUlMsgType(51445760);				
		msgPacket.setLengthTransData(125);			
		msgPacket.InitPacket(msgPacket,temp,cDevices);
		sendMsg.send(cDevices, msgPacket.cloudPackets, msgPacket.encodedPackets);
	}
	public static void SEND_DEVICEADJUSTBRIGHT(List<SmartDevice> cDevices,byte light) {				
		SendMsgTask sendMsg = SendMsgTask.getSendMsgAsyncTaskInstance();
		int index = cDevices.size();
		for(int i=0;i<index;i++){
			// byteToShort converts the brightness byte for the cached state, while the raw byte is
			// what gets sent.
			cDevices.get(i).getSmartDeviceState().setBright(ByteConverter.byteToShort(light));
		}		
		TransDataPacket msgPacket = new TransDataPacket();	
		byte[] temp = new byte[1];
		temp[0] = light;
		msgPacket.setUlMsgType(51576832);				
		msgPacket.setLengthTransData(125);			
		msgPacket.InitPacket(msgPacket,temp,cDevices);		
		sendMsg.send(cDevices, msgPacket.cloudPackets, msgPacket.encodedPackets);		
	}
	
	//rgb调节颜色
	public static void SEND_ADJUSTDEVICECOLOR(List<SmartDevice> cDevices,byte R,byte G,byte B) {				
		SendMsgTask sendMsg = SendMsgTask.getSendMsgAsyncTaskInstance();
		TransDataPacket msgPacket = new TransDataPacket();	
		int index = cDevices.size();				
		for(int i=0;i<index;i++){
			cDevices.get(i).getSmartDeviceState().setRedColor(ByteConverter.byteToShort(R));
			cDevices.get(i).getSmartDeviceState().setGreenColor(ByteConverter.byteToShort(G));
			cDevices.get(i).getSmartDeviceState().setBlueColor(ByteConverter.byteToShort(B));
		}
			
		// A 3-byte payload of R, G and B in that order, hence 127 = 124 + 3.
		byte[] temp = new byte[3];	
		temp[0] = R;
		temp[1] = G;
		temp[2] = B;
		msgPacket.setUlMsgType(51838976);			
		msgPacket.setLengthTransData(127);			
		msgPacket.InitPacket(msgPacket,temp,cDevices);
		sendMsg.send(cDevices, msgPacket.cloudPackets, msgPacket.encodedPackets);
	}
		
	//调节色温
	public static void SEND_DEVICEADJUSTCOLORTEMPERATURE(List<SmartDevice> cDevices,short temp1) {				
		SendMsgTask sendMsg = SendMsgTask.getSendMsgAsyncTaskInstance();				
		TransDataPacket msgPacket = new TransDataPacket();	
		int index = cDevices.size();	
		for(int i=0;i<index;i++){
			cDevices.get(i).getSmartDeviceState().setCct(temp1);
		}
		msgPacket.setUlMsgType(52101120);							
		msgPacket.setLengthTransData(126);					
		// The colour temperature is sent as the 2 bytes from shortToByte, hence length 126.
		msgPacket.InitPacket(msgPacket,ByteConverter.shortToByte(temp1),cDevices);
		sendMsg.send(cDevices, msgPacket.cloudPackets, msgPacket.encodedPackets);
	}
	
	//PMW信息设置
	public static void SEND_DEVICEPWM(List<SmartDevice> cDevices,int pmwfreq,int pmw_r,int pmw_g,int pmw_b,int pmw_w) {				
		SendMsgTask sendMsg = SendMsgTask.getSendMsgAsyncTaskInstance();				
		TransDataPacket msgPacket = new TransDataPacket();	
		for(int i=0;i<cDevices.size();i++){
			cDevices.get(i).getSmartDeviceState().setPWM_FREQ(pmwfreq);
			cDevices.get(i).getSmartDeviceState().setPWM_R(pmw_r);
			cDevices.get(i).getSmartDeviceState().setPWM_G(pmw_g);
			cDevices.get(i).getSmartDeviceState().setPWM_B(pmw_b);
			cDevices.get(i).getSmartDeviceState().setPWM_W(pmw_w);
		}
		msgPacket.setUlMsgType(53149696);						
		msgPacket.setLengthTransData(144);	
		
		
			
		// Five 4-byte ints back to back: the frequency at 0-3, then R, G, B and W at 4, 8, 12 and
		// 16, 20 bytes in all for length 144.
		byte[] temp = new byte[20];	
		byte[] temp1=ByteConverter.intToByte(pmwfreq);
		byte[] temp2=ByteConverter.intToByte(pmw_r);
		byte[] temp3=ByteConverter.intToByte(pmw_g);
		byte[] temp4=ByteConverter.intToByte(pmw_b);
		byte[] temp5=ByteConverter.intToByte(pmw_w);
		
		for(int i=0;i<4;i++)
				temp[i] = temp1[i];
		for(int i=4;i<8;i++)
			temp[i] = temp2[i-4];
		for(int i=8;i<12;i++)
			temp[i] = temp3[i-8];
		for(int i=12;i<16;i++)
			temp[i] = temp4[i-12];	
		for(int i=16;i<20;i++)
			temp[i] = temp5[i-16];
		
		msgPacket.InitPacket(msgPacket,temp,cDevices);					
		sendMsg.send(cDevices, msgPacket.cloudPackets, msgPacket.encodedPackets);
	}
	
	//修改密码-群发修改密码
	public static void SEND_PWDCHANGE(List<SmartDevice> cDevices,String pwd) {						
		int index = 0;	
		// Every passed device first gets the GBK bytes of pwd as its temporary password, including
		// devices that the filter below leaves out.
		for(int i=0;i<cDevices.size();i++){
			try {
				cDevices.get(i).setPasswordTemp(pwd.getBytes("GBK"));
			} catch (UnsupportedEncodingException e) {
				e.printStackTrace();
			}		    
		}
		int size=cDevices.size();
		List<SmartDevice> temps=new ArrayList<SmartDevice>();
		// Keeps devices whose class is not 0x0100, and class-0x0100 devices only when their SKU is
		// 0x0101; a class-0x0100 device with SKU 0x0102, for example, is left out of the send.
		for(int i=0;i<size;i++){
		    if(cDevices.get(i).getProductClass()!=0x0100){
		        temps.add(cDevices.get(i));    	   
		    }
		    else{
		    	if(cDevices.get(i).getProductSku()==(0x0101))
		    	    temps.add(cDevices.get(i));
		    }
		}
		index = temps.size();
		SendMsgTask sendMsg = SendMsgTask.getSendMsgAsyncTaskInstance();
		TransDataPacket msgPacket = new TransDataPacket();	  
		msgPacket.setUlMsgType(33751040);			
		msgPacket.setLengthTransData(140);		
		byte[] temppwd = new byte[16];
		byte[] temp1 = ByteConverter.StringTobyte(pwd);
		// A password over 16 bytes returns here, after the first loop has already stored it on
		// every device, and nothing is sent.
		if(temp1.length > 16)
			return;
		for(int i=0;i<temp1.length;i++){
			
			temppwd[i] = temp1[i];
		}
		// The targets get the StringTobyte encoding, which replaces the GBK bytes stored above.
		// The zero-padded 16-byte copy is what is sent, with length 140 = 124 + 16.
		for(int j=0;j<index;j++){
			temps.get(j).setPasswordTemp(temp1);
		}
		msgPacket.InitPacket(msgPacket,temppwd,temps);
		// The same packets are sent three times.
		sendMsg.send(temps, msgPacket.cloudPackets, msgPacket.encodedPackets);
		sendMsg.send(temps, msgPacket.cloudPackets, msgPacket.encodedPackets);
		sendMsg.send(temps, msgPacket.cloudPackets, msgPacket.encodedPackets);
	}
	
	//修改密码-单个修改密码
		public static void SEND_PWDCORRECT(SmartDevice cDevices,String pwd) {						
			try {
				byte[] temp1 = pwd.getBytes("GBK");
				if(temp1.length <= 16){
					if(cDevices.getProductClass()==0x0100){
						//先解析出MAC前6，再全局搜索MAC前6，如果都成功，则修改密码
						byte[] temp2=cDevices.getObjectMac();
						// Both buffers are 8 bytes but only bytes 0-5 are ever filled, so the two
						// trailing zeros always match and Arrays.equals compares just the 6-byte
						// MAC prefix.
						byte[] temp3=new byte[6+2];
						byte[] temp4=new byte[6+2];
						int size=0;
						for(int i=0;i<6;i++)
							temp3[i]=temp2[i];
						size=DeviceManager.getSmartDeviceList().size();
						for(int i=0;i<size;i++){
							SmartDevice listed=DeviceManager.getSmartDeviceList().get(i);
							if(listed.getProductClass()==0x0100){
								for(int j=0;j<6;j++)
									temp4[j]=listed.getObjectMac()[j];
								if(java.util.Arrays.equals(temp3, temp4)){
									listed.setPassword(temp1);
								}
							}
						}
					}
					else{//其他设备
						cDevices.setPasswordTemp(temp1);
						cDevices.setPassword(temp1);
					}
				}
				
			} catch (UnsupportedEncodingException e) {
				e.printStackTrace();
			}			
			List<SmartDevice> temps=new ArrayList<SmartDevice>();
			temps.add(cDevices);//用于下发					
			SEND_QUERYDEVICESTATE(temps);//查询设备状态
			SEND_QUERYDEVICESTATE(temps);					
		}
		
	//恢复出厂设置
	public static void SEND_RESET(List<SmartDevice> cDevices) {						
		SendMsgTask sendMsg = SendMsgTask.getSendMsgAsyncTaskInstance();			
		TransDataPacket msgPacket = new TransDataPacket();
		msgPacket.setUlMsgType(34013184);
		
		msgPacket.setLengthTransData(124);
		msgPacket.InitPacket(msgPacket,null,cDevices);
		sendMsg.send(cDevices, msgPacket.cloudPackets, msgPacket.encodedPackets);
		// Reset devices are removed from the shared DeviceManager list after sending. For class
		// 0x0100, every class-0x0100 entry with the same first 6 MAC bytes is removed; for other
		// classes, entries with an equal whole MAC are removed.
		int size=cDevices.size();
		/**
		 * 恢复出厂设置,设备就不存在于APP中了
		 */
		for(int i=0;i<size;i++){
			short provide=cDevices.get(i).getProductClass();
			byte[] temp1=cDevices.get(i).getObjectMac();
			byte[] temp2=new byte[8];
			
			if(provide==0x0100){
				// Iterator.remove lets entries be dropped while the list is walked, without a
				// ConcurrentModificationException.
				for(Iterator<SmartDevice> it=DeviceManager.getSmartDeviceList().iterator();it.hasNext();){
					SmartDevice temp3=it.next();
					for(int j=0;j<6;j++)
						temp2[j]=temp3.getObjectMac()[j];
					// Copying to 6 and then to 8 bytes gives the MAC prefix plus two zero bytes,
					// the same shape as temp2, whose bytes 6-7 are never written. Each entry's MAC
					// is read before the class test, so every entry needs at least 6 MAC bytes.
					if(temp3.getProductClass()==0x0100 && java.util.Arrays.equals(java.util.Arrays.copyOf(java.util.Arrays.copyOf(temp1, 6), 8),temp2))
						it.remove();
				}
			}
			else{
				for(Iterator<SmartDevice> it=DeviceManager.getSmartDeviceList().iterator();it.hasNext();){
					if(java.util.Arrays.equals(it.next().getObjectMac(),cDevices.get(i).getObjectMac()))
						it.remove();
				}
			}
				
		}
		
	}
	//中断握手包
	public static void SEND_SHAKEHAND( byte [] OpCode) {					
		        SendMsgTask sendMsg = SendMsgTask.getSendMsgAsyncTaskInstance();					
				TransDataPacket msgPacket = new TransDataPacket();
				msgPacket.setUlMsgType(309893870);
				
				msgPacket.setLengthTransData(134);
				byte[] transdata=null;
				// A null or empty OpCode sends no payload. Otherwise it is copied into a zeroed
				// 10-byte block, so it must be at most 10 bytes or the copy throws.
				if(OpCode!=null&&OpCode.length > 0){
					transdata=new byte[10];
					for(int i=0;i<OpCode.length;i++)
						transdata[i]=OpCode[i];
				}				
				msgPacket.InitPacket(msgPacket,transdata,null);
				sendMsg.send(null, msgPacket.cloudPackets, msgPacket.encodedPackets);			
	}
	public static void SEND_SETTIMER( List<SmartDevice> cDevices,TimerInfo[] toa) {				
		SendMsgTask sendMsg = SendMsgTask.getSendMsgAsyncTaskInstance();			
		TransDataPacket msgPacket = new TransDataPacket();	
		//修改数据，45个字节组成
		msgPacket.setUlMsgType(67305472);		
		// 169 = 124 + 45, the three 15-byte timer records from setTimerInfoPacket; a null toa
		// gives a null payload.
		msgPacket.setLengthTransData(169);	
		byte[] content=setTimerInfoPacket(toa);
		for(int i=0;i<cDevices.size();i++)
			cDevices.get(i).setTimeinfo(toa);
		//修改完成，准备发送	
		msgPacket.InitPacket(msgPacket,content,cDevices);
		sendMsg.send(cDevices, msgPacket.cloudPackets, msgPacket.encodedPackets);
	}
	/**
	 * One timer record, matching a 15-byte slot of the timer payload; the packet builder and
	 * parsers here read and write its private fields directly.
	 */
	public static class TimerInfo extends DeviceProtocol.TimerInfo {
		private byte ucHour;
		private byte ucMin;
		private byte isDisable;
		private byte[] ucTimerFlag;
		private byte ucLumiFlag;
		private short ucLumiRunTime;
		private short ucLumiFrom;
		private short ucLumiTo;
		private byte openClose;
		/**
		 * openClose is recomputed from ucLumiRunTime on every read. setOpenClose stores 1 as
		 * 0x0100 and 0 as 0, and this returns 1 when the first of the two bytes from shortToByte
		 * is non-zero.
		 */
		public byte getOpenClose() {
			if(ByteConverter.shortToByte(ucLumiRunTime)[0]!=0x00)
				openClose=1;
			else
				openClose=0;
			return openClose;
		}
		public void setOpenClose(byte openClose) {
			this.openClose = openClose;
			if(openClose==0){
				ucLumiRunTime=0x0000;
			}
			else{
				ucLumiRunTime=0x0100;
			}
		}
		/**
		 * ucTimerFlag starts as 7 zero bytes, the count setTimerInfoPacket copies.
		 */
		public TimerInfo(){
			ucHour=0;
			ucMin=0;
			isDisable=0;
			ucTimerFlag=new byte[7];
			ucLumiFlag=0;
			ucLumiRunTime=0;
			ucLumiFrom=0;
			ucLumiTo=0;
			openClose=0;
		}
		/**
		 * This constructor leaves the lumi fields and openClose at zero and stores the given flag
		 * array as is; setTimerInfoPacket needs that array to hold 7 entries.
		 */
		public TimerInfo(byte[] toa,byte hour,byte min,byte disable){
			this.ucTimerFlag=toa;
			this.ucHour=hour;
			this.ucMin=min;
			this.isDisable=disable;
		}
		public byte[] getUcTimerFlag() {
			return ucTimerFlag;
		}
		public void setUcTimerFlag(byte[] ucTimerFlag) {
			this.ucTimerFlag = ucTimerFlag;
		}
		public byte getUcHour() {
			return ucHour;
		}
		public void setUcHour(byte ucHour) {
			this.ucHour = ucHour;
		}
		public byte getUcMin() {
			return ucMin;
		}
		public void setUcMin(byte ucMin) {
			this.ucMin = ucMin;
		}

		public byte getisDisable() {
			return isDisable;
		}
		public void setisDisable(byte disable) {
			this.isDisable = disable;
			
		}
		public byte getucLumiFlag() {
			return ucLumiFlag;
		}
		public void setucLumiFlag(byte m_ucLumiFlag) {
			this.ucLumiFlag = m_ucLumiFlag;
		}
		public short getucLumiRunTime() {
			return ucLumiRunTime;
		}
		public void setucLumiRunTime(short m_ucLumiRunTime) {
			this.ucLumiRunTime = m_ucLumiRunTime;
			
		}
		public short getucLumiFrom() {
			return ucLumiFrom;
		}
		public void setucLumiFrome(short m_ucLumiFrom) {
			this.ucLumiFrom = m_ucLumiFrom;
		}
		public short getucLumiTo() {
			return this.ucLumiTo;
		}
		public void setucLumiTo(short m_ucLumiTo) {
			this.ucLumiTo = m_ucLumiTo;
		}
	}
	/**
	 * Lays out three 15-byte records: hour, minute, disable, 7 flag bytes at 3-9, the lumi flag at
	 * 10, the run time at 11-12, and the low bytes of from and to at 13 and 14. toa needs at least
	 * 3 non-null entries, and a null array returns null. Record 2 starts at byte 30, so its run
	 * time lands at 41-42.
	 */
	public static byte[] setTimerInfoPacket(TimerInfo[] toa){
		byte[] cont=null;
		if(toa != null){
			cont=new byte[45];
			for(int j=0;j<3;j++){
				cont[j*15+0] = toa[j].ucHour;
				cont[j*15+1] = toa[j].ucMin;
				cont[j*15+2] = toa[j].isDisable;		
					cont[j*15+3] = toa[j].ucTimerFlag[0];
					cont[j*15+4] = toa[j].ucTimerFlag[1];
					cont[j*15+5] = toa[j].ucTimerFlag[2];
					cont[j*15+6] = toa[j].ucTimerFlag[3];
					cont[j*15+7] = toa[j].ucTimerFlag[4];
					cont[j*15+8] = toa[j].ucTimerFlag[5];
					cont[j*15+9] = toa[j].ucTimerFlag[6];
				cont[j*15+10] = toa[j].ucLumiFlag;
				byte[] temp1 = ByteConverter.shortToByte(toa[j].ucLumiRunTime);
				cont[j*15+11] = temp1[0];
				cont[j*15+12] = temp1[1];
				cont[j*15+13] = (byte) toa[j].ucLumiFrom;
				cont[j*15+14] = (byte) toa[j].ucLumiTo;
			}
		}
		return cont;
	}
	/**
	 * 定时查询
	 */
	public static void SEND_QUERYTIMER( List<SmartDevice> cDevices) {				
		SendMsgTask sendMsg = SendMsgTask.getSendMsgAsyncTaskInstance();			
		TransDataPacket msgPacket = new TransDataPacket();
			
		msgPacket.setUlMsgType(67174400);
		
		msgPacket.setLengthTransData(124);
		byte[] content=null;
		msgPacket.InitPacket(msgPacket,content,cDevices);
		sendMsg.send(null, msgPacket.cloudPackets, msgPacket.encodedPackets);
	}
	/**
	 * 解析包
	 */
	public static byte getDeviceOpCode(byte[] bt)
	{		
		// Byte 124 follows the 124-byte header that the send lengths account for; a buffer shorter
		// than 125 bytes throws.
		return bt[124];	//开始解析
	}
	/**
	 * 生成智能设备类
	 */
	public static SmartDevice getSmartDeviceFromAcceptData(byte[] bt)//根据字节数组创建设备对象
	{		
		// Offsets from 125: agent flag 0, class 2, SKU 4, source type 6, 6-byte MAC 8-13, object
		// type 16, ID low 18, ID high 22, version 26, IP 30, port 34, and a 16-byte description at
		// 36; bytes 14-15 are not read. The port is kept as its decimal string.
		short temp1 = ByteConverter.byteToShort(bt, 125);
		short productClass = ByteConverter.byteToShort(bt, 125+2);
		short productSku=ByteConverter.byteToShort(bt, 125+4);
		short sourceType=ByteConverter.byteToShort(bt, 125+6);
		byte[] objectMac = ByteConverter.byteToMacAddr(bt, 125+8);
		short objectType = ByteConverter.byteToShort(bt, 125+ 14 + 2);
		int ob_id_l = ByteConverter.byteToInt(bt, 125 + 16 + 2);
		int ob_id_h = ByteConverter.byteToInt(bt, 125 + 20 + 2);	
		int version=ByteConverter.byteToInt(bt, 125 + 24 + 2);
		String str_ip =ByteConverter.byteToStringIP(bt, 125 + 30);
		String str_port =new StringBuilder(String.valueOf(ByteConverter.byteToIntPort(bt, 125 + 34))).toString();
		String desc = ByteConverter.byteToString(bt, 125+36, 16);

		SmartDevice temp = new SmartDevice();
		temp.setAgentFlag(temp1);
		temp.setProductClass(productClass);
		temp.setProductSku(productSku);
		temp.setSourceType(sourceType);
		temp.setObjectMac(objectMac);
		temp.setObjectType(objectType);
		temp.setObjectIDL(ob_id_l);
		temp.setObjectIDH(ob_id_h);
		temp.setLocalIP(str_ip);
		temp.setLocalPort(str_port);
		temp.setAucDesc(desc);
		temp.setVersion(version);
		return temp;
	}	
	
	/**
	 * Returns the int at offset 84; the int at 80 is read but its value is discarded.
	 */
	public static int getPhoneIDFromAcceptData(byte[] bt)//返回APP的ID
	{
		int phoneid=84;
		int appid=phoneid - 4;		
		int ret =ByteConverter.byteToInt(bt, phoneid);//获取phone ID。
		ByteConverter.byteToInt(bt, appid);//获取app id号
		return ret;
	}
	public static void SEND_DELETEDEVICE(SmartDevice tempdevice){
		// Class-0x0100 devices whose SKU is not 0x0101 go through DeviceCommands first. Then, for
		// any device, only the first DeviceManager entry with an identical MAC is removed, and a
		// device that is not found is ignored.
		if(tempdevice.getProductClass()==0x0100)
		{
		       if(tempdevice.getProductSku()!=(0x0101))
		    	   DeviceCommands.SEND_DELETE_VIR_DEVICE(tempdevice);
		}
		int num=-1;
		List<SmartDevice> temp=DeviceManager.getSmartDeviceList();
		for(int i=0;i<temp.size();i++){
			if(java.util.Arrays.equals(temp.get(i).getObjectMac(),tempdevice.getObjectMac()))
			{
				num=i;
				break;
			}	
		}
		if(num!=-1){
			temp.remove(num);			
		}
	}
	public static TimerInfo[] getTimerInfoFromAcceptData(byte[] bt)//根据字节数组解析定时信息
	{				
		// Any op code other than 0 returns this array with three null entries; the query variant
		// below returns null instead.
		TimerInfo[] temp1 = new TimerInfo[3];
		int num=getDeviceOpCode(bt);
		switch(num)
		{
		case 0:{
			// Reads the three 15-byte records at 125, 140 and 155, mirroring the layout of
			// setTimerInfoPacket.
			for(int i=0;i<3;i++){
				temp1[i]=new TimerInfo();
				temp1[i].ucHour=bt[125 + i * 15];
				temp1[i].ucMin=bt[125 + i * 15+1];
				temp1[i].isDisable=bt[125 + i * 15+2];
				  temp1[i].ucTimerFlag=ByteConverter.byteToByteArray(bt, 125 + i * 15+3, 7);
				temp1[i].ucLumiFlag=bt[125 + i * 15+10];
				temp1[i].ucLumiRunTime=ByteConverter.byteToShort(bt, 125 + i * 15+11);
				temp1[i].ucLumiFrom=ByteConverter.byteToByte(bt, 125 + i * 15+13);
				temp1[i].ucLumiTo=ByteConverter.byteToByte(bt, 125 + i * 15+14);
			}	
		}
		break;		
		default:
		
		}		
		return temp1;
	}
	
	public static TimerInfo[] getDeviceQueryTimerFromAcceptData(byte[] bt)//根据字节数组解析定时查询结果
	{				
		TimerInfo[] temp1 = null;
		int num=getDeviceOpCode(bt);
		switch(num)
		{
		case 0:{
			// The array exists only for op code 0, so callers must handle a null result.
			temp1=new TimerInfo[3];
			for(int i=0;i<3;i++)
				temp1[i]=new TimerInfo();
			for(int i=0;i<3;i++){
				temp1[i].ucHour=bt[125 + i * 15];
				temp1[i].ucMin=bt[125 + i * 15+1];
				temp1[i].isDisable=bt[125 + i * 15+2];
				  temp1[i].ucTimerFlag=ByteConverter.byteToByteArray(bt, 125 + i * 15+3, 7);
				temp1[i].ucLumiFlag=bt[125 + i * 15+10];
				temp1[i].ucLumiRunTime=ByteConverter.byteToShort(bt, 125 + i * 15+11);
				temp1[i].ucLumiFrom=ByteConverter.byteToByte(bt, 125 + i * 15+13);
				temp1[i].ucLumiTo=ByteConverter.byteToByte(bt, 125 + i * 15+14);
			}	
		}
		break;		
		default:
		
		}		
		return temp1;
	}
	/**
	 * 查询场景
	 */
	public static SmartDevice.SmartDeviceScene getDeviceQuerySceneFromAcceptData(byte[] bt)//根据字节数组解析场景查询结果
	{					
		// For a non-zero op code, the scene object is returned without any setter called.
		SmartDevice.SmartDeviceScene ret = new SmartDevice.SmartDeviceScene();		
		int num=getDeviceOpCode(bt);
		switch(num)
		{
		case 0:{	
			int SceneNum=ByteConverter.byteToInt(bt, 125);
			// The claimed count is clamped to the number of 20-byte records that fit after the
			// 4-byte count. A 189-byte buffer holds (189 - 129) / 20 = 3, so a claimed 5 becomes
			// 3, and a negative count becomes 0.
			int maxSceneNum=Math.max(0, (bt.length - (125+4)) / 20);//包内实际能容纳的场景数
			SceneNum=Math.max(0, Math.min(SceneNum, maxSceneNum));
			int[] SceneNo=new int[SceneNum];
			String[] SceneName=new String[SceneNum];
			int g=0;
			if(SceneNum>0){
			    for(int i=0;i<SceneNum;i++){
				    // Record i holds the scene number at 129 + 20i and the 16-byte name at 133 +
				    // 20i.
				    g = 125+4+i*20;
				    SceneNo[i]=ByteConverter.byteToInt(bt, g);
				    g=125+8+i*20;
				    SceneName[i] = ByteConverter.byteToString(bt, g, 16);
			    }
		    }
			ret.setSceneNum(SceneNum);
			ret.setSceneNo(SceneNo);
			ret.setSceneName(SceneName);
		}
		break;		
		default:
		
		}		
		return ret;
	}
	public static SmartDevice.SmartDeviceState getSmartDeviceStateFromAcceptData(byte[] bt)//根据字节数组解析设备状态
	{			
		// A non-zero op code returns a fresh default state.
		SmartDevice.SmartDeviceState ret = new SmartDevice.SmartDeviceState();		
		int num=getDeviceOpCode(bt);
		switch(num)
		{
		case 0:{
			//属性
			byte Switch=bt[125 + 0];
			// Payload from 125: switch 0, brightness 1, control type 2, R, G and B at 3-5, colour
			// temperature 6-7, hue 8-9, saturation 10, the cx and cy floats at 11 and 15, then PWM
			// frequency, R, G, B and W as ints at 19, 23, 27, 31 and 35.
			short Bright=ByteConverter.byteToByte(bt, 125 + 1);
			byte CtrlType=bt[125 + 2] ;
			short Redcolor=ByteConverter.byteToByte(bt, 125 + 3);
			short Greencolor=ByteConverter.byteToByte(bt, 125 + 4);
			short Bluecolor=ByteConverter.byteToByte(bt, 125 + 5);
			short Cct=ByteConverter.byteToShort(bt, 125 + 6);
			short Hue=ByteConverter.byteToShort(bt, 125 + 8);
			short Sat = ByteConverter.byteToByte(bt, 125 + 10);
			float cx = ByteConverter.byteToFloat(bt, 125 + 11);
			float cy = ByteConverter.byteToFloat(bt, 125 + 15);
			int PWM_Freq=ByteConverter.byteToInt(bt, 125 + 19);
			int PWM_R=ByteConverter.byteToInt(bt, 125 + 23);
			int PWM_G=ByteConverter.byteToInt(bt, 125 + 27);
			int PWM_B=ByteConverter.byteToInt(bt, 125 + 31);
			int PWM_W=ByteConverter.byteToInt(bt, 125 + 35);
			String str_ip =ByteConverter.byteToStringIP(bt, 0);			
			ret.setSwitch(Switch);
			ret.setBright(Bright);
			ret.setCtrlType(CtrlType);
			ret.setRedColor(Redcolor);
			ret.setGreenColor(Greencolor);
			ret.setBlueColor(Bluecolor);
			ret.setCct(Cct);
			ret.setHue(Hue);
			ret.setSat(Sat);
			ret.setCx(cx);
			ret.setCy(cy);
			ret.setPWM_FREQ(PWM_Freq);
			ret.setPWM_R(PWM_R);
			ret.setPWM_G(PWM_G);
			ret.setPWM_B(PWM_B);
			ret.setPWM_W(PWM_W);		
		}
		break;		
		default:
		
		}		
		return ret;
	}
}
