/*
 * A single-method callback that code invokes through onEnd when something finishes.
 */
package com.dorlario.tonk;

public interface ActionListener {
    void onEnd();
}
