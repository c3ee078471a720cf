/*
 * Plain stand-in for the AMap search SDK's DistrictItem, written from this app's calls: a named
 * district. AMap's boundary data cannot be had here, so its boundary is empty.
 */
package com.amap.api.services.district;

public class DistrictItem {

    private final String mName;

    public DistrictItem(String name) {
        mName = name;
    }

    public String getName() {
        return mName;
    }

    /**
     * Outline rings as ";"-separated "lng,lat" pairs; always none here.
     */
    public String[] districtBoundary() {
        return new String[0];
    }
}
