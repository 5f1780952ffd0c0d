/*
 * setVideoSize stores the source dimensions and asks for a new layout; onMeasure then takes the
 * space the parent offers and shrinks one side of it so the measured box has the video's ratio.
 * Until both dimensions are positive, the offered size is used as it is.
 */
package com.symelin.vievusolution.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.SurfaceView;

/**
 * A SurfaceView that keeps the aspect ratio of the video size it is given, fitting inside the
 * space its parent offers.
 */
public class SurfaceVideoView extends SurfaceView {

    private int videoWidth;
    private int videoHeight;

    public SurfaceVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setVideoSize(int width, int height) {
        videoWidth = width;
        videoHeight = height;
        requestLayout();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = getDefaultSize(videoWidth, widthMeasureSpec);
        int height = getDefaultSize(videoHeight, heightMeasureSpec);
        if (videoWidth > 0 && videoHeight > 0) {
            // The ratios are compared by cross-multiplying, so no fractions are needed. With
            // 1000x1000 offered and a 1920x1080 video, 1920*1000 > 1000*1080, so the box is too
            // tall and height becomes 1000*1080/1920 = 562.
            if (videoWidth * height > width * videoHeight) {
                height = width * videoHeight / videoWidth;
            } else if (videoWidth * height < width * videoHeight) {
                width = height * videoWidth / videoHeight;
            }
        }
        setMeasuredDimension(width, height);
    }
}
