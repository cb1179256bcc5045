/*
 * Holds the login service and its result callback for LoginFragment. createLoginServer must run
 * before login, because login calls through loginService, which stays null until then.
 */
package com.calvatia.androidnube.UseCases.Login;

import android.app.Application;
import android.content.Context;

import androidx.lifecycle.ViewModel;

import com.calvatia.androidnube.Interfaces.Callbacks.ApiResponseCallBack;
import com.calvatia.androidnube.Repository.Repositories.AccessRepository;
import com.calvatia.androidnube.Repository.Repository;
import com.calvatia.androidnube.Service.Users.LoginService;

public class LoginViewModel extends ViewModel {
    private static final String TAG = LoginViewModel.class.getSimpleName();

    private LoginService loginService;
    public AccessRepository repository;
    private ApiResponseCallBack callback;

    public LoginViewModel(Application application, Repository repository) {
        // The factory-supplied repository must be an AccessRepository or this cast throws
        // ClassCastException. The application argument is not stored.
        this.repository = (AccessRepository) repository;
    }

    protected void login(String email, String password) {
        loginService.loginUser(email, password, callback);
    }

    protected void createLoginServer(Context context, ApiResponseCallBack callback) {
        loginService = new LoginService(context);
        this.callback = callback;
    }

}
