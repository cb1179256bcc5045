package com.calvatia.androidnube.UseCases.ControlPanel.Entity;

import com.calvatia.androidnube.Repository.Repositories.ManageRepository;
import com.calvatia.androidnube.UseCases.ControlPanel.ConnectorEnum;
import com.calvatia.androidnube.UseCases.ControlPanel.ConnectorStatus;
import com.calvatia.androidnube.UseCases.GeneralSettings.ModeChargeEnum;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * Holds one connector for each ConnectorEnum, indexed by ordinal. The status read covers the two
 * AC connectors (FIRST, SECOND) only. currentConnector picks which one the formatted getters report.
 */
public class ControlPanelEntity {

    private int currentConnector = 0;
    private final List<Connector> connectors = new ArrayList<>();
    private ModeChargeEnum modeCharger;
    private String versionFirmware;
    private int[] address;

    public ControlPanelEntity() {
        connectors.add(new Connector(ConnectorEnum.FIRST));
        connectors.add(new Connector(ConnectorEnum.SECOND));
        connectors.add(new Connector(ConnectorEnum.THIRD));
        connectors.add(new Connector(ConnectorEnum.FOURTH));
        modeCharger = ModeChargeEnum.REMOTE;
        // Placeholder shown until the firmware registers are read.
        versionFirmware = "0.0.0_0";
    }

    /**
     * Any index outside 0..3 throws IndexOutOfBoundsException.
     */
    public Connector getConnector(int index) {
        return connectors.get(index);
    }

    public Connector getSelectedConnector() {
        return connectors.get(currentConnector);
    }

    /**
     * Uses the device locale, so 30.0 prints as "30,0 kW" where the decimal separator is a comma.
     */
    public String getPower() {
        return String.format(Locale.getDefault(), "%.1f",
                getConnector(currentConnector).getPower()) + " kW";
    }

    public String getTime() {
        return ManageRepository.getTimeFormat(getConnector(currentConnector).getTime());
    }

    public String getEnergy() {
        return String.format(Locale.getDefault(), "%.1f",
                getConnector(currentConnector).getEnergy()) + " kWh";
    }

    public ConnectorStatus getConnectorStatus() {
        return getConnector(currentConnector).getConnectorStatus();
    }

    /**
     * Built once and cached, four per AC connector in the order status, power, energy, time, giving
     * s0 p0 e0 t0 s1 p1 e1 t1. The array is assigned before filling, so if an exception occurs, a
     * partly zero array stays cached.
     */
    public int[] getConnectorModbusAddresses() {
        try {
            if (address == null) {
                address = new int[8];
                for (int i = 0; i < address.length / 4; i++) {
                    address[i * 4] = connectors.get(i).getConnectorStatusAddress().intRepresentation();
                    address[i * 4 + 1] = connectors.get(i).getPowerAddress().intRepresentation();
                    address[i * 4 + 2] = connectors.get(i).getEnergyAddress().intRepresentation();
                    address[i * 4 + 3] = connectors.get(i).getTimeAddress().intRepresentation();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return address;
    }

    public String getVersionFirmware() {
        return versionFirmware;
    }

    public void setVersionFirmware(Byte[] versions) {
        // Needs at least four elements, e.g. {1,2,3,4} gives "1.2.3_4".
        this.versionFirmware = versions[0] + "." + versions[1] + "." + versions[2] + "_" + versions[3];
    }


    public ModeChargeEnum getModeCharger() {
        return modeCharger;
    }

    public void setModeCharger(ModeChargeEnum modeCharger) {
        this.modeCharger = modeCharger;
    }

    public int getCurrentConnector() {
        return currentConnector;
    }

    /**
     * No bounds check; an index outside 0..3 fails on the next getter call.
     */
    public void setCurrentConnector(int currentConnector) {
        this.currentConnector = currentConnector;
    }

    @Override
    public String toString() {
        return "ControlPanelEntity{" +
                "connectorSelected=" + currentConnector +
                ", connectors=" + connectors +
                ", versionFirmware='" + versionFirmware + '\'' +
                ", modeCharger=" + modeCharger +
                '}';
    }
}
