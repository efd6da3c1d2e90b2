/*
 * Releases queued Messages to a DelayedRunner one at a time, each time a step reports that it has
 * finished. Handlers such as HandleCardMergeEventOffline add messages to the buffer from
 * getMessageQueueBuffer and then call OnEventEnd. StartedEvent then takes the oldest message and
 * sends it.
 */
package rallelin.HandleActions;

import android.os.Handler;
import android.os.Message;

import core.DelayedRunner;

import java.util.Vector;

public class PerformActionInSequenceOffline implements InterfacePerformEventOffline{
    /**
     * Vector is used here because other handlers add to it directly through the getter below.
     */
    private final Vector<Message> messageQueueBuffer = new Vector<>();
    public PerformActionInSequenceOffline(DelayedRunner mHandler) {
        this.mHandler = mHandler;
    }
    private DelayedRunner mHandler;

    public Vector<Message> getMessageQueueBuffer() {
        return messageQueueBuffer;
    }

    @Override
    public void OnEventEnd() {
        StartedEvent();
    }
    @Override
    public void StartedEvent() {
        if (messageQueueBuffer.size() > 0) {
            // Only the first message is sent on each call, so the buffer drains one step per
            // completion.
            Message msg = messageQueueBuffer.get(0);
            messageQueueBuffer.remove(msg);
            Handler handler = mHandler;
            // With no runner, the message has already been removed and is dropped.
            if (handler != null)
                handler.sendMessage(msg);
        }
    }

    @Override
    public void StartedEventWithSeq() {

    }


}
