// Stand-in for PickerView (not served by any registry): only its item contract is used here; an item shows as its text.
package top.defaults.view;

public final class PickerView {

    public interface PickerItem {
        String getText();
    }

    private PickerView() {
    }
}
