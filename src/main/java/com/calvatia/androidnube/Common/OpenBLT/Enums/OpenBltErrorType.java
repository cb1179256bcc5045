/*
 * Classifies flashing events for reporting. OutPutString.errorTypes maps each output phase to one
 * of these, and ToString gives a short label, with Debug as the fallback.
 */
package com.calvatia.androidnube.Common.OpenBLT.Enums;

public enum OpenBltErrorType {
    Error,
    Launch,
    Finish,
    Debug,
    Erase,
    Progress;

    public String ToString() {
        switch (this){
            case Error:
                return "!!\ufe0f";
            case Launch:
                return "Launch";
            case Finish:
                return "Finish";
            case Progress:
                return "Progress";
            case Erase:
                return "Erase";
            default:
                return "Debug";
        }
    }
}
