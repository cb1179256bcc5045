/*
 * Shows one user's nickname with an administrator switch and a basic switch that are kept opposite
 * each other, and passes the chosen role with the user's position to the hosting ManageActivity.
 * setUserRoleEntity must run before the view is created, since onCreateView reads the user.
 */
package com.calvatia.androidnube.UseCases.RoleManagement;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.Toast;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;

import com.calvatia.androidnube.Activities.Manage.ManageActivity;
import com.calvatia.androidnube.Activities.NBApplication;
import com.calvatia.androidnube.NbCharge.Modbus.Interfaces.ModbusResponse;
import com.calvatia.androidnube.R;
import com.calvatia.androidnube.UseCases.RoleManagement.Entities.UserRole;
import com.calvatia.androidnube.UseCases.RoleManagement.Enums.UserRoleEnum;
import com.calvatia.androidnube.databinding.FragmentUserRoleChangeBinding;

public class UserRoleChangeFragment extends Fragment implements CompoundButton.OnCheckedChangeListener {

    private UserRole userRole;
    private FragmentUserRoleChangeBinding userRoleChangeBinding;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    private void handlePermissions(ModbusResponse modbusResponse) {
        if (!modbusResponse.isFailed())
            Toast.makeText(NBApplication.getAppContext(), R.string.global_success_response, Toast.LENGTH_LONG).show();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        userRoleChangeBinding = DataBindingUtil.inflate(inflater, R.layout.fragment_user_role_change, container, false);
        userRoleChangeBinding.userRoleChangeTitle.setText(userRole.getNickName());
        if (userRole.getRole().equals(UserRoleEnum.Administrator)) {
            userRoleChangeBinding.userRoleChangeAdminUserSwitch.setChecked(true);
        } else {
            userRoleChangeBinding.userRoleChangeBasicUserSwitch.setChecked(true);
        }
        // Listeners are attached after the initial setChecked, so showing the current role sends
        // no change.
        userRoleChangeBinding.userRoleChangeBasicUserSwitch.setOnCheckedChangeListener(this);
        userRoleChangeBinding.userRoleChangeAdminUserSwitch.setOnCheckedChangeListener(this);
        return userRoleChangeBinding.getRoot();
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        switch (buttonView.getId()) {
            case R.id.user_role_change_admin_user_switch:
                // Flipping the partner fires this listener again for the partner, and that nested
                // call sets this switch to the value it already has, so the chain stops there.
                userRoleChangeBinding.userRoleChangeBasicUserSwitch.setChecked(!isChecked);
                break;
            case R.id.user_role_change_basic_user_switch:
                userRoleChangeBinding.userRoleChangeAdminUserSwitch.setChecked(!isChecked);
                break;
        }
        // Only the call for the switch that ends up on acts, so each tap sends one role. Example:
        // turning admin off turns basic on, and basic's nested call sends Basic.
        if (isChecked) {
            UserRoleEnum roleEnum = userRoleChangeBinding.userRoleChangeAdminUserSwitch.isChecked() ? UserRoleEnum.Administrator : UserRoleEnum.Basic;
            changesRole(roleEnum);
        }
    }

    private void changesRole(UserRoleEnum userRoleEnum) {
        getManageActivity().setUserRole(userRole.getPosition(), userRoleEnum);
    }

    private ManageActivity getManageActivity() {
        // The cast requires the fragment to be hosted by ManageActivity.
        return ((ManageActivity) getActivity());
    }

    public UserRoleChangeFragment setUserRoleEntity(UserRole userRole) {
        // Returns this so the call can be chained after construction.
        this.userRole = userRole;
        return this;
    }
}
