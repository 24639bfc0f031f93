/*
 * Loads the device's address-book entries on a background worker and broadcasts them as a sorted
 * list. A caller uses loadDeviceContacts to send an intent, and onHandleIntent dispatches it by
 * action to refreshDeviceContacts. That method queries contact data rows for emails and phone
 * numbers, optionally filtered by a keyword. It merges rows that share a contact id into one
 * Contact and posts a LocalContactsLoaded event carrying the list and the keyword.
 */
package com.solvino.service;

import android.app.IntentService;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.provider.ContactsContract;
import android.text.TextUtils;

import com.solvino.event.LocalContactsLoaded;
import com.solvino.model.Contact;
import com.solvino.model.Email;
import com.solvino.model.PhoneNumber;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

public class ContactService extends IntentService {

    private static final String TAG = ContactService.class.getSimpleName();
    private static final String REFRESH_DEVICE_CONTACTS = "refreshPersonal";
    private static final String QUERY_KEYWORD_EXTRA = "queryKeyword";

    public ContactService() {
        super(TAG);
    }

    /**
     * Nothing is returned here; the contacts arrive later as a LocalContactsLoaded event on the
     * default EventBus, tagged with the same keyword so a receiver can match results to its query.
     */
    public static void loadDeviceContacts(Context context, String queryKeyword) {
        Intent intent = new Intent(context, ContactService.class);
        intent.setAction(REFRESH_DEVICE_CONTACTS);
        intent.putExtra(QUERY_KEYWORD_EXTRA, queryKeyword);
        context.startService(intent);
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        if (intent == null) {
            return;
        }
        // A switch on a null String throws NullPointerException, so the intent must carry an
        // action; any action other than REFRESH_DEVICE_CONTACTS is ignored.
        switch (intent.getAction()) {
            case REFRESH_DEVICE_CONTACTS:
                refreshDeviceContacts(intent.getStringExtra(QUERY_KEYWORD_EXTRA));
                break;
        }
    }

    private void refreshDeviceContacts(String queryKeyword) {
        ContentResolver contentResolver = getContentResolver();
        Uri queryUri = ContactsContract.Data.CONTENT_URI;
        String[] projection = new String[] {
                ContactsContract.CommonDataKinds.Contactables.CONTACT_ID,
                ContactsContract.CommonDataKinds.Contactables.MIMETYPE,
                ContactsContract.CommonDataKinds.Contactables.DISPLAY_NAME,
                ContactsContract.CommonDataKinds.Contactables.DATA,
                ContactsContract.Data.DATA4
        };
        // Limits rows to contacts in visible groups and to the email and phone MIME types; the two
        // placeholders take the first two selectionArgs in order.
        String where = "in_visible_group = '1' AND (mimetype = ? OR " +
                "mimetype = ?)";
        String[] selectionArgs = new String[] {
                ContactsContract.CommonDataKinds.Email.CONTENT_ITEM_TYPE,
                ContactsContract.CommonDataKinds.Phone.CONTENT_ITEM_TYPE
        };

        // With a keyword, the same text is matched as a substring against name, data1 and data4,
        // so the args array is rebuilt with three extra entries in placeholder order; for example,
        // keyword ann gives %ann% three times.
        if (!TextUtils.isEmpty(queryKeyword)) {
            where = where + " AND (display_name LIKE ? OR data1 LIKE ? OR data4 LIKE ?)";
            String filterQuery = "%" + queryKeyword + "%";
            selectionArgs = new String[] {
                    ContactsContract.CommonDataKinds.Email.CONTENT_ITEM_TYPE,
                    ContactsContract.CommonDataKinds.Phone.CONTENT_ITEM_TYPE,
                    filterQuery, filterQuery, filterQuery
            };
        }

        // No sort order is passed because sorting happens later on the merged list; a null cursor
        // means no event is posted at all.
        Cursor cursor = contentResolver.query(queryUri, projection, where, selectionArgs, null);

        if (cursor != null) {
            // Keyed by contact id so that the separate data rows of one person, one per email or
            // phone, fold into a single Contact.
            Map<String, Contact> localContacts = new HashMap<>();
            while (cursor.moveToNext()) {
                String cid = cursor.getString(cursor
                        .getColumnIndex(ContactsContract.CommonDataKinds.Contactables.CONTACT_ID));
                Contact contact;
                if (localContacts.containsKey(cid)) {
                    contact = localContacts.get(cid);
                } else {
                    String name = cursor.getString(
                            cursor.getColumnIndex(ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME));
                    // A row whose contact has no display name is skipped before any Contact is
                    // made, so that contact never appears; a later row with the same id checks the
                    // name again.
                    if (TextUtils.isEmpty(name)) {
                        continue;
                    }
                    contact = new Contact();
                    contact.setLocalId(cid);
                    contact.setSource(Contact.DEVICE);
                    contact.setDisplayName(name);
                    contact.setName(name);
                    contact.setText(name);
                    localContacts.put(cid, contact);
                }
                String mimeType =
                        cursor.getString(cursor.getColumnIndex(ContactsContract.Data.MIMETYPE));
                String data = cursor
                        .getString(cursor.getColumnIndex(ContactsContract.CommonDataKinds.Contactables.DATA));
                // The contact is already in the map by this point, so a row with empty data can
                // still leave a contact with no email or phone in the result.
                if (TextUtils.isEmpty(data) || TextUtils.isEmpty(mimeType)) {
                    continue;
                }
                if (ContactsContract.CommonDataKinds.Email.CONTENT_ITEM_TYPE.equals(mimeType)) {
                    Email email = new Email(data);
                    contact.addEmail(email);
                } else if (ContactsContract.CommonDataKinds.Phone.CONTENT_ITEM_TYPE.equals(mimeType)) {
                    PhoneNumber number = new PhoneNumber(data);
                    contact.addPhone(number);
                }
            }
            cursor.close();
            ArrayList<Contact> localContactsList = new ArrayList<>(localContacts.values());
            // Uses Contact's natural ordering, since HashMap values come back in no defined order.
            Collections.sort(localContactsList);
            EventBus.getDefault().post(new LocalContactsLoaded(localContactsList, queryKeyword));
        }
    }
}
