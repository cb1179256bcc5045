/*
 * Holds the settings of two ethernet interfaces, each an EthernetBaseModel, with the primary one
 * starting with its gateway enabled. Equality compares both interfaces with their own equals, and
 * clone replaces both interface references with their clone() results, so a snapshot can later be
 * compared with the live object.
 */
package com.calvatia.androidnube.UseCases.EthernetSettings.Entity;

import com.calvatia.androidnube.UseCases.EthernetSettings.Models.EthernetBaseModel;

public class EthernetSettingsEntity implements Cloneable{

    private EthernetBaseModel primaryInterface;
    private EthernetBaseModel secondaryInterface;

    public EthernetSettingsEntity(){
        this.primaryInterface = new EthernetBaseModel();
        // Only the primary interface gets the gateway on by default; the secondary keeps whatever
        // EthernetBaseModel starts with.
        primaryInterface.setEnableGateway(true);
        this.secondaryInterface = new EthernetBaseModel();
    }

    public EthernetBaseModel getSecondaryInterface() {
        return secondaryInterface;
    }

    public EthernetBaseModel getPrimaryInterface() {
        return primaryInterface;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        EthernetSettingsEntity that = (EthernetSettingsEntity) o;
        // Both fields are set in the constructor, so neither side is null here.
        return primaryInterface.equals(that.primaryInterface) && secondaryInterface.equals(that.secondaryInterface);
    }

    @Override
    public EthernetSettingsEntity clone() {
        EthernetSettingsEntity cloned = null;
        try {
            cloned = (EthernetSettingsEntity) super.clone();
            // Without these two lines the clone would share the same interface objects, and edits
            // to the live entity would also change the snapshot.
            cloned.primaryInterface = this.primaryInterface.clone();
            cloned.secondaryInterface = this.secondaryInterface.clone();
        } catch (CloneNotSupportedException e) {
            e.printStackTrace();
        }
        return cloned;
    }

    @Override
    public String toString() {
        return "EthernetSettingsEntity{" +
                "primaryInterface=" + primaryInterface +
                "\nsecondaryInterface=" + secondaryInterface +
                '}';
    }
}
