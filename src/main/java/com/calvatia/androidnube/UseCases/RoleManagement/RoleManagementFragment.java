/*
 * Android fragment that shows the view model's list of user roles in a RecyclerView and rebuilds
 * the adapter whenever one of the view model's LiveData signals fires. Users are read from the
 * local NbLab persons table into UserRole entries by getModel, and saveList writes them back
 * together with the list version and permission string. Users can be deleted in two ways. A swipe
 * button asks for confirmation in a dialog, and a right swipe removes the row straight away with
 * an undo snackbar. Both paths set the view model's pending user and call deleteUser with
 * successCallback. onResume shows the progress bar and requests the list version again each time
 * the fragment returns to the foreground.
 */
package com.calvatia.androidnube.UseCases.RoleManagement;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.graphics.Canvas;
import android.graphics.Color;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.snackbar.Snackbar;
import com.calvatia.androidnube.Activities.Manage.ManageActivity;
import com.calvatia.androidnube.Activities.NBApplication;
import com.calvatia.androidnube.Adapter.RoleManagementListAdapter;
import com.calvatia.androidnube.Bluetooth.callback.SuccessCallback;
import com.calvatia.androidnube.Interfaces.Callbacks.BooleanCallback;
import com.calvatia.androidnube.Interfaces.IOnBackPressed;
import com.calvatia.androidnube.Interfaces.SwipeControllerActions;
import com.calvatia.androidnube.Listeners.RecyclerItemTouchHelper;
import com.calvatia.androidnube.Listeners.SwipeController;
import com.calvatia.androidnube.Models.User;
import com.calvatia.androidnube.NbCharge.Models.NBDevice;
import com.calvatia.androidnube.NbCharge.Providers.NBProvider;
import com.calvatia.androidnube.Persistence.Room.NbLab;
import com.calvatia.androidnube.Persistence.Room.Person.Person;
import com.calvatia.androidnube.Persistence.Room.VersionListUser.VersionListUser;
import com.calvatia.androidnube.Persistence.User.UserDB;
import com.calvatia.androidnube.R;
import com.calvatia.androidnube.Repository.RepositoryFactory;
import com.calvatia.androidnube.UseCases.RoleManagement.Entities.RoleManagementEntity;
import com.calvatia.androidnube.UseCases.RoleManagement.Entities.UserRole;
import com.calvatia.androidnube.UseCases.RoleManagement.Enums.UserRoleEnum;
import com.calvatia.androidnube.databinding.FragmentRoleManagementBinding;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Objects;

public class RoleManagementFragment extends Fragment implements RecyclerItemTouchHelper.RecyclerItemTouchHelperListener, IOnBackPressed {
    private FragmentRoleManagementBinding roleManagementBinding;
    /**
     * Tag used for every log line written by the observers.
     */
    private static String TAG = RoleManagementFragment.class.getName();
    private RoleManagementListAdapter roleManagementListAdapter;
    private ProgressDialog pb;
    private RoleManagementViewModel roleManagementViewModel;
    /**
     * Local persistence store for persons and the list version; set in onCreate and read by
     * getModel, saveList and onResume.
     */
    private NbLab sNbLab;
    /**
     * Any change to the role entity rebuilds the adapter from the view model's current list.
     */
    private Observer<RoleManagementEntity> setData = getData -> {
        Log.i(TAG, "New Value for roleManagementEntity (parsed): " + getData.toString());
        loadUsersList();
    };

    /**
     * When the view model reports it has finished, the list is written to the database first and
     * only then is the progress bar hidden.
     */
    private Observer<Boolean> finish = finish -> {
        Log.i(TAG, "New Value for roleManagementEntity (parsed): " + finish);
        if (finish) {
            saveList();
            roleManagementBinding.llProgressBar.setVisibility(View.GONE);
        }
    };

    /**
     * The list is cleared before getModel refills it from the database; without the clear, every
     * reload would append a second copy of each user.
     */
    private Observer<Boolean> getModel = getData -> {
        Log.i(TAG, "New Value for roleManagementEntity (parsed): " + getData);
        if (getData) {
            roleManagementViewModel.getRoleManagementEntity().getUserRoleList().clear();
            getModel();
            loadUsersList();
            roleManagementBinding.llProgressBar.setVisibility(View.GONE);
        }
    };

