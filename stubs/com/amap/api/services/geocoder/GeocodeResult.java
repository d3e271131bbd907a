// Stand-in for AMap's GeocodeResult (address to point; this app never asks for one).
package com.amap.api.services.geocoder;

public class GeocodeResult {
}
