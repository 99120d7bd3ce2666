/*
 * Defines fixed-size binary packets: a three-byte header holding type, total length and checksum,
 * followed by a little-endian body. BasePacket owns the byte buffer and an offset cursor that all
 * read and write helpers share. pack writes the header and leaves the cursor at 3. Each subclass
 * with a body then appends its fields and recomputes the checksum, and its unpack reads them back
 * in the same order. Each constructor fixes the type code and body size through init. All classes
 * are inner, non-static classes, so they are created from a PacketFormats instance.
 */
package unnamed;

public class PacketFormats {

	/**
	 * Mirrors buffer indices 0, 1 and 2.
	 */
	public class PacketHeader {

		public byte type;				// Packet type 0 - 255
		public byte length;				// Total packet length including the 3-byte header
		public byte checksum;			// Simple checksum to detect garbage packets
										//    The checksum calculation is automatic, but we need it here for
										//    when we unpack
	}

	public class BasePacket {

		/**
		 * Holds the whole packet, header included; init allocates it, and load replaces it with a
		 * caller's array.
		 */
		public byte[] buffer;
		public PacketHeader header = new PacketHeader();

		// For packing and unpacking
		int offset;

		/**
		 * Keeps the caller's array itself. The length field is set from the array size, byte 1 is
		 * not read, and offset is not reset. Calling unpack afterwards parses the body and
		 * replaces length with byte 1.
		 */
		public void load(byte buffer[]) {

			this.buffer = buffer;

			header.type = buffer[0];
			header.length = (byte) buffer.length;
			header.checksum = buffer[2];
		}

		/**
		 * Every subclass here calls this from its constructor with its type code and body size.
		 */
		void init(byte type, int length) {

			// The size of packet bodies should never exceed 128
			assert( length >= 0 && length <= 128 );

			// Initialize the header to default values
			header.type = type;
			// Stored as a signed byte, so the total stays positive only up to 127, that is bodies
			// up to 124 bytes; the largest body here is 88, giving 91. The size passed in must
			// match what the class's pack writes, or the write helpers run past the buffer or
			// leave trailing zeros.
			header.length = (byte) (length + 3);
			header.checksum = 0;

			buffer = new byte[header.length];
			// pack is virtual, so a subclass's override runs here on the fresh buffer and writes
			// its fields' default values; the string packets set text before calling init because
			// writeString needs a non-null value.
			pack();
			// Needed for classes without a pack override, such as the empty ones, because base
			// pack never computes the checksum. Example: Type1EmptyPacket ends as {1, 3, 4}, since
			// 1 + 3 = 4.
			updateChecksum();
		}

		/**
		 * Adds every byte except index 2 as a signed value and keeps the low eight bits, which
		 * equals the unsigned sum modulo 256. Example: {1, 7, x, 5, 6, 7, 8} sums to 34 whatever x
		 * is. A null buffer gives 0.
		 */
		public byte computeChecksum() {

			int checksum;
			if (buffer != null) {

				checksum = 0;

				for (int i = 0; i < buffer.length; i++) {

					// Don't count existing checksum
					if( i == 2 )
						continue;

					checksum += buffer[i];
				}
			}
			else {
				checksum = 0;
			}
			return (byte) (checksum & 0xFF);
		}

		// Recompute the checksum for the buffer and update the header
		public void updateChecksum()		{
			byte checksum = computeChecksum();

			// Both copies are kept equal, since base pack copies header.checksum back into byte 2
			// on every call.
			if( buffer != null )
				buffer[2] = checksum;

			header.checksum = checksum;
		}

		// Verify the existing checksum is valid
		public boolean checksumIsValid()
		{
			// Save the existing checksum
			byte checksum = buffer[2];
			// Compute the checksum
			byte computed = computeChecksum();
			// Set the checksum back in place
			buffer[2] = checksum;

			// Compare checksums
			return( checksum == computed );
		}

		public byte[] pack() {

			// Resetting offset lets pack run repeatedly on the same buffer; after the header it is
			// 3, where every body starts.
			offset = 0;

			buffer[offset++] = header.type;
			buffer[offset++] = header.length;
			buffer[offset++] = header.checksum;

			return buffer;
		}

		public void unpack() {

			// header.length here comes from byte 1, replacing the array size that load stored.
			offset = 0;

			header.type = buffer[offset++];
			header.length = buffer[offset++];
			header.checksum = buffer[offset++];
		}

		void writeByte(byte value)
		{
			buffer[offset++] = value;
		}

