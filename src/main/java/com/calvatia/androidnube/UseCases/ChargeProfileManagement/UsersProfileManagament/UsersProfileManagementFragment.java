/*
 * Shows the users assigned to one charge profile role, lets the user edit that role, delete users,
 * and add a user by scanning a new RFID card. Each resume shows a progress bar and asks the view
 * model for the list, then LiveData observers rebuild the adapter and hide the progress bar. The
 * new-card path is a chain: the button asks the view model for the charge profile, the
 * scanNewNfcCard observer opens the card screen with request code 1, and onActivityResult sends a
 * Modbus FC06 write. An FC16 write follows, then the back stack is popped and a dialog offers a
 * reload.
 */
package com.calvatia.androidnube.UseCases.ChargeProfileManagement.UsersProfileManagament;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Canvas;
import android.graphics.Color;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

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
import com.calvatia.androidnube.Bluetooth.callback.DataListener;
import com.calvatia.androidnube.Bluetooth.callback.SuccessCallback;
import com.calvatia.androidnube.Common.Utils;
import com.calvatia.androidnube.Interfaces.SwipeControllerActions;
import com.calvatia.androidnube.Listeners.RecyclerItemTouchHelper;
import com.calvatia.androidnube.Listeners.SwipeController;
import com.calvatia.androidnube.NbCharge.Modbus.Enums.ModbusAddress;
import com.calvatia.androidnube.NbCharge.Modbus.Enums.ModbusFunctionCode;
import com.calvatia.androidnube.NbCharge.Modbus.Interfaces.ModbusResponse;
import com.calvatia.androidnube.NbCharge.Models.NBDevice;
import com.calvatia.androidnube.NbCharge.Providers.NBProvider;
import com.calvatia.androidnube.R;
import com.calvatia.androidnube.Repository.RepositoryFactory;
import com.calvatia.androidnube.UseCases.AddNfcCard.AddNfcCardFragment;
import com.calvatia.androidnube.UseCases.ChargeProfileManagement.EditChargeProfile.ChargeProfileEditFragment;
import com.calvatia.androidnube.UseCases.ChargeProfileManagement.Entity.ChargeProfileRole;
import com.calvatia.androidnube.UseCases.RoleManagement.Entities.RoleManagementEntity;
import com.calvatia.androidnube.UseCases.RoleManagement.Entities.UserRole;
import com.calvatia.androidnube.databinding.FragmentChargeProfileManagementBinding;

import java.util.Objects;

/**
 * Receives swipe events through onSwiped from RecyclerItemTouchHelper.
 */
public class UsersProfileManagementFragment extends Fragment implements RecyclerItemTouchHelper.RecyclerItemTouchHelperListener {

    private FragmentChargeProfileManagementBinding chargeProfileRoleManagementBinding;
    private UserProfileManagementViewModel userProfileManagementViewModel;
    /**
     * The role this screen shows, fixed at construction; its name is the title, and its index plus
     * one is passed on every list reload.
     */
    private ChargeProfileRole chargeProfileRole;
    /**
     * Profile captured from the view model when card scanning starts; onActivityResult reads it,
     * so it must be set before a request-code-1 result arrives.
     */
    private ChargeProfileRole chargeProfile;
    private RoleManagementListAdapter roleManagementListAdapter;
    /**
     * Set true once a scanned card has been saved.
     */
    private boolean ncfAdded = false;

    private final String TAG = UsersProfileManagementFragment.class.getSimpleName();

    public UsersProfileManagementFragment(ChargeProfileRole chargeProfileRole) {
        this.chargeProfileRole = chargeProfileRole;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The view model is scoped to this fragment, so asking again in onActivityCreated returns
        // the same instance.
        userProfileManagementViewModel = ViewModelProviders.of(this, RepositoryFactory.getInstance()).get(UserProfileManagementViewModel.class);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // Inflate the layout for this fragment
        chargeProfileRoleManagementBinding = DataBindingUtil.inflate(inflater, R.layout.fragment_charge_profile_management, container, false);
        chargeProfileRoleManagementBinding.chargeProfileManagementTitle.setText(chargeProfileRole.getName());
        chargeProfileRoleManagementBinding.chargeProfileManagementRolEditButton.setVisibility(View.VISIBLE);
        chargeProfileRoleManagementBinding.chargeProfileManagementNewActionButton.setText(R.string.scan_new_rfid_card);
        setupListListener();

        return chargeProfileRoleManagementBinding.getRoot();
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        userProfileManagementViewModel = ViewModelProviders.of(this, RepositoryFactory.getInstance()).get(UserProfileManagementViewModel.class);
        // Observers are bound to the fragment's lifecycle, so they stop receiving values once it
        // is destroyed.
        userProfileManagementViewModel.getUserProfileManagementEntityMutableLiveData().observe(this, setData);
        userProfileManagementViewModel.getIsFinish().observe(this, finish);
        userProfileManagementViewModel.getScanNewNfcCard().observe(this, scanNfcCard);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
            // Only request code 1 is handled; scanNewNfcCard sets it when it opens the card
            // screen.
            switch(requestCode) {
                case (1) :
                    int index = data.getExtras().getInt("INDEX");
                    ChargeProfileRole profile = this.chargeProfile;
                    // Writes the profile's own index into the slot for the returned card INDEX,
                    // then confirms and reloads the list.
                    saveChargeProfile(profile, profile.getIndex(), index, new SuccessCallback() {
                        @Override
                        public void onRequestCompleted(NBDevice device) {
                            Toast.makeText(getContext(),  R.string.saveChanges, Toast.LENGTH_LONG).show();
                            ncfAdded = true;
                            // For a role at index 0 this reloads with 1, the same value onResume
                            // uses.
                            userProfileManagementViewModel.getRolesList(chargeProfileRole.getIndex() + 1);
                        }
                    });
                    break;
            }
    }

