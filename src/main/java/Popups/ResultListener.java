/*
 * Callback passed to ResultDialog.setOnPrimaryClickListener; it receives that dialog.
 */
package Popups;

public interface ResultListener {
    void onResult(ResultDialog dialog);
}
