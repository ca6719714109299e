/*
 * Mutable holder for one satellite's name, azimuth, elevation, skew and an angle value, all kept
 * as text and reached through getters and setters.
 */
package com.melvinex.Model;

public class SatelliteName {

    /**
     * Every field is a String and the class does no parsing, so any numeric formatting is left to
     * whoever fills or reads it.
     */
    String Satellite;
    String Azimuth;
    String Elevation;
    String Skew;
    String angleValue;

    public String getAngleValue() {
        return angleValue;
    }

    public void setAngleValue(String angleValue) {
        this.angleValue = angleValue;
    }

    public String getSatellite() {
        return Satellite;
    }

    public void setSatellite(String satellite) {
        Satellite = satellite;
    }

    public String getAzimuth() {
        return Azimuth;
    }

    public void setAzimuth(String azimuth) {
        Azimuth = azimuth;
    }

    public String getElevation() {
        return Elevation;
    }

    public void setElevation(String elevation) {
        Elevation = elevation;
    }

    public String getSkew() {
        return Skew;
    }

    public void setSkew(String skew) {
        Skew = skew;
    }
}
