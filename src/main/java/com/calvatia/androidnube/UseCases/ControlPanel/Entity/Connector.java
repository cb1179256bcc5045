/*
 * Holds one charging connector's live state: its position enum, decoded status, busy flag and the
 * latest power, energy and time readings. The Modbus register addresses come from the enum rather
 * than being stored per instance. Values are stored already scaled, because the control panel view
 * model converts the register words before calling the setters.
 */
package com.calvatia.androidnube.UseCases.ControlPanel.Entity;

import com.calvatia.androidnube.NbCharge.Modbus.Enums.ModbusAddress;
import com.calvatia.androidnube.UseCases.ControlPanel.ConnectorEnum;
import com.calvatia.androidnube.UseCases.ControlPanel.ConnectorStatus;

/**
 * Clase que representa el objeto connector contenido en la
 * {@link com.calvatia.androidnube.UseCases.ControlPanel.Entity.ControlPanelEntity}.
 */
public class Connector {

    private ConnectorEnum connectorEnum;
    private ConnectorStatus connectorStatus;
    private boolean busy;

    private double power;
    private double energy;
    private int time;


    public Connector(ConnectorEnum connectorEnum, ConnectorStatus connectorStatus,
                     double power, double energy, int time, boolean busy) {
        this.connectorEnum = connectorEnum;
        this.connectorStatus = connectorStatus;
        this.power = power;
        this.energy = energy;
        this.time = time;
        this.busy = busy;
    }


    /**
     * A new connector starts unavailable and not busy, with zero readings until the first status
     * read fills it.
     */
    public Connector(ConnectorEnum connectorEnum){
        this(connectorEnum,ConnectorStatus.CHARGER_STATUS_UNAVAILABLE,0,0,0,false);
    }

    public ConnectorEnum getConnectorEnum() {
        return connectorEnum;
    }

    public void setConnectorEnum(ConnectorEnum connectorEnum) {
        this.connectorEnum = connectorEnum;
    }

    public ConnectorStatus getConnectorStatus() {
        return connectorStatus;
    }

    /**
     * Returns the enum's ordinal, not the raw int last passed in; the mapping between the two
     * lives in ConnectorStatus.intToConnectorStatus.
     */
    public int getConnectorStatusIntValue() {
        return connectorStatus.ordinal();
    }

    /**
     * Takes the raw status value read from the charger and converts it through ConnectorStatus
     * before storing.
     */
    public void setConnectorStatus(int status) {
        this.connectorStatus = ConnectorStatus.intToConnectorStatus(status);
    }

    public void setEnergy(double energy) {
        this.energy = energy;
    }

    public void setTime(int time) {
        this.time = time;
    }

    public void setPower(double power) {
        this.power = power;
    }

    public double getPower(){
        return power;
    }

    public int getTime(){
        return time;
    }

    public double getEnergy(){
        return energy;
    }

    public boolean isBusy() {
        return busy;
    }

    public void setBusy(boolean busy) {
        this.busy = busy;
    }

    /**
     * Each address getter delegates to the connector enum, so the register numbers are fixed by
     * the connector's position.
     */
    public ModbusAddress getStartStopAddress(){
        return connectorEnum.getStartStopAddress();
    }
    public ModbusAddress getEnergyAddress(){
        return connectorEnum.getEnergyAddress();
    }
    public ModbusAddress getPowerAddress(){
        return connectorEnum.getPowerAddress();
    }
    public ModbusAddress getTimeAddress(){
        return connectorEnum.getTimeAddress();
    }
    public ModbusAddress getConnectorStatusAddress(){
        return connectorEnum.getConnectorStatusAddress();
    }

    @Override
    public String toString() {
        return "Connector{" +
                "connectorEnum=" + connectorEnum +
                ", connectorStatus=" + connectorStatus +
                ", busy=" + busy +
                ", power=" + power +
                ", energy=" + energy +
                ", time=" + time +
                '}';
    }
}
