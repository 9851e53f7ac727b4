// Stand-in for the Baidu map SDK's ReverseGeoCodeResult: the type of the reverse-geocoding
// callback the app's listener implements; the stand-in GeoCoder does no reverse geocoding.
package com.baidu.mapapi.search.geocode;

import com.baidu.mapapi.search.core.SearchResult;

public class ReverseGeoCodeResult extends SearchResult {
}
