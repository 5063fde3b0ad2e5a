// Stand-in for Google Play services' map projection (play-services-maps): Web Mercator, 256 pixels for the whole
// world at zoom 0 and twice as many per zoom level, with the camera target at the centre of the map view.
package com.google.android.gms.maps;

import android.graphics.Point;
import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;

public final class Projection {
    private final double worldSize, centreX, centreY;
    private final int width, height;

    Projection(CameraPosition camera, int width, int height) {
        this.worldSize = 256 * Math.pow(2, camera.zoom);
        this.centreX = x(camera.target.longitude) * worldSize;
        this.centreY = y(camera.target.latitude) * worldSize;
        this.width = width;
        this.height = height;
    }

    public Point toScreenLocation(LatLng location) {
        return new Point((int) Math.round(width / 2.0 + x(location.longitude) * worldSize - centreX),
                (int) Math.round(height / 2.0 + y(location.latitude) * worldSize - centreY));
    }

    public LatLng fromScreenLocation(Point point) {
        double x = (centreX + point.x - width / 2.0) / worldSize, y = (centreY + point.y - height / 2.0) / worldSize;
        return new LatLng(Math.toDegrees(Math.atan(Math.sinh(Math.PI * (1 - 2 * y)))), x * 360 - 180);
    }

    /** Position across the world, 0 to 1 from the antimeridian eastwards. */
    private static double x(double longitude) {
        return (longitude + 180) / 360;
    }

    /** Position down the world, 0 to 1 from the north. */
    private static double y(double latitude) {
        double sin = Math.sin(Math.toRadians(latitude));
        return 0.5 - Math.log((1 + sin) / (1 - sin)) / (4 * Math.PI);
    }
}
