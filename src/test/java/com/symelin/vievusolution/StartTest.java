/*
 * Checks that the test runs with the demo application and that launching the app as the launcher
 * does opens the login screen with its account, user and password fields and Login button.
 */
package com.symelin.vievusolution;

import android.app.Activity;
import android.widget.Button;
import android.widget.EditText;

import com.symelin.vievusolution.login.LoginActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class StartTest {

    @Test
    public void launcherOpensTheLoginForm() throws Exception {
        assertTrue(RuntimeEnvironment.getApplication() instanceof DemoSymelinApplication);
        Activity activity = AppStart.launch();
        assertEquals(LoginActivity.class, activity.getClass());
        assertTrue(activity.findViewById(R.id.account_name) instanceof EditText);
        // Unlike the instanceof checks, isShown also requires the user field and all its ancestors
        // to be visible.
        assertTrue(activity.findViewById(R.id.login).isShown());
        assertTrue(activity.findViewById(R.id.password) instanceof EditText);
        assertTrue(activity.findViewById(R.id.login_button) instanceof Button);
    }
}
