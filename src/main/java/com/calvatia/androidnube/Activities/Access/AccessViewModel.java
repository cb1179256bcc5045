/*
 * View model that keeps the access repository, cast from the generic Repository given by the
 * factory.
 */
package com.calvatia.androidnube.Activities.Access;

import android.app.Application;

import androidx.lifecycle.AndroidViewModel;

import com.calvatia.androidnube.Repository.Repositories.AccessRepository;
import com.calvatia.androidnube.Repository.Repository;

public class AccessViewModel extends AndroidViewModel {
    public AccessRepository repository;

    public AccessViewModel(Application application, Repository repository) {
        super(application);
        // A null repository leaves the field null. Any non-null repository that is not an
        // AccessRepository throws ClassCastException.
        if (repository != null)
            this.repository = (AccessRepository) repository;
    }
}
