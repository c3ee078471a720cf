/*
 * Plain stand-in for the AMap search SDK's DistrictSearchQuery, written from this app's calls:
 * the district name to look up. Boundaries cannot be had here, so asking for them has no effect.
 */
package com.amap.api.services.district;

public class DistrictSearchQuery {

    private String mKeywords;

    public void setKeywords(String keywords) {
        mKeywords = keywords;
    }

    public String getKeywords() {
        return mKeywords;
    }

    public void setShowBoundary(boolean showBoundary) {
    }
}
