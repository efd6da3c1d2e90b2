/*
 * Plays queued card-to-frame moves one at a time for a single seat, then hands control back to the
 * shared action sequencer. StartedEvent pops the oldest item from the shared
 * StackCardAndFrameOffline and passes it to the activity's ThrowCardInFrame, with itself as the
 * callback, and each OnEventEnd pops the next item the same way. Once the stack is empty, a seat
 * other than 0 gets a message with what 102 and its seat under "si", and the sequencer is told to
 * dispatch. Seat 0 simply stops.
 */
package rallelin.HandleActions;

import android.os.Message;

import com.dorlario.tonk.PlayingOfflineActivity;

import org.json.JSONObject;

public class HandleCardMergeEventOffline implements InterfacePerformEventOffline {
    private final StackCardAndFrameOffline cardAndFrameStack;
    private final PlayingOfflineActivity playing;
    private final int seat;
    private PerformActionInSequenceOffline ActionListener;
    public HandleCardMergeEventOffline(PlayingOfflineActivity playing, StackCardAndFrameOffline cardAndFrameStack,
                                       int seat,PerformActionInSequenceOffline ActionListener) {
        this.cardAndFrameStack = cardAndFrameStack;
        this.playing = playing;
        this.seat = seat;
        this.ActionListener=ActionListener;
    }



    @Override
    public void OnEventEnd() {
        StartedEvent();
    }

    @Override
    public void StartedEvent() {
        // PopItem takes from index 0 and returns null only when the stack is empty, which is what
        // ends the chain.
        ItemCardAndFrameOffline itemCardAndFrameOffline=cardAndFrameStack.PopItem();
        if (itemCardAndFrameOffline != null)
            playing.ThrowCardInFrame(itemCardAndFrameOffline.getFrameOfCards(), itemCardAndFrameOffline.getCardImage(), itemCardAndFrameOffline.getAllowedPosition(),
                    seat,this);
        else {
            JSONObject jsonObject = new JSONObject();
            Message msg = null;
            try {
                // The seat number travels in the JSON payload under key "si" so the message's
                // receiver knows which seat acts next.
                jsonObject.put("si", seat);
                msg = new Message();
                msg.obj = jsonObject;
            } catch (Exception e) {
                e.printStackTrace();
            }
            if (seat != 0) {
                // all merges done: queue the robot's next action at the front
                msg.what = 102;
                // Index 0 matters because the sequencer's StartedEvent always sends the buffer's
                // first message, so this one goes out before anything queued earlier; OnEventEnd
                // on the next line triggers that send.
                ActionListener.getMessageQueueBuffer().add(0, msg);
                ActionListener.OnEventEnd();
            }
        }
    }

    @Override
    public void StartedEventWithSeq() {

    }


}
