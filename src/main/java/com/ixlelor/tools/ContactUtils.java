/*
 * Reads contacts through the contacts provider after checking read permission with
 * PermissionUtils. getContacts lists rows from the phone-number table. readContact resolves a
 * picked contact URI to its name, then fetches its numbers in a second query. Each cursor is
 * closed in a finally block.
 */
package com.ixlelor.tools;

import android.content.Context;
import android.database.Cursor;
import android.provider.ContactsContract;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 通讯录读取
 */
public class ContactUtils {
    /**
     * 读取至多 max 个联系人（姓名与号码）；无权限时返回 null
     */
    public static JSONArray getContacts(Context context, int max, boolean withPhone) {
        if (context == null || !PermissionUtils.hasReadContactsPermission(context)) {
            // Null means unavailable, unlike the empty array returned when the query yields no
            // cursor.
            return null;
        }
        JSONArray array = new JSONArray();
        // Rows come from the phone table, so a contact appears once per number, and contacts with
        // no number are absent.
        Cursor cursor = context.getContentResolver().query(ContactsContract.CommonDataKinds.Phone.CONTENT_URI,
                new String[]{ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME, ContactsContract.CommonDataKinds.Phone.NUMBER},
                null, null, null);
        if (cursor == null) {
            return array;
        }
        // A failure while reading ends the loop, and the contacts gathered so far are still
        // returned.
        try {
            // A max of 0 or less returns an empty array.
            while (cursor.moveToNext() && array.length() < max) {
                JSONObject contact = new JSONObject();
                contact.put("name", cursor.getString(0));
                if (withPhone) {
                    contact.put("phone", cursor.getString(1));
                }
                array.put(contact);
            }
        } catch (Exception ignored) {
        } finally {
            cursor.close();
        }
        return array;
    }

    /**
     * 读取选中联系人：第0项为姓名，其后为号码；无权限时抛出
     */
    public static java.util.ArrayList<String> readContact(Context context, android.net.Uri uri) throws CustomPermissionException {
        if (!PermissionUtils.hasReadContactsPermission(context)) {
            throw new CustomPermissionException(android.Manifest.permission.READ_CONTACTS);
        }
        java.util.ArrayList<String> contact = new java.util.ArrayList<>();
        // A null URI gives an empty list; only the permission check throws.
        if (uri == null) {
            return contact;
        }
        Cursor cursor = context.getContentResolver().query(uri,
                new String[]{ContactsContract.Contacts._ID, ContactsContract.Contacts.DISPLAY_NAME}, null, null, null);
        if (cursor == null) {
            return contact;
        }
        String id = null;
        try {
            if (cursor.moveToFirst()) {
                // Only the first row is used, and its id drives the number lookup.
                id = cursor.getString(0);
                contact.add(cursor.getString(1));
            }
        } finally {
            cursor.close();
        }
        // An empty result means the URI matched no contact.
        if (id == null) {
            return contact;
        }
        // Numbers are matched on the contact id, so each of the contact's numbers follows the name
        // in the list.
        Cursor phones = context.getContentResolver().query(ContactsContract.CommonDataKinds.Phone.CONTENT_URI,
                new String[]{ContactsContract.CommonDataKinds.Phone.NUMBER},
                ContactsContract.CommonDataKinds.Phone.CONTACT_ID + " = ?", new String[]{id}, null);
        if (phones != null) {
            try {
                while (phones.moveToNext()) {
                    contact.add(phones.getString(0));
                }
            } finally {
                phones.close();
            }
        }
        return contact;
    }
}
