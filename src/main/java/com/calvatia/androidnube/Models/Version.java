/*
 * Carries the store versions for both platforms plus app and firmware version strings. It is
 * filled either directly or from a JSON response. Parse failures are printed and swallowed, so
 * some fields can be left null.
 */
package com.calvatia.androidnube.Models;

import org.json.JSONException;
import org.json.JSONObject;

public class Version {
    private String iosStoreVersion;
    private String androidStoreVersion;
    private String appVersion;
    private String targetFwVersion;
    private String mandatoryFwVersion;

    public Version(String iosStoreVersion, String androidStoreVersion, String appVersion, String targetFwVersion, String mandatoryFwVersion) {
        this.iosStoreVersion = iosStoreVersion;
        this.androidStoreVersion = androidStoreVersion;
        this.appVersion = appVersion;
        this.targetFwVersion = targetFwVersion;
        this.mandatoryFwVersion = mandatoryFwVersion;
    }

    /**
     * Expects top-level "iosStoreVersion" and "androidStoreVersion" plus a "versions" array. Only
     * the first element of that array is read.
     */
    public Version(JSONObject object) {
        try {
            // Fetched before any field is assigned, so a missing or empty "versions" array leaves
            // every field null.
            JSONObject versionObject = object.getJSONArray("versions").getJSONObject(0);
            iosStoreVersion = object.getString("iosStoreVersion");
            androidStoreVersion = object.getString("androidStoreVersion");
            appVersion = versionObject.getString("appVersion");
            targetFwVersion = versionObject.getString("targetFwVersion");
            mandatoryFwVersion = versionObject.getString("mandatoryFwVersion");
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public String getIosStoreVersion() {
        return iosStoreVersion;
    }

    public void setIosStoreVersion(String iosStoreVersion) {
        this.iosStoreVersion = iosStoreVersion;
    }

    public String getAndroidStoreVersion() {
        return androidStoreVersion;
    }

    public void setAndroidStoreVersion(String androidStoreVersion) {
        this.androidStoreVersion = androidStoreVersion;
    }

    public String getAppVersion() {
        return appVersion;
    }

    public void setAppVersion(String appVersion) {
        this.appVersion = appVersion;
    }

    public String getTargetFwVersion() {
        return targetFwVersion;
    }

    public void setTargetFwVersion(String targetFwVersion) {
        this.targetFwVersion = targetFwVersion;
    }

    public String getMandatoryFwVersion() {
        return mandatoryFwVersion;
    }

    public void setMandatoryFwVersion(String mandatoryFwVersion) {
        this.mandatoryFwVersion = mandatoryFwVersion;
    }
}
