package com.hyphenate.easeui.modules.chat;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

/**
 * Stand-in for the messaging UI kit's input menu (io.hyphenate:ease-im-kit, not served): a primary menu (text
 * field and send button) and an extend menu of attach items.
 */
public class EaseChatInputMenu extends LinearLayout {
    /** Receives the text of the send button. */
    public interface OnSend {
        void send(String content);
    }

    private final EaseChatPrimaryMenu primaryMenu;
    private final EaseChatExtendMenu chatExtendMenu;

    public EaseChatInputMenu(Context context, OnSend onSend) {
        super(context);
        setOrientation(VERTICAL);
        primaryMenu = new EaseChatPrimaryMenu(context, onSend);
        chatExtendMenu = new EaseChatExtendMenu(context);
        addView(primaryMenu);
        addView(chatExtendMenu);
    }

    public EaseChatPrimaryMenu getPrimaryMenu() {
        return primaryMenu;
    }

    public EaseChatExtendMenu getChatExtendMenu() {
        return chatExtendMenu;
    }

    /** Text field and send button. */
    public static class EaseChatPrimaryMenu extends LinearLayout {
        private final EditText editText;

        EaseChatPrimaryMenu(Context context, OnSend onSend) {
            super(context);
            editText = new EditText(context);
            addView(editText, new LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));
            Button send = new Button(context);
            send.setText("发送");
            send.setOnClickListener(v -> {
                onSend.send(editText.getText().toString());
                editText.setText("");
            });
            addView(send);
        }

        public EditText getEditText() {
            return editText;
        }

        public void setMenuBackground(Drawable drawable) {
            setBackground(drawable);
        }
    }

    /** Attach items, each with a title, an icon and the id given at registration. */
    public static class EaseChatExtendMenu extends LinearLayout {
        EaseChatExtendMenu(Context context) {
            super(context);
            registerMenuItem("相册", 0, 0);
            registerMenuItem("拍摄", 0, 0);
            registerMenuItem("位置", 0, 0);
        }

        public void clear() {
            removeAllViews();
        }

        public void registerMenuItem(int nameRes, int drawableRes, int itemId) {
            registerMenuItem(getContext().getString(nameRes), drawableRes, itemId);
        }

        public void registerMenuItem(String name, int drawableRes, int itemId) {
            TextView item = new TextView(getContext());
            item.setText(name);
            item.setGravity(Gravity.CENTER);
            if (itemId != 0) item.setId(itemId);
            if (drawableRes != 0) {
                item.setCompoundDrawablesWithIntrinsicBounds(null, ContextCompat.getDrawable(getContext(), drawableRes), null, null);
            }
            addView(item, new LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));
        }
    }
}
