/*
 * Handles a JS request to pick a phone contact. execute reads an optional callBackName, then opens
 * the system contact picker, or first requests the read-contacts permission and resumes from
 * onRequestPermissionsResult once it is granted. onActivityResult reads the picked contact through
 * ContactUtils into a list: index 0 is the name and the rest are numbers. A single number is
 * answered at once, while several are offered in a dialog through ContactChoiceTask. Answers are
 * built by sendContactResult and passed to onResult under callBackName.
 */
package com.ixlelor.web.action;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.provider.ContactsContract;
import android.text.TextUtils;

import com.qualeza.fast.R;
import com.ixlelor.tools.ClickUtil;
import com.ixlelor.tools.ContactUtils;
import com.ixlelor.tools.CustomPermissionException;
import com.ixlelor.tools.PermissionUtils;
import com.ixlelor.web.base.JsContext;
import com.ixlelor.web.debug.DebugDialog;
import com.ixlelor.web.view.WebViewJsHandler;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

/**
 * 通讯录权限申请
 */

public class ContactPickerEvent extends WebViewJsHandler {

    /**
     * Sample of the argument JSON that execute parses; not read in this class.
     */
    public static final String CALLBACK_PARAMS = "{\"callBackName\":\"fqlcustomCallBack\"}";
    /**
     * Stays empty when args is empty, so the result is then sent to an empty callback name.
     */
    private String callBackName = "";
    /**
     * Holds the chosen number. It is set here for a single-number contact, or by
     * ContactSelectListener through setContactNumber.
     */
    private String contactNumber = "";

    public ContactPickerEvent(JsContext context) {
        super(context, 33);
    }

    /**
     * Opens ACTION_PICK on the contacts list with register() as the request code. A failure to
     * launch is reported as a failed result with empty strings.
     */
    private void logH5Call() {
        try {
            Intent intent = new Intent(Intent.ACTION_PICK, ContactsContract.Contacts.CONTENT_URI);
            activity.startActivityForResult(intent, register());
        } catch (Throwable tr) {
            showShortToast("跳转联系人失败");
            sendContactResult(false, "", "");
        }
    }

    @Override
    public void execute() {
        try {
            if (!TextUtils.isEmpty(args)) {
                JSONObject json = new JSONObject(args);
                callBackName = json.optString("callBackName");
            }
        } catch (Exception e) {
            // Bad JSON is logged and execute returns, so the page gets no result.
            logException(e);
            DebugDialog.getInstance().log(
                    getClass().getSimpleName(),
                    activity.getResources().getString(R.string.ixlelor_js_debug_json_error));
            return;
        }
        if (PermissionUtils.hasReadContactsPermission(activity)) {
            logH5Call();
        } else {
            PermissionUtils.requestReadContactsPermission(activity, register());
        }
    }

    private void sendContactResult(boolean isSuccess, String contactName, String contactNumber) {

        try {
            JSONObject json = new JSONObject();

            // Success gives retcode "0" with the name and number under data; failure gives retcode
            // "1" and no data.
            if (isSuccess) {
                json.put("retmsg", "success");
                json.put("retcode", "0");

                JSONObject data = new JSONObject();
                data.put("contactName", contactName);
                data.put("contactNum", contactNumber);
                json.put("data", data);
            } else {
                json.put("retmsg", "fail");
                json.put("retcode", "1");
            }

            onResult(callBackName, json.toString());

        } catch (Exception e) {
            // If building the JSON fails, the error is only logged and onResult is not called.
            logException(e);
            DebugDialog.getInstance().log(getClass().getSimpleName(), e.getMessage());
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // A cancelled picker or a missing data Intent is reported as a failure.
        if (resultCode != Activity.RESULT_OK || data == null) {
            sendContactResult(false, null, null);
            DebugDialog.getInstance().log(getClass().getSimpleName(), "用户关闭了选择界面");
            return;
        }

        // 获取URI
        Uri uri = data.getData();

        // Starts empty, so a CustomPermissionException from readContact falls through to
        // showContactChoice, which treats the empty list as a failure.
        ArrayList<String> contact = new ArrayList<>();
        try {
            contact = ContactUtils.readContact(getHostContext(), uri);
        } catch (CustomPermissionException e) {
            logException(e);
        }
        showContactChoice(contact);
    }

    private void showContactChoice(final ArrayList<String> contact) {

        // 若失败，弹出开启手机权限的对话框
        if (ClickUtil.isEmpty(contact) || contact.size() < 2 || TextUtils.isEmpty(contact.get(0)) || TextUtils.isEmpty(contact.get(1))) {
            CustomPermissionException.gotoSystemSetting(activity, activity.getString(R.string.ixlelor_request_contacts_permission));
            sendContactResult(false, null, null);
            return;
        }

        final String contactName = contact.get(0);
        // For example, [name, 123] answers with 123 directly.
        if (contact.size() == 2) {
            contactNumber = contact.get(1);
            sendContactResult(true, contactName, contactNumber);
        } else {
            // 根据号码个数，弹出选择
            List<String> numberList = contact.subList(1, contact.size());
            // Posted to the main handler so the dialog is built on the UI thread.
            getMainHandler().post(new ContactChoiceTask(this, numberList, contactName));
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // On denial the user is sent to settings and no result is sent to the page.
        if (isAllGranted(grantResults)) {
            logH5Call();
        } else {
            CustomPermissionException.gotoSystemSetting(activity,
                    activity.getString(R.string.ixlelor_request_contacts_permission));
        }
    }

    Activity getHostActivity() {
        return activity;
    }

    String getContactNumber() {
        return contactNumber;
    }

    /**
     * Returns the stored value; ContactSelectListener ignores it and reads it back through
     * getContactNumber.
     */
    String setContactNumber(String contactNumber) {
        this.contactNumber = contactNumber;
        return contactNumber;
    }

    void sendResult(boolean isSuccess, String contactName, String contactNumber) {
        sendContactResult(isSuccess, contactName, contactNumber);
    }
}