		/**
		 * Little-endian, low byte first. Example: 0x1234 writes 0x34 then 0x12.
		 */
		void writeShort(short value)
		{
			buffer[offset++] = (byte) ((value & 0xFF) >> 0);
			buffer[offset++] = (byte) ((value & 0xFF00) >> 8);
		}

		/**
		 * Little-endian in four bytes; 0x12345678 writes 0x78, 0x56, 0x34, 0x12. The
		 * sign-extending shift of the top byte has no effect, because the cast keeps only the low
		 * eight bits.
		 */
		void writeInt(int value)
		{
			buffer[offset++] = (byte) ((value & 0xFF) >> 0);
			buffer[offset++] = (byte) ((value & 0xFF00) >> 8);
			buffer[offset++] = (byte) ((value & 0xFF0000) >> 16);
			buffer[offset++] = (byte) ((value & 0xFF000000) >> 24);
		}

		byte readByte()
		{
			return buffer[offset++];
		}

		/**
		 * Example: bytes 0xFF, 0x80 give 0x80FF, which is -32513 as a short.
		 */
		short readShort()
		{
			// Note that byte1 and byte2 are cast to short then shifted before
			// the bitwise AND.  Casting to short will sign extend so we need to add
			// the 0xFF00 mask to make sure these bits are clear.
			return (short) (
					(0x00FF & ((short)buffer[offset++] << 0)) |
					(0xFF00 & ((short)buffer[offset++] << 8))
					);
		}

		/**
		 * Reverses writeInt: bytes 0x78, 0x56, 0x34, 0x12 give 0x12345678.
		 */
		int readInt()
		{
			// Note that byte1 - byte3 are cast to int then shifted before
			// the bitwise AND.  Because we're using a 32 bit type we will
			// have to mask off everything above 24 bits.
			return (
					(0x000000FF &(((int)buffer[offset++]) << 0)) | 
					(0x0000FF00 &(((int)buffer[offset++]) << 8)) |
					(0x00FF0000 &(((int)buffer[offset++]) << 16)) | 
					(0xFF000000 &(((int)buffer[offset++]) << 24))
					);
		}

		/**
		 * length is the slot's byte budget including the terminator. A shorter string is copied
		 * whole; otherwise length - 1 bytes are kept. With 20, "abc" takes 4 bytes, and a 20-byte
		 * string is cut to 19 plus the zero. offset advances only past the bytes written, not the
		 * whole slot. getBytes uses the platform default charset, so the byte count can exceed the
		 * character count.
		 */
		void writeString(String value, int length)
		{
			// Copy bytes up to length MAX 
			byte[] temp = value.getBytes();
			if(temp.length < length)
				length = temp.length;
			else
				length = length -1;

			System.arraycopy(temp, 0, buffer, offset, length);
			// Add a NULL terminator at the end
			buffer[offset + length] = 0;

			// Advance the  pack pointer past the string
			offset = offset + length + 1;
		}

		/**
		 * Reads up to the first zero byte, scanning at most 128 bytes; that zero, or 128 bytes,
		 * must lie inside the buffer. Example: "abc" followed by 0 returns "abc" and advances
		 * offset by 4. Decodes with the platform default charset, as writeString encodes.
		 */
		String readString()
		{
            int length = 0;

			// We exit when we hit a NULL or after 128 bytes.
			//
			// Note that 'length' is the size of the string not counting the null
			for( int i = 0; i < 128; i++ )
			{
				if( buffer[offset+i] == 0 )
				{
					break;
				}
				length++;
			}
			// Create a string, omitting null terminator
			String value = new String(buffer, offset, length);

			// Advance parser pointer past the string
			offset = offset + length + 1;

			return value;
		}

	}

	/**
	 * Type 1 with four single-byte fields, 7 bytes in all.
	 */
	public class Type1FourBytePacket extends BasePacket {

		public byte value1;
		public byte value2;
		public byte value3;
		public byte value4;

		public Type1FourBytePacket() {
			init((byte)1, 4);
		}

		public byte[] pack() {
			super.pack();

			writeByte(value1);
			writeByte(value2);
			writeByte(value3);
			writeByte(value4);

			updateChecksum();
			return buffer;
		}

		public void unpack() {
			super.unpack();

			value1 = readByte();
			value2 = readByte();
			value3 = readByte();
			value4 = readByte();
		}
	}

