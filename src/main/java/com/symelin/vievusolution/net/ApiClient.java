/*
 * Holds one process-wide Retrofit service for the REST API, created by init from an account name
 * and dropped by clearInstance; until then getService hands out a dummy service and the URL
 * builders return null. The same instance is the request interceptor and error handler, so the
 * bearer token it stores and the one-shot paging values set by getServiceWithPage decorate
 * outgoing calls. Login methods clear the token, and the token callbacks write it back and publish
 * the outcome on the EventBus. A separate ping task checks connectivity in the background and
 * posts one result event per requested id.
 */
package com.symelin.vievusolution.net;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.preference.PreferenceManager;
import android.util.Log;

import com.symelin.vievusolution.adapter2.GsonProvider;
import com.symelin.vievusolution.bean.File;
import com.symelin.vievusolution.bean.TokenData;
import com.symelin.vievusolution.response.EmptyResponse;
import com.symelin.vievusolution.response.PingResultEvent;
import com.symelin.vievusolution.response.TokenResponse;
import com.symelin.vievusolution.store.Session;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.concurrent.ConcurrentLinkedQueue;

import retrofit.ErrorHandler;
import retrofit.RequestInterceptor;
import retrofit.RestAdapter;
import retrofit.RetrofitError;
import retrofit.client.Response;
import retrofit.converter.GsonConverter;

public class ApiClient implements ErrorHandler, RequestInterceptor {

    /**
     * Shared by every static method; replaced on each init with a non-null account name and left
     * unchanged by init(null).
     */
    private static ApiClient instance;
    /**
     * Most recent ping task, or null once it has delivered its results; startPing cancels it if it
     * is still set.
     */
    private static PingTask pingTask;

    private String baseUrl;
    /**
     * Full "Bearer <token>" value; while null, intercept adds no headers at all, not even the JSON
     * content headers.
     */
    private String authHeader;

    private SymelinService service;
    /**
     * One-shot paging values where -1 and 0 mean unset; intercept resets each one after adding it
     * to a request.
     */
    private int pageNumber = -1;
    private int pageSize = 0;
    /**
     * The account name as passed to init, before any domain suffix is added; this is the name
     * TokenResponse events carry.
     */
    private String accountName;

    /**
     * Before init, or after clearInstance, this returns a new DummySymelinService instead of null,
     * so callers need no null check.
     */
    public static SymelinService getService() {
        if (instance != null)
            return instance.service;
        else
            return new DummySymelinService();
    }

    public static SymelinService getServiceWithPage(int page, int pageSize) {
        // init(null) only reads the current instance, so this never creates a client; the page
        // values it stores ride on whichever request is intercepted next.
        ApiClient instance = init(null);

        if (instance != null) {
            instance.pageNumber = page;
            instance.pageSize = pageSize;
            return instance.service;
        } else {
            return new DummySymelinService();
        }
    }

    public static ApiClient init(String accountName) {
        // A null name keeps the existing instance, which makes init(null) a plain getter that may
        // return null.
        if (accountName != null) {
            instance = new ApiClient();
            instance.accountName = accountName;

            // Short account names are expanded to a full host name
            accountName = accountName.split("\\.").length < 3 ? String.format("%s.%s", accountName, "videoportal.example") : accountName;
            // Only the local copy is expanded, so the instance field keeps the short form.
            // Example: "acme" has one dot-separated part, fewer than three, so it gets the fixed
            // suffix; "a.b.c" has three and is used unchanged.
            instance.baseUrl = "https://" + accountName;

            // instance and baseUrl must already be set here, because getBaseUrl reads them to
            // build the endpoint ending in "/api/v1". Registering the instance as interceptor and
            // error handler ties its token and paging state to every call on this service.
            instance.service = new RestAdapter.Builder()
                    .setEndpoint(ApiClient.getBaseUrl())
                    .setLogLevel(RestAdapter.LogLevel.NONE)
                    .setConverter(new GsonConverter(GsonProvider.gsonWithCollectionFactory))
                    .setRequestInterceptor(instance)
                    .setErrorHandler(instance)
                    .build()
                    .create(SymelinService.class);
        }

        return instance;
    }

