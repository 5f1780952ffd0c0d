/*
 * Main login screen. It validates the login, password and account fields, then asks LoginActivity
 * to ping the server. After a successful ping, LoginActivity calls submitAction, which normalizes
 * the inputs, saves the account name, prepares MFA token data and sends the password login. The
 * login button follows connectivity, and once an account name is saved the account field stays
 * hidden behind a "more" control.
 */
package com.symelin.vievusolution.login;

import android.graphics.Typeface;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnEditorAction;

import com.symelin.vievusolution.R;
import com.symelin.vievusolution.bean.MfaTokenData;
import com.symelin.vievusolution.net.ApiClient;
import com.symelin.vievusolution.response.ConnectivityEvent;
import com.symelin.vievusolution.util.ValidationUtils;

public class MainLoginFragment extends BaseLoginFragment
{

    public MainLoginFragment()
    {
    }

    private static String normalizeAccountUrl(String url)
    {
        String stripped = url;
        if (url.startsWith("https:"))
        {
            stripped = url.substring("https://".length());
        }
        if (stripped.startsWith("www."))
        {
            stripped = stripped.substring("www.".length());
        }
        url = stripped;
        if (stripped.endsWith("/"))
        {
            url = stripped.substring(0, stripped.length() - 1);
        } else
        {
            url = stripped;
            if (stripped.endsWith("\\"))
            {
                url = stripped.substring(0, stripped.length() - 1);
            }
        }
        return url;
    }

    static boolean isNotEmpty(CharSequence text)
    {
        // Checks length only, so a field holding only spaces passes.
        return text.length() > 0;
    }

    @Override
    protected void submitAction()
    {
        String login = loginEditText.getText().toString().trim();
        // The trimmed and normalized values are written back into the fields, so the user sees
        // what was sent.
        loginEditText.setText(login);
        String accountName = normalizeAccountUrl(accountNameEditText.getText().toString().trim());
        accountNameEditText.setText(accountName);
        // Token data keyed by this login and account. Its stored MFA token, null for a new pair,
        // goes with the password.
        MfaTokenData mfaTokenData = getLoginActivity().getOrCreateMfaToken(login, accountName);
        // The account name is saved before the request; onCreate needs it to resume MFA, and
        // onCreateView uses it to prefill the field.
        PreferenceManager.getDefaultSharedPreferences(getActivity()).edit().putString("account_name", accountName).apply();
        ApiClient.init(accountName).loginWithPassword(login, passwordEditText.getText().toString(), mfaTokenData.getMfaToken());
    }

    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        View view = inflater.inflate(R.layout.main_login_fragment, container, false);
        ButterKnife.bind(this, view);
        String accountName = PreferenceManager.getDefaultSharedPreferences(getActivity()).getString("account_name", "");
        // With no saved account, the account field is shown at once and the more control is
        // hidden.
        if (!accountName.isEmpty())
        {
            accountNameEditText.setText(accountName);
        } else
        {
            view.findViewById(R.id.more_layout).setVisibility(View.GONE);
            accountNameEditText.setVisibility(View.VISIBLE);
        }
        // The starting state comes from the activity; ConnectivityEvent updates it later.
        loginButton.setEnabled(getLoginActivity().isConnected());
        if (android.os.Build.VERSION.SDK_INT < android.os.Build.VERSION_CODES.JELLY_BEAN)
        {
            passwordEditText.setTypeface(Typeface.DEFAULT);
        }
        return view;
    }

    public void onEvent(ConnectivityEvent event)
    {
        if (loginButton != null)
        {
            loginButton.setEnabled(event.getFlag());
        }
    }

    @OnClick(R.id.login_button)
    public void onLoginClick()
    {
        // The non-short-circuit & runs all three validations, so every bad field shows its error
        // at once.
        if (ValidationUtils.validate(loginEditText, MainLoginFragment::isNotEmpty, R.string.bad_username) & ValidationUtils.validate(passwordEditText, MainLoginFragment::isNotEmpty, R.string.bad_password) & ValidationUtils.validate(accountNameEditText, MainLoginFragment::isNotEmpty, R.string.bad_account))
        {
            getLoginActivity().startLogin();
        }
    }

    @OnClick(R.id.more_layout)
    public void onMoreClick(View view)
    {
        view.setVisibility(View.GONE);
        accountNameEditText.setVisibility(View.VISIBLE);
    }

    @OnEditorAction(R.id.password)
    public boolean onPasswordOkClicked(int actionId)
    {
        // Only the Done action submits; returning false for any other action lets the system
        // handle it.
        if (EditorInfo.IME_ACTION_DONE == actionId)
        {
            onLoginClick();
            return true;
        } else
        {
            return false;
        }
    }

    @Bind(R.id.account_name)
    EditText accountNameEditText;
    @Bind(R.id.login_button)
    Button loginButton;
    @Bind(R.id.login)
    EditText loginEditText;
    @Bind(R.id.password)
    EditText passwordEditText;
}
