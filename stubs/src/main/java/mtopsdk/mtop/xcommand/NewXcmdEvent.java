// Stand-in for the mtop SDK: only the members this project calls.
package mtopsdk.mtop.xcommand;

/** A pushed command: its JSON text. */
public class NewXcmdEvent {
    private final String value;

    public NewXcmdEvent(String value) {
        this.value = value;
    }

    public String getValue() {
        return value;
    }
}
