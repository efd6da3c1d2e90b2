/*
 * Badge follow-up for ConditionalMoveAction. It calls finishRound with that action's end seat, the
 * current action, the bonus flag and the callback, unless the shared done flag shows the round is
 * already finished.
 */
package com.dorlario.tonk;

import v5.ActionData;

class GuardedMoveAction implements ActionData {
    final ConditionalMoveAction action;

    GuardedMoveAction(ConditionalMoveAction action) {
        this.action = action;
    }
    @Override
    public void perform() {
        // Shared flag makes sure the round is finished only once
        if (action.done[0]) {
            return;
        }
        action.done[0] = true;
        action.activity.finishRound(action.endSeat, action.activity.currentAction, action.withBonus,
                action.callback);
    }
}
