// Stand-in for the mtop SDK: only the members this project calls.
package mtopsdk.mtop.xcommand;

/** Hears the commands the server pushes. */
public interface NewXcmdListener {
    void onEvent(NewXcmdEvent event);
}
