// Stand-in for the video portal server: sign-in (password, two-factor codes, security question) and bearer tokens.
package com.symelin.stubs.portal;

import com.google.gson.JsonObject;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.security.SecureRandom;
import java.util.Base64;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

import com.symelin.stubs.portal.PortalServer.Fail;
import com.symelin.stubs.portal.PortalServer.Reply;

/**
 * POST /token/mobile (grant_type password or two_factor_auth), /token/sendSecurityCode and
 * /token/securityQuestion. Codes of the LoginErrorDescription answers (HTTP 400) follow the app:
 * 1 no valid token, 3 two-factor required, 4 account locked, 5 code sent, 6 login rejected (a wrong code).
 */
final class Logins {

    private static final long PENDING_MILLIS = 10 * 60 * 1000L;

    private final Store store;
    private final Path codesDir;
    private final SecureRandom random = new SecureRandom();

    /** Access token -> [user id, expiry millis]. */
    private final Map<String, long[]> tokens = new HashMap<>();
    /** Pending two-factor token -> state. */
    private final Map<String, Pending> pending = new HashMap<>();
    /** Remember-device token (given after a verified code) -> user id. */
    private final Map<String, Integer> devices = new HashMap<>();
    /** Users who answered their question after a correct password; their next password login passes. */
    private final Set<Integer> answered = new HashSet<>();
    /** Users asked their question after a correct password, with the expiry of that step. */
    private final Map<Integer, Long> asked = new HashMap<>();

    private static final class Pending {
        final int userId;
        final long expires;
        String code;
        String provider;

        Pending(int userId, long expires) {
            this.userId = userId;
            this.expires = expires;
        }
    }

    Logins(Store store, Path codesDir) {
        this.store = store;
        this.codesDir = codesDir;
    }

    synchronized Reply token(Map<String, String> form) {
        String grant = form.get("grant_type");
        if ("password".equals(grant))
            return password(form.get("username"), form.get("password"), form.get("2fa-token"));
        if ("two_factor_auth".equals(grant))
            return verify(form.get("otp"), form.get("2fa-token"));
        throw new Fail(400, loginError(0, "unsupported_grant_type", "Unknown grant_type.", null));
    }

    private Reply password(String userName, String password, String deviceToken) {
        JsonObject user = store.userByName(userName);
        if (user == null || password == null || !password.equals(Store.str(user, "Password")))
            throw new Fail(400, loginError(0, "invalid_grant", "The user name or password is incorrect.", null));
        int userId = Store.num(user, "UserId");
        if (Store.bool(user, "Locked"))
            throw new Fail(400, loginError(4, "invalid_grant", "This account is locked.", null));

        JsonObject question = user.getAsJsonObject("SecurityQuestion");
        if (question != null && !answered.remove(userId)) {
            asked.put(userId, System.currentTimeMillis() + PENDING_MILLIS);
            JsonObject body = new JsonObject();
            body.addProperty("SecurityQuestion", Store.str(question, "Question"));
            body.addProperty("SecurityQuestionId", Store.num(question, "SecurityQuestionId"));
            throw new Fail(403, body);
        }

        JsonObject methods = user.getAsJsonObject("Mfa");
        if (methods == null || methods.size() == 0)
            return issue(user, null);
        if (deviceToken != null && Integer.valueOf(userId).equals(devices.get(deviceToken)))
            return issue(user, deviceToken);

        String mfaToken = randomToken();
        Pending p = new Pending(userId, System.currentTimeMillis() + PENDING_MILLIS);
        pending.put(mfaToken, p);
        if (methods.size() == 1) {
            String provider = methods.keySet().iterator().next();
            sendCode(user, p, provider);
            throw new Fail(400, loginError(5, "invalid_grant", "A verification code was sent to "
                    + Store.str(methods, provider) + ".", mfaToken, provider, Store.str(methods, provider)));
        }
        JsonObject error = loginError(3, "invalid_grant", "Two-factor verification is required.", mfaToken);
        error.add("Parameters", methods.deepCopy());
        throw new Fail(400, error);
    }

    private Reply verify(String otp, String mfaToken) {
        Pending p = mfaToken == null ? null : pending.get(mfaToken);
        if (p == null || p.expires < System.currentTimeMillis()) {
            if (p != null)
                pending.remove(mfaToken);
            throw new Fail(400, loginError(1, "invalid_grant", "The verification has expired. Please sign in again.", null));
        }
        if (p.code == null || otp == null || !p.code.equals(otp.trim()))
            throw new Fail(400, loginError(6, "invalid_grant", "The verification code is wrong.", mfaToken));
        pending.remove(mfaToken);
        String device = randomToken();
        devices.put(device, p.userId);
        return issue(store.user(p.userId), device);
    }

