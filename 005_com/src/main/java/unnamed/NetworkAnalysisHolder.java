/*
 * Holds one process-wide INetworkAnalysis that forwards commitFlow to the most recently set
 * implementation and does nothing while none, or null, is set. Because the field is volatile, a
 * replacement is visible to other threads.
 */
package unnamed;

import anet.channel.flow.INetworkAnalysis;

public class NetworkAnalysisHolder {
    private static volatile INetworkAnalysis instance = new DelegatingNetworkAnalysis(null);

    public static INetworkAnalysis getInstance() {
        return instance;
    }

    public static void setInstance(INetworkAnalysis networkAnalysis) {
        // Each call builds a new wrapper; passing null brings back the no-op.
        instance = new DelegatingNetworkAnalysis(networkAnalysis);
    }

    static class DelegatingNetworkAnalysis implements INetworkAnalysis{

        private INetworkAnalysis delegate = null;

        DelegatingNetworkAnalysis(INetworkAnalysis networkAnalysis) {
            this.delegate = networkAnalysis;
        }

        @Override
        public void commitFlow(FlowStat stat) {
            if(delegate != null) {
                delegate.commitFlow(stat);
            }

        }
    }
}
