// Stand-in for the map SDK's search services: only the members this project calls; it holds no map data.
package com.amap.api.services.geocoder;

public class RegeocodeResult {
    private final RegeocodeQuery query;
    private final RegeocodeAddress address;

    RegeocodeResult(RegeocodeQuery query, RegeocodeAddress address) {
        this.query = query;
        this.address = address;
    }

    public RegeocodeQuery getRegeocodeQuery() {
        return query;
    }

    public RegeocodeAddress getRegeocodeAddress() {
        return address;
    }
}
