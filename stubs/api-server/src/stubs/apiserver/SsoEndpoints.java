// Stand-in API server (see ApiServer.java): the community's web sign-in page (the sign-in
// service the app opens in a web view, custom tab or browser) and the app's exchange of the
// page's token for a session. A plain form: posting it checks the member's credentials and
// sends the browser back to the app's callback URI with a one-time token, which the app signs in
// with at login/token. Opened to create an account (start=CreateAccount or MultipleDisambiguator),
// its form stores a new member of the community and signs them in the same way.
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
            if (createsAccount(call)) {
                JsonObject user = createMember(store, call);
                if (user == null) {
                    return Reply.page(form(call, "Enter a name, an email or user name nobody has, and a password."));
                }
                return signedIn(issued, user, call.community.id, returnUrl);
            }
            JsonObject user = SignInEndpoints.findMember(store, call.community, name, name);
            if (user == null || password == null || !password.equals(user.get("password").getAsString())) {
                return Reply.page(form(call, "The user name or password is not right."));
            }
            // Signing in here finishes a registration the member had left open.
            user.remove("mustCompleteRegistration");
            return signedIn(issued, user, call.community.id, returnUrl);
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

    /** Sends the browser back to the app with a one-time token for the member. */
    private static Reply signedIn(Map<String, SignIn> issued, JsonObject user, long communityId, String returnUrl) {
        String token = UUID.randomUUID().toString();
        long expires = System.currentTimeMillis() + TOKEN_LIFETIME_MS;
        issued.put(token, new SignIn(user.get("id").getAsLong(), communityId, expires));
        String expiration = Instant.ofEpochMilli(expires).truncatedTo(ChronoUnit.SECONDS).toString();
        return Reply.redirect(returnUrl + (returnUrl.contains("?") ? "&" : "?")
                + "token=" + encode(token) + "&expiration=" + encode(expiration));
    }

    /** The app opens the page on account creation with start=CreateAccount or MultipleDisambiguator. */
    private static boolean createsAccount(Call call) {
        return "CreateAccount".equals(call.param("start")) || "MultipleDisambiguator".equals(call.param("start"));
    }

    /** Stores a new member of the page's community, or null when a field is missing or the name is taken. */
    private static JsonObject createMember(Store store, Call call) {
        String firstName = call.param("firstName");
        String email = call.param("email");
        String handle = call.param("username");
        String password = call.param("password");
        if (firstName == null || firstName.isBlank() || password == null || password.isEmpty()
                || (email == null || email.isBlank()) && (handle == null || handle.isBlank())
                || SignInEndpoints.findMember(store, call.community, email, handle) != null) {
            return null;
        }
        JsonObject user = new JsonObject();
        user.addProperty("id", store.nextId());
        user.addProperty("communityId", call.community.id);
        if (email != null && !email.isBlank()) {
            user.addProperty("email", email.trim());
        }
        if (handle != null && !handle.isBlank()) {
            user.addProperty("handle", handle.trim());
        }
        user.addProperty("password", password);
        user.addProperty("firstName", firstName.trim());
        String lastName = call.param("lastName") == null ? "" : call.param("lastName").trim();
        user.addProperty("lastName", lastName);
        user.addProperty("displayName", (firstName.trim() + " " + lastName).trim());
        user.addProperty("pointBalance", 0);
        store.list("users").add(user);
        return user;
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
                .append(hidden("returnUrl", call.param("returnUrl")));
        if (createsAccount(call)) {
            html.append(hidden("start", call.param("start")))
                    .append("<input name=\"firstName\"><input name=\"lastName\">")
                    .append("<input name=\"email\" value=\"").append(escape(call.param("email"))).append("\">");
        }
        html.append("<input name=\"username\" value=\"").append(escape(createsAccount(call) ? call.param("username") : name)).append("\">")
                .append("<input name=\"password\" type=\"password\">")
                .append("<button type=\"submit\">").append(createsAccount(call) ? "Create an account" : "Sign in")
                .append("</button></form></body></html>");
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
