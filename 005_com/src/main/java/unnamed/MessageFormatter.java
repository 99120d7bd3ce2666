package unnamed;

import java.util.HashMap;
import java.util.Map;

/**
 * Formats patterns by replacing each "{}" with the next argument in order. A backslash before "{}"
 * makes it literal, and a double backslash keeps one backslash and still substitutes.
 */
final class MessageFormatter {

	static FormattedMessage format(String messagePattern, Object arg1) {
		return format(messagePattern, new Object[] { arg1 });
	}

	static FormattedMessage format(String messagePattern, Object arg1,
			Object arg2) {
		return format(messagePattern, new Object[] { arg1, arg2 });
	}

	/**
	 * Returns the last element only if it is a Throwable. It is still returned when a "{}" also
	 * consumed that same element.
	 */
	static Throwable extractThrowable(Object[] array) {
		// array can be null or empty
		return (array == null || array.length == 0)
				|| !(array[array.length - 1] instanceof Throwable) ? null
				: (Throwable) array[array.length - 1];
	}

	// turn a pair consisting of a message pattern and a corresponding array of
	// arguments into a FormattedMessage object
	static FormattedMessage format(String messagePattern, Object[] argArray) {

		Throwable throwable = extractThrowable(argArray);

		if (messagePattern == null) {
			return new FormattedMessage(null, argArray, throwable);
		}

		if (argArray == null) {
			return new FormattedMessage(messagePattern);
		}

		int i = 0;
		int j;
		StringBuffer sbuf = new StringBuffer(messagePattern.length() + 50);

		int L;
		for (L = 0; L < argArray.length; L++) {

			j = messagePattern.indexOf("{}", i);

			// Arguments outnumber placeholders. The extra arguments are never rendered, and a
			// pattern with no "{}" at all is returned unchanged.
			if (j == -1) {
				// no more variables
				if (i == 0) { // this is a simple string
					return new FormattedMessage(messagePattern, argArray,
							throwable);
				} else { // add the tail string which contains no variables and
							// return the result.
					sbuf.append(messagePattern
							.substring(i, messagePattern.length()));
					return new FormattedMessage(sbuf.toString(), argArray,
							throwable);
				}
			} else {
				if (isEscaped(messagePattern, j)) {
					if (!isDoubleEscaped(messagePattern, j)) {
						// The decrement makes the loop increment leave L unchanged, so this
						// argument goes to the next "{}". Example: "a \{} b {}" with x gives "a {}
						// b x".
						L--; // {} was escaped! do not assign an argument
						sbuf.append(messagePattern.substring(i, j - 1));
						sbuf.append('{');
						i = j + 1;
					} else {
						// The escape character preceding the "{}" pair is
						// itself escaped, so
						// the special characters was not escaped. fall through
						sbuf.append(messagePattern.substring(i, j - 1));
						// Keeps one backslash and drops the other. Example: "C:\\{}" with x gives
						// "C:\x".
						appendValue(sbuf, argArray[L], new HashMap());
						i = j + 2;
					}
				} else {
					// no escape char before "{}" fall through to the next

					sbuf.append(messagePattern.substring(i, j));
					// Each top-level argument gets a fresh map, so cycle tracking never spans two
					// arguments.
					appendValue(sbuf, argArray[L], new HashMap());
					i = j + 2;
				}
			}
		}
		// append the characters following the last {} pair.
		sbuf.append(messagePattern.substring(i, messagePattern.length()));

		if (L < argArray.length - 1) {
			return new FormattedMessage(sbuf.toString(), argArray, throwable);
		} else {
			return new FormattedMessage(sbuf.toString(), argArray, null);
		}
	}

	// Determine if the given string contains the marker char at the
	// specified index, and if that marker char is escaped.
	//
	// @param messagePattern the messagePattern to check for escaped chars
	// @param pos the marker char position in the pattern
	// @return boolean true if the marker char is preceded by an escape char
	// false otherwise
	static boolean isEscaped(String messagePattern, int pos) {
		// A "{}" at position 0 has nothing before it, so it can never be escaped.
		return (pos != 0 && messagePattern.charAt(pos - 1) == '\\');
	}

	// Determine if an escape character that precedes the marker char is
	// itself escaped, and thus doesn't really escaped the marker char.
	//
	// @param messagePattern the messagePattern to check for escaped chars
	// @param pos the marker char position in the pattern
	// @return boolean true if the escape char is itself escaped false
	// otherwise
	static boolean isDoubleEscaped(String messagePattern, int pos) {
		// Needs two characters before the marker. Example: "\{}" at position 1 is never double
		// escaped.
		return pos >= 2 && messagePattern.charAt(pos - 2) == '\\';
	}

