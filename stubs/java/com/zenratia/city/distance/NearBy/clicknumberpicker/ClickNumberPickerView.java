// Stand-in for the ClickNumberPicker library's view: a small working [−] value [+] picker.
package com.zenratia.city.distance.NearBy.clicknumberpicker;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

public class ClickNumberPickerView extends LinearLayout {
    /**
     * Bounds and step are fixed here and attrs sets none of them, unlike the library's picker,
     * which reads them from XML attributes.
     */
    private float minValue = 1;
    private float maxValue = 50;
    private float step = 1;
    private float value = minValue;
    private ClickNumberPickerListener listener;
    public final Button decreaseButton;
    private final Button increaseButton;
    public final TextView valueText;

    public ClickNumberPickerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        decreaseButton = new Button(context);
        decreaseButton.setText("\u2212");
        valueText = new TextView(context);
        valueText.setGravity(Gravity.CENTER);
        valueText.setMinEms(3);
        increaseButton = new Button(context);
        increaseButton.setText("+");
        addView(decreaseButton);
        addView(valueText);
        addView(increaseButton);
        decreaseButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                changeValue(value - step);
            }
        });
        increaseButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                changeValue(value + step);
            }
        });
        showValue();
    }

    /** Sets the value shown, kept within the bounds, without telling the listener. */
    public void setPickerValue(float newValue) {
        value = Math.max(minValue, Math.min(maxValue, newValue));
        showValue();
    }

    public void setClickNumberPickerListener(ClickNumberPickerListener listener) {
        this.listener = listener;
    }

    private void changeValue(float newValue) {
        float previous = value;
        setPickerValue(newValue);
        if (value != previous && listener != null) {
            listener.onValueChange(previous, value);
        }
    }

    private void showValue() {
        valueText.setText(value == Math.rint(value) ? String.valueOf((long) value) : String.valueOf(value));
    }
}
