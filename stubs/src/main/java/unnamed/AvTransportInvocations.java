// Stand-in for the Cling UPnP library's AVTransport calls (the app names them so): only the members this project calls.
package unnamed;

import java.util.Map;

/** An AVTransport action on instance 0; success and failure do nothing more unless a subclass says so. */
abstract class AvTransportInvocation extends ActionCallback {
    AvTransportInvocation(UpnpService service, String action) {
        super(new ActionInvocation(service, action).setInput("InstanceID", "0"));
    }

    @Override
    public void success(ActionInvocation invocation) {
    }

    @Override
    public void failure(ActionInvocation invocation, org.teleal.cling.model.message.UpnpResponse operation, String defaultMsg) {
    }
}

/** What a query answered, handed to received(). */
class AvTransportEvent {
    private final Map values;

    AvTransportEvent(Map values) {
        this.values = values;
    }

    public Map getValues() {
        return values;
    }
}

class PositionEvent extends AvTransportEvent {
    PositionEvent(Map values) {
        super(values);
    }
}

class TransportInfoEvent extends AvTransportEvent {
    TransportInfoEvent(Map values) {
        super(values);
    }
}

class PlayInvocation extends AvTransportInvocation {
    PlayInvocation(UpnpService service) {
        super(service, "Play");
        actionInvocation.setInput("Speed", "1");
    }
}

class PauseInvocation extends AvTransportInvocation {
    PauseInvocation(UpnpService service) {
        super(service, "Pause");
    }
}

class StopInvocation extends AvTransportInvocation {
    StopInvocation(UpnpService service) {
        super(service, "Stop");
    }
}

class NextInvocation extends AvTransportInvocation {
    NextInvocation(UpnpService service) {
        super(service, "Next");
    }
}

class PreviousInvocation extends AvTransportInvocation {
    PreviousInvocation(UpnpService service) {
        super(service, "Previous");
    }
}

/** Seeks to a time ("00:01:30") of the current track. */
class SeekInvocation extends AvTransportInvocation {
    SeekInvocation(UpnpService service, String target) {
        super(service, "Seek");
        actionInvocation.setInput("Unit", "REL_TIME").setInput("Target", target);
    }
}

class SetUriInvocation extends AvTransportInvocation {
    SetUriInvocation(UpnpService service, String uri, String metadata) {
        super(service, "SetAVTransportURI");
        actionInvocation.setInput("CurrentURI", uri).setInput("CurrentURIMetaData", metadata);
    }
}

class GetInfoExInvocation extends AvTransportInvocation {
    GetInfoExInvocation(UpnpService service) {
        super(service, "GetInfoEx");
    }
}

class GetTransportSettingsInvocation extends AvTransportInvocation {
    GetTransportSettingsInvocation(UpnpService service) {
        super(service, "GetTransportSettings");
    }
}

abstract class GetMediaInfoInvocation extends AvTransportInvocation {
    GetMediaInfoInvocation(UpnpService service) {
        super(service, "GetMediaInfo");
    }

    @Override
    public void success(ActionInvocation invocation) {
        received(invocation, new AvTransportEvent(invocation.getOutputMap()));
    }

    public abstract void received(ActionInvocation invocation, AvTransportEvent event);
}

abstract class GetPositionInfoInvocation extends AvTransportInvocation {
    GetPositionInfoInvocation(UpnpService service) {
        super(service, "GetPositionInfo");
    }

    @Override
    public void success(ActionInvocation invocation) {
        received(invocation, new PositionEvent(invocation.getOutputMap()));
    }

    public abstract void received(ActionInvocation invocation, PositionEvent event);
}

abstract class GetTransportInfoInvocation extends AvTransportInvocation {
    GetTransportInfoInvocation(UpnpService service) {
        super(service, "GetTransportInfo");
    }

    @Override
    public void success(ActionInvocation invocation) {
        received(invocation, new TransportInfoEvent(invocation.getOutputMap()));
    }

    public abstract void received(ActionInvocation invocation, TransportInfoEvent event);
}
