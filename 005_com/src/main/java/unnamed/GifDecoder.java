/*
 * Decodes a GIF stream into a list of full-screen frame bitmaps, each with a delay in
 * milliseconds. read resets state, then readHeader parses the logical screen and global color
 * table, and readContents walks the block sequence. A graphic control extension sets the disposal,
 * transparency and delay for the next image. Each image descriptor chooses the active color table,
 * LZW-decodes color indices into pixels, and has renderFrame draw them over the previous composite
 * as the last frame's disposal requires. setupNextFrame then carries this frame's geometry
 * forward. Errors are not thrown; they are recorded in status, which each step checks through
 * hasError.
 */
package unnamed;

import android.graphics.Bitmap;
import android.graphics.Color;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * GifDecoder类，可用于android gif图的解码<br>
 * 调用方法为:<br>
 * GifDecoder gifDecoder = new GifDecoder();<br>
 * int code = gifDecoder.read(InputStream is);<br>
 * if (code == 0 ) {<br>
 *	List<GifFrame> frames = gifDecoder.getFrames()<br>
 * }<br>
 */
public class GifDecoder {

	/** File read status: No errors. */
	private final static int STATUS_OK = 0;

	/** File read status: Error decoding file (may be partially decoded) */
	private final static int STATUS_FORMAT_ERROR = 1;

	/** File read status: Unable to open source. */
	private final static int STATUS_OPEN_ERROR = 2;

	/** 数据流 */
	private InputStream inputStream;

	/** gif图打开状态 */
	private int status;

	/** 总帧数 */
	private int frameCount;
	
	/** 解码得到的帧集合 */
	private List<GifFrame> frames;

	/** 全局图像颜色表 */
	private int[] globalColorTable;
	
	/** 局部图像颜色表 */
	private int[] localColorTable;
	
	/** 有使用的颜色表 */
	private int[] activeColorTable;

	/** 全局图像背景颜色表的索引 */
	private int backgroundIndex;
	
	/** 背景颜色 */
	private int backgroundColor;
	
	/** 前一背景颜色 */ 
	private int lastBackgroundColor;

	/** 像素宽高比 */
	private int pixelAspect;

	/** 当前帧延迟 */
	private int delay;

	/** 当前帧的透明颜色索引 */
	private int transparentIndex;
	/**
	 * Set from the graphic control extension and cleared in setupNextFrame, so it applies only to
	 * the image that follows.
	 */
	private boolean transparency;

	/**
	 * Zero means no graphic control was read for this frame; readGraphicControl maps an
	 * unspecified 0 to 1.
	 */
	private int disposalMethod;

	/** 在前一帧中处理的图像数据 */
	private int lastDisposal;

	/** 全局图像尺寸 */
	private int width;

	/** 全局图像尺寸 */
	private int height;

	/** 前一个图像尺寸 */
	private int lastFrameWidth;
	
	private int lastFrameHeight;
	
	/** 前一个图像左上角 */
	private int lastFrameLeft;
	
	private int lastFrameTop;

	/** 当前图像尺寸 */
	private int frameWidth;
	
	private int frameHeight;
	/** 当前帧左上角坐标 */
	private int frameLeft;
	
	private int frameTop;

	/** 当前帧图像 */
	private Bitmap currentImage;
	
	private Bitmap previousImage;

	/** 是否有全局图像颜色表 */
	private boolean hasGlobalColorTable;

	/** 全局图像颜色表大小 */
	private int globalColorTableSize;

	/** 是否有局部图像颜色表 */
	private boolean hasLocalColorTable;

	/** 局部图像颜色表大小 */
	private int localColorTableSize;

	/** 当前帧是否交错 */
	private boolean interlace;

	/** 读取到的像素数组 */
	private byte[] pixels;

	/** LZW前缀表 */
	private short[] prefix;
	
	/**
	 * LZW suffix table with one byte per code; codes are at most 12 bits, so 4096 entries.
	 */
	private byte[] suffix;
	
	/**
	 * Holds one code's expanded string in reverse, so popping it yields pixels in order.
	 */
	private byte[] pixelStack;

	/** GIF 运行次数 */
	private int loopCount = 1;

	/** 目前的数据块索引 */
	private int blockIndex = 0;

	/** Gif数据块 */
	private byte[] block = new byte[256];
	/**
	 * Size byte of the last sub-block read; 0, or -1 at end of stream, ends the loops in
	 * skipBlocks and readNetscapeExtension.
	 */
	private int blockSize = 0;