	// format the arguments and append them to the specified string buffer.
	private static void appendValue(StringBuffer buffer, Object value,
			Map<Object[], Void> seenMap) {
		if (value == null) {
			buffer.append("null");
		} else if (!value.getClass().isArray()) {
			appendSafely(buffer, value);
		} else if (value instanceof boolean[]) {
			appendArray(buffer, (boolean[]) value);
		} else if (value instanceof byte[]) {
			appendArray(buffer, (byte[]) value);
		} else if (value instanceof char[]) {
			appendArray(buffer, (char[]) value);
		} else if (value instanceof short[]) {
			appendArray(buffer, (short[]) value);
		} else if (value instanceof int[]) {
			appendArray(buffer, (int[]) value);
		} else if (value instanceof long[]) {
			appendArray(buffer, (long[]) value);
		} else if (value instanceof float[]) {
			appendArray(buffer, (float[]) value);
		} else if (value instanceof double[]) {
			appendArray(buffer, (double[]) value);
		} else {
			appendArray(buffer, (Object[]) value, seenMap);
		}
	}

	/**
	 * A toString() that throws never escapes. The error is reported to stderr and a marker is
	 * appended in place of the value.
	 */
	private static void appendSafely(StringBuffer buffer, Object value) {
		try {
			buffer.append(value.toString());
		} catch (Throwable t) {
			System.err.println("SLF4J: Failed toString() invocation on an object of type ["
					+ value.getClass().getName() + "]");
			t.printStackTrace();
			buffer.append("[FAILED toString()]");
		}
	}

	private static void appendArray(StringBuffer buffer, Object[] a,
			Map<Object[], Void> seenMap) {
		buffer.append('[');
		// An array that contains itself prints "..." instead of recursing without end. Example: a
		// = {1, a} prints "[1, [...]]".
		if (!seenMap.containsKey(a)) {
			seenMap.put(a, null);
			final int len = a.length;
			for (int i = 0; i < len; i++) {
				appendValue(buffer, a[i], seenMap);
				if (i != len - 1)
					buffer.append(", ");
			}
			// allow repeats in siblings
			seenMap.remove(a);
		} else {
			buffer.append("...");
		}
		buffer.append(']');
	}

	private static void appendArray(StringBuffer buffer, boolean[] a) {
		buffer.append('[');
		final int len = a.length;
		for (int i = 0; i < len; i++) {
			buffer.append(a[i]);
			if (i != len - 1)
				buffer.append(", ");
		}
		buffer.append(']');
	}

	private static void appendArray(StringBuffer buffer, byte[] a) {
		buffer.append('[');
		final int len = a.length;
		for (int i = 0; i < len; i++) {
			buffer.append(a[i]);
			if (i != len - 1)
				buffer.append(", ");
		}
		buffer.append(']');
	}

	private static void appendArray(StringBuffer buffer, char[] a) {
		buffer.append('[');
		final int len = a.length;
		for (int i = 0; i < len; i++) {
			buffer.append(a[i]);
			if (i != len - 1)
				buffer.append(", ");
		}
		buffer.append(']');
	}

	private static void appendArray(StringBuffer buffer, short[] a) {
		buffer.append('[');
		final int len = a.length;
		for (int i = 0; i < len; i++) {
			buffer.append(a[i]);
			if (i != len - 1)
				buffer.append(", ");
		}
		buffer.append(']');
	}

	private static void appendArray(StringBuffer buffer, int[] a) {
		buffer.append('[');
		final int len = a.length;
		for (int i = 0; i < len; i++) {
			buffer.append(a[i]);
			if (i != len - 1)
				buffer.append(", ");
		}
		buffer.append(']');
	}

	private static void appendArray(StringBuffer buffer, long[] a) {
		buffer.append('[');
		final int len = a.length;
		for (int i = 0; i < len; i++) {
			buffer.append(a[i]);
			if (i != len - 1)
				buffer.append(", ");
		}
		buffer.append(']');
	}

	private static void appendArray(StringBuffer buffer, float[] a) {
		buffer.append('[');
		final int len = a.length;
		for (int i = 0; i < len; i++) {
			buffer.append(a[i]);
			if (i != len - 1)
				buffer.append(", ");
		}
		buffer.append(']');
	}

	private static void appendArray(StringBuffer buffer, double[] a) {
		buffer.append('[');
		final int len = a.length;
		for (int i = 0; i < len; i++) {
			buffer.append(a[i]);
			if (i != len - 1)
				buffer.append(", ");
		}
		buffer.append(']');
	}

}
