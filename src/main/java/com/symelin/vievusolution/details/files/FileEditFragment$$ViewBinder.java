/*
 * Binds the edit screen's views to FileEditFragment fields after the base edit fields are bound,
 * and clears them again on unbind. A missing required view makes binding fail with the quoted
 * field name. The report number, event number, case name and geolocation views are looked up as
 * optional, so those fields can stay null when the inflated layout lacks them. A touch on the
 * geolocation view is forwarded to the fragment's onGeolocationTextTouch.
 */
package com.symelin.vievusolution.details.files;

import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.symelin.vievusolution.R;
import com.symelin.vievusolution.details.BaseEditFragment$$ViewBinder;
import com.symelin.vievusolution.ui.ActionDrawableEditText;
import com.symelin.vievusolution.ui.SymelinSwitch;

public class FileEditFragment$$ViewBinder<T extends FileEditFragment> extends BaseEditFragment$$ViewBinder<T> {
  /**
   * The super call runs first so the base fields are set before these. Each lookup is paired with
   * a castView call that uses the same id and description, so an error names the field.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    super.bind(finder, target, source);

    View view;
    view = finder.findRequiredView(source, R.id.category_spinner, "field 'categorySpinner'");
    target.categorySpinner = finder.castView(view, R.id.category_spinner, "field 'categorySpinner'");
    view = finder.findRequiredView(source, R.id.category_deletion_date, "field 'categoryDeletionDate'");
    target.categoryDeletionDate = finder.castView(view, R.id.category_deletion_date, "field 'categoryDeletionDate'");
    // An optional lookup that finds nothing leaves reportNumberEditText null; the fragment checks
    // for null before using it.
    view = finder.findOptionalView(source, R.id.report_number, null);
    target.reportNumberEditText = finder.castView(view, R.id.report_number, "field 'reportNumberEditText'");
    view = finder.findOptionalView(source, R.id.event_number, null);
    target.eventNumberEditText = finder.castView(view, R.id.event_number, "field 'eventNumberEditText'");
    view = finder.findOptionalView(source, R.id.caseName, null);
    target.caseNameEditText = finder.castView(view, R.id.caseName, "field 'caseNameEditText'");
    view = finder.findOptionalView(source, R.id.geolocation, null);
    target.geolocationEditText = finder.castView(view, R.id.geolocation, "field 'geolocationEditText'");
    // The listener is attached only when the geolocation view exists. It returns the fragment's
    // result, which is always false, so the touch is not consumed and still reaches the field.
    if (view != null) {
      view.setOnTouchListener(new View.OnTouchListener() {
        @Override public boolean onTouch(View v, MotionEvent event) {
          return target.onGeolocationTextTouch(event);
        }
      });
    }
    // From here on, the switches and retention views are required again, since the fragment uses
    // them in onCreateView without null checks.
    view = finder.findRequiredView(source, R.id.never_delete_switch, "field 'neverDeleteSwitch'");
    target.neverDeleteSwitch = finder.castView(view, R.id.never_delete_switch, "field 'neverDeleteSwitch'");
    view = finder.findRequiredView(source, R.id.lockdown_switch, "field 'lockdownSwitch'");
    target.lockdownSwitch = finder.castView(view, R.id.lockdown_switch, "field 'lockdownSwitch'");
    view = finder.findRequiredView(source, R.id.extend_retention_text_view, "field 'extendRetentionTextView'");
    target.extendRetentionTextView = finder.castView(view, R.id.extend_retention_text_view, "field 'extendRetentionTextView'");
    view = finder.findRequiredView(source, R.id.extend_retention_spinner, "field 'extendRetentionSpinner'");
    target.extendRetentionSpinner = finder.castView(view, R.id.extend_retention_spinner, "field 'extendRetentionSpinner'");
    view = finder.findRequiredView(source, R.id.extend_retention_date, "field 'extendedRetentionDateEditText'");
    target.extendedRetentionDateEditText = finder.castView(view, R.id.extend_retention_date, "field 'extendedRetentionDateEditText'");
    view = finder.findRequiredView(source, R.id.retention_fields, "field 'extendRetentionFields'");
    target.extendRetentionFields = finder.castView(view, R.id.retention_fields, "field 'extendRetentionFields'");
  }

  /**
   * Clears each of the twelve fields set in bind after the base fields are cleared, so the
   * fragment keeps no references to these views once unbound.
   */
  @Override public void unbind(T target) {
    super.unbind(target);

    target.categorySpinner = null;
    target.categoryDeletionDate = null;
    target.reportNumberEditText = null;
    target.eventNumberEditText = null;
    target.caseNameEditText = null;
    target.geolocationEditText = null;
    target.neverDeleteSwitch = null;
    target.lockdownSwitch = null;
    target.extendRetentionTextView = null;
    target.extendRetentionSpinner = null;
    target.extendedRetentionDateEditText = null;
    target.extendRetentionFields = null;
  }
}
