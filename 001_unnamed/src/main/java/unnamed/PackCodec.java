/*
 * Reads and writes a big-endian binary format through two independent cursors: one over an input
 * array set by resetInBuff and advanced by the unpack methods, one over a caller-supplied output
 * array set by resetOutBuff and advanced by the pack methods. Field layouts are described by type
 * bytes that packFieldType writes and unpackFieldType reads back into FieldType trees, and
 * peekField walks such a tree to skip a value without decoding it. Static helpers compute an XOR
 * checksum and a byte-sum check code, and deflate or inflate a buffer past a header offset. Each
 * side's buffer must be set before that side's methods are called.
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

/**
 * 二进制pack 编解码
 *
 */
public class PackCodec {

    /**
     * Input side: every unpack method checks the remaining length of inBuffer_ from inCursor_
     * before reading and advances inCursor_ by the bytes it consumed.
     */
    private byte[] inBuffer_;
    private int inCursor_ = 0;
    /**
     * Output side, separate from the input: pack methods write at outCursor_ with no capacity
     * check, so the array must already be large enough or an ArrayIndexOutOfBoundsException is
     * thrown part way through a write.
     */
    private byte[] outBuffer_;
    private int outCursor_ = 0;
    /**
     * Upper bound on the length header and on the total inflated size that decompressData accepts.
     */
    public static final int MAX_RECORD_SIZE = 10*1024*1024;//10M
    public static final String ENCODE = "utf-8";
    /**
     * Codes below FT_STRING fill the whole type byte; FT_STRING and FT_VECTOR use only the high
     * nibble and carry the length-prefix width in the low nibble, as unpackFieldType splits it.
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
     * 正确
     */
    public static final int PACK_RIGHT =            0;
    /**
     * Starter字段检查出错
     */
    public static final int PACK_STARTER_ERROR =     1;
    /**
     * 版本号检查错误
     */
    public static final int PACK_VERSION_ERROR =    2;
    /**
     * 长度检查错误
     */
    public static final int PACK_LENGTH_ERROR =    3;
    /**
     * CheckCode检查错误
     */
    public static final int PACK_CHECKCODE_ERROR =  4;
    /**
     * 类型不对
     */
    public static final int PACK_TYPEMATCH_ERROR =   5;
    /**
     * 数据无效
     */
    public static final int PACK_INVALID = 6;
    
    /**
     * 系统错误
     */
    public static final int PACK_SYSTEM_ERROR = 7;
    
    public static final int COMPRESS_THRESHOLD = 128;

    public PackCodec(){
    }

