/*
 * Builds and parses small binary device packets. Each packet is a three-byte header (type code,
 * total length, checksum) followed by a payload of bytes, little-endian 16-bit and 32-bit
 * integers, or NUL-terminated strings. Every packet class extends PacketBase. Its initPacket sizes
 * the buffer to payload plus three and packs default values. pack() writes the header and then the
 * subclass fields in a fixed order and refreshes the checksum, and unpack() reads a buffer
 * installed by load() back in that same order. The zero-payload classes share type codes with
 * payload classes, and type 6 has four layouts of different sizes, so the type byte alone does not
 * identify the class that fits a received buffer.
 */
package unnamed;

/**
 * All nested classes are inner (non-static) classes, so creating one needs an enclosing instance,
 * as in packets.new ResetPacket().
 */
public class DevicePackets {

	public class ByteStatusA extends PacketBase {
		public byte value;
		public ByteStatusA(){
			super();

			// A one-byte payload gives a 4-byte buffer: type 23, length 4, checksum, value.
			initPacket((byte)23,1);
		}

		@Override
		public byte[] pack() {
			// super.pack() rewinds the cursor to 0 and writes the three header bytes, so the value
			// lands at index 3.
			super.pack();

			writeByte(value);

			// The checksum is taken only after the payload is written; byte 2 is left out of the
			// sum, so the old checksum written by super.pack() does not affect the result.
			updateChecksum();
			return buffer;
		}

		@Override
		public void unpack() {
			// Expects load() to have installed a received buffer; the header is reread first, then
			// the value, in the same order pack() writes them.
			super.unpack();

			value = readByte();
		}
	}

	public class ByteStatusB extends PacketBase {
		public byte value;
		public ByteStatusB(){
			super();

			// Same type code 22 as GetRobotRegisteredPacket; only the length byte (4 here, 3
			// there) tells them apart.
			initPacket((byte)22,1);
		}

		@Override
		public byte[] pack() {
			super.pack();

			writeByte(value);

			updateChecksum();
			return buffer;
		}

		@Override
		public void unpack() {
			super.unpack();

			value = readByte();
		}
	}

	/**
	 * No payload, so the buffer is just the 3-byte header; the inherited pack() rewrites only
	 * those bytes.
	 */
	public class GetRobotRegisteredPacket extends PacketBase {
		public GetRobotRegisteredPacket(){
			super();

			initPacket((byte)22,0);
		}
	}

	public class ResetPacket extends PacketBase {
		public ResetPacket(){
			super();

			initPacket((byte)21,0);
		}
	}

	public class PowerOffPacket extends PacketBase {
		public PowerOffPacket(){
			super();

			initPacket((byte)25,0);
		}
	}

	public class ByteStatusC extends PacketBase {
		public byte value;
		public ByteStatusC(){
			super();

			// Shares type 20 with GetPadTypePacket, which has no payload.
			initPacket((byte)20,1);
		}

		@Override
		public byte[] pack() {
			super.pack();

			writeByte(value);

			updateChecksum();
			return buffer;
		}

		@Override
		public void unpack() {
			super.unpack();

			value = readByte();
		}
	}

	public class GetPadTypePacket extends PacketBase {
		public GetPadTypePacket(){
			super();

			initPacket((byte)20,0);
		}
	}

	public class MixedRecordA extends PacketBase {
		public byte flag;
		public short value1;
		public short value2;
		public short value3;
		public short value4;
		public short value5;
		public MixedRecordA(){
			super();

			// Eleven payload bytes: one flag byte plus five shorts of two bytes each, for a total
			// length of 14.
			initPacket((byte)19,11);
		}

		@Override
		public byte[] pack() {
			super.pack();

			writeByte(flag);
			writeShort(value1);
			writeShort(value2);
			writeShort(value3);
			writeShort(value4);
			writeShort(value5);

			updateChecksum();
			return buffer;
		}

