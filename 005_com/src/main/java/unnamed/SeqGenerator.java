/*
 * Hands out process-wide sequence numbers starting at 0, one per call, under the class lock so
 * concurrent callers never receive the same value.
 */
package unnamed;

public class SeqGenerator {

	private static int seq = 0;

	/**
	 * 获取递增的序列号
	 * 
	 * @return 当前序列号，取值后自增
	 */
	public static synchronized int getCurrentSeq() {
		return seq++;
	}
}
