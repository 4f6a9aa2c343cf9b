package com.bigkoo.pickerview.view;

import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.contrarywind.view.WheelView;

import java.util.List;

/**
 * Stand-in for Android-PickerView's OptionsPickerView (not served): up to three independent wheels shown at the
 * bottom of the decor view, with cancel and confirm; a wheel that stops reports all three options to the change
 * listener, confirm reports them to the select listener.
 */
public class OptionsPickerView<T> {
    private final OptionsPickerBuilder builder;
    private final FrameLayout root;
    private final WheelView[] wheels = new WheelView[3];

    public OptionsPickerView(OptionsPickerBuilder builder) {
        this.builder = builder;
        root = new FrameLayout(builder.context);
        root.setBackgroundColor(0x60000000);
        root.setClickable(true);
        root.setOnClickListener(v -> dismiss());
        LinearLayout content = new LinearLayout(builder.context);
        content.setOrientation(LinearLayout.VERTICAL);
        content.setBackgroundColor(builder.bgColor);
        content.setClickable(true);
        LinearLayout bar = new LinearLayout(builder.context);
        TextView cancel = button("取消");
        cancel.setOnClickListener(v -> dismiss());
        TextView submit = button("确定");
        submit.setOnClickListener(v -> {
            builder.selectListener.onOptionsSelect(current(0), current(1), current(2), v);
            dismiss();
        });
        View gap = new View(builder.context);
        bar.addView(cancel);
        bar.addView(gap, new LinearLayout.LayoutParams(0, 1, 1f));
        bar.addView(submit);
        content.addView(bar);
        LinearLayout row = new LinearLayout(builder.context);
        for (int i = 0; i < wheels.length; i++) {
            wheels[i] = new WheelView(builder.context);
            wheels[i].setTextColorCenter(builder.textColorCenter);
            wheels[i].setOnItemSelectedListener(index -> {
                if (builder.changeListener != null) {
                    builder.changeListener.onOptionsSelectChanged(current(0), current(1), current(2));
                }
            });
            row.addView(wheels[i], new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));
        }
        content.addView(row);
        root.addView(content, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));
        setSelectOptions(builder.option1, builder.option2, builder.option3);
    }

    private TextView button(String text) {
        TextView view = new TextView(builder.context);
        view.setText(text);
        view.setTextColor(Color.DKGRAY);
        view.setPadding(40, 24, 40, 24);
        return view;
    }

    private int current(int wheel) {
        return wheels[wheel].getCurrentItem();
    }

    /** Three lists that do not depend on each other; a null list hides its wheel. */
    public void setNPicker(List<T> options1, List<T> options2, List<T> options3) {
        List<?>[] lists = {options1, options2, options3};
        for (int i = 0; i < wheels.length; i++) {
            wheels[i].setVisibility(lists[i] == null ? View.GONE : View.VISIBLE);
            wheels[i].setItems(lists[i]);
        }
    }

    public void setSelectOptions(int option1, int option2, int option3) {
        wheels[0].setCurrentItem(option1);
        wheels[1].setCurrentItem(option2);
        wheels[2].setCurrentItem(option3);
    }

    public void show() {
        if (!isShowing()) {
            builder.decorView.addView(root);
        }
    }

    public boolean isShowing() {
        return root.getParent() != null;
    }

    public void dismiss() {
        builder.decorView.removeView(root);
    }
}
