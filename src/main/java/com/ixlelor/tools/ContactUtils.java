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
            return null;
        }
        JSONArray array = new JSONArray();
        Cursor cursor = context.getContentResolver().query(ContactsContract.CommonDataKinds.Phone.CONTENT_URI,
                new String[]{ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME, ContactsContract.CommonDataKinds.Phone.NUMBER},
                null, null, null);
        if (cursor == null) {
            return array;
        }
        try {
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
}
