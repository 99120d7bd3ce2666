/*
 * Holds the gateway URL in a public static field that any code can reassign.
 */
package unnamed;

public class GatewayConfig {

    public static String gatewayUrl = "https://mobilegw.alipay.com/mgw.htm";
}
