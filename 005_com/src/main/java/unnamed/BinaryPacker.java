/*
 * Reads and writes a big-endian binary format over two caller-supplied byte arrays, each with its
 * own cursor that moves forward as values are read or written. Call resetInBuff or resetOutBuff
 * before any unpack or pack call. Unpack methods check the remaining length and throw
 * PackException, while pack methods rely on the output array being large enough. Field type
 * descriptors form a tree: unpackFieldType reads one, packFieldType writes one, and peekField uses
 * one to skip a whole value without decoding it. Static helpers deflate or inflate everything
 * after a fixed header and compute XOR and sum checks.
 */
package unnamed;

import com.alibaba.mobileim.channel.itf.PackException;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.zip.DeflaterOutputStream;
import java.util.zip.InflaterInputStream;

public class BinaryPacker {
	/**
	 * Result codes carried by PackException; of these, only PACK_LENGTH_ERROR and PACK_INVALID are
	 * raised in this class.
	 */
	public static final int PACK_RIGHT = 0;
	public static final int PACK_STARTER_ERROR = 1;
	public static final int PACK_VERSION_ERROR = 2;
	public static final int PACK_LENGTH_ERROR = 3;
	public static final int PACK_CHECKCODE_ERROR = 4;
	public static final int PACK_TYPEMATCH_ERROR = 5;
	public static final int PACK_INVALID = 6;
	public static final int PACK_SYSTEM_ERROR = 7;
	
	/**
	 * Tags below FT_STRING use the whole byte. FT_STRING and FT_VECTOR use only the high nibble,
	 * and the low nibble holds the length-prefix width: 1 or 2 bytes, otherwise four.
	 */
	public static final byte FT_PACK = 0x00;
	public static final byte FT_INT8 = 0x01;
	public static final byte FT_UINT8 = 0x02;
	public static final byte FT_INT16 = 0x03;
	public static final byte FT_UINT16 = 0x04;
	public static final byte FT_INT32 = 0x05;
	public static final byte FT_UINT32 = 0x06;
	public static final byte FT_INT64 = 0x07;
	public static final byte FT_UINT64 = 0x08;
	public static final byte FT_STRUCT = 0x09;
	public static final byte FT_MAP = 0x0a;
	public static final byte FT_BOOL = 0x0b;
	public static final byte FT_FLOAT = 0x0c;
	public static final byte FT_DOUBLE = 0x0d;
	public static final byte FT_HASHMAP = 0x0e;
	public static final byte FT_STRING = 0x40;
	public static final byte FT_VECTOR = 0x50;
	
	/**
	 * 10 MiB cap on the inflated size that decompressData will build.
	 */
	public static final int MAX_RECORD_SIZE = 10485760;
	public static final int COMPRESS_THRESHOLD = 128;
	public static final String ENCODE = "utf-8";
	
	/**
	 * Source for every unpack call; inCursor_ is the index of the next unread byte.
	 */
	private byte[] inBuffer_;
	private int inCursor_ = 0;
	
	/**
	 * Destination for every pack call; outCursor_ is the index where the next byte is written.
	 */
	private byte[] outBuffer_;
	private int outCursor_ = 0;
	
	public void resetInBuff(byte[] sourceBuffer){
		inBuffer_ = sourceBuffer;
		inCursor_ = 0;
	}
	
	public void setInCursor(int cursor){
		inCursor_ = cursor;
	}
	
	public void resetOutCursor(){
		outCursor_ = 0;
	}
	
	public void setOutCursor(int cursor){
		outCursor_ = cursor;
	}
	
	public void resetOutBuff(byte[] destBuffer){
		outBuffer_ = destBuffer;
		outCursor_ = 0;
	}
	
	/**
	 * Counts UTF-8 bytes, which is what packString writes after its prefix, so "é" counts 2
	 * although it is one char. Null or an encoding failure gives 0.
	 */
	public static int stringLen(String valStr){
		int len = 0;
		try{
			if (valStr != null){
				len = valStr.getBytes(ENCODE).length;
			}
		}
		catch(Exception exp){}
		
		return len;
	}
	
