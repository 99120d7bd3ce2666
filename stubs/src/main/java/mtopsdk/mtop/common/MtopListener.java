// Stand-in for the mtop SDK: only the members this project calls.
package mtopsdk.mtop.common;

/** Base of the listeners a request builder calls back. */
public interface MtopListener {
}
