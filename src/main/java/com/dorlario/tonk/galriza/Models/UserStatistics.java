/*
 * Holds one player's profile and statistics, and converts them to and from JSON text. The profile
 * covers a name, coin and diamond counts, an image string, a level, the HighestChipsLevel and
 * BiggestHandWon values, four GamePlayWonData records and a UserCollection.
 * getStringFromJsonObject parses a string under the JsonKeysParams keys and fills an empty
 * instance through its setters. toString writes the same keys back, handing each nested record to
 * its own toJsonObject.
 */
package com.dorlario.tonk.galriza.Models;

import android.util.Log;

import com.dorlario.tonk.utility.JsonKeysParams;

import java.io.Serializable;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Because the class is Serializable, Java serialization also writes the non-null GamePlayWonData
 * and UserCollection fields, so those types must be serializable as well.
 */
public class UserStatistics implements Serializable{
    private String name;
    private long coins;
    private long diamonds;
    private String imgString;
    private int level;
    private long HighestChipsLevel;
    private long BiggestHandWon;
    private GamePlayWonData _2PlayerGame;
    private GamePlayWonData _3PlayerGame;
    private GamePlayWonData _KnockGame;
    private GamePlayWonData _NOKnockGame;
    private UserCollection LCollection;
    /**
     * Assigns every argument straight to its field with no checks, so the nested objects stay
     * shared with the caller.
     */
    public UserStatistics(String name, long coins, long diamonds, String imgString, int level, long highestChipsLevel, long biggestHandWon, GamePlayWonData _2PlayerGame, GamePlayWonData _3PlayerGame, GamePlayWonData _KnockGame, GamePlayWonData _NOKnockGame, UserCollection LCollection) {
        this.name = name;
        this.coins = coins;
        this.diamonds = diamonds;
        this.imgString = imgString;
        this.level = level;
        HighestChipsLevel = highestChipsLevel;
        BiggestHandWon = biggestHandWon;
        this._2PlayerGame = _2PlayerGame;
        this._3PlayerGame = _3PlayerGame;
        this._KnockGame = _KnockGame;
        this._NOKnockGame = _NOKnockGame;
        this.LCollection = LCollection;
    }

    /**
     * Leaves every reference null and every number 0; getStringFromJsonObject starts from this
     * empty state and fills it in.
     */
    public UserStatistics() {

    }

