package com.dorlario.tonk.galriza.HandleActions;

/**
 * Start and end callback pair whose start takes one boolean argument.
 */
public interface IBufferEventCallbacksMultiPlayer {

    void OnEventEnd();

    void OnEventStart(boolean UpdatePointTables);

}
