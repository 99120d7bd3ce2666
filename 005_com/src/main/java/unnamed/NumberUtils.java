/*
 * Converts numeric strings to long values and to arrays of digit characters, and pads such arrays
 * to a fixed width. Each parse goes through Double.parseDouble and truncates with longValue, and
 * it returns null on blank or unparsable input. The signed variant puts a leading '+' before
 * non-negative digits; the plain variant doesn't. fillZero inserts zeros after the sign and
 * fillEmptyChar adds spaces in front, and each first normalizes the sign with the private helpers.
 */
package unnamed;

import android.text.TextUtils;

/**
 * 工具类描述：数字字符串的解析与补位
 */
public class NumberUtils {

    /**
     * Fractions truncate toward zero, so "12.9" gives 12 and "-3.7" gives -3, and "1e3" gives
     * 1000. Above 2^53 digits can be lost, so "9007199254740993" becomes 9007199254740992. Values
     * outside the long range clamp to Long.MAX_VALUE or Long.MIN_VALUE.
     */
    public static Long parseLong(String data) {
        Long tempLong = null;
        if (hasText(data)) {
            try {
                Double temDouble = Double.parseDouble(data);
                tempLong = temDouble.longValue();
            } catch (Exception e) {

            }
        }
        return tempLong;
    }

    public static char[] parseSignLongDigits(String longData) {
        char[] digits = null;
        if (hasText(longData)) {
            try {
                Double temDouble = Double.parseDouble(longData);
                long longValue = temDouble.longValue();
               // Example: "145" gives ['+','1','4','5'], "-7.2" gives ['-','7'], and "0.4" gives
               // ['+','0'].
               digits = addPlusSignToString(""+longValue);
            } catch (Exception e) {

            }
        }
        return digits;
    }

    /**
     * 将字符类型的10进制字符格式化为long型,
     * 然后取得10进制字符串中每一位数组成字串组
     *
     * @param longData 要处理的数字
     */
    public static char[] parseLongDigits(String longData) {
        char[] digits = null;
        if (hasText(longData)) {
            try {
                Double temDouble = Double.parseDouble(longData);
                long longValue = temDouble.longValue();
                // Negative values keep their '-', so "-42" gives ['-','4','2'] while "42" gives
                // ['4','2'].
                digits = removePlusSignFromString("" + longValue);
            } catch (Exception e) {

            }
        }
        return digits;
    }

    /**
     * 给传入的字符数组，填充0补齐到指定位数
     *
     * @param chars  数组值，注意！！！，该函数会默认把当前字符串验证是否存在+号，不存在自动在数组首位增加一个+字符号
     * @param length 目标数组长度
     */
    public static char[] fillZero(char[] chars, int length) {
        char[] digits = null;
        // Null or empty input returns null. The target length counts the sign, and input already
        // at or past that length is returned signed but never truncated.
        if (chars != null && chars.length > 0) {
            char[] temp = addPlusSignToChars(chars);
            if (temp.length <length) {
                digits = new char[length];
                digits[0] = temp[0];
                for (int i = 0; i < length - temp.length; i++) {
                    digits[i + 1] = '0';
                }
                // Trace for ['1','4','5'] with length 5: temp is ['+','1','4','5'], digits[0] is
                // '+', one '0' goes to index 1, and the three digits are copied starting at 5 + 1
                // - 4 = 2. The result is ['+','0','1','4','5'].
                System.arraycopy(temp, 1, digits, digits.length + 1 - temp.length, temp.length - 1);
            }else{
                digits = temp;
            }
        }
        return digits;
    }

    /**
     * 给传入的字符数组，在前面填充空格补齐到指定位数
     *
     * @param chars  数组值，注意！！！，该函数会默认把当前字符串验证是否存在+号，如果存在自动去除
     * @param length 目标数组长度
     */
    public static char[] fillEmptyChar(char[] chars, int length) {
        char[] digits = null;
        if (chars != null && chars.length > 0) {
            char[] temp = removePlusSignFromChars(chars);
            if (temp.length < length) {
                digits = new char[length];
                for (int i = 0; i < length - temp.length; i++) {
                    digits[i] = ' ';
                }
                // Example: ['+','4','2'] with length 4 becomes [' ',' ','4','2']. A '-' is kept,
                // with the spaces placed before it. A lone ['+'] strips to an empty array and so
                // becomes all spaces.
                System.arraycopy(temp, 0, digits, digits.length - temp.length, temp.length);
            }else{
               digits = temp;
            }
        }
        return digits;
    }

    /**
     * 给定的char数据中增加一个正加号在数组首位，
     * 如原数为【1，4，5】则返回【+，1，4，5】，
     * 若原数为【-，1，4，5】则返回【-，1，4，5】
     */
    private static char[] addPlusSignToChars(char[] datas) {
        char[] temp = null;
        if (datas != null && datas.length > 0) {
            int length = datas.length;
            // Always returns a new array, even when a sign is already present.
            if ((datas[0] == '+') ||
                    (datas[0] == '-')) {
                temp = new char[length];
                System.arraycopy(datas, 0, temp, 0, length);
            } else {
                temp = new char[length + 1];
                temp[0] = '+';
                System.arraycopy(datas, 0, temp, 1, length);
            }
        }
        return temp;
    }

    /**
     * 给定的char数据中去掉一个正加号在数组首位，
     * 如原数为【+，1，4，5】则返回【1，4，5】，
     * 若原数为【-，1，4，5】则返回【-，1，4，5】
     */
    private static char[] removePlusSignFromChars(char[] datas) {
        char[] temp = null;
        if (datas != null && datas.length > 0) {
            int length = datas.length;
            // Only one leading '+' is removed; any other first character, including '-', gives a
            // plain copy.
            if ('+' == datas[0]) {
                temp = new char[length - 1];
                System.arraycopy(datas, 1, temp, 0, length - 1);
            } else {
                temp = new char[length];
                System.arraycopy(datas, 0, temp, 0, length);
            }
        }

        return temp;
    }

    /**
     * 给定的字符串首位增加一个正加号后转为char数组，
     * 如原数为【1，4，5】则返回【+，1，4，5】，
     * 若原数为【-，1，4，5】则返回【-，1，4，5】
     */
    private static char[] addPlusSignToString(String datas) {
        char[] temp = null;
        if (TextUtils.isEmpty(datas)) {
            return temp;
        }
        if ((datas.startsWith("+")) ||
                (datas.startsWith("-"))) {
            temp = datas.toCharArray();
        } else {
            String data = "+";
            temp = data.concat(datas).toCharArray();
        }
        return temp;
    }

    /**
     * 给定的字符串去掉首位的正加号后转为char数组，
     * 如原数为【+，1，4，5】则返回【1，4，5】，
     * 若原数为【-，1，4，5】则返回【-，1，4，5】
     */
    private static char[] removePlusSignFromString(String data) {
        char[] temp = null;
        if (TextUtils.isEmpty(data)) {
            return temp;
        }
        if (data.startsWith("+")) {
            temp = data.substring(1).toCharArray();
        } else {
            temp = data.toCharArray();
        }
        return temp;
    }

    private static boolean hasText(String data) {
        // Whitespace-only strings such as "  " count as having no text.
        if (!TextUtils.isEmpty(data) &&
                data.trim().length() != 0) {
            return true;
        } else {
            return false;
        }
    }
}
