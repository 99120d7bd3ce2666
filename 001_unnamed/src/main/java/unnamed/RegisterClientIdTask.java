/*
 * Runnable posted by the forwarder that runs default client-id registration with the application
 * context.
 */
package unnamed;

import com.alibaba.wxlib.util.SysUtil;

class RegisterClientIdTask implements Runnable {
    final TcmsPushForwarder forwarder;

    RegisterClientIdTask(final TcmsPushForwarder forwarder) {
        this.forwarder = forwarder;
    }


    @Override
    public void run() {
        forwarder.pushClient.regDefaultClientId(SysUtil.sApp);
    }
}