	/**
	 * 解码图像数据
	 */
	private void renderFrame() {
		int i;

		// The canvas covers the whole logical screen and starts fully transparent whenever no
		// previous image is copied into it.
		int[] tmpPixels = new int[width * height];

		if (lastDisposal > 0) {
			// frameCount already counts the frame being drawn, so index frameCount - 3 is the
			// frame two before it. For example, when drawing the fourth frame n is 2 and frames[1]
			// is restored; for the third frame or earlier the canvas starts blank.
			if (lastDisposal == 3) {
				int n = frameCount - 2;
				if (n > 0) {
					previousImage = getFrameImage(n - 1);
				} else {
					previousImage = null;
				}
			}

			if (previousImage != null) {
				previousImage.getPixels(tmpPixels, 0, width, 0, 0, width,
						height);

				// Disposal 2 clears only the previous frame's rectangle. The fill is transparent
				// when the current frame's transparency flag is set, otherwise the saved
				// background color.
				if (lastDisposal == 2) {
					int c = Color.TRANSPARENT;
					if (!transparency) {
						c = lastBackgroundColor;
					}
					for (i = 0; i < lastFrameHeight; i++) {
						int row = lastFrameTop + i;
						// Rows past the screen bottom end the loop, and columns clamp to the
						// width: on a 100-wide screen, left 90 with width 20 fills columns 90 to
						// 99.
						if (row >= height) {
							break;
						}
						int n1 = row * width + Math.min(lastFrameLeft, width);

						int n2 = row * width
								+ Math.min(lastFrameLeft + lastFrameWidth, width);
						for (int k = n1; k < n2; k++) {
							tmpPixels[k] = c;
						}
					}
				}
			}
		}

		// For an interlaced frame, source row iPass maps to destination row i. The passes are
		// every 8th row from 0, every 8th from 4, every 4th from 2, then every 2nd from 1. For a
		// height of 10 this gives rows 0, 8, 4, 2, 6, 1, 3, 5, 7, 9.
		int pass = 1;
		int inc = 8;
		i = 0;
		for (int iPass = 0; iPass < frameHeight; iPass++) {
			int line = iPass;
			if (interlace) {
				if (i >= frameHeight) {
					pass++;
					switch (pass) {
					case 2:
						i = 4;
						break;
					case 3:
						i = 2;
						inc = 4;
						break;
					case 4:
						i = 1;
						inc = 2;
						break;
					default:
						break;
					}
				}
				line = i;
				i += inc;
			}
			line += frameTop;
			if (line < height) {
				int k = line * width;
				int dx = k + frameLeft;
				int dlim = dx + frameWidth;
				// Clips the frame's right edge to the end of this screen row.
				if ((k + width) < dlim) {
					dlim = k + width;
				}
				int sx = iPass * frameWidth;
				while (dx < dlim) {
					int index = pixels[sx++] & 0xff;
					int c1 = activeColorTable[index];
					// Color 0 is skipped, so the substituted transparent index and unfilled table
					// slots leave the canvas pixel underneath showing.
					if (c1 != 0) {
						tmpPixels[dx] = c1;
					}
					dx++;
				}
			}
		}

		currentImage = Bitmap.createBitmap(tmpPixels, width, height,
				Bitmap.Config.ARGB_4444);
	}

	/**
	 * Gets the image contents of frame n.
	 * 
	 * @return Bitmap representation of frame, or null if n is invalid.
	 */
	private Bitmap getFrameImage(int n) {
		// Out-of-range indices, including the negatives that renderFrame never passes, give null.
		return n >= 0 && n < frameCount ? frames.get(n).getImage() : null;
	}

	/**
	 * 解码指定输入流数据
	 * 
	 * @param stream
	 *            输入流GIF数据
	 * @return 读取状态码 (0 - no errors).
	 */
	public int read(InputStream stream) {
		// Resetting on each call lets one decoder be reused across streams.
		reset();
		if (stream != null) {
			inputStream = stream;
			readHeader();
			if (!hasError()) {
				readContents();
				if (frameCount < 0) {
					status = STATUS_FORMAT_ERROR;
				}
			}
			// The stream is closed whether decoding succeeded or not.
			try {
				stream.close();
			} catch (Exception e) {
				e.printStackTrace();
			}
		} else {
			status = STATUS_OPEN_ERROR;
		}

		return status;
	}

