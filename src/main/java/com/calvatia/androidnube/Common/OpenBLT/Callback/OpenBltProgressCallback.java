/*
 * Receives the current flashing phase with an overall percentage capped at 100.
 */
package com.calvatia.androidnube.Common.OpenBLT.Callback;

import com.calvatia.androidnube.Common.OpenBLT.Enums.OutPutString;

@FunctionalInterface
public interface OpenBltProgressCallback {
    void progress(OutPutString currentTask, int progress);
}