	public byte unpackByte() throws PackException { 
		if (inBuffer_.length< inCursor_+1){
			throw new PackException(PACK_LENGTH_ERROR,"PACK_LENGTH_ERROR");
		}
		
		return inBuffer_[inCursor_++];
	}
	
	public short unpackShort() throws PackException{
		if (inBuffer_.length< inCursor_+2){
			throw new PackException(PACK_LENGTH_ERROR,"PACK_LENGTH_ERROR");
		}
		
		// The first byte is shifted with its sign and the second is added unsigned, so bytes 0xFF
		// 0xFE give -2 after the short cast.
		return (short)(( inBuffer_[inCursor_++] << 8 ) + toUnsigned(inBuffer_[inCursor_++]));
	}
	
	public int unpackInt() throws PackException{
		if (inBuffer_.length < inCursor_+4){
			throw new PackException(PACK_LENGTH_ERROR,"PACK_LENGTH_ERROR");
		}
		
		// Only the high byte keeps its sign, which yields the two's-complement value. The lower
		// three go through toUnsigned, so a 0x80 byte adds 128 rather than -128.
		return ( inBuffer_[inCursor_++] << 24 ) + ( toUnsigned(inBuffer_[inCursor_++]) << 16 )
			+ ( toUnsigned(inBuffer_[inCursor_++]) << 8 ) + toUnsigned(inBuffer_[inCursor_++]);
	}
	
	public float unpackFloat() throws PackException{
		return Float.intBitsToFloat(unpackInt());
	}
	
	public long unpackLong() throws PackException{
		if (inBuffer_.length < inCursor_+8){
			throw new PackException(PACK_LENGTH_ERROR,"PACK_LENGTH_ERROR");
		}
		
		// Each byte is widened to long before shifting, because an int shift by 32 or more would
		// use the distance modulo 32.
		long vl = ((long)inBuffer_[inCursor_++] << 56)
				+ ((long)toUnsigned(inBuffer_[inCursor_++]) << 48)
				+ ((long)toUnsigned(inBuffer_[inCursor_++]) << 40)
				+ ((long)toUnsigned(inBuffer_[inCursor_++]) << 32)
				+ ((long)toUnsigned(inBuffer_[inCursor_++]) << 24)
				+ ((long)toUnsigned(inBuffer_[inCursor_++]) << 16)
				+ ((long)toUnsigned(inBuffer_[inCursor_++]) << 8)
				+ toUnsigned(inBuffer_[inCursor_++]);
		
		return vl;
	}
	
	public double unpackDouble() throws PackException{
		return Double.longBitsToDouble(unpackLong());
	}
	
	/**
	 * Reads a four-byte length and then that many bytes. A zero length returns null rather than an
	 * empty array, matching packBytes, which writes 0 for null.
	 */
	public byte[] unpackBytes() throws PackException{
		byte[] ret = null;
		int bytesLen = unpackInt();
		if (bytesLen != 0){
			// Testing the remaining space instead of inCursor_ + bytesLen keeps a huge length from
			// overflowing the sum.
			if (bytesLen < 0 || inBuffer_.length - inCursor_ < bytesLen){
				throw new PackException(PACK_LENGTH_ERROR,"PACK_LENGTH_ERROR");
			}
			
			ret = new byte[bytesLen];
			System.arraycopy(inBuffer_, inCursor_, ret, 0, bytesLen);
			inCursor_ += bytesLen;
		}
		
		return ret;
	}
	
