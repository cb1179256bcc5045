/*
 * Shows the smart fleet's charge points in a list, loaded in two chained requests: onResume asks
 * for the charge points, getChargesCallback stores them, reports their count and then asks for the
 * VIP entries, and getChargesVipCallback merges both responses through loadList into a new
 * adapter. Tapping a row or the new-point button opens EditChargePointFragment with the power
 * still free, computed from every point's pMode and power against the fleet configuration. A right
 * swipe asks for confirmation, removes the row at once and deletes on the server, deleting the VIP
 * entry first when the point has one. A status code of -1 is treated as success by every callback
 * here; any other value is handled as a failure.
 */
package com.calvatia.androidnube.UseCases.SmartFleet;

import android.content.DialogInterface;
import android.graphics.Canvas;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.calvatia.androidnube.Activities.Manage.ManageActivity;
import com.calvatia.androidnube.Adapter.ChargePointAdapter;
import com.calvatia.androidnube.Interfaces.Callbacks.ApiResponseCallBack;
import com.calvatia.androidnube.Interfaces.IOnBackPressed;
import com.calvatia.androidnube.Interfaces.SwipeControllerActions;
import com.calvatia.androidnube.Listeners.SwipeController;
import com.calvatia.androidnube.Models.SFM.ChargePoint;
import com.calvatia.androidnube.R;
import com.calvatia.androidnube.databinding.FragmentSfmChargesManagementBinding;

import java.util.ArrayList;
import java.util.Objects;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/*
 * Class for Charge point fragment.
 *
 * Lists the charge points of the smart fleet, lets the user open, add and
 * delete them (swipe to delete).
 */
public class ChargersManagementFragment extends Fragment implements View.OnClickListener, IOnBackPressed {

    private final String TAG = ChargersManagementFragment.class.getSimpleName();

    // VIEW
    private FragmentSfmChargesManagementBinding fragmentSfmChargesManagementBinding;

    // DATA
    private String token;
    /**
     * Supplies the server calls and holds smartFleetConfiguration, whose power limit and hired
     * potency bound the power offered to the edit dialog.
     */
    private SmartFleetViewModel smartFleetViewModel;
    private ChargePointAdapter chargePointAdapter;
    /**
     * Rebuilt on every load; cleared in onResume and when a delete fails, so it holds only the
     * points from the latest successful fetch.
     */
    ArrayList<ChargePoint> chargePointList = new ArrayList<>();
    private ChargePoint chargePointToDelete;

    /**
     * Shared by the callbacks: getChargesCallback fills listChargesJson before it requests the VIP
     * list, so it is set when getChargesVipCallback passes both objects to loadList. The delete
     * callbacks also overwrite listChargesVipsJson with their own responses.
     */
    JSONObject listChargesJson, listChargesVipsJson;

