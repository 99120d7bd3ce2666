/*
 * Holds the user id that StepSession stamps on every record it keeps.
 */
package unnamed;

public class UserConfig {
    public String userId;
    public UserConfig(String userId){
        this.userId = userId;
    }
}
