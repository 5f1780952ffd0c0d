/*
 * Wires a BaseEditFragment to its layout. The progress bar and comment field are required, while
 * the user image, user name, tag container and user container are optional and left null when
 * absent. It also attaches the click handler for the user container and reads the avatar size in
 * pixels. unbind clears the view fields so the fragment does not keep old views.
 */
package com.symelin.vievusolution.details;

import android.content.res.Resources;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.symelin.vievusolution.R;

import org.apmem.tools.layouts.FlowLayout;

public class BaseEditFragment$$ViewBinder<T extends BaseEditFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.item_progress, "field 'progressBar'");
    target.progressBar = finder.castView(view, R.id.item_progress, "field 'progressBar'");
    // findOptionalView returns null for a missing view, so layouts without a user header are
    // allowed and the fragment checks these fields for null.
    view = finder.findOptionalView(source, R.id.user_image, null);
    target.userImageView = finder.castView(view, R.id.user_image, "field 'userImageView'");
    view = finder.findOptionalView(source, R.id.user_name, null);
    target.userNameTextView = finder.castView(view, R.id.user_name, "field 'userNameTextView'");
    view = finder.findRequiredView(source, R.id.tb_comment_input, "field 'commentEditText'");
    target.commentEditText = finder.castView(view, R.id.tb_comment_input, "field 'commentEditText'");
    view = finder.findOptionalView(source, R.id.tag_view, null);
    target.tagsContainer = finder.castView(view, R.id.tag_view, "field 'tagsContainer'");
    view = finder.findOptionalView(source, R.id.user_container, null);
    if (view != null) {
      // The debouncing listener drops a click that follows another too closely, so one tap opens
      // one search screen.
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.onUserInfoClicked();
        }
      });
    }
    Resources res = finder.getContext(source).getResources();
    // Pixel size comes from the dimension resource; as a primitive it is not reset in unbind.
    target.imageSize = res.getDimensionPixelSize(R.dimen.user_image_size);
  }

  @Override public void unbind(T target) {
    target.progressBar = null;
    target.userImageView = null;
    target.userNameTextView = null;
    target.commentEditText = null;
    target.tagsContainer = null;
  }
}
