// Stand-in for the mtop SDK: only the members this project calls.
package mtopsdk.mtop.common;

import mtopsdk.mtop.domain.MtopResponse;

/** Delivered once a call has finished, carrying its response. */
public class MtopFinishEvent {
    public MtopResponse mtopResponse;

    public MtopFinishEvent(MtopResponse mtopResponse) {
        this.mtopResponse = mtopResponse;
    }

    public MtopResponse getMtopResponse() {
        return mtopResponse;
    }
}
