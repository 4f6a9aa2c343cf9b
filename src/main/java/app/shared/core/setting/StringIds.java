/*
 * Copies the setting module's address-related R.string ids into named int fields. Most field names
 * drop the resource's setting_ prefix. The fields are ids, so a Context or Resources still turns
 * them into text.
 */
package app.shared.core.setting;

import com.qualeza.fast.R;

/**
 * Strings of the setting screens: address list and address form (one member per line).
 */
public final class StringIds {
    public static final int address_add_title = R.string.setting_address_add_title;
    public static final int address_delete = R.string.setting_address_delete;
    public static final int address_delete_prompt = R.string.setting_address_delete_prompt;
    public static final int address_edit_title = R.string.setting_address_edit_title;
    public static final int address_hint_city = R.string.setting_address_hint_city;
    public static final int address_hint_district = R.string.setting_address_hint_district;
    public static final int address_hint_name = R.string.setting_address_hint_name;
    public static final int address_hint_phone = R.string.setting_address_hint_phone;
    public static final int address_hint_phone_invalid = R.string.setting_address_hint_phone_invalid;
    public static final int address_hint_province = R.string.setting_address_hint_province;
    public static final int address_hint_street = R.string.setting_address_hint_street;
    public static final int address_select_city = R.string.setting_address_select_city;
    public static final int address_select_district = R.string.setting_address_select_district;
    public static final int address_select_province = R.string.setting_address_select_province;
    /**
     * cancel and confirm are the setting module's own resources; PersonalStrings.personal_cancel
     * is a separate resource, so its text can differ.
     */
    public static final int cancel = R.string.setting_cancel;
    public static final int confirm = R.string.setting_confirm;
    /**
     * setting_address_manage keeps the full resource name as its field name, unlike the fields
     * above.
     */
    public static final int setting_address_manage = R.string.setting_address_manage;
}
