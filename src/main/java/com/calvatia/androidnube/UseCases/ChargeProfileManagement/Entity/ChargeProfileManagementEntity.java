/*
 * Holds two mutable lists for charge profile management: the profiles and a list of integers named
 * empty indexes. The getters return the live lists, so callers fill and clear them in place.
 */
package com.calvatia.androidnube.UseCases.ChargeProfileManagement.Entity;

import java.util.ArrayList;

public class ChargeProfileManagementEntity {

    private final ArrayList<ChargeProfileRole> chargeProfileRoleList = new ArrayList<>();

    private final ArrayList<Integer> emptyIndexList = new ArrayList<>();

    public ArrayList<ChargeProfileRole> getChargeProfileRole() {
        return chargeProfileRoleList;
    }

    public ArrayList<Integer> getEmptyIndexList() {
        return emptyIndexList;
    }

    @Override
    public String toString() {
        return "ChargeProfileManagementEntity{" +
                "chargeProfileRoleList=" + chargeProfileRoleList +
                "emptyIndexList=" + emptyIndexList +
                '}';
    }
}
