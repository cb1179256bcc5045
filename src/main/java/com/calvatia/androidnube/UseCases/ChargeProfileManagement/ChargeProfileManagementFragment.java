/*
 * Shows the charge profiles of ChargeProfileManagementViewModel in a one-column RecyclerView and
 * lets the user open, create or delete them. onResume shows the progress bar and asks the view
 * model for the roles. Each entity emitted through LiveData rebuilds the adapter, and the isFinish
 * LiveData hides the bar when it turns true. Tapping a row opens its users screen through
 * showModalWith, and the new button opens the create screen at the first free index. A right swipe
 * asks for confirmation before handing the role to getRolesList and removing the row locally.
 */
package com.calvatia.androidnube.UseCases.ChargeProfileManagement;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.graphics.Canvas;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.calvatia.androidnube.Activities.Manage.ManageActivity;
import com.calvatia.androidnube.Adapter.ChargeProfileListAdapter;
import com.calvatia.androidnube.Interfaces.Callbacks.BooleanCallback;
import com.calvatia.androidnube.Interfaces.IOnBackPressed;
import com.calvatia.androidnube.Interfaces.SwipeControllerActions;
import com.calvatia.androidnube.Listeners.SwipeController;
import com.calvatia.androidnube.NbCharge.Providers.NBProvider;
import com.calvatia.androidnube.R;
import com.calvatia.androidnube.Repository.RepositoryFactory;
import com.calvatia.androidnube.UseCases.ChargeProfileManagement.CreateChargeProfile.CreateChargeProfileFragment;
import com.calvatia.androidnube.UseCases.ChargeProfileManagement.Entity.ChargeProfileManagementEntity;
import com.calvatia.androidnube.UseCases.ChargeProfileManagement.Entity.ChargeProfileRole;
import com.calvatia.androidnube.UseCases.ChargeProfileManagement.UsersProfileManagament.UsersProfileManagementFragment;
import com.calvatia.androidnube.databinding.FragmentChargeProfileManagementBinding;

import java.util.Objects;

public class ChargeProfileManagementFragment extends Fragment implements IOnBackPressed {


    private FragmentChargeProfileManagementBinding chargeProfileRoleManagementBinding;
    private ChargeProfileManagementViewModel chargeProfileManagementViewModel;


    private ChargeProfileListAdapter chargeProfileListAdapter;

    SwipeController swipeController = null;


    static final  String TAG = ChargeProfileManagementFragment.class.getSimpleName();

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        chargeProfileRoleManagementBinding = DataBindingUtil.inflate(inflater, R.layout.fragment_charge_profile_management, container, false);

        // Runs before onActivityCreated creates the view model; the listeners set here read it
        // only when they fire.
        setupListListener();
        return chargeProfileRoleManagementBinding.getRoot();
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        chargeProfileManagementViewModel = ViewModelProviders.of(this, RepositoryFactory.getInstance()).get(ChargeProfileManagementViewModel.class);

