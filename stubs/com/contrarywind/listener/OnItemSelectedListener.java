package com.contrarywind.listener;

/** Stand-in for the wheel's item listener (Android-PickerView, not served): the item the wheel stopped on. */
public interface OnItemSelectedListener {
    void onItemSelected(int index);
}
