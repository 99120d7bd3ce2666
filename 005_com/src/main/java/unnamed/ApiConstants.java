/*
 * Holds two mutable static strings, a gateway endpoint address and a Base64-encoded public key,
 * for other code to read.
 */
package unnamed;

public final class ApiConstants {
    public static String gatewayUrl = "http://mobilegw.alipay.com/mgw.htm";
    public static String publicKey = "MIGfMA0GCSqGSIb3DQEBAQUAA4GNADCBiQKBgQDENksAVqDoz5SMCZq0bsZwE+I3NjrANyTTwUVSf1+ec1PfPB4tiocEpYJFCYju9MIbawR8ivECbUWjpffZq5QllJg+19CB7V5rYGcEnb/M7CS3lFF2sNcRFJUtXUUAqyR3/l7PmpxTwObZ4DLG258dhE2vFlVGXjnuLs+FI2hg4QIDAQAB";
}