    public static String getAvatarUrl(int id, int width, int height) {
        return buildUrl("/users/getAvatar", "UserId", id, width, height);
    }

    public static String getThumbnailUrl(File video, int width, int height) {
        String url = buildUrl("/videos/getThumbnail", "videoId", video.getVideoId(), width, height);
        // Redacted videos get the redaction id appended as one more query parameter, after any
        // width and height.
        if (video.isRedactedVideo()) {
            url = String.format("%s&redactionVideoId=%d", url, video.getRedactVideoId());
        }
        return url;
    }

    /**
     * Builds base + apiName + "?id=value", adding width and height only when non-zero. Example:
     * getAvatarUrl(7, 64, 0) gives "<base>/api/v1/users/getAvatar?UserId=7&width=64". Returns null
     * while no client exists.
     */
    private static String buildUrl(String apiName, String id, int value, int width, int height) {
        String url = getBaseUrl();
        if (url != null) {
            StringBuilder sb = new StringBuilder(url).append(apiName).append('?');
            sb.append(id).append('=').append(value);

            if (width != 0)
                sb.append("&width=").append(width);
            if (height != 0)
                sb.append("&height=").append(height);

            return sb.toString();
        } else {
            return null;
        }
    }

    public static void startPing(int id) {
        // A cancelled AsyncTask skips onPostExecute, so its id stays in the pending queue and is
        // reported by the next task that completes.
        if (pingTask != null) {
            Log.d(PingTask.TAG, String.format("PingTask %d cancelled due to next ping task", pingTask.pingId));
            pingTask.cancel(true);
        }

        Log.d(PingTask.TAG, String.format("Executing PingTask %d", id));
        pingTask = new PingTask(id);
        // The shared thread pool keeps the ping from waiting behind other AsyncTasks on the
        // default serial executor.
        pingTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
    }

    public static boolean restoreSession(Context context) {
        SharedPreferences sharedPrefs = PreferenceManager.getDefaultSharedPreferences(context);
        String accountName = sharedPrefs.getString("account_name", null);
        // With no stored account name this keeps any existing instance, so the method can still
        // return true from an earlier init.
        init(accountName);

        if (instance != null) {
            String token = sharedPrefs.getString("auth_token", null);
            // A missing token leaves authHeader null, so requests go out without an Authorization
            // header.
            instance.authHeader = token != null ? "Bearer " + token : null;
            return true;
        } else {
            return false;
        }
    }

    public static SymelinService getServiceForPage(int page) {
        // Fixed page size of 20, applied the same one-shot way as in getServiceWithPage.
        return getServiceWithPage(page, 20);
    }

    public static void clearInstance() {
        // Afterwards getService returns a dummy service, the URL builders return null and
        // init(null) returns null until init runs again with a name.
        instance = null;
    }

    private static String getBaseUrl() {
        String url = null;
        if (instance != null) {
            url = init(null).baseUrl + "/api/v1";
        }
        return url;
    }

    public void login(String email, String password, int appId) {
        // Cleared first so the login request itself carries no stale Authorization header.
        authHeader = null;
        // The nested LoginCallback posts a TokenResponse without token data on success, so this
        // path never sets authHeader.
        service.login(email, password, appId, new LoginCallback());
    }

    public void verifyTwoFactor(String code, String grantType, String twoFactorToken) {
        authHeader = null;
        // The token arrives through TokenCallback, which stores it only when the returned
        // TokenData reports itself valid.
        service.verify(code, grantType, twoFactorToken, "two_factor_auth", new TokenCallback());
    }

    public void loginWithPassword(String email, String password, String grantType) {
        authHeader = null;
        service.login(email, password, grantType, "password", new TokenCallback());
    }

    @Override
    public Throwable handleError(RetrofitError cause) {
        cause.printStackTrace();
        // Returning the cause itself passes the original RetrofitError on unchanged after its
        // stack trace is logged.
        return cause;
    }

    @Override
    public void intercept(RequestFacade request) {
        if (authHeader != null) {
            request.addHeader("Content-Type", "application/json");
            request.addHeader("Accept", "application/json");
            request.addHeader("Authorization", authHeader);
        }
        // Paging parameters apply to the next request only
        if (pageNumber > -1) {
            // Page 0 is valid, hence the > -1 test. Example: after getServiceForPage(2) the next
            // request gets PageNumber=2 and PageSize=20, and later requests get neither.
            request.addQueryParam("PageNumber", String.valueOf(pageNumber));
            pageNumber = -1;
        }
        if (pageSize > 0) {
            request.addQueryParam("PageSize", String.valueOf(pageSize));
            pageSize = 0;
        }
    }

