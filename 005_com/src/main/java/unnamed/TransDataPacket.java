/*
 * Builds outgoing packets for one message: a 124-byte header of 31 big-endian words, a payload,
 * then a CRC and encryption for each target device. Callers run setLengthTransData to size the
 * buffer and clear results, then setUlMsgType, then InitPacket. encodedPackets and cloudPackets
 * then hold one entry per device at the same index. Each device also gets a fresh transaction
 * number recorded in TransCache.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

public class TransDataPacket {
	private int transDataLength = 0;
	private int dataWords[];
	private int bodyLimit = 0;
	private int payloadLimit = 0;
	public byte[] sendTransDataPacket;
	public List<byte[]> encodedPackets = new ArrayList<byte[]>();
	public List<byte[]> cloudPackets = new ArrayList<byte[]>();
	//初始化字段
	private int deviceFlags = 0;
	private int statusFlags = 0;
	private int reserved1 = 0;
	private int portNumber = 65501;//0xFFDD ;
	private int reserved2 = 0;
	private int reserved3 = 0;
	private int reserved4 = 0;
	private int reserved5 = 0;

	//初始化应用层协议版本号
	private int protocolVersion = 1010;//协议 
	private int protocolSubVersion = 10101;//协议
	private int reserved6 = 0;

	//包头
	private int msgTypeA = 0x01;
	private int msgTypeB = 0x02;
	private int msgTypeC = 0x03;
	private int reserved7 = 0;
	private int headerLength = 5;
	private int reserved8 = 0;
	private int reserved9 = 0;
	//要发送的数据块
	private int[] dataBlock1 = new int[4];//数据块命令1
	private int[] dataBlock2 = new int[4];//数据块命令2
	private int reserved10 = 0;
	private int reserved11 = 0;
	private int ulMsgType = 0;


	/**
	 * Must run before initTransData31 and initTransDataPacket124, which need dataWords and the
	 * buffer. A length of 200 gives payloadLimit 180 and bodyLimit 100, written to words 7 and 27.
	 * The length must be at least 124 plus the payload size.
	 */
	public void setLengthTransData(int length){
		transDataLength = length ;
		payloadLimit = length - 20;
		bodyLimit = length - 100;
		dataWords =new int [31];
		sendTransDataPacket = new byte[transDataLength];
		if (cloudPackets != null) {
			cloudPackets.clear();
			encodedPackets.clear();
		}
	}

	public void initTransData31(SmartDevice device,int transNum) {//封装成int
		this.dataWords[0] = deviceFlags;
		this.dataWords[1] = statusFlags;
		this.dataWords[2] = reserved1;
		this.dataWords[3] = portNumber;	

		this.dataWords[4] = protocolVersion;
		this.dataWords[5] = protocolSubVersion;
		this.dataWords[6] = reserved6;

		this.dataWords[7] = payloadLimit;
		this.dataWords[8] = msgTypeA;
		this.dataWords[9] = msgTypeB;
		this.dataWords[10] = msgTypeC;
		this.dataWords[11] = reserved7;
		this.dataWords[12] = headerLength;
		this.dataWords[13] = reserved8;
		this.dataWords[14] = reserved10;
		this.dataWords[15] = dataBlock1[0];
		this.dataWords[16] = dataBlock1[1];
		this.dataWords[17] = dataBlock1[2];
		this.dataWords[18] = dataBlock1[3];
		this.dataWords[19] = reserved9;
		this.dataWords[20] = reserved11;
		this.dataWords[21] = dataBlock2[0];
		this.dataWords[22] = dataBlock2[1];
		this.dataWords[23] = dataBlock2[2];
		this.dataWords[24] = dataBlock2[3];
		this.dataWords[25] = reserved2;
		this.dataWords[26] = reserved3;
		this.dataWords[27] = bodyLimit;
		this.dataWords[28] = reserved4;
		this.dataWords[29] = ulMsgType;
		this.dataWords[30] = reserved5;
		// Overwrites the reserved2 value placed in word 25 above, so the transaction number is
		// what goes out.
		this.dataWords[25] = transNum;

		if(device != null){
			// Word 29 is the message type. For 0x020B0000, word 21 is fixed at 8000; otherwise it
			// carries the device's low object ID.
			if(this.dataWords[29] == 0x020B0000){
				this.dataWords[21] = 8000;
			}else{
				this.dataWords[21] = device.getObjectIDL();
				this.dataWords[20] = 0;
			}
		}else{
			this.dataWords[21] = 0;
		}

		// For 0x12789AEE, word 21 becomes dataBlock1[0], overriding the device branch, and word 19
		// is 1. Every other type gets word 19 = 0, and word 20 = 1 except for 0x020B0000, which
		// keeps 0.
		if((long)this.dataWords[29] ==  0x12789AEE){
			this.dataWords[13] = 0;
			this.dataWords[19]=  1;
			this.dataWords[14] =0;
			this.dataWords[20] =0;
			this.dataWords[21]  = this.dataWords[15];
		}else{
			this.dataWords[13] = 0;
			this.dataWords[19]=  0;
			this.dataWords[14] =0;
			if(this.dataWords[29] ==  0x020B0000){
				this.dataWords[20] =0;
			} else this.dataWords[20] =1;
		}
	}
	public void initTransDataPacket124() {//封装int变成byte
		int offset = 0;
		// Word i lands at bytes 4i..4i+3, most significant first, so ulMsgType (word 29) occupies
		// bytes 116..119, where InitPacket and TransCache.TimeOut read it.
		for (int i = 0; i < 31; i++) {
			sendTransDataPacket[offset+0]=(byte) ((dataWords[i] >>> 24) & 0xFF);
			sendTransDataPacket[offset+1]=(byte) ((dataWords[i] >>> 16) & 0xFF);
			sendTransDataPacket[offset+2]=(byte) ((dataWords[i] >>> 8) & 0xFF);
			sendTransDataPacket[offset+3]=(byte) ((dataWords[i] >>> 0) & 0xFF);
			offset +=4 ;
		}
	}

	public void setUlMsgType(int ulMsgType) {
		this.ulMsgType = ulMsgType;
	}


	public byte[] getSendTransDataPacket() {
		return sendTransDataPacket;
	}

	/**
	 * Works on the given transDataPacket rather than on this one, and appends to its lists without
	 * clearing them.
	 */
	public void InitPacket(TransDataPacket transDataPacket,byte[]bytePayload,List<SmartDevice> deviceList) {
		int packetOffset = 124;
		if (deviceList != null && deviceList.size()>0) {
			int transNum = 0;
			int listNum = deviceList.size();
			for (int i = 0; i < listNum; i++) {
				//创建transNum->加入缓存
				transNum = TransCache.GetTransNum();

				transDataPacket.initTransData31(deviceList.get(i),transNum);
				transDataPacket.initTransDataPacket124();
				// This call comes before the payload copy, so any change it makes to bytePayload
				// goes into this device's packet.
				if (transDataPacket.ulMsgType == 0x020B0000) {
					PlayerCommands.getDeviceCheckOtaPacket(deviceList.get(i),bytePayload);
				}

				if (bytePayload != null && bytePayload.length > 0) {

					// Reset for each device because the same buffer is reused; header and payload
					// are rewritten each round before the CRC and encryption.
					packetOffset = 124;
					for (int j = 0; j < bytePayload.length; j++) {
						transDataPacket.sendTransDataPacket[packetOffset] = bytePayload[j];
						packetOffset++;
					}
				}
				PacketCodec.setCRC(transDataPacket.sendTransDataPacket);
				//加密packet
				int ulMsgType = ByteConverter.byteToIntUlMesType(transDataPacket.sendTransDataPacket, 116);
				byte[] encodePacket = PacketCodec.EnCode(transDataPacket.sendTransDataPacket,deviceList.get(i).getPassword());
				byte[] cloudPacket = null;
				//加密cloud
				if (ulMsgType == 0x02030000 ||
						ulMsgType == 0x02070000 ||
						ulMsgType == 0x02010000) {
					// These three types get a one-byte placeholder instead of a cloud-encrypted
					// copy.
					cloudPacket = new byte[1];
				}
				else
					cloudPacket = PacketCodec.EnCodeCloud(encodePacket,PacketCodec.getKEY_CLOUD());
				transDataPacket.encodedPackets.add(encodePacket);
				transDataPacket.cloudPackets.add(cloudPacket);
				// Nothing in the no-device branch below adds cache entries; only this per-device
				// path does.
				TransCache.AddItem(transNum,deviceList.get(i),encodePacket,cloudPacket);
			}
		}else {
			//devicelist为空时直接发送
			if(transDataPacket.ulMsgType == 0x12789AEE){
				// With no devices, 0x12789AEE gets a one-byte {0x30} local placeholder, and its
				// cloud packet is made from the buffer without EnCode.
				transDataPacket.initTransData31(null,0);//封装成int
				transDataPacket.initTransDataPacket124();//封装int变成byte
				if (bytePayload != null && bytePayload.length > 0) {
					for (int j = 0; j < bytePayload.length; j++) {
						transDataPacket.sendTransDataPacket[packetOffset] = bytePayload[j];
						packetOffset++;
					}
				}
				PacketCodec.setCRC(transDataPacket.sendTransDataPacket);
				byte[] encodePacket = new byte[1];
				encodePacket[0] = 0x30;
				byte[] cloudPacket = PacketCodec.EnCodeCloud(transDataPacket.sendTransDataPacket,PacketCodec.getKEY_CLOUD());
				transDataPacket.encodedPackets.add(encodePacket);
				transDataPacket.cloudPackets.add(cloudPacket);
			}
			// This type is encrypted with a null key and gets a {0x30} cloud placeholder; any
			// other type adds nothing to the lists.
			if(transDataPacket.ulMsgType == 0x02010000){
				transDataPacket.initTransData31(null,0);//封装成int
				transDataPacket.initTransDataPacket124();//封装int变成byte
				PacketCodec.setCRC(transDataPacket.sendTransDataPacket);
				//加密packet
				byte[] encodePacket = PacketCodec.EnCode(transDataPacket.sendTransDataPacket,null);
				//加密cloud
				byte[] cloudPacket = new byte[1];
				cloudPacket[0] = 0x30;
				transDataPacket.encodedPackets.add(encodePacket);
				transDataPacket.cloudPackets.add(cloudPacket);
			}

		}
		// Runs on every call, so stale TransCache entries are purged after each batch.
		TransCache.TimeOut();
	}

}
