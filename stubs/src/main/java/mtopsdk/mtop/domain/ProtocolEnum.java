// Stand-in for the mtop SDK: only the members this project calls.
package mtopsdk.mtop.domain;

/** The URL schemes a request uses. */
public enum ProtocolEnum {
    HTTP("http://"), HTTPS("https://");

    private final String protocol;

    ProtocolEnum(String protocol) {
        this.protocol = protocol;
    }

    public String getProtocol() {
        return protocol;
    }
}
