/*
 * Copies the setting module's R.layout ids, all setting_-prefixed, into named int fields whose
 * names drop the prefix; the fields are ids only, and inflating one still needs a LayoutInflater.
 */
package app.resources2;

import com.qualeza.fast.R;

/**
 * Layouts of the app/resources/binding2 bindings and the address list items (one member per line).
 */
public final class LayoutIds {
    public static final int addressItem = R.layout.setting_item_address;
    public static final int buttonFrame = R.layout.setting_button_frame;
    public static final int emptyView = R.layout.setting_empty_view;
    public static final int form = R.layout.setting_form;
    public static final int frameTriple = R.layout.setting_frame_triple;
    public static final int listFrame = R.layout.setting_list_frame;
    public static final int recycler = R.layout.setting_recycler;
    public static final int textRow = R.layout.setting_text_row;
}
