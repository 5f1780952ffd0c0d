/*
 * Walks the login flow end to end. SignIn helpers type a user name and password and press login;
 * awaitScreen, awaitToast and awaitMain then wait for the step fragment in
 * main_fragment_container, the latest toast, or a started MainActivity. Users with a second step
 * go through RequestCodeLoginFragment and VerificationCodeLoginFragment, and code reads each
 * user's current code from target/stubs/codes. The tests cover refused sign-ins, the method
 * chooser across re-creation, wrong and resent codes, restoring the code step in a new activity,
 * the security question, and log-out clearing the Session user and the token.
 */
package com.symelin.vievusolution.login;

import android.app.AlertDialog;
import android.app.Fragment;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.symelin.vievusolution.MainActivity;
import com.symelin.vievusolution.R;
import com.symelin.vievusolution.SignIn;
import com.symelin.vievusolution.store.Session;
import com.symelin.vievusolution.util.SessionUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The sign-in job through the login screens, against the portal stand-in (account "demo"). */
@RunWith(RobolectricTestRunner.class)
public class SignInTest {

    private static Fragment shown(LoginActivity login) {
        // The fragment in main_fragment_container is the login step being shown; it is null when
        // no fragment is attached.
        return login.getFragmentManager().findFragmentById(R.id.main_fragment_container);
    }

    private static void awaitScreen(LoginActivity login, Class<?> type) throws InterruptedException {
        // isInstance is false for null, so the wait also covers the moment before any step is
        // attached.
        SignIn.awaitTrue(() -> type.isInstance(shown(login)), type.getSimpleName());
    }

    private static void awaitToast(String text) throws InterruptedException {
        // Only the latest toast is compared, so a matching toast that a later one has replaced
        // does not count.
        SignIn.awaitTrue(() -> text.equals(ShadowToast.getTextOfLatestToast()), "toast " + text);
    }

    private static String code(String user) throws Exception {
        // The file is read again on each call, so a resent code shows up as a new value. trim
        // drops surrounding whitespace such as a trailing newline.
        return new String(Files.readAllBytes(Paths.get("target/stubs/codes", user)), StandardCharsets.UTF_8).trim();
    }

    private static void enterCode(LoginActivity login, String code) {
        ((EditText) login.findViewById(R.id.verification_code_edit_text)).setText(code);
        login.findViewById(R.id.verify_button).performClick();
        // ButterKnife's click listener ignores further clicks until the main looper runs.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void awaitMain(LoginActivity login) throws InterruptedException {
        // peek leaves the intent queued, so the next line can take it and check its class.
        SignIn.awaitTrue(() -> shadowOf(login).peekNextStartedActivity() != null, "MainActivity to start");
        assertEquals(MainActivity.class.getName(), shadowOf(login).getNextStartedActivity().getComponent().getClassName());
    }

    private static void assertStillOnLogin(LoginActivity login) {
        // Nothing was started and the progress overlay is hidden, so the attempt has finished and
        // the form is usable again.
        assertNull(shadowOf(login).getNextStartedActivity());
        assertFalse(login.findViewById(R.id.progress_bar_container).isShown());
    }

    @Test
    public void passwordSignInOpensTheMainMenuWithTheUsersRows() throws Exception {
        MainActivity main = SignIn.officer();
        assertFalse(main.isFinishing());
        assertEquals("officer", Session.getInstance().getUser().getUserName());
        assertTrue(SessionUtils.hasValidToken(main));
        // officer may edit, view videos and cases and download: every row of the menu.
        assertEquals(5, ((ListView) main.findViewById(android.R.id.list)).getAdapter().getCount());
    }

    @Test
    public void emptyFieldWrongPasswordLockedAndDeskOnlyUsersAreRefused() throws Exception {
        // An empty password is refused without a wait: the error sits on the password field only,
        // and the login field has none.
        LoginActivity login = SignIn.typeAndLogin("officer", "");
        assertEquals(login.getString(R.string.bad_password), ((EditText) login.findViewById(R.id.password)).getError().toString());
        assertNull(((EditText) login.findViewById(R.id.login)).getError());
        assertStillOnLogin(login);

        // Server refusals appear as toasts carrying the server's own text.
        login = SignIn.typeAndLogin("officer", "Wrong#2024");
        awaitToast("The user name or password is incorrect.");
        assertStillOnLogin(login);

        login = SignIn.typeAndLogin("locked", "Locked#2024");
        awaitToast("This account is locked.");
        // Besides the server's text, the app's account_locked string was also toasted at some
        // point.
        assertTrue(ShadowToast.showedToast(login.getString(R.string.account_locked)));
        assertStillOnLogin(login);

        login = SignIn.typeAndLogin("deskonly", "Desk#2024");
        // For deskonly the toast is the app's no_access_to_application string.
        awaitToast(login.getString(R.string.no_access_to_application));
        assertStillOnLogin(login);
    }

