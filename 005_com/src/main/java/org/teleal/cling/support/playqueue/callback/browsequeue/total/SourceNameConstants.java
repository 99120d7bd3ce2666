/*
 * Holds the Pandora source name as a shared interface constant.
 */
package org.teleal.cling.support.playqueue.callback.browsequeue.total;

public interface SourceNameConstants {

    public final static String PANDORA = "Pandora";


}
