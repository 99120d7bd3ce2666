/*
 * Converts between Java primitives, strings and raw byte buffers at a caller-given offset, with no
 * bounds checks, so a buffer that is too short raises ArrayIndexOutOfBoundsException. Byte order
 * differs per method. The short, int and port helpers and byteToFloat put the most significant
 * byte first. putLong/byteToLong, putChar/byteToChar, putFloat and putDouble/byteToDouble put the
 * least significant byte first. Strings are encoded and decoded as GBK, and decoding stops at the
 * first NUL.
 */
package unnamed;

import java.io.UnsupportedEncodingException;

public class ByteConverter {
	public static byte[] shortToByte(short num) {
		byte[] short_buffer = { (byte) (num >> 8), (byte) (num >> 0) };
		return short_buffer;
	}

	/**
	 * The first byte is not masked and sign-extends, but the cast to short keeps only the low 16
	 * bits, so 0xFF,0xFE gives -2 and 0x01,0x02 gives 258.
	 */
	public static short byteToShort(byte[] short_buffer,int offset){
		short anum = (short) (((short_buffer[offset + 0] << 8) |
								((short_buffer[offset + 1] & 0xff))  ));
		
		return anum;
	}
	/**
	 * Masking gives the unsigned value, so (byte)0xFF becomes 255 instead of -1.
	 */
	public static short byteToShort(byte short_buffer){
		return (short) (((short)short_buffer & 0xff));
	}
	
	/**
	 * Most significant byte first: 0x01020304 becomes {1, 2, 3, 4}, which byteToInt reads back.
	 */
	public static byte[] intToByte(int num){
		byte[] int_buffer = { (byte) (num >> 24), (byte) (num >> 16),
							  (byte) (num >> 8),  (byte) (num >> 0) };
		return int_buffer;
	}

	/**
	 * Each byte is masked before shifting so a negative byte cannot spread sign bits over the
	 * higher bytes; {0x80,0,0,1} gives 0x80000001.
	 */
	public static int byteToInt(byte[] int_buffer,int offset){
		int anum = (int_buffer[offset + 0]&0xff) << 24 |
				   (int_buffer[offset + 1]&0xff) << 16 |
				   (int_buffer[offset + 2]&0xff) << 8  |
				   (int_buffer[offset + 3]&0xff) << 0;
		return anum;
	}

	//远程传输不是反着来的！
	public static int byteToIntUlMesType(byte[] int_buffer,int offset){
		int anum = 0 ;
		for (int i = 0; i < 4; i++) {
			// The shifted bytes never overlap, so adding them gives the same result as OR-ing, and
			// the same value byteToInt returns.
			anum += (int_buffer[offset+i]&0xff ) << (3-i)*8;
		}
		return anum;
	}

	/**
	 * Integer.toHexString drops leading zeros, so 0x02030000 yields "2030000"; a negative value
	 * yields all eight digits of its two's complement.
	 */
	public static String byteToHexStringUlMesType(byte[] byteArray,int offset){
		return Integer.toHexString(byteToIntUlMesType(byteArray,offset));
	}
	//解析发现ipaddress
	public static String byteToStringIP(byte[] int_buffer,int offset){
		StringBuffer dstBuf = new StringBuffer();
		dstBuf.append(int_buffer[offset]&0xff)
				.append(".")
				.append(int_buffer[offset+1]&0xff)
				.append(".")
				.append(int_buffer[offset+2]&0xff)
				.append(".")
				.append(int_buffer[offset+3]&0xff);
		return dstBuf.toString();
	}

	//解析端口
	public static int byteToIntPort(byte[] int_buffer,int offset){
		byte[] portByte = new byte[4];

		for(int i=159,j=0;i<161;i++){//terminal_port offset 159-160
			portByte[j]= int_buffer[i];
			j++;
		}
		int dstPort = 0 ;

		// With 0x1F at index 159 and 0x90 at index 160, the port is 0x1F90, which is 8080.
		dstPort = (portByte[0]&0xff ) << 8 | //port Byteorder
				(portByte[1]&0xff) << 0| //port Byteorder
				(portByte[2]&0xff) << 0 | //port Byteorder
				(portByte[3]&0xff) << 0 ;//port Byteorder
		return dstPort;
	}


	public static void putLong(byte b[], long l, int offset){
		// The least significant byte goes to b[offset]; byteToLong reads the same order back.
		b[offset + 7] = (byte) (l >> 56);
		b[offset + 6] = (byte) (l >> 48);
		b[offset + 5] = (byte) (l >> 40);
		b[offset + 4] = (byte) (l >> 32);
		b[offset + 3] = (byte) (l >> 24);
		b[offset + 2] = (byte) (l >> 16);
		b[offset + 1] = (byte) (l >> 8);
		b[offset + 0] = (byte) (l >> 0);
	}

	public static long  byteToLong(byte b[], int offset){
		long num =  ((long)b[offset + 7]&0xff) << 56 |
					((long)b[offset + 6]&0xff) << 48 |
					((long)b[offset + 5]&0xff) << 40 |
					((long)b[offset + 4]&0xff) << 32 |
					((long)b[offset + 3]&0xff) << 24 |
					((long)b[offset + 2]&0xff) << 16 |
					((long)b[offset + 1]&0xff) << 8  |
					((long)b[offset + 0]&0xff) << 0;
		return num;
	}
	