	/**
	 * LZW解码
	 */
	private void decodeLzw() {
		int nullCode = -1;

		int code_size;
		int i;

		// The pixel buffer is reused across frames when large enough and grown only for bigger
		// frames.
		int npix = frameWidth * frameHeight;

		if ((pixels == null) || (pixels.length < npix)) {
			pixels = new byte[npix];
		}
		if (prefix == null) {
			prefix = new short[4096];
		}
		if (suffix == null) {
			suffix = new byte[4096];
		}
		if (pixelStack == null) {
			pixelStack = new byte[4097];
		}
		int data_size = readByte();
		// data_size is the minimum code size; above 11, codes would exceed the 12-bit tables.
		if (data_size < 0 || data_size > 11) {
			status = STATUS_FORMAT_ERROR;
			return;
		}
		// Example: data_size 2 gives clear 4, end of information 5, first free code 6, a 3-bit
		// code size and mask 7.
		int clear = 1 << data_size;
		int end_of_information = clear + 1;
		int available = clear + 2;
		int old_code = nullCode;
		code_size = data_size + 1;
		int code_mask = (1 << code_size) - 1;
		// Root codes decode to their own index.
		for (i = 0; i < clear; i++) {
			prefix[i] = 0;
			suffix[i] = (byte) i;
		}

		int datum = 0, bits = 0, count = 0;

		int first = 0;

		int top = 0;

		int pi = 0;

		int bi = 0;

		for (i = 0; i < npix;) {
			int code;
			// A new code is fetched only when the stack is empty; otherwise each iteration pops
			// one pixel.
			if (top == 0) {
				// Bits are packed least significant first, so each new byte is shifted above the
				// bits already buffered.
				if (bits < code_size) {
					if (count == 0) {
						count = readBlock();
						// When the data runs out, decoding stops and the loop after it zero-fills
						// the remaining pixels.
						if (count <= 0) {
							break;
						}
						bi = 0;
					}
					datum += (block[bi] & 0xff) << bits;
					bits += 8;
					bi++;
					count--;
					continue;
				} // end if bits < code_size

				code = datum & code_mask;
				datum >>= code_size;
				bits -= code_size;

				if ((code > available) || (code == end_of_information)) {
					break;
				}
				// A clear code resets the code width and discards all table entries above end of
				// information.
				if (code == clear) {
					code_size = data_size + 1;
					code_mask = (1 << code_size) - 1;
					available = clear + 2;
					old_code = nullCode;
					continue;
				}
				// The first code after a clear is always a root and is emitted directly.
				if (old_code == nullCode) {
					pixelStack[top++] = suffix[code];
					old_code = code;
					first = code;
					continue;
				}
				int in_code = code;
				// The code is not yet in the table, so its string is the previous string plus that
				// string's own first pixel.
				if (code == available) {
					pixelStack[top++] = (byte) first;
					code = old_code;
				}
				// Walks the prefix chain back to a root, pushing each suffix.
				while (code > clear) {
					pixelStack[top++] = suffix[code];
					code = prefix[code];
				}
				first = ((int) suffix[code]) & 0xff;

				if (available >= 4096) {
					break;
				}
				pixelStack[top++] = (byte) first;
				prefix[available] = (short) old_code;
				suffix[available] = (byte) first;
				available++;
				// The width grows when the next free code reaches a power of two: with code_size 3
				// and mask 7, available reaching 8 gives code_size 4 and mask 15.
				if (((available & code_mask) == 0) && (available < 4096)) {
					code_size++;
					code_mask += available;
				}
				old_code = in_code;
			}

			top--;
			pixels[pi++] = pixelStack[top];
			i++;
		}

		for (i = pi; i < npix; i++) {
			pixels[i] = 0;
		}
	}

	/**
	 * 读取或解码出现错误返回true
	 */
	private boolean hasError() {
		return status != STATUS_OK;
	}

	/**
	 * 重置参数
	 */
	private void reset() {
		status = STATUS_OK;
		frameCount = 0;
		frames = new ArrayList<GifFrame>();
		globalColorTable = null;
		localColorTable = null;
	}

	/**
	 * 从输入流中读取字节
	 */
	private int readByte() {
		// InputStream.read returns -1 at end of stream; an exception instead sets a format error
		// and yields 0.
		int currByte = 0;
		try {
			currByte = inputStream.read();
		} catch (Exception e) {
			status = STATUS_FORMAT_ERROR;
		}
		return currByte;
	}

	/**
	 * 读取数据块，块大小为0-255字节，返回实际读取的字节数<br>
	 * 到达EOF时未能读满指定的字节数视为解码错误
	 */
	private int readBlock() {
		// At end of stream the size is -1, so nothing is read and 0 is returned without an error.
		blockSize = readByte();
		int n = 0;

		if (blockSize > 0) {
			try {
				int count = 0;
				// read may return fewer bytes than requested, so the loop continues until the
				// block is full or the stream ends.
				while (n < blockSize) {
					count = inputStream.read(block, n, blockSize - n);
					if (count == -1) {
						break;
					}
					n += count;
				} // end while
			} catch (Exception e) {
				e.printStackTrace();
			}

			if (n < blockSize) {
				status = STATUS_FORMAT_ERROR;
			}
		}
		return n;
	}

