/*
 * Runs the login flow. On start it opens MainActivity at once when a saved session and all disk
 * caches load; otherwise it shows a login fragment, resuming a pending MFA step from preferences.
 * Each login pings first, then the shown fragment submits. ErrorResponse events with HTTP 400
 * codes choose the next MFA screen. A TokenResponse saves the session and loads tags, categories,
 * case statuses and assigned cameras in a chain before MainActivity opens. MFA token data lives in
 * MfaTokenCache, keyed by login and account and saved on stop; the key and methods live in shared
 * preferences.
 */
package com.symelin.vievusolution.login;

import android.app.Fragment;
import android.app.FragmentTransaction;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.symelin.vievusolution.EventBusActivity;
import com.symelin.vievusolution.MainActivity;
import com.symelin.vievusolution.R;
import com.symelin.vievusolution.bean.CaseStatus;
import com.symelin.vievusolution.bean.Category;
import com.symelin.vievusolution.bean.LoginErrorDescription;
import com.symelin.vievusolution.bean.MfaTokenData;
import com.symelin.vievusolution.bean.SecurityQuestion;
import com.symelin.vievusolution.bean.Tag;
import com.symelin.vievusolution.dialog.TextInputDialogFragment;
import com.symelin.vievusolution.net.ApiClient;
import com.symelin.vievusolution.response.EmptyResponse;
import com.symelin.vievusolution.response.ErrorResponse;
import com.symelin.vievusolution.response.GenericResponse;
import com.symelin.vievusolution.response.PingResultEvent;
import com.symelin.vievusolution.response.TokenResponse;
import com.symelin.vievusolution.store.AssignedCamerasStore;
import com.symelin.vievusolution.store.CaseStatusCache;
import com.symelin.vievusolution.store.CategoryCache;
import com.symelin.vievusolution.store.MfaTokenCache;
import com.symelin.vievusolution.store.Session;
import com.symelin.vievusolution.store.TagCache;
import com.symelin.vievusolution.util.AndroidUtils;
import com.symelin.vievusolution.util.JsonUtils;
import com.symelin.vievusolution.util.SessionUtils;

import java.net.UnknownHostException;
import java.util.Collection;
import java.util.HashMap;

import retrofit.RetrofitError;
import retrofit.client.Response;

public class LoginActivity extends EventBusActivity {

    @Bind(R.id.progress_bar_container)
    View progressBarContainer;

    @Bind(R.id.back_button)
    View backButton;

    /**
     * Token data for the current login; the response handlers set its MFA token and timestamp.
     */
    private MfaTokenData mfaTokenData;
    /**
     * Built from the login and account URL by MfaTokenCache.makeKey. submitSecurityAnswer splits
     * it back into login (index 0) and account (index 1).
     */
    private String mfaTokenKey;
    /**
     * MFA methods sent by the server, restored from preferences or taken from error parameters.
     * More than one method means the user picks one in RequestCodeLoginFragment.
     */
    private HashMap<String, String> mfaMethods;
    private MfaTokenCache tokenStore = new MfaTokenCache();
    /**
     * Id of the latest ping. A fresh id per attempt lets onEvent(PingResultEvent) ignore results
     * of earlier pings.
     */
    private int requestId;

    public void setLoading(boolean loading) {
        // The back button is disabled while a request runs, so the screen can't be left mid-login.
        backButton.setEnabled(!loading);
        if (loading) {
            progressBarContainer.setVisibility(View.VISIBLE);
        } else {
            progressBarContainer.setVisibility(View.GONE);
        }
    }

    /**
     * Reuses token data stored for this login and account, or stores a new one with no token so
     * later responses have an object to fill. Either way it becomes the current token.
     */
    public MfaTokenData getOrCreateMfaToken(String login, String accountUrl) {
        mfaTokenKey = MfaTokenCache.makeKey(login, accountUrl);
        if (tokenStore.getTokens().containsKey(mfaTokenKey)) {
            mfaTokenData = tokenStore.getTokens().get(mfaTokenKey);
        } else {
            mfaTokenData = new MfaTokenData(null);
            tokenStore.getTokens().put(mfaTokenKey, mfaTokenData);
        }
        return mfaTokenData;
    }

