// Stand-in for the cloud's customer-support service (part of LocalCloud): feedback tickets for remote help.
package mtopsdk.mtop.intf;

import org.json.JSONObject;

/**
 * The support API whose answer the general rules can't give: creating a feedback ticket gives it a
 * new id (the remote-help session's service id) and keeps it as a record of
 * "mtop.alink.app.support.feedback". The help desk a remote-help call goes to (its cloud id) is a
 * plain read, of the seeded "mtop.alink.app.support.remoteassistancecloudid" record.
 */
final class LocalSupport {
    static final String FEEDBACK = "mtop.alink.app.support.feedback";

    private LocalSupport() {
    }

    /** The data answer of a support API, or null when the name is not one of them. */
    static Object call(LocalCloud cloud, String name, JSONObject p, String user) throws Exception {
        if (!"mtop.alink.app.support.feedback.create".equals(name)) {
            return null;
        }
        String id = cloud.newId();
        JSONObject ticket = new JSONObject(p.toString()).put("id", id);
        cloud.records(user, FEEDBACK).put(id, ticket);
        return new JSONObject(ticket.toString());
    }
}