		@Override
		public void unpack() {
			super.unpack();

			flag = readByte();
			value1 = readShort();
			value2 = readShort();
			value3 = readShort();
			value4 = readShort();
			value5 = readShort();
		}
	}

	public class GetBatteryLevelPacket extends PacketBase {
		public GetBatteryLevelPacket(){
			super();

			initPacket((byte)19,0);
		}
	}

	public class ThreeByteRecord extends PacketBase {
		public byte value1;
		public byte value2;
		public byte value3;
		public ThreeByteRecord(){
			super();

			// Three single-byte fields give a total length of 6.
			initPacket((byte)18,3);
		}

		@Override
		public byte[] pack() {
			super.pack();

			writeByte(value1);
			writeByte(value2);
			writeByte(value3);

			updateChecksum();
			return buffer;
		}

		@Override
		public void unpack() {
			super.unpack();

			value1 = readByte();
			value2 = readByte();
			value3 = readByte();
		}
	}

	public class GetStatusPacket extends PacketBase {
		public GetStatusPacket(){
			super();

			initPacket((byte)18,0);
		}
	}

	public class StopCleanPacket extends PacketBase {
		public StopCleanPacket(){
			super();

			initPacket((byte)17,0);
		}
	}

	public class StartCleanPacket extends PacketBase {
		public StartCleanPacket(){
			super();

			initPacket((byte)16,0);
		}
	}

	public class MixedRecordB extends PacketBase {
		public byte value1;
		public byte value2;
		public byte value3;
		public byte value4;
		public short value5;
		public short value6;
		public MixedRecordB(){
			super();

			// Four bytes plus two shorts make an 8-byte payload, for a total of 11.
			initPacket((byte)15,8);
		}

		@Override
		public byte[] pack() {
			super.pack();

			writeByte(value1);
			writeByte(value2);
			writeByte(value3);
			writeByte(value4);
			writeShort(value5);
			writeShort(value6);

			updateChecksum();
			return buffer;
		}

		@Override
		public void unpack() {
			super.unpack();

			value1 = readByte();
			value2 = readByte();
			value3 = readByte();
			value4 = readByte();
			value5 = readShort();
			value6 = readShort();
		}
	}

	public class GetAppDataPacket extends PacketBase {
		public GetAppDataPacket(){
			super();

			initPacket((byte)15,0);
		}
	}

	public class SpotCleanPacket extends PacketBase {
		public SpotCleanPacket(){
			super();

			initPacket((byte)14,0);
		}
	}

	public class BeepPacket extends PacketBase {
		public BeepPacket(){
			super();

			initPacket((byte)13,0);
		}
	}

	public class ByteStatusD extends PacketBase {
		public byte value;
		public ByteStatusD(){
			super();

			initPacket((byte)12,1);
		}

		@Override
		public byte[] pack() {
			super.pack();

			writeByte(value);

			updateChecksum();
			return buffer;
		}

		@Override
		public void unpack() {
			super.unpack();

			value = readByte();
		}
	}

	public class ShortStatus extends PacketBase {
		public short value;
		public ShortStatus(){
			super();

			// The two payload bytes hold value low byte first.
			initPacket((byte)11,2);
		}

		@Override
		public byte[] pack() {
			super.pack();

			writeShort(value);

			updateChecksum();
			return buffer;
		}

		@Override
		public void unpack() {
			super.unpack();

			value = readShort();
		}
	}

	public class TwoShortRecord extends PacketBase {
		public short value1;
		public short value2;
		public TwoShortRecord(){
			super();

			// Two shorts make a 4-byte payload; value1 occupies payload offsets 0–1 and value2
			// offsets 2–3.
			initPacket((byte)10,4);
		}

		@Override
		public byte[] pack() {
			super.pack();

			writeShort(value1);
			writeShort(value2);

			updateChecksum();
			return buffer;
		}

		@Override
		public void unpack() {
			super.unpack();

			value1 = readShort();
			value2 = readShort();
		}
	}

	public class ByteStatusE extends PacketBase {
		public byte value;
		public ByteStatusE(){
			super();

			initPacket((byte)9,1);
		}