    public MfaTokenData getCurrentMfaToken() {
        // Reads from tokenStore by mfaTokenKey when no object is held yet; returns null when
        // neither holds one.
        if (mfaTokenData == null && tokenStore.getTokens().containsKey(mfaTokenKey)) {
            mfaTokenData = tokenStore.getTokens().get(mfaTokenKey);
        }
        return mfaTokenData;
    }

    public void switchFragment(Fragment fragment, boolean forward) {
        // Switching to a fragment of the class already shown does nothing, so repeated events
        // don't replay the transition.
        if (fragment.getClass() == getFragmentManager().findFragmentById(R.id.main_fragment_container).getClass()) {
            return;
        }
        // Moving forward into an MFA step stores the key and methods in preferences, so onCreate
        // can resume this step after a restart.
        if (forward) {
            SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(this).edit();
            editor.putString("mfa_token_key", mfaTokenKey);
            if (mfaMethods != null) {
                editor.putString("mfa_methods", JsonUtils.toJson(mfaMethods));
            }
            editor.apply();
            backButton.setVisibility(View.VISIBLE);
        }
        FragmentTransaction transaction = getFragmentManager().beginTransaction();
        if (forward) {
            transaction.setCustomAnimations(R.anim.slide_in, R.anim.slide_out);
        } else {
            // Going back slides in from the left, mirroring the forward animation.
            transaction.setCustomAnimations(R.anim.slide_in_from_left, R.anim.slide_back_out);
        }
        transaction.replace(R.id.main_fragment_container, fragment);
        transaction.commit();
    }

    /**
     * Runs for a shown code screen when going back. It keeps the MFA key and methods only when
     * going forward to the method chooser.
     */
    private void leaveCodeFragment(boolean forward, VerificationCodeLoginFragment fragment) {
        saveMfaState(forward);
    }

    /**
     * Does not submit by itself: it pings first, and the PingResultEvent handler calls
     * submitAction on the shown login fragment.
     */
    public void startLogin() {
        AndroidUtils.hideKeyboard(this);
        setLoading(true);
        requestId = ApiClient.IdHelper.newId(0);
        ApiClient.startPing(requestId);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AndroidUtils.unbindNetwork(this);
        eventBusEnabled = false;
        setContentView(R.layout.login_activity);
        // Each step runs only if the ones before it succeed. If any step fails, the login screen
        // is shown instead of MainActivity.
        if (SessionUtils.hasValidToken(this) && Session.isAvailable(this)
                && ApiClient.restoreSession(this)
                && TagCache.loadFromDisk(this)
                && CategoryCache.loadFromDisk(this)
                && CaseStatusCache.loadFromDisk(this)
                && AssignedCamerasStore.loadFromDisk(this)
                ) {
            startMainActivity();
            return;
        }
        // The token store is loaded before the saved MFA key is looked up in it below.
        tokenStore.loadFromDisk(this);
        ButterKnife.bind(this);
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(this);
        Fragment fragment = null;
        mfaTokenKey = prefs.getString("mfa_token_key", null);
        // A saved key means the app stopped mid-MFA. The step resumes only if its token data and
        // account name still exist; otherwise the key is dropped and the main login screen is
        // shown.
        if (mfaTokenKey != null) {
            mfaMethods = JsonUtils.fromJsonMap(prefs.getString("mfa_methods", null));
            mfaTokenData = tokenStore.getTokens().get(mfaTokenKey);
            String accountName = prefs.getString("account_name", null);
            if(mfaTokenData != null && accountName != null) {
                ApiClient.init(accountName);
                // A saved code screen takes priority. Without one, the method chooser is shown
                // only when several methods exist, and otherwise the main login screen.
                fragment = VerificationCodeLoginFragment.restoreFromPreferences(prefs);
                if(fragment == null && mfaMethods.size() > 1) {
                    fragment = RequestCodeLoginFragment.newInstance(mfaMethods);
                }
            } else {
                prefs.edit().remove("mfa_token_key").apply();
                mfaTokenKey = null;
                fragment = null;
            }

        }
        if(fragment == null) {
            fragment = new MainLoginFragment();
        } else {
            // The back button is visible only when an MFA step is being resumed.
            backButton.setVisibility(View.VISIBLE);
        }
        AndroidUtils.replaceFragment(this, fragment, false, R.id.main_fragment_container);
    }

