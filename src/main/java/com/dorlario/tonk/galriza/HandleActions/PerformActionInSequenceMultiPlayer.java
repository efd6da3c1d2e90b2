/*
 * Feeds game messages to the handler strictly one at a time. Callers add Messages to the shared
 * Vector; each OnEventStart or OnEventEnd takes element 0 and sends it. Other handlers insert at
 * index 0 so that their message runs next.
 */
package com.dorlario.tonk.galriza.HandleActions;

import android.os.Message;

import com.dorlario.tonk.HandlerUtils.GameHandlerClass;

import java.util.Vector;

public class PerformActionInSequenceMultiPlayer implements IEventCallbacksMultiPlayer {

    private final Vector<Message> messageQueueBuffer = new Vector<>();

    private GameHandlerClass mHandler;

    public PerformActionInSequenceMultiPlayer(GameHandlerClass handler) {
        this.mHandler = handler;
    }

    @Override
    public void OnEventEnd() {
        OnEventStart();
    }

    @Override
    public void OnEventStart() {
        // An empty buffer makes the call a no-op, ending the chain until something calls again.
        if (messageQueueBuffer.size() > 0) {
            Message msg = messageQueueBuffer.get(0);
            // Removing by object drops the element just read, since element 0 is its first
            // occurrence.
            messageQueueBuffer.remove(msg);
            // Without a handler the message is still removed and lost.
            if (mHandler != null) {
                mHandler.sendMessage(msg);
            }
        }
    }

    public Vector<Message> getMessageQueueBuffer() {
        return messageQueueBuffer;
    }


}
