/*
 * Holds four parallel lists (longs, two int lists and strings) and converts them to and from a
 * JSONObject with one JSON array per list under the JsonKeys constants. toJson goes through the
 * static list-to-array helpers and fromJson through the parse helpers, and both sets of helpers
 * also work on their own for any list or array. The fields are raw ArrayList, so the typed getters
 * return them through an unchecked conversion. Nothing here checks element types or that the lists
 * have equal lengths.
 */
package app.tonk.multiplayer;

import java.io.Serializable;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import app.game.JsonKeys;

public class TableListData implements Serializable {

    /**
     * Raw lists: a setter accepts any element type, and a wrong element surfaces only at a typed
     * read, such as the element casts in the helper loops.
     */
    private ArrayList longValues;
    private ArrayList firstIntValues;
    private ArrayList secondIntValues;
    private ArrayList stringValues;

    public TableListData() {
    }

    public TableListData(ArrayList longValues, ArrayList firstIntValues, ArrayList secondIntValues, ArrayList stringValues) {
        this.longValues = longValues;
        this.firstIntValues = firstIntValues;
        this.secondIntValues = secondIntValues;
        this.stringValues = stringValues;
    }

    /**
     * The getters return the stored lists themselves, so a caller's edits change this object; they
     * are null until set or until fromJson succeeds.
     */
    public ArrayList<Long> getAmounts() {
        return longValues;
    }

    public ArrayList<Integer> getIconIds() {
        return firstIntValues;
    }

    public ArrayList<String> getNames() {
        return stringValues;
    }

    public void setLongValues(ArrayList longValues) {
        this.longValues = longValues;
    }

    public void setFirstIntValues(ArrayList firstIntValues) {
        this.firstIntValues = firstIntValues;
    }

    public void setStringValues(ArrayList stringValues) {
        this.stringValues = stringValues;
    }

    public void setSecondIntValues(ArrayList secondIntValues) {
        this.secondIntValues = secondIntValues;
    }

    /**
     * A null list becomes an empty array because each helper starts from a new JSONArray. If a
     * helper's loop throws, that helper returns null, and the null is what gets put under the key.
     */
    public JSONObject toJson() {
        JSONObject json = new JSONObject();

        try {

            // Convert long list to JSON array
            JSONArray longArray = longListToJson(longValues);
            json.put(JsonKeys.LONG_VALUES, longArray);

            // Convert integer list to JSON array (firstIntValues)
            JSONArray firstIntArray = intListToJson(firstIntValues);
            json.put(JsonKeys.FIRST_INT_VALUES, firstIntArray);

            // Convert integer list to JSON array (secondIntValues)
            JSONArray secondIntArray = intListToJson(secondIntValues);
            json.put(JsonKeys.SECOND_INT_VALUES, secondIntArray);

            // Convert String list to json array
            JSONArray stringArray = stringListToJson(stringValues);
            json.put(JsonKeys.STRING_VALUES, stringArray);

        } catch (JSONException e) {
            e.printStackTrace();
        }

        return json;
    }

    /**
     * All four arrays are read before any setter runs, so one missing key or non-array value
     * leaves every list null in the returned object. A bad element inside an array does not fail
     * here, because the parse helpers catch it themselves.
     */
    public static TableListData fromJson(JSONObject json) {
        TableListData data = new TableListData();

        try {

            // Parse longValues from JSON array
            JSONArray longArray = json.getJSONArray(JsonKeys.LONG_VALUES);
            ArrayList longValues = parseLongList(longArray);

            // Parse firstIntValues from JSON array
            JSONArray firstIntArray = json.getJSONArray(JsonKeys.FIRST_INT_VALUES);
            ArrayList firstIntValues = parseIntList(firstIntArray);

            // Parse secondIntValues from JSON array
            JSONArray secondIntArray = json.getJSONArray(JsonKeys.SECOND_INT_VALUES);
            ArrayList secondIntValues = parseIntList(secondIntArray);

            //Parse stringValues values from json array
            JSONArray stringArray = json.getJSONArray(JsonKeys.STRING_VALUES);
            ArrayList stringValues = parseStringList(stringArray);

            data.setLongValues(longValues);
            data.setFirstIntValues(firstIntValues);
            data.setSecondIntValues(secondIntValues);
            data.setStringValues(stringValues);

        } catch (JSONException e) {
            e.printStackTrace();
        }

        return data;
    }


    /**
     * Copies each element into a new JSONArray in order. A null list gives an empty array, and an
     * exception during the loop gives null instead of a partial array.
     */
    public static JSONArray longListToJson(ArrayList<Long> longList) {
        JSONArray jsonArray = new JSONArray();
        if (longList != null) {
            try {
                if (longList.size() > 0)
                for (Long value : longList) {
                    jsonArray.put(value);
                }
            } catch (Exception e) {
                e.printStackTrace();
                return null;
            }
        }
        return jsonArray;
    }

    /**
     * Same contract as longListToJson, for Integer values.
     */
    public static JSONArray intListToJson(ArrayList<Integer> intList) {
        JSONArray jsonArray = new JSONArray();
        if (intList != null) {
            try {
                if (intList.size() > 0)
                for (Integer value : intList) {
                    jsonArray.put(value);
                }
            } catch (Exception e) {
                e.printStackTrace();
                return null;
            }
        }
        return jsonArray;
    }

    public static JSONArray stringListToJson(ArrayList<String> stringList) {
        JSONArray jsonArray = new JSONArray();
        if (stringList != null) {
            try {
                if (stringList.size() > 0)
                for (String value : stringList) {
                    jsonArray.put(value);
                }
            } catch (Exception e) {
                e.printStackTrace();
                return null;
            }
        }
        return jsonArray;
    }

    /**
     * Reads elements in order and stops at the first one getLong rejects, returning what was read
     * so far: [5, "x", 7] yields [5]. A null array gives an empty list, never null.
     */
    public static ArrayList<Long> parseLongList(JSONArray jsonArray) {
        ArrayList<Long> longList = new ArrayList<>();

        if (jsonArray != null) {
            try {
                for (int i = 0; i < jsonArray.length(); i++) {
                    long value = jsonArray.getLong(i);
                    longList.add(value);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        return longList;
    }

    /**
     * Same stopping rule as parseLongList, using getInt; a value with a fractional part, such as
     * 2.7, is truncated to 2 rather than rejected.
     */
    public static ArrayList<Integer> parseIntList(JSONArray jsonArray) {
        ArrayList<Integer> intList = new ArrayList<>();

        if (jsonArray != null) {
            try {
                for (int i = 0; i < jsonArray.length(); i++) {
                    int value = jsonArray.getInt(i);
                    intList.add(value);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        return intList;
    }

    /**
     * Same stopping rule as parseLongList, using getString; a null array gives an empty list.
     */
    public static ArrayList<String> parseStringList(JSONArray jsonArray) {
        ArrayList<String> stringList = new ArrayList<>();

        if (jsonArray != null) {
            try {
                for (int i = 0; i < jsonArray.length(); i++) {
                    String value = jsonArray.getString(i);
                    stringList.add(value);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        return stringList;
    }
}
