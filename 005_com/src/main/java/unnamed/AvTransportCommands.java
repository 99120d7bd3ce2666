package unnamed;

import com.pnf.dex2jar3;
import com.galsaza.service.DlnaServiceProvider;
import com.galsaza.service.dlna.IDlnaQueryListener;

import org.teleal.cling.model.message.UpnpResponse;

/**
 * Wrappers for AVTransport actions. Each one looks up the device's service, runs the matching
 * action, and reports exactly one success or failure to the listener.
 */
public class AvTransportCommands extends DlnaQueryHelper {

    /**
     * Reports the raw output map to the listener rather than the parsed MediaInfo.
     */
    public static void GetMediaInfo(final DlnaDevice device, final IDlnaQueryListener listener) {
        try {
            // Any exception thrown by the lookup or by execute is caught below and reported
            // through onFailure. The caller never sees it thrown.
            AvTransportService s = ((DlnaServiceProvider.ServiceLocator) null).findAVTranportService(device);
            // A device that lacks the service fails immediately, without any network request.
            if (null == s) {
                onFailure(new Exception("GetMediaInfo Error"), listener);
            } else {
                execute(new GetMediaInfoAction(s) {
                    @Override
                    public void failure(ActionInvocation invocation, UpnpResponse operation, String defaultMsg) {
                        dex2jar3.b(dex2jar3.a() ? 1 : 0);
                        onFailure("GetMediaInfo", operation, defaultMsg, listener);
                    }

                    @Override
                    public void success(ActionInvocation invocation) {
                        dex2jar3.b(dex2jar3.a() ? 1 : 0);

                        // The super call is kept so that the base action parses the result before
                        // the map is passed on.
                        super.success(invocation);
                        onSuccess(invocation.getOutputMap(), listener);

                    }

                    // Left empty on purpose, because the listener already receives the output map
                    // in success.
                    @Override
                    public void received(ActionInvocation actionInvocation, MediaInfoResponse mediaInfoResponse) {
                    }
                });
            }
        } catch (Exception e) {
            onFailure(e, listener);
        }
    }
    /**
     * Follows the same lookup, execute and report pattern as GetMediaInfo, using a
     * GetInfoExAction.
     */
    public static void GetInfoEx(final DlnaDevice device, final IDlnaQueryListener listener) {
        try {
            AvTransportService s = ((DlnaServiceProvider.ServiceLocator) null).findAVTranportService(device);
            if (null == s) {
                onFailure(new Exception("getInfoEx Error"), listener);
            } else {
                execute(new GetInfoExAction(s) {
                    @Override
                    public void failure(ActionInvocation invocation, UpnpResponse operation, String defaultMsg) {
                        dex2jar3.b(dex2jar3.a() ? 1 : 0);
                    	// The action name given here is the prefix of the failure message.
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
     * The output map carries position fields. The parsed response is ignored.
     */
    public static void GetPositionInfo(final DlnaDevice device, final IDlnaQueryListener listener) {
        try {
            AvTransportService s = ((DlnaServiceProvider.ServiceLocator) null).findAVTranportService(device);
            if (null == s) {
                onFailure(new Exception("GetPositionInfo Error"), listener);
            } else {
                execute(new GetPositionInfoAction(s) {
                    @Override
                    public void failure(ActionInvocation invocation, UpnpResponse operation, String defaultMsg) {
                        dex2jar3.b(dex2jar3.a() ? 1 : 0);
                        onFailure("GetPositionInfo", operation, defaultMsg, listener);
                    }

                    @Override
                    public void success(ActionInvocation invocation) {
                        dex2jar3.b(dex2jar3.a() ? 1 : 0);

                        super.success(invocation);
                        onSuccess(invocation.getOutputMap(), listener);

                    }

                    @Override
                    public void received(ActionInvocation actionInvocation, PositionInfoResponse positionInfoResponse) {
                    }
                });
            }
        } catch (Exception e) {
            onFailure(e, listener);
        }
    }

    /**
     * Reports the transport state as the raw output map.
     */
    public static void GetTransportInfo(final DlnaDevice device, final IDlnaQueryListener listener) {
        try {
            AvTransportService s = ((DlnaServiceProvider.ServiceLocator) null).findAVTranportService(device);
            if (null == s) {
                onFailure(new Exception("GetTransportInfo Error"), listener);
            } else {
                execute(new GetTransportInfoAction(s) {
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
                    public void received(ActionInvocation actionInvocation, TransportInfoResponse transportInfoResponse) {
                    }
                });
            }
        } catch (Exception e) {
            onFailure(e, listener);
        }
    }

    /**
     * Reports the transport settings as the raw output map.
     */
    public static void GetTransportSettings(final DlnaDevice device, final IDlnaQueryListener listener) {
        try {
            AvTransportService s = ((DlnaServiceProvider.ServiceLocator) null).findAVTranportService(device);
            if (null == s) {
                onFailure(new Exception("GetTransportSettings Error"), listener);
            } else {
                execute(new GetTransportSettingsAction(s) {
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
     * Success usually carries an empty output map, because this is a control action.
     */
    public static void Next(final DlnaDevice device, final IDlnaQueryListener listener) {
        try {
            AvTransportService s = ((DlnaServiceProvider.ServiceLocator) null).findAVTranportService(device);
            if (null == s) {
                onFailure(new Exception("Next Error"), listener);
            } else {
                execute(new NextAction(s) {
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
     * Pause has no output arguments, so listeners should only rely on the success callback itself.
     */
    public static void Pause(final DlnaDevice device, final IDlnaQueryListener listener) {
        try {
            AvTransportService s = ((DlnaServiceProvider.ServiceLocator) null).findAVTranportService(device);
            if (null == s) {
                onFailure(new Exception("Pause Error"), listener);
            } else {
                execute(new PauseAction(s) {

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
     * The Play action is built from the service alone, so the play speed comes from the action's
     * own default.
     */
    public static void Play(final DlnaDevice device, final IDlnaQueryListener listener) {
        try {
            AvTransportService s = ((DlnaServiceProvider.ServiceLocator) null).findAVTranportService(device);
            if (null == s) {
                onFailure(new Exception("Play Error"), listener);
            } else {
                execute(new PlayAction(s) {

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
     * Asks the renderer to move to the previous track.
     */
    public static void Previous(final DlnaDevice device, final IDlnaQueryListener listener) {
        try {
            AvTransportService s = ((DlnaServiceProvider.ServiceLocator) null).findAVTranportService(device);
            if (null == s) {
                onFailure(new Exception("Previous Error"), listener);
            } else {
                execute(new PreviousAction(s) {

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
     * The position string is passed through unchanged. Its format is left for the device to accept
     * or reject, and a rejection arrives in failure.
     */
    public static void Seek(String absoluteTimePosition, final DlnaDevice device, final IDlnaQueryListener listener) {
        try {
            AvTransportService s = ((DlnaServiceProvider.ServiceLocator) null).findAVTranportService(device);
            if (null == s) {
                onFailure(new Exception("Seek Error"), listener);
            } else {
                execute(new SeekAction(s, absoluteTimePosition) {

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
     * Both the uri and the metadata are forwarded as given. A failed or rejected set arrives as a
     * failure callback.
     */
    public static void SetAVTransportURI(String uri,String metaData,final DlnaDevice device,final IDlnaQueryListener listener){
        try {
        	AvTransportService s = ((DlnaServiceProvider.ServiceLocator) null).findAVTranportService(device);
            if (null == s) {
                onFailure(new Exception("SetAVTransportURI Error"), listener);
            } else {
                execute(new SetAvTransportUriAction(s,uri,metaData) {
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
     * Like the other control actions, success reports the output map, which may be empty.
     */
    public static void Stop(final DlnaDevice device, final IDlnaQueryListener listener){
    	try {
    		AvTransportService s = ((DlnaServiceProvider.ServiceLocator) null).findAVTranportService(device);
    		if(null == s){
    			onFailure(new Exception("Stop Error"), listener);
    		}else{
    			execute(new StopAction(s) {
					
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
			onFailure(e, listener);
		}
    }
}
