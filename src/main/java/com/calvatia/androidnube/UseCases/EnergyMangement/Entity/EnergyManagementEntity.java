/*
 * Holds the energy management state read from the charger: the dual power sharing progress and two
 * activation flags. The view model fills it from a Modbus response, and the screen renders it.
 */
package com.calvatia.androidnube.UseCases.EnergyMangement.Entity;

public class EnergyManagementEntity {
    /**
     * The screen shows this as a percentage next to 100 minus it, so values from 0 to 100 keep
     * both figures non-negative.
     */
    private int progressDualPowerSharing;
    private boolean activatedDualPowerSharing;
    private boolean activatedSmartFleetManagement;

    public int getProgressDualPowerSharing() {
        return progressDualPowerSharing;
    }

    public void setProgressDualPowerSharing(int progressDualPowerSharing) {
        this.progressDualPowerSharing = progressDualPowerSharing;
    }

    public boolean isActivatedDualPowerSharing() {
        return activatedDualPowerSharing;
    }

    public void setActivatedDualPowerSharing(boolean activatedDualPowerSharing) {
        this.activatedDualPowerSharing = activatedDualPowerSharing;
    }

    public boolean isActivatedSmartFleetManagement() {
        return activatedSmartFleetManagement;
    }

    public void setActivatedSmartFleetManagement(boolean activatedSmartFleetManagement) {
        this.activatedSmartFleetManagement = activatedSmartFleetManagement;
    }
}
