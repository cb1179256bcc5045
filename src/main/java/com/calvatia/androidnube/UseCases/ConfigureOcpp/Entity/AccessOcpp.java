/*
 * Gives each OCPP access mode an integer code: DOMAIN yields 1, and IP falls through to 0.
 */
package com.calvatia.androidnube.UseCases.ConfigureOcpp.Entity;

public enum AccessOcpp {
    IP, DOMAIN;

    public int value(){
        switch (this){
            case DOMAIN:return 1;

        }
        return 0;
    }

}
