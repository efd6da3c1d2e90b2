/*
 * Plays a queue of robot card throws one animation at a time. Each OnEventStart pops the front
 * item from the StackCardAndFrameMultiPlayer and hands its frame, card, allowed position and seat
 * to the activity's ThrowCardInFrameRobotLogic, passing this object as the callback. When the
 * activity calls OnEventEnd, the next item is popped, so the chain runs until the stack is empty.
 * On an empty stack with a nonzero seat, it builds a message whose JSON object carries the seat
 * under "si". That message goes to the front of the shared sequencer buffer, and the sequencer is
 * told to dispatch.
 */
package com.dorlario.tonk.galriza.HandleActions;

import android.os.Message;

import com.dorlario.tonk.PlayingWifiMultiPlayerActivity;

import org.json.JSONObject;

public class HandleCardMergeEventMultiPlayerRobotLogic implements IEventCallbacksMultiPlayer {

    private final PlayingWifiMultiPlayerActivity playing;
    private final StackCardAndFrameMultiPlayer cardAndFrameStack;
    private final int localSeat;
    private PerformActionInSequenceMultiPlayer ActionListener;
    public HandleCardMergeEventMultiPlayerRobotLogic(PlayingWifiMultiPlayerActivity playing, StackCardAndFrameMultiPlayer cardAndFrameStack, int seat,PerformActionInSequenceMultiPlayer actionListener) {
        this.cardAndFrameStack = cardAndFrameStack;
        this.playing = playing;
        this.localSeat = seat;
        ActionListener = actionListener;
        // Starting here means the first throw begins as soon as the object is built, so the stack
        // must already hold its items.
        OnEventStart();
    }

    @Override
    public void OnEventEnd() {//call on merge animation end
        OnEventStart();
    }

    @Override
    public void OnEventStart() {
        ItemCardAndFrameMultiPlayer itemCardAndFrame = cardAndFrameStack.PopItem();
        if (itemCardAndFrame != null) {
            playing.ThrowCardInFrameRobotLogic(itemCardAndFrame.getFrameOfCards(),
                    itemCardAndFrame.getCardImageMultiPlayer(), itemCardAndFrame.getAllowedPosition(), localSeat, this);
        } else {
            JSONObject object = new JSONObject();
            Message msg = null;
            try {

                object.put("si", localSeat);
                msg = new Message();
                msg.obj = object;

            } catch (Exception e) {
                e.printStackTrace();
            }

            //now call on event end action performer to execute next

            if (localSeat != 0) {
                // Index 0 makes this message the next one the sequencer sends, ahead of any
                // already buffered, since it always takes element 0.
                msg.what = 102;
                ActionListener.getMessageQueueBuffer().add(0,msg);
                ActionListener.OnEventEnd();
            }

        }
    }
}