	/**
	 * Shares type 1 with Type1FourBytePacket but is header only, 3 bytes, so the length byte tells
	 * the two apart.
	 */
	public class Type1EmptyPacket extends BasePacket {

		public Type1EmptyPacket() {
			init((byte)1, 0);
		}
	}

	/**
	 * Type 2 with two single bytes, 5 bytes in all.
	 */
	public class Type2TwoBytePacket extends BasePacket {

		public byte value1;
		public byte value2;

		public Type2TwoBytePacket() {
			init((byte)2, 2);
		}

		public byte[] pack() {
			super.pack();

			writeByte(value1);
			writeByte(value2);

			updateChecksum();
			return buffer;
		}

		public void unpack() {
			super.unpack();

			value1 = readByte();
			value2 = readByte();
		}
	}

	/**
	 * Type 3 with one byte; Type3EmptyPacket uses the same code with no body.
	 */
	public class Type3BytePacket extends BasePacket {

		public byte value1;

		public Type3BytePacket() {
			init((byte)3, 1);
		}

		public byte[] pack() {
			super.pack();

			writeByte(value1);

			updateChecksum();
			return buffer;
		}

		public void unpack() {
			super.unpack();

			value1 = readByte();
		}
	}

	public class Type3EmptyPacket extends BasePacket {

		public Type3EmptyPacket() {
			init((byte)3, 0);
		}
	}

	/**
	 * Type 4 with a single byte, 4 bytes in all.
	 */
	public class Type4BytePacket extends BasePacket {

		public byte value1;

		public Type4BytePacket() {
			init((byte)4, 1);
		}

		public byte[] pack() {
			super.pack();

			writeByte(value1);

			updateChecksum();
			return buffer;
		}

		public void unpack() {
			super.unpack();

			value1 = readByte();
		}
	}

	/**
	 * Type 5 with a 20-byte string slot, 23 bytes in all; text is set before init because init
	 * runs this class's pack.
	 */
	public class Type5StringPacket extends BasePacket {

		public String text;

		public Type5StringPacket() {
			text = new String();
			init((byte)5, 20);
		}

		public byte[] pack() {
			super.pack();

			writeString(text, 20);

			updateChecksum();
			return buffer;
		}

		public void unpack() {
			super.unpack();

			text = readString();
		}
	}

	/**
	 * Same layout as Type5StringPacket under type code 24; Type24EmptyPacket shares the code with
	 * no body.
	 */
	public class Type24StringPacket extends BasePacket {

		public String text;

		public Type24StringPacket() {
			text = new String();
			init((byte)24, 20);
		}

		public byte[] pack() {
			super.pack();

			writeString(text, 20);

			updateChecksum();
			return buffer;
		}

		public void unpack() {
			super.unpack();

			text = readString();
		}
	}

	public class Type24EmptyPacket extends BasePacket {

		public Type24EmptyPacket() {
			init((byte)24, 0);
		}
	}

	/**
	 * Type 6 has four layouts here, with bodies of 1, 46, 60 and 88 bytes; the length byte
	 * distinguishes them.
	 */
	public class Type6BytePacket extends BasePacket {

		public byte value1;

		public Type6BytePacket() {
			init((byte)6, 1);
		}

		public byte[] pack() {
			super.pack();

			writeByte(value1);

			updateChecksum();
			return buffer;
		}

		public void unpack() {
			super.unpack();

			value1 = readByte();
		}
	}

	/**
	 * 23 shorts fill the 46-byte body, 49 bytes in all.
	 */
	public class Type6Packet46 extends BasePacket {

		public short value1;
		public short value2;
		public short value3;
		public short value4;
		public short value5;
		public short value6;
		public short value7;
		public short value8;
		public short value9;
		public short value10;
		public short value11;
		public short value12;
		public short value13;
		public short value14;
		public short value15;
		public short value16;
		public short value17;
		public short value18;
		public short value19;
		public short value20;
		public short value21;
		public short value22;
		public short value23;

		public Type6Packet46() {
			init((byte)6, 46);
		}

		public byte[] pack() {
			super.pack();

			writeShort(value1);
			writeShort(value2);
			writeShort(value3);
			writeShort(value4);
			writeShort(value5);
			writeShort(value6);
			writeShort(value7);
			writeShort(value8);
			writeShort(value9);
			writeShort(value10);
			writeShort(value11);
			writeShort(value12);
			writeShort(value13);
			writeShort(value14);
			writeShort(value15);
			writeShort(value16);
			writeShort(value17);
			writeShort(value18);
			writeShort(value19);
			writeShort(value20);
			writeShort(value21);
			writeShort(value22);
			writeShort(value23);

			updateChecksum();
			return buffer;
		}

