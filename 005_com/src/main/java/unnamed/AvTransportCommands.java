/*
 * Sends AVTransport actions to a UPnP device and reports each outcome to an IDlnaQueryListener.
 * Every public static method follows one pattern. It looks up the device's AVTransport service
 * with findAVTranportService and reports a failure if the lookup gives null. Otherwise it wraps
 * the matching invocation class in an anonymous callback and hands it to execute from
 * DlnaQueryHelper. The callback's failure folds the action name, response and default message into
 * one exception through onFailure, and its success passes the invocation's output map to
 * onSuccess. Exceptions raised inside each try are sent to the listener instead of being thrown to
 * the caller.
 */
package unnamed;

import com.pnf.dex2jar3;
import com.galsaza.service.DlnaServiceProvider;
import com.galsaza.service.dlna.IDlnaQueryListener;

import org.teleal.cling.model.message.UpnpResponse;

/**
 * Inherits onFailure, onSuccess and execute from DlnaQueryHelper and keeps no fields; every method
 * here is static.
 */
public class AvTransportCommands extends DlnaQueryHelper {

    /**
     * Runs GetMediaInfoInvocation against the device; device and listener are final so the
     * anonymous callback below can capture them.
     */
    public static void GetMediaInfo(final UpnpDevice device, final IDlnaQueryListener listener) {
        try {
            // The service is looked up again on every call; nothing in this class caches it
            // between calls.
            UpnpService s = ((DlnaServiceProvider.ServiceLocator) null).findAVTranportService(device);
            // When the lookup yields null nothing is executed, and the listener gets a plain
            // Exception with the message "GetMediaInfo Error", distinct from the
            // IllegalStateException used for failed actions.
            if (null == s) {
                onFailure(new Exception("GetMediaInfo Error"), listener);
            } else {
                execute(new GetMediaInfoInvocation(s) {
                    @Override
                    public void failure(ActionInvocation invocation, UpnpResponse operation, String defaultMsg) {
                        dex2jar3.b(dex2jar3.a() ? 1 : 0);
                        // onFailure builds the message from name, response and text: a response
                        // printing as R with message m gives "GetMediaInfo failure ---->R,m", and
                        // a null response leaves that part empty, as in "GetMediaInfo failure
                        // ---->,m".
                        onFailure("GetMediaInfo", operation, defaultMsg, listener);
                    }

                    @Override
                    public void success(ActionInvocation invocation) {
                        dex2jar3.b(dex2jar3.a() ? 1 : 0);

                        // super.success runs before onSuccess, so the superclass sees the result
                        // ahead of the listener; the listener receives getOutputMap() as returned,
                        // with no parsing here.
                        super.success(invocation);
                        onSuccess(invocation.getOutputMap(), listener);

                    }

                    @Override
                    public void received(ActionInvocation actionInvocation, AvTransportEvent mediaInfoResponse) {
                    }
                });
            }
        } catch (Exception e) {
            // Catches anything thrown by the lookup, the invocation constructor or execute, for
            // example the NullPointerException raised when UpdateManager.upnpService is still
            // null, and reports it with its own type and message.
            onFailure(e, listener);
        }
    }
    /**
     * Same flow as GetMediaInfo with GetInfoExInvocation and no received override; its not-found
     * message is "getInfoEx Error" with a lowercase g, while failed actions are prefixed
     * "GetInfoEx".
     */
    public static void GetInfoEx(final UpnpDevice device, final IDlnaQueryListener listener) {
        try {
            UpnpService s = ((DlnaServiceProvider.ServiceLocator) null).findAVTranportService(device);
            if (null == s) {
                onFailure(new Exception("getInfoEx Error"), listener);
            } else {
                execute(new GetInfoExInvocation(s) {
                    @Override
                    public void failure(ActionInvocation invocation, UpnpResponse operation, String defaultMsg) {
                        dex2jar3.b(dex2jar3.a() ? 1 : 0);
                    	onFailure("GetInfoEx", operation, defaultMsg, listener);
                    }

                    @Override
                    public void success(ActionInvocation invocation) {
                        dex2jar3.b(dex2jar3.a() ? 1 : 0);

                        super.success(invocation);
                        onSuccess(invocation.getOutputMap(), listener);

                    }

                });
            }
        } catch (Exception e) {
            onFailure(e, listener);
        }
    }
    
