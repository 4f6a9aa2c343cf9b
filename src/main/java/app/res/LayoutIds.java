/*
 * Names layout ids so that the detail screen, sku card, list panel, list header and the button and
 * text input rows can be inflated without R.
 */
package app.res;

import com.qualeza.fast.R;

// Layouts of the app.res.binding bindings.
public final class LayoutIds {
    public final static int itemDetail = R.layout.item_detail;
    public final static int listPanel = R.layout.list_panel;
    public final static int buttonInput = R.layout.order_button_input;
    public final static int textInput = R.layout.order_text_input;
    public final static int card = R.layout.order_card_sku;
    public final static int mainScreen = R.layout.order_detail;
    public final static int listHeader = R.layout.order_list_header;
}
