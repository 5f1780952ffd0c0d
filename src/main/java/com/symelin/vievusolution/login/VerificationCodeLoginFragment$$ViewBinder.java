/*
 * Binds the verification-code login layout into the fragment's package-private view fields and
 * wires their listeners. Each required lookup fails with the quoted field and method description
 * if its id is missing from the layout. The code field sends only the editor action id to
 * onVerificationCodeOkClicked. The resend and verify views call onResendClick and onVerifyClick
 * through debouncing click listeners.
 */
package com.symelin.vievusolution.login;

import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;
import com.symelin.vievusolution.R;

public class VerificationCodeLoginFragment$$ViewBinder<T extends VerificationCodeLoginFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    target.descriptionTextView = finder.castView((View) finder.findRequiredView(source, R.id.description_text_view, "field 'descriptionTextView'"), R.id.description_text_view, "field 'descriptionTextView'");
    view = (View) finder.findRequiredView(source, R.id.verification_code_edit_text, "field 'verificationCodeEditText' and method 'onVerificationCodeOkClicked'");
    target.verificationCodeEditText = finder.castView(view, R.id.verification_code_edit_text, "field 'verificationCodeEditText'");
    ((TextView) view).setOnEditorActionListener(new TextView.OnEditorActionListener() {
      @Override
      public boolean onEditorAction(TextView p0, int p1, KeyEvent p2) {
        return target.onVerificationCodeOkClicked(p1);
      }
    });
    view = (View) finder.findRequiredView(source, R.id.resend_code_text_view, "field 'resendCodeTextView' and method 'onResendClick'");
    target.resendCodeTextView = finder.castView(view, R.id.resend_code_text_view, "field 'resendCodeTextView'");
    // ButterKnife's debouncing listener collapses rapid repeated taps into a single call, so one
    // tap starts login once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onResendClick();
      }
    });
    view = (View) finder.findRequiredView(source, R.id.verify_button, "field 'verifyButton' and method 'onVerifyClick'");
    target.verifyButton = finder.castView(view, R.id.verify_button, "field 'verifyButton'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onVerifyClick();
      }
    });
  }

  /**
   * Clears every bound field, so the fragment keeps no references to a destroyed view hierarchy.
   */
  @Override public void unbind(T target) {
    target.descriptionTextView = null;
    target.verificationCodeEditText = null;
    target.resendCodeTextView = null;
    target.verifyButton = null;
  }
}
