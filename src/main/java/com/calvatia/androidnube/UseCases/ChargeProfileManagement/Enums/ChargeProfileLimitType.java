/*
 * Names the three kinds of limit a charge profile can carry.
 */
package com.calvatia.androidnube.UseCases.ChargeProfileManagement.Enums;

public enum ChargeProfileLimitType {
    Power,
    Seconds,
    Sessions
}
