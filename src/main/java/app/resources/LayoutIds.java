/*
 * Copies the balance module's R.layout ids, all bal_-prefixed, into named int fields. codeInput
 * here is a layout id and differs from ViewIds.codeInput, which holds the view id bal_codeInput.
 */
package app.resources;

import com.qualeza.fast.R;

/**
 * layout 资源 id（余额模块）。
 */
public final class LayoutIds {
    public static final int buttonText = R.layout.bal_button_text;
    public static final int cameraPreview = R.layout.bal_camera_preview;
    public static final int codeInput = R.layout.bal_code_input;
    public static final int detailPanel = R.layout.bal_detail_panel;
    public static final int loginForm = R.layout.bal_login_form;
    public static final int refreshList = R.layout.bal_refresh_list;
    public static final int scrollForm = R.layout.bal_scroll_form;
    public static final int twoButton = R.layout.bal_two_button;
    public static final int balanceItem = R.layout.bal_item;
    public static final int emptyLayout = R.layout.bal_empty;
}
