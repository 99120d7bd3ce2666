/*
 * Turns numeric strings into char arrays with an explicit sign and pads them to a fixed width,
 * either with zeros after the sign or with leading spaces. Parsing goes through Double and
 * truncates to a whole long. The parse methods return null instead of throwing on blank or
 * non-numeric input, and the padding methods return null for null or empty arrays.
 */
package unnamed;

import android.text.TextUtils;

public class NumberFormatUtils {

    /**
     * String --> Long
     *
     * @param strValue 待转换字符串
     */
    public static Long parseLong(String strValue) {
        // Parses as a double, then truncates toward zero: "12.9" gives 12, "-3.7" gives -3, "1e3"
        // gives 1000. Values beyond the long range clamp to Long.MAX_VALUE or Long.MIN_VALUE,
        // "NaN" gives 0, and above 2^53 digits can be lost in the double.
        if (isNotBlank(strValue)) {
            try {
                return Double.valueOf(Double.parseDouble(strValue)).longValue();
            } catch (Exception ignored) {
            }
        }

        // Blank, whitespace-only or unparsable input ends here with null.
        return null;
    }

    /**
     * 将字符串直接转成有符号的数字，然后返回该数字的char数组表示
     */
    public static char[] parseSignLongDigits(String strValue) {
        if (isNotBlank(strValue)) {
            try {
                // A printed long carries no plus sign, so addPlusSign prefixes one for zero and
                // positive values: "7.5" gives ['+','7'], while "-2" stays ['-','2'].
                String numStr = "" + Double.valueOf(Double.parseDouble(strValue)).longValue();
                return addPlusSign(numStr);
            } catch (Exception ignored) {
            }
        }
        return null;
    }

    /**
     * 将字符串直接转成无符号的数字，然后返回该数字的char数组表示
     */
    public static char[] parseLongDigits(String strValue) {
        if (isNotBlank(strValue)) {
            try {
                // For example, "7.5" gives ['7'], and "-2" keeps its minus as ['-','2'].
                String numStr = "" + Double.valueOf(Double.parseDouble(strValue)).longValue();
                return removePlusSign(numStr);
            } catch (Exception ignored) {
            }
        }
        return null;
    }


    /**
     * 在符号位之后补0，直到总长度达到 zeroCount
     */
    public static char[] fillZero(char[] digits, int zeroCount) {

        if (digits != null && digits.length > 0) {
            // Works on a signed copy, so the caller's array is left as it is and index 0 always
            // holds the sign.
            char[] signedDigits = addPlusSign(digits);

            // Example: ['4','2'] with zeroCount 5 becomes "+42" (length 3). Zeros fill indexes 1
            // and 2, and the digits are copied to 3 and 4, giving ['+','0','0','4','2']. Arrays
            // already at or over zeroCount come back signed but unpadded.
            if (signedDigits.length < zeroCount) {
                char[] digitsFilled = new char[zeroCount];
                digitsFilled[0] = signedDigits[0];
                for (int i = 0; i < zeroCount - signedDigits.length; i++) {
                    digitsFilled[i + 1] = '0';
                }

                System.arraycopy(signedDigits, 1, digitsFilled, zeroCount + 1 - signedDigits.length, signedDigits.length - 1);

                return digitsFilled;
            }

            return signedDigits;
        }

        return null;
    }


    /**
     * 去掉正号后在左侧补空格，直到总长度达到 length
     */
    public static char[] fillEmptyChar(char[] digits, int length) {

        if (digits != null && digits.length > 0) {
            // A leading plus is dropped but a minus stays, so the spaces go in front of the minus.
            char[] unsigndedDigits = removePlusSign(digits);

            // Example: ['+','7'] with length 3 becomes ['7'], then two spaces go in front, giving
            // [' ',' ','7']. ['-','5'] with length 4 gives [' ',' ','-','5'].
            if (unsigndedDigits.length < length) {
                char[] digitsFilled = new char[length];
                for (int i = 0; i < length - unsigndedDigits.length; i++) {
                    digitsFilled[i] = ' ';
                }

                System.arraycopy(unsigndedDigits, 0, digitsFilled
                        , length - unsigndedDigits.length, unsigndedDigits.length);

                return digitsFilled;
            }

            return unsigndedDigits;
        }

        return null;
    }

    /**
     * Returns a new array in both cases. A '+' is added only when the first char is neither '+'
     * nor '-'.
     */
    private static char[] addPlusSign(char[] digits) {
        if (digits != null && digits.length > 0) {
            int length = digits.length;
            if ('+' != digits[0] && '-' != digits[0]) {
                char[] newDigits = new char[length + 1];
                newDigits[0] = '+';
                System.arraycopy(digits, 0, newDigits, 1, length);

                return newDigits;
            }

            char[] newDigits = new char[length];
            System.arraycopy(digits, 0, newDigits, 0, length);

            return newDigits;
        }

        return null;
    }

    /**
     * Also returns a new array. Only a leading '+' is removed, so ['+'] alone becomes an empty
     * array.
     */
    private static char[] removePlusSign(char[] digits) {
        if (digits != null && digits.length > 0) {
            int length = digits.length;
            if ('+' == digits[0]) {
                char[] newDigits = new char[length - 1];
                System.arraycopy(digits, 1, newDigits, 0, length - 1);

                return newDigits;
            }

            char[] newDigits = new char[length];
            System.arraycopy(digits, 0, newDigits, 0, length);

            return newDigits;
        }

        return null;
    }

    /**
     * Char-array counterpart used after parsing; a null or empty string gives null.
     */
    private static char[] addPlusSign(String digitStr) {
        if (TextUtils.isEmpty(digitStr)) {
            return null;
        }

        if (digitStr.startsWith("+") || digitStr.startsWith("-")) {
            return digitStr.toCharArray();
        }

        return ("+" + digitStr).toCharArray();
    }

    private static char[] removePlusSign(String digitStr) {
        if (TextUtils.isEmpty(digitStr)) {
            return null;
        }

        if (digitStr.startsWith("+")) {
            return digitStr.substring(1).toCharArray();
        }

        return digitStr.toCharArray();
    }


    /**
     * trim strips every character up to the space code, so "  " or "\t" counts as blank.
     */
    private static boolean isNotBlank(String value) {
        if (!TextUtils.isEmpty(value) && value.trim().length() != 0) {
            return true;
        }
        return false;
    }
}