	/**
	 * lenType 0 reads no prefix and takes fixedLen bytes, or all remaining bytes when fixedLen is
	 * 0. Types 1 and 2 read an unsigned byte or short prefix; any other value reads a signed int.
	 */
	public byte[] unpackBytes(int fixedLen, int lenType) throws PackException{
		byte[] ret = null;
		int bytesLen = 0;
		switch(lenType){
		case 0:
			bytesLen = (fixedLen != 0 ? fixedLen : inBuffer_.length - inCursor_);
			break;
		case 1:
			bytesLen = toUnsigned(unpackByte());
			break;
		case 2:
			bytesLen = toUnsigned(unpackShort());
			break;
		default:
			bytesLen = unpackInt();
			break;
		}
		
		if (bytesLen != 0){
			if (bytesLen < 0 || inBuffer_.length - inCursor_ < bytesLen){
				throw new PackException(PACK_LENGTH_ERROR,"PACK_LENGTH_ERROR");
			}
			
			ret = new byte[bytesLen];
			System.arraycopy(inBuffer_, inCursor_, ret, 0, bytesLen);
			inCursor_ += bytesLen;
		}
		
		return ret;
	}
	
	/**
	 * If building the String throws, ret stays null but the cursor still moves past the bytes, so
	 * later fields stay aligned.
	 */
	public String unpackString() throws PackException{
		String ret = null;
		
		int strLen = unpackInt();
		if (strLen != 0){
			if (strLen < 0 || inBuffer_.length - inCursor_ < strLen){
				throw new PackException(PACK_LENGTH_ERROR,"PACK_LENGTH_ERROR");
			}
			
			try{
				ret = new String(inBuffer_, inCursor_, strLen, ENCODE);
			}
			catch(Exception exp){}
			
			inCursor_ += strLen;
		}
		
		return ret;
	}
	
	public String unpackString(int fixedLen, int lenType) throws PackException{
		String ret = null;
		
		int strLen = 0;
		switch(lenType){
		case 0:
			strLen = (fixedLen != 0 ? fixedLen : inBuffer_.length - inCursor_);
			break;
		case 1:
			strLen = toUnsigned(unpackByte());
			break;
		case 2:
			strLen = toUnsigned(unpackShort());
			break;
		default:
			strLen = unpackInt();
			break;
		}
		
		if (strLen != 0){
			if (strLen < 0 || inBuffer_.length - inCursor_ < strLen){
				throw new PackException(PACK_LENGTH_ERROR,"PACK_LENGTH_ERROR");
			}
			
			try{
				ret = new String(inBuffer_, inCursor_, strLen, ENCODE);
			}
			catch(Exception exp){}
			
			inCursor_ += strLen;
		}
		
		return ret;
	}
	
	/**
	 * Skips one value described by peekNode and returns how many bytes it spanned. Example: an
	 * FT_VECTOR node with value 1 and an FT_INT32 child, over byte 03 and twelve more bytes, reads
	 * count 3, skips 4 bytes three times and returns 13.
	 */
	public int peekField(TreeNode peekNode) throws PackException{
		int vecLen = 0;
		int origCur = inCursor_;
		
		switch(peekNode.type){
		case FT_INT8:
		case FT_UINT8:
			vecLen = 1;
			break;
		case FT_INT16:
		case FT_UINT16:
			vecLen = 2;
			break;
		case FT_INT32:
		case FT_UINT32:
		case FT_FLOAT:
			vecLen = 4;
			break;
		case FT_DOUBLE:
		case FT_INT64:
		case FT_UINT64:
			vecLen = 8;
			break;
		case FT_STRING:
			if (peekNode.value == 1){
				vecLen = toUnsigned(unpackByte());
			}
			else if (peekNode.value == 2){
				vecLen = toUnsigned(unpackShort());
			}
			else{
				vecLen = unpackInt();
			}
			break;
		// Each struct field carries its own descriptor, so the no-argument peekField reads that
		// descriptor before skipping the field. vecLen is reset because the recursion has already
		// moved the cursor.
		case FT_STRUCT:
			vecLen = toUnsigned(unpackByte());
			for (int i = 0; i < vecLen; i++){
				peekField();
			}
			
			vecLen = 0;
			break;
		case FT_VECTOR:
			if (peekNode.value == 1){
				vecLen = toUnsigned(unpackByte());
			}
			else if (peekNode.value == 2){
				vecLen = toUnsigned(unpackShort());
			}
			else{
				vecLen = unpackInt();
			}
			
			TreeNode itemNode = peekNode.children.get(0);
			for (int i = 0; i < vecLen; i++){
				peekField(itemNode);
			}
			vecLen = 0;
			break;
		// FT_MAP uses a one-byte entry count and FT_HASHMAP below uses a four-byte count; both
		// skip the key, then the value, for each entry.
		case FT_MAP:
			vecLen = toUnsigned(unpackByte());
			TreeNode keyNode = peekNode.children.get(0);
			TreeNode valNode = peekNode.children.get(1);
		
			for (int i = 0; i < vecLen; i++){
				peekField(keyNode);
				peekField(valNode);
			}
			vecLen = 0;
			break;
		case FT_HASHMAP:
			vecLen = unpackInt();
			keyNode = peekNode.children.get(0);
			valNode = peekNode.children.get(1);
		
			for (int i = 0; i < vecLen; i++){
				peekField(keyNode);
				peekField(valNode);
			}
			vecLen = 0;
			break;
		default:
			throw new PackException(PACK_INVALID,"PACK_INVALID");
		}
		
		// A nonzero vecLen reaches this check only from fixed-width types and strings; a negative
		// int prefix ends here as PACK_LENGTH_ERROR.
		if (vecLen < 0 || inBuffer_.length - inCursor_ < vecLen){
			throw new PackException(PACK_LENGTH_ERROR,"PACK_LENGTH_ERROR");
		}
		inCursor_ += vecLen;
		
		return inCursor_ - origCur;
	}
	
