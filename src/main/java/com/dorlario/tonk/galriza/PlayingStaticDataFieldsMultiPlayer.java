/*
 * Shared static state and helpers for the multiplayer table. Sizing constants scale card and frame
 * dimensions from a screen height, and a set of public mutable flags and an index is held across
 * calls. Converters move data between ArrayLists and org.json JSONArrays for integer lists, string
 * lists and card views. Every size method starts from GameData.getScreenHeight(USER_CARDS_HEIGHT)
 * and derives width from height. Because every field is static, the flags keep their values for
 * the life of the process until some code resets them.
 */
package com.dorlario.tonk.galriza;

import android.view.View;
import android.view.ViewGroup;

import com.dorlario.tonk.galriza.UtilityPlaying.CardImageMultiPlayer;
import com.dorlario.tonk.utility.GameData;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;

public class PlayingStaticDataFieldsMultiPlayer {
    public static int[] magicChestChips = new int[]{100, 400, 1000};
    public static int[] magicChestTime = new int[]{2 * 60, 4 * 60, 8 * 60, 15 * 60};

    public static final int Code_AutoWin = 1;
    public static final int Code_knock = 2;
    public static final int Code_Tonk = 3;
    public static final int Code_TonkOut = 5;

    public static final int USER_CARDS_HEIGHT = 85;


    public static final float RATIO_DECK_CARD = 0.7f;
    public static final float RATIO_FRAME_ = 0.78f;
    public static final float RATIO_MELD_CARD = 0.7f;
    public static final float RATIO_ROBOT_CARD = 0.4f;
    public static final float CARD_FRAME_RATIO = 8.5f;
    public static final float USER_CARD_HEIGHT_WIDTH_RATIO = 0.79f;
    public static final float RATIO_USER_CARD = 1f;

    /**
     * Not assigned in this class, so both read 0f until set elsewhere.
     */
    public static float RATIO;
    public static float R_RATIO;

    public static int hittedUserSeatIndex = 0;
    public static boolean hittedInLastTurn = false;

    public static boolean IsHittedBottomUser = false;
    public static boolean IsWinnerBottom = false;

    public static boolean IsAllPlayersWin = false;
    public static boolean IsBottomRightPlayersWin = false;
    public static boolean IsBottomLeftPlayersWin = false;
    public static boolean IsRightLeftPlayersWin = false;
    private static final String TAG = "PlayingStaticDataFields";

    /**
     * resized frame
     **/
    public static float[] getCardFrameSize() {
        // Returns {width, height}, in that order, like the other size methods. With a base height
        // of 100, the frame is 78 high and 78 × 8.5 = 663 wide.
        float Height = GameData.getScreenHeight(USER_CARDS_HEIGHT) * RATIO_FRAME_;
        float width = Height * CARD_FRAME_RATIO;
        return new float[]{width, Height};
    }


    /**
     * resized Card for Users
     **/
    public static float[] getCardsNormalSize() {
        // With a base height of 100, a card is 100 high and 79 wide.
        float Height = GameData.getScreenHeight(USER_CARDS_HEIGHT);
        float width = Height * USER_CARD_HEIGHT_WIDTH_RATIO;
        return new float[]{width, Height};
    }

    /**
     * resized Card for Meld My Card
     **/
    public static float[] getMeldCardSize() {
        // With a base height of 100, a meld card is 70 high and 70 × 0.79 = 55.3 wide.
        float Height = GameData.getScreenHeight(USER_CARDS_HEIGHT) * RATIO_MELD_CARD;
        float width = Height * USER_CARD_HEIGHT_WIDTH_RATIO;
        return new float[]{width, Height};
    }

    /**
     * resized Card for Robots
     **/
    public static float[] getRobotCardsSize() {
        // With a base height of 100, a robot card is 40 high and 31.6 wide.
        float Height = GameData.getScreenHeight(USER_CARDS_HEIGHT) * RATIO_ROBOT_CARD;
        float width = Height * USER_CARD_HEIGHT_WIDTH_RATIO;
        return new float[]{width, Height};
    }


