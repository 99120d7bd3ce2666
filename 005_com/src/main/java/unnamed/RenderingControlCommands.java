/*
 * Sends RenderingControl actions to a UPnP device and reports each result to an
 * IDlnaQueryListener, following the same pattern as AvTransportCommands but looking the service up
 * with findRenderingControlService. Each method finds the service and reports a plain "<Name>
 * Error" exception if the lookup gives null. Otherwise it executes an anonymous subclass of the
 * matching action, whose failure goes through onFailure and whose success forwards the output map
 * through onSuccess. Exceptions raised inside the try are reported to the listener instead of
 * being thrown.
 */
package unnamed;

import com.pnf.dex2jar3;
import com.galsaza.service.DlnaServiceProvider;
import com.galsaza.service.dlna.IDlnaQueryListener;

import org.teleal.cling.model.message.UpnpResponse;

public class RenderingControlCommands extends DlnaQueryHelper {

    /**
     * Sends SetChannelAction with channel passed unchanged; no range is checked here, so any
     * limits are left to SetChannelAction and the device.
     */
    public static void SetChannel(int channel, final UpnpDevice device, final IDlnaQueryListener listener) {
        try {
            UpnpService s = ((DlnaServiceProvider.ServiceLocator) null).findRenderingControlService(device);
            if (null == s) {
                onFailure(new Exception("SetChannel Error"), listener);
            } else {
                execute(new SetChannelAction(s, channel) {
                    @Override
                    public void failure(ActionInvocation invocation, UpnpResponse operation, String defaultMsg) {
                        dex2jar3.b(dex2jar3.a() ? 1 : 0);
                        // A failed SetChannel reaches the listener as IllegalStateException
                        // "SetChannel failure ---->" followed by the response text, a comma and
                        // the default message.
                        onFailure("SetChannel", operation, defaultMsg, listener);
                    }

                    @Override
                    public void success(ActionInvocation invocation) {
                        // This success does not call super.success, so the listener gets the
                        // output map without any superclass handling running first.
                        dex2jar3.b(dex2jar3.a() ? 1 : 0);

                        onSuccess(invocation.getOutputMap(), listener);

                    }

                });
            }
        } catch (Exception e) {
            // An exception thrown while building SetChannelAction or inside execute lands here and
            // reaches the listener unchanged, without the "SetChannel" prefix.
            onFailure(e, listener);
        }
    }

    public static void GetChannel(final UpnpDevice device, final IDlnaQueryListener listener) {
        try {
            UpnpService s = ((DlnaServiceProvider.ServiceLocator) null).findRenderingControlService(device);
            if (null == s) {
                onFailure(new Exception("GetChannel Error"), listener);
            } else {
                execute(new GetChannelAction(s) {
                    @Override
                    public void failure(ActionInvocation invocation, UpnpResponse operation, String defaultMsg) {
                        dex2jar3.b(dex2jar3.a() ? 1 : 0);
                        onFailure("GetChannel", operation, defaultMsg, listener);
                    }

                    @Override
                    public void success(ActionInvocation invocation) {
                        dex2jar3.b(dex2jar3.a() ? 1 : 0);

                        // In this class only GetChannel calls super.success, and it does so before
                        // onSuccess, so the superclass sees the result ahead of the listener.
                        super.success(invocation);
                        onSuccess(invocation.getOutputMap(), listener);

                    }

                    @Override
                    public void received(ActionInvocation actionInvocation, int i) {
                    }
                });
            }
        } catch (Exception e) {
            onFailure(e, listener);
        }
    }

    /**
     * desiredMute goes straight into SetMuteAction; both true and false are sent, and the outcome
     * is reported the same way as in SetChannel.
     */
    public static void SetMute(boolean desiredMute, final UpnpDevice device, final IDlnaQueryListener listener) {
        try {
            UpnpService s = ((DlnaServiceProvider.ServiceLocator) null).findRenderingControlService(device);
            if (null == s) {
                onFailure(new Exception("SetMute Error"), listener);
            } else {
                execute(new SetMuteAction(s, desiredMute) {
                    @Override
                    public void failure(ActionInvocation invocation, UpnpResponse operation, String defaultMsg) {
                        dex2jar3.b(dex2jar3.a() ? 1 : 0);
                        onFailure("SetMute", operation, defaultMsg, listener);
                    }

                    @Override
                    public void success(ActionInvocation invocation) {
                        dex2jar3.b(dex2jar3.a() ? 1 : 0);

                        onSuccess(invocation.getOutputMap(), listener);

                    }

                });
            }
        } catch (Exception e) {
            onFailure(e, listener);
        }
    }