		@Override
		public byte[] pack() {
			super.pack();

			writeByte(value);

			updateChecksum();
			return buffer;
		}

		@Override
		public void unpack() {
			super.unpack();

			value = readByte();
		}
	}

	public class ByteStatusF extends PacketBase {
		public byte value;
		public ByteStatusF(){
			super();

			initPacket((byte)8,1);
		}

		@Override
		public byte[] pack() {
			super.pack();

			writeByte(value);

			updateChecksum();
			return buffer;
		}

		@Override
		public void unpack() {
			super.unpack();

			value = readByte();
		}
	}

	public class ByteStatusG extends PacketBase {
		public byte value;
		public ByteStatusG(){
			super();

			initPacket((byte)7,1);
		}

		@Override
		public byte[] pack() {
			super.pack();

			writeByte(value);

			updateChecksum();
			return buffer;
		}

		@Override
		public void unpack() {
			super.unpack();

			value = readByte();
		}
	}

	public class GetRoomConfinementPacket extends PacketBase {
		public GetRoomConfinementPacket(){
			super();

			initPacket((byte)7,0);
		}
	}

	public class LargeRecordA extends PacketBase {
		public short slot27;
		public short slot28;
		public int slot29;
		public int slot30;
		public int slot31;
		public int slot32;
		public int slot33;
		public int slot34;
		public int slot35;
		public short slot01;
		public short slot02;
		public short slot03;
		public short slot04;
		public short slot05;
		public short slot06;
		public short slot07;
		public short slot08;
		public short slot09;
		public short slot10;
		public short slot11;
		public short slot12;
		public short slot13;
		public short slot14;
		public short slot15;
		public short slot16;
		public short slot17;
		public short slot18;
		public short slot19;
		public short slot20;
		public short slot21;
		public short slot22;
		public short slot23;
		public short slot24;
		public int slot25;
		public int slot26;
		public LargeRecordA(){
			super();

			// The payload is 24 shorts (48) + 2 ints (8) + 2 shorts (4) + 7 ints (28) = 88 bytes,
			// so the total length is 91.
			initPacket((byte)6,88);
		}

		@Override
		public byte[] pack() {
			super.pack();

			// The wire order follows these calls, not the field declarations: slot27 and slot28
			// are declared first but are sent after slot26, at payload offset 56.
			writeShort(slot01);
			writeShort(slot02);
			writeShort(slot03);
			writeShort(slot04);
			writeShort(slot05);
			writeShort(slot06);
			writeShort(slot07);
			writeShort(slot08);
			writeShort(slot09);
			writeShort(slot10);
			writeShort(slot11);
			writeShort(slot12);
			writeShort(slot13);
			writeShort(slot14);
			writeShort(slot15);
			writeShort(slot16);
			writeShort(slot17);
			writeShort(slot18);
			writeShort(slot19);
			writeShort(slot20);
			writeShort(slot21);
			writeShort(slot22);
			writeShort(slot23);
			writeShort(slot24);
			writeInt(slot25);
			writeInt(slot26);
			writeShort(slot27);
			writeShort(slot28);
			writeInt(slot29);
			writeInt(slot30);
			writeInt(slot31);
			writeInt(slot32);
			writeInt(slot33);
			writeInt(slot34);
			writeInt(slot35);

			updateChecksum();
			return buffer;
		}

		@Override
		public void unpack() {
			super.unpack();

			// This must match pack() call for call, or every later field shifts by the size
			// difference.
			slot01 = readShort();
			slot02 = readShort();
			slot03 = readShort();
			slot04 = readShort();
			slot05 = readShort();
			slot06 = readShort();
			slot07 = readShort();
			slot08 = readShort();
			slot09 = readShort();
			slot10 = readShort();
			slot11 = readShort();
			slot12 = readShort();
			slot13 = readShort();
			slot14 = readShort();
			slot15 = readShort();
			slot16 = readShort();
			slot17 = readShort();
			slot18 = readShort();
			slot19 = readShort();
			slot20 = readShort();
			slot21 = readShort();
			slot22 = readShort();
			slot23 = readShort();
			slot24 = readShort();
			slot25 = readInt();
			slot26 = readInt();
			slot27 = readShort();
			slot28 = readShort();
			slot29 = readInt();
			slot30 = readInt();
			slot31 = readInt();
			slot32 = readInt();
			slot33 = readInt();
			slot34 = readInt();
			slot35 = readInt();
		}
	}

