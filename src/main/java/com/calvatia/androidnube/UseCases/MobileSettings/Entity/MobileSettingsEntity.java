/*
 * Holds the settings for two SIM slots plus an int that selects the slot in use. It offers a copy
 * that also duplicates both SimSettings objects, and an equality check that compares all three
 * fields.
 */
package com.calvatia.androidnube.UseCases.MobileSettings.Entity;

import com.calvatia.androidnube.UseCases.MobileSettings.Models.SimSettings;

public class MobileSettingsEntity implements Cloneable {

    private int simUsed = 0;
    private SimSettings sim0;
    private SimSettings sim1;

    // The first argument is not used
    public MobileSettingsEntity(int unused, int simUsed, SimSettings sim0, SimSettings sim1) {
        this.simUsed = simUsed;
        this.sim0 = sim0;
        this.sim1 = sim1;
    }

    /**
     * The no-argument form leaves simUsed at 0 and gives each slot a fresh SimSettings. The
     * getters then return non-null until a setter or the four-argument constructor stores null.
     */
    public MobileSettingsEntity() {
        simUsed = 0;
        if (sim0 == null) {
            sim0 = new SimSettings();
        }
        if (sim1 == null) {
            sim1 = new SimSettings();
        }

    }

    public SimSettings getSim0() {
        return sim0;
    }

    public void setSim0(SimSettings sim0) {
        this.sim0 = sim0;
    }

    public SimSettings getSim1() {
        return sim1;
    }

    public void setSim1(SimSettings sim1) {
        this.sim1 = sim1;
    }

    public int getSimUsed() {
        return simUsed;
    }

    public void setSimUsed(int simUsed) {
        this.simUsed = simUsed;
    }

    @Override
    public String toString() {
        return "MobileSettingsEntity{" +
                ", simUsed=" + simUsed +
                ", sim0=" + sim0 +
                ", sim1=" + sim1 +
                '}';
    }

    @Override
    public MobileSettingsEntity clone() {
        MobileSettingsEntity obj = null;
        try {
            // The class implements Cloneable, so super.clone makes a shallow copy. The two setters
            // then swap the shared SimSettings references for clones, so changes to the copy's
            // slots don't reach this object. Both slots must be non-null here.
            obj = (MobileSettingsEntity) super.clone();
            obj.setSim0(getSim0().clone());
            obj.setSim1(getSim1().clone());
        } catch (CloneNotSupportedException e) {
            e.printStackTrace();
        }
        return obj;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        MobileSettingsEntity that = (MobileSettingsEntity) o;
        // Two entities are equal only when the selected slot index matches and both slot objects
        // are equal by SimSettings.equals.
        return simUsed == that.simUsed &&
                sim0.equals(that.sim0) &&
                sim1.equals(that.sim1);
    }
}