    /**
     * Runs GetPositionInfoInvocation with the same lookup, failure and success handling as
     * GetMediaInfo; the listener's map holds whatever output arguments the invocation carries.
     */
    public static void GetPositionInfo(final UpnpDevice device, final IDlnaQueryListener listener) {
        try {
            UpnpService s = ((DlnaServiceProvider.ServiceLocator) null).findAVTranportService(device);
            if (null == s) {
                onFailure(new Exception("GetPositionInfo Error"), listener);
            } else {
                execute(new GetPositionInfoInvocation(s) {
                    @Override
                    public void failure(ActionInvocation invocation, UpnpResponse operation, String defaultMsg) {
                        dex2jar3.b(dex2jar3.a() ? 1 : 0);
                        // Both failure paths carry the action name: the not-found path is a plain
                        // Exception ending in " Error", the action path an IllegalStateException
                        // containing " failure ---->".
                        onFailure("GetPositionInfo", operation, defaultMsg, listener);
                    }

                    @Override
                    public void success(ActionInvocation invocation) {
                        dex2jar3.b(dex2jar3.a() ? 1 : 0);

                        super.success(invocation);
                        onSuccess(invocation.getOutputMap(), listener);

                    }

                    @Override
                    public void received(ActionInvocation actionInvocation, PositionEvent positionInfoResponse) {
                    }
                });
            }
        } catch (Exception e) {
            onFailure(e, listener);
        }
    }

    /**
     * Runs GetTransportInfoInvocation; a null service, a failed action and a caught exception all
     * end at listener.onFailure, and only success reaches listener.onSuccess.
     */
    public static void GetTransportInfo(final UpnpDevice device, final IDlnaQueryListener listener) {
        try {
            UpnpService s = ((DlnaServiceProvider.ServiceLocator) null).findAVTranportService(device);
            if (null == s) {
                onFailure(new Exception("GetTransportInfo Error"), listener);
            } else {
                execute(new GetTransportInfoInvocation(s) {
                    @Override
                    public void failure(ActionInvocation invocation, UpnpResponse operation, String defaultMsg) {
                        dex2jar3.b(dex2jar3.a() ? 1 : 0);
                        onFailure("GetTransportInfo", operation, defaultMsg, listener);
                    }

                    @Override
                    public void success(ActionInvocation invocation) {
                        dex2jar3.b(dex2jar3.a() ? 1 : 0);

                        super.success(invocation);
                        onSuccess(invocation.getOutputMap(), listener);

                    }

                    @Override
                    public void received(ActionInvocation actionInvocation, TransportInfoEvent transportInfoResponse) {
                    }
                });
            }
        } catch (Exception e) {
            onFailure(e, listener);
        }
    }

    /**
     * Runs GetTransportSettingsInvocation; unlike GetMediaInfo, GetPositionInfo and
     * GetTransportInfo, this callback overrides only failure and success.
     */
    public static void GetTransportSettings(final UpnpDevice device, final IDlnaQueryListener listener) {
        try {
            UpnpService s = ((DlnaServiceProvider.ServiceLocator) null).findAVTranportService(device);
            if (null == s) {
                onFailure(new Exception("GetTransportSettings Error"), listener);
            } else {
                execute(new GetTransportSettingsInvocation(s) {
                    @Override
                    public void failure(ActionInvocation invocation, UpnpResponse operation, String defaultMsg) {
                        dex2jar3.b(dex2jar3.a() ? 1 : 0);
                        onFailure("GetTransportSettings", operation, defaultMsg, listener);
                    }

                    @Override
                    public void success(ActionInvocation invocation) {
                        dex2jar3.b(dex2jar3.a() ? 1 : 0);

                        super.success(invocation);
                        onSuccess(invocation.getOutputMap(), listener);

                    }

                });
            }
        } catch (Exception e) {
            onFailure(e, listener);
        }
    }

