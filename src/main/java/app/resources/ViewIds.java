/*
 * Copies the balance module's R.id values into named int fields. Every id carries the bal_ prefix
 * while the field names drop it. Because R.id values are shared across the app by name, the prefix
 * keeps these ids distinct from the unprefixed ones used by other modules.
 */
package app.resources;

import com.qualeza.fast.R;

/**
 * view id（余额模块）。
 */
public final class ViewIds {
    public static final int primaryButton = R.id.bal_primaryButton;
    public static final int titleText = R.id.bal_titleText;
    public static final int subtitleText = R.id.bal_subtitleText;
    public static final int previewView = R.id.bal_previewView;
    public static final int overlayImage = R.id.bal_overlayImage;
    public static final int galleryButton = R.id.bal_galleryButton;
    public static final int captureButton = R.id.bal_captureButton;
    public static final int hintText = R.id.bal_hintText;
    public static final int codeEditText = R.id.bal_codeEditText;
    public static final int resendButton = R.id.bal_resendButton;
    public static final int sendCodeView = R.id.bal_sendCodeView;
    public static final int container = R.id.bal_container;
    public static final int secondaryButton = R.id.bal_secondaryButton;
    public static final int nameInput = R.id.bal_nameInput;
    public static final int panelTitleText = R.id.bal_panelTitleText;
    public static final int descriptionText = R.id.bal_descriptionText;
    public static final int loginButton = R.id.bal_loginButton;
    public static final int phoneInput = R.id.bal_phoneInput;
    public static final int codeInput = R.id.bal_codeInput;
    /**
     * recyclerView here is R.id.bal_recyclerView, a different value from the R.id.recyclerView
     * copied by app.res2.IdRes and app.resources2.ViewIds, so a lookup with one never finds a view
     * tagged with the other.
     */
    public static final int recyclerView = R.id.bal_recyclerView;
    public static final int refreshLayout = R.id.bal_refreshLayout;
    public static final int submitButton = R.id.bal_submitButton;
    public static final int inputText = R.id.bal_inputText;
    public static final int iconStart = R.id.bal_iconStart;
    public static final int iconEnd = R.id.bal_iconEnd;
    public static final int firstButton = R.id.bal_firstButton;
    public static final int secondButton = R.id.bal_secondButton;
    public static final int itemTitle = R.id.bal_itemTitle;
    public static final int itemAmount = R.id.bal_itemAmount;
    public static final int itemTime = R.id.bal_itemTime;
}
