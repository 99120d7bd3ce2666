/*
 * Parameter set whose qpwd value goes only into the HTTP map, not the JSON.
 */
package unnamed;

public class QpwdParams extends RequestParams2 {

    @Override
    public void addQpwd(String qpwd) {
        params.put("qpwd", qpwd);
    }

}
