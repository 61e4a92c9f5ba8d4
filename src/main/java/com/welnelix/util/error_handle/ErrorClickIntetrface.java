/*
 * Callback that ErrorListener invokes when the user clicks an error view.
 */
package com.welnelix.util.error_handle;

public interface ErrorClickIntetrface {
    void onErrorClick();
}