    /**
     * Sends NextInvocation; success still forwards the invocation's output map, so a listener
     * written for the query methods needs no separate case for this command.
     */
    public static void Next(final UpnpDevice device, final IDlnaQueryListener listener) {
        try {
            UpnpService s = ((DlnaServiceProvider.ServiceLocator) null).findAVTranportService(device);
            if (null == s) {
                onFailure(new Exception("Next Error"), listener);
            } else {
                execute(new NextInvocation(s) {
                    @Override
                    public void failure(ActionInvocation invocation, UpnpResponse operation, String defaultMsg) {
                        dex2jar3.b(dex2jar3.a() ? 1 : 0);
                        onFailure("Next", operation, defaultMsg, listener);
                    }

                    @Override
                    public void success(ActionInvocation invocation) {
                        dex2jar3.b(dex2jar3.a() ? 1 : 0);

                        super.success(invocation);
                        onSuccess(invocation.getOutputMap(), listener);

                    }

                });
            }
        } catch (Exception e) {
            onFailure(e, listener);
        }
    }

    /**
     * Sends PauseInvocation; the listener is the only channel for the outcome, and a null listener
     * is accepted, in which case DlnaQueryHelper drops every outcome.
     */
    public static void Pause(final UpnpDevice device, final IDlnaQueryListener listener) {
        try {
            UpnpService s = ((DlnaServiceProvider.ServiceLocator) null).findAVTranportService(device);
            if (null == s) {
                onFailure(new Exception("Pause Error"), listener);
            } else {
                execute(new PauseInvocation(s) {

                    @Override
                    public void failure(ActionInvocation invocation, UpnpResponse operation, String defaultMsg) {
                        dex2jar3.b(dex2jar3.a() ? 1 : 0);

                        onFailure("Pause", operation, defaultMsg, listener);
                    }

                    @Override
                    public void success(ActionInvocation invocation) {
                        dex2jar3.b(dex2jar3.a() ? 1 : 0);

                        super.success(invocation);
                        onSuccess(invocation.getOutputMap(), listener);
                    }

                });
            }
        } catch (Exception e) {
            onFailure(e, listener);
        }
    }

    /**
     * Sends PlayInvocation built from the service alone; no argument from the caller reaches it.
     */
    public static void Play(final UpnpDevice device, final IDlnaQueryListener listener) {
        try {
            UpnpService s = ((DlnaServiceProvider.ServiceLocator) null).findAVTranportService(device);
            if (null == s) {
                onFailure(new Exception("Play Error"), listener);
            } else {
                execute(new PlayInvocation(s) {

                    @Override
                    public void failure(ActionInvocation invocation, UpnpResponse operation, String defaultMsg) {
                        dex2jar3.b(dex2jar3.a() ? 1 : 0);

                        onFailure("Play", operation, defaultMsg, listener);
                    }

                    @Override
                    public void success(ActionInvocation invocation) {
                        dex2jar3.b(dex2jar3.a() ? 1 : 0);

                        super.success(invocation);
                        onSuccess(invocation.getOutputMap(), listener);
                    }

                });
            }
        } catch (Exception e) {
            onFailure(e, listener);
        }
    }

    /**
     * Sends PreviousInvocation; its failure and success handling match Next, differing only in the
     * "Previous" prefix.
     */
    public static void Previous(final UpnpDevice device, final IDlnaQueryListener listener) {
        try {
            UpnpService s = ((DlnaServiceProvider.ServiceLocator) null).findAVTranportService(device);
            if (null == s) {
                onFailure(new Exception("Previous Error"), listener);
            } else {
                execute(new PreviousInvocation(s) {

                    @Override
                    public void failure(ActionInvocation invocation, UpnpResponse operation, String defaultMsg) {
                        dex2jar3.b(dex2jar3.a() ? 1 : 0);

                        onFailure("Previous", operation, defaultMsg, listener);
                    }

                    @Override
                    public void success(ActionInvocation invocation) {
                        dex2jar3.b(dex2jar3.a() ? 1 : 0);

                        super.success(invocation);
                        onSuccess(invocation.getOutputMap(), listener);
                    }

                });
            }
        } catch (Exception e) {
            onFailure(e, listener);
        }
    }

