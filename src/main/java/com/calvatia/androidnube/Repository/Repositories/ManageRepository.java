/*
 * Shared, lazily created repository that builds Modbus requests for device unit 1 through the
 * NBProvider singleton and supplies formatting and version-comparison helpers. The request
 * builders return the request without sending it. Time and number formatting are static, and the
 * two version comparisons parse "a.b.c_build" strings the same way but differ in what they return.
 */
package com.calvatia.androidnube.Repository.Repositories;

import com.calvatia.androidnube.NbCharge.Modbus.Enums.ModbusAddress;
import com.calvatia.androidnube.NbCharge.Modbus.Enums.ModbusFunctionCode;
import com.calvatia.androidnube.NbCharge.Modbus.Interfaces.ModbusRequest;
import com.calvatia.androidnube.NbCharge.Providers.NBProvider;
import com.calvatia.androidnube.Repository.Repository;
import com.calvatia.androidnube.UseCases.ControlPanel.Entity.ControlPanelEntity;

import java.util.concurrent.TimeUnit;
import java.util.regex.Pattern;

public class ManageRepository extends Repository {
    private final static String TAG = Repository.class.getSimpleName();

    private static ManageRepository INSTANCE;
    public static ManageRepository getInstance() {
        if(INSTANCE == null) {
            INSTANCE = new ManageRepository();
        }
        return INSTANCE;
    }

    /**
     * Returns a fixed count; nothing is queried.
     */
    public int getNumberOfUsers() {
        return 50;
    }

    public int getNumberOfRoles() {
        return 20;
    }

    /**
     * Builds an FC03 request for unit 1 from the address's integer form, with a count of 1.
     */
    public ModbusRequest getModbusRequest(final ModbusAddress address) {
        return NBProvider.shared().getRequest(1, ModbusFunctionCode.FC03, address.intRepresentation(), 1);
    }

    /**
     * Unlike the single-address builders, this passes the entity's whole connector address list to
     * the provider, with function code FCLOU.
     */
    public ModbusRequest getReadMultipleRegisterModbusRequest(final ControlPanelEntity entity) {
        return NBProvider.shared().getRequest(1, ModbusFunctionCode.FCLOU, entity.getConnectorModbusAddresses());
    }

    /**
     * Builds an FC06 request for unit 1 that carries value where the read builder passes its count
     * of 1.
     */
    public ModbusRequest getWriteModbusRequest(final ModbusAddress address, int value) {
        return NBProvider.shared().getRequest(1, ModbusFunctionCode.FC06, address.intRepresentation(), value);
    }

    /**
     * Splits a count of seconds into hours, leftover minutes and leftover seconds, each padded to
     * two digits; for 3725, hours are 1, minutes 62 - 60 = 2 and seconds 3725 - 3720 = 5, giving
     * "01:02:05". Hours of 100 or more print with three or more digits.
     */
    public static String getTimeFormat(int second) {
        return String.format("%02d:%02d:%02d",
                TimeUnit.SECONDS.toHours(second),
                TimeUnit.SECONDS.toMinutes(second) - TimeUnit.HOURS.toMinutes(TimeUnit.SECONDS.toHours(second)),
                TimeUnit.SECONDS.toSeconds(second) - TimeUnit.MINUTES.toSeconds(TimeUnit.SECONDS.toMinutes(second)));
    }

    /**
     * Rounds to two decimals in the default locale, so the decimal separator may be a comma;
     * 3.14159 gives "3.14".
     */
    public static String parseDouble(double value) {
        return String.format("%.2f", value);
    }

    /**
     * Compare two version strings of the form "major.minor.patch_build".
     * @param available
     * @param newVersion
     * @return 1 if available is higher than newVersion, -1 if it is lower, 0 otherwise.
     */
    public int getLevelVersion(String available, String newVersion) {
        String[] newVersion_split;
        String[] available_split;
        String[] newVersion_split_ver_build;
        String[] available_split_ver_build;
        int newMain, availMain, newBuild, availBuild;

        try {
            // The part after the first underscore is the build number, and the part before it
            // holds the dotted version.
            newVersion_split = newVersion.split("_");
            available_split = available.split("_");

            // split drops trailing empty strings, so an input made only of underscores yields an
            // empty array and the method returns 0.
            if ((newVersion_split.length > 0) && (available_split.length > 0)) {
                newVersion_split_ver_build = newVersion_split[0].split(Pattern.quote("."));
                available_split_ver_build = available_split[0].split(Pattern.quote("."));

                // Each version needs at least three dotted numbers, and any beyond the third are
                // ignored; the first differing part decides, so 1.4.0 against 1.3.9 returns 1 at
                // the second part.
                for (int i = 0; i < 3; i++) {
                    newMain = Integer.parseInt(newVersion_split_ver_build[i]);
                    availMain = Integer.parseInt(available_split_ver_build[i]);
                    if (availMain > newMain) {
                        return 1;
                    } else if (availMain < newMain) {
                        return -1;
                    }
                }

                // Builds count only when both strings have one: "1.2.3_10" against "1.2.3_9"
                // returns 1, while "1.2.3" against "1.2.3_9" returns 0.
                if ((available_split.length > 1) && (newVersion_split.length > 1)) {
                    newBuild = Integer.parseInt(newVersion_split[1]);
                    availBuild = Integer.parseInt(available_split[1]);
                    if (availBuild > newBuild) {
                        return 1;
                    } else if (availBuild < newBuild) {
                        return -1;
                    }
                }
            }
        } catch(NumberFormatException nfe) {
            nfe.printStackTrace();
        }

        return 0;
    }

    /**
     * info_ver > byInfo_ver.
     *
     * @param byInfo_ver Version to check.
     * @param info_ver   Version to compare against.
     * @return True if byInfo_ver is lower than info_ver, false otherwise.
     */
    public boolean isLower(String byInfo_ver, String info_ver) {
        String[] byInfo_ver_split;
        String[] info_ver_split;
        String[] byInfo_ver_split_ver_build;
        String[] info_ver_split_ver_build;
        int newMain, availMain, newBuild, availBuild;

        try {
            byInfo_ver_split = byInfo_ver.split("_");
            info_ver_split = info_ver.split("_");

            if ((byInfo_ver_split.length > 0) && (info_ver_split.length > 0)) {
                byInfo_ver_split_ver_build = byInfo_ver_split[0].split(Pattern.quote("."));
                info_ver_split_ver_build = info_ver_split[0].split(Pattern.quote("."));

                // Here newMain holds info_ver's part and availMain holds byInfo_ver's, so the
                // first smaller part returns true and the first larger one returns false; "1.2.9"
                // against "1.3.0" returns true at the second part.
                for (int i = 0; i < 3; i++) {
                    newMain = Integer.parseInt(info_ver_split_ver_build[i]);
                    availMain = Integer.parseInt(byInfo_ver_split_ver_build[i]);
                    if (availMain < newMain) return true;
                    if (availMain != newMain) return false;
                }

                // With equal dotted parts, the build decides only when both strings have one;
                // otherwise the result is false, as for equal versions.
                if ((info_ver_split.length > 1) && (byInfo_ver_split.length > 1)) {
                    newBuild = Integer.parseInt(info_ver_split[1]);
                    availBuild = Integer.parseInt(byInfo_ver_split[1]);
                    return availBuild < newBuild;
                }
            }
        } catch(NumberFormatException nfe){
            nfe.printStackTrace();
        }

        return false;
    }

}
