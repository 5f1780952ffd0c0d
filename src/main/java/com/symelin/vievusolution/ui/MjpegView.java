/*
 * Draws bitmap frames onto a SurfaceView. The surface callbacks track readiness and size.
 * drawFrame computes a destination rectangle from the display mode only when the layout is dirty,
 * then clears to black and draws the frame scaled into that rectangle.
 */
package com.symelin.vievusolution.ui;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

public class MjpegView extends SurfaceView implements SurfaceHolder.Callback {

    public final static int SIZE_STANDARD = 1;
    public final static int SIZE_BEST_FIT = 4;
    public final static int SIZE_FULLSCREEN = 8;

    private SurfaceHolder holder;
    private int displayMode;
    private Rect destRect;

    private int surfaceWidth;
    private int surfaceHeight;
    private Paint paint = new Paint();
    private boolean surfaceReady = false;
    private boolean layoutDirty = false;

    public MjpegView(Context context, AttributeSet attrs) {
        super(context, attrs);

        holder = getHolder();
        assert (holder != null);
        holder.addCallback(this);

        setFocusable(true);

        displayMode = SIZE_STANDARD;
        // Usually 0 here, since the view is not laid out yet; surfaceChanged supplies the real
        // size.
        surfaceWidth = getWidth();
        surfaceHeight = getHeight();
    }

    private Rect computeDestRect(int bmw, int bmh) {
        Rect r;

        switch (displayMode) {
            case SIZE_STANDARD:
                // Centers at natural size: a 640x480 frame on a 1280x720 surface gives left 320
                // and top 120, a rect from 320,120 to 960,600.
                int left = (surfaceWidth / 2) - (bmw / 2);
                int top = (surfaceHeight / 2) - (bmh / 2);
                r = new Rect(left, top, left + bmw, top + bmh);
                break;

            case SIZE_BEST_FIT: {
                // Fits the frame inside while keeping its aspect ratio: 640x480 on 1280x720 first
                // tries 1280x960, which is too tall, so it becomes 960x720 at left 160, top 0.
                float aspect = (float) bmw / (float) bmh;
                bmw = surfaceWidth;
                bmh = (int) (surfaceWidth / aspect);
                if (bmh > surfaceHeight) {
                    bmh = surfaceHeight;
                    bmw = (int) (surfaceHeight * aspect);
                }
                left = (surfaceWidth / 2) - (bmw / 2);
                top = (surfaceHeight / 2) - (bmh / 2);
                r = new Rect(left, top, left + bmw, top + bmh);
                break;
            }

            case SIZE_FULLSCREEN:
                r = new Rect(0, 0, surfaceWidth, surfaceHeight);
                break;

            default:
                r = null;
        }

        return r;
    }

    private void updateSize(int width, int height) {
        surfaceWidth = width;
        surfaceHeight = height;
        layoutDirty = true;
    }

    public void drawFrame(Bitmap bm) {
        if (surfaceReady && (bm != null)) {
            // The layout uses the current frame's size; later frames of another size reuse it
            // until the mode or the surface size changes.
            if (layoutDirty || destRect == null || destRect.isEmpty()) {
                destRect = computeDestRect(bm.getWidth(), bm.getHeight());
                layoutDirty = false;
            }
            Canvas canvas = holder.lockCanvas();
            // lockCanvas can return null, and the frame is then dropped.
            if (canvas != null) {
                // The black fill clears areas the frame does not cover, such as letterbox bars.
                canvas.drawColor(Color.BLACK);
                canvas.drawBitmap(bm, null, destRect, paint);
                holder.unlockCanvasAndPost(canvas);
            }
        }
    }

    public void setDisplayMode(int mode) {
        if (displayMode != mode) {
            displayMode = mode;
            layoutDirty = true;
        }
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
        updateSize(width, height);
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        surfaceReady = true;
        setWillNotDraw(false);
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        surfaceReady = false;
    }
}
