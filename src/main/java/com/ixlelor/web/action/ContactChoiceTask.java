/*
 * Builds and shows a list dialog of one contact's phone numbers. A tap goes to
 * ContactSelectListener and a cancel to ContactCancelListener; both read the owner, numbers and
 * name fields kept here, and a dialog item index is used directly as an index into numbers.
 */
package com.ixlelor.web.action;

import com.ixlelor.tools.DialogUtils;

import java.util.List;

class ContactChoiceTask implements Runnable {
    final ContactPickerEvent owner;
    final List<String> numbers;
    final String name;

    ContactChoiceTask(ContactPickerEvent owner, List<String> numberList, String name) {
        this.owner = owner;
        this.numbers = numberList;
        this.name = name;
    }

    @Override
    public void run() {
        DialogUtils.createListDialog(owner.getHostActivity(), "请选择电话号码",
                numbers.toArray(new String[numbers.size()]),
                new ContactSelectListener(this),
                new ContactCancelListener(this)
        ).show();
    }
}
