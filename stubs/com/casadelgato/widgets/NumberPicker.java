/*
 * Stand-in for the third-party number control, which can't be had here: a small working
 * replacement written from the app's calls. A step-down button, the value and a step-up button;
 * the range comes from the layout's android:min and android:max.
 */
package com.casadelgato.widgets;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

public class NumberPicker extends LinearLayout {

    public interface ValueChangeListener {
        void onNumberPickerValueChange(NumberPicker picker, int value, int old_value);
        void onNumberPickerValueSelected(NumberPicker picker);
    }

    private final Button down;
    private final Button up;
    private final TextView text;
    private int min;
    private int max;
    private int value;
    private ValueChangeListener listener;

    public NumberPicker(Context context, AttributeSet attrs) {
        super(context, attrs);
        // obtainStyledAttributes wants the attributes in ascending id order: max comes before min.
        TypedArray a = context.obtainStyledAttributes(attrs,
                new int[] { android.R.attr.max, android.R.attr.min });
        max = a.getInt(0, 99);
        min = a.getInt(1, 0);
        a.recycle();
        setGravity(Gravity.CENTER_VERTICAL);
        setBackgroundColor(0xFFE8E8E8);
        down = new Button(context);
        down.setText("-");
        text = new TextView(context);
        text.setGravity(Gravity.CENTER);
        text.setTextSize(24);
        up = new Button(context);
        up.setText("+");
        addView(down, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        addView(text, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        addView(up, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        down.setOnClickListener(v -> step(-1));
        up.setOnClickListener(v -> step(1));
        setValue(min);
    }

    /** A user's step: wraps at either end, holds the new value, then reports it. */
    private void step(int delta) {
        int old_value = value;
        int next = value + delta;
        setValue(next > max ? min : next < min ? max : next);
        if (listener != null) {
            listener.onNumberPickerValueChange(this, value, old_value);
        }
    }

    /** A touch anywhere on the picker reports it selected before any step it makes. */
    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN && listener != null) {
            listener.onNumberPickerValueSelected(this);
        }
        return false;
    }

    public int getValue() {
        return value;
    }

    /** Sets the value quietly: the listener hears only a user's step. */
    public void setValue(int value) {
        this.value = value;
        text.setText(Integer.toString(value));
    }

    public int getMinValue() {
        return min;
    }

    public int getMaxValue() {
        return max;
    }

    public void setColor(int color) {
        text.setTextColor(color);
        down.setTextColor(color);
        up.setTextColor(color);
    }

    public void setOnValueChangeListener(ValueChangeListener listener) {
        this.listener = listener;
    }
}
