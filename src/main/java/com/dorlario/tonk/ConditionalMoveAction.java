/*
 * Action that chooses how a move ends. With an index other than -1 it shows an action badge and
 * hands the follow-up to a GuardedMoveAction. Otherwise, when guarded, it finishes the round
 * itself at most once per shared flag; when not guarded, it just runs the callback.
 */
package com.dorlario.tonk;

import v5.ActionData;

class ConditionalMoveAction implements ActionData {
    final PlayingWifiMultiPlayerActivity activity;
    final int index;
    final int seat;
    final int endSeat;
    /**
     * One-element array shared with GuardedMoveAction so both paths see the same flag; whichever
     * sets done[0] first calls finishRound, and every later call returns early.
     */
    final boolean[] done;
    final boolean withBonus;
    final ActionData callback;
    final boolean guarded;

    ConditionalMoveAction(PlayingWifiMultiPlayerActivity activity, int index, int seat, int endSeat,
            boolean[] done, boolean withBonus, ActionData callback, boolean guarded) {
        this.activity = activity;
        this.index = index;
        this.seat = seat;
        this.endSeat = endSeat;
        this.done = done;
        this.withBonus = withBonus;
        this.callback = callback;
        this.guarded = guarded;
    }

    @Override
    public void perform() {
        if (index != -1) {
            activity.showActionBadge(seat, endSeat, index, new GuardedMoveAction(this));
        } else if (guarded) {
            if (done[0]) {
                return;
            }
            done[0] = true;
            activity.finishRound(endSeat, activity.currentAction, withBonus,
                    callback);
        } else if (callback != null) {
            callback.perform();
        }
    }
}
