/*
 * Connects MainLoginFragment's login, password and account-name fields and its login button to
 * their views, and routes user actions. The password field's editor action goes to
 * onPasswordOkClicked, login button clicks go to onLoginClick, and taps on the more layout go to
 * onMoreClick. castView checks each view against the field's declared type and names the field
 * when the check fails. unbind clears the four view fields; the more layout has no field and is
 * only wired for clicks.
 */
package com.symelin.vievusolution.login;

import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;
import com.symelin.vievusolution.R;

public class MainLoginFragment$$ViewBinder<T extends MainLoginFragment>
    implements ButterKnife.ViewBinder<T>
{

    public MainLoginFragment$$ViewBinder()
    {
    }

    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object obj)
    {
        target.loginEditText = (EditText)finder.castView((View)finder.findRequiredView(obj, R.id.login, "field 'loginEditText'"), R.id.login, "field 'loginEditText'");
        View passwordView = (View)finder.findRequiredView(obj, R.id.password, "field 'passwordEditText' and method 'onPasswordOkClicked'");
        target.passwordEditText = (EditText)finder.castView(passwordView, R.id.password, "field 'passwordEditText'");
        ((TextView)passwordView).setOnEditorActionListener(new TextView.OnEditorActionListener() {

            public boolean onEditorAction(TextView textview, int i, KeyEvent keyevent)
            {
                // The handler's result is returned as is, so true tells the text view the action
                // was consumed.
                return target.onPasswordOkClicked(i);
            }
        }
);
        target.accountNameEditText = (EditText)finder.castView((View)finder.findRequiredView(obj, R.id.account_name, "field 'accountNameEditText'"), R.id.account_name, "field 'accountNameEditText'");
        View loginButtonView = (View)finder.findRequiredView(obj, R.id.login_button, "field 'loginButton' and method 'onLoginClick'");
        target.loginButton = (Button)finder.castView(loginButtonView, R.id.login_button, "field 'loginButton'");
        // Clicks go through a debouncing listener, so a quick double tap starts one login.
        loginButtonView.setOnClickListener(new DebouncingOnClickListener() {

            @Override
            public void doClick(View view)
            {
                target.onLoginClick();
            }
        }
);
        ((View)finder.findRequiredView(obj, R.id.more_layout, "method 'onMoreClick'")).setOnClickListener(new DebouncingOnClickListener() {

            @Override
            public void doClick(View view)
            {
                target.onMoreClick(view);
            }
        }
);
    }

    @Override
    public void unbind(T mainloginfragment)
    {
        // Dropping these references lets the destroyed view hierarchy be collected while the
        // fragment itself lives on.
        mainloginfragment.loginEditText = null;
        mainloginfragment.passwordEditText = null;
        mainloginfragment.accountNameEditText = null;
        mainloginfragment.loginButton = null;
    }
}
