// Stand-in for Baidu Map's MapView: a plain view (no map tiles) that places marker icons by Web-Mercator projection and reports their taps, written from this app's callers.
package com.baidu.mapapi.map;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.baidu.mapapi.model.LatLng;

/**
 * The view centres on the user's position (when set) or else the first marker, at the zoom set by
 * zoomTo; dragging pans. Each marker is an ImageView child anchored at its bottom centre; a tap
 * calls the map's OnMarkerClickListener.
 */
public class MapView extends FrameLayout {
    private static final double EARTH_RADIUS_M = 6378137;

    private final BaiduMap map = new BaiduMap(this);
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private float panX;
    private float panY;
    private float lastTouchX;
    private float lastTouchY;

    public MapView(Context context) {
        this(context, null);
    }

    public MapView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MapView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // No tiles are loaded: the view shows this flat colour under the user's position and
        // markers, where the Baidu view draws the map itself.
        setBackgroundColor(0xFFF2EFE9);
    }

    public BaiduMap getMap() {
        return map;
    }

    /**
     * Empty here, while the Baidu MapView resumes its map rendering in onResume.
     */
    public void onResume() {
    }

    /**
     * Empty here, while the Baidu MapView pauses its map rendering in onPause.
     */
    public void onPause() {
    }

    /** Drops every marker and listener. */
    public void onDestroy() {
        for (int i = getChildCount() - 1; i >= 0; i--) {
            if (getChildAt(i).getTag() instanceof Marker) {
                removeViewAt(i);
            }
        }
        map.markers.clear();
        map.markerClickListener = null;
    }

    void refresh() {
        requestLayout();
        invalidate();
    }

    void addMarkerView(final Marker marker) {
        ImageView view = new ImageView(getContext());
        view.setImageBitmap(marker.icon.getBitmap(getContext()));
        view.setContentDescription(marker.title);
        view.setTag(marker);
        view.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (map.markerClickListener != null) {
                    map.markerClickListener.onMarkerClick(marker);
                }
            }
        });
        int index = 0;
        while (index < getChildCount() && !(getChildAt(index).getTag() instanceof Marker
                && ((Marker) getChildAt(index).getTag()).zIndex > marker.zIndex)) {
            index++;
        }
        addView(view, index, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
    }

    private double worldSize() {
        return 256 * getResources().getDisplayMetrics().density * Math.pow(2, map.zoom);
    }

    private double projectX(double longitude) {
        return (longitude + 180) / 360 * worldSize();
    }

    private double projectY(double latitude) {
        double sin = Math.sin(Math.toRadians(Math.max(-85, Math.min(85, latitude))));
        return (0.5 - Math.log((1 + sin) / (1 - sin)) / (4 * Math.PI)) * worldSize();
    }

    private LatLng center() {
        // The centre follows the user's position whatever LocationMode is configured, so NORMAL
        // does not keep the map still as it does in the Baidu SDK.
        if (map.myLocationData != null) {
            return new LatLng(map.myLocationData.latitude, map.myLocationData.longitude);
        }
        if (!map.markers.isEmpty()) {
            return map.markers.get(0).position;
        }
        return null;
    }

    /** Screen x of a point, given the centre. */
    private float screenX(LatLng center, double longitude) {
        return (float) (getWidth() / 2f + projectX(longitude) - projectX(center.longitude) + panX);
    }

    private float screenY(LatLng center, double latitude) {
        return (float) (getHeight() / 2f + projectY(latitude) - projectY(center.latitude) + panY);
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        LatLng center = center();
        if (center == null) {
            return;
        }
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (!(child.getTag() instanceof Marker)) {
                continue;
            }
            LatLng position = ((Marker) child.getTag()).position;
            int x = Math.round(screenX(center, position.longitude)) - child.getMeasuredWidth() / 2;
            int y = Math.round(screenY(center, position.latitude)) - child.getMeasuredHeight();
            child.layout(x, y, x + child.getMeasuredWidth(), y + child.getMeasuredHeight());
        }
    }

    /** Draws the user's position (accuracy circle and icon) under the markers. */
    @Override
    protected void dispatchDraw(Canvas canvas) {
        MyLocationData data = map.myLocationData;
        if (map.myLocationEnabled && data != null) {
            LatLng center = center();
            float x = screenX(center, data.longitude);
            float y = screenY(center, data.latitude);
            MyLocationConfiguration config = map.myLocationConfiguration;
            double metresPerPixel = Math.cos(Math.toRadians(data.latitude)) * 2 * Math.PI * EARTH_RADIUS_M / worldSize();
            float radius = (float) (data.accuracy / metresPerPixel);
            paint.setStyle(Paint.Style.FILL);
            paint.setColor(config != null ? config.accuracyCircleFillColor : 0x330077FF);
            canvas.drawCircle(x, y, radius, paint);
            paint.setStyle(Paint.Style.STROKE);
            paint.setColor(config != null ? config.accuracyCircleStrokeColor : 0x880077FF);
            canvas.drawCircle(x, y, radius, paint);
            // The heading (data.direction, enableDirection) is never drawn here, unlike in the
            // Baidu SDK.
            Bitmap icon = config != null && config.customMarker != null ? config.customMarker.getBitmap(getContext()) : null;
            if (icon != null) {
                canvas.drawBitmap(icon, x - icon.getWidth() / 2f, y - icon.getHeight() / 2f, null);
            } else {
                paint.setStyle(Paint.Style.FILL);
                paint.setColor(0xFF0077FF);
                canvas.drawCircle(x, y, 6 * getResources().getDisplayMetrics().density, paint);
            }
        }
        super.dispatchDraw(canvas);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Only one-finger dragging is handled; the Baidu map also zooms, rotates and tilts by
        // gestures.
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                lastTouchX = event.getX();
                lastTouchY = event.getY();
                return true;
            case MotionEvent.ACTION_MOVE:
                panX += event.getX() - lastTouchX;
                panY += event.getY() - lastTouchY;
                lastTouchX = event.getX();
                lastTouchY = event.getY();
                refresh();
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }
}
