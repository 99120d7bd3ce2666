/*
 * Concrete subclass with nothing added, so a request carrying only the base defaults can be
 * created.
 */
package unnamed;

public class DefaultCloudRequest extends BaseCloudRequest {
}
