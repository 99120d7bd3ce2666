package unnamed;

/**
 * Mutable pair of ints; both fields are public and may be changed after construction.
 */
public class IntPair {
	/**
     * First element in the pair.
     */
	public int first;

    /**
     * Second element in the pair.
     */
	public int second;

    /**
     * Constructs a new pair with values of two elements.
     *
     * @param a First element in the pair.
     * @param b Second element in the pair.
     */
    public IntPair(int a, int b) {
        first = a;
        second = b;
    }
}