		public void unpack() {
			super.unpack();

			value1 = readShort();
			value2 = readShort();
			value3 = readShort();
			value4 = readShort();
			value5 = readShort();
			value6 = readShort();
			value7 = readShort();
			value8 = readShort();
			value9 = readShort();
			value10 = readShort();
			value11 = readShort();
			value12 = readShort();
			value13 = readShort();
			value14 = readShort();
			value15 = readShort();
			value16 = readShort();
			value17 = readShort();
			value18 = readShort();
			value19 = readShort();
			value20 = readShort();
			value21 = readShort();
			value22 = readShort();
			value23 = readShort();
		}
	}

	/**
	 * Six ints and eighteen shorts make the 60 bytes; no padding or alignment is added, so pack
	 * and unpack must list the fields in the same order.
	 */
	public class Type6Packet60 extends BasePacket {

		public short value1;
		public int value2;
		public short value3;
		public short value4;
		public int value5;
		public short value6;
		public short value7;
		public int value8;
		public short value9;
		public short value10;
		public int value11;
		public short value12;
		public short value13;
		public int value14;
		public int value15;
		public short value16;
		public short value17;
		public short value18;
		public short value19;
		public short value20;
		public short value21;
		public short value22;
		public short value23;
		public short value24;

		public Type6Packet60() {
			init((byte)6, 60);
		}

		public byte[] pack() {
			super.pack();

			writeShort(value1);
			writeInt(value2);
			writeShort(value3);
			writeShort(value4);
			writeInt(value5);
			writeShort(value6);
			writeShort(value7);
			writeInt(value8);
			writeShort(value9);
			writeShort(value10);
			writeInt(value11);
			writeShort(value12);
			writeShort(value13);
			writeInt(value14);
			writeInt(value15);
			writeShort(value16);
			writeShort(value17);
			writeShort(value18);
			writeShort(value19);
			writeShort(value20);
			writeShort(value21);
			writeShort(value22);
			writeShort(value23);
			writeShort(value24);

			updateChecksum();
			return buffer;
		}

		public void unpack() {
			super.unpack();

			value1 = readShort();
			value2 = readInt();
			value3 = readShort();
			value4 = readShort();
			value5 = readInt();
			value6 = readShort();
			value7 = readShort();
			value8 = readInt();
			value9 = readShort();
			value10 = readShort();
			value11 = readInt();
			value12 = readShort();
			value13 = readShort();
			value14 = readInt();
			value15 = readInt();
			value16 = readShort();
			value17 = readShort();
			value18 = readShort();
			value19 = readShort();
			value20 = readShort();
			value21 = readShort();
			value22 = readShort();
			value23 = readShort();
			value24 = readShort();
		}
	}

	/**
	 * 24 shorts, then 2 ints, 2 shorts and 7 ints: 48 + 8 + 4 + 28 = 88 bytes, 91 with the header.
	 */
	public class Type6Packet88 extends BasePacket {

		public short value1;
		public short value2;
		public short value3;
		public short value4;
		public short value5;
		public short value6;
		public short value7;
		public short value8;
		public short value9;
		public short value10;
		public short value11;
		public short value12;
		public short value13;
		public short value14;
		public short value15;
		public short value16;
		public short value17;
		public short value18;
		public short value19;
		public short value20;
		public short value21;
		public short value22;
		public short value23;
		public short value24;
		public int value25;
		public int value26;
		public short value27;
		public short value28;
		public int value29;
		public int value30;
		public int value31;
		public int value32;
		public int value33;
		public int value34;
		public int value35;

		public Type6Packet88() {
			init((byte)6, 88);
		}

		public byte[] pack() {
			super.pack();

			writeShort(value1);
			writeShort(value2);
			writeShort(value3);
			writeShort(value4);
			writeShort(value5);
			writeShort(value6);
			writeShort(value7);
			writeShort(value8);
			writeShort(value9);
			writeShort(value10);
			writeShort(value11);
			writeShort(value12);
			writeShort(value13);
			writeShort(value14);
			writeShort(value15);
			writeShort(value16);
			writeShort(value17);
			writeShort(value18);
			writeShort(value19);
			writeShort(value20);
			writeShort(value21);
			writeShort(value22);
			writeShort(value23);
			writeShort(value24);
			writeInt(value25);
			writeInt(value26);
			writeShort(value27);
			writeShort(value28);
			writeInt(value29);
			writeInt(value30);
			writeInt(value31);
			writeInt(value32);
			writeInt(value33);
			writeInt(value34);
			writeInt(value35);

			updateChecksum();
			return buffer;
		}

