// Stand-in for the ClickNumberPicker library's value listener.
package com.zenratia.city.distance.NearBy.clicknumberpicker;

public interface ClickNumberPickerListener {
    void onValueChange(float previousValue, float currentValue);
}