    /**
     * Needs the token for every request and the shared view model.
     */
    public ChargersManagementFragment(String token, SmartFleetViewModel viewModel) {
        this.token = token;
        this.smartFleetViewModel = viewModel;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // Customizes the content of this fragment's UI
        // We use dataBinding and we inflate the viewDataBinding
        fragmentSfmChargesManagementBinding = DataBindingUtil.inflate(inflater, R.layout.fragment_sfm_charges_management, container, false);

        fragmentSfmChargesManagementBinding.chargePointManagementNewActionButton.setOnClickListener(this);

        setUpListener();

        return fragmentSfmChargesManagementBinding.getRoot();
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {

        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public void onStart() {

        super.onStart();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Cleared before fetching so that returning to the fragment does not append a second copy
        // of each point.
        chargePointList.clear();
        fragmentSfmChargesManagementBinding.llProgressBar.setVisibility(View.VISIBLE);
        smartFleetViewModel.getCharges(token, getChargesCallback);
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    // On back pressed the fragment back stack of ManageActivity is popped
    @Override
    public void onBackPressed() {

        // Relies on getActivity being a ManageActivity; the cast fails with a ClassCastException
        // otherwise.
        getManageActivity().getSupportFragmentManager().popBackStack();
    }

    private ManageActivity getManageActivity() {

        return (ManageActivity) getActivity();
    }

    /******
     * CUSTOM METHODS
     *******/

    private void loadList (JSONObject smartFleetList, JSONObject smartFleetListVips) {

        // A JSONException stops the merge where it happens, but the adapter below is still built
        // from the points added so far.
        try {
            JSONArray data = smartFleetList.getJSONArray("data");

            for (int i = 0; i < data.length(); i++) {

                JSONObject currentCharge = data.getJSONObject(i);

                // Each entry of "data" becomes one point built from its name, pMode, smf_id and
                // id.
                ChargePoint chargePoint = new ChargePoint(currentCharge.getString("chargePointName"),
                        currentCharge.getDouble("pMode"),
                        currentCharge.getInt("smf_id"),
                        currentCharge.getInt("id"));

                chargePointList.add(chargePoint);

            }

            JSONArray data2 = smartFleetListVips.getJSONArray("data");

            for (int i = 0; i < data2.length(); i++) {

                JSONObject currentCharge = data2.getJSONObject(i);

                // Matches a VIP entry's cp_id against each point's id; points with no matching
                // entry keep the power and VIP id the ChargePoint constructor gives them, and if
                // two entries share a cp_id the last one wins.
                for (ChargePoint tempChargePoint : chargePointList) {
                    if (tempChargePoint.getId() == currentCharge.getInt("cp_id")) {
                        tempChargePoint.setPower(currentCharge.getDouble("power"));
                        tempChargePoint.setIdVip(currentCharge.getInt("id"));
                    }
                }
            }

        } catch (JSONException e) {
            Log.e(TAG, e.getMessage());
        }

        // A new adapter is made on each load, so click listeners and the item count always refer
        // to the current list.
        chargePointAdapter = new ChargePointAdapter(chargePointList);
        fragmentSfmChargesManagementBinding.chargePointManagementRoleList.setAdapter(chargePointAdapter);
        fragmentSfmChargesManagementBinding.chargePointManagementRoleList.setLayoutManager(new GridLayoutManager(getActivity(), 1));

        chargePointAdapter.setOnClickListener(v -> {

            // Turns the clicked row back into its index in chargePointList.
            int itemPosition = fragmentSfmChargesManagementBinding.chargePointManagementRoleList.getChildAdapterPosition(v);
            ChargePoint chargePoint = getChargePoint(itemPosition);

            double usedPower = 0, usedRealPower = 0;

            // Sums pMode and real power over all points, the clicked one included; it is
            // subtracted again just below.
            for (ChargePoint currentCharge : chargePointList
            ) {
                usedPower += currentCharge.getpMode();
                usedRealPower += currentCharge.getPower();
            }

            // The clicked point's own share is removed so it counts as free. For example, a limit
            // of 100 and pModes 30, 20 and 10 with the 20 clicked give 40 used, so 60 is offered.
            usedPower -= chargePoint.getpMode();
            usedRealPower -= chargePoint.getPower();

            // The int cast truncates, so a limit of 100 minus 39.5 becomes 60. Real power left is
            // hiredPotency minus the other points' power.
            EditChargePointFragment modalWindow = new EditChargePointFragment(chargePoint, smartFleetViewModel, token, (int) (smartFleetViewModel.smartFleetConfiguration.getPowerLimit() - usedPower), smartFleetViewModel.smartFleetConfiguration.getHiredPotency() - usedRealPower, chargePointList);


            // The dialog gets the list as well as both free-power figures.
            getManageActivity().showModalWith(modalWindow);

        });

        // Shows the count, e.g. three points give "3 " followed by the chargePoints_registers
        // text.
        fragmentSfmChargesManagementBinding.chargePointManagementSubTitle.setText(chargePointAdapter.getItemCount() + " " + getResources().getString(R.string.chargePoints_registers));

    }

    private void setUpListener() {

        // Runs from onCreateView, so the swipe handling is attached once per view, before any data
        // has loaded.
        swipeController = new SwipeController(new SwipeControllerActions() {
            @Override
            public void onRightClicked(final int position) {
                super.onRightClicked(position);

                // first we get the clicked charge point, so then we can delete it
                final ChargePoint chargePoint = chargePointList.get(position);

                // The position comes from the swipe and indexes chargePointList directly.
                deleteCharge(chargePoint, position);
            }


        }, (ManageActivity) getActivity());

        ItemTouchHelper itemTouchHelper = new ItemTouchHelper(swipeController);
        itemTouchHelper.attachToRecyclerView(fragmentSfmChargesManagementBinding.chargePointManagementRoleList);

        fragmentSfmChargesManagementBinding.chargePointManagementRoleList.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
                // Lets the swipe controller draw its swipe button onto the list canvas every time
                // the list is drawn.
                swipeController.onDraw(c);
            }
        });
    }

