/*
 * Holds the fully qualified class name of ClientServiceProvider as a constant.
 */
package unnamed;

import com.taobao.aranger.core.ipc.provider.ClientServiceProvider;

public class ClientServiceNames {

    public static final String PROVIDER_CLASS_NAME
            = ClientServiceProvider.class.getName();

}
