/*
 * Saves the game state as JSON text in GameDetails.json under the app's private files directory,
 * reads it back, and deletes it. saveGame sets the GamePreferences saved flag to true after a
 * write. GetDataFromFile sets it to false once the file parses, so one successful load clears the
 * flag while the file stays until deleteResumeGameFile removes it.
 */
package rallelin.UtilityPlaying;

import android.content.Context;
import android.util.Log;

import utility.GamePreferences;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;

import org.json.JSONException;
import org.json.JSONObject;

public class SaveUserGame {
    // Name of the resume file, without its ".json" ending.
    static final String fileNameDetails = "GameDetails";
    /**
     * A null object writes nothing and leaves the flag unchanged. Because setGameSaved follows the
     * write, a failed write is logged and the flag is not set.
     */
    public void saveGame(Context context, JSONObject jsonObject) {
        try {
            if (jsonObject != null) {
                File file = new File(context.getFilesDir(), fileNameDetails + ".json");
                // FileWriter truncates an existing file, so each save replaces the previous one.
                try (BufferedWriter writer = new BufferedWriter(new FileWriter(file))) {
                    writer.write(jsonObject.toString());
                }
                GamePreferences.setGameSaved(true);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static JSONObject GetDataFromFile(Context context) {
        // Build the full path to the file.
        File file = new File(context.getFilesDir(), fileNameDetails + ".json");

        StringBuilder stringBuilder = new StringBuilder();
        try (BufferedReader reader = new BufferedReader(new FileReader(file))) {
            String line;
            while ((line = reader.readLine()) != null) {
                stringBuilder.append(line).append('\n');
            }
        } catch (IOException e) {
            e.printStackTrace();
            // The builder is emptied so no partial text is parsed. The parse below then fails,
            // null is returned, and the flag keeps its previous value.
            stringBuilder.setLength(0);
        }

        JSONObject object = null;

        try {
            object = new JSONObject(stringBuilder.toString());
            GamePreferences.setGameSaved(false);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Logs the text "null" when nothing was parsed.
        Log.d("DataFromFile", object != null ? "" + object.toString() : null + "");
        return object;
    }


    public static void deleteResumeGameFile(Context context) {
        // Build the full path to the file.
        File file = new File(context.getFilesDir(), fileNameDetails + ".json");

        if (file.exists()) {
            file.delete();
        }
    }
}
