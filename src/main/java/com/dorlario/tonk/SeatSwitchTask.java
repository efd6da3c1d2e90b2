package com.dorlario.tonk;

/**
 * Base of DealEndTask: the seat tasks it posts (SeatZeroTask, SeatOneTask, SeatTwoTask) reach the
 * game through dispatchTask.
 */
class SeatSwitchTask {
    final SeatDispatchTask dispatchTask;

    SeatSwitchTask(SeatDispatchTask dispatchTask) {
        this.dispatchTask = dispatchTask;
    }
}
