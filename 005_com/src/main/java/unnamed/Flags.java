/*
 * Bit masks: FLAG_BOTH is 0x01 | 0x02, which equals 0x03.
 */
package unnamed;

public final class Flags{
	public static  int  FLAG_ONE=0x01;
	public static  int  FLAG_TWO=0x02;
	public static  int  FLAG_BOTH=FLAG_ONE|FLAG_TWO;
}
