package com.dorlario.tonk.rallelin.HandleActions;

/**
 * One step in a chain. OnEventEnd reports completion and StartedEvent runs the step.
 */
public interface InterfacePerformEventOffline {
    void OnEventEnd();
    void StartedEvent();
    void StartedEventWithSeq();
}
