/*
 * Holds a fleet power configuration that can be built from fields or from a JSON object, and
 * written back out as JSON. JSON errors are logged at info level, not thrown, so a malformed input
 * still produces an object. Output JSON carries fewer fields than input JSON reads.
 */
package com.calvatia.androidnube.Models.SFM;

import android.util.Log;

import org.json.JSONException;
import org.json.JSONObject;

public class SmartFleetConfiguration {
    private int id, wayDistributePower, chargePointsSlaves;
    private double hiredPotency, powerLimit;
    private String limitType;

    public SmartFleetConfiguration(int id, double hiredPotency, String limitType, double powerLimit, int wayDistributePower, int chargePointsSlaves) {
        this.id = id;
        this.hiredPotency = hiredPotency;
        this.limitType = limitType;
        this.powerLimit = powerLimit;
        this.wayDistributePower = wayDistributePower;
        this.chargePointsSlaves = chargePointsSlaves;
    }

    /**
     * Keys are read in order, and the first missing or mistyped key aborts the rest. For example,
     * if "powerLimit" is absent, then powerLimit, wayDistributePower and chargePointsSlaves keep
     * their defaults of 0.
     */
    public SmartFleetConfiguration(JSONObject json){
        try {
            id = json.getInt("id");
            hiredPotency = json.getDouble("hiredPotency");
            limitType = json.getString("limitType");
            powerLimit = json.getDouble("powerLimit");
            wayDistributePower = json.getInt("wayDistributePower");
            chargePointsSlaves = json.getInt("chargePointsSlaves");
        } catch (JSONException e) {
            Log.i("SmartFleetConfiguration", e.getMessage());
        }
    }

    /**
     * Writes only hiredPotency and limitType. A round trip through this JSON loses id, powerLimit,
     * wayDistributePower and chargePointsSlaves.
     */
    public JSONObject getJson( ) {
        JSONObject json = new JSONObject();
        try {
            json.put("hiredPotency", hiredPotency);
            json.put("limitType", limitType);
        } catch (JSONException e) {
            Log.i("SmartFleetConfiguration", e.getMessage());
        }
        return json;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public double getHiredPotency() {
        return hiredPotency;
    }

    public void setHiredPotency(double hiredPotency) {
        this.hiredPotency = hiredPotency;
    }

    public String getLimitType() {
        return limitType;
    }

    public void setLimitType(String limitType) {
        this.limitType = limitType;
    }

    public double getPowerLimit() {
        return powerLimit;
    }

    public void setPowerLimit(double powerLimit) {
        this.powerLimit = powerLimit;
    }

    public int getWayDistributePower() {
        return wayDistributePower;
    }

    public void setWayDistributePower(int wayDistributePower) {
        this.wayDistributePower = wayDistributePower;
    }

    public int getChargePointsSlaves() {
        return chargePointsSlaves;
    }

    public void setChargePointsSlaves(int chargePointsSlaves) {
        this.chargePointsSlaves = chargePointsSlaves;
    }
}
