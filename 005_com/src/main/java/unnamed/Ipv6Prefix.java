/*
 * Holds an IPv6 address with its prefix length, printed by toString as the host address, a slash,
 * then the length.
 */
package unnamed;

import java.net.Inet6Address;

/**
 * IPv6前缀及其长度
 */
public class Ipv6Prefix {
    public Inet6Address address;
    public int prefixLength;

    public Ipv6Prefix(Inet6Address address, int prefixLength) {
        this.address = address;
        this.prefixLength = prefixLength;
    }

    @Override
    public String toString() {
        return address.getHostAddress() + "/" + prefixLength;
    }
}