    /**
     * A null or empty list yields an empty array, but any exception returns null. Callers
     * therefore have to handle null as well as an empty result.
     */
    public static JSONArray JsonArray_WinnersArrayList(ArrayList<Integer> Winners) {
        JSONArray jsonArray = new JSONArray();
        try {

            if (Winners != null) {
                if (Winners.size() > 0) {
                    for (Integer winner : Winners) {
                        jsonArray.put(winner);
                    }
                }
            }
        } catch (Exception ex) {
            ex.printStackTrace();
            return null;
        }
        return jsonArray;
    }

    /**
     * The loop aborts at the first element that is not an int. The values read before it are kept,
     * so the result can be a partial list rather than an error.
     */
    public static ArrayList<Integer> WinnersArrayList_Json(JSONArray jsonArray) {
        ArrayList<Integer> list = new ArrayList<>();
        if (jsonArray != null) {
            try {
                for (int i = 0; i < jsonArray.length(); i++) {
                    list.add(jsonArray.getInt(i));
                }

            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return list;
    }


    /**
     * Follows the same pattern as the integer version: null or empty input gives an empty array,
     * and an exception gives null.
     */
    public static JSONArray JsonArray_distributeCardArrayList(ArrayList<String> distributeCardArrayList) {
        JSONArray jsonArray = new JSONArray();
        try {

            if (distributeCardArrayList != null) {
                if (distributeCardArrayList.size() > 0) {
                    for (String typeSeat : distributeCardArrayList) {
                        jsonArray.put(typeSeat);
                    }
                }
            }
        } catch (Exception ex) {
            ex.printStackTrace();
            return null;
        }
        return jsonArray;
    }

    /**
     * A JSONException ends the loop early and returns the strings collected so far.
     */
    public static ArrayList<String> distributeCardList_Json(JSONArray jsonArray) {
        ArrayList<String> list = new ArrayList<>();
        if (jsonArray != null) {
            try {
                for (int i = 0; i < jsonArray.length(); i++) {

                    list.add(jsonArray.getString(i));
                }

            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return list;
    }


    /**
     * Each card is stored as its toString text, so the reverse method returns strings, not
     * CardImageMultiPlayer views. A null element throws inside the loop, which makes the whole
     * result null.
     */
    public static JSONArray JsonArray_throwCardArrayList(ArrayList<CardImageMultiPlayer> throwCards) {
        JSONArray jsonArray = new JSONArray();
        try {
            if (throwCards != null) {
                if (throwCards.size() > 0) {
                    for (CardImageMultiPlayer image : throwCards) {
                        jsonArray.put(image.toString());
                    }
                }

            }
        } catch (Exception ex) {
            ex.printStackTrace();
            return null;
        }
        return jsonArray;
    }

    public static ArrayList<String> throwCardList_Json(JSONArray jsonArray) {
        ArrayList<String> list = new ArrayList<>();
        try {
            if (jsonArray != null) {
                for (int i = 0; i < jsonArray.length(); i++) {
                    list.add(jsonArray.getString(i));
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return list;
    }

    /**
     * Each view is hidden and detached from its parent if it has one. An exception on one element
     * is logged and the loop moves on, so one bad entry does not stop the rest. The list is
     * cleared at the end so it no longer holds the removed views.
     */
    public static void RemoveImagesFromPlaying(ArrayList<CardImageMultiPlayer> list) {
        if (list != null) {
            if (list.size() != 0) {
                int i = 0;
                while (i < list.size()) {
                    try {
                        CardImageMultiPlayer frameLayout = list.get(i);
                        frameLayout.setVisibility(View.GONE);
                        ViewGroup vg = (ViewGroup) frameLayout.getParent();
                        if (vg != null)
                            vg.removeView(frameLayout);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    i++;
                }
                list.clear();
            }
        }
    }


}
