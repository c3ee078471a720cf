/*
 * Plain stand-in for the AMap 3D map SDK's LatLng, written from this app's calls: a map point in
 * degrees. Unless asked not to check, the latitude is limited to -90..90 and the longitude
 * wrapped into -180..180.
 */
package com.amap.api.maps.model;

public class LatLng {

    public final double latitude;
    public final double longitude;

    public LatLng(double latitude, double longitude) {
        this(latitude, longitude, true);
    }

    public LatLng(double latitude, double longitude, boolean isCheck) {
        if (isCheck) {
            this.latitude = Math.max(-90.0, Math.min(90.0, latitude));
            this.longitude = longitude >= -180.0 && longitude < 180.0 ? longitude
                    : ((longitude + 180.0) % 360.0 + 360.0) % 360.0 - 180.0;
        } else {
            this.latitude = latitude;
            this.longitude = longitude;
        }
    }

    @Override
    public boolean equals(Object o) {
        if (!(o instanceof LatLng)) {
            return false;
        }
        LatLng other = (LatLng) o;
        return Double.compare(latitude, other.latitude) == 0 && Double.compare(longitude, other.longitude) == 0;
    }

    @Override
    public int hashCode() {
        return 31 * Double.valueOf(latitude).hashCode() + Double.valueOf(longitude).hashCode();
    }
}
