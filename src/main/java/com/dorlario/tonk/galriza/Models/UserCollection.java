/*
 * Converts a user's four item lists (coin amounts as longs, image ids and quantities as integers,
 * names as strings) to and from one JSON object. JsonArray_CollectionArrayList reads each array
 * through the matching *_Json helper, and toJsonObject writes each list through the matching
 * JsonArray_* helper under the same JsonKeysParams keys. Each list field is null until a setter,
 * the four-argument constructor or the JSON reader fills it.
 */
package com.dorlario.tonk.galriza.Models;

import com.dorlario.tonk.utility.JsonKeysParams;

import java.io.Serializable;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class UserCollection implements Serializable {

    /*              Fetched Details with User                                   */
    private ArrayList<Long> GCoins = null;
    private ArrayList<Integer> GImages = null;
    private ArrayList<String> GName = null;
    private ArrayList<Integer> GQty = null;


    public UserCollection() {

    }

    /**
     * Argument order is coins, images, quantities, names, which differs from the field order, so
     * callers must pass GQty third and GName last.
     */
    public UserCollection(ArrayList<Long> GCoins, ArrayList<Integer> GImages, ArrayList<Integer> GQty, ArrayList<String> GName) {
        this.GCoins = GCoins;
        this.GImages = GImages;
        this.GQty = GQty;
        this.GName = GName;
    }

    /**
     * All four arrays are parsed before any setter runs, so if any key is missing or not an array,
     * all four fields stay null; otherwise each field gets a newly built list.
     */
    public static UserCollection JsonArray_CollectionArrayList(JSONObject jsonObjectUser) {
        UserCollection collection = new UserCollection();
        try {
            ArrayList<Long> GCoins = LongList_Json(jsonObjectUser.getJSONArray(JsonKeysParams.GCoins));
            ArrayList<Integer> GImages = IntegerList_Json(jsonObjectUser.getJSONArray(JsonKeysParams.GImages));
            ArrayList<Integer> GQty = IntegerList_Json(jsonObjectUser.getJSONArray(JsonKeysParams.GQty));
            ArrayList<String> GName = StringList_Json(jsonObjectUser.getJSONArray(JsonKeysParams.GName));

            collection.setGCoins(GCoins);
            collection.setGImages(GImages);
            collection.setGQty(GQty);
            collection.setGName(GName);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return collection;
    }

    /**
     * A null array gives an empty list; because the catch sits outside the loop, a non-integer
     * element stops reading and returns only the elements before it, e.g. [3, "x", 5] yields [3].
     */
    public static ArrayList<Integer> IntegerList_Json(JSONArray jsonArray) {
        ArrayList<Integer> intListCoupon = new ArrayList<>();
        if (jsonArray != null) {
            try {
                for (int i = 0; i < jsonArray.length(); i++) {
                    int current = jsonArray.getInt(i);
                    intListCoupon.add(current);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return intListCoupon;
    }

    /**
     * A null or empty list gives an empty JSONArray, and if adding an element fails the method
     * returns null instead.
     */
    public static JSONArray JsonArray_IntegerArrayList(ArrayList<Integer> integerArrayList) {
        JSONArray jsonArray = new JSONArray();
        if (integerArrayList != null && integerArrayList.size() > 0) {
            try {
                for (Integer v : integerArrayList)
                    jsonArray.put(v);
            } catch (Exception e) {
                e.printStackTrace();
                jsonArray = null;
            }
        }
        return jsonArray;
    }

    /**
     * Same null, empty and failure rules as JsonArray_IntegerArrayList, for long values.
     */
    public static JSONArray JsonArray_LongArrayList(ArrayList<Long> longArrayList) {
        JSONArray jsonArray = new JSONArray();
        if (longArrayList != null && longArrayList.size() > 0) {
            try {
                for (Long v : longArrayList)
                    jsonArray.put(v);
            } catch (Exception e) {
                e.printStackTrace();
                jsonArray = null;
            }
        }
        return jsonArray;
    }

    /**
     * Same rules as IntegerList_Json: null gives an empty list and a bad element cuts the list
     * short at that point.
     */
    public static ArrayList<Long> LongList_Json(JSONArray jsonArray) {
        ArrayList<Long> longListCoupon = new ArrayList<>();
        if (jsonArray != null) {
            try {
                for (int i = 0; i < jsonArray.length(); i++) {
                    long current = jsonArray.getLong(i);
                    longListCoupon.add(current);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return longListCoupon;
    }

    /**
     * Same null, empty and failure rules as JsonArray_IntegerArrayList, for strings.
     */
    public static JSONArray JsonArray_StringArrayList(ArrayList<String> stringArrayList) {
        JSONArray jsonArray = new JSONArray();
        if (stringArrayList != null && stringArrayList.size() > 0) {
            try {
                for (String v : stringArrayList)
                    jsonArray.put(v);
            } catch (Exception e) {
                e.printStackTrace();
                jsonArray = null;
            }
        }
        return jsonArray;
    }

    /**
     * Same null and partial-result rules as IntegerList_Json.
     */
    public static ArrayList<String> StringList_Json(JSONArray jsonArray) {
        ArrayList<String> StringListCoupon = new ArrayList<>();
        if (jsonArray != null) {
            try {
                for (int i = 0; i < jsonArray.length(); i++) {
                    String current = jsonArray.getString(i);
                    StringListCoupon.add(current);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return StringListCoupon;
    }

    public ArrayList<Long> getGCoins() {
        return GCoins;
    }

    public void setGCoins(ArrayList<Long> GCoins) {
        this.GCoins = GCoins;
    }

    public ArrayList<Integer> getGImages() {
        return GImages;
    }

    public void setGImages(ArrayList<Integer> GImages) {
        this.GImages = GImages;
    }

    public ArrayList<String> getGName() {
        return GName;
    }

    public void setGName(ArrayList<String> GName) {
        this.GName = GName;
    }

    public ArrayList<Integer> getGQty() {
        return GQty;
    }

    public void setGQty(ArrayList<Integer> GQty) {
        this.GQty = GQty;
    }

    /**
     * A null field and an empty field both serialize as an empty array, so after a round trip
     * through JsonArray_CollectionArrayList a null list comes back as an empty list.
     */
    public JSONObject toJsonObject() {
        JSONObject jsonObject = new JSONObject();
        try {

            jsonObject.put(JsonKeysParams.GCoins, JsonArray_LongArrayList(GCoins));
            jsonObject.put(JsonKeysParams.GImages, JsonArray_IntegerArrayList(GImages));
            jsonObject.put(JsonKeysParams.GQty, JsonArray_IntegerArrayList(GQty));
            jsonObject.put(JsonKeysParams.GName, JsonArray_StringArrayList(GName));

        } catch (JSONException e) {
            e.printStackTrace();
        }
        return jsonObject;
    }
}