	public class LargeRecordB extends PacketBase {
		public short slot01;
		public int slot02;
		public short slot03;
		public short slot04;
		public int slot05;
		public short slot06;
		public short slot07;
		public int slot08;
		public short slot09;
		public short slot10;
		public int slot11;
		public short slot12;
		public short slot13;
		public int slot14;
		public int slot15;
		public short slot16;
		public short slot17;
		public short slot18;
		public short slot19;
		public short slot20;
		public short slot21;
		public short slot22;
		public short slot23;
		public short slot24;
		public LargeRecordB(){
			super();

			// The payload is 18 shorts (36) + 6 ints (24) = 60 bytes; a total length of 63
			// separates it from the other type 6 layouts.
			initPacket((byte)6,60);
		}

		@Override
		public byte[] pack() {
			super.pack();

			writeShort(slot01);
			writeInt(slot02);
			writeShort(slot03);
			writeShort(slot04);
			writeInt(slot05);
			writeShort(slot06);
			writeShort(slot07);
			writeInt(slot08);
			writeShort(slot09);
			writeShort(slot10);
			writeInt(slot11);
			writeShort(slot12);
			writeShort(slot13);
			writeInt(slot14);
			writeInt(slot15);
			writeShort(slot16);
			writeShort(slot17);
			writeShort(slot18);
			writeShort(slot19);
			writeShort(slot20);
			writeShort(slot21);
			writeShort(slot22);
			writeShort(slot23);
			writeShort(slot24);

			updateChecksum();
			return buffer;
		}

		@Override
		public void unpack() {
			super.unpack();

			slot01 = readShort();
			slot02 = readInt();
			slot03 = readShort();
			slot04 = readShort();
			slot05 = readInt();
			slot06 = readShort();
			slot07 = readShort();
			slot08 = readInt();
			slot09 = readShort();
			slot10 = readShort();
			slot11 = readInt();
			slot12 = readShort();
			slot13 = readShort();
			slot14 = readInt();
			slot15 = readInt();
			slot16 = readShort();
			slot17 = readShort();
			slot18 = readShort();
			slot19 = readShort();
			slot20 = readShort();
			slot21 = readShort();
			slot22 = readShort();
			slot23 = readShort();
			slot24 = readShort();
		}
	}

	public class LargeRecordC extends PacketBase {
		public short slot01;
		public short slot02;
		public short slot03;
		public short slot04;
		public short slot05;
		public short slot06;
		public short slot07;
		public short slot08;
		public short slot09;
		public short slot10;
		public short slot11;
		public short slot12;
		public short slot13;
		public short slot14;
		public short slot15;
		public short slot16;
		public short slot17;
		public short slot18;
		public short slot19;
		public short slot20;
		public short slot21;
		public short slot22;
		public short slot23;
		public LargeRecordC(){
			super();

			// The payload is 23 shorts × 2 = 46 bytes, for a total length of 49.
			initPacket((byte)6,46);
		}

		@Override
		public byte[] pack() {
			super.pack();

			writeShort(slot01);
			writeShort(slot02);
			writeShort(slot03);
			writeShort(slot04);
			writeShort(slot05);
			writeShort(slot06);
			writeShort(slot07);
			writeShort(slot08);
			writeShort(slot09);
			writeShort(slot10);
			writeShort(slot11);
			writeShort(slot12);
			writeShort(slot13);
			writeShort(slot14);
			writeShort(slot15);
			writeShort(slot16);
			writeShort(slot17);
			writeShort(slot18);
			writeShort(slot19);
			writeShort(slot20);
			writeShort(slot21);
			writeShort(slot22);
			writeShort(slot23);

			updateChecksum();
			return buffer;
		}

