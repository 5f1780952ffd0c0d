/*
 * Animates a view's layout height from its height at construction to a target, by rewriting its
 * layout params each frame and requesting a new layout.
 */
package com.symelin.vievusolution.ui;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.Transformation;

public class HeightAnimation extends Animation {

	private final int startHeight;
	private final int targetHeight;
	private View view;

	public HeightAnimation(View view, int targetHeight) {
		this.view = view;
		this.targetHeight = targetHeight;
		// Read once here, so building the animation before the view is laid out gives a start of
		// 0.
		this.startHeight = view.getHeight();
	}

	@Override
	protected void applyTransformation(float interpolatedTime, Transformation t) {
		// Linear in the interpolated time: from 100 to 300 at 0.25 gives 150, and the int cast
		// drops any fraction.
		int newHeight = (int) (startHeight + (targetHeight - startHeight) * interpolatedTime);
		view.getLayoutParams().height = newHeight;
		view.requestLayout();
	}

	@Override
	public void initialize(int width, int height, int parentWidth, int parentHeight) {
		super.initialize(width, height, parentWidth, parentHeight);
	}

	@Override
	public boolean willChangeBounds() {
		return true;
	}
}
