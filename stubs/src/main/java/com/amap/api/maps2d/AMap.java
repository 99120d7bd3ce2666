// Stand-in for the map and location SDK: only the members this project calls.
package com.amap.api.maps2d;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.location.Location;
import android.view.MotionEvent;
import android.view.View;

import com.amap.api.maps2d.model.CameraPosition;
import com.amap.api.maps2d.model.Circle;
import com.amap.api.maps2d.model.CircleOptions;
import com.amap.api.maps2d.model.LatLng;
import com.amap.api.maps2d.model.Marker;
import com.amap.api.maps2d.model.MarkerOptions;
import com.amap.api.maps2d.model.MyLocationStyle;
import com.amap.api.maps2d.model.Polyline;
import com.amap.api.maps2d.model.PolylineOptions;

import java.util.ArrayList;
import java.util.List;

/** The map's state: camera, markers, lines, the own-position source; a screenshot is the view drawn. */
public class AMap {
    public interface OnMapLoadedListener {
        void onMapLoaded();
    }

    public interface OnMapScreenShotListener {
        void onMapScreenShot(Bitmap bitmap);
    }

    public interface OnCameraChangeListener {
        void onCameraChange(CameraPosition position);

        void onCameraChangeFinish(CameraPosition position);
    }

    public interface CancelableCallback {
        void onFinish();

        void onCancel();
    }

    public interface OnMapClickListener {
        void onMapClick(LatLng point);
    }

    public interface OnMapLongClickListener {
        void onMapLongClick(LatLng point);
    }

    public interface OnMapTouchListener {
        void onTouch(MotionEvent event);
    }

    private static final float MIN_ZOOM = 3, MAX_ZOOM = 19;

    private final View view;
    private final UiSettings uiSettings = new UiSettings();
    public final List<Marker> markers = new ArrayList<>();
    public final List<Polyline> polylines = new ArrayList<>();
    public final List<Circle> circles = new ArrayList<>();
    private Location myLocation;
    private OnMapLoadedListener loadedListener;
    private OnCameraChangeListener cameraListener;
    private OnMapClickListener clickListener;
    private LocationSource locationSource;
    private MyLocationStyle myLocationStyle;
    private boolean myLocationEnabled;
    private float zoom = 10;
    private LatLng center = new LatLng(0, 0);

    AMap(View view) {
        this.view = view;
    }

    void loaded() {
        if (loadedListener != null) {
            loadedListener.onMapLoaded();
        }
    }

    public void setOnMapLoadedListener(OnMapLoadedListener listener) {
        loadedListener = listener;
    }

    public void setMyLocationStyle(MyLocationStyle style) {
        myLocationStyle = style;
    }

    public void setLocationSource(LocationSource source) {
        if (locationSource != null && myLocationEnabled) {
            locationSource.deactivate();
        }
        locationSource = source;
        if (source != null && myLocationEnabled) {
            source();
        }
    }

    /** Turning the own position on activates the location source (again, when its client was let go); off deactivates it. */
    public void setMyLocationEnabled(boolean enabled) {
        if (!enabled && !myLocationEnabled) {
            return;
        }
        myLocationEnabled = enabled;
        if (locationSource != null) {
            if (enabled) {
                source();
            } else {
                locationSource.deactivate();
            }
        }
    }

    private void source() {
        locationSource.activate(location -> {
            myLocation = location;
            center = new LatLng(location.getLatitude(), location.getLongitude());
        });
    }

    /** The last own position the location source gave, or null. */
    public Location getMyLocation() {
        return myLocation;
    }

    public UiSettings getUiSettings() {
        return uiSettings;
    }

    public void moveCamera(CameraUpdate update) {
        if (update.zoomTo != null) {
            zoom = update.zoomTo;
        }
        zoom = Math.max(MIN_ZOOM, Math.min(MAX_ZOOM, zoom + update.zoomBy));
        if (update.center != null) {
            center = update.center;
        }
        if (update.bounds != null) {
            center = new LatLng((update.bounds.southwest.latitude + update.bounds.northeast.latitude) / 2,
                    (update.bounds.southwest.longitude + update.bounds.northeast.longitude) / 2);
        }
    }

    /** A move the user sees: the camera listener hears it change and finish. */
    public void animateCamera(CameraUpdate update) {
        moveCamera(update);
        if (cameraListener != null) {
            cameraListener.onCameraChange(getCameraPosition());
            cameraListener.onCameraChangeFinish(getCameraPosition());
        }
    }

    /** The same move over a duration: the stand-in moves at once and then tells the callback. */
    public void animateCamera(CameraUpdate update, long durationMs, CancelableCallback callback) {
        animateCamera(update);
        if (callback != null) {
            callback.onFinish();
        }
    }

    public void animateCamera(CameraUpdate update, CancelableCallback callback) {
        animateCamera(update, 0, callback);
    }

    public CameraPosition getCameraPosition() {
        return new CameraPosition(center, zoom);
    }

    public void setOnCameraChangeListener(OnCameraChangeListener listener) {
        cameraListener = listener;
    }

    public void setOnMapClickListener(OnMapClickListener listener) {
        clickListener = listener;
    }

    /** The stand-in draws nothing to touch or long-press: these listeners are never called. */
    public void setOnMapLongClickListener(OnMapLongClickListener listener) {
    }

    public void setOnMapTouchListener(OnMapTouchListener listener) {
    }

    public Circle addCircle(CircleOptions options) {
        Circle circle = new Circle(options, circles);
        circles.add(circle);
        return circle;
    }

    public void postInvalidate() {
        view.postInvalidate();
    }

    public float getZoom() {
        return zoom;
    }

    public LatLng getCenter() {
        return center;
    }

    public float getMaxZoomLevel() {
        return MAX_ZOOM;
    }

    public float getMinZoomLevel() {
        return MIN_ZOOM;
    }

    public Marker addMarker(MarkerOptions options) {
        Marker marker = new Marker(options);
        markers.add(marker);
        return marker;
    }

    /** Takes every marker, line and circle off the map. */
    public void clear() {
        markers.clear();
        polylines.clear();
        circles.clear();
    }

    public Polyline addPolyline(PolylineOptions options) {
        Polyline line = new Polyline(options, polylines);
        polylines.add(line);
        return line;
    }

    public void getMapScreenShot(OnMapScreenShotListener listener) {
        int w = Math.max(1, view.getWidth()), h = Math.max(3, view.getHeight());
        Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        listener.onMapScreenShot(bitmap);
    }
}
