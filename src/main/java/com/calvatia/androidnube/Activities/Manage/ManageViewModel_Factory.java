/*
 * Builds ManageViewModel instances for Dagger's generated wiring. The factory holds an Application
 * provider and a Repository provider, and each get() call takes one value from each and passes
 * them to the constructor. The static create helper wraps providers in a factory, and
 * newManageViewModel builds the view model directly from resolved values.
 */
package com.calvatia.androidnube.Activities.Manage;

import android.app.Application;

import com.calvatia.androidnube.Repository.Repository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ManageViewModel_Factory implements Factory<ManageViewModel> {
  private final Provider<Application> applicationProvider;

  private final Provider<Repository> repositoryProvider;

  public ManageViewModel_Factory(Provider<Application> applicationProvider,
      Provider<Repository> repositoryProvider) {
    this.applicationProvider = applicationProvider;
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public ManageViewModel get() {
    return provideInstance(applicationProvider, repositoryProvider);
  }

  public static ManageViewModel provideInstance(Provider<Application> applicationProvider,
      Provider<Repository> repositoryProvider) {
    // Each construction registers a new device status listener on the shared NBProvider, so
    // building a second instance replaces whatever listener the provider held before.
    return new ManageViewModel(applicationProvider.get(), repositoryProvider.get());
  }

  public static ManageViewModel_Factory create(Provider<Application> applicationProvider,
      Provider<Repository> repositoryProvider) {
    return new ManageViewModel_Factory(applicationProvider, repositoryProvider);
  }

  public static ManageViewModel newManageViewModel(Application application, Repository repository) {
    return new ManageViewModel(application, repository);
  }
}
