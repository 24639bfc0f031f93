package com.solvino.model;

/**
 * Read-only holder for a device id and an fcmToken; it has no setters.
 */
public class UserDevice {

    private String deviceId;
    private String fcmToken;

    public String getDeviceId() {
        return deviceId;
    }

    public String getFcmToken() {
        return fcmToken;
    }
}