		@Override
		public void unpack() {
			super.unpack();

			slot01 = readShort();
			slot02 = readShort();
			slot03 = readShort();
			slot04 = readShort();
			slot05 = readShort();
			slot06 = readShort();
			slot07 = readShort();
			slot08 = readShort();
			slot09 = readShort();
			slot10 = readShort();
			slot11 = readShort();
			slot12 = readShort();
			slot13 = readShort();
			slot14 = readShort();
			slot15 = readShort();
			slot16 = readShort();
			slot17 = readShort();
			slot18 = readShort();
			slot19 = readShort();
			slot20 = readShort();
			slot21 = readShort();
			slot22 = readShort();
			slot23 = readShort();
		}
	}

	public class ByteRecord extends PacketBase {
		public byte value;
		public ByteRecord(){
			super();

			// Type 6 with a single byte, so the total length is 4.
			initPacket((byte)6,1);
		}

		@Override
		public byte[] pack() {
			super.pack();

			writeByte(value);

			updateChecksum();
			return buffer;
		}

		@Override
		public void unpack() {
			super.unpack();

			value = readByte();
		}
	}

	public class StringRecordA extends PacketBase {
		/**
		 * Starts as an empty string, so the pack() run from initPacket writes a lone terminator.
		 */
		public String text = new String();
		public StringRecordA(){
			super();

			// The payload is 20 bytes; writeString keeps at most 19 text bytes plus the zero
			// terminator.
			initPacket((byte)5,20);
		}

		@Override
		public byte[] pack() {
			super.pack();

			writeString(text,20);

			updateChecksum();
			return buffer;
		}

		@Override
		public void unpack() {
			super.unpack();

			// readString stops at the first zero byte, so the bytes after the terminator are
			// ignored.
			text = readString();
		}
	}

	public class StringRecordB extends PacketBase {
		public String text = new String();
		public StringRecordB(){
			super();

			// Same string layout as StringRecordA, under type 24, which GetNamePacket also uses
			// with no payload.
			initPacket((byte)24,20);
		}

		@Override
		public byte[] pack() {
			super.pack();

			writeString(text,20);

			updateChecksum();
			return buffer;
		}

		@Override
		public void unpack() {
			super.unpack();

			text = readString();
		}
	}

	public class GetNamePacket extends PacketBase {
		public GetNamePacket(){
			super();

			initPacket((byte)24,0);
		}
	}

	public class ByteStatusH extends PacketBase {
		public byte value;
		public ByteStatusH(){
			super();

			initPacket((byte)4,1);
		}

		@Override
		public byte[] pack() {
			super.pack();

			writeByte(value);

			updateChecksum();
			return buffer;
		}

		@Override
		public void unpack() {
			super.unpack();

			value = readByte();
		}
	}

	public class ByteStatusI extends PacketBase {
		public byte value;
		public ByteStatusI(){
			super();

			initPacket((byte)3,1);
		}

		@Override
		public byte[] pack() {
			super.pack();

			writeByte(value);

			updateChecksum();
			return buffer;
		}

		@Override
		public void unpack() {
			super.unpack();

			value = readByte();
		}
	}

	public class GetVolumePacket extends PacketBase {
		public GetVolumePacket(){
			super();

			initPacket((byte)3,0);
		}
	}

	public class TwoByteRecord extends PacketBase {
		public byte value1;
		public byte value2;
		public TwoByteRecord(){
			super();

			// Two bytes give a total length of 5.
			initPacket((byte)2,2);
		}

		@Override
		public byte[] pack() {
			super.pack();

			writeByte(value1);
			writeByte(value2);

			updateChecksum();
			return buffer;
		}

		@Override
		public void unpack() {
			super.unpack();

			value1 = readByte();
			value2 = readByte();
		}
	}

