/*
 * Receives the color picked when a touch on the picker ends.
 */
package app.editing;

public interface ColorChangeListener {
    void onColorChanged(int i);
}
