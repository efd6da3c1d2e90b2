package com.dorlario.tonk;

class NoOpTask implements Runnable {
    final SeatDispatchTask dispatchTask;

    NoOpTask(SeatDispatchTask dispatchTask) {
        this.dispatchTask = dispatchTask;
    }

    /**
     * Does nothing when run. It only holds its SeatDispatchTask.
     */
    public void run() {
    }
}