    @Test
    public void twoMethodsChooserSendsByTextMessageBackReturnsAndTheEmailedCodeSignsIn() throws Exception {
        // Built here rather than through typeAndLogin(user, password) so the controller is kept
        // for recreate.
        ActivityController<LoginActivity> chooser = Robolectric.buildActivity(LoginActivity.class).setup();
        awaitScreen(SignIn.typeAndLogin(chooser.get(), "twofactor", "Second#2024"), RequestCodeLoginFragment.class);
        // The chooser keeps its methods when the system recreates the screen (e.g. on a rotation).
        String email = ((TextView) chooser.get().findViewById(R.id.email_radio)).getText().toString();
        LoginActivity login = chooser.recreate().get();
        assertEquals(email, ((TextView) login.findViewById(R.id.email_radio)).getText().toString());
        // The text message method is picked on the re-created activity, and the description then
        // shows the masked phone number.
        login.findViewById(R.id.text_message_radio).performClick();
        login.findViewById(R.id.send_code_button).performClick();
        awaitScreen(login, VerificationCodeLoginFragment.class);
        String text = ((TextView) login.findViewById(R.id.description_text_view)).getText().toString();
        assertTrue(text, text.contains("+1 555 *** **99"));

        // Back returns to the chooser.
        login.findViewById(R.id.back_button).performClick();
        awaitScreen(login, RequestCodeLoginFragment.class);
        // Sending again without picking a method leads to the email code, as the masked address
        // shows.
        login.findViewById(R.id.send_code_button).performClick();
        awaitScreen(login, VerificationCodeLoginFragment.class);
        text = ((TextView) login.findViewById(R.id.description_text_view)).getText().toString();
        assertTrue(text, text.contains("t*******r@example.com"));

        // The code read for twofactor signs in, and MainActivity starts.
        enterCode(login, code("twofactor"));
        awaitMain(login);
        assertEquals("twofactor", Session.getInstance().getUser().getUserName());
    }

    @Test
    public void oneMethodGoesStraightToCodeEntryWhereWrongCodeResendAndBackWork() throws Exception {
        LoginActivity login = SignIn.typeAndLogin("onecode", "Email#2024");
        awaitScreen(login, VerificationCodeLoginFragment.class);
        // Read before the resend so that the two codes can be compared.
        String first = code("onecode");

        // An empty code sets a field error without a server round trip.
        enterCode(login, "");
        assertNotNull(((EditText) login.findViewById(R.id.verification_code_edit_text)).getError());
        // A wrong code brings the server's toast and login_rejected, and the form stays open.
        enterCode(login, "wrong");
        awaitToast("The verification code is wrong.");
        assertTrue(ShadowToast.showedToast(login.getString(R.string.login_rejected)));
        assertStillOnLogin(login);

        // Resending produces a new code, so the file no longer holds first.
        login.findViewById(R.id.resend_code_text_view).performClick();
        awaitToast(login.getString(R.string.login_error_mfa));
        String second = code("onecode");
        assertFalse(first.equals(second));

        // Back from code entry goes straight to the main form. The account name is still "demo"
        // and the back button is hidden there.
        login.findViewById(R.id.back_button).performClick();
        awaitScreen(login, MainLoginFragment.class);
        assertEquals("demo", ((EditText) login.findViewById(R.id.account_name)).getText().toString());
        assertFalse(login.findViewById(R.id.back_button).isShown());
    }

    @Test
    public void theCodeStepIsRestoredAfterARestartAndItsCodeSignsIn() throws Exception {
        ActivityController<LoginActivity> first = Robolectric.buildActivity(LoginActivity.class).setup();
        SignIn.typeAndLogin(first.get(), "onecode", "Email#2024");
        awaitScreen(first.get(), VerificationCodeLoginFragment.class);
        // The first activity is fully destroyed. The next activity is built with no saved instance
        // state, yet it must open on the code step.
        first.pause().stop().destroy();

        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        assertTrue(shown(login) instanceof VerificationCodeLoginFragment);
        assertTrue(login.findViewById(R.id.back_button).isShown());
        enterCode(login, code("onecode"));
        awaitMain(login);
        assertEquals("onecode", Session.getInstance().getUser().getUserName());
    }

    @Test
    public void securityQuestionIsAskedAgainOnAWrongAnswerAndTheRightAnswerLetsTheNextLoginIn() throws Exception {
        LoginActivity login = SignIn.typeAndLogin("question", "Answer#2024");
        // "Redbird" is rejected, so the question is asked again; "Bluebird" is accepted.
        for (String answer : new String[]{"Redbird", "Bluebird"}) {
            SignIn.awaitTrue(() -> ShadowAlertDialog.getLatestAlertDialog() != null
                    && ShadowAlertDialog.getLatestAlertDialog().isShowing(), "the security question");
            AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
            assertEquals("What was the name of your first patrol car?", shadowOf(dialog).getMessage().toString());
            ((EditText) dialog.findViewById(R.id.text_input)).setText(answer);
            dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
            // Clears the latest dialog, so the next round's wait sees only a newly shown question.
            ShadowAlertDialog.reset();
        }
        // After the right answer no screen starts. The next press of login then opens MainActivity
        // without asking the question again.
        SignIn.awaitTrue(() -> !login.findViewById(R.id.progress_bar_container).isShown(), "the answer to be accepted");
        assertNull(shadowOf(login).getNextStartedActivity());
        login.findViewById(R.id.login_button).performClick();
        awaitMain(login);
    }

    @Test
    public void logOutReturnsToTheLoginFormWithTheTokenCleared() throws Exception {
        MainActivity main = SignIn.officer();
        shadowOf(main).clickMenuItem(R.id.log_out);
        // Log out starts LoginActivity and finishes the menu; the token and the Session user are
        // gone afterwards.
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(main.isFinishing());
        assertFalse(SessionUtils.hasValidToken(main));
        assertNull(Session.getInstance().getUser());
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class, next).setup().get();
        // The new login screen opens at the main form, not at a code step.
        assertTrue(shown(login) instanceof MainLoginFragment);
    }
}