		public void unpack() {
			super.unpack();

			value1 = readShort();
			value2 = readShort();
			value3 = readShort();
			value4 = readShort();
			value5 = readShort();
			value6 = readShort();
			value7 = readShort();
			value8 = readShort();
			value9 = readShort();
			value10 = readShort();
			value11 = readShort();
			value12 = readShort();
			value13 = readShort();
			value14 = readShort();
			value15 = readShort();
			value16 = readShort();
			value17 = readShort();
			value18 = readShort();
			value19 = readShort();
			value20 = readShort();
			value21 = readShort();
			value22 = readShort();
			value23 = readShort();
			value24 = readShort();
			value25 = readInt();
			value26 = readInt();
			value27 = readShort();
			value28 = readShort();
			value29 = readInt();
			value30 = readInt();
			value31 = readInt();
			value32 = readInt();
			value33 = readInt();
			value34 = readInt();
			value35 = readInt();
		}
	}

	/**
	 * Type 7 with one byte; Type7EmptyPacket shares the code with no body.
	 */
	public class Type7BytePacket extends BasePacket {

		public byte value1;

		public Type7BytePacket() {
			init((byte)7, 1);
		}

		public byte[] pack() {
			super.pack();

			writeByte(value1);

			updateChecksum();
			return buffer;
		}

		public void unpack() {
			super.unpack();

			value1 = readByte();
		}
	}

	public class Type7EmptyPacket extends BasePacket {

		public Type7EmptyPacket() {
			init((byte)7, 0);
		}
	}

	/**
	 * Type 8 with a single byte.
	 */
	public class Type8BytePacket extends BasePacket {

		public byte value1;

		public Type8BytePacket() {
			init((byte)8, 1);
		}

		public byte[] pack() {
			super.pack();

			writeByte(value1);

			updateChecksum();
			return buffer;
		}

		public void unpack() {
			super.unpack();

			value1 = readByte();
		}
	}

	/**
	 * Type 9 with a single byte.
	 */
	public class Type9BytePacket extends BasePacket {

		public byte value1;

		public Type9BytePacket() {
			init((byte)9, 1);
		}

		public byte[] pack() {
			super.pack();

			writeByte(value1);

			updateChecksum();
			return buffer;
		}

		public void unpack() {
			super.unpack();

			value1 = readByte();
		}
	}

	/**
	 * Type 10 with two little-endian shorts, 4 body bytes.
	 */
	public class TypeaTwoShortPacket extends BasePacket {

		public short value1;
		public short value2;

		public TypeaTwoShortPacket() {
			init((byte)10, 4);
		}

		public byte[] pack() {
			super.pack();

			writeShort(value1);
			writeShort(value2);

			updateChecksum();
			return buffer;
		}

		public void unpack() {
			super.unpack();

			value1 = readShort();
			value2 = readShort();
		}
	}

	/**
	 * Type 11 with one short, 2 body bytes.
	 */
	public class TypebShortPacket extends BasePacket {

		public short value1;

		public TypebShortPacket() {
			init((byte)11, 2);
		}

		public byte[] pack() {
			super.pack();

			writeShort(value1);

			updateChecksum();
			return buffer;
		}

		public void unpack() {
			super.unpack();

			value1 = readShort();
		}
	}

	/**
	 * Type 12 with one byte.
	 */
	public class TypecBytePacket extends BasePacket {

		public byte value1;

		public TypecBytePacket() {
			init((byte)12, 1);
		}

		public byte[] pack() {
			super.pack();

			writeByte(value1);

			updateChecksum();
			return buffer;
		}

		public void unpack() {
			super.unpack();

			value1 = readByte();
		}
	}

	/**
	 * Type 13, header only.
	 */
	public class TypedEmptyPacket extends BasePacket {

		public TypedEmptyPacket() {
			init((byte)13, 0);
		}
	}

	/**
	 * Type 14, header only.
	 */
	public class TypeeEmptyPacket extends BasePacket {

		public TypeeEmptyPacket() {
			init((byte)14, 0);
		}
	}

	/**
	 * Four bytes and then two shorts, 8 body bytes; shares type 15 with TypefEmptyPacket.
	 */
	public class TypefPacket extends BasePacket {

