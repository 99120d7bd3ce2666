/*
 * Process-wide synchronized counter: the post-increment returns 0 first, then 1, 2, and so on.
 */
package unnamed;

public class SequenceGenerator {

	private static int sequence;

	public synchronized static int getCurrentSeq() {
		return sequence++;
	}
}
