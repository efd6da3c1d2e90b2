/*
 * Invokes the onComplete callback held by the PlayRoundTask behind the given body task, which
 * closes that meld play.
 */
package com.dorlario.tonk;

class PlayCallbackTask implements Runnable {
    final PlayRoundBodyTask bodyTask;

    PlayCallbackTask(PlayRoundBodyTask bodyTask) {
        this.bodyTask = bodyTask;
    }

    public void run() {
        this.bodyTask.playRoundTask.callback.onComplete();
    }
}
