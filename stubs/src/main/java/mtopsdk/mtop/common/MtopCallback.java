// Stand-in for the mtop SDK: only the members this project calls.
package mtopsdk.mtop.common;

/** Listener kinds a request builder calls back. */
public interface MtopCallback {
    interface MtopFinishListener extends MtopListener {
        void onFinished(MtopFinishEvent event, Object context);
    }
}
