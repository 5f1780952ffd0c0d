package com.symelin.vievusolution;

import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;

import com.symelin.vievusolution.login.LoginActivity;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import java.util.function.BooleanSupplier;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/** Test helper: signs in through the app's own login screen (account "demo") against the portal stand-in. */
public final class SignIn {

    private SignIn() {
    }

    /** Signs in as officer (all permissions). */
    public static MainActivity officer() throws Exception {
        return as("officer", "Patrol#2024");
    }

    /** Signs in as the given user and returns the MainActivity the login screen starts, set up to resumed. */
    public static MainActivity as(String user, String password) throws Exception {
        LoginActivity login = typeAndLogin(user, password);
        awaitTrue(() -> shadowOf(login).peekNextStartedActivity() != null, "MainActivity to start");
        Intent next = shadowOf(login).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        return Robolectric.buildActivity(MainActivity.class, next).setup().get();
    }

    /** Launches the login screen as the launcher does, types account "demo", user and password, presses Login. */
    public static LoginActivity typeAndLogin(String user, String password) throws Exception {
        return typeAndLogin((LoginActivity) AppStart.launch(), user, password);
    }

    /** Types account "demo", user and password into the given login screen and presses Login. */
    public static LoginActivity typeAndLogin(LoginActivity login, String user, String password) {
        ((EditText) login.findViewById(R.id.account_name)).setText("demo");
        ((EditText) login.findViewById(R.id.login)).setText(user);
        ((EditText) login.findViewById(R.id.password)).setText(password);
        login.findViewById(R.id.login_button).performClick();
        return login;
    }

    /** Runs posted main-thread work until the condition holds (at most 20 s); fails with the latest toast otherwise. */
    public static void awaitTrue(BooleanSupplier condition, String what) throws InterruptedException {
        awaitTrue(condition, what, 20);
    }

    /** The same, for at most the given seconds. */
    public static void awaitTrue(BooleanSupplier condition, String what, int seconds) throws InterruptedException {
        for (long end = System.currentTimeMillis() + seconds * 1000L; System.currentTimeMillis() < end; Thread.sleep(50)) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
        }
        fail("Timed out waiting for " + what + "; latest toast: " + ShadowToast.getTextOfLatestToast());
    }
}
