package com.symelin.vievusolution.ui;

import android.content.Context;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.widget.ProgressBar;

public class TintUtils {

	public static void tintWithResource(Context context, Drawable drawable, int resourceId) {
		applyColorFilter(drawable, context.getResources().getColor(resourceId));
	}

	public static void applyColorFilter(Drawable drawable, int color) {
		// SRC_IN keeps the drawable's alpha but replaces its colour, so the shape stays and takes
		// the tint.
		drawable.setColorFilter(color, PorterDuff.Mode.SRC_IN);
	}

	public static void tintProgressBar(ProgressBar progressBar, int resourceId) {
		// The colour goes to both the determinate and indeterminate drawables, so either mode
		// shows it. An indeterminate-only bar has no progress drawable.
		int color = progressBar.getContext().getResources().getColor(resourceId);
		if (progressBar.getProgressDrawable() != null) {
			applyColorFilter(progressBar.getProgressDrawable(), color);
		}
		applyColorFilter(progressBar.getIndeterminateDrawable(), color);
	}
}
