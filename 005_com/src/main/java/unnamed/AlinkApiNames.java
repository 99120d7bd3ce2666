/*
 * Holds the login, logout and time API names, each made by appending a fixed name to
 * AlinkConfig.apiPrefix.
 */
package unnamed;

/**
 * API names
 */
public class AlinkApiNames {

    public static final String loginUserApi = AlinkConfig.apiPrefix
            + "loginUser";
    public static final String logoutUserApi = AlinkConfig.apiPrefix
            + "logoutUser";
    public static final String getAlinkTimeApi = AlinkConfig.apiPrefix
            + "getAlinkTime";
}
