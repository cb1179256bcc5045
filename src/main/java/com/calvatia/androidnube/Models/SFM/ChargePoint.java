/*
 * Holds one charge point's name, mode value, power and fleet identifiers, plus an optional VIP
 * marker. Both constructors leave power, idVip and the VIP flag at their defaults.
 */
package com.calvatia.androidnube.Models.SFM;

public class ChargePoint {
    private String chargePointName;
    private int idVip;
    private double pMode;
    private double power;
    private boolean isVip = false;
    /**
     * Both ids stay 0 when the two-argument constructor is used.
     */
    private int id, smf_id;

    public ChargePoint(String chargePointName, double pMode) {
        this.chargePointName = chargePointName;
        this.pMode = pMode;
    }

    public ChargePoint(String chargePointName, double pMode, int smf_id, int id) {
        this.chargePointName = chargePointName;
        this.pMode = pMode;
        this.smf_id = smf_id;
        this.id = id;
    }

    public boolean isVip() {
        return isVip;
    }

    public void setVip(boolean vip) {
        isVip = vip;
    }

    public String getChargePointName() {
        return chargePointName;
    }

    public void setChargePointName(String chargePointName) {
        this.chargePointName = chargePointName;
    }

    public int getIdVip() {
        return idVip;
    }

    /**
     * Assigning a VIP id also marks the point as VIP. The only way to clear the flag again is
     * setVip(false).
     */
    public void setIdVip(int idVip) {
        this.idVip = idVip;
        this.isVip = true;
    }

    public double getPower() {
        return power;
    }

    public void setPower(double power) {
        this.power = power;
    }

    public double getpMode() {
        return pMode;
    }

    public void setpMode(double pMode) {
        this.pMode = pMode;
    }

    public int getSmf_id() {
        return smf_id;
    }

    public void setSmf_id(int smf_id) {
        this.smf_id = smf_id;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }
}
