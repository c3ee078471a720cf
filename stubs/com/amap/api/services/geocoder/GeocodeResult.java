/*
 * Plain stand-in for the AMap search SDK's GeocodeResult, written from this app's calls. The app
 * makes no forward geocode queries, so none is ever made.
 */
package com.amap.api.services.geocoder;

public class GeocodeResult {
}
