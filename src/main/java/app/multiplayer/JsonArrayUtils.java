/*
 * Static helpers that convert between ArrayLists and org.json JSONArrays and detach Android views
 * from their parents. The class also holds app-wide static settings, such as bet and chip tables,
 * scale factors and toggles, that GameState.resetFlags writes. The to-JSON methods return an empty
 * array for null or empty input, and null if adding an element throws. The from-JSON methods keep
 * whatever they read before the first failing element.
 */
package app.multiplayer;

import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;

import app.game.GameHelper;
import galriza.UtilityPlaying.Card;

public abstract class JsonArrayUtils {
    public static JSONArray toJsonIntArray(ArrayList<Integer> list) {
        JSONArray json = new JSONArray();
        if (list != null) {
            try {
                if (list.size() > 0) {
                    for (Integer i : list) {
                        json.put(i);
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
                return null;
            }
        }

        return json;
    }

    public static JSONArray toJsonStringArray(ArrayList<String> list) {
        JSONArray json = new JSONArray();
        if (list != null) {
            try {
                if (list.size() > 0) {
                    for (String i : list) {
                        json.put(i);
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
                return null;
            }
        }

        return json;
    }

    /**
     * Each Card is written as its toString text. A null element throws NullPointerException, which
     * is caught here, so the whole result becomes null.
     */
    public static JSONArray toJsonEnumArray(ArrayList<Card> list) {
        JSONArray json = new JSONArray();
        if (list != null) {
            try {
                if (list.size() > 0) {
                    for (Card i : list) {
                        json.put(i.toString());
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
                return null;
            }
        }

        return json;
    }

    /**
     * Each view is hidden and then removed from its parent. A failure on one view, such as a
     * parent that is not a ViewGroup, is logged and the loop goes on. The list is emptied only
     * after every view has been tried.
     */
    public static void removeViews(ArrayList<View> views) {
        if (views != null && views.size() != 0) {
            for (int i = 0; i < views.size(); i++) {
                try {
                    View view = views.get(i);
                    view.setVisibility(View.GONE);
                    ViewGroup parentView = (ViewGroup) view.getParent();
                    if (parentView != null) {
                        parentView.removeView(view);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            views.clear();
        }
    }

    /**
     * A failing element ends the loop, so [1, "x", 3] gives [1].
     */
    public static ArrayList<Integer> toIntList(JSONArray array) {
        ArrayList<Integer> lst = new ArrayList<>();
        if (array != null) {
            try {
                for (int i = 0; i < array.length(); i++) {
                    lst.add(array.getInt(i));
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        return lst;
    }

    /**
     * Uses the same stopping rule as toIntList: elements read before the first failure are kept.
     */
    public static ArrayList<String> toStringList(JSONArray array) {
        ArrayList<String> lst = new ArrayList<>();
        if (array != null) {
            try {
                for (int i = 0; i < array.length(); i++) {
                    lst.add(array.getString(i));
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        return lst;
    }


    public static int layoutMode;

    public static int[] betValues = new int[]{100, 400, 1000};

    public static int[] chipValues = new int[]{120, 240, 480, 900};

    public static float scaleX;
    public static float scaleY;

    /**
     * Index 1 is GameHelper.scaleValue(85) and index 0 is 79% of it; for example, if scaleValue
     * returns 100, the result is {79.0, 100.0}.
     */
    public static float[] createScaleFactors() {
        float[] scaleFactors = new float[2];

        scaleFactors[0] = scaleFactors[1] = GameHelper.scaleValue(85);
        scaleFactors[0] = scaleFactors[1] * 0.79f;
        return scaleFactors;
    }

    public static boolean isMusicOn;
    public static boolean isSoundOn;
    public static boolean isVibrationOn;
    public static boolean isNightMode;
    public static boolean isAutoPlay;
    public static boolean isFastMode;
    public static boolean isTutorial;

    /**
     * Behaves the same as toStringList.
     */
    public static ArrayList<String> toStringArrayList(JSONArray array) {
        ArrayList<String> lst = new ArrayList<>();
        if (array != null) {
            try {
                for (int i = 0; i < array.length(); i++) {
                    lst.add(array.getString(i));
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        return lst;
    }
}