    //set input buffer
    public void resetInBuff(byte[] buff){
        inBuffer_ = buff;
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

    //set output buffer
    public void resetOutBuff(byte[] buff){
        outBuffer_ = buff;
        outCursor_ = 0;
    }

    /**
     * Counts UTF-8 bytes, not chars, so "é" gives 2; null or an encoding failure gives 0.
     */
    public static int stringLen(String naviMsg){
        int len = 0;
        if(naviMsg!=null){
            try {
                len = naviMsg.getBytes(ENCODE).length;
            } catch (Exception e) {
            }
        }
        return len;
    }

    // 计算校验和
    public static byte calcLrc(byte[] buff,int len) {
        byte lrc = 0;
        if (buff.length >= len) {
            for (int i = 0; i < len; i++) {
                lrc ^= buff[i];
            }
        }
        return lrc;
    }

    /**
     * Copies the first offset bytes unchanged, deflates the rest, then writes a 4-byte big-endian
     * count of compressed bytes followed by the compressed data and zero padding. With offset 10
     * and 13 compressed bytes, 17 rounds up to 24 and the result is 34 bytes long.
     */
    public static byte[] compressData(byte[] b,int offset) throws IOException {
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        DeflaterOutputStream dos = new DeflaterOutputStream(baos);
        dos.write(b, offset, b.length - offset);
        // finish must run before baos.size() is read, or the final deflate block would be missing
        // from the count and the copy.
        dos.finish();
        dos.flush();
        dos.close();
        int compressedNum = baos.size();
        // length header plus compressed data, padded to a multiple of 8
        int fullLen = compressedNum + 4;
        if (fullLen % 8 != 0) {
            fullLen += 8 - (fullLen % 8);
        }
        byte[] ret = new byte[fullLen + offset];
        System.arraycopy(b, 0, ret, 0, offset);
        ret[offset++] = (byte)(compressedNum >> 24);
        ret[offset++] = (byte)(compressedNum >> 16);
        ret[offset++] = (byte)(compressedNum >> 8);
        ret[offset++] = (byte)(compressedNum);
        byte[] tmpBuf = baos.toByteArray();
        System.arraycopy(tmpBuf, 0, ret, offset, compressedNum);
        baos.close();
        return ret;
    }

    /**
     * Reverses compressData: reads the 4-byte header at offset, inflates everything after it, and
     * returns the bytes before offset followed by the inflated data, with the header dropped.
     */
    public static byte[] decompressData(byte[] b, int offset)
            throws IOException {
        int uncompressedLen = (((0xFF & b[offset++]) << 24)
                + ((0xFF & b[offset++]) << 16) + ((0xFF & b[offset++]) << 8) + ((0xFF & b[offset++])));
        // The header value is only range-checked and used to size the read buffer; the length of
        // the result comes from what the inflater actually produces.
        if (uncompressedLen < 0 || uncompressedLen > MAX_RECORD_SIZE) {
            throw new IOException("PACK_LENGTH_ERROR");
        }
        ByteArrayInputStream inBytes = new ByteArrayInputStream(b, offset, b.length - offset);
        InflaterInputStream iis = new InflaterInputStream(inBytes);
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        byte[] buf = new byte[uncompressedLen + 100];
        int rlen = -1;
        int total = 0;
        try {
        // The running total is capped at MAX_RECORD_SIZE, so a small input that inflates to a huge
        // output fails with IOException instead of growing baos without limit.
        while ((rlen = iis.read(buf)) > 0) {
            total += rlen;
            if (total > MAX_RECORD_SIZE) {
                iis.close();
                throw new IOException("PACK_LENGTH_ERROR");
            }
            baos.write(buf, 0, rlen);
        }
        } finally {
            iis.close();
        }
        byte[] tmpBuf = baos.toByteArray();
        // offset was advanced past the 4 header bytes, so offset - 4 is the original offset and
        // the end of the untouched prefix.
        byte[] ret = new byte[offset - 4 + tmpBuf.length];
        System.arraycopy(b, 0, ret, 0, offset - 4);
        System.arraycopy(tmpBuf, 0, ret, offset - 4, tmpBuf.length);
        baos.close();
        return ret;
    }

    /**
     * Widens a byte to 0..255, e.g. -1 becomes 255.
     */
    static public short toUnsigned(byte value){
        short ret = value;
        if(value < 0){
            ret += 256;
        }
        return ret;
    }
    
    /**
     * Widens a short to 0..65535, e.g. -2 becomes 65534.
     */
    static public int toUnsigned(short value){
        int ret = value;
        if(value < 0){
            ret += 65536;
        }
        return ret;
    }

    //计算CheckCode
    static public short calcCheckCode(byte[] data,int istart){
        int sum = 0;
        while(istart < data.length){
            sum += toUnsigned(data[istart++]);
        }
        return (short) sum;
    }

    public byte unpackByte() throws PackException{
        // The bounds check runs before the cursor moves, so a short buffer throws
        // PACK_LENGTH_ERROR with inCursor_ unchanged; the other fixed-width readers follow the
        // same rule.
        if((inBuffer_.length < inCursor_+1)){
            throw new PackException(PACK_LENGTH_ERROR, "PACK_LENGTH_ERROR");
        }
        return inBuffer_[inCursor_++];
    }

    public short unpackShort() throws PackException{
        if((inBuffer_.length < inCursor_+2)){
            throw new PackException(PACK_LENGTH_ERROR, "PACK_LENGTH_ERROR");
        }
        // The high byte stays signed and the low byte is widened, so 0xFF 0xFE gives (-1 << 8) +
        // 254 = -2.
        return (short) ((inBuffer_[inCursor_++] << 8)+(toUnsigned(inBuffer_[inCursor_++])));
    }

    public int unpackInt() throws PackException{
        if((inBuffer_.length < inCursor_+4)){
            throw new PackException(PACK_LENGTH_ERROR, "PACK_LENGTH_ERROR");
        }
        // Java evaluates the operands left to right, so the four cursor increments read the bytes
        // in big-endian order; only the first byte keeps its sign.
        return ((inBuffer_[inCursor_++] << 24)
                +(int)((toUnsigned(inBuffer_[inCursor_++])) << 16)
                +(int)((toUnsigned(inBuffer_[inCursor_++])) << 8)
                +(int)(toUnsigned(inBuffer_[inCursor_++])));
    }

    public float unpackFloat() throws PackException{
        return Float.intBitsToFloat(unpackInt());
    }

    public long unpackLong() throws PackException{
        if((inBuffer_.length < inCursor_+8)){
            throw new PackException(PACK_LENGTH_ERROR, "PACK_LENGTH_ERROR");
        }
        // The first byte is cast to long before shifting because an int shift by 56 would use only
        // the low five bits of the count and shift by 24.
        return (((long)inBuffer_[inCursor_++] << 56)
                +((long)(toUnsigned(inBuffer_[inCursor_++])) << 48)
                +((long)(toUnsigned(inBuffer_[inCursor_++])) << 40)
                +((long)(toUnsigned(inBuffer_[inCursor_++])) << 32)
                +((long)(toUnsigned(inBuffer_[inCursor_++])) << 24)
                +((long)(toUnsigned(inBuffer_[inCursor_++])) << 16)
                +((long)(toUnsigned(inBuffer_[inCursor_++])) << 8)
                +((long)(toUnsigned(inBuffer_[inCursor_++]))));

    }

    public double unpackDouble() throws PackException{
        return Double.longBitsToDouble(unpackLong());
    }

    /**
     * Reads a 4-byte length then that many bytes; a length of 0 returns null after consuming the
     * prefix, so null and an empty array written by packBytes both read back as null.
     */
    public byte[] unpackBytes() throws PackException{
        byte[] buff=null;
        int len = unpackInt();
        if(len==0){
            return null;
        }
        // Negative lengths and lengths past the buffer end throw after the 4-byte prefix has
        // already been consumed.
        if(len < 0 || inBuffer_.length - inCursor_ < len){
            throw new PackException(PACK_LENGTH_ERROR, "PACK_LENGTH_ERROR");
        }
        buff = new byte[len];
        System.arraycopy(inBuffer_, inCursor_, buff, 0, len);
        inCursor_ += len;
        return buff;
    }

    /**
     * @param maxLen<br>
     *            lenWidth==0 : the number of bytes to be fetched, 0 for all remains <br>
     *            lenWidth!=0 : unused <br>
     * @param lenWidth<br>
     *            0) no length prefix, use maxLen or all of the inBuff from cursor <br>
     *            1) 1 byte to show length, max is 255 <br>
     *            2) 2 byte to show length, max is 0xFFFF <br>
     *            else) DWORD to show length <br>
     * @return <br>
     *            can be null since length = 0
     * @throws PackException
     */
    public byte[] unpackBytes(int maxLen,int lenWidth) throws PackException {
        int len = 0;
        // Widths 1 and 2 read an unsigned prefix, so lengths reach 255 and 65535; width 4 or any
        // other value reads a signed int, where a negative length throws below.
        switch (lenWidth) {
            case 0: {//use all remains
                if(maxLen == 0){
                    len = inBuffer_.length - inCursor_;
                }else{
                    len = maxLen;
                }
                break;
            }
            case 1: {//1 byte indicate length
                len = toUnsigned(unpackByte());
                break;
            }
            case 2: {//WORD indicate length
                len = toUnsigned(unpackShort());
                break;
            }
            default: {//DWORD indicate length
                len = unpackInt();
                break;
            }
        }
        
        if (len==0) { //empty
            return null;
        }
        if(len < 0 || inBuffer_.length - inCursor_ < len){
            throw new PackException(PACK_LENGTH_ERROR, "PACK_LENGTH_ERROR");
        }
        //remember
        byte[] buff = new byte[len];
        System.arraycopy(inBuffer_, inCursor_, buff, 0, len);
        inCursor_ += len;
        return buff;
    }

    /**
     * Same length rule as unpackBytes(): 0 yields null. If decoding throws, str stays null but the
     * cursor still moves past the bytes so later fields stay aligned.
     */
    public String unpackString() throws PackException{
        String str = null;
        int len = unpackInt();
        if(len==0){
            return null;
        }
        if(len < 0 || inBuffer_.length - inCursor_ < len){
            throw new PackException(PACK_LENGTH_ERROR, "PACK_LENGTH_ERROR");
        }
        try {
            str = new String(inBuffer_, inCursor_, len, ENCODE);
        } catch (Exception e) {
        }
        inCursor_ += len;
        return str;
    }

    //with fixed length
    public String unpackString(int maxLen,int lenWidth) throws PackException{

        // Length is chosen exactly as in unpackBytes(int, int), then the bytes are decoded as
        // UTF-8 with the same null-on-failure handling as unpackString().
        String str = null;
        int len = 0;
        switch (lenWidth) {
            case 0: {//use all remains
                if(maxLen == 0){
                    len = inBuffer_.length - inCursor_;
                }else{
                    len = maxLen;
                }
                break;
            }
            case 1: {//1 byte indicate length
                len = toUnsigned(unpackByte());
                break;
            }
            case 2: {//WORD indicate length
                len = toUnsigned(unpackShort());
                break;
            }
            default: {//DWORD indicate length
                len = unpackInt();
                break;
            }
        }

        if (len==0) { //empty
            return null;
        }
        if(len < 0 || inBuffer_.length - inCursor_ < len){
            throw new PackException(PACK_LENGTH_ERROR, "PACK_LENGTH_ERROR");
        }
        try {
            str = new String(inBuffer_, inCursor_, len, ENCODE);
        } catch (Exception e) {
        }
        inCursor_ += len;
        return str;
    }
    
    //跳过当前一个字段，并返回该字段所占用的长度
    public int peekField(FieldType fTypeDef) throws PackException {
        // Starts at 2 so the 16-bit types, which leave len alone, skip two bytes; oldCursor lets
        // the method report everything it consumed, prefixes and nested fields included.
        int len = 2;
        int oldCursor = inCursor_;
        switch(fTypeDef.type) {
        case FT_INT8:
        case FT_UINT8:
            len = 1;
            break;
        case FT_INT16:
        case FT_UINT16:
            break;
        case FT_INT32:
        case FT_UINT32:
        case FT_FLOAT:
            len = 4;
            break;
        case FT_INT64:
        case FT_UINT64:
        case FT_DOUBLE:
            len = 8;
            break;
        // Any width other than 1 or 2 means a 4-byte prefix. E.g. width 1 with prefix byte 5 skips
        // 5 more bytes, and the method returns 6.
        case FT_STRING:
            {
                if( fTypeDef.lenWidth == 1 ) {
                    len = toUnsigned(unpackByte());
                } else if( fTypeDef.lenWidth == 2 ) {
                    len = toUnsigned(unpackShort());
                } else {
                    len = unpackInt();
                }
            }
            break;
        // Vector elements carry no type bytes of their own, so each is skipped with the single
        // element type in subTypes; len becomes 0 because the recursive calls already moved the
        // cursor.
        case FT_VECTOR: 
            {
                int count = 0;
                if ( fTypeDef.lenWidth == 1 ) {
                    count = toUnsigned(unpackByte());
                } else if ( fTypeDef.lenWidth == 2 ) {
                    count = toUnsigned(unpackShort());
                } else {
                    count = unpackInt();
                }
                FieldType fTypeDefSub = fTypeDef.subTypes.get(0);
                for ( int i = 0 ; i < count; i++ ) {
                    peekField(fTypeDefSub);
                }
                len = 0;
            }                
            break;
        // Struct members are self-describing: after a 1-byte unsigned count, each member's own
        // type bytes are read by peekField().
        case FT_STRUCT:
            {
                short count = toUnsigned(unpackByte());
                for ( int i = 0 ; i < count; i++ ) {
                    peekField();
                }
                len = 0;
            }                
            break;
        // FT_MAP and FT_HASHMAP differ only in the count, 1 unsigned byte here versus a signed
        // 4-byte int below; entries alternate key and value using the two subtypes.
        case FT_MAP:
            {
                short count = toUnsigned(unpackByte());
                FieldType fTypeDefKey = fTypeDef.subTypes.get(0);
                FieldType fTypeDefVal = fTypeDef.subTypes.get(1);
                for ( int i = 0 ; i < count; i++ ) {
                    peekField(fTypeDefKey);
                    peekField(fTypeDefVal);
                }
                len = 0;
            }                
            break;
        
        case FT_HASHMAP:
            {
                int count = unpackInt();
                FieldType fTypeDefKey = fTypeDef.subTypes.get(0);
                FieldType fTypeDefVal = fTypeDef.subTypes.get(1);
                for ( int i = 0 ; i < count; i++ ) {
                    peekField(fTypeDefKey);
                    peekField(fTypeDefVal);
                }
                len = 0;
            }                
            break;
        // Any other code, FT_PACK and FT_BOOL included, ends the skip with PACK_INVALID.
        default:
            throw new PackException(PACK_INVALID, "PACK_INVALID");
        }
        
        // Composite types set len to 0, so this check only matters for fixed-width and string
        // values, whose bytes are skipped without being read.
        if(len < 0 || inBuffer_.length - inCursor_ < len){
            throw new PackException(PACK_LENGTH_ERROR, "PACK_LENGTH_ERROR");
        }
        
        inCursor_ += len;
        
        return inCursor_ - oldCursor;
        
    }

    /**
     * Reads a type byte and, for maps and vectors, their subtype bytes depth first. Bytes from
     * 0x40 up split into type and width, so 0x51 gives FT_VECTOR with width 1; bytes from 0x80 up
     * are negative as Java bytes and take the plain branch.
     */
    public FieldType unpackFieldType() throws PackException
    {
        FieldType fTypeDef = new FieldType();
        byte tp = unpackByte();
        if( tp >= FT_STRING ) {
            fTypeDef.type = (byte)( tp & 0xF0 );
            fTypeDef.lenWidth = tp & 0x0F;
        } else {
            fTypeDef.type = tp;
            fTypeDef.lenWidth = 0;
        }
        switch ( fTypeDef.type ) {
        case FT_MAP:
        case FT_HASHMAP:
            fTypeDef.subTypes = new ArrayList< FieldType >( 2 );
            fTypeDef.subTypes.add( unpackFieldType() );
            fTypeDef.subTypes.add( unpackFieldType() );
            break;
        case FT_VECTOR:
            fTypeDef.subTypes = new ArrayList< FieldType >( 1 );
            fTypeDef.subTypes.add( unpackFieldType() );
        default:
            break;
        }

        return fTypeDef;
    }
    
    /**
     * Skips one self-describing field: its type bytes first, then its value.
     */
    public void peekField() throws PackException {
        FieldType ft = unpackFieldType();
        peekField( ft );
    }

    /**
     * Like every pack method, writes at outCursor_ and advances it; outBuffer_ must already be
     * set.
     */
    public void packByte(byte value)
    {

        outBuffer_[outCursor_++] = (value);

    }

    /**
     * Big-endian, the inverse of unpackShort.
     */
    public void packShort(short value)
    {
        outBuffer_[outCursor_++] = (byte) (value >> 8);
        outBuffer_[outCursor_++] = (byte) (value);
    }

    public void packInt(int value)
    {
        outBuffer_[outCursor_++] = (byte) (value >> 24);
        outBuffer_[outCursor_++] = (byte) (value >> 16);
        outBuffer_[outCursor_++] = (byte) (value >> 8);
        outBuffer_[outCursor_++] = (byte) (value);
    }

    public void packLong(long value){
        outBuffer_[outCursor_++] = (byte) (value >> 56);
        outBuffer_[outCursor_++] = (byte) (value >> 48);
        outBuffer_[outCursor_++] = (byte) (value >> 40);
        outBuffer_[outCursor_++] = (byte) (value >> 32);
        outBuffer_[outCursor_++] = (byte) (value >> 24);
        outBuffer_[outCursor_++] = (byte) (value >> 16);
        outBuffer_[outCursor_++] = (byte) (value >> 8);
        outBuffer_[outCursor_++] = (byte) (0xFF & value);
    }

    public void packFloat(float value){
        packInt(Float.floatToIntBits(value));
    }

    public void packDouble(double value){
        packLong(Double.doubleToLongBits(value));
    }

    /**
     * Writes a 4-byte length and the bytes; null and an empty array both produce only the length
     * 0.
     */
    public void packBytes(byte[] value){//packInt(length)+value
        if(value == null){
            packInt(0);
        }else{
            int len = value.length;
            packInt(len);
            System.arraycopy(value, 0, outBuffer_, outCursor_, len);
            outCursor_ += len;
        }
    }
    
    //lenWidth: 0) fixed bindLen, no length 1) byte len 2) WORD len else) DWORD len
    public void packBytes(byte[] value,int bindLen,int lenWidth){
        // With lenWidth 0 exactly bindLen bytes are written: value is cut or zero-padded, e.g. 3
        // bytes into bindLen 5 gives those 3 bytes and 2 zeros, and null gives bindLen zeros.
        // Other widths ignore bindLen and write a prefix.
        if(value == null){
            switch (lenWidth) {
            case 0: {//none
                Arrays.fill(outBuffer_, outCursor_, outCursor_+bindLen, (byte) 0);
                outCursor_ += bindLen;
                break;
            }
            case 1: {//1 byte indicate length
                packByte((byte)0);
                break;
            }
            case 2: {//WORD indicate length
                packShort((short)0);
                break;
            }
            default: {//DWORD indicate length
                packInt(0);
                break;
            }
            }
        }else{
            int len = value.length;
            switch (lenWidth) {
            case 0: {//none
                if(len < bindLen) {
                    System.arraycopy(value, 0, outBuffer_, outCursor_, len);
                    for(int i = len; i < bindLen; i++)
                        outBuffer_[outCursor_+i] = 0;
                }else {
                    System.arraycopy(value, 0, outBuffer_, outCursor_, bindLen);
                }
                outCursor_ += bindLen;
                // Returns here because the fixed-width copy is done; the shared copy below serves
                // only the prefixed forms.
                return;
            }
            case 1: {//1 byte indicate length
                // The prefix is a plain cast, so callers keep len within 255 for width 1 and 65535
                // for width 2 for unpackBytes(int, int) to read it back.
                packByte((byte)len);
                break;
            }
            case 2: {//WORD indicate length
                packShort((short)len);
                break;
            }
            default: {//DWORD indicate length
                packInt(len);
                break;
            }
            }
            System.arraycopy(value, 0, outBuffer_, outCursor_, len);
            outCursor_ += len;
        }
    }

    /**
     * Encodes as UTF-8 and packs like packBytes(byte[]); null writes length 0, and if encoding
     * throws nothing is written.
     */
    public void packString(String value){
        try {
            if(value==null){
                packInt(0);
            }else{
                packBytes(value.getBytes(ENCODE));
            }
        } catch (Exception e) {
        }
    }
    
    //lenWidth: 0) fixed bindLen, no length 1) byte len 2) WORD len else) DWORD len
    public void packString(String value,int bindLen,int lenWidth){
        // Same layouts as packBytes(byte[], int, int), applied to the UTF-8 bytes of value.
        try {
            if(value==null){
                packBytes(null,bindLen,lenWidth);
            }else{
                packBytes(value.getBytes(ENCODE),bindLen,lenWidth);
            }
        } catch (Exception e) {
        }
    }

    /**
     * Inverse of unpackFieldType: widths 1 and 2 are added to FT_STRING or FT_VECTOR, other widths
     * write the bare code, which reads back as width 0 and peekField treats as a 4-byte prefix.
     * Subtypes follow depth first, so subTypes must hold two entries for maps and one for vectors.
     */
    public void packFieldType( FieldType fTypeDef )
    {
        byte tp = fTypeDef.type;
        if ( tp >= FT_STRING) {
            if( ( fTypeDef.lenWidth == 1 ) || (fTypeDef.lenWidth == 2 ) ) {
                tp = (byte) ( fTypeDef.type + fTypeDef.lenWidth );
            } else {
                tp = fTypeDef.type;
            }
        }  
        packByte( tp );
        switch ( fTypeDef.type ) 
        {
        case FT_MAP:
        case FT_HASHMAP:
            packFieldType( fTypeDef.subTypes.get( 0 ) );
            packFieldType( fTypeDef.subTypes.get( 1 ) );
            break;
        case FT_VECTOR:
            packFieldType( fTypeDef.subTypes.get( 0 ) );
            break;
        default:
            break;
        }
    }
}
