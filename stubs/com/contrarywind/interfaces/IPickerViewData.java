// Stand-in for Android-PickerView's wheel item interface (com.contrarywind.interfaces.IPickerViewData), own code:
// an item's text on the wheel.
package com.contrarywind.interfaces;

public interface IPickerViewData {
    String getPickerViewText();
}
