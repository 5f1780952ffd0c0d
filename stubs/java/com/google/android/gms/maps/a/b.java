// Stand-in for the Play services IGoogleMapDelegate. Here it is the map itself: a plain view that
// draws the markers on a Web Mercator plane around the camera target, reports taps as map clicks
// and lets draggable markers be dragged.
package com.google.android.gms.maps.a;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.RemoteException;
import android.view.MotionEvent;
import android.view.View;

import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.MarkerOptions;

import java.util.ArrayList;
import java.util.List;

/**
 * Unlike the Play services map delegate, which is a binder interface to a remote map, this is a
 * local View. It draws each visible marker as a red dot on a Web Mercator plane centred on the
 * camera target. It has no tiles and no pan or zoom gestures, and a touch that ends without a drag
 * is reported as a map click.
 */
public final class b extends View {
    private final List<Marker> markers = new ArrayList<>();
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float density;
    private LatLng target = new LatLng(0, 0);
    private float zoom = 2;
    private com.google.android.gms.maps.c.a clickListener;
    private com.google.android.gms.maps.c.b dragListener;
    private Marker dragged;

    public b(Context context) {
        super(context);
        density = context.getResources().getDisplayMetrics().density;
        setBackgroundColor(0xffe5e3df);
    }

    /** moveCamera / animateCamera */
    public void a(CameraPosition camera) {
        // Only the target and zoom are kept. Tilt and bearing are ignored, unlike the real map,
        // which applies them.
        target = camera.a;
        zoom = camera.b_3;
        invalidate();
    }

    public LatLng a() {
        return target;
    }

    public float b() {
        return zoom;
    }

    /** addMarker */
    public com.google.android.gms.maps.model.c a(MarkerOptions options) {
        Marker marker = new Marker(options.b(), options.g(), options.h());
        markers.add(marker);
        invalidate();
        return marker.wrapper;
    }

    public void a(com.google.android.gms.maps.c.a listener) {
        clickListener = listener;
    }

    public void a(com.google.android.gms.maps.c.b listener) {
        dragListener = listener;
    }

    private double worldSize() {
        return 256 * density * Math.pow(2, zoom);
    }

    private double worldX(LatLng latLng) {
        return (latLng.longitude + 180) / 360 * worldSize();
    }

    private double worldY(LatLng latLng) {
        double sin = Math.sin(Math.toRadians(latLng.latitude));
        return (0.5 - Math.log((1 + sin) / (1 - sin)) / (4 * Math.PI)) * worldSize();
    }

    private float screenX(LatLng latLng) {
        return (float) (worldX(latLng) - worldX(target) + getWidth() / 2.0);
    }

    private float screenY(LatLng latLng) {
        return (float) (worldY(latLng) - worldY(target) + getHeight() / 2.0);
    }

    private LatLng fromScreen(float x, float y) {
        double worldX = worldX(target) + x - getWidth() / 2.0;
        double worldY = worldY(target) + y - getHeight() / 2.0;
        double longitude = worldX / worldSize() * 360 - 180;
        double latitude = Math.toDegrees(Math.atan(Math.sinh(Math.PI * (1 - 2 * worldY / worldSize()))));
        return new LatLng(latitude, longitude);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        for (Marker marker : markers) {
            if (marker.visible && marker.position != null) {
                float x = screenX(marker.position);
                float y = screenY(marker.position);
                paint.setColor(Color.RED);
                canvas.drawCircle(x, y - 12 * density, 8 * density, paint);
                paint.setStrokeWidth(2 * density);
                canvas.drawLine(x, y - 4 * density, x, y, paint);
            }
        }
        paint.setColor(Color.DKGRAY);
        paint.setTextSize(12 * density);
        canvas.drawText(String.format(java.util.Locale.US, "%.5f, %.5f  z%.1f", target.latitude, target.longitude, zoom),
                8 * density, getHeight() - 8 * density, paint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            // A drag starts at once when the touch lands within 24 dp of a draggable marker,
            // whereas the real map starts a marker drag only after a long press.
            case MotionEvent.ACTION_DOWN:
                dragged = null;
                for (Marker marker : markers) {
                    if (marker.draggable && marker.visible && marker.position != null
                            && Math.hypot(event.getX() - screenX(marker.position), event.getY() - screenY(marker.position)) < 24 * density) {
                        dragged = marker;
                        if (dragListener != null) dragListener.a(marker.wrapper);
                    }
                }
                return true;
            case MotionEvent.ACTION_MOVE:
                if (dragged != null) {
                    dragged.a(fromScreen(event.getX(), event.getY()));
                    if (dragListener != null) dragListener.b(dragged.wrapper);
                }
                return true;
            case MotionEvent.ACTION_UP:
                if (dragged != null) {
                    dragged.a(fromScreen(event.getX(), event.getY()));
                    if (dragListener != null) dragListener.c(dragged.wrapper);
                    dragged = null;
                } else if (clickListener != null) {
                    clickListener.a(fromScreen(event.getX(), event.getY()));
                }
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }

    /** The stand-in IMarkerDelegate: a marker of this map. */
    private final class Marker implements com.google.android.gms.maps.model.a.f {
        private final com.google.android.gms.maps.model.c wrapper = new com.google.android.gms.maps.model.c(this);
        private final boolean draggable;
        private LatLng position;
        private boolean visible;

        Marker(LatLng position, boolean draggable, boolean visible) {
            this.position = position;
            this.draggable = draggable;
            this.visible = visible;
        }

        @Override
        public LatLng c() {
            return position;
        }

        @Override
        public void a(LatLng latLng) {
            position = latLng;
            invalidate();
        }

        @Override
        public void b(boolean isVisible) {
            visible = isVisible;
            invalidate();
        }

        @Override
        public boolean a(com.google.android.gms.maps.model.a.f other) throws RemoteException {
            return other == this;
        }

        @Override
        public int k() {
            return System.identityHashCode(this);
        }
    }
}
