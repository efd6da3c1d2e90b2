/*
 * Callback base with no-op start, update and end hooks to override as needed.
 */
package com.dorlario.tonk.utility;

public abstract class EventListener {
    public void onStart(){}
    public void onUpdate(){}
    public void onEnd(){}
}
