/*
 * Plain stand-in for the AMap search SDK's SuggestionCity, written from this app's calls. The
 * stand-in search has no city suggestions, so none is ever made.
 */
package com.amap.api.services.core;

public class SuggestionCity {
}
