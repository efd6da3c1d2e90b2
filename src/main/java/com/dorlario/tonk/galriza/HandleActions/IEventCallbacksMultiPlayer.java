package com.dorlario.tonk.galriza.HandleActions;

/**
 * Start and end callback pair; the handlers here advance to their next queued step from
 * OnEventEnd.
 */
public interface IEventCallbacksMultiPlayer {

    void OnEventEnd();

    void OnEventStart();

}
