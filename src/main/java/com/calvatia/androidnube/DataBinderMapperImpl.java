/*
 * Connects Android layout resources to their generated data binding classes, so the AndroidX data
 * binding runtime can build a binding object for an inflated view of any of 37 layouts. Every
 * lookup starts from the static table INTERNAL_LAYOUT_ID_LOOKUP, which turns an R.layout id into a
 * small local constant from 1 to 37. getDataBinder then switches on that constant, checks the root
 * view's tag against the layout's expected "layout/<name>_0" string, and constructs the matching
 * *BindingImpl. getLayoutId goes the other way, from a tag string back to an R.layout id, through
 * the InnerLayoutIdLookup table. All shared state lives in static tables that are filled by static
 * initializers and only read afterwards, so the methods need no particular call order.
 */
package com.calvatia.androidnube;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.calvatia.androidnube.databinding.ChargeSettingsFragmentBindingImpl;
import com.calvatia.androidnube.databinding.ConfigureOcppFragmentBindingImpl;
import com.calvatia.androidnube.databinding.ConnectionFragmentsBindingImpl;
import com.calvatia.androidnube.databinding.DialogChangeChargePointNameBindingImpl;
import com.calvatia.androidnube.databinding.DialogRefreshTokenBindingImpl;
import com.calvatia.androidnube.databinding.DialogTimerPickerBindingImpl;
import com.calvatia.androidnube.databinding.FragmentAddNfcCardBindingImpl;
import com.calvatia.androidnube.databinding.FragmentChangePasswordBindingImpl;
import com.calvatia.androidnube.databinding.FragmentChargeProfileEditBindingImpl;
import com.calvatia.androidnube.databinding.FragmentChargeProfileManagementBindingImpl;
import com.calvatia.androidnube.databinding.FragmentConnectivityBindingImpl;
import com.calvatia.androidnube.databinding.FragmentControlPanelBindingImpl;
import com.calvatia.androidnube.databinding.FragmentCreateChargeProfileBindingImpl;
import com.calvatia.androidnube.databinding.FragmentDualPowerSharingBindingImpl;
import com.calvatia.androidnube.databinding.FragmentEditChargePointBindingImpl;
import com.calvatia.androidnube.databinding.FragmentEnergyManagementBindingImpl;
import com.calvatia.androidnube.databinding.FragmentEthernetSettingsBindingImpl;
import com.calvatia.androidnube.databinding.FragmentFindDevicesBindingImpl;
import com.calvatia.androidnube.databinding.FragmentFirmwareBindingImpl;
import com.calvatia.androidnube.databinding.FragmentGeneralSettingsBindingImpl;
import com.calvatia.androidnube.databinding.FragmentLegalNoteBindingImpl;
import com.calvatia.androidnube.databinding.FragmentLoginBindingImpl;
import com.calvatia.androidnube.databinding.FragmentMobileSettingsBindingImpl;
import com.calvatia.androidnube.databinding.FragmentNewDeviceBindingImpl;
import com.calvatia.androidnube.databinding.FragmentPinBindingImpl;
import com.calvatia.androidnube.databinding.FragmentRegisterBindingImpl;
import com.calvatia.androidnube.databinding.FragmentRoleManagementBindingImpl;
import com.calvatia.androidnube.databinding.FragmentSfmChargesManagementBindingImpl;
import com.calvatia.androidnube.databinding.FragmentSmartFleetManagementBindingImpl;
import com.calvatia.androidnube.databinding.FragmentSmfConfigurationBindingImpl;
import com.calvatia.androidnube.databinding.FragmentUserDataBindingImpl;
import com.calvatia.androidnube.databinding.FragmentUserLanguageBindingImpl;
import com.calvatia.androidnube.databinding.FragmentUserManagementBindingImpl;
import com.calvatia.androidnube.databinding.FragmentUserRoleChangeBindingImpl;
import com.calvatia.androidnube.databinding.FragmentWifiSettingsBindingImpl;
import com.calvatia.androidnube.databinding.ItemUserManagamentBindingImpl;
import com.calvatia.androidnube.databinding.ResetPasswordBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * A DataBinderMapper subclass with no instance fields. Every method reads the static tables, so
 * any number of instances behave the same. The three tables (INTERNAL_LAYOUT_ID_LOOKUP, the switch
 * in getDataBinder, and InnerLayoutIdLookup) must name the same layouts with the same tag strings.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Local layout constants run from 1 to 37 with no gaps, and none is 0. SparseIntArray.get
   * returns 0 for a key it does not hold, so 0 has to stay free to mean "layout not handled here".
   * Each constant must also appear as exactly one case label in getDataBinder.
   */
  private static final int LAYOUT_CHARGESETTINGSFRAGMENT = 1;

  private static final int LAYOUT_CONFIGUREOCPPFRAGMENT = 2;

  private static final int LAYOUT_CONNECTIONFRAGMENTS = 3;

  private static final int LAYOUT_DIALOGCHANGECHARGEPOINTNAME = 4;

  private static final int LAYOUT_DIALOGREFRESHTOKEN = 5;

  private static final int LAYOUT_DIALOGTIMERPICKER = 6;

  private static final int LAYOUT_FRAGMENTADDNFCCARD = 7;

  private static final int LAYOUT_FRAGMENTCHANGEPASSWORD = 8;

  private static final int LAYOUT_FRAGMENTCHARGEPROFILEEDIT = 9;

  private static final int LAYOUT_FRAGMENTCHARGEPROFILEMANAGEMENT = 10;

  private static final int LAYOUT_FRAGMENTCONNECTIVITY = 11;

  private static final int LAYOUT_FRAGMENTCONTROLPANEL = 12;

  private static final int LAYOUT_FRAGMENTCREATECHARGEPROFILE = 13;

  private static final int LAYOUT_FRAGMENTDUALPOWERSHARING = 14;

  private static final int LAYOUT_FRAGMENTEDITCHARGEPOINT = 15;

  private static final int LAYOUT_FRAGMENTENERGYMANAGEMENT = 16;

  private static final int LAYOUT_FRAGMENTETHERNETSETTINGS = 17;

  private static final int LAYOUT_FRAGMENTFINDDEVICES = 18;

  private static final int LAYOUT_FRAGMENTFIRMWARE = 19;

  private static final int LAYOUT_FRAGMENTGENERALSETTINGS = 20;

  private static final int LAYOUT_FRAGMENTLEGALNOTE = 21;

  private static final int LAYOUT_FRAGMENTLOGIN = 22;

  private static final int LAYOUT_FRAGMENTMOBILESETTINGS = 23;

  private static final int LAYOUT_FRAGMENTNEWDEVICE = 24;

  private static final int LAYOUT_FRAGMENTPIN = 25;

  private static final int LAYOUT_FRAGMENTREGISTER = 26;

  private static final int LAYOUT_FRAGMENTROLEMANAGEMENT = 27;

  private static final int LAYOUT_FRAGMENTSFMCHARGESMANAGEMENT = 28;

  private static final int LAYOUT_FRAGMENTSMARTFLEETMANAGEMENT = 29;

  private static final int LAYOUT_FRAGMENTSMFCONFIGURATION = 30;

  private static final int LAYOUT_FRAGMENTUSERDATA = 31;

  private static final int LAYOUT_FRAGMENTUSERLANGUAGE = 32;

  private static final int LAYOUT_FRAGMENTUSERMANAGEMENT = 33;

  private static final int LAYOUT_FRAGMENTUSERROLECHANGE = 34;

  private static final int LAYOUT_FRAGMENTWIFISETTINGS = 35;

  /**
   * The misspelling "managament" matches the R.layout name, the tag literal and the generated
   * class name; all of them must stay spelled the same way.
   */
  private static final int LAYOUT_ITEMUSERMANAGAMENT = 36;

  /**
   * 37 is the highest constant and equals the layout count, which is the same figure passed as the
   * initial capacity of both lookup tables.
   */
  private static final int LAYOUT_RESETPASSWORD = 37;

  /**
   * Keys are R.layout resource ids, which are large arbitrary ints, and values are the 1 to 37
   * constants above. A SparseIntArray avoids boxing these int pairs. The capacity of 37 is only a
   * starting size, so adding a layout still works, because the array grows.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(37);

  static {
    // Runs once, when the class is loaded and before any getDataBinder call can read the table.
    // Each put pairs a generated R.layout id with its local constant. A layout added here without
    // a matching switch case would reach no case, so getDataBinder would return null for it.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.charge_settings_fragment, LAYOUT_CHARGESETTINGSFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.configure_ocpp_fragment, LAYOUT_CONFIGUREOCPPFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.connection_fragments, LAYOUT_CONNECTIONFRAGMENTS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_change_charge_point_name, LAYOUT_DIALOGCHANGECHARGEPOINTNAME);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_refresh_token, LAYOUT_DIALOGREFRESHTOKEN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_timer_picker, LAYOUT_DIALOGTIMERPICKER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_add_nfc_card, LAYOUT_FRAGMENTADDNFCCARD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_change_password, LAYOUT_FRAGMENTCHANGEPASSWORD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_charge_profile_edit, LAYOUT_FRAGMENTCHARGEPROFILEEDIT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_charge_profile_management, LAYOUT_FRAGMENTCHARGEPROFILEMANAGEMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_connectivity, LAYOUT_FRAGMENTCONNECTIVITY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_control_panel, LAYOUT_FRAGMENTCONTROLPANEL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_create_charge_profile, LAYOUT_FRAGMENTCREATECHARGEPROFILE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_dual_power_sharing, LAYOUT_FRAGMENTDUALPOWERSHARING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_edit_charge_point, LAYOUT_FRAGMENTEDITCHARGEPOINT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_energy_management, LAYOUT_FRAGMENTENERGYMANAGEMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_ethernet_settings, LAYOUT_FRAGMENTETHERNETSETTINGS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_find_devices, LAYOUT_FRAGMENTFINDDEVICES);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_firmware, LAYOUT_FRAGMENTFIRMWARE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_general_settings, LAYOUT_FRAGMENTGENERALSETTINGS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_legal_note, LAYOUT_FRAGMENTLEGALNOTE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_login, LAYOUT_FRAGMENTLOGIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_mobile_settings, LAYOUT_FRAGMENTMOBILESETTINGS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_new_device, LAYOUT_FRAGMENTNEWDEVICE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_pin, LAYOUT_FRAGMENTPIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_register, LAYOUT_FRAGMENTREGISTER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_role_management, LAYOUT_FRAGMENTROLEMANAGEMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_sfm_charges_management, LAYOUT_FRAGMENTSFMCHARGESMANAGEMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_smart_fleet_management, LAYOUT_FRAGMENTSMARTFLEETMANAGEMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_smf_configuration, LAYOUT_FRAGMENTSMFCONFIGURATION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_user_data, LAYOUT_FRAGMENTUSERDATA);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_user_language, LAYOUT_FRAGMENTUSERLANGUAGE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_user_management, LAYOUT_FRAGMENTUSERMANAGEMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_user_role_change, LAYOUT_FRAGMENTUSERROLECHANGE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_wifi_settings, LAYOUT_FRAGMENTWIFISETTINGS);
    // The layout name ends in "managament", and that spelling is used unchanged in the tag strings
    // below.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_user_managament, LAYOUT_ITEMUSERMANAGAMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.reset_password, LAYOUT_RESETPASSWORD);
  }

  /**
   * Builds the binding for a single-root layout. The call resolves layoutId to a local constant,
   * then requires a tag on the view, then checks that the tag exactly matches the one string
   * expected for that layout. For example, R.layout.fragment_login maps to 22, which selects
   * LAYOUT_FRAGMENTLOGIN; the tag "layout/fragment_login_0" then yields a new
   * FragmentLoginBindingImpl(component, view). Unregistered ids return null, and registered ids
   * with a wrong tag throw.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // A layoutId that was never put in the table comes back as 0. That fails the check below, and
    // the method returns null, which marks the layout as not belonging to this mapper.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // The tag is read only after the layout is known to be registered, so views of unregistered
      // layouts are never required to carry a tag. A registered layout whose root view has no tag
      // fails with a RuntimeException, before any per-layout check.
      final Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // Each case calls equals on the string literal, so a tag that is not a String, or is a
      // different string, simply fails the match instead of throwing a ClassCastException. Every
      // case either returns a new binding or throws, so no case falls through to the next.
      switch(localizedLayoutId) {
        case  LAYOUT_CHARGESETTINGSFRAGMENT: {
          // Each layout accepts exactly one tag, which ends in "_0". A root view tagged with any
          // other suffix for the same layout name is rejected by the throw below.
          if ("layout/charge_settings_fragment_0".equals(tag)) {
            return new ChargeSettingsFragmentBindingImpl(component, view);
          }
          // The exception message includes the received tag, so a view from a mismatched layout
          // file can be identified from the message alone.
          throw new IllegalArgumentException("The tag for charge_settings_fragment is invalid. Received: " + tag);
        }
        // The cases from here to the end follow the same pattern: compare with one literal,
        // construct the matching *BindingImpl from component and view, or throw
        // IllegalArgumentException naming the layout.
        case  LAYOUT_CONFIGUREOCPPFRAGMENT: {
          if ("layout/configure_ocpp_fragment_0".equals(tag)) {
            return new ConfigureOcppFragmentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for configure_ocpp_fragment is invalid. Received: " + tag);
        }
        case  LAYOUT_CONNECTIONFRAGMENTS: {
          if ("layout/connection_fragments_0".equals(tag)) {
            return new ConnectionFragmentsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for connection_fragments is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGCHANGECHARGEPOINTNAME: {
          if ("layout/dialog_change_charge_point_name_0".equals(tag)) {
            return new DialogChangeChargePointNameBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_change_charge_point_name is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGREFRESHTOKEN: {
          if ("layout/dialog_refresh_token_0".equals(tag)) {
            return new DialogRefreshTokenBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_refresh_token is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGTIMERPICKER: {
          if ("layout/dialog_timer_picker_0".equals(tag)) {
            return new DialogTimerPickerBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_timer_picker is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTADDNFCCARD: {
          if ("layout/fragment_add_nfc_card_0".equals(tag)) {
            return new FragmentAddNfcCardBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_add_nfc_card is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTCHANGEPASSWORD: {
          if ("layout/fragment_change_password_0".equals(tag)) {
            return new FragmentChangePasswordBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_change_password is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTCHARGEPROFILEEDIT: {
          if ("layout/fragment_charge_profile_edit_0".equals(tag)) {
            return new FragmentChargeProfileEditBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_charge_profile_edit is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTCHARGEPROFILEMANAGEMENT: {
          if ("layout/fragment_charge_profile_management_0".equals(tag)) {
            return new FragmentChargeProfileManagementBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_charge_profile_management is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTCONNECTIVITY: {
          if ("layout/fragment_connectivity_0".equals(tag)) {
            return new FragmentConnectivityBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_connectivity is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTCONTROLPANEL: {
          if ("layout/fragment_control_panel_0".equals(tag)) {
            return new FragmentControlPanelBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_control_panel is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTCREATECHARGEPROFILE: {
          if ("layout/fragment_create_charge_profile_0".equals(tag)) {
            return new FragmentCreateChargeProfileBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_create_charge_profile is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTDUALPOWERSHARING: {
          if ("layout/fragment_dual_power_sharing_0".equals(tag)) {
            return new FragmentDualPowerSharingBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_dual_power_sharing is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTEDITCHARGEPOINT: {
          if ("layout/fragment_edit_charge_point_0".equals(tag)) {
            return new FragmentEditChargePointBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_edit_charge_point is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTENERGYMANAGEMENT: {
          if ("layout/fragment_energy_management_0".equals(tag)) {
            return new FragmentEnergyManagementBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_energy_management is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTETHERNETSETTINGS: {
          if ("layout/fragment_ethernet_settings_0".equals(tag)) {
            return new FragmentEthernetSettingsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_ethernet_settings is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTFINDDEVICES: {
          if ("layout/fragment_find_devices_0".equals(tag)) {
            return new FragmentFindDevicesBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_find_devices is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTFIRMWARE: {
          if ("layout/fragment_firmware_0".equals(tag)) {
            return new FragmentFirmwareBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_firmware is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTGENERALSETTINGS: {
          if ("layout/fragment_general_settings_0".equals(tag)) {
            return new FragmentGeneralSettingsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_general_settings is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTLEGALNOTE: {
          if ("layout/fragment_legal_note_0".equals(tag)) {
            return new FragmentLegalNoteBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_legal_note is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTLOGIN: {
          if ("layout/fragment_login_0".equals(tag)) {
            return new FragmentLoginBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_login is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTMOBILESETTINGS: {
          if ("layout/fragment_mobile_settings_0".equals(tag)) {
            return new FragmentMobileSettingsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_mobile_settings is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTNEWDEVICE: {
          if ("layout/fragment_new_device_0".equals(tag)) {
            return new FragmentNewDeviceBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_new_device is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTPIN: {
          if ("layout/fragment_pin_0".equals(tag)) {
            return new FragmentPinBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_pin is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTREGISTER: {
          if ("layout/fragment_register_0".equals(tag)) {
            return new FragmentRegisterBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_register is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTROLEMANAGEMENT: {
          if ("layout/fragment_role_management_0".equals(tag)) {
            return new FragmentRoleManagementBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_role_management is invalid. Received: " + tag);
        }
        // The case constant, the tag literal, and the generated class name must agree. A tag of
        // "layout/fragment_sfm_charges_management_0" is the only value that builds
        // FragmentSfmChargesManagementBindingImpl.
        case  LAYOUT_FRAGMENTSFMCHARGESMANAGEMENT: {
          if ("layout/fragment_sfm_charges_management_0".equals(tag)) {
            return new FragmentSfmChargesManagementBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_sfm_charges_management is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTSMARTFLEETMANAGEMENT: {
          if ("layout/fragment_smart_fleet_management_0".equals(tag)) {
            return new FragmentSmartFleetManagementBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_smart_fleet_management is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTSMFCONFIGURATION: {
          if ("layout/fragment_smf_configuration_0".equals(tag)) {
            return new FragmentSmfConfigurationBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_smf_configuration is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTUSERDATA: {
          if ("layout/fragment_user_data_0".equals(tag)) {
            return new FragmentUserDataBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_user_data is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTUSERLANGUAGE: {
          if ("layout/fragment_user_language_0".equals(tag)) {
            return new FragmentUserLanguageBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_user_language is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTUSERMANAGEMENT: {
          if ("layout/fragment_user_management_0".equals(tag)) {
            return new FragmentUserManagementBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_user_management is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTUSERROLECHANGE: {
          if ("layout/fragment_user_role_change_0".equals(tag)) {
            return new FragmentUserRoleChangeBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_user_role_change is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTWIFISETTINGS: {
          if ("layout/fragment_wifi_settings_0".equals(tag)) {
            return new FragmentWifiSettingsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_wifi_settings is invalid. Received: " + tag);
        }
        // This is the only layout here named "item_". It is handled exactly like the fragment and
        // dialog layouts: one tag, one binding class.
        case  LAYOUT_ITEMUSERMANAGAMENT: {
          if ("layout/item_user_managament_0".equals(tag)) {
            return new ItemUserManagamentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_user_managament is invalid. Received: " + tag);
        }
        // Last case, for constant 37. A new layout would need a new constant, a table entry, and a
        // case added in the same style.
        case  LAYOUT_RESETPASSWORD: {
          if ("layout/reset_password_0".equals(tag)) {
            return new ResetPasswordBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for reset_password is invalid. Received: " + tag);
        }
      }
    }
    // Only reached when the lookup gave 0. Every value stored in INTERNAL_LAYOUT_ID_LOOKUP is one
    // of the 37 constants, and each of them has a case that returns or throws, so a registered
    // layout never gets here.
    return null;
  }

  /**
   * Multi-root variant. A null or empty array returns null at once. For a registered layout, only
   * the first view's tag is required to be non-null, and a null tag throws. In every case where it
   * does not throw, the result is null, because no branch here constructs a binding.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // Only views[0] is inspected. Tags on the other views in the array are never read.
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  /**
   * Reverse lookup from a root view tag string to its R.layout id, done with the
   * InnerLayoutIdLookup map. For example, "layout/fragment_pin_0" returns R.layout.fragment_pin. A
   * null tag returns 0 right away, and HashMap.get would also accept null but would find no key
   * for it.
   */
  @Override
  public int getLayoutId(String tag) {
    if (tag == null) {
      return 0;
    }
    // The first call here triggers the class initialization of InnerLayoutIdLookup, which fills
    // its map before get runs.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    // The map holds Integer objects. An unknown tag gives null, and unboxing that null straight to
    // int would throw a NullPointerException, so the null check turns it into 0 instead.
    return tmpVal == null ? 0 : tmpVal;
  }

  /**
   * Converts a binding variable id to its name through InnerBrLookup. The only registered id is 0,
   * which returns "_all". Any other id, for example 5, finds no entry, and SparseArray.get returns
   * null, which is passed back unchanged.
   */
  @Override
  public String convertBrIdToString(int localId) {
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  /**
   * Returns a new single-element list on each call, holding a fresh mapper from
   * androidx.databinding.library.baseAdapters. Mappers listed here are how layouts and variables
   * that this class does not register can still be resolved. The initial capacity of 1 matches the
   * single add.
   */
  @Override
  public List<DataBinderMapper> collectDependencies() {
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    return result;
  }

  /**
   * A holder class. Java runs its static block only when sKeys is first used, which happens on the
   * first convertBrIdToString call, not when the outer class loads.
   */
  private static class InnerBrLookup {
    static final SparseArray<String> sKeys = new SparseArray<String>(1);

    static {
      // Only this one id-to-name pair is registered, so the table has exactly one entry.
      sKeys.put(0, "_all");
    }
  }

  /**
   * Holds the inverse of the pairing checked in getDataBinder: tag string to R.layout id. It is
   * initialized lazily on first access from getLayoutId. Each key must equal, character for
   * character, the literal compared in the corresponding switch case; otherwise getLayoutId and
   * getDataBinder would disagree about a layout.
   */
  private static class InnerLayoutIdLookup {
    /**
     * With java.util.HashMap, a requested capacity of 37 is rounded up to a table of 64 buckets,
     * and with the default load factor of 0.75 it resizes only after 48 entries. So the 37 puts
     * below fill it without rehashing.
     */
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(37);

    static {
      // Every key follows the pattern "layout/<resource name>_0", and its value is the R.layout id
      // of that same resource name. That mirrors the constant-to-tag pairing used in
      // getDataBinder.
      sKeys.put("layout/charge_settings_fragment_0", R.layout.charge_settings_fragment);
      sKeys.put("layout/configure_ocpp_fragment_0", R.layout.configure_ocpp_fragment);
      sKeys.put("layout/connection_fragments_0", R.layout.connection_fragments);
      sKeys.put("layout/dialog_change_charge_point_name_0", R.layout.dialog_change_charge_point_name);
      sKeys.put("layout/dialog_refresh_token_0", R.layout.dialog_refresh_token);
      sKeys.put("layout/dialog_timer_picker_0", R.layout.dialog_timer_picker);
      sKeys.put("layout/fragment_add_nfc_card_0", R.layout.fragment_add_nfc_card);
      sKeys.put("layout/fragment_change_password_0", R.layout.fragment_change_password);
      sKeys.put("layout/fragment_charge_profile_edit_0", R.layout.fragment_charge_profile_edit);
      sKeys.put("layout/fragment_charge_profile_management_0", R.layout.fragment_charge_profile_management);
      sKeys.put("layout/fragment_connectivity_0", R.layout.fragment_connectivity);
      sKeys.put("layout/fragment_control_panel_0", R.layout.fragment_control_panel);
      sKeys.put("layout/fragment_create_charge_profile_0", R.layout.fragment_create_charge_profile);
      sKeys.put("layout/fragment_dual_power_sharing_0", R.layout.fragment_dual_power_sharing);
      sKeys.put("layout/fragment_edit_charge_point_0", R.layout.fragment_edit_charge_point);
      sKeys.put("layout/fragment_energy_management_0", R.layout.fragment_energy_management);
      sKeys.put("layout/fragment_ethernet_settings_0", R.layout.fragment_ethernet_settings);
      sKeys.put("layout/fragment_find_devices_0", R.layout.fragment_find_devices);
      sKeys.put("layout/fragment_firmware_0", R.layout.fragment_firmware);
      sKeys.put("layout/fragment_general_settings_0", R.layout.fragment_general_settings);
      sKeys.put("layout/fragment_legal_note_0", R.layout.fragment_legal_note);
      sKeys.put("layout/fragment_login_0", R.layout.fragment_login);
      sKeys.put("layout/fragment_mobile_settings_0", R.layout.fragment_mobile_settings);
      sKeys.put("layout/fragment_new_device_0", R.layout.fragment_new_device);
      sKeys.put("layout/fragment_pin_0", R.layout.fragment_pin);
      sKeys.put("layout/fragment_register_0", R.layout.fragment_register);
      sKeys.put("layout/fragment_role_management_0", R.layout.fragment_role_management);
      sKeys.put("layout/fragment_sfm_charges_management_0", R.layout.fragment_sfm_charges_management);
      sKeys.put("layout/fragment_smart_fleet_management_0", R.layout.fragment_smart_fleet_management);
      sKeys.put("layout/fragment_smf_configuration_0", R.layout.fragment_smf_configuration);
      sKeys.put("layout/fragment_user_data_0", R.layout.fragment_user_data);
      sKeys.put("layout/fragment_user_language_0", R.layout.fragment_user_language);
      sKeys.put("layout/fragment_user_management_0", R.layout.fragment_user_management);
      sKeys.put("layout/fragment_user_role_change_0", R.layout.fragment_user_role_change);
      sKeys.put("layout/fragment_wifi_settings_0", R.layout.fragment_wifi_settings);
      sKeys.put("layout/item_user_managament_0", R.layout.item_user_managament);
      // Last of 37 entries. Adding a layout to this mapper means adding it here, in
      // INTERNAL_LAYOUT_ID_LOOKUP, and as a switch case, all with the same name and "_0" tag.
      sKeys.put("layout/reset_password_0", R.layout.reset_password);
    }
  }
}
