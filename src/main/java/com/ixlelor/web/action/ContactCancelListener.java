/*
 * Reports a failed contact pick to the JS caller, with null name and number, when the phone-number
 * choice dialog is cancelled.
 */
package com.ixlelor.web.action;

import android.content.DialogInterface;

class ContactCancelListener implements DialogInterface.OnCancelListener {
    private final ContactChoiceTask task;
    ContactCancelListener(ContactChoiceTask task) {
        this.task = task;
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        task.owner.sendResult(false, null, null);
    }
}
