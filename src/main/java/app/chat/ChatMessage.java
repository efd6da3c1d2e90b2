/*
 * Holds one chat line: a name used to look up the avatar, a sender label, the text, and a player
 * index stored in type. isSelf compares that index with the static
 * PlayingWifiMultiPlayerActivity.currentPlayerIndex, so the result follows whatever that field
 * holds at call time.
 */
package app.chat;

import com.dorlario.tonk.PlayingWifiMultiPlayerActivity;

public class ChatMessage {
    private String name;
    private String sender;
    private String text;
    private int type;

    public ChatMessage(String str, String str2, String str3, int i) {
        this.name = str;
        this.sender = str2;
        this.text = str3;
        this.type = i;
    }

    public String getName() {
        return this.name;
    }

    public String getText() {
        return this.text;
    }

    public String getSender() {
        return this.sender;
    }

    public boolean isSelf() {
        return this.type == PlayingWifiMultiPlayerActivity.currentPlayerIndex;
    }

    public int getType() {
        return this.type;
    }
}