    synchronized Reply sendCode(Map<String, String> form) {
        String mfaToken = form.get("2fa-token");
        String provider = form.get("2fa-provider");
        Pending p = mfaToken == null ? null : pending.get(mfaToken);
        if (p == null || p.expires < System.currentTimeMillis())
            throw new Fail(400, loginError(1, "invalid_grant", "The verification has expired. Please sign in again.", null));
        JsonObject user = store.user(p.userId);
        JsonObject methods = user.getAsJsonObject("Mfa");
        if (provider == null || !methods.has(provider))
            throw new Fail(400, loginError(0, "invalid_request", "Unknown verification method.", mfaToken));
        sendCode(user, p, provider);
        return Reply.ok(loginError(5, null, "A verification code was sent to " + Store.str(methods, provider) + ".",
                mfaToken, provider, Store.str(methods, provider)));
    }

    synchronized Reply answer(Map<String, String> form) {
        JsonObject user = store.userByName(form.get("username"));
        JsonObject question = user == null ? null : user.getAsJsonObject("SecurityQuestion");
        Long until = user == null ? null : asked.get(Store.num(user, "UserId"));
        if (question == null || until == null || until < System.currentTimeMillis())
            throw new Fail(400, loginError(1, "invalid_grant", "No security question is pending. Please sign in again.", null));
        String id = form.get("SecurityQuestionId");
        String answer = form.get("answer");
        if (!String.valueOf(Store.num(question, "SecurityQuestionId")).equals(id) || answer == null
                || !answer.trim().equalsIgnoreCase(Store.str(question, "Answer"))) {
            // Wrong answer: the question is asked again.
            JsonObject body = new JsonObject();
            body.addProperty("SecurityQuestion", Store.str(question, "Question"));
            body.addProperty("SecurityQuestionId", Store.num(question, "SecurityQuestionId"));
            throw new Fail(403, body);
        }
        int userId = Store.num(user, "UserId");
        asked.remove(userId);
        answered.add(userId);
        JsonObject body = new JsonObject();
        body.addProperty("Message", "Answer accepted. Please sign in again.");
        return Reply.ok(body);
    }

    /** The user a request's "Authorization: Bearer <token>" belongs to; 401 otherwise. */
    synchronized JsonObject userFor(String authorization) {
        if (authorization == null || !authorization.startsWith("Bearer "))
            throw new Fail(401, "invalid_token", "Authorization has been denied for this request.");
        long[] entry = tokens.get(authorization.substring("Bearer ".length()).trim());
        if (entry == null || entry[1] < System.currentTimeMillis())
            throw new Fail(401, "invalid_token", "The access token is unknown or has expired.");
        return store.user((int) entry[0]);
    }

    private Reply issue(JsonObject user, String deviceToken) {
        String token = randomToken();
        int lifetime = store.tokenLifetimeSeconds;
        tokens.put(token, new long[]{Store.num(user, "UserId"), System.currentTimeMillis() + lifetime * 1000L});
        JsonObject body = new JsonObject();
        body.addProperty("AccessToken", token);
        body.addProperty("ExpiresIn", lifetime);
        if (deviceToken != null)
            body.addProperty("MfaToken", deviceToken);
        body.add("User", store.userJson(user));
        body.add("Permissions", user.getAsJsonObject("Permissions").deepCopy());
        PortalServer.log("LOGIN " + Store.str(user, "UserName"));
        return Reply.ok(body);
    }

    /** Makes a new code for the pending login and "sends" it: the server's log and codes/<user>. */
    private void sendCode(JsonObject user, Pending p, String provider) {
        p.code = String.format("%06d", random.nextInt(1_000_000));
        p.provider = provider;
        String name = Store.str(user, "UserName");
        try {
            Files.createDirectories(codesDir);
            Files.write(codesDir.resolve(name), (p.code + "\n").getBytes(StandardCharsets.UTF_8));
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        PortalServer.log("SENT " + name + " by " + provider + " to " + Store.str(user.getAsJsonObject("Mfa"), provider));
        PortalServer.log("CODE " + name + " " + p.code);
    }

    private static JsonObject loginError(int code, String error, String description, String mfaToken,
                                         String... parameters) {
        JsonObject o = new JsonObject();
        o.addProperty("Code", code);
        if (mfaToken != null)
            o.addProperty("MfaToken", mfaToken);
        if (parameters.length > 0) {
            JsonObject params = new JsonObject();
            for (int i = 0; i + 1 < parameters.length; i += 2)
                params.addProperty(parameters[i], parameters[i + 1]);
            o.add("Parameters", params);
        }
        if (error != null)
            o.addProperty("Error", error);
        o.addProperty("ErrorDescription", description);
        return o;
    }

    private String randomToken() {
        byte[] bytes = new byte[32];
        random.nextBytes(bytes);
        return Base64.getUrlEncoder().withoutPadding().encodeToString(bytes);
    }
}
