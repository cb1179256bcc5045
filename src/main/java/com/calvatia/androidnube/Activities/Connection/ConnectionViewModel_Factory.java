/*
 * Builds ConnectionViewModel instances for Dagger's generated wiring. The factory keeps an
 * Application provider and a Repository provider, and each get() call asks both for a value and
 * passes them to the constructor. The static create helper builds the factory from providers, and
 * newConnectionViewModel constructs the view model directly from values that are already resolved.
 */
package com.calvatia.androidnube.Activities.Connection;

import android.app.Application;

import com.calvatia.androidnube.Repository.Repository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ConnectionViewModel_Factory implements Factory<ConnectionViewModel> {
  private final Provider<Application> applicationProvider;

  private final Provider<Repository> repositoryProvider;

  public ConnectionViewModel_Factory(Provider<Application> applicationProvider,
      Provider<Repository> repositoryProvider) {
    this.applicationProvider = applicationProvider;
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public ConnectionViewModel get() {
    return provideInstance(applicationProvider, repositoryProvider);
  }

  public static ConnectionViewModel provideInstance(
      Provider<Application> applicationProvider, Provider<Repository> repositoryProvider) {
    // Both providers are asked again on every call, so whether two view models share an
    // Application or Repository depends only on how those providers are scoped.
    return new ConnectionViewModel(applicationProvider.get(), repositoryProvider.get());
  }

  public static ConnectionViewModel_Factory create(
      Provider<Application> applicationProvider, Provider<Repository> repositoryProvider) {
    return new ConnectionViewModel_Factory(applicationProvider, repositoryProvider);
  }

  public static ConnectionViewModel newConnectionViewModel(Application application,
      Repository repository) {
    return new ConnectionViewModel(application, repository);
  }
}
