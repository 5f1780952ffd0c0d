package com.symelin.vievusolution.login;

import android.graphics.Typeface;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.LayoutInflater;
import android.view.View;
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

    private static String normalizeAccountUrl(String s)
    {
        String s1 = s;
        if (s.startsWith("https:"))
        {
            s1 = s.substring("https://".length());
        }
        if (s1.startsWith("www."))
        {
            s1 = s1.substring("www.".length());
        }
        s = s1;
        if (s1.endsWith("/"))
        {
            s = s1.substring(0, s1.length() - 1);
        } else
        {
            s = s1;
            if (s1.endsWith("\\"))
            {
                s = s1.substring(0, s1.length() - 1);
            }
        }
        return s;
    }

    static boolean isNotEmpty(CharSequence charsequence)
    {
        return charsequence.length() > 0;
    }

    @Override
    protected void submitAction()
    {
        // Trimmed values are written back so the user sees exactly what is sent and stored.
        String s = loginEditText.getText().toString().trim();
        loginEditText.setText(s);
        String s1 = normalizeAccountUrl(accountNameEditText.getText().toString().trim());
        accountNameEditText.setText(s1);
        // The token entry is keyed by the normalized account, so the same value is used for the
        // key, the saved preference and init.
        MfaTokenData mfatokendata = getLoginActivity().getOrCreateMfaToken(s, s1);
        // Saved for onCreateView and for restoring the MFA step in LoginActivity.
        PreferenceManager.getDefaultSharedPreferences(getActivity()).edit().putString("account_name", s1).apply();
        ApiClient.init(s1).loginWithPassword(s, passwordEditText.getText().toString(), mfatokendata.getMfaToken());
    }

    public View onCreateView(LayoutInflater layoutinflater, ViewGroup viewgroup, Bundle bundle)
    {
        View view = layoutinflater.inflate(R.layout.main_login_fragment, viewgroup, false);
        ButterKnife.bind(this, view);
        String accountName = PreferenceManager.getDefaultSharedPreferences(getActivity()).getString("account_name", "");
        // With no saved account, the account field is shown straight away.
        if (!accountName.isEmpty())
        {
            accountNameEditText.setText(accountName);
        } else
        {
            view.findViewById(R.id.more_layout).setVisibility(8);
            accountNameEditText.setVisibility(0);
        }
        loginButton.setEnabled(getLoginActivity().isConnected());
        if (android.os.Build.VERSION.SDK_INT < 16)
        {
            passwordEditText.setTypeface(Typeface.DEFAULT);
        }
        return view;
    }

    public void onEvent(ConnectivityEvent event)
    {
        // Null check guards events that arrive while no view is bound.
        if (loginButton != null)
        {
            loginButton.setEnabled(event.getFlag());
        }
    }

    @OnClick(R.id.login_button)
    public void onLoginClick()
    {
        // Uses & instead of && so all three fields are validated and each shows its own error.
        if (ValidationUtils.validate(loginEditText, MainLoginFragment::isNotEmpty, R.string.bad_username) & ValidationUtils.validate(passwordEditText, MainLoginFragment::isNotEmpty, R.string.bad_password) & ValidationUtils.validate(accountNameEditText, MainLoginFragment::isNotEmpty, R.string.bad_account))
        {
            getLoginActivity().startLogin();
        }
    }

    @OnClick(R.id.more_layout)
    public void onMoreClick(View view)
    {
        // Same visibility change as onCreateView makes when no account is saved.
        view.setVisibility(8);
        accountNameEditText.setVisibility(0);
    }

    @OnEditorAction(R.id.password)
    public boolean onPasswordOkClicked(int i)
    {
        // Returning true marks the action as handled; other action codes are left to the default
        // handling.
        if (6 == i)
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