	public class FourByteRecord extends PacketBase {
		public byte value1;
		public byte value2;
		public byte value3;
		public byte value4;
		public FourByteRecord(){
			super();

			// Four single-byte fields give a total length of 7.
			initPacket((byte)1,4);
		}

		@Override
		public byte[] pack() {
			super.pack();

			writeByte(value1);
			writeByte(value2);
			writeByte(value3);
			writeByte(value4);

			updateChecksum();
			return buffer;
		}

		@Override
		public void unpack() {
			super.unpack();

			value1 = readByte();
			value2 = readByte();
			value3 = readByte();
			value4 = readByte();
		}
	}

	public class GetWetnessPacket extends PacketBase {
		public GetWetnessPacket(){
			super();

			initPacket((byte)1,0);
		}
	}

	/**
	 * Holds the packet buffer and a cursor shared by all read and write helpers; each subclass
	 * adds fields and overrides pack/unpack to move them through the buffer in one fixed order.
	 */
	public class PacketBase {
		/**
		 * The whole packet, header included; it is sized by initPacket or taken as-is from load().
		 */
		public byte[] buffer;

		/**
		 * Mirrors bytes 0–2 of the buffer; pack() copies it into the buffer, and unpack() and
		 * updateChecksum() copy values back into it.
		 */
		public Header2 header = new Header2();
		/**
		 * The next buffer index to read or write; it is reset to 0 only by the base pack() and
		 * unpack().
		 */
		int cursor;

		/**
		 * Keeps a reference to the given array rather than a copy and leaves cursor alone.
		 * header.length comes from the array's real size, not byte 1, until unpack() rereads it.
		 * Typical order: load, checksumIsValid, unpack.
		 */
		public void load(byte[] buff) {
			buffer = buff;
			header.type = buff[0];
			header.length = (byte)buff.length;
			header.checksum = buff[2];
		}

		/**
		 * Called from subclass constructors after super(), so subclass field initializers have
		 * already run when pack() dispatches to the override and writes default values. The stored
		 * length is the total: a payload of 88 gives 91.
		 */
		void initPacket(byte type,int payloadLength) {
			// This check runs only when Java assertions are enabled (-ea).
			assert payloadLength >= 0 && payloadLength <= 128;
			header.type = type;
			header.length = (byte)(payloadLength + 3);
			header.checksum = 0;

			buffer = new byte[header.length];
			// Overridden pack() methods already refresh the checksum. This call covers the classes
			// that keep the base pack(), which writes the header with checksum 0.
			pack();updateChecksum();
		}

		/**
		 * Sums every byte except index 2 as signed values and keeps the low 8 bits, which in two's
		 * complement equals the unsigned sum mod 256. Example: bytes 23, 4, (skipped), 0xFF give
		 * 23 + 4 − 1 = 26, the same as 282 mod 256. A null buffer yields 0.
		 */
		public byte computeChecksum() {
			int checksum = 0;
			if(buffer != null) {
				for(int i = 0;i < buffer.length;i++) {
					if(i != 2) {
						checksum += buffer[i];
					}
				}
			}
			return (byte)(checksum & 0x000000FF);
		}

		public void updateChecksum() {
			byte checksum = computeChecksum();

			if(buffer != null) {
				buffer[2] = checksum;
			}
			header.checksum = checksum;
		}

		/**
		 * Compares the stored byte 2 with a fresh sum; because computeChecksum skips index 2, the
		 * stored value never feeds into its own check. Needs a buffer of at least three bytes.
		 */
		public boolean checksumIsValid() {
			byte actualChecksum;
			byte computedChecksum;

			actualChecksum = buffer[2];
			computedChecksum = computeChecksum();

			buffer[2] = actualChecksum;

			return actualChecksum == computedChecksum;
		}

		/**
		 * Subclasses call this first and then append their payload. The checksum byte written here
		 * may be stale until updateChecksum() runs.
		 */
		public byte[] pack() {
			cursor = 0;
			buffer[cursor++] = header.type;
			buffer[cursor++] = header.length;
			buffer[cursor++] = header.checksum;

			return buffer;
		}

