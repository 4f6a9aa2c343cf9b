/*
 * Answers the JS caller with the number tapped in the multi-number dialog. which indexes
 * task.numbers directly, the number is stored on the owner, and the success result reads it back
 * before the dialog closes.
 */
package com.ixlelor.web.action;

import android.content.DialogInterface;

// dialogClick 联系人数量大于一
class ContactSelectListener implements DialogInterface.OnClickListener {
    private final ContactChoiceTask task;
    ContactSelectListener(ContactChoiceTask task) {
        this.task = task;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        task.owner.setContactNumber(task.numbers.get(which));
        task.owner.sendResult(true, task.name, task.owner.getContactNumber());
        dialog.dismiss();
    }
}