	/**
	 * Reads a descriptor tree recursively. Example: 0x51 gives FT_VECTOR with value 1 and then
	 * reads the element descriptor; 0x0a reads two child descriptors, for the key and the value.
	 */
	public TreeNode unpackFieldType() throws PackException{
		TreeNode ret = new TreeNode();
		
		byte type = unpackByte();
		// Bytes 0x80 and above are negative in Java, so they fail this test and are kept whole;
		// peekField then rejects them as PACK_INVALID.
		if (type >= FT_STRING){
			ret.type = (byte)(type & 0xf0);
			ret.value = (type & 0x0f);
		}
		else{
			ret.type = type;
			ret.value = 0;
		}

		switch(ret.type){
		case FT_MAP:
		case FT_HASHMAP:
			ret.children = new ArrayList<TreeNode>(2);
			ret.children.add(unpackFieldType());
			ret.children.add(unpackFieldType());
			break;
		case FT_VECTOR:
			ret.children = new ArrayList<TreeNode>(1);
			ret.children.add(unpackFieldType());
			break;
		}
		
		return ret;
	}
	
	public void peekField() throws PackException{	
		peekField(unpackFieldType());
	}
	
	public void packByte(byte val){
		outBuffer_[outCursor_++] = val;
	}
	
	public void packShort(short val){
		// The mask works on the sign-extended int, so -2 packs as 0xFF 0xFE, which unpackShort
		// reads back as -2.
		outBuffer_[outCursor_++] = (byte) ((val & 0xFF00) >> 8);
		outBuffer_[outCursor_++] = (byte) (val & 0x00FF);
	}
	
	public void packInt(int val){
		outBuffer_[outCursor_++] = (byte) (val >> 24);
		outBuffer_[outCursor_++] = (byte) (val >> 16);
		outBuffer_[outCursor_++] = (byte) (val >> 8);
		outBuffer_[outCursor_++] = (byte) (val & 0x00FF);
	}
	
	public void packLong(long val){
		outBuffer_[outCursor_++] = (byte) (val >> 56);
		outBuffer_[outCursor_++] = (byte) (val >> 48);
		outBuffer_[outCursor_++] = (byte) (val >> 40);
		outBuffer_[outCursor_++] = (byte) (val >> 32);
		outBuffer_[outCursor_++] = (byte) (val >> 24);
		outBuffer_[outCursor_++] = (byte) (val >> 16);
		outBuffer_[outCursor_++] = (byte) (val >> 8);
		outBuffer_[outCursor_++] = (byte) (val & 0xFF);
	}
	