		/**
		 * Rereads all three header bytes, so header.length becomes byte 1 of the buffer instead of
		 * the array size that load() stored.
		 */
		public void unpack() {

			cursor = 0;

			// read header
			header.type = buffer[cursor++];
			header.length = buffer[cursor++];
			header.checksum = buffer[cursor++];
		}

		/**
		 * The helpers check no bounds; writing more than initPacket reserved throws
		 * ArrayIndexOutOfBoundsException.
		 */
		void writeByte(byte data) {
			buffer[cursor++] = data;
		}
		/**
		 * Little-endian: 0x1234 becomes 0x34 then 0x12; −2 (0xFFFE) becomes 0xFE then 0xFF.
		 */
		void writeShort(short data) {
			buffer[cursor++] = (byte)((data & (short)0x00FF) >> 0);
			buffer[cursor++] = (byte)((data & (short)0xFF00) >> 8);
		}
		/**
		 * Example: 0x12345678 is stored as 78 56 34 12. The arithmetic shift on the top byte pulls
		 * in sign bits, but the byte cast keeps only the low 8.
		 */
		void writeInt(int data) {
			buffer[cursor++] = (byte)((data & 0x000000FF) >> 0);
			buffer[cursor++] = (byte)((data & 0x0000FF00) >> 8);
			buffer[cursor++] = (byte)((data & 0x00FF0000) >> 16);
			buffer[cursor++] = (byte)((data & 0xFF000000) >> 24);
		}
		/**
		 * Encodes with the platform default charset. An empty string writes one zero byte. Payload
		 * bytes after the terminator keep whatever they held before.
		 */
		void writeString(String data,int max) {
			byte[] stringbytes = data.getBytes();
			int len;
			// The text is cut one character at a time until it encodes to fewer than max bytes.
			// With max 20 and 25 ASCII characters, this stops at 19 bytes, so text plus terminator
			// fill exactly 20.
			for(int end = data.length();stringbytes.length >= max;end--) stringbytes = data.substring(0,end - 1).getBytes();
			len = stringbytes.length;
			System.arraycopy(stringbytes,0,buffer,cursor,len);
			buffer[cursor + len] = 0;
			cursor += len + 1;
		}

		byte readByte() {
			return buffer[cursor++];
		}
		/**
		 * Operands are evaluated left to right, so the first byte read is the low half. The masks
		 * drop sign extension: bytes 0xFE, 0xFF give 0x00FE | 0xFF00 = −2.
		 */
		short readShort() {
			return (short)(
						((short)(buffer[cursor++]) << (short)0)  & (short)0x00FF |
						((short)(buffer[cursor++]) << (short)8)  & (short)0xFF00);
		}
		/**
		 * Same little-endian scheme over four bytes: 78 56 34 12 rebuilds 0x12345678.
		 */
		int readInt() {
			return (
						((int)(buffer[cursor++]) << 0)  & 0x000000FF |
						((int)(buffer[cursor++]) << 8)  & 0x0000FF00 |
						((int)(buffer[cursor++]) << 16) & 0x00FF0000 |
						((int)(buffer[cursor++]) << 24) & 0xFF000000);
		}
		/**
		 * Scans at most 128 bytes from the cursor for a zero byte, which must occur before the end
		 * of the array. It decodes with the default charset and moves the cursor past the
		 * terminator.
		 */
		String readString() {
			String newstring;
			int len = 0;
			for(int i = 0;i < 128;i++) {
				if(buffer[cursor + i] == 0) break;
				else len++;
			}
			newstring = new String(buffer,cursor,len);
			cursor += len + 1;

			return newstring;
		}
	}

	/**
	 * Plain holder for the three header bytes, all stored as signed Java bytes.
	 */
	public class Header2 {
		public byte type;
		public byte length;
		public byte checksum;
	}
}