    /**
     * The emitted value is ignored: every emission shows the progress bar and requests the version
     * again. loadUsersList does not hide the bar; only finish, getModel or onStop do.
     */
    private Observer<Boolean> refreshList = refresh -> {
        Log.i(TAG, "New Value for roleManagementEntity (parsed): " + refresh);
        roleManagementBinding.llProgressBar.setVisibility(View.VISIBLE);
        roleManagementViewModel.getUserListVersion(isList -> {
            loadUsersList();
        });
    };


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The view model is scoped to this fragment and built through the repository factory.
        roleManagementViewModel = ViewModelProviders.of(this, RepositoryFactory.getInstance()).get(RoleManagementViewModel.class);
        sNbLab = NbLab.get(NBApplication.getAppContext());
    }

    @Override
    public View onCreateView(
            LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState
    ) {
        // Inflate the layout for this fragment
        roleManagementBinding = DataBindingUtil.inflate(inflater, R.layout.fragment_role_management, container, false);
        setupListListener();
        return roleManagementBinding.getRoot();
    }

    @Override
    public void onStart() {
        super.onStart();
    }


    @Override
    public void onResume() {
        super.onResume();
        // The stored version number is copied into the entity before the list version is
        // requested, so the request carries the locally known version.
        roleManagementViewModel.getRoleManagementEntity().setVersionList(sNbLab.getVersionNumber());
        roleManagementBinding.llProgressBar.setVisibility(View.VISIBLE);
        // The callback's argument is not checked; the list is rebuilt whatever it reports.
        roleManagementViewModel.getUserListVersion(isList -> {
            loadUsersList();
        });
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The provider returns the same instance that onCreate obtained for this owner. Observers
        // are bound to the view lifecycle, so they stop firing once the view is destroyed.
        roleManagementViewModel = ViewModelProviders.of(this, RepositoryFactory.getInstance()).get(RoleManagementViewModel.class);
        roleManagementViewModel.getRoleManagementEntityMutableLiveData().observe(getViewLifecycleOwner(), setData);
        roleManagementViewModel.getIsFinish().observe(getViewLifecycleOwner(), finish);
        roleManagementViewModel.getGetModel().observe(getViewLifecycleOwner(), getModel);
        roleManagementViewModel.refreshList().observe(getViewLifecycleOwner(), refreshList);
    }

    @Override
    public void onStop() {
        super.onStop();
        // Hides the bar so it is not left visible by a request still pending when the fragment
        // stops.
        roleManagementBinding.llProgressBar.setVisibility(View.GONE);
    }

    private ManageActivity getManageActivity() {
        // The cast throws if the host activity is not a ManageActivity.
        return (ManageActivity) getActivity();
    }

    private ManageActivity getManagementActivity() {
        return (ManageActivity) getActivity();
    }

    /**
     * The role text maps to Basic only when it equals "Basic" exactly. Any other value, such as
     * "Admin", becomes Administrator, and the role is passed on as its ordinal. The stored user is
     * dereferenced without a null check. The version list must hold at least one row, because its
     * first entry supplies the permission string.
     */
    private void getModel() {
        UserRole userRole;
        User user = getStoredUser();
        for (Person data : sNbLab.getPersons()) {
            UserRoleEnum role = data.getRol().equals("Basic") ? UserRoleEnum.Basic : UserRoleEnum.Administrator;
            userRole = new UserRole(data.getUuid(), data.getNickName(), role.ordinal(),
                    data.getPosition(), data.getModbusAddress());
            //Mark the entry that belongs to the stored user.
            userRole.setMyUser(user.getNickName().equals(userRole.getNickName().trim()));
            roleManagementViewModel.getRoleManagementEntity().getUserRoleList().add(userRole);
        }
        List<VersionListUser> version = sNbLab.getVersion();
        roleManagementViewModel.permissionsString = version.get(0).getPermission();
    }

    private void loadUsersList() {
        // NFC card entries are removed in place from the view model's own list through the
        // iterator, which avoids a concurrent modification error. The adapter is built on that
        // same list, so adapter positions match the indexes used by getUserRoleOfList and
        // onRightClicked.
        Iterator<UserRole> iterator = roleManagementViewModel.getRoleManagementEntity().getUserRoleList().iterator();
        while (iterator.hasNext()) {
            UserRole userRole = iterator.next();
            if (userRole.isNfcCard()) {
                //NFC card, ignore
                iterator.remove();
            }
        }
        roleManagementListAdapter = new RoleManagementListAdapter(roleManagementViewModel.getRoleManagementEntity().getUserRoleList());
        roleManagementBinding.roleManagementUserList.setAdapter(roleManagementListAdapter);
        // A grid with a span count of 1 lays the rows out as a single column.
        roleManagementBinding.roleManagementUserList.setLayoutManager(new GridLayoutManager(getActivity(), 1));
        //Set the clickListener of the recycler view.
        roleManagementListAdapter.setOnClickListener(v -> {
            // The own-user check uses the layout position, while the modal below is opened with
            // the adapter position.
            UserRole itemOfList = getUserRoleOfList(roleManagementBinding.roleManagementUserList.getChildLayoutPosition(v));
            if (itemOfList.isMyUser()) {
                //We cant change our own user's role
            } else {
                getManagementActivity().showModalWith(new UserRoleChangeFragment().setUserRoleEntity(getUserRoleOfList(roleManagementBinding.roleManagementUserList.getChildAdapterPosition(v))));
            }
        });
        // The count is taken after NFC cards are filtered out.
        roleManagementBinding.roleManagementSubTitle.setText(getResources().getString(R.string.numberOfUsers) + " " + roleManagementListAdapter.getItemCount());
        // The activity's permissions are refreshed from the view model on every reload.
        getManageActivity().setGlobalPermissions(roleManagementViewModel.permissionsString);
    }

    /**
     * Kept as a field because the item decoration created in setupListListener calls it on every
     * draw.
     */
    SwipeController swipeController = null;

    /**
     * Runs from onCreateView, before any adapter exists. Two touch helpers are attached to the
     * same RecyclerView: the swipe controller and the right-swipe helper that reports to onSwiped.
     */
    private void setupListListener() {
        swipeController = new SwipeController(new SwipeControllerActions() {
            @Override
            public void onRightClicked(int position) {
                // The position indexes the view model's list, which is the same list the adapter
                // shows.
                UserRole userRole = roleManagementViewModel.getRoleManagementEntity().getUserRoleList().get(position);
                //Save the user;
                roleManagementViewModel.setUserToDelete(userRole);
                //Alert the user and in the callback call to deleteUser() method of the viewModel
                confirmDelete(position);
            }
        }, getManageActivity());

        ItemTouchHelper itemTouchHelper = new ItemTouchHelper(swipeController);
        itemTouchHelper.attachToRecyclerView(roleManagementBinding.roleManagementUserList);
        // A swipe to the right removes the row at once and offers to undo it.
        new ItemTouchHelper(new RecyclerItemTouchHelper(0, ItemTouchHelper.RIGHT, this))
                .attachToRecyclerView(roleManagementBinding.roleManagementUserList);
        roleManagementBinding.roleManagementUserList.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void onDraw(@NonNull Canvas c, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
                // Drawing is delegated to the swipe controller on each decoration pass.
                swipeController.onDraw(c);
            }
        });
    }


    /**
     * This method returns the UserRole object at the index position of the list.
     * @param index is the index of the list.
     * @return the user Role of this position.
     */
    UserRole getUserRoleOfList(int index) {
        // No bounds check is made; an index outside the list throws.
        return roleManagementViewModel.getRoleManagementEntity().getUserRoleList().get(index);
    }

    /**
     * This method checks that the index is not negative and that there are more than nine users.
     * @param index is the index of the list that we want check for.
     * @return TRUE if both conditions hold and FALSE otherwise.
     */
    boolean isValidIndexOfUserList(int index) {
        // The index is not compared with the list size. For example, with 9 users the method
        // returns false for any index, and with 10 users it returns true for index 0.
        return index >= 0 && roleManagementViewModel.getNumUsers() > 9;
    }

    @Override
    public void onSwiped(RecyclerView.ViewHolder viewHolder, int direction, int position) {
        // Only rows built by the role adapter are handled; any other holder is ignored.
        if (viewHolder instanceof RoleManagementListAdapter.ViewHolder) {
            // get the removed item name to display it in snack bar
            String name = roleManagementViewModel.getRoleManagementEntity().getUserRoleList().get(viewHolder.getAdapterPosition()).getNickName();
            // backup of removed item for undo purpose
            final UserRole deletedItem = roleManagementViewModel.getRoleManagementEntity().getUserRoleList().get(viewHolder.getAdapterPosition());
            // The position is captured before removal so that undo can put the item back where it
            // was.
            final int deletedIndex = viewHolder.getAdapterPosition();
            // remove the item from recycler view
            roleManagementListAdapter.removeItem(viewHolder.getAdapterPosition());
            // showing snack bar with Undo option
            String output = name + " " + getString(R.string.deleted);
            Snackbar snackbar = Snackbar
                    .make(getManageActivity().findViewById(R.id.roleManagementFragment), output, Snackbar.LENGTH_LONG);
            snackbar.setAction(getString(R.string.undo), new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // undo is selected, restore the deleted item
                    roleManagementListAdapter.restoreItem(deletedItem, deletedIndex);
                }
            });
            snackbar.setActionTextColor(Color.YELLOW);
            // Any dismissal other than the undo action click starts the deletion, including a
            // timeout, a swipe-away or replacement by another snackbar.
            snackbar.addCallback(new Snackbar.Callback() {
                @Override
                public void onDismissed(Snackbar bar, int event) {
                    // Unless undone, the user is deleted from the charger.
                    if (event != DISMISS_EVENT_ACTION) {
                        // The pending user is set only here, just before deleteUser, so that it
                        // matches this row even if another deletion ran while the snackbar was
                        // showing.
                        roleManagementViewModel.setUserToDelete(deletedItem);
                        roleManagementViewModel.deleteUser(successCallback);
                    }
                }
            });
            snackbar.show();
        }
    }

    @Override
    public void onBackPressed() {
        // Pending provider requests are cancelled before the fragment is popped.
        NBProvider.shared().cancelQueue();
        getManageActivity().getSupportFragmentManager().popBackStack();
    }

    public User getStoredUser() {
        // The user read here is compared by nickname in getModel to flag the entry that cannot be
        // edited.
        return UserDB.readFromDB();
    }

    //Save LIST to the DB.
    void saveList() {
        // The persons table is wiped and fully rewritten. The version row is created when none
        // exists; otherwise the first row is updated with the current version and permissions.
        sNbLab.deleteTablePerson();
        ArrayList<UserRole> userRoleList = roleManagementViewModel.getRoleManagementEntity().getUserRoleList();
        Person person;
        if (sNbLab.getVersion().size() == 0) {
            VersionListUser version = new VersionListUser(roleManagementViewModel.getRoleManagementEntity().getVersionList());
            version.setPermission(roleManagementViewModel.permissionsString);
            sNbLab.addVersionListUser(version);
        } else {
            VersionListUser version = sNbLab.getVersion().get(0);
            version.setVersion(roleManagementViewModel.getRoleManagementEntity().getVersionList());
            version.setPermission(roleManagementViewModel.permissionsString);
            sNbLab.updateVersionListUser(version);
        }


        for (UserRole userObject : userRoleList) {
            // Each role is stored by its enum name, for example Basic as "Basic", which getModel
            // maps back to Basic when the list is reloaded.
            person = new Person(userObject.getRole().name(), userObject.getUuid(), userObject.getNickName(), userObject.getPosition(), userObject.getModbusAddress());
            sNbLab.addPerson(person);
        }
    }

    //Alert dialog to confirm delete.
    void confirmDelete(int position) {
        // Throws if the fragment is no longer attached to a context.
        AlertDialog.Builder alert = new AlertDialog.Builder(Objects.requireNonNull(this.getContext()));
        alert.setTitle(R.string.confirmDeleteTitleUser);
        alert.setMessage(R.string.confirmDeleteMessageUser);
        alert.setPositiveButton(android.R.string.yes, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                // Deletes the pending user that onRightClicked set. The row is removed without
                // waiting for the result, and the rows after it are rebound so their positions
                // stay correct.
                roleManagementViewModel.deleteUser(successCallback);
                roleManagementListAdapter.userRoles.remove(position);
                roleManagementListAdapter.notifyItemRemoved(position);
                roleManagementListAdapter.notifyItemRangeChanged(position, roleManagementListAdapter.getItemCount());

                roleManagementBinding.roleManagementSubTitle.setText(getResources().getString(R.string.numberOfUsers) + " " + roleManagementListAdapter.getItemCount());
            }
        });

        alert.setNegativeButton(android.R.string.no, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                // Cancelling leaves the list unchanged, but the pending user set by onRightClicked
                // is kept.
                dialog.cancel();
            }
        });
        alert.show();
    }

    /**
     * Shows the progress bar on true and hides it on false.
     */
    private BooleanCallback callback = new BooleanCallback() {
        @Override
        public void callback(boolean result) {
            if (result) {
                roleManagementBinding.llProgressBar.setVisibility(View.VISIBLE);
            } else {
                roleManagementBinding.llProgressBar.setVisibility(View.GONE);
            }
        }
    };


    /**
     * On completion the activity marks the pending user's position as Basic. That position is read
     * when the request finishes, so it reflects whichever user is pending at that moment.
     */
    SuccessCallback successCallback = new SuccessCallback() {
        @Override
        public void onRequestCompleted(NBDevice device) {
            Toast.makeText(NBApplication.getAppContext(), R.string.global_success_response, Toast.LENGTH_LONG).show();
            getManageActivity().setUserRole(roleManagementViewModel.getUserToDelete().getPosition(), UserRoleEnum.Basic);
        }

    };
}