	public void packFloat(float val){
		packInt(Float.floatToIntBits(val));
	}
	
	public void packDouble(double val){
		packLong(Double.doubleToLongBits(val));
	}
	
	/**
	 * Null is written as a zero length, which unpackBytes reads back as null.
	 */
	public void packBytes(byte[] val){	
		if (val == null){
			packInt(0);
		}
		else{
			int valLen = val.length;
			packInt(valLen);
			System.arraycopy(val, 0, outBuffer_, outCursor_, valLen);
			outCursor_ += valLen;
		}
	}
	
	/**
	 * With lenType 0, exactly fixedLen bytes are written: shorter input is zero-padded and longer
	 * input is truncated. Other types write a prefix and then the whole array; read back through
	 * toUnsigned, a 1-byte prefix holds up to 255 and a 2-byte prefix up to 65535.
	 */
	public void packBytes(byte[] val, int fixedLen, int lenType){	
		if (val == null){
			switch(lenType){
			case 0:
				Arrays.fill(outBuffer_, outCursor_, outCursor_+fixedLen, (byte)0);
				outCursor_ += fixedLen;
				return;
			case 1:
				packByte((byte)0);
				break;
			case 2:
				packShort((short)0);
				break;
			default:
				packInt(0);
				break;
			}
		}
		else{
			int valLen = val.length;
			switch(lenType){
			case 0:
				if (valLen < fixedLen){
					System.arraycopy(val, 0, outBuffer_, outCursor_, valLen);
					for (int i = valLen; i < fixedLen; i++){
						outBuffer_[outCursor_ + i] = 0;
					}
				}else{
					System.arraycopy(val, 0, outBuffer_, outCursor_, fixedLen);
				}
				
				outCursor_ += fixedLen;
				return;
			case 1:
				packByte((byte)valLen);
				break;
			case 2:
				packShort((short)valLen);
				break;
			default:
				packInt(valLen);
				break;
			}
			
			System.arraycopy(val, 0, outBuffer_, outCursor_, valLen);
			outCursor_ += valLen;
		}
	}
	
	/**
	 * If getBytes throws, the exception is swallowed and nothing is written, not even a prefix.
	 */
	public void packString(String val){	
		try{
			if (val == null){
				packInt(0);
			}
			else{
				packBytes(val.getBytes(ENCODE));
			}
		}
		catch(Exception exp){}
	}
	
	public void packString(String val, int fixedLen, int lenType){	
		try{
			if (val == null){
				packBytes(null, fixedLen, lenType);
			}
			else{
				packBytes(val.getBytes(ENCODE), fixedLen, lenType);
			}
		}
		catch(Exception exp){}
	}
	
	/**
	 * Inverse of unpackFieldType. A value of 1 or 2 is folded into the low nibble; any other value
	 * writes the bare tag, which reads back as a four-byte prefix.
	 */
	public void packFieldType(TreeNode field){
		byte typeVal = field.type;
		if (field.type >= FT_STRING){
			if (field.value == 1 || field.value == 2){
				typeVal = (byte)(field.type + field.value);
			}
		}
		
		packByte(typeVal);
		
		switch(field.type){
		case FT_MAP:
		case FT_HASHMAP:
			packFieldType(field.children.get(0));
			packFieldType(field.children.get(1));
			break;
		case FT_VECTOR:
			packFieldType(field.children.get(0));
			break;
		}
	}
	
