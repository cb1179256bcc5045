/*
 * Holds the firmware versions of one charger as five mutable strings: the current version, a local
 * version and file name, and a remote version and file name, with a getter and setter for each and
 * a toString for logging.
 */
package com.calvatia.androidnube.UseCases.Firmware.Entity;

public class FirmwareEntity {
  /**
   * All five fields start as empty strings, so a getter returns a non-null value until a setter
   * stores null.
   */
  private String currentSoftwareVersion = "";
  private String localSoftwareVersion = "";
  private String localSoftwareFileName = "";
  private String remoteSoftwareVersion = "";
  private String remoteSoftwareFileName = "";

  public String getCurrentSoftwareVersion() {
    return currentSoftwareVersion;
  }

  public void setCurrentSoftwareVersion(String currentSoftwareVersion) {
    this.currentSoftwareVersion = currentSoftwareVersion;
  }

  public String getLocalSoftwareVersion() {
    return localSoftwareVersion;
  }

  public void setLocalSoftwareVersion(String localSoftwareVersion) {
    this.localSoftwareVersion = localSoftwareVersion;
  }

  public String getLocalSoftwareFileName() {
    return localSoftwareFileName;
  }

  public void setLocalSoftwareFileName(String localSoftwareFileName) {
    this.localSoftwareFileName = localSoftwareFileName;
  }

  public String getRemoteSoftwareVersion() {
    return remoteSoftwareVersion;
  }

  public void setRemoteSoftwareVersion(String remoteSoftwareVersion) {
    this.remoteSoftwareVersion = remoteSoftwareVersion;
  }

  public String getRemoteSoftwareFileName() {
    return remoteSoftwareFileName;
  }

  public void setRemoteSoftwareFileName(String remoteSoftwareFileName) {
    this.remoteSoftwareFileName = remoteSoftwareFileName;
  }

  @Override
  public String toString() {
    // Prints every field as name='value' inside FirmwareEntity{...}; for example, a current
    // version of 1.2 with everything else unset gives currentSoftwareVersion='1.2' followed by
    // four fields with empty quotes.
    return "FirmwareEntity{" +
        "currentSoftwareVersion='" + currentSoftwareVersion + '\'' +
        ", localSoftwareVersion='" + localSoftwareVersion + '\'' +
        ", localSoftwareFileName='" + localSoftwareFileName + '\'' +
        ", remoteSoftwareVersion='" + remoteSoftwareVersion + '\'' +
        ", remoteSoftwareFileName='" + remoteSoftwareFileName + '\'' +
        '}';
  }
}
