/*
 * Holds the access repository and passes registration requests on to a RegisterService.
 * createRegisterService must run before register, since register uses the service it creates.
 */
package com.calvatia.androidnube.UseCases.Register;

import android.app.Application;
import android.content.Context;

import androidx.lifecycle.ViewModel;

import com.calvatia.androidnube.Activities.Access.AccessViewModel;
import com.calvatia.androidnube.Interfaces.Callbacks.ApiResponseCallBack;
import com.calvatia.androidnube.Models.NewUser;
import com.calvatia.androidnube.Repository.Repositories.AccessRepository;
import com.calvatia.androidnube.Repository.Repository;
import com.calvatia.androidnube.Service.Users.RegisterService;

public class RegisterViewModel extends ViewModel {
    public AccessRepository repository;
    private RegisterService registerService;
    public AccessViewModel manager;

    public RegisterViewModel(Application application, Repository repository) {
        // The repository given by the factory is cast to AccessRepository, so any other Repository
        // type throws here.
        this.repository = (AccessRepository) repository;
    }

    protected void createRegisterService(Context context) {
        // Built with the caller's context and replaced on each call.
        registerService = new RegisterService(context);
    }

    protected void register(NewUser user, ApiResponseCallBack callback) {
        registerService.register(user, callback);
    }
}
