// Stand-in for the mtop SDK: only the members this project calls.
package mtopsdk.mtop.domain;

/** HTTP method of a request. */
public enum MethodEnum {
    GET, POST
}
