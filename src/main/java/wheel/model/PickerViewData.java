/*
 * Items implementing this supply the text a picker shows for them.
 */
package wheel.model;

public interface PickerViewData {
    /**
     * @return 文本
     */
    String getPickerViewText();

}
