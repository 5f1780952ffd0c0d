/*
 * Base class for the app's activities. On create it sets the action bar's up arrow from
 * homeUpEnabled, and it ends itself after calling SessionUtils.logout when the shared Session has
 * no permissions, unless it is LoginActivity. The up arrow goes to onBackPressed. Runtime
 * permission requests use request code 401, and the matching result callback hands the first
 * result to the overridable onPermissionDenied or onPermissionGranted hooks. withFragment lets
 * subclasses reach a fragment in a container only when its exact class matches.
 */
package com.symelin.vievusolution;

import android.app.ActionBar;
import android.app.Activity;
import android.app.Fragment;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.view.MenuItem;
import android.widget.Toast;

import com.annimon.stream.function.Consumer;
import com.symelin.vievusolution.login.LoginActivity;
import com.symelin.vievusolution.store.Session;
import com.symelin.vievusolution.util.SessionUtils;

public abstract class BaseActivity extends Activity {

    protected boolean eventBusEnabled = true;
    /**
     * Read in onCreate, so a subclass must set it before super.onCreate runs, for example in a
     * field initializer.
     */
    protected boolean homeUpEnabled = true;

    public void showToast(int resId) {
        Toast.makeText(this, resId, Toast.LENGTH_SHORT).show();
    }

    public void showToast(String text) {
        Toast.makeText(this, text, Toast.LENGTH_SHORT).show();
    }

    /**
     * Returns true only when the container holds a fragment whose runtime class equals clazz
     * exactly (a subclass does not match) and callback is non-null. A null callback returns false
     * even on a match.
     */
    protected <T extends Fragment> boolean withFragment(int containerId, Class<T> clazz, Consumer<T> callback) {
        final Fragment fragment = getFragmentManager().findFragmentById(containerId);

        if (fragment != null && fragment.getClass() == clazz) {
            if (callback != null) {
                final T result = clazz.cast(fragment);
                callback.accept(result);
                return true;
            }
        }

        return false;
    }

    protected <T extends Fragment> boolean withFragment(Class<T> clazz, Consumer<T> callback) {
        return withFragment(R.id.fragment_container, clazz, callback);
    }

    /**
     * Returns true when the permission is already held or the platform is below M. Otherwise it
     * starts a request and returns false, and the outcome arrives later through
     * onRequestPermissionsResult.
     */
    public boolean requestPermission(String permission) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (checkSelfPermission(permission) != PackageManager.PERMISSION_GRANTED) {
                requestPermissions(new String[]{permission}, 401);
                return false;
            }
            return true;
        }
        return true;
    }

    protected void onPermissionDenied(String permission) {
        showToast(R.string.msg_permission_denied);
    }

    protected void onPermissionGranted(String permission) {
        // Do nothing
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Only the first entry is read, since requestPermission asks for one permission at a time.
        // An empty result array is ignored.
        if (requestCode == 401 && grantResults.length > 0) {
            if (grantResults[0] != PackageManager.PERMISSION_GRANTED) {
                // Permission Denied
                onPermissionDenied(permissions[0]);
            } else {
                // Permission Granted
                onPermissionGranted(permissions[0]);
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        final ActionBar actionBar = getActionBar();

        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(homeUpEnabled);
        }

        Session session = Session.getInstance();

        // finish only ends this activity. Code after super.onCreate in a subclass still runs.
        if (session.getPermissions() == null && !(this instanceof LoginActivity)) {
            SessionUtils.logout(this);
            finish();
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        if (id == android.R.id.home) {
            onBackPressed();
            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

}
