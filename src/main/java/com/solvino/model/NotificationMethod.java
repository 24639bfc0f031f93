/*
 * Contract shared by Email and PhoneNumber: a display string, an actual value, verification and
 * notification flags, and an int type limited to EMAIL or PHONE.
 */
package com.solvino.model;

import androidx.annotation.IntDef;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public interface NotificationMethod {

    String getDisplay();

    String getActual();

    boolean isVerified();

    boolean isNotification();

    void setNotification(boolean notification);

    int getType();

    @IntDef({EMAIL, PHONE})
    @Retention(RetentionPolicy.CLASS)
    @interface NotificationMethodType {
    }

    int EMAIL = 0;
    int PHONE = 1;
}
