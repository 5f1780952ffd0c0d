/*
 * Lets the user choose where an MFA code is sent, by email or text message, using a methods map
 * whose values label the two radio buttons. Sending starts with LoginActivity's ping. Then
 * submitAction requests a security code for the chosen method with the current MFA token, and the
 * following GenericResponse moves on to the code entry screen.
 */
package com.symelin.vievusolution.login;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.symelin.vievusolution.R;
import com.symelin.vievusolution.net.ApiClient;
import com.symelin.vievusolution.net.LoginCallback;
import com.symelin.vievusolution.response.GenericResponse;
import com.symelin.vievusolution.response.ConnectivityEvent;

import java.util.HashMap;

public class RequestCodeLoginFragment extends BaseLoginFragment
    implements RadioGroup.OnCheckedChangeListener
{

    public RequestCodeLoginFragment()
    {
        // Email is the default, matching the radio button checked in onCreateView.
        selectedMethod = "EmailCode";
    }

    public static RequestCodeLoginFragment newInstance(HashMap<String, String> methods)
    {
        RequestCodeLoginFragment fragment = new RequestCodeLoginFragment();
        // Kept in the arguments, so a fragment that the system recreates still has them.
        Bundle arguments = new Bundle();
        arguments.putSerializable("methods", methods);
        fragment.setArguments(arguments);
        return fragment;
    }

    @Override
    protected void submitAction()
    {
        // getCurrentMfaToken may return null if no token data exists for the current key.
        ApiClient.getService().securityCode(getLoginActivity().getCurrentMfaToken().getMfaToken(), selectedMethod, new LoginCallback<>());
    }

    public void onCheckedChanged(RadioGroup group, int checkedId)
    {
        // Each radio button's tag holds its method key, so the key, not the label, is what
        // submitAction sends.
        selectedMethod = (String)group.findViewById(checkedId).getTag();
    }

    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        View view = inflater.inflate(R.layout.request_code_login_fragment, container, false);
        ButterKnife.bind(this, view);
        methods = (HashMap<String, String>) getArguments().getSerializable("methods");
        RadioGroup codeTypeGroup = (RadioGroup)view.findViewById(R.id.code_type);
        // The button is checked before the listener is attached, so selectedMethod keeps its email
        // default.
        codeTypeGroup.check(R.id.email_radio);
        codeTypeGroup.setOnCheckedChangeListener(this);
        RadioButton radioButton = (RadioButton)view.findViewById(R.id.email_radio);
        // Map values are display labels; the keys EmailCode and TextMessageCode become the
        // buttons' tags.
        radioButton.setText(methods.get("EmailCode"));
        radioButton.setTag("EmailCode");
        radioButton = (RadioButton)view.findViewById(R.id.text_message_radio);
        radioButton.setText(methods.get("TextMessageCode"));
        radioButton.setTag("TextMessageCode");
        // Sending stays disabled while offline; ConnectivityEvent updates it later.
        sendCodeButton.setEnabled(getLoginActivity().isConnected());
        return view;
    }

    public void onEvent(ConnectivityEvent event)
    {
        if (sendCodeButton != null)
        {
            sendCodeButton.setEnabled(event.getFlag());
        }
    }

    public void onEvent(GenericResponse response)
    {
        if (!getLoginActivity().cacheEvent(response))
        {
            // When cacheEvent returns false, the code screen opens for the chosen method with its
            // label and loading ends.
            getLoginActivity().switchFragment(VerificationCodeLoginFragment.newInstance(selectedMethod, methods.get(selectedMethod)), true);
            getLoginActivity().setLoading(false);
        }
    }

    @OnClick(R.id.send_code_button)
    public void onVerifyClick()
    {
        // Sending starts with a ping; LoginActivity calls submitAction only if the ping succeeds.
        getLoginActivity().startLogin();
    }

    private HashMap<String, String> methods;
    private String selectedMethod;
    @Bind(R.id.send_code_button)
    Button sendCodeButton;
}
