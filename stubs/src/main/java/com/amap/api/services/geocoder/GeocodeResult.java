// Stand-in for the map SDK's search services: only the members this project calls; it holds no map data.
package com.amap.api.services.geocoder;

/** An address's points: never asked for here (no caller searches by address). */
public class GeocodeResult {
}