	/**
	 * 读取颜色表
	 * 
	 * @param ncolors
	 *            颜色数量
	 * @return 返回存储颜色表ARGB值
	 */
	private int[] readColorTable(int ncolors) {
		int nbytes = 3 * ncolors;
		int[] tab = null;
		byte[] c = new byte[nbytes];
		int n = 0;
		try {
			// A single read call; any short result is treated as a format error.
			n = inputStream.read(c);
		} catch (Exception e) {
			e.printStackTrace();
		}

		if (n < nbytes) {
			status = STATUS_FORMAT_ERROR;
		} else {
			// Always 256 entries, so any byte index is in range. Entries beyond ncolors stay 0,
			// which is transparent.
			tab = new int[256]; 

			int i = 0;
			int j = 0;
			while (i < ncolors) {
				int r = ((int) c[j++]) & 0xff;
				int g = ((int) c[j++]) & 0xff;
				int b = ((int) c[j++]) & 0xff;
				// Opaque ARGB: bytes 0x10, 0x20, 0x30 become 0xFF102030.
				tab[i++] = 0xff000000 | (r << 16) | (g << 8) | b;
			}
		}
		return tab;
	}

	/**
	 * 主要处理循环 解码每一帧
	 * 0x21 扩展块开始标志
	 * 0xf9 图像控制扩展标志
	 * 0x3b 图像结束
	 */
	private void readContents() {
		boolean done = false;
		// The loop ends at the trailer byte or at the first recorded error; unknown block types
		// set an error.
		while (!(done || hasError())) {
			int code = readByte();
			switch (code) {
			case 0x21:// Extension
				code = readByte();
				switch (code) {
				case 0xf9:// graphics control extension 图像控制扩展标志
					readGraphicControl();
					break;

				case 0xff:// application extension 程序扩展标志
					readBlock();
					String app = "";
					for (int i = 0; i < 11; i++) {
						// The application identifier is the first 11 bytes of the extension's
						// first sub-block.
						app += (char) block[i];
					}
					if (app.equals("NETSCAPE2.0")) {
						readNetscapeExtension();
					} else {
						skipBlocks(); // don't care
					}
					break;

				default: // uninteresting extension 忽略所有类型的扩展
					skipBlocks();
					break;
				}
				break;
			case 0x2c: // image separator 图像分隔符
				readImageDescriptor();
				break;

			case 0x3b: // terminator 哨兵终止程序
				done = true;
				break;

			case 0x00: // bad byte, but keep going and see what happens
				break;

			default:
				status = STATUS_FORMAT_ERROR;
			}
		}
	}

	/**
	 * 图像控制扩展块 
	 */
	private void readGraphicControl() {
		// 块大小
		readByte();
		int packed = readByte();// 获取图像控制扩展
		// Disposal occupies bits 2 to 4 of the packed byte.
		disposalMethod = (packed & 0x1c) >> 2; // 处置方法
		if (disposalMethod == 0) {
			disposalMethod = 1; // 未指定时按1处理
		}
		transparency = (packed & 1) != 0; // 透明颜色标志
		// GIF delays are in hundredths of a second: 5 becomes 50 ms.
		delay = readShort() * 10; // 延迟，单位毫秒
		transparentIndex = readByte();// 透明颜色索引
		// readByte returns -1 at end of stream, so this also catches truncation.
		if (transparentIndex < 0) {
			status = STATUS_FORMAT_ERROR;
		}
		readByte(); // 块结束符
	}

	/**
	 * Reads GIF file header information.
	 */
	private void readHeader() {
		String id = "";
		for (int i = 0; i < 6; i++) {
			id += (char) readByte();
		}
		// Only the GIF prefix of the six-byte signature is checked; the version is ignored.
		if (!id.startsWith("GIF")) {
			status = STATUS_FORMAT_ERROR;
			return;
		}
		readLogicalScreen();
		if (hasGlobalColorTable && !hasError()) {
			globalColorTable = readColorTable(globalColorTableSize);//读取颜色表
			// The background index comes from an unchecked byte, so it is bounds-checked before
			// lookup.
			if (globalColorTable != null && backgroundIndex >= 0
					&& backgroundIndex < globalColorTable.length) {
				backgroundColor = globalColorTable[backgroundIndex];
			}
		}
	}