    /**
     * Fully qualified superclass because the nested LoginCallback below shadows the package-level
     * class of the same name; failure handling is inherited from that superclass.
     */
    private static class TokenCallback extends com.symelin.vievusolution.net.LoginCallback<TokenData> {
        @Override
        public void success(TokenData tokenData, Response response) {
            handleToken(tokenData, response);
        }

        public void handleToken(TokenData data, Response response) {
            if (data != null && data.isValid()) {
                // Uses whichever instance is current when the response arrives; null or invalid
                // data is ignored without posting any event.
                ApiClient instance = ApiClient.init(null);
                instance.authHeader = "Bearer " + data.getAccessToken();
                Session.getInstance().setSession(data.getLoggedUser(), data.getPermissions());
                de.greenrobot.event.EventBus.getDefault().post(new TokenResponse(ApiClient.init(null).accountName, data));
            }
        }
    }

    /**
     * Used for the appId login: on success it posts a TokenResponse with null data instead of
     * storing a token or session, and on failure it posts an EmptyResponse before the inherited
     * failure handling.
     */
    private static class LoginCallback extends TokenCallback {
        @Override
        public void failure(RetrofitError error) {
            de.greenrobot.event.EventBus.getDefault().post(new EmptyResponse());
            super.failure(error);
        }

        @Override
        public void handleToken(TokenData data, Response response) {
            de.greenrobot.event.EventBus.getDefault().post(new TokenResponse(ApiClient.init(null).accountName, null));
        }
    }

    public static class IdHelper {
        // Combines the low 24 bits of the current time with the given bits
        public static int newId(int prefix) {
            // Example: prefix 0x01000000 with time bits 0x00ABCDEF gives 0x01ABCDEF, and highBits
            // of that returns 0x01000000 again.
            int timeBits = 0xFFFFFF & (int) System.currentTimeMillis();
            // OR-ing means any low 24 bits set in prefix also mix into the time bits.
            return prefix | timeBits;
        }

        /**
         * Gives back the prefix only when the prefix used no bits below the top byte.
         */
        public static int highBits(int id) {
            return 0xFF000000 & id;
        }
    }

    private static class PingTask extends AsyncTask<Void, Void, Boolean> {

        /**
         * Static so ids outlive their task: each constructor adds its id, and whichever task
         * finishes reports and clears all of them.
         */
        private static ConcurrentLinkedQueue<Integer> pendingIds = new ConcurrentLinkedQueue<>();
        static final String TAG = "PingTask";

        private int pingId;

        PingTask(int id) {
            pingId = id;
            pendingIds.add(id);
        }

        /**
         * True when the connection to the fixed URL opens without an IOException; no response code
         * is read, so any server that accepts the connection counts.
         */
        protected Boolean checkConnectivity(Void... params) {
            try {
                Log.d(TAG, "Executing external process");
                HttpURLConnection connection = (HttpURLConnection) new URL("http://www.pingcheck.example/").openConnection();
                try {
                    connection.connect();
                } finally {
                    connection.disconnect();
                }
                return true;
            } catch (IOException e) {
                e.printStackTrace();
                return false;
            }
        }

        protected void notifyResults(Boolean result) {
            // Runs on the main thread through onPostExecute; every queued id, including those of
            // cancelled tasks, gets one PingResultEvent carrying this task's result.
            for (int id : pendingIds) {
                Log.d(TAG, String.format("Finished %d with result: %b", id, result));
                de.greenrobot.event.EventBus.getDefault().post(new PingResultEvent(result, id));
            }
            pendingIds.clear();
            // Clearing the static reference tells startPing there is nothing left to cancel.
            pingTask = null;
        }

        @Override
        protected Boolean doInBackground(Void... params) {
            return checkConnectivity(params);
        }

        @Override
        protected void onPostExecute(Boolean result) {
            notifyResults(result);
        }
    }
}
