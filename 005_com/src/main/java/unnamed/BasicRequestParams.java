/*
 * Request parameter set that keeps only the inherited default entries.
 */
package unnamed;

public class BasicRequestParams extends RequestParams2 {

    public BasicRequestParams() {

    }
}
