/*
 * Realm-stored phone number used as a notification method of type PHONE. The constructor keeps the
 * raw number as the actual value and a formatted copy for display. Identity comes from the display
 * string stripped to digits, which drives equals, hashCode and compareTo, so differently formatted
 * copies of one number compare equal. getRegionCode parses the raw number as international through
 * the shared libphonenumber instance.
 */
package com.solvino.model;

import android.telephony.PhoneNumberUtils;

import com.solvino.SolviNo;
import com.solvino.interfaces.AdapterObject;

import io.michaelrocks.libphonenumber.android.NumberParseException;
import io.michaelrocks.libphonenumber.android.PhoneNumberUtil;
import io.michaelrocks.libphonenumber.android.Phonenumber;
import io.realm.RealmObject;

public class PhoneNumber extends RealmObject implements NotificationMethod, Comparable<PhoneNumber>, AdapterObject {

    private String phoneNumber;
    private String didStatus;
    private String displayPhoneNumber;
    private String didType;
    private boolean verified = false;
    private boolean notification = true;
    private int type = PHONE;

    public PhoneNumber() {
    }

    /**
     * Delegates to the one-argument constructor so formatting also runs here.
     */
    public PhoneNumber(String phoneNumber, String didStatus) {
        this(phoneNumber);
        this.didStatus = didStatus;
    }

    /**
     * Uses Android's PhoneNumberUtils formatting and falls back to the unchanged input if it
     * throws.
     */
    public static String formatNumber(String unformattedNumber) {
        try {
            return PhoneNumberUtils.formatNumber(unformattedNumber);
        } catch (Exception ignored) {
        }
        return unformattedNumber;
    }

    public String getDidStatus() {
        return this.didStatus;
    }

    public PhoneNumber(String phoneNumber) {
        this.phoneNumber = phoneNumber;
        this.displayPhoneNumber = formatNumber(phoneNumber);
    }

    public String getRegionCode() throws NumberParseException {
        String internationalNumber = this.phoneNumber;
        // A "+" anywhere but index 0, or none at all (index -1), causes a leading "+" to be added,
        // e.g. "14155550123" becomes "+14155550123".
        int plusIndex = this.phoneNumber.indexOf("+");
        if (plusIndex != 0) {
            internationalNumber = "+" + this.phoneNumber;
        }
        PhoneNumberUtil phoneNumberUtil = SolviNo.getPhoneNumberUtilInstance();

        // Region "ZZ" is libphonenumber's unknown region, so the number must carry its own country
        // code after the "+".
        Phonenumber.PhoneNumber phone = phoneNumberUtil.parseAndKeepRawInput(internationalNumber, "ZZ");

        // Numbers that parse but are not valid are also reported with the INVALID_COUNTRY_CODE
        // error type.
        if (!phoneNumberUtil.isValidNumber(phone))
            throw new NumberParseException(NumberParseException.ErrorType.INVALID_COUNTRY_CODE, "Invalid E.164 Phone Number");

        return phoneNumberUtil.getRegionCodeForNumber(phone);
    }

    public String getDigitsOnly() {
        // Drops every non-digit from the formatted display, e.g. "(415) 555-0123" gives
        // "4155550123".
        return getDisplay().replaceAll("\\D+", "");
    }

    @Override
    public boolean isVerified() {
        return this.verified;
    }

    @Override
    public boolean isNotification() {
        return this.notification;
    }

    @Override
    public void setNotification(boolean notification) {
        this.notification = notification;
    }

    @Override
    public String getDisplay() {
        return displayPhoneNumber;
    }

    @Override
    public String getActual() {
        return this.phoneNumber;
    }

    @Override
    public int hashCode() {
        return getDigitsOnly().hashCode();
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj)
            return true;
        if (obj == null)
            return false;
        if (!(obj instanceof PhoneNumber))
            return false;
        PhoneNumber other = (PhoneNumber) obj;
        return this.getDigitsOnly().equals(other.getDigitsOnly());
    }

    @Override
    public int getType() {
        return type;
    }

    @Override
    public int compareTo(PhoneNumber another) {
        // Ordering is lexicographic on digit strings, so "10" sorts before "9".
        return this.getDigitsOnly().compareTo(another.getDigitsOnly());
    }

    @Override
    public int getViewType() {
        return PHONE_ITEM;
    }
}