		public byte value1;
		public byte value2;
		public byte value3;
		public byte value4;
		public short value5;
		public short value6;

		public TypefPacket() {
			init((byte)15, 8);
		}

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

	public class TypefEmptyPacket extends BasePacket {

		public TypefEmptyPacket() {
			init((byte)15, 0);
		}
	}

	/**
	 * Type 16, header only.
	 */
	public class Type10EmptyPacket extends BasePacket {

		public Type10EmptyPacket() {
			init((byte)16, 0);
		}
	}

	/**
	 * Type 17, header only.
	 */
	public class Type11EmptyPacket extends BasePacket {

		public Type11EmptyPacket() {
			init((byte)17, 0);
		}
	}

	/**
	 * Type 18 with three bytes; Type12EmptyPacket shares the code with no body.
	 */
	public class Type12ThreeBytePacket extends BasePacket {

		public byte value1;
		public byte value2;
		public byte value3;

		public Type12ThreeBytePacket() {
			init((byte)18, 3);
		}

		public byte[] pack() {
			super.pack();

			writeByte(value1);
			writeByte(value2);
			writeByte(value3);

			updateChecksum();
			return buffer;
		}

		public void unpack() {
			super.unpack();

			value1 = readByte();
			value2 = readByte();
			value3 = readByte();
		}
	}

	public class Type12EmptyPacket extends BasePacket {

		public Type12EmptyPacket() {
			init((byte)18, 0);
		}
	}

	/**
	 * Type 19, header only; Type13Packet uses the same code with an 11-byte body.
	 */
	public class Type13EmptyPacket extends BasePacket {

		public Type13EmptyPacket() {
			init((byte)19, 0);
		}
	}

	/**
	 * Type 20, header only; Type14BytePacket shares the code with a one-byte body.
	 */
	public class Type14EmptyPacket extends BasePacket {

		public Type14EmptyPacket() {
			init((byte)20, 0);
		}
	}

	public class Type14BytePacket extends BasePacket {

		public byte value1;

		public Type14BytePacket() {
			init((byte)20, 1);
		}

		public byte[] pack() {
			super.pack();

			writeByte(value1);

			updateChecksum();
			return buffer;
		}

		public void unpack() {
			super.unpack();

			value1 = readByte();
		}
	}

	/**
	 * Type 21, header only.
	 */
	public class Type15EmptyPacket extends BasePacket {

		public Type15EmptyPacket() {
			init((byte)21, 0);
		}
	}

	/**
	 * Type 22 with one byte; Type16EmptyPacket shares the code with no body.
	 */
	public class Type16BytePacket extends BasePacket {

		public byte value1;

		public Type16BytePacket() {
			init((byte)22, 1);
		}

		public byte[] pack() {
			super.pack();

			writeByte(value1);

			updateChecksum();
			return buffer;
		}

		public void unpack() {
			super.unpack();

			value1 = readByte();
		}
	}

	public class Type16EmptyPacket extends BasePacket {

		public Type16EmptyPacket() {
			init((byte)22, 0);
		}
	}

	/**
	 * Type 23 with a single byte.
	 */
	public class Type17BytePacket extends BasePacket {

		public byte value1;

		public Type17BytePacket() {
			init((byte)23, 1);
		}

		public byte[] pack() {
			super.pack();

			writeByte(value1);

			updateChecksum();
			return buffer;
		}

		public void unpack() {
			super.unpack();

			value1 = readByte();
		}
	}

	/**
	 * Type 19 with one byte then five shorts, 1 + 10 = 11 body bytes, 14 in all.
	 */
	public class Type13Packet extends BasePacket {

		public byte value1;
		public short value2;
		public short value3;
		public short value4;
		public short value5;
		public short value6;

		public Type13Packet() {
			init((byte)19, 11);
		}

		public byte[] pack() {
			super.pack();

			writeByte(value1);

			writeShort(value2);
			writeShort(value3);
			writeShort(value4);
			writeShort(value5);
			writeShort(value6);

			updateChecksum();
			return buffer;
		}

		public void unpack() {
			super.unpack();

			value1 = readByte();

			value2 = readShort();
			value3 = readShort();
			value4 = readShort();
			value5 = readShort();
			value6 = readShort();
		}
	}

	/**
	 * Type 25, header only, 3 bytes.
	 */
	public class Type19EmptyPacket extends BasePacket {

		public Type19EmptyPacket() {
			init((byte)25, 0);
		}
	}
}
