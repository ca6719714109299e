/*
 * Plain data holder for one location record: an id, latitude, longitude, distance, bearing and a
 * joining date, all read and written through getters and setters.
 */
package com.melvinex.Model;

public class PlaceModel {

    int id;
    String joiningDate;
    Double Latitude;
    Double Longitude;
    Double Distance;
    Double Bearing;

    /**
     * The arguments come in a different order from the field declarations, with id first and
     * joiningDate last, so callers must match this order.
     */
    public PlaceModel(int id, Double Latitude, Double Longitude, Double Distance, Double Bearing, String joiningDate) {
        this.Latitude = Latitude;
        this.Longitude = Longitude;
        this.Distance = Distance;
        this.Bearing = Bearing;
        this.id = id;
        this.joiningDate = joiningDate;
    }

    /**
     * Leaves every Double and the date null and id 0 until the setters are called.
     */
    public PlaceModel() {
    }

    /**
     * Has no setter, so joiningDate can only be set through the six-argument constructor.
     */
    public String getJoiningDate() {
        return joiningDate;
    }


    public Double getLatitude() {
        return Latitude;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setLatitude(Double latitude) {
        this.Latitude = latitude;
    }

    public Double getLongitude() {
        return Longitude;
    }

    public void setLongitude(Double longitude) {
        this.Longitude = longitude;
    }

    public Double getDistance() {
        return Distance;
    }

    public void setDistance(Double distance) {
        this.Distance = distance;
    }

    public Double getBearing() {
        return Bearing;
    }

    public void setBearing(Double bearing) {
        this.Bearing = bearing;
    }


}
