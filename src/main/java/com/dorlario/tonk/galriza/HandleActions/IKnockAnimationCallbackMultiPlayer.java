package com.dorlario.tonk.galriza.HandleActions;

/**
 * Callback given two int values and an IEventClosedCallbacksMultiPlayer to notify.
 */
public interface IKnockAnimationCallbackMultiPlayer {

    void OnEventClosed(int StartTurn, int MestUserIndex, IEventClosedCallbacksMultiPlayer callback);

}
