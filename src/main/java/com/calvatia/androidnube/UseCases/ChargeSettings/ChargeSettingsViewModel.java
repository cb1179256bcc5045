/*
 * Holds no state or behaviour of its own beyond extending the lifecycle ViewModel.
 */
package com.calvatia.androidnube.UseCases.ChargeSettings;

import androidx.lifecycle.ViewModel;

public class ChargeSettingsViewModel extends ViewModel {
}
