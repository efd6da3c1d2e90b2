/*
 * A seat task whose run does nothing; it only holds the dispatch task.
 */
package com.dorlario.tonk;

class SeatNoOpTask implements Runnable {
    final SeatDispatchTask dispatchTask;

    SeatNoOpTask(SeatDispatchTask dispatchTask) {
        this.dispatchTask = dispatchTask;
    }

    public void run() {
    }
}
