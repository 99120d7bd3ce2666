// Stand-in for the mtop SDK: only the members this project calls.
package mtopsdk.mtop.common;

/** A finish listener that does nothing until a subclass overrides it. */
public class DefaultMtopCallback implements MtopCallback.MtopFinishListener {
    @Override
    public void onFinished(MtopFinishEvent event, Object context) {
    }
}
