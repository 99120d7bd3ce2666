/*
 * Holds a global security factory. If none has been set, the first getSecurityFactory call
 * installs a default that builds a DefaultSecurity from createSecurity and a NonSecurity from
 * createNonSecurity, each for the given host. Setting null brings that default back on the next
 * get.
 */
package unnamed;

import anet.channel.security.ISecurity;
import anet.channel.security.ISecurityFactory;

public class SecurityFactoryHolder {
    private static volatile ISecurityFactory securityFactory = null;

    public static void setSecurityFactory(ISecurityFactory securityFactory) {
        SecurityFactoryHolder.securityFactory = securityFactory;
    }

    public static ISecurityFactory getSecurityFactory() {
        if (securityFactory == null) {
            securityFactory = new ISecurityFactory() {

                @Override
                public ISecurity createSecurity(String host) {
                    return new DefaultSecurity(host);
                }

                @Override
                public ISecurity createNonSecurity(String host) {
                    return new NonSecurity(host);
                }
            };
        }
        return securityFactory;
    }
}
