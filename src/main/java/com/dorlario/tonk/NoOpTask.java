/*
 * A Runnable whose run does nothing; it only keeps a reference to a DealAnimatorListener.
 */
package com.dorlario.tonk;

class NoOpTask implements Runnable {
    final DealAnimatorListener listener;
    NoOpTask(DealAnimatorListener listener) { this.listener = listener; }
    @Override public void run() {
    }
}
