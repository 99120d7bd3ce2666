// Stand-in for the mtop SDK: only the members this project calls.
package mtopsdk.mtop.domain;

/** Marker for request and response beans that the mtop layer turns into or from JSON. */
public interface IMTOPDataObject {
}