    /**
     * Sends SeekInvocation with absoluteTimePosition passed through unchanged; this class does not
     * check it, so its validity is left to SeekInvocation and the device, and an exception from
     * the constructor is caught below and reported.
     */
    public static void Seek(String absoluteTimePosition, final UpnpDevice device, final IDlnaQueryListener listener) {
        try {
            UpnpService s = ((DlnaServiceProvider.ServiceLocator) null).findAVTranportService(device);
            if (null == s) {
                onFailure(new Exception("Seek Error"), listener);
            } else {
                execute(new SeekInvocation(s, absoluteTimePosition) {

                    @Override
                    public void failure(ActionInvocation invocation, UpnpResponse operation, String defaultMsg) {
                        dex2jar3.b(dex2jar3.a() ? 1 : 0);

                        onFailure("Seek", operation, defaultMsg, listener);
                    }

                    @Override
                    public void success(ActionInvocation invocation) {
                        dex2jar3.b(dex2jar3.a() ? 1 : 0);

                        super.success(invocation);
                        onSuccess(invocation.getOutputMap(), listener);
                    }

                });
            }
        } catch (Exception e) {
            onFailure(e, listener);
        }
    }
    
    /**
     * Sends SetUriInvocation with uri and metaData passed through unchanged; neither is checked
     * for null here, and a constructor exception is caught and reported like any other failure.
     */
    public static void SetAVTransportURI(String uri,String metaData,final UpnpDevice device,final IDlnaQueryListener listener){
        try {
        	UpnpService s = ((DlnaServiceProvider.ServiceLocator) null).findAVTranportService(device);
            if (null == s) {
                onFailure(new Exception("SetAVTransportURI Error"), listener);
            } else {
                execute(new SetUriInvocation(s,uri,metaData) {
                    @Override
                    public void failure(ActionInvocation invocation, UpnpResponse operation, String defaultMsg) {
                        dex2jar3.b(dex2jar3.a() ? 1 : 0);
                    	onFailure("SetAVTransportURI", operation, defaultMsg, listener);
                    }

                    @Override
                    public void success(ActionInvocation invocation) {
                        dex2jar3.b(dex2jar3.a() ? 1 : 0);
                        super.success(invocation);
                        onSuccess(invocation.getOutputMap(), listener);
                    }
                });
            }
        } catch (Exception e) {
            onFailure(e, listener);
        }
    }
    
    /**
     * Sends StopInvocation with the same lookup, callback and catch structure as the other
     * commands; the failure prefix is "Stop" and the not-found message is "Stop Error".
     */
    public static void Stop(final UpnpDevice device, final IDlnaQueryListener listener){
    	try {
    		UpnpService s = ((DlnaServiceProvider.ServiceLocator) null).findAVTranportService(device);
    		if(null == s){
    			onFailure(new Exception("Stop Error"), listener);
    		}else{
    			execute(new StopInvocation(s) {
					
					@Override
					public void failure(ActionInvocation invocation, UpnpResponse operation, String defaultMsg) {
						dex2jar3.b(dex2jar3.a() ? 1 : 0);
                    	onFailure("Stop", operation, defaultMsg, listener);
					}
					
					@Override
					public void success(ActionInvocation invocation) {
						dex2jar3.b(dex2jar3.a() ? 1 : 0);
						super.success(invocation);
                        onSuccess(invocation.getOutputMap(), listener);
					}
				});
    		}
		} catch (Exception e) {
			// As in every method here, the catch also covers an exception thrown by
			// listener.onFailure on the not-found path, which then reaches the listener a second
			// time.
			onFailure(e, listener);
		}
    }
}
