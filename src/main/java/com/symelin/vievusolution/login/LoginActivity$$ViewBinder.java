/*
 * Binds LoginActivity's progress bar container and back button to their views by id, and sends
 * back-button clicks to onBackButtonClick; unbind clears both fields. findRequiredView fails with
 * the quoted field description when an id is missing from the layout.
 */
package com.symelin.vievusolution.login;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;
import com.symelin.vievusolution.R;

public class LoginActivity$$ViewBinder<T extends LoginActivity>
    implements ButterKnife.ViewBinder<T>
{

    public LoginActivity$$ViewBinder()
    {
    }

    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object obj)
    {
        target.progressBarContainer = (View)finder.findRequiredView(obj, R.id.progress_bar_container, "field 'progressBarContainer'");
        View backButtonView = (View)finder.findRequiredView(obj, R.id.back_button, "field 'backButton' and method 'onBackButtonClick'");
        target.backButton = backButtonView;
        // The debouncing listener drops rapid repeat clicks, so one quick double tap triggers one
        // back navigation.
        backButtonView.setOnClickListener(new DebouncingOnClickListener() {

            @Override
            public void doClick(View view)
            {
                target.onBackButtonClick();
            }
        }
);
    }

    @Override
    public void unbind(T loginactivity)
    {
        loginactivity.progressBarContainer = null;
        loginactivity.backButton = null;
    }
}