    ChargePoint getChargePoint(int pos) {

        return chargePointList.get(pos);
    }

    void deleteCharge(final ChargePoint chargePoint, final int position) {

        // requireNonNull throws if the fragment is no longer attached to a context.
        AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(Objects.requireNonNull(getContext()));
        dialogBuilder.setTitle(R.string.confirmDeleteTitle);
        dialogBuilder.setMessage(R.string.confirmDeleteMessage);

        dialogBuilder.setPositiveButton(android.R.string.yes, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int whichButton) {

                // Kept for successDeleteVipCallback, which deletes the charge point later. There is one
                // field, so it holds only the latest confirmed deletion.
                chargePointToDelete = chargePoint;

                // delete charge point async
                if (chargePoint.isVip())
                    // deletes the VIP entry first; its callback then deletes the charge point
                    smartFleetViewModel.deleteChargeVip(chargePoint, token, successDeleteVipCallback);
                else
                    smartFleetViewModel.deleteCharge(chargePoint, token, successDeleteCallback);

                // remove from the array with chargePoints
                chargePointAdapter.ChargePointList.remove(position);

                // delete from UI
                chargePointAdapter.notifyItemRemoved(position);
                // Rebinding from the removed position on shifts the rows below it up by one.
                chargePointAdapter.notifyItemRangeChanged(position, chargePointAdapter.getItemCount());

                // The subtitle is refreshed right away; the server deletion is still running at
                // this point.
                fragmentSfmChargesManagementBinding.chargePointManagementSubTitle.setText(chargePointAdapter.getItemCount() + " " + getResources().getString(R.string.chargePoints_registers));


            }
        });

        dialogBuilder.setNegativeButton(android.R.string.no, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int whichButton) {
                // Cancelling leaves the row and the server untouched.
                dialog.cancel();
            }
        });

        dialogBuilder.show();
    }

    /******
     * EVENTS
     *******/

    @Override
    public void onClick(View v) {

        switch (v.getId()) {
            case R.id.chargePointManagement_newAction_button:

                // Both totals cover every point currently in the list.
                double usedPower = 0, usedRealPower = 0;

                for (ChargePoint currentCharge : chargePointList
                ) {
                    usedPower += currentCharge.getpMode();
                    usedRealPower += currentCharge.getPower();
                }

                // A new point can only be added while some of the power limit is free; with a
                // limit of 100 and pModes of 60 and 40 the total is 100, so nothing opens. With
                // pModes 30 and 20 the dialog gets 50, and null marks it as a new point.
                if (usedPower < smartFleetViewModel.smartFleetConfiguration.getPowerLimit()) {
                    EditChargePointFragment modalWindow = new EditChargePointFragment(null, smartFleetViewModel, token, (int) (smartFleetViewModel.smartFleetConfiguration.getPowerLimit() - usedPower), smartFleetViewModel.smartFleetConfiguration.getHiredPotency() - usedRealPower, chargePointList);
                    getManageActivity().showModalWith(
                            modalWindow);
                }

                break;
        }


    }

    /******
     * CALLBACKS AND BROADCAST RECEIVER
     *******/

    ApiResponseCallBack getChargesCallback = (statusCode, responseBody) -> {
        // On success the progress bar stays visible; it is hidden later in successCallback or on
        // any error branch.
        if (statusCode == -1) {
            listChargesJson = (JSONObject) responseBody;
            try {
                Log.i(TAG, listChargesJson.toString());
                JSONArray data = listChargesJson.getJSONArray("data");
                // Reports how many points the server returned, e.g. a "data" array of four entries
                // sends 4.
                smartFleetViewModel.setNumOfCharges(data.length(), token, this.successCallback);

                // The VIP request is started only after listChargesJson has been stored, which
                // loadList depends on.
                smartFleetViewModel.getChargeVip(token, this.getChargesVipCallback);

            } catch (final Exception e) {
                fragmentSfmChargesManagementBinding.llProgressBar.setVisibility(View.GONE);
                Log.e(TAG, e.getMessage());
            }
            Log.i(TAG, responseBody.toString());
        } else {
            fragmentSfmChargesManagementBinding.llProgressBar.setVisibility(View.GONE);
            Log.d(TAG, statusCode + "");
        }
    };

    ApiResponseCallBack getChargesVipCallback = (statusCode, responseBody) -> {
        if (statusCode == -1) {
            listChargesVipsJson = (JSONObject) responseBody;
            try {
                Log.i(TAG, listChargesVipsJson.toString());

                // Only this success path fills the list; a failed VIP request leaves the list
                // empty.
                loadList(listChargesJson, listChargesVipsJson);
            } catch (final Exception e) {
                fragmentSfmChargesManagementBinding.llProgressBar.setVisibility(View.GONE);
                Log.e(TAG, e.getMessage());
            }
            Log.i(TAG, responseBody.toString());
        } else {
            fragmentSfmChargesManagementBinding.llProgressBar.setVisibility(View.GONE);
            Log.d(TAG, statusCode + "");
        }
    };

    ApiResponseCallBack successDeleteCallback = (statusCode, responseBody) -> {
        if (statusCode == -1) {
            listChargesVipsJson = (JSONObject) responseBody;
            try {
                Log.i(TAG, listChargesVipsJson.toString());
                Toast.makeText(getContext(), getResources().getString(R.string.global_delete_success), Toast.LENGTH_SHORT).show();
            } catch (final Exception e) {
                fragmentSfmChargesManagementBinding.llProgressBar.setVisibility(View.GONE);
                Log.e(TAG, e.getMessage());
            }
            Log.i(TAG, responseBody.toString());
        } else {
            fragmentSfmChargesManagementBinding.llProgressBar.setVisibility(View.GONE);
            Log.d(TAG, statusCode + "");
            // The point was not deleted, so the list is fetched again to show it back.
            chargePointList.clear();
            chargePointAdapter.notifyDataSetChanged();
            smartFleetViewModel.getCharges(token, getChargesCallback);
        }
    };

    ApiResponseCallBack successDeleteVipCallback = (statusCode, responseBody) -> {
        if (statusCode == -1) {
            listChargesVipsJson = (JSONObject) responseBody;
            try {
                Log.i(TAG, listChargesVipsJson.toString());
                // The charge point itself is deleted only after its VIP entry is gone, using the
                // point saved when the user confirmed.
                smartFleetViewModel.deleteCharge(chargePointToDelete, token, successDeleteCallback);
                Toast.makeText(getContext(), getResources().getString(R.string.global_delete_success), Toast.LENGTH_SHORT).show();
            } catch (final Exception e) {
                fragmentSfmChargesManagementBinding.llProgressBar.setVisibility(View.GONE);
                Log.e(TAG, e.getMessage());
            }
            Log.i(TAG, responseBody.toString());
        } else {
            // Unlike successDeleteCallback, a failure here does not fetch the list again, so the
            // removed row stays hidden.
            fragmentSfmChargesManagementBinding.llProgressBar.setVisibility(View.GONE);
            Log.d(TAG, statusCode + "");
        }
    };

    ApiResponseCallBack successCallback = (statusCode, responseBody) -> {
        if (statusCode == -1) {
            JSONObject jsonObject = (JSONObject) responseBody;
            try {
                Log.i(TAG, "Success " + jsonObject.toString());
                // Hide the progress bar after a short delay
                new Handler(Looper.getMainLooper()).postDelayed(
                        () -> {
                            fragmentSfmChargesManagementBinding.llProgressBar.setVisibility(View.GONE);
                        }, 500);
            } catch (final Exception e) {
                fragmentSfmChargesManagementBinding.llProgressBar.setVisibility(View.GONE);
                Log.e(TAG, e.getMessage());
            }
            Log.i(TAG, responseBody.toString());
        } else {
            fragmentSfmChargesManagementBinding.llProgressBar.setVisibility(View.GONE);
            Log.d(TAG, statusCode + "");
        }
    };

    // Swipe option
    SwipeController swipeController = null;
}
