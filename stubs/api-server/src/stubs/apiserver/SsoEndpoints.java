// Stand-in API server (see ApiServer.java): the community's web sign-in page (the sign-in
// service the app opens in a web view, custom tab or browser) and the app's exchange of the
// page's token for a session. A plain form: posting it checks the member's credentials and
// sends the browser back to the app's callback URI with a one-time token, which the app signs in
// with at login/token.
package stubs.apiserver;

import com.google.gson.JsonObject;

import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.time.Instant;
import java.time.temporal.ChronoUnit;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

import stubs.apiserver.ApiServer.Call;
import stubs.apiserver.ApiServer.Reply;

final class SsoEndpoints {
    private static final long TOKEN_LIFETIME_MS = 5 * 60 * 1000;

    private record SignIn(long userId, long communityId, long expires) {
    }

    private SsoEndpoints() {
    }

    static void register(ApiServer api) {
        Store store = api.store;
        Map<String, SignIn> issued = new ConcurrentHashMap<>();
        api.page("GET", "Auth/LogIn", call -> Reply.page(form(call, null)));
        api.page("POST", "Auth/LogIn", call -> {
            String returnUrl = call.param("returnUrl");
            if (returnUrl == null || returnUrl.isEmpty()) {
                return Reply.error(400, "return_url_missing", "The page was opened without a return address");
            }
            String name = call.param("username");
            String password = call.param("password");
            JsonObject user = SignInEndpoints.findMember(store, call.community, name, name);
            if (user == null || password == null || !password.equals(user.get("password").getAsString())) {
                return Reply.page(form(call, "The user name or password is not right."));
            }
            String token = UUID.randomUUID().toString();
            long expires = System.currentTimeMillis() + TOKEN_LIFETIME_MS;
            issued.put(token, new SignIn(user.get("id").getAsLong(), call.community.id, expires));
            String expiration = Instant.ofEpochMilli(expires).truncatedTo(ChronoUnit.SECONDS).toString();
            return Reply.redirect(returnUrl + (returnUrl.contains("?") ? "&" : "?")
                    + "token=" + encode(token) + "&expiration=" + encode(expiration));
        });
        api.open("POST", "login/token", call -> {
            SignIn signIn = call.param("token") == null ? null : issued.remove(call.param("token"));
            if (signIn == null || signIn.expires < System.currentTimeMillis() || signIn.communityId != call.community.id) {
                return Reply.error(401, "invalid_token", "This sign-in has expired. Please sign in again.");
            }
            JsonObject user = store.userById(signIn.userId);
            JsonObject login = new JsonObject();
            login.addProperty("token", store.issueToken(user));
            login.add("user", Store.publicUser(user));
            return Reply.ok(login);
        });
    }

    /** The page: its form posts back here with the address the app asked to return to. */
    private static String form(Call call, String error) {
        String name = call.param("username") != null ? call.param("username") : call.param("email");
        StringBuilder html = new StringBuilder("<html><body><h1>")
                .append(escape(call.community.json.get("name").getAsString())).append("</h1>");
        if (error != null) {
            html.append("<p class=\"error\">").append(escape(error)).append("</p>");
        }
        html.append("<form method=\"post\" action=\"LogIn\">")
                .append(hidden("returnUrl", call.param("returnUrl")))
                .append("<input name=\"username\" value=\"").append(escape(name)).append("\">")
                .append("<input name=\"password\" type=\"password\">")
                .append("<button type=\"submit\">Sign in</button></form></body></html>");
        return html.toString();
    }

    static String hidden(String name, String value) {
        return value == null ? "" : "<input type=\"hidden\" name=\"" + name + "\" value=\"" + escape(value) + "\">";
    }

    static String escape(String text) {
        return text == null ? "" : text.replace("&", "&amp;").replace("\"", "&quot;").replace("<", "&lt;").replace(">", "&gt;");
    }

    private static String encode(String text) {
        return URLEncoder.encode(text, StandardCharsets.UTF_8);
    }
}