    public static UserStatistics getStringFromJsonObject(String s) {
        // Logs the whole incoming string at debug level under the tag "TAG".
        Log.d("TAG", "getStringFromJsonObject: " + s);
        UserStatistics userStatistics = new UserStatistics();
        try {
            JSONObject jsonObject;
            // Text that is not a JSON object makes this constructor throw JSONException, which
            // skips straight to the catch.
            jsonObject = new JSONObject(s);
            // Each typed getter throws JSONException when its key is absent or the value cannot be
            // read as that type, so one bad key aborts the whole parse.
            String name = jsonObject.getString(JsonKeysParams.name);
            long coins = jsonObject.getLong(JsonKeysParams.coins);
            long diamond = jsonObject.getLong(JsonKeysParams.diamonds);
            String imgString = jsonObject.getString(JsonKeysParams.imgString);
            int level = jsonObject.getInt(JsonKeysParams.level);
            long HighestChipsLevel = jsonObject.getLong(JsonKeysParams.HighestChipsLevel);
            long BiggestHandWin = jsonObject.getLong(JsonKeysParams.BiggestHandWon);
            // Every game-mode entry must be a nested JSON object, because getJSONObject rejects a
            // plain value.
            GamePlayWonData _2players =
                    GamePlayWonData.JsonObject_GamePlayWonData(jsonObject.getJSONObject(JsonKeysParams._2PlayerGame));
            GamePlayWonData _3players =
                    GamePlayWonData.JsonObject_GamePlayWonData(jsonObject.getJSONObject(JsonKeysParams._3PlayerGame));
            GamePlayWonData _KnockPlayer =
                    GamePlayWonData.JsonObject_GamePlayWonData(jsonObject.getJSONObject(JsonKeysParams._KnockGame));
            GamePlayWonData _NOKnockPlayer =
                    GamePlayWonData.JsonObject_GamePlayWonData(jsonObject.getJSONObject(JsonKeysParams._NOKnockGame));
            // The LCollection key is also read as a JSON object before it is handed to
            // UserCollection.
            UserCollection LCollection =
                    UserCollection.JsonArray_CollectionArrayList(jsonObject.getJSONObject(JsonKeysParams.LCollection));

            // The setters run only after every read has succeeded, so the result is either fully
            // filled or left entirely in its default state, never half-filled.
            userStatistics.setName(name);
            userStatistics.setCoins(coins);
            userStatistics.setDiamonds(diamond);
            userStatistics.setImgString(imgString);
            userStatistics.setLevel(level);
            userStatistics.setHighestChipsLevel(HighestChipsLevel);
            userStatistics.setBiggestHandWon(BiggestHandWin);
            userStatistics.set_2PlayerGame(_2players);
            userStatistics.set_3PlayerGame(_3players);
            userStatistics.set_KnockGame(_KnockPlayer);
            userStatistics.set_NOKnockGame(_NOKnockPlayer);
            userStatistics.set_LCollection(LCollection);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return userStatistics;
    }

    public long getBiggestHandWon() {
        return BiggestHandWon;
    }

    public long getCoins() {
        return coins;
    }

    public long getDiamonds() {
        return diamonds;
    }

    public long getHighestChipsLevel() {
        return HighestChipsLevel;
    }

    public String getImgString() {
        return imgString;
    }

    public int getLevel() {
        return level;
    }

    public String getName() {
        return name;
    }

    public void setBiggestHandWon(long biggestHandWon) {
        BiggestHandWon = biggestHandWon;
    }

    public void setCoins(long coins) {
        this.coins = coins;
    }

    public void setDiamonds(long diamonds) {
        this.diamonds = diamonds;
    }

    public void setHighestChipsLevel(long highestChipsLevel) {
        HighestChipsLevel = highestChipsLevel;
    }

    public void setImgString(String imgString) {
        this.imgString = imgString;
    }

    public void setLevel(int level) {
        this.level = level;
    }

    public void setName(String name) {
        this.name = name;
    }

    public GamePlayWonData get_2PlayerGame() {
        return _2PlayerGame;
    }

    public GamePlayWonData get_3PlayerGame() {
        return _3PlayerGame;
    }

    public GamePlayWonData get_KnockGame() {
        return _KnockGame;
    }

    public GamePlayWonData get_NOKnockGame() {
        return _NOKnockGame;
    }

    public UserCollection get_LCollection() {
        return LCollection;
    }

    public void set_2PlayerGame(GamePlayWonData _2PlayerGame) {
        this._2PlayerGame = _2PlayerGame;
    }

    public void set_3PlayerGame(GamePlayWonData _3PlayerGame) {
        this._3PlayerGame = _3PlayerGame;
    }

    public void set_KnockGame(GamePlayWonData _KnockGame) {
        this._KnockGame = _KnockGame;
    }

    public void set_NOKnockGame(GamePlayWonData _NOKnockGame) {
        this._NOKnockGame = _NOKnockGame;
    }

    public void set_LCollection(UserCollection LCollection) {
        this.LCollection = LCollection;
    }

    /**
     * Produces JSON text, not a readable summary, using the same keys that getStringFromJsonObject
     * reads.
     */
    @Override
    public String toString() {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put(JsonKeysParams.name, name);
            jsonObject.put(JsonKeysParams.coins, coins);
            jsonObject.put(JsonKeysParams.diamonds, diamonds);
            jsonObject.put(JsonKeysParams.imgString, imgString);
            jsonObject.put(JsonKeysParams.level, level);
            jsonObject.put(JsonKeysParams.HighestChipsLevel, HighestChipsLevel);
            jsonObject.put(JsonKeysParams.BiggestHandWon, BiggestHandWon);
            // Each nested record is stored as a JSON object built by its own toJsonObject, which
            // matches how getStringFromJsonObject reads these keys.
            jsonObject.put(JsonKeysParams._2PlayerGame, _2PlayerGame.toJsonObject());
            jsonObject.put(JsonKeysParams._3PlayerGame, _3PlayerGame.toJsonObject());
            jsonObject.put(JsonKeysParams._KnockGame, _KnockGame.toJsonObject());
            jsonObject.put(JsonKeysParams._NOKnockGame, _NOKnockGame.toJsonObject());
            jsonObject.put(JsonKeysParams.LCollection, LCollection.toJsonObject());

        } catch (JSONException e) {
            // If a put throws, the error is printed and whatever keys were already added are still
            // returned as text.
            e.printStackTrace();
        }
        return jsonObject.toString();
    }
}