    SuccessCallback successCallback = new SuccessCallback() {

        @Override
        public void onRequestCompleted(NBDevice device) {
            Toast.makeText(NBApplication.getAppContext(),  R.string.global_success_response, Toast.LENGTH_LONG).show();
        }
    };

    /**
     * Sends one FC06 request whose address is USER_PROFILE_LIST_INIT plus id and whose value is
     * regPos; for id 3 and a profile at index 2 it writes 2 to the list start plus 3. When the
     * response arrives, handleSavedUserProfile starts the follow-up request, and then the given
     * callback runs with a null device.
     */
    public void saveChargeProfile(ChargeProfileRole chargeProfile, int regPos, Integer id, SuccessCallback successCallback){
        int values[] = new int[20];

        byte [] name = chargeProfile.getName().trim().getBytes();
        int [] nameInt = Utils.byteToInt(name);
        System.arraycopy(nameInt, 0, values, 0, nameInt.length);

        NBProvider.shared().getData(
                NBProvider.shared().getRequest(1, ModbusFunctionCode.FC06,  ModbusAddress.USER_PROFILE_LIST_INIT.intRepresentation() + id,  regPos), (DataListener) response -> {
                    handleSavedUserProfile(response);
                    successCallback.onRequestCompleted(null);
                });
    }

    private void handleSavedUserProfile(ModbusResponse response) {
        Toast.makeText(getContext(),  R.string.saveChanges, Toast.LENGTH_LONG).show();
        // Follows the saved card with an FC16 write of two registers, both 4, starting at
        // START_STOP_AC_CHARGE_CON1; its response leads to handleChargerAvailable.
        NBProvider.shared().getData(
                NBProvider.shared().getRequest(1, ModbusFunctionCode.FC016,  ModbusAddress.START_STOP_AC_CHARGE_CON1.intRepresentation(), new int[]{4, 4}), (DataListener) response1 -> handleChargerAvailable(response1));
    }