	public static byte[] byteToMacAddr(byte b[], int offset){
		byte[] macBuff = new byte[8];
		for(int i=0;i<8;i++ ){
			macBuff[i]=b[i+offset];
		}
		return macBuff;
	}

	public static String byteToMacAddrString(byte b[], int offset){
		StringBuffer macBuff =  new StringBuffer();
		// Bytes are written in hex with no zero padding and no separators, so 0x01,0x0A,0xFF give
		// "1aff".
		macBuff.append(Integer.toHexString(b[0+offset]&0xff )).append(Integer.toHexString(b[1+offset]&0xff )).append(Integer.toHexString(b[2+offset]&0xff ))
				.append(Integer.toHexString(b[3+offset]&0xff )).append(Integer.toHexString(b[4+offset]&0xff )).append(Integer.toHexString(b[5+offset]&0xff ))
				.append(Integer.toHexString(b[6+offset]&0xff )).append(Integer.toHexString(b[7+offset]&0xff ));

		return macBuff.toString();
	}
	
	public static void putChar(byte b[], char c, int offset) {
		int temp = c;
		for (int i = 0; i < 2; i++) {
			// Low byte first: 'A' (0x0041) is stored as 0x41 at offset and 0x00 at offset+1.
			b[i + offset] = new Integer(temp & 0xff).byteValue(); //// 将最低位保存在最低位   
			temp = temp >> 8; // 向右移8位
		}
	}
	
	
	public static char byteToChar(byte b[], int offset) {
		int s = 0;
		// Adding 256 to a negative byte gives its unsigned value. The byte at offset+1 is the high
		// byte, matching putChar.
		if (b[1 + offset] >= 0)
			s+= b[1 + offset];
		else
			s += 256 + b[1 + offset];
		s *= 256;
		if (b[0 + offset] >= 0)
			s += b[0 + offset];
		else
			s += 256 + b[0 + offset];
		return (char) s;
	}
	
	public static void putFloat(byte b[], float d, int offset) {	
		  // The IEEE 754 bits are written low byte first, taking the bottom eight bits of the
		  // shifted value each round.
		  int bitsTemp = Float.floatToIntBits(d);
		  for (int i = 0; i < 4; i++) {   
			  b[i + offset] = new Integer(bitsTemp).byteValue();   
			  bitsTemp = bitsTemp >> 8;   
		  }
	}
	
	public static float byteToFloat(byte b[], int offset){
		int a = 0;
		// The byte at offset is the most significant here. The & masks after each shift leave the
		// values unchanged.
		a = (b[3 + offset] & 0xFF |
			(b[2 + offset]&0xFF) << 8 & 0xFFFF |
			(b[1 + offset]&0xFF) << 16 & 0xFFFFFF |
			(b[0 + offset]&0xFF) << 24 & 0xFFFFFFFF);
		return Float.intBitsToFloat(a);
	}
	
	public static void putDouble(byte b[], double d, int offset) {	
		  long bitsTemp = Double.doubleToLongBits(d);
		  for (int i = 0; i < 8; i++) {   
			  b[i + offset] = new Long(bitsTemp).byteValue();   
			  bitsTemp = bitsTemp >> 8;   
		  }
	}
	
	public static double byteToDouble(byte b[], int offset){
		long l = 0;
		
		l = b[0 + offset] & 0xFF |
			((long) b[1 + offset] & 0xFF) << 8 & 0xFFFF |
			((long) b[2 + offset] & 0xFF) << 16 & 0xFFFFFF |
			((long) b[3 + offset] & 0xFF) << 24 & 0xFFFFFFFF |
			((long) b[4 + offset] & 0xFF) << 32 & 0xFFFFFFFFFFL |
			((long) b[5 + offset] & 0xFF) << 40 & 0xFFFFFFFFFFFFL |
			((long) b[6 + offset] & 0xFF) << 48 & 0xFFFFFFFFFFFFFFL |
			((long) b[7 + offset] & 0xFF) << 56 & 0xFFFFFFFFFFFFFFFFL	;
		return Double.longBitsToDouble(l);
	}
	
	public static String byteToString(byte b[], int offset, int count) {
		String strBuf = "";
		int num = count;
		try {
			// Exactly count bytes are decoded, and the result is cut at the first NUL. With no
			// NUL, indexOf returns -1 and the whole string is kept, so "abc\0\0" gives "abc".
			strBuf = new String(b, offset, count, "GBK");
			num = strBuf.indexOf("\0");
			
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}
		if (num >= 0) {
			strBuf = strBuf.substring(0, num);
		}
		return strBuf;
	}
	
	public static byte[] StringTobyte(String srcStr) {
		byte[] buf = null;
		try {
			// Returns null if GBK encoding throws.
			buf = srcStr.getBytes("GBK");
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}
		return buf;
	}

	public static byte[] byteToByteArray(byte[] byteArray,int offset, int count) {
		final int arraySize = count;
		byte[] arrayBuffer = new byte[arraySize];
		// An empty source copies nothing and returns a zero-filled array of length count.
		// Otherwise it copies bytes offset..offset+count-1.
		if(byteArray.length>0){
			for (int i=offset,j=0; j< arraySize; i++,j++) {
				arrayBuffer[j] = byteArray[i];
			}
			return arrayBuffer;
		}
		return arrayBuffer;

	}

	public static short byteToByte(byte[] byteArray,int offset) {
		byte[] bytes = new byte[2];
		bytes[0] = byteArray[offset+0];
		return (short)((short)byteArray[offset] & 0xff);
	}
}
