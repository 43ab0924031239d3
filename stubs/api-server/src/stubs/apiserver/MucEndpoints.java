// Stand-in API server (see ApiServer.java): the community's member usage policy. A member whose
// acceptance is outstanding (usagePolicyAccepted false) gets a compliance error for their own
// record until they accept it.
package stubs.apiserver;

import com.google.gson.JsonObject;

import stubs.apiserver.ApiServer.Reply;

final class MucEndpoints {
    private MucEndpoints() {
    }

    static void register(ApiServer api) {
        api.member("POST", "login/compliance", call -> {
            if ("true".equals(call.param("accept"))) {
                call.user.addProperty("usagePolicyAccepted", true);
            }
            return Reply.success();
        });
    }

    /** The compliance error for a member who has not accepted the policy yet, else null. */
    static Reply required(ApiServer.Call call) {
        if (!call.community.json.has("usagePolicy") || !call.user.has("usagePolicyAccepted")
                || call.user.get("usagePolicyAccepted").getAsBoolean()) {
            return null;
        }
        JsonObject error = new JsonObject();
        error.addProperty("code", "member_usage_compliance_required");
        error.addProperty("message", "The community's usage policy must be accepted first");
        error.add("data", call.community.json.get("usagePolicy").deepCopy());
        return new Reply(403, error);
    }
}