    /**
     * Runs GetMuteAction; its failure text is prefixed "GetMute", and success forwards the output
     * map directly, without super.success.
     */
    public static void GetMute(final UpnpDevice device, final IDlnaQueryListener listener) {
        try {
            UpnpService s = ((DlnaServiceProvider.ServiceLocator) null).findRenderingControlService(device);
            if (null == s) {
                onFailure(new Exception("GetMute Error"), listener);
            } else {
                execute(new GetMuteAction(s) {
                    @Override
                    public void failure(ActionInvocation invocation, UpnpResponse operation, String defaultMsg) {
                        dex2jar3.b(dex2jar3.a() ? 1 : 0);
                        onFailure("GetMute", operation, defaultMsg, listener);
                    }

                    @Override
                    public void success(ActionInvocation invocation) {
                        dex2jar3.b(dex2jar3.a() ? 1 : 0);

                        onSuccess(invocation.getOutputMap(), listener);

                    }

                    @Override
                    public void received(ActionInvocation actionInvocation, String s) {

                    }
                });
            }
        } catch (Exception e) {
            onFailure(e, listener);
        }
    }

    /**
     * The lookup is findRenderingControlService, so this depends on the device's RenderingControl
     * service; a null lookup gives "GetControlDeviceInfo Error".
     */
    public static void GetControlDeviceInfo(final UpnpDevice device, final IDlnaQueryListener listener) {
        try {
            UpnpService s = ((DlnaServiceProvider.ServiceLocator) null).findRenderingControlService(device);
            if (null == s) {
                onFailure(new Exception("GetControlDeviceInfo Error"), listener);
            } else {
                execute(new GetControlDeviceInfoAction(s) {
                    @Override
                    public void failure(ActionInvocation invocation, UpnpResponse operation, String defaultMsg) {
                        dex2jar3.b(dex2jar3.a() ? 1 : 0);
                        onFailure("GetControlDeviceInfo", operation, defaultMsg, listener);
                    }

                    @Override
                    public void success(ActionInvocation invocation) {
                        dex2jar3.b(dex2jar3.a() ? 1 : 0);

                        onSuccess(invocation.getOutputMap(), listener);

                    }

                });
            }
        } catch (Exception e) {
            onFailure(e, listener);
        }
    }

    /**
     * Runs GetVolumeAction; a read can fail in three ways, through a null service, a failed action
     * or an exception caught below, and the first two carry "GetVolume" in the message while the
     * caught one keeps its own.
     */
    public static void GetVolume(final UpnpDevice device, final IDlnaQueryListener listener) {
        try {
            UpnpService s = ((DlnaServiceProvider.ServiceLocator) null).findRenderingControlService(device);

            if (null == s) {
                onFailure(new Exception("GetVolume Error"), listener);
            } else {
                execute(new GetVolumeAction(s) {
                    @Override
                    public void failure(ActionInvocation invocation, UpnpResponse operation, String defaultMsg) {
                        dex2jar3.b(dex2jar3.a() ? 1 : 0);
                        onFailure("GetVolume", operation, defaultMsg, listener);
                    }

                    @Override
                    public void success(ActionInvocation invocation) {
                        dex2jar3.b(dex2jar3.a() ? 1 : 0);

                        onSuccess(invocation.getOutputMap(), listener);

                    }

                    @Override
                    public void received(ActionInvocation actionInvocation, int i) {

                    }
                });
            }
        } catch (Exception e) {
            onFailure(e, listener);
        }
    }

    /**
     * Sends MultiPlaySlaveMaskAction with value unchanged; no bit or range check happens here, and
     * the outcome reaches the listener like any other command in this class.
     */
    public static void MultiPlaySlaveMask(int value, final UpnpDevice device, final IDlnaQueryListener listener) {
        try {
            UpnpService s = ((DlnaServiceProvider.ServiceLocator) null).findRenderingControlService(device);
            if (null == s) {
                onFailure(new Exception("MultiPlaySlaveMask Error"), listener);
            } else {
                execute(new MultiPlaySlaveMaskAction(s, value) {
                    @Override
                    public void failure(ActionInvocation invocation, UpnpResponse operation, String defaultMsg) {
                        dex2jar3.b(dex2jar3.a() ? 1 : 0);
                        onFailure("MultiPlaySlaveMask", operation, defaultMsg, listener);
                    }

                    @Override
                    public void success(ActionInvocation invocation) {
                        dex2jar3.b(dex2jar3.a() ? 1 : 0);

                        onSuccess(invocation.getOutputMap(), listener);

                    }

                });
            }
        } catch (Exception e) {
            onFailure(e, listener);
        }
    }
}