    private void handleChargerAvailable(ModbusResponse response) {
        // Pops the top back-stack entry before showing the confirmation over what remains.
        getActivity().getSupportFragmentManager().popBackStack();
        new AlertDialog.Builder(getContext())
                .setTitle(R.string.new_rfid_user_created)
                .setMessage(R.string.new_rfid_user_added)

                // Specifying a listener allows you to take an action before dismissing the dialog.
                // The dialog is automatically dismissed when a dialog button is clicked.
                .setPositiveButton(android.R.string.yes, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        // Reloads from the device only when the user confirms the dialog.
                        userProfileManagementViewModel.getRolesList(chargeProfileRole.getIndex() + 1);
                    }
                })
                .show();
    }

    private void loadUsersList() {
        // Builds a fresh adapter from the view model's current list each time new data is
        // observed, so the adapter does not keep a stale list.
        roleManagementListAdapter = new RoleManagementListAdapter(userProfileManagementViewModel.getUserProfileManagementEntity().getUserRoleList(), 2);
        chargeProfileRoleManagementBinding.chargeProfileManagementRoleList.setAdapter(roleManagementListAdapter);
        // A grid with one column gives a plain vertical list.
        chargeProfileRoleManagementBinding.chargeProfileManagementRoleList.setLayoutManager(new GridLayoutManager(getActivity(), 1));
    }

    @Override
    public void onResume() {
        super.onResume();
        // Shown on every resume; the finish observer hides it once the view model reports true.
        chargeProfileRoleManagementBinding.llProgressBar.setVisibility(View.VISIBLE);
        userProfileManagementViewModel.getRolesList(chargeProfileRole.getIndex() + 1);
    }

    @Override
    public void onSwiped(RecyclerView.ViewHolder viewHolder, int direction, int position) {
        if (viewHolder instanceof RoleManagementListAdapter.ViewHolder) {
            // The user and position are read before removeItem so the undo action can put the same
            // user back at the same place.
            String name = userProfileManagementViewModel.getUserProfileManagementEntity().getUserRoleList().get(viewHolder.getAdapterPosition()).getNickName();

            final UserRole deletedItem = userProfileManagementViewModel.getUserProfileManagementEntity().getUserRoleList().get(viewHolder.getAdapterPosition());
            final int deletedIndex = viewHolder.getAdapterPosition();

            roleManagementListAdapter.removeItem(viewHolder.getAdapterPosition());

            String info = name + " " + getString(R.string.deleted);

            // showing snack bar with Undo option
            Snackbar snackbar = Snackbar.make(getManageActivity().findViewById(R.id.roleManagementFragment), info, Snackbar.LENGTH_LONG);
            snackbar.setAction(getString(R.string.undo), new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // undo is selected, restore the deleted item
                    roleManagementListAdapter.restoreItem(deletedItem, deletedIndex);
                }
            });
            snackbar.setActionTextColor(Color.YELLOW);
            snackbar.show();
        }
    }

    private void setupListListener() {

        chargeProfileRoleManagementBinding.chargeProfileManagementRolEditButton.setOnClickListener(view -> {
            getManageActivity().showModalWith(new ChargeProfileEditFragment(chargeProfileRole));
        });

        chargeProfileRoleManagementBinding.chargeProfileManagementNewActionButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Results come back through the view model's scanNewNfcCard LiveData, not from
                // this call.
                userProfileManagementViewModel.getChargeProfile(chargeProfileRole);
            }
        });

        // A right-button tap stores the row's user in the view model, then asks for confirmation;
        // deleteUser later acts on that stored user.
        swipeController = new SwipeController(new SwipeControllerActions() {
            @Override
            public void onRightClicked(int position) {
                UserRole user  = userProfileManagementViewModel.getUserProfileManagementEntity().getUserRoleList().get(position);
                userProfileManagementViewModel.setUserToDelete(user);
                confirmDelete(position);
            }
        }, getManageActivity());

        ItemTouchHelper itemTouchHelper = new ItemTouchHelper(swipeController);
        itemTouchHelper.attachToRecyclerView(chargeProfileRoleManagementBinding.chargeProfileManagementRoleList);

        // Repaints the swipe controller's buttons whenever the list draws, so they stay in step
        // with the row being swiped.
        chargeProfileRoleManagementBinding.chargeProfileManagementRoleList.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
                swipeController.onDraw(c);
            }
        });
    }

    /**
     * Assigned in setupListListener, which runs from onCreateView before any row can be swiped or
     * drawn.
     */
    SwipeController swipeController = null;

    void confirmDelete(final int position) {
        AlertDialog.Builder builder = new AlertDialog.Builder(Objects.requireNonNull(getContext()));

        builder.setTitle(R.string.confirmDeleteTitleUser);
        builder.setMessage(R.string.confirmDeleteMessageUser);
        builder.setPositiveButton(android.R.string.yes, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // The view model deletes the user stored by onRightClicked, then the row is taken
                // out of the adapter's list directly.
                userProfileManagementViewModel.deleteUser();
                roleManagementListAdapter.userRoles.remove(position);
                roleManagementListAdapter.notifyItemRemoved(position);
                // Rebinds every row from the removed position to the end so later rows show their
                // new positions.
                roleManagementListAdapter.notifyItemRangeChanged(position, roleManagementListAdapter.getItemCount());
            }
        });
        builder.setNegativeButton(android.R.string.no, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // Declining leaves both the list and the stored user as they were.
                dialog.cancel();
            }
        });

        builder.show();
    }

    private Observer<Boolean> finish = value -> {
        Log.i(TAG, "New Value for roleManagementEntity (parsed): " + value);
        // Only a true value hides the progress bar; false leaves it visible.
        if (value) {
            chargeProfileRoleManagementBinding.llProgressBar.setVisibility(View.GONE);
        }
    };

    private ManageActivity getManageActivity() {
        return (ManageActivity)getActivity();
    }

    private Observer<Boolean> scanNfcCard = value -> {
        Log.i(TAG, "New Value for roleManagementEntity (parsed): " + value);
        // Opens the card screen only on true, so a false value from the view model does nothing.
        if (value) {
            scanNewNfcCard();
        }
    };

    private void scanNewNfcCard() {
        // Keeps the profile the view model fetched so onActivityResult can read its index after
        // the card screen returns.
        chargeProfile = userProfileManagementViewModel.chargeProfileRole;
        AddNfcCardFragment addNfc = new AddNfcCardFragment();
        // The target fragment and request code 1 route the card screen's result back to
        // onActivityResult here.
        addNfc.setTargetFragment(this, 1);
        getManageActivity().showModalWith(addNfc);
    }

    private Observer<RoleManagementEntity> setData = entity -> {
        Log.i(TAG, "New Value for roleManagementEntity (parsed): " + entity.toString());
        // The entity itself is only logged; the list is read from the view model again.
        loadUsersList();
    };
}