        // Observers are bound to the view lifecycle, so they stop when the view is destroyed and
        // are added again with the next view.
        chargeProfileManagementViewModel.getChargeProfileManagementEntityMutableLiveData().observe(getViewLifecycleOwner(), this::refresh);
        chargeProfileManagementViewModel.getIsFinish().observe(getViewLifecycleOwner(), finish);

    }

    private void refresh(ChargeProfileManagementEntity chargeProfileManagementEntity) {
        Log.i(TAG, "New Value for ChargeProfileManagementEntity (parsed): " + chargeProfileManagementEntity.toString());

        // The adapter is built from the view model's current entity rather than the emitted
        // argument, and it is replaced on every emission.
        chargeProfileListAdapter = new ChargeProfileListAdapter(chargeProfileManagementViewModel.getChargeProfileManagementEntity().getChargeProfileRole());
        // The clicked row's adapter position selects which charge profile the users screen opens
        // with.
        chargeProfileListAdapter.setOnClickListener(view -> getManageActivity().showModalWith(
                new UsersProfileManagementFragment(
                        chargeProfileManagementViewModel.getChargeProfile(
                                chargeProfileRoleManagementBinding.chargeProfileManagementRoleList.getChildAdapterPosition(view)))));

        chargeProfileRoleManagementBinding.chargeProfileManagementRoleList.setAdapter(chargeProfileListAdapter);
        chargeProfileRoleManagementBinding.chargeProfileManagementRoleList.setLayoutManager(new GridLayoutManager(getActivity(), 1));


        chargeProfileRoleManagementBinding.chargeProfileManagementSubTitle.setText(chargeProfileListAdapter.getItemCount() + " " + getResources().getString(R.string.numberOfChargeProfile));
        // Limits the list to 20 profiles: with 19 items the button is enabled, with 20 it is not.
        chargeProfileRoleManagementBinding.chargeProfileManagementNewActionButton.setEnabled(chargeProfileListAdapter.getItemCount() < 20);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Stays visible until the finish observer receives true.
        chargeProfileRoleManagementBinding.llProgressBar.setVisibility(View.VISIBLE);
        chargeProfileManagementViewModel.getRoles();
    }

    private void setupListListener() {


        swipeController = new SwipeController(new SwipeControllerActions() {
            @Override
            public void onRightClicked(int position) {
                // The progress bar stays visible until the finish observer hides it or the dialog
                // is cancelled.
                confirmDelete(position);
                chargeProfileRoleManagementBinding.llProgressBar.setVisibility(View.VISIBLE);
            }
        }, getManageActivity());

        ItemTouchHelper itemTouchhelper = new ItemTouchHelper(swipeController);
        itemTouchhelper.attachToRecyclerView(chargeProfileRoleManagementBinding.chargeProfileManagementRoleList);

        chargeProfileRoleManagementBinding.chargeProfileManagementRoleList.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void onDraw(@NonNull Canvas c, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
                // Lets the swipe controller draw its swipe visuals on every RecyclerView draw
                // pass.
                swipeController.onDraw(c);
            }
        });

        // Reads the first entry of the empty-index list, so that list must be non-empty whenever
        // the button can be pressed.
        chargeProfileRoleManagementBinding.chargeProfileManagementNewActionButton.setOnClickListener(v -> getManageActivity().showModalWith( new CreateChargeProfileFragment().setCreateAtPosition((Integer) chargeProfileManagementViewModel.getChargeProfileManagementEntity().getEmptyIndexList().get(0))));

    }

    private ManageActivity getManageActivity() {
        // Assumes the host activity is a ManageActivity; any other host makes the cast throw.
        return (ManageActivity) getActivity();
    }

    @Override
    public void onBackPressed() {
        // Cancels the provider's queued requests before leaving this screen.
        NBProvider.shared().cancelQueue();
        getManageActivity().getSupportFragmentManager().popBackStack();
    }

    void confirmDelete(int position) {

        // requireNonNull throws if the fragment is no longer attached to a context.
        AlertDialog.Builder builder = new AlertDialog.Builder(Objects.requireNonNull(this.getContext()));

        builder.setTitle(R.string.confirmDeleteRol);
        builder.setMessage(R.string.confirmDeleteRolMessage);
        // Hides the bar the swipe action showed when the dialog is dismissed without a choice; the
        // negative button's cancel() also reaches this listener.
        builder.setOnCancelListener(dialog -> chargeProfileRoleManagementBinding.llProgressBar.setVisibility(View.GONE));

        builder.setPositiveButton(android.R.string.yes, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {

                // The role is read from the view model at this position before the row is removed
                // from the adapter's own list.
                ChargeProfileRole selectedChargeProfileRole = (ChargeProfileRole) chargeProfileManagementViewModel.getChargeProfileManagementEntity().getChargeProfileRole().get(position);
                chargeProfileManagementViewModel.getRolesList(selectedChargeProfileRole);

                chargeProfileListAdapter.chargeProfileRoleList.remove(position);
                // notifyItemRemoved animates the removal and notifyItemRangeChanged rebinds the
                // rows from that position on; deleting position 2 of 5 leaves 4 rows, and rows
                // from position 2 onward are rebound.
                chargeProfileListAdapter.notifyItemRemoved(position);
                chargeProfileListAdapter.notifyItemRangeChanged(position, chargeProfileListAdapter.getItemCount());

                chargeProfileRoleManagementBinding.chargeProfileManagementSubTitle.setText(chargeProfileListAdapter.getItemCount() + " " + getResources().getString(R.string.numberOfChargeProfile));

            }
        });

        builder.setNegativeButton(android.R.string.no, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                chargeProfileRoleManagementBinding.llProgressBar.setVisibility(View.GONE);
                dialog.cancel();
            }
        });

        builder.show();
    }

    /**
     * Only hides the bar; a false value leaves it as it is.
     */
    private Observer<Boolean> finish = isFinished ->{
        Log.i(TAG, "New Value for roleManagementEntity (parsed): " + isFinished );
        if (isFinished) chargeProfileRoleManagementBinding.llProgressBar.setVisibility(View.GONE);
    };


    /**
     * Maps a progress flag to the bar: true shows it and false hides it.
     */
    private BooleanCallback callback = new BooleanCallback() {
        @Override
        public void callback(boolean inProgress) {
            if (inProgress)
                chargeProfileRoleManagementBinding.llProgressBar.setVisibility(View.VISIBLE);
            else
                chargeProfileRoleManagementBinding.llProgressBar.setVisibility(View.GONE);
        }
    };
}
