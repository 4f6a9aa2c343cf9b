/*
 * Plain holder for a location fix; city starts empty rather than null, and the coordinates start
 * at 0.0.
 */
package com.ixlelor.lbs;

/**
 * 定位结果
 */
public class FqlLocation {
    public String city = "";
    public double longitude;
    public double latitude;

    @Override
    public String toString() {
        return "FqlLocation{city=" + city + ", longitude=" + longitude + ", latitude=" + latitude + "}";
    }
}