	/**
	 * 读取图像描述
	 */
	private void readImageDescriptor() {

		int savedColor = 0;

		frameLeft = readShort();// 读2个字节 图像左边在整个屏幕边界的位置
		frameTop = readShort();// 读2个字节 图像顶部在整个屏幕边界的位置
		frameWidth = readShort();// 读2个字节 图像填充宽度
		frameHeight = readShort();// 读2个字节 图像填充高度
		// readShort returns a negative value at end of stream, so truncation fails here. The
		// product check keeps width times height within int range for the pixel buffer.
		if (frameLeft < 0 || frameTop < 0 || frameWidth < 0 || frameHeight < 0
				|| (long) frameWidth * frameHeight > Integer.MAX_VALUE) {
			status = STATUS_FORMAT_ERROR;
			return;
		}
		int packed = readByte();
		hasLocalColorTable = (packed & 0x80) != 0; // 1 - local color table
													// exists 是否有局部颜色表
		interlace = (packed & 0x40) != 0; // 图像是否交错
		// Table size is 2 to the power of (low bits + 1): 0 gives 2 and 7 gives 256.
		localColorTableSize = 2 << (packed & 7);//局部图像颜色表大小

		if (hasLocalColorTable) {// 是否有局部颜色表
			localColorTable = readColorTable(localColorTableSize);
			activeColorTable = localColorTable;
		} else {
			activeColorTable = globalColorTable;
			// With no local table, a background index equal to the transparent index makes the
			// background transparent.
			if (backgroundIndex == transparentIndex) {
				backgroundColor = 0;
			}
		}
		// The transparent entry is blanked for rendering and restored after the frame, so a shared
		// global table is not left altered for later frames.
		if (transparency && activeColorTable != null) {
			savedColor = activeColorTable[transparentIndex];
			activeColorTable[transparentIndex] = Color.TRANSPARENT;
		}

		if (activeColorTable == null) {
			status = STATUS_FORMAT_ERROR;
		}

		if (hasError()) {
			return;
		}

		decodeLzw();

		skipBlocks();

		if (hasError()) {
			return;
		}

		// Incremented before renderFrame, whose disposal-3 lookup depends on this count.
		frameCount++;

		currentImage = Bitmap.createBitmap(width, height, Bitmap.Config.ALPHA_8);

		renderFrame();

		
		GifFrame f = new GifFrame(currentImage, delay);
		frames.add(f);
		
		if (transparency) {
			activeColorTable[transparentIndex] = savedColor;
		}

		setupNextFrame();
	}

	private void readLogicalScreen() {
		width = readShort();// 读取LogicalScreen的宽度
		height = readShort();// 读取LogicalScreen的高度
		if (width <= 0 || height <= 0
				|| (long) width * height > Integer.MAX_VALUE) {
			status = STATUS_FORMAT_ERROR;
			return;
		}
		int packed = readByte();
		hasGlobalColorTable = (packed & 0x80) != 0; // 是否有全局颜色表
		// Same encoding as the local table size: the low three bits give 2 to 256 colors.
		globalColorTableSize = 2 << (packed & 7);     
		backgroundIndex = readByte();
		pixelAspect = readByte(); // pixel aspect ratio
	}

	private void readNetscapeExtension() {
		do {
			readBlock();
			// A sub-block with id 1 carries the loop count as a little-endian 16-bit value.
			if (block[0] == 1) {
				int b1 = ((int) block[1]) & 0xff;
				int b2 = ((int) block[2]) & 0xff;
				loopCount = (b2 << 8) | b1;
			}
		} while ((blockSize > 0) && !hasError());
	}

	private int readShort() {
		// Little-endian: bytes 0x2C and 0x01 give 300. At end of stream the -1 bytes make the
		// result negative.
		return readByte() | (readByte() << 8);
	}

	private void setupNextFrame() {
		//重置前一帧图像的属性
		lastDisposal = disposalMethod;
		lastFrameLeft = frameLeft;
		lastFrameTop = frameTop;
		lastFrameWidth = frameWidth;
		lastFrameHeight = frameHeight;
		// The finished composite becomes the base that the next frame's disposal works from.
		previousImage = currentImage;
		lastBackgroundColor = backgroundColor;

		//重置当前帧图像的属性
		disposalMethod = 0;
		transparency = false;
		delay = 0;
		localColorTable = null;
	}

	private void skipBlocks() {
		// Reads sub-blocks until the zero-length terminator, end of stream, or an error.
		do {
			readBlock();
		} while ((blockSize > 0) && !hasError());
	}
	/**
	 * 获取帧集合
	 */
	public List<GifFrame> getFrames() {
		// Returns the live list, which the next read call replaces.
		return frames;
	}
}
