/*
 * Recognizes the status phrases the native bootloader library prints. ToString yields the
 * lowercase phrase that OpenBlt searches for inside each message. parse maps an exact phrase back,
 * and errorTypes classifies the phase for reporting.
 */
package com.calvatia.androidnube.Common.OpenBLT.Enums;

public enum OutPutString {
    None,
    Erase,
    InitProcess,
    FinishProcess,
    Error,
    Progress;

    /**
     * Needs an exact, case-sensitive match, so "Erasing" yields None; a null argument throws
     * NullPointerException from the string switch.
     */
    public static OutPutString parse (String dataString) {
        switch (dataString) {
            case "erasing":
                return Erase;
            case "programming":
                return InitProcess;
            case "finishing programming session":
                return FinishProcess;
            case "error":
                return Error;
            case "%":
                return Progress;

        }
        return None;
    }

    public OpenBltErrorType errorTypes(){
        switch (this){
            case Error:
                return OpenBltErrorType.Error;
            case Erase:
                return OpenBltErrorType.Erase;
            case FinishProcess:
                return OpenBltErrorType.Finish;
            case InitProcess:
                return OpenBltErrorType.Launch;
            case Progress:
                return OpenBltErrorType.Progress;
        }

        return OpenBltErrorType.Debug;
    }

    /**
     * These phrases are matched as substrings of lowercased messages, so "%" matches any message
     * containing a percent sign.
     */
    public String ToString(){
        switch (this) {
            case Erase:
                return "erasing";
            case InitProcess:
                return "programming";
            case FinishProcess:
                return "finishing programming session";
            case Error:
                return "error";
            case Progress:
                return "%";
            case None:
                return "%@NONE";
        }

        return "NULL";
    }
}