    @OnClick(R.id.back_button)
    public void onBackButtonClick() {
        // From the code screen with several methods, back returns to the method chooser and keeps
        // the MFA state. Every other case clears that state and returns to the main login screen.
        final boolean hasSeveralMethods = mfaMethods.size() > 1;
        if (withFragment(R.id.main_fragment_container, VerificationCodeLoginFragment.class,
                codeLoginFragment -> leaveCodeFragment(hasSeveralMethods, codeLoginFragment)) && hasSeveralMethods) {
            switchFragment(RequestCodeLoginFragment.newInstance(mfaMethods), false);
            return;
        }
        backButton.setVisibility(View.GONE);
        saveMfaState(false);
        switchFragment(new MainLoginFragment(), false);
    }

    public void onEvent(SecurityQuestion securityQuestion) {
        if (!cacheEvent(securityQuestion)) {
            setLoading(false);
            // An event with no question text reuses the question stored from an earlier event. The
            // dialog's answer goes to submitSecurityAnswer.
            if (securityQuestion.getQuestion() != null) {
                this.securityQuestion = securityQuestion;
            }
            TextInputDialogFragment dialog = TextInputDialogFragment.newInstance(R.string.enter_security_answer, this.securityQuestion.getQuestion());
            dialog.setCallback(this::submitSecurityAnswer);
            dialog.show(getFragmentManager(), null);
        }
    }

    public void onEvent(TokenResponse event) {
        if (!cacheEvent(event)) {

            // A response without token data ends loading with no message.
            if (event.getTokenData() == null) {
                setLoading(false);
                return;
            }
            SessionUtils.saveToken(this, event.getTokenData());
            // A new MFA token from the server replaces the stored one; the timestamp is refreshed
            // either way, and pending MFA preferences are cleared.
            if (event.getTokenData().getMfaToken() != null) {
                mfaTokenData.setMfaToken(event.getTokenData().getMfaToken());
            }
            mfaTokenData.updateTimestamp();
            saveMfaState(false);
            // Without mobile-app permission the session is not persisted, no caches load, and the
            // user stays on the login screen.
            if (!Session.getInstance().getPermissions().canUseMobileApp()) {
                showToast(R.string.no_access_to_application);
                setLoading(false);
                return;
            }
            Session.getInstance().persist(this);
            TagCache.getInstance().request(this::onTagsLoaded);
        }
    }

    /**
     * Always clears the saved code screen. When not moving forward it also drops the MFA key and
     * methods, so the next start opens the main login screen.
     */
    private void saveMfaState(boolean forward) {
        SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(this).edit();
        VerificationCodeLoginFragment.clearPreferences(editor);
        if (!forward) {
            editor.remove("mfa_methods");
            editor.remove("mfa_token_key");
            editor.remove("mfa_methods");
        }
        editor.apply();
    }

    @Override
    public void onEvent(ErrorResponse event) {
        if (!cacheEvent(event)) {
            setLoading(false);
            if (event.getError() instanceof RetrofitError) {
                Response response = ((RetrofitError) event.getError()).getResponse();
                if (response != null) {
                    switch (response.getStatus()) {
                        case 400:
                            // A 400 body is read as a LoginErrorDescription. Any MFA token it
                            // carries is stored before its code picks a message or the next MFA
                            // screen.
                            LoginErrorDescription loginDescription = (LoginErrorDescription) event.getErrorDescription();
                            if (loginDescription.getMfaToken() != null) {
                                mfaTokenData.setMfaToken(loginDescription.getMfaToken());
                            }
                            switch (loginDescription.getCode()) {
                                case 1:
                                    Toast.makeText(this, R.string.valid_token_not_found, Toast.LENGTH_LONG).show();
                                    break;
                                case 3:
                                    mfaMethods = loginDescription.getParameters();
                                    // With several methods, a stale saved code screen is cleared
                                    // and the chooser opens; with one method, the code screen
                                    // opens directly.
                                    if (mfaMethods.size() > 1) {
                                        SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(this).edit();
                                        VerificationCodeLoginFragment.clearPreferences(editor);
                                        editor.apply();
                                        switchFragment(RequestCodeLoginFragment.newInstance(mfaMethods), true);
                                    } else {
                                        sendEmailCode();
                                    }
                                    break;
                                case 4:
                                    showToast(R.string.account_locked);
                                    break;
                                case 5:
                                    mfaMethods = loginDescription.getParameters();
                                    // This code skips the chooser and goes straight to the email
                                    // code screen.
                                    sendEmailCode();
                                    break;
                                case 6:
                                    showToast(R.string.login_rejected);
                                    break;
                                default:
                                    showToast(R.string.login_failed);
                                    break;
                            }
                            break;
                        case 404:
                            showToast(R.string.something_wrong_on_backend);
                            break;
                        default:
                            break;
                    }
                }
            } else if (event.getError() instanceof UnknownHostException) {
                // An unknown host while a network is connected points to the server side. A server
                // message is shown and the base handling is skipped.
                NetworkInfo activeNetworkInfo = ((ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE))
                        .getActiveNetworkInfo();
                if (activeNetworkInfo != null && activeNetworkInfo.isConnected()) {
                    showToast(R.string.something_wrong_on_backend);
                    return;
                }
            }
            // All other errors, including 400 and 404 after their own messages, also reach the
            // base handler.
            super.onEvent(event);
        }
    }

