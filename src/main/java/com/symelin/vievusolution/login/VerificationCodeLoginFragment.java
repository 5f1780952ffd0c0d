/*
 * Runs the multi-factor step of login: the user either enters a code or asks for it to be resent.
 * Each choice stores the id of the control in pendingActionId and asks the login activity to start
 * login; submitAction then sends the request for that id using the activity's current MFA token.
 * The MFA type and destination are written to default shared preferences each time the view is
 * created, so restoreFromPreferences can rebuild the fragment and clearPreferences can drop the
 * keys. Event bus events keep the two controls in step with connectivity and turn unhandled login
 * errors into toasts.
 */
package com.symelin.vievusolution.login;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnEditorAction;

import com.symelin.vievusolution.R;
import com.symelin.vievusolution.bean.LoginErrorDescription;
import com.symelin.vievusolution.bean.MfaTokenData;
import com.symelin.vievusolution.net.ApiClient;
import com.symelin.vievusolution.net.LoginCallback;
import com.symelin.vievusolution.response.GenericResponse;
import com.symelin.vievusolution.response.ConnectivityEvent;
import com.symelin.vievusolution.util.ValidationUtils;

/**
 * Allows the user to verify sign in with an MFA token.
 */
public class VerificationCodeLoginFragment extends BaseLoginFragment {

    private static final String PREF_MFA_TYPE_KEY = "VCLF_mfa_type";
    private static final String PREF_MFA_DESTINATION_KEY = "VCLF_mfa_parameter";
    private static final String MFA_TEXT = "TextMessageCode";

    /**
     * Only the type key decides whether to restore. The destination may come back null, and null
     * is returned when no type is stored.
     */
    public static VerificationCodeLoginFragment restoreFromPreferences(SharedPreferences preferences) {
        if (preferences.contains(PREF_MFA_TYPE_KEY)) {
            VerificationCodeLoginFragment frag = new VerificationCodeLoginFragment();
            frag.mfaType = preferences.getString(PREF_MFA_TYPE_KEY, null);
            frag.mfaParameter = preferences.getString(PREF_MFA_DESTINATION_KEY, null);
            return frag;
        }
        return null;
    }

    public static VerificationCodeLoginFragment newInstance(String mfaType, String mfaParameter) {
        VerificationCodeLoginFragment fragment = new VerificationCodeLoginFragment();
        fragment.mfaType = mfaType;
        fragment.mfaParameter = mfaParameter;
        return fragment;
    }

    /**
     * Only queues the removals; the caller must commit or apply the editor for them to take
     * effect.
     */
    public static void clearPreferences(SharedPreferences.Editor editor) {
        editor.remove(PREF_MFA_TYPE_KEY);
        editor.remove(PREF_MFA_DESTINATION_KEY);
    }

    /**
     * Serves as the validation predicate for the code field. Any non-zero length passes, including
     * whitespace only.
     */
    static boolean isNotEmpty(CharSequence v) {
        return v.length() > 0;
    }

    private String mfaType;
    private String mfaParameter;
    /**
     * View id of the control that requested the action; it stays 0 until a click, and then
     * submitAction matches no case and sends nothing.
     */
    private int pendingActionId;

    @Bind(R.id.description_text_view)
    TextView descriptionTextView;
    @Bind(R.id.verification_code_edit_text)
    EditText verificationCodeEditText;
    @Bind(R.id.resend_code_text_view)
    TextView resendCodeTextView;
    @Bind(R.id.verify_button)
    Button verifyButton;

    @Override
    protected void submitAction() {
        MfaTokenData token = getLoginActivity().getCurrentMfaToken();
        // Without a current MFA token neither request is sent.
        if (token != null) {
            switch (pendingActionId) {
                case R.id.verify_button:
                    ApiClient.init(null).verifyTwoFactor(verificationCodeEditText.getText().toString(),
                            token.getMfaToken(), mfaType);
                    break;
                case R.id.resend_code_text_view:
                    ApiClient.getService().securityCode(token.getMfaToken(), mfaType,
                            new LoginCallback<>());
                    break;
            }
        }
    }

    public void savePreferences() {
        // apply() writes asynchronously, so the values may not be on disk yet when this returns.
        SharedPreferences.Editor preferences = PreferenceManager.getDefaultSharedPreferences(getActivity()).edit();
        preferences.putString(PREF_MFA_TYPE_KEY, mfaType);
        preferences.putString(PREF_MFA_DESTINATION_KEY, mfaParameter);
        preferences.apply();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_verification_code_login, container, false);
        ButterKnife.bind(this, view);
        // Controls start out matching the activity's connection state; onEvent(ConnectivityEvent)
        // keeps them in step afterwards.
        boolean enabled = getLoginActivity().isConnected();
        resendCodeTextView.setEnabled(enabled);
        verifyButton.setEnabled(enabled);
        // An mfaType of "TextMessageCode" picks the text-message wording; any other value, null
        // included, picks the security-code wording. mfaParameter is formatted into the string,
        // which is then parsed as HTML.
        int stringId = MFA_TEXT.equals(mfaType) ? R.string.verify_text_message_code : R.string.verify_security_code;
        descriptionTextView.setText(Html.fromHtml(getString(stringId, mfaParameter)));
        savePreferences();
        return view;
    }

    public void onEvent(ConnectivityEvent response) {
        // verifyButton is null before binding and after unbinding. Both controls are bound
        // together, so this one check guards both.
        if (verifyButton != null) {
            resendCodeTextView.setEnabled(response.getFlag());
            verifyButton.setEnabled(response.getFlag());
        }
    }

    /**
     * Handles an error returned by the login API.
     *
     * @param errorResponse The error response object.
     */
    public void onEvent(GenericResponse<LoginErrorDescription> errorResponse) {
        // Acts only on LoginErrorDescription payloads that the activity's handleError did not
        // handle. Error code 5 shows the MFA-specific message; any other code shows the generic
        // one, and loading is then turned off.
        if (errorResponse.isPayloadOfType(LoginErrorDescription.class) &&
                !getLoginActivity().handleError(errorResponse)) {
            getLoginActivity().showToast(errorResponse.getPayload().getCode() == 5 ?
                    R.string.login_error_mfa : R.string.login_error);
            getLoginActivity().setLoading(false);
        }
    }

    @OnClick(R.id.resend_code_text_view)
    public void onResendClick() {
        pendingActionId = R.id.resend_code_text_view;
        getLoginActivity().startLogin();
    }

    @OnEditorAction(R.id.verification_code_edit_text)
    public boolean onVerificationCodeOkClicked(int actionId) {
        // Only the done action triggers verification; returning false leaves other actions to the
        // default handling.
        if (EditorInfo.IME_ACTION_DONE == actionId) {
            onVerifyClick();
            return true;
        }
        return false;
    }

    @OnClick(R.id.verify_button)
    public void onVerifyClick() {
        // If the field is empty, the non-empty error message is shown and pendingActionId and the
        // login state are left unchanged.
        if (ValidationUtils.validate(verificationCodeEditText, VerificationCodeLoginFragment::isNotEmpty,
                R.string.field_validation_error_non_empty)) {
            pendingActionId = R.id.verify_button;
            getLoginActivity().startLogin();
        }
    }
}
