/*
 * Holds the user id that database loads filter on.
 */
package unnamed;

public class UserConfig {
    public String userId;

    public UserConfig(String userId) {
        this.userId = userId;
    }
}
