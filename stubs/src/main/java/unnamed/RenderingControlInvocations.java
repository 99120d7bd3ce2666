// Stand-in for the Cling UPnP library's RenderingControl calls and the speakers' own ones (the app names them so): only the members this project calls.
package unnamed;

/** A RenderingControl action on instance 0; success and failure do nothing more unless a subclass says so. */
abstract class RenderingControlInvocation extends ActionCallback {
    RenderingControlInvocation(UpnpService service, String action) {
        super(new ActionInvocation(service, action).setInput("InstanceID", "0"));
    }

    @Override
    public void success(ActionInvocation invocation) {
    }

    @Override
    public void failure(ActionInvocation invocation, org.teleal.cling.model.message.UpnpResponse operation, String defaultMsg) {
    }

    static int number(Object value) {
        try {
            return Integer.parseInt(String.valueOf(value));
        } catch (NumberFormatException e) {
            return 0;
        }
    }
}

class SetChannelAction extends RenderingControlInvocation {
    SetChannelAction(UpnpService service, int channel) {
        super(service, "SetChannel");
        actionInvocation.setInput("Channel", String.valueOf(channel));
    }
}

abstract class GetChannelAction extends RenderingControlInvocation {
    GetChannelAction(UpnpService service) {
        super(service, "GetChannel");
    }

    @Override
    public void success(ActionInvocation invocation) {
        received(invocation, number(invocation.getOutputMap().get("Channel")));
    }

    public abstract void received(ActionInvocation invocation, int channel);
}

class SetMuteAction extends RenderingControlInvocation {
    SetMuteAction(UpnpService service, boolean mute) {
        super(service, "SetMute");
        actionInvocation.setInput("Channel", "Master").setInput("DesiredMute", mute ? "1" : "0");
    }
}

abstract class GetMuteAction extends RenderingControlInvocation {
    GetMuteAction(UpnpService service) {
        super(service, "GetMute");
        actionInvocation.setInput("Channel", "Master");
    }

    @Override
    public void success(ActionInvocation invocation) {
        received(invocation, String.valueOf(invocation.getOutputMap().get("CurrentMute")));
    }

    public abstract void received(ActionInvocation invocation, String mute);
}

abstract class GetVolumeAction extends RenderingControlInvocation {
    GetVolumeAction(UpnpService service) {
        super(service, "GetVolume");
        actionInvocation.setInput("Channel", "Master");
    }

    @Override
    public void success(ActionInvocation invocation) {
        received(invocation, number(invocation.getOutputMap().get("CurrentVolume")));
    }

    public abstract void received(ActionInvocation invocation, int volume);
}

class GetControlDeviceInfoAction extends RenderingControlInvocation {
    GetControlDeviceInfoAction(UpnpService service) {
        super(service, "GetControlDeviceInfo");
    }
}

class MultiPlaySlaveMaskAction extends RenderingControlInvocation {
    MultiPlaySlaveMaskAction(UpnpService service, int mask) {
        super(service, "MultiPlaySlaveMask");
        actionInvocation.setInput("SlaveMask", String.valueOf(mask));
    }
}
