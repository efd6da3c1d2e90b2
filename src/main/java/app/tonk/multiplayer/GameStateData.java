/*
 * Carries one player's table snapshot (name, coins, rank, avatar URL, seat, win and loss counts,
 * four IntPairData slots and a TableListData list) and converts it to and from JSON text. toString
 * builds a JSONObject under the JsonKeys constants and nests each child's own toJson output.
 * fromJson reads the same keys back and hands the nested objects to IntPairData.fromJson and
 * TableListData.fromJson. Both methods must use the same key set, so a key added to one must be
 * added to the other. JSON errors are printed and swallowed rather than thrown.
 */
package app.tonk.multiplayer;

import java.io.Serializable;

import org.json.JSONException;
import org.json.JSONObject;

import app.game.GameHelper;
import app.game.JsonKeys;

/**
 * Implements Serializable, so every field type must also be serializable for the object to be
 * written that way; IntPairData and TableListData both implement it.
 */
public class GameStateData implements Serializable {

    private String name;
    private long coins;
    private long rank;
    private String avatarUrl;
    private long wins;
    private long losses;
    private int seatIndex;
    private IntPairData slot1;
    private IntPairData slot2;
    private IntPairData slot3;
    private IntPairData slot4;
    private TableListData slotList;

    /**
     * Leaves strings and child objects null and numbers zero; fromJson starts from this
     * constructor and fills the fields through the setters.
     */
    public GameStateData() {
    }

    /**
     * The parameter order puts seatIndex before wins and losses, unlike the field order, so
     * positional callers must follow the signature.
     */
    public GameStateData(String name, long coins, long rank, String avatarUrl, int seatIndex, long wins, long losses, IntPairData slot1, IntPairData slot2, IntPairData slot3, IntPairData slot4, TableListData slotList) {
        this.name = name;
        this.coins = coins;
        this.rank = rank;
        this.avatarUrl = avatarUrl;
        this.seatIndex = seatIndex;
        this.wins = wins;
        this.losses = losses;
        this.slot1 = slot1;
        this.slot2 = slot2;
        this.slot3 = slot3;
        this.slot4 = slot4;
        this.slotList = slotList;
    }

    public long getLosses() {
        return losses;
    }

    public long getCoins() {
        return coins;
    }

    public long getRank() {
        return rank;
    }

    public long getWins() {
        return wins;
    }

    public String getAvatarUrl() {
        return avatarUrl;
    }

    public int getSeatIndex() {
        return seatIndex;
    }

    public String getName() {
        return name;
    }

    public IntPairData getSlot3() {
        return slot3;
    }

    public IntPairData getSlot4() {
        return slot4;
    }

    public TableListData getSlotList() {
        return slotList;
    }

    public void setLosses(long losses) {
        this.losses = losses;
    }

    public void setCoins(long coins) {
        this.coins = coins;
    }

    public void setRank(long rank) {
        this.rank = rank;
    }

    public void setWins(long wins) {
        this.wins = wins;
    }

    public void setAvatarUrl(String avatarUrl) {
        this.avatarUrl = avatarUrl;
    }

    public void setSeatIndex(int seatIndex) {
        this.seatIndex = seatIndex;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setSlot1(IntPairData slot1) {
        this.slot1 = slot1;
    }

    public void setSlot2(IntPairData slot2) {
        this.slot2 = slot2;
    }

    public void setSlot3(IntPairData slot3) {
        this.slot3 = slot3;
    }

    public void setSlotList(TableListData slotList) {
        this.slotList = slotList;
    }

    public void setSlot4(IntPairData slot4) {
        this.slot4 = slot4;
    }

    /**
     * Returns JSON text rather than a readable summary, so logging or concatenating this object
     * produces the format that fromJson parses.
     */
    @Override
    public String toString() {

        JSONObject json = new JSONObject();

        // If a put fails, the exception is printed and the keys added so far are still returned as
        // text.
        try {

            json.put(JsonKeys.NAME, name);
            json.put(JsonKeys.COINS, coins);
            json.put(JsonKeys.RANK, rank);
            json.put(JsonKeys.AVATAR_URL, avatarUrl);
            json.put(JsonKeys.SEAT_INDEX, seatIndex);
            json.put(JsonKeys.WINS, wins);
            json.put(JsonKeys.LOSSES, losses);
            json.put(JsonKeys.SLOT_1, slot1.toJson());
            json.put(JsonKeys.SLOT_2, slot2.toJson());
            json.put(JsonKeys.SLOT_3, slot3.toJson());
            json.put(JsonKeys.SLOT_4, slot4.toJson());
            json.put(JsonKeys.SLOT_LIST, slotList.toJson());

        } catch (JSONException e) {
            e.printStackTrace();
        }

        return json.toString();
    }

    /**
     * Parses text produced by toString. Every value is read into a local first, and the setters
     * run only after all reads succeed. A missing key, a wrong type or invalid text therefore
     * leaves the returned object with every field at its default (nulls and zeros) rather than
     * half filled. The caller gets no exception and cannot tell this from the return value alone.
     */
    public static GameStateData fromJson(String jsonString) {

        // The log line is built only when GameHelper.debug is set.
        if (GameHelper.debug) {

            GameHelper.logDebug("TAG", "getStringFromJsonObject: " + jsonString);
        }

        GameStateData data = new GameStateData();

        try {

            JSONObject json = new JSONObject(jsonString);

            String name = json.getString(JsonKeys.NAME);
            long coins = json.getLong(JsonKeys.COINS);
            long rank = json.getLong(JsonKeys.RANK);
            String avatarUrl = json.getString(JsonKeys.AVATAR_URL);
            int seatIndex = json.getInt(JsonKeys.SEAT_INDEX);
            long wins = json.getLong(JsonKeys.WINS);
            long losses = json.getLong(JsonKeys.LOSSES);

            // IntPairData.fromJson catches its own errors, so a slot with a missing member still
            // yields a pair of zeros instead of aborting this parse.
            JSONObject slot1Json = json.getJSONObject(JsonKeys.SLOT_1);
            IntPairData slot1 = IntPairData.fromJson(slot1Json);

            JSONObject slot2Json = json.getJSONObject(JsonKeys.SLOT_2);
            IntPairData slot2 = IntPairData.fromJson(slot2Json);

            JSONObject slot3Json = json.getJSONObject(JsonKeys.SLOT_3);
            IntPairData slot3 = IntPairData.fromJson(slot3Json);

            JSONObject slot4Json = json.getJSONObject(JsonKeys.SLOT_4);
            IntPairData slot4 = IntPairData.fromJson(slot4Json);

            JSONObject listJson = json.getJSONObject(JsonKeys.SLOT_LIST);
            TableListData tableListData = TableListData.fromJson(listJson);

            data.setName(name);
            data.setCoins(coins);
            data.setRank(rank);
            data.setAvatarUrl(avatarUrl);
            data.setSeatIndex(seatIndex);
            data.setWins(wins);
            data.setLosses(losses);
            data.setSlot1(slot1);
            data.setSlot2(slot2);
            data.setSlot3(slot3);
            data.setSlot4(slot4);
            data.setSlotList(tableListData);

        } catch (JSONException e) {
            e.printStackTrace();
        }

        return data;
    }
}
