/*
 * Holds the reset flow's current step and forwards each of the three reset requests to a
 * ResetPasswordService. CreateService must build that service before any request is made.
 */
package com.calvatia.androidnube.UseCases.ResetPassword;

import android.app.Application;
import android.content.Context;

import androidx.lifecycle.ViewModel;

import com.calvatia.androidnube.Interfaces.Callbacks.ApiResponseCallBack;
import com.calvatia.androidnube.Repository.Repositories.AccessRepository;
import com.calvatia.androidnube.Repository.Repository;
import com.calvatia.androidnube.Service.Users.ResetPasswordService;

public class ResetPasswordViewModel extends ViewModel {

    private static final String TAG = ResetPasswordViewModel.class.getSimpleName();
    public AccessRepository repository;
    private ResetPasswordService resetPasswordService;

    /**
     * Starts at 1, the email step. The fragments set it and read it back to decide which layout to
     * show, and it lasts as long as this ViewModel.
     */
    private int step = 1;

    //Dependency injections through the Repository and Factory
    public ResetPasswordViewModel(Application application, Repository repository) {
        // The cast throws ClassCastException unless the factory passes an AccessRepository.
        this.repository = (AccessRepository) repository;
    }

    public void CreateService(Context context){
        resetPasswordService = new ResetPasswordService(context);
    }

    public void resetPass(String email, ApiResponseCallBack apiResponseCallBack) {
        resetPasswordService.stepOne(email, apiResponseCallBack);
    }

    public void resetPassStepTwo(String email, String code, ApiResponseCallBack apiResponseCallBack) {
        resetPasswordService.stepTwo(email, code, apiResponseCallBack);
    }

    public void resetPassStepThree(String email, String newPass, String token, ApiResponseCallBack apiResponseCallBack) {
        // Step three hands the email, the new password and the step-two token to the service's
        // stepTree method.
        resetPasswordService.stepTree(email, newPass, token, apiResponseCallBack);
    }

    public int getStep() {
        return step;
    }

    public void setStep(int step) {
        this.step = step;
    }

}
