/*
 * A mutable value object for dual power sharing settings: an activation flag, a progress value and
 * a product type. It can be copied with clone and compared field by field with equals.
 */
package com.calvatia.androidnube.UseCases.DualPowerSharing.Entity;

public class DualPowerSharingEntity implements Cloneable {

    private boolean isActivated;
    private int progress;
    private int productType;

    public boolean isActivated() {
        return isActivated;
    }

    public void setActivated(boolean activated) {
        isActivated = activated;
    }

    public int getProgress() {
        return progress;
    }

    public void setProgress(int progress) {
        this.progress = progress;
    }

    public int getProductType() {
        return productType;
    }

    public void setProductType(int productType) {
        this.productType = productType;
    }

    @Override
    public String toString() {
        return "DualPowerSharingEntity{" +
                "isActivated=" + isActivated +
                ", progress=" + progress +
                ", productType=" + productType +
                '}';
    }

    /**
     * super.clone already copies all three primitive fields, so the setter calls write the same
     * values again. The copy shares no state with the original. If CloneNotSupportedException is
     * caught, the trace is printed and null is returned.
     */
    @Override
    public DualPowerSharingEntity clone() {
        DualPowerSharingEntity dualPowerSharingEntity = null;
        try {
            dualPowerSharingEntity = (DualPowerSharingEntity) super.clone();
            dualPowerSharingEntity.setActivated(isActivated);
            dualPowerSharingEntity.setProgress(progress);
            dualPowerSharingEntity.setProductType(productType);
        } catch (CloneNotSupportedException e) {
            e.printStackTrace();
        }
        return dualPowerSharingEntity;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // The getClass check means an instance of a subclass never equals an instance of this
        // class, even with the same field values.
        if (o == null || getClass() != o.getClass()) return false;
        DualPowerSharingEntity that = (DualPowerSharingEntity) o;
        // Two entities are equal only when the flag, the progress and the product type all match.
        return isActivated == that.isActivated() &&
                progress == that.getProgress() &&
                productType == that.getProductType();
    }
}
