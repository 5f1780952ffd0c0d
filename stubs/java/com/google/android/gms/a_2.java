// Stand-in for the Play services R class of the maps library: its styleable MapAttrs is the one
// declared in this app's res/values/attrs_maps.xml.
package com.google.android.gms;

import com.symelin.vievusolution.R;

public final class a_2 {
    public static final class c {
        public static final int[] MapAttrs = R.styleable.MapAttrs;
        public static final int MapAttrs_ambientEnabled = R.styleable.MapAttrs_ambientEnabled;
        public static final int MapAttrs_cameraMaxZoomPreference = R.styleable.MapAttrs_cameraMaxZoomPreference;
        public static final int MapAttrs_cameraMinZoomPreference = R.styleable.MapAttrs_cameraMinZoomPreference;
        public static final int MapAttrs_liteMode = R.styleable.MapAttrs_liteMode;
        public static final int MapAttrs_mapType = R.styleable.MapAttrs_mapType;
        public static final int MapAttrs_uiCompass = R.styleable.MapAttrs_uiCompass;
        public static final int MapAttrs_uiMapToolbar = R.styleable.MapAttrs_uiMapToolbar;
        public static final int MapAttrs_uiRotateGestures = R.styleable.MapAttrs_uiRotateGestures;
        public static final int MapAttrs_uiScrollGestures = R.styleable.MapAttrs_uiScrollGestures;
        public static final int MapAttrs_uiTiltGestures = R.styleable.MapAttrs_uiTiltGestures;
        public static final int MapAttrs_uiZoomControls = R.styleable.MapAttrs_uiZoomControls;
        public static final int MapAttrs_uiZoomGestures = R.styleable.MapAttrs_uiZoomGestures;
        public static final int MapAttrs_useViewLifecycle = R.styleable.MapAttrs_useViewLifecycle;
        public static final int MapAttrs_zOrderOnTop = R.styleable.MapAttrs_zOrderOnTop;
    }
}
