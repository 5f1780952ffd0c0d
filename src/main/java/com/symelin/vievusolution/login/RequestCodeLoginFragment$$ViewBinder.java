/*
 * Binds RequestCodeLoginFragment's send-code button to its view, checking its type with castView.
 * Its clicks go to onVerifyClick through a debouncing listener, so a quick double tap sends one
 * request; unbind clears the field.
 */
package com.symelin.vievusolution.login;

import android.view.View;
import android.widget.Button;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;
import com.symelin.vievusolution.R;

public class RequestCodeLoginFragment$$ViewBinder<T extends RequestCodeLoginFragment>
    implements ButterKnife.ViewBinder<T>
{

    public RequestCodeLoginFragment$$ViewBinder()
    {
    }

    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object obj)
    {
        View sendCodeView = (View)finder.findRequiredView(obj, R.id.send_code_button, "field 'sendCodeButton' and method 'onVerifyClick'");
        target.sendCodeButton = (Button)finder.castView(sendCodeView, R.id.send_code_button, "field 'sendCodeButton'");
        sendCodeView.setOnClickListener(new DebouncingOnClickListener() {

            @Override
            public void doClick(View view)
            {
                target.onVerifyClick();
            }
        }
);
    }

    @Override
    public void unbind(T requestcodeloginfragment)
    {
        // Dropping the reference lets the old view hierarchy be collected after the view is
        // destroyed.
        requestcodeloginfragment.sendCodeButton = null;
    }
}