	/**
	 * Copies the first headerLen bytes unchanged and zlib-deflates the rest. The output is the
	 * header, a four-byte big-endian compressed length, the compressed bytes, and zero padding
	 * that makes the part after the header a multiple of 8. Example: 13 compressed bytes plus 4
	 * gives 17, padded to 24.
	 */
	public static byte[] compressData(byte[] source, int headerLen) throws IOException{
		ByteArrayOutputStream bo = new ByteArrayOutputStream();  

		DeflaterOutputStream dos = new DeflaterOutputStream(bo);  
		dos.write(source, headerLen, source.length-headerLen);  
		dos.finish();  
		dos.flush();  
		dos.close();  
		
		int zLen = bo.size();
		int bytesLen = zLen + 4;
		if (bytesLen %8 != 0){
			bytesLen += (8 - bytesLen %8);
		}
		
		byte[] ret = new byte[headerLen + bytesLen];
		System.arraycopy(source, 0, ret, 0, headerLen);
		int idx = headerLen;
		ret[idx++] = (byte) (zLen >> 24);
		ret[idx++] = (byte) (zLen >> 16);
		ret[idx++] = (byte) (zLen >> 8);
		ret[idx++] = (byte) (zLen & 0x00FF);
		
		System.arraycopy(bo.toByteArray(), 0, ret, headerLen+4, zLen);
		
		bo.close(); 
		
		return ret;
	}
	
	/**
	 * Reverses compressData: reads the length after the header, inflates the bytes that follow it,
	 * and returns the header followed by the inflated data.
	 */
	public static byte[] decompressData(byte[] source, int headerLen) throws IOException{
		if (headerLen < 0 || source.length < headerLen + 4){
			throw new IOException("compressed data too short");
		}
		
		int idx = headerLen;
		int dataLen = ( source[idx++] << 24 )  
				+ ( toUnsigned(source[idx++]) << 16 )  
				+ (toUnsigned(source[idx++]) << 8)  
				+ toUnsigned(source[idx++]);  

		// The stored length must fit in what follows it. It only sizes the read buffer; the
		// inflater still reads to the end of the array.
		if (dataLen < 0 || dataLen > source.length - (headerLen + 4)){
			throw new IOException("invalid compressed length");
		}

		ByteArrayInputStream bi = new ByteArrayInputStream(source, headerLen+4, source.length-(headerLen+4));

		InflaterInputStream dis = new InflaterInputStream(bi);

		ByteArrayOutputStream bo = new ByteArrayOutputStream();
		int ch;
		byte[] buff = new byte[dataLen+100];
		try {
		while (true){  
			ch = dis.read(buff);
			if (ch > 0){
				// Stops as soon as the total would pass MAX_RECORD_SIZE, bounding memory whatever
				// the stored length claims.
				if (bo.size() + ch > MAX_RECORD_SIZE){
					dis.close();
					throw new IOException("decompressed data too large");
				}
				bo.write(buff, 0, ch);
			}
			else{
				break;		
			}
		} 
		} finally {
			dis.close();
		}

		byte[] ret = bo.toByteArray();

		int nLen = ret.length;
		byte[] uncompress = new byte[headerLen + nLen];
		System.arraycopy(source, 0, uncompress, 0, headerLen);
		System.arraycopy(ret, 0, uncompress, headerLen, nLen);

		bo.close();

		return uncompress;
	}
	
	/**
	 * Maps a byte to 0..255; for example, -1 becomes 255.
	 */
	public static short toUnsigned(byte val){
		return (val < 0 ? (short)(val + 256) : val);
	}
	
	/**
	 * Maps a short to 0..65535; for example, -2 becomes 65534.
	 */
	public static int toUnsigned(short val){
		return (val < 0 ? (val + 65536) : val);
	}
	
	/**
	 * XORs the first len bytes. If the array is shorter than len, the result is 0 rather than an
	 * exception.
	 */
	public static byte calcLrc(byte[] bytes, int len){
		byte lrc = 0;

		if (bytes.length>=len){ 
			for (int i=0; i < len; i++){
				lrc = (byte)(lrc ^ bytes[i]);
			}
		}

		return lrc;
	}
	
	/**
	 * Sums unsigned bytes from startPos to the end, wrapping modulo 65536 in the short: 300 bytes
	 * of 0xFF give 76500 - 65536 = 10964.
	 */
	public static short calcCheckCode(byte[] bytes, int startPos){
		short checkCode = 0;
		for (int i=startPos; i < bytes.length; i++){
			checkCode += toUnsigned(bytes[i]);
		}
		
		return checkCode;
	}
}
