package com.dorlario.tonk.galriza.HandleActions;

/**
 * Single callback invoked with no arguments when an event closes.
 */
public interface IEventClosedCallbacksMultiPlayer {

    void OnEventClosed();

}