    public void onEvent(PingResultEvent event) {
        if (event.getRequestId() == requestId) {
            if (!event.isSuccessful()) {
                showToast(R.string.cant_log_to_production);
                setLoading(false);
                return;
            }
            // The container must hold a BaseLoginFragment; its submitAction sends the real request
            // for the current step.
            BaseLoginFragment loginFragment = ((BaseLoginFragment) getFragmentManager().findFragmentById(R.id.main_fragment_container));
            loginFragment.submitAction();
        }
    }

    /**
     * Keeps a new MFA token that comes with a login error. Returns false, so the caller shows
     * the message.
     */
    public boolean handleError(GenericResponse<LoginErrorDescription> response) {
        if (response.getPayload().getMfaToken() != null) {
            getCurrentMfaToken().setMfaToken(response.getPayload().getMfaToken());
        }
        return false;
    }

    public void onEvent(EmptyResponse emptyResponse) {
        if (!cacheEvent(emptyResponse)) {
            // Ends loading and shows the token-revoke failure message.
            setLoading(false);
            showToast(R.string.obscure_token_revoke_failed);
        }
    }

    /**
     * Each loader saves its cache to disk and then requests the next one: tags, categories, case
     * statuses, assigned cameras. onCreate needs all four on disk to skip login next time.
     */
    public void onTagsLoaded(Collection<Tag> tags) {
        TagCache.getInstance().saveToFile(this);
        CategoryCache.getInstance().request(this::onCategoriesLoaded);
    }

    public void onCategoriesLoaded(Collection<Category> categories) {
        CategoryCache.getInstance().saveToFile(this);
        CaseStatusCache.getInstance().request(this::onCaseStatusesLoaded);
    }

    public void onCaseStatusesLoaded(Collection<CaseStatus> caseStatuses) {
        CaseStatusCache.getInstance().saveToFile(this);
        AssignedCamerasStore.getInstance().request(this::onAssignedCamerasLoaded);
    }

    public void onAssignedCamerasLoaded(Collection<String> cameraIds) {
        AssignedCamerasStore.getInstance().saveToFile(this);
        // Loading ends only after MainActivity has started and this activity has finished.
        startMainActivity();
        setLoading(false);
    }

    final void submitSecurityAnswer(String answer) {
        setLoading(true);
        // Resends the login with the answer, using the login and account split from mfaTokenKey
        // and the stored question's id.
        String[] tuple = MfaTokenCache.splitKey(mfaTokenKey);
        ApiClient.init(tuple[1]).login(tuple[0], answer, securityQuestion.getQuestionId());
    }

    private void startMainActivity() {
        startActivity(new Intent(this, MainActivity.class));
        finish();
    }

    private void sendEmailCode() {
        // Opens the code screen for the "EmailCode" method, passing the first value in mfaMethods.
        switchFragment(VerificationCodeLoginFragment.newInstance("EmailCode", mfaMethods.values().iterator().next()), true);
    }

    /**
     * Last question received, kept so an event without text can reuse it.
     */
    private SecurityQuestion securityQuestion;

    @Override
    public void onStop() {
        // Writes the MFA token store on every stop, so tokens received on this screen persist.
        tokenStore.saveToDisk(this);
        super.onStop();
    }
}
