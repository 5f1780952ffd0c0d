/*
 * Wires AssignedCameraActivity's two view fields to views found in the given source. unbind sets
 * both fields back to null so the target keeps no old view references.
 */
package com.symelin.vievusolution;

import android.view.View;
import android.widget.TextView;

public class AssignedCameraActivity$$ViewBinder<T extends com.symelin.vievusolution.AssignedCameraActivity> implements butterknife.ButterKnife.ViewBinder<T> {
  @Override public void bind(butterknife.ButterKnife.Finder finder, final T target, Object source) {
    // findRequiredView throws when the id is absent, and castView checks that the view is a
    // TextView. The quoted field name labels either failure.
    target.connectedCameraTextView = finder.<TextView>castView((View) finder.findRequiredView(source, R.id.connected_camera_text_view, "field 'connectedCameraTextView'"), R.id.connected_camera_text_view, "field 'connectedCameraTextView'");
    target.progressBarOverlay = finder.findRequiredView(source, R.id.progress_bar_overlay, "field 'progressBarOverlay'");
  }

  @Override public void unbind(T target) {
    target.connectedCameraTextView = null;
    target.progressBarOverlay = null;
  }
}
