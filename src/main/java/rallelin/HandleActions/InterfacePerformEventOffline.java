package rallelin.HandleActions;

import callbacks.ActionData;

/**
 * One step in a chain. OnEventEnd reports completion and StartedEvent runs the step.
 */
public interface InterfacePerformEventOffline extends ActionData {
    // The play tasks report the end of a step through ActionData.onComplete.
    default void onComplete() { OnEventEnd(); }
    void OnEventEnd();
    void StartedEvent();
    void StartedEventWithSeq();
}
