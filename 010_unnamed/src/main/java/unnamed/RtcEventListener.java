/*
 * Relays audio connection callbacks to the controller and the session manager. Permission denial,
 * ICE disconnection and a disconnect with an error each report server error 2 when a listener is
 * set. Callee signals and ICE server responses are sent out through the session manager, and
 * caller signals and statistics are only logged. A successful ICE connection completes the login,
 * shows the control notification and reports the provider name.
 */
package unnamed;

import com.zalnolio.smartsdk.voip.AudioConnection;

class RtcEventListener
        implements AudioConnection.Callback
{

    RtcEventListener(CCHelperController cchelpercontroller)
    {
        owner = cchelpercontroller;
    }

    @Override
    public void onPermissionDenied(String s)
    {
        owner.logger.d("onUngrantedPermission");
        if(owner.listener != null)
        {
            owner.listener.onServerError(2);
            return;
        } else
        {
            return;
        }
    }

    @Override
    public void onRtcStatistics(String s, String s1)
    {
        owner.logger.d("onStatistics [RTC statistics] : \n encoderStats: \n" + s + "\n connectionStats: \n" + s1);
    }

    @Override
    public void onCallerSignal(String s)
    {
        owner.logger.d("onSendToCaller");
    }

    /**
     * Only callee signals are forwarded to the remote side; onCallerSignal above drops its
     * payload.
     */
    @Override
    public void onCalleeSignal(String s)
    {
        owner.logger.d("onSendToCallee");
        RemoteSessionManager.getSessionManager().sendSignal(s);
    }

    /**
     * The ICE server response travels as a chat message rather than as a signal.
     */
    @Override
    public void onIceServerResponse(String s)
    {
        owner.logger.d("onIceServerResponse");
        RemoteSessionManager.getSessionManager().sendChatMessage(s);
    }

    @Override
    public void onIceDisconnected()
    {
        owner.logger.d("onIceDisconnected");
        if(owner.listener != null)
        {
            owner.listener.onServerError(2);
            return;
        } else
        {
            return;
        }
    }

    @Override
    public void onIceConnected()
    {
        owner.logger.d("onIceConnected");
        RemoteSessionManager.getSessionManager().onLoginSuccess();
        owner.showControlNotification();

        if(owner.listener != null)
            owner.listener.onConnectSuccess(RemoteSessionManager.getSessionManager().getProviderName());
    }

    @Override
    public void onDisconnectWithError(String s)
    {
        owner.logger.d("onDisconnectWithErrorMessage");
        if(owner.listener != null)
        {
            owner.listener.onServerError(2);
            return;
        } else
        {
            return;
        }
    }

    /**
     * The code i is ignored; every server message text is passed on as a record permission denial.
     */
    @Override
    public void onServerMessage(int i, String s)
    {
        owner.onRecordPermissionDenied(s);
    }

    final CCHelperController owner;
}
