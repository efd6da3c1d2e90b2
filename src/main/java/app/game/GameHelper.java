/*
 * Static helpers and shared state for the game's screens. They format numbers for display (comma
 * grouped or compact K/M/B/T), scale design sizes to the current game dimensions held in
 * GamePreferences, and style text views with the shared typeface. They also set up immersive
 * full-screen windows and show a confirm dialog that plays a sound and an ad before reporting
 * confirmation. formatNumber falls back to formatCompact, which hands small values to
 * formatWithCommas and fractional ones to formatDecimal. Every scale method ends in scaleValueF or
 * scaleValue(int), and both divide by getDesignWidth, which is picked from the aspect ratio.
 * showConfirmDialog is the one instance method and gets the shared AdManager through getAdManager.
 */
package app.game;

import app.resources.AttrIds;
import app.resources.DrawableIds;
import app.resources.StringIds;

import app.ads.AdListener2;
import app.ads.AdManager;
import app.chat.CutoutUtil;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Build;
import android.text.TextUtils;
import android.util.Log;
import android.util.TypedValue;
import android.view.ContextThemeWrapper;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.util.Locale;

import app.theme.StyleIds;

import utility.Buttonstroke;
import utility.GamePreferences;
import utility.TextViewstroke;

public class GameHelper {

    public static String dataFileName = "DataFile";
    public static boolean isEnabled;
    public static long lastUpdateTime;
    /**
     * 1,800,000 ms is 30 minutes.
     */
    public static long adIntervalMillis = 1800000;
    public static float defaultScale = 0.7f;
    public static Context appContext;
    public static int none = 0;
    public static int tierOne = 1;
    public static int tierTwo = 2;
    public static int tierThree = 3;
    public static int tierFour = 4;
    public static int selectedIndex = 0;
    public static int startLevel = 2;
    public static long maxRetries = 3;
    public static int rankIndex = 0;
    public static int minLevel = 1;
    /**
     * 10,000 ms, that is 10 seconds.
     */
    public static long timeoutMillis = 10000;
    public static boolean isAdShowing;
    public static boolean isMusicOn;
    public static boolean isVibrationOn;
    public static String imageTag = "imgt";

    /**
     * Holds 175 drawable ids, image1 at index 0 through image175 at index 174, so image number n
     * is at index n - 1.
     */
    public static int[] imageIds = {DrawableIds.image1, DrawableIds.image2, DrawableIds.image3,
            DrawableIds.image4, DrawableIds.image5, DrawableIds.image6, DrawableIds.image7,
            DrawableIds.image8, DrawableIds.image9, DrawableIds.image10, DrawableIds.image11,
            DrawableIds.image12, DrawableIds.image13, DrawableIds.image14, DrawableIds.image15,
            DrawableIds.image16, DrawableIds.image17, DrawableIds.image18, DrawableIds.image19,
            DrawableIds.image20, DrawableIds.image21, DrawableIds.image22, DrawableIds.image23,
            DrawableIds.image24, DrawableIds.image25, DrawableIds.image26, DrawableIds.image27,
            DrawableIds.image28, DrawableIds.image29, DrawableIds.image30, DrawableIds.image31,
            DrawableIds.image32, DrawableIds.image33, DrawableIds.image34, DrawableIds.image35,
            DrawableIds.image36, DrawableIds.image37, DrawableIds.image38, DrawableIds.image39,
            DrawableIds.image40, DrawableIds.image41, DrawableIds.image42, DrawableIds.image43,
            DrawableIds.image44, DrawableIds.image45, DrawableIds.image46, DrawableIds.image47,
            DrawableIds.image48, DrawableIds.image49, DrawableIds.image50, DrawableIds.image51,
            DrawableIds.image52, DrawableIds.image53, DrawableIds.image54, DrawableIds.image55,
            DrawableIds.image56, DrawableIds.image57, DrawableIds.image58, DrawableIds.image59,
            DrawableIds.image60, DrawableIds.image61, DrawableIds.image62, DrawableIds.image63,
            DrawableIds.image64, DrawableIds.image65, DrawableIds.image66, DrawableIds.image67,
            DrawableIds.image68, DrawableIds.image69, DrawableIds.image70, DrawableIds.image71,
            DrawableIds.image72, DrawableIds.image73, DrawableIds.image74, DrawableIds.image75,
            DrawableIds.image76, DrawableIds.image77, DrawableIds.image78, DrawableIds.image79,
            DrawableIds.image80, DrawableIds.image81, DrawableIds.image82, DrawableIds.image83,
            DrawableIds.image84, DrawableIds.image85, DrawableIds.image86, DrawableIds.image87,
            DrawableIds.image88, DrawableIds.image89, DrawableIds.image90, DrawableIds.image91,
            DrawableIds.image92, DrawableIds.image93, DrawableIds.image94, DrawableIds.image95,
            DrawableIds.image96, DrawableIds.image97, DrawableIds.image98, DrawableIds.image99,
            DrawableIds.image100, DrawableIds.image101, DrawableIds.image102, DrawableIds.image103,
            DrawableIds.image104, DrawableIds.image105, DrawableIds.image106, DrawableIds.image107,
            DrawableIds.image108, DrawableIds.image109, DrawableIds.image110, DrawableIds.image111,
            DrawableIds.image112, DrawableIds.image113, DrawableIds.image114, DrawableIds.image115,
            DrawableIds.image116, DrawableIds.image117, DrawableIds.image118, DrawableIds.image119,
            DrawableIds.image120, DrawableIds.image121, DrawableIds.image122, DrawableIds.image123,
            DrawableIds.image124, DrawableIds.image125, DrawableIds.image126, DrawableIds.image127,
            DrawableIds.image128, DrawableIds.image129, DrawableIds.image130, DrawableIds.image131,
            DrawableIds.image132, DrawableIds.image133, DrawableIds.image134, DrawableIds.image135,
            DrawableIds.image136, DrawableIds.image137, DrawableIds.image138, DrawableIds.image139,
            DrawableIds.image140, DrawableIds.image141, DrawableIds.image142, DrawableIds.image143,
            DrawableIds.image144, DrawableIds.image145, DrawableIds.image146, DrawableIds.image147,
            DrawableIds.image148, DrawableIds.image149, DrawableIds.image150, DrawableIds.image151,
            DrawableIds.image152, DrawableIds.image153, DrawableIds.image154, DrawableIds.image155,
            DrawableIds.image156, DrawableIds.image157, DrawableIds.image158, DrawableIds.image159,
            DrawableIds.image160, DrawableIds.image161, DrawableIds.image162, DrawableIds.image163,
            DrawableIds.image164, DrawableIds.image165, DrawableIds.image166, DrawableIds.image167,
            DrawableIds.image168, DrawableIds.image169, DrawableIds.image170, DrawableIds.image171,
            DrawableIds.image172, DrawableIds.image173, DrawableIds.image174, DrawableIds.image175};

    /**
     * UNIT_K to UNIT_T are the unitType codes that formatCompact passes to formatDecimal to choose
     * the divisor. UNIT_K is 0, the same as unitType's starting value there.
     */
    private static int UNIT_K = 0;
    private static int UNIT_M = 1;
    private static int UNIT_B = 2;    // Billion
    private static int UNIT_T = 3; // Trillion
    /**
     * Each scale is 1000 times the previous one, and TRILLION (10^12) sits well inside long range.
     */
    private static long THOUSAND = 1000;
    private static long MILLION = THOUSAND * 1000;
    private static long BILLION = MILLION * 1000;
    private static long TRILLION = BILLION * 1000;
    public static long animDurationMillis = 200;
    public static int currentLevel;

    public static String[] randomNames = {"Logan", "Alexander",
            "Ethan", "Jacob", "Michael", "Daniel", "Henry",
            "Jackson", "Sebastian", "Aiden",
            "Matthew", "Samuel", "David", "Joseph", "Carter",
            "Owen", "Wyatt", "John", "Jack", "Luke", "Jayden",
            "Dylan", "Grayson", "Levi", "Issac", "Gabriel",
            "Julian", "Mateo", "Anthony", "Jaxon", "Lincoln",
            "Joshua", "Christopher", "Andrew", "Theodore",
            "Caleb", "Ryan", "Asher", "Nathan", "Thomas",
            "Leo", "Isaiah", "Charles", "Josiah", "Hudson",
            "Christian", "Hunter", "Connor", "Eli", "Ezra",
            "Aaron", "Landon", "Adrian", "Jonathan", "Nolan",
            "Jeremiah", "Easton", "Elias", "Colton", "Cameron",
            "Carson", "Robert", "Baris", "Maverick", "Nicholas",
            "Dominic", "Jaxson", "Greyson", "Adam", "Ian",
            "Austin", "Santiago", "Jordan", "Cooper", "Brayden",
            "Roman", "Evan", "Ezekiel", "Xavier", "Liam",
            "Noah", "William", "James", "Oliver", "Benjamin",
            "Elijah", "Lucas", "Olivia", "Emma", "Ava",
            "Sophia", "Isabella", "Charlotte", "Amelia", "Mia",
            "Harper", "Evelyn", "Abigail", "Emily", "Ella", "Elizabeth",
            "Camila", "Angel", "Sofia", "Avery", "Mila",
            "Aria", "Scarlett", "Penelope", "Layla", "Chloe",
            "Victoria", "Madison", "Eleanor", "Grace", "Nora",
            "Riley", "Zoey", "Hannah", "Hazel", "Lily",
            "Ellie", "Violet", "Lillian", "Zoe", "Stella",
            "Aurora", "Natalie", "Emilia", "Everly", "Leah",
            "Aubrey", "Willow", "Angelina", "Lucy", "Audrey",
            "Bella", "Nova", "Brooklyn", "Paisley", "Savannah",
            "Claire", "Skylar", "Isla", "Genesis", "Naomi",
            "Elena", "Caroline", "Eliana", "Anna", "Maya",
            "Valentina", "Ruby", "Kennedy", "Ivy", "Ariana",
            "Aaliyah", "Cora", "Madelyn", "Alice", "Kinsley",
            "Hailey", "Genelia", "Allison", "Gianna", "Serenity",
            "Samantha", "Sarah", "Autumn", "Quinn", "Eva",
            "Piper", "Sophie", "Sadie", "Delilah"};

    /**
     * Holds 18 symbols: digits 0-9, then K, M, B, T, '.', '-', '+', ':'. So 'K' is at index 10,
     * '.' at 14 and ':' at 17, and largeStyleIds has an entry for each of the 18.
     */
    public static char[] numberChars = {
            '0', '1', '2', '3', '4', '5', '6', '7', '8', '9', 'K', 'M', 'B', 'T', '.', '-', '+', ':'
    };

    // Digit images in the order of numberChars
    public static int[] smallStyleIds = {

            DrawableIds.digitSmall0, DrawableIds.digitSmall1, DrawableIds.digitSmall2, DrawableIds.digitSmall3,
            DrawableIds.digitSmall4, DrawableIds.digitSmall5, DrawableIds.digitSmall6, DrawableIds.digitSmall7,
            DrawableIds.digitSmall8, DrawableIds.digitSmall9, DrawableIds.digitSmallK, DrawableIds.digitSmallM,
            DrawableIds.digitSmallB, DrawableIds.digitSmallT, DrawableIds.digitSmallDot, DrawableIds.digitSmallMinus,
            DrawableIds.digitSmallPlus

    };

    // Digit images in the order of numberChars
    public static int[] largeStyleIds = {

            DrawableIds.digitLarge0, DrawableIds.digitLarge1, DrawableIds.digitLarge2, DrawableIds.digitLarge3,
            DrawableIds.digitLarge4, DrawableIds.digitLarge5, DrawableIds.digitLarge6, DrawableIds.digitLarge7,
            DrawableIds.digitLarge8, DrawableIds.digitLarge9, DrawableIds.digitLargeK, DrawableIds.digitLargeM,
            DrawableIds.digitLargeB, DrawableIds.digitLargeT, DrawableIds.digitLargeDot, DrawableIds.digitLargeMinus,
            DrawableIds.digitLargePlus, DrawableIds.digitLargeColon

    };

    public static boolean debug;
    public static int[] sizeSteps = {100, 400, 1000};
    public static int[] durationSteps = {120, 240, 480, 900};

    /**
     * Ascending amounts from 100 to 10,000,000, with uneven gaps.
     */
    public static long[] amountSteps = {
            100, 200, 300, 500, 600, 800, 1000, 1500,
            1600, 1800, 2000, 2500, 3000, 4000, 4500,
            5000, 7000, 8000, 9000, 10000, 15000, 20000,
            22000, 25000, 30000, 40000, 45000,
            50000, 70000, 80000, 90000, 100000, 200000,
            400000, 500000, 750000, 1000000, 1250000,
            1500000, 2000000, 2500000, 3000000, 3500000,
            4000000, 4500000, 5000000, 5500000, 6000000,
            6500000, 7000000, 7500000, 8000000, 8500000,
            9000000, 9500000, 10000000};

    /**
     * itemKeys, itemLabels, itemPrices and itemImageIds are parallel arrays of 10 entries, and
     * index i in each describes the same item. Adding an item means adding to all four at the same
     * position.
     */
    public static String[] itemKeys = {"itemRolex", "itemPendent",
            "itemCamera", "itemLimo", "itemyacht", "itemMansion",
            "itemGolf", "itemJet", "itemisland", "itemShuttle"};

    /**
     * Each label begins with a space, so appending it to another string gives e.g. "1" + " WATCH"
     * = "1 WATCH".
     */
    public static String[] itemLabels = {" WATCH", " PENDANT", " CAMERA",
            " CAR", " YACHT", " MANSION", " GOLF COURSE",
            " PRIVATE JET", " ISLAND", " SHUTTLE"};

    /**
     * Prices rise from 200,000 for the first item to 100,000,000 for the last.
     */
    public static long[] itemPrices = {200000, 300000, 400000,
            500000, 3000000, 5000000, 15000000, 30000000,
            50000000, 100000000};

    // Item images in the order of itemKeys
    public static int[] itemImageIds = {DrawableIds.itemWatch, DrawableIds.itemPendant,
            DrawableIds.itemCamera, DrawableIds.itemCar, DrawableIds.itemYacht, DrawableIds.itemMansion,
            DrawableIds.itemGolfCourse, DrawableIds.itemPrivateJet, DrawableIds.itemIsland, DrawableIds.itemShuttle};

    /**
     * Returns the instance created when the class loads. It is needed only to call
     * showConfirmDialog, the one non-static method.
     */
    static public GameHelper getInstance() {
        return instance;
    }

    private static GameHelper instance = new GameHelper();

    /**
     * Creates the AdManager on the first call and keeps it in GamePreferences.adManager. Later
     * calls return that same object and ignore their activity and context arguments.
     */
    public static AdManager getAdManager(Activity activity, Context context) {
        if (GamePreferences.adManager == null) {
            GamePreferences.adManager = new AdManager(activity, context, null);
        }
        return GamePreferences.adManager;
    }

    private static String formatWithCommas(long number) {
        if (number == 0) return "0";

        // Locale.US fixes the grouping separator to a comma whatever the device locale, e.g.
        // 1234567 gives "1,234,567".
        Locale locale = Locale.US; // For "," separator
        NumberFormat format = NumberFormat.getNumberInstance(locale);
        return format.format(number);
    }


    // Format compact (K, M, B, T), e.g. 1.2K
    public static String formatCompact(long value) {
        try {
            // The magnitude picks the unit, so negative values get the same suffix as positive
            // ones, while numerator keeps the sign.
            long absolute = Math.abs(value);
            double numerator = 0;
            String suffix = "";
            int unitType = 0;

            if (absolute >= TRILLION) {
                numerator = (double) value / TRILLION;
                suffix = "T";
                unitType = UNIT_T;
            } else if (Math.abs(value) >= BILLION) {
                numerator = (double) value / BILLION;
                suffix = "B";
                unitType = UNIT_B;
            } else if (Math.abs(value) >= MILLION) {
                numerator = (double) value / MILLION;
                suffix = "M";
                unitType = UNIT_M;
            } else if (Math.abs(value) >= THOUSAND) {
                numerator = (double) value / THOUSAND;
                suffix = "K";
                unitType = UNIT_K;
            } else {
                return formatWithCommas(value);
            }

            // numerator * 10 is a multiple of 10 only when numerator is whole. The double is then
            // printed directly, so 2000 gives "2.0K" and 3,000,000 gives "3.0M".
            double scaled = numerator * 10;
            if (scaled % 10 == 0) {
                return (scaled / 10) + suffix;
            } else {
                // Otherwise the fraction is built from the original long: 1500 gives "1.5" and so
                // "1.5K", and 1,250,000 gives "1.2M", truncated rather than rounded.
                return formatDecimal(value, unitType) + suffix;
            }

        } catch (Exception ex) {
            // Any failure falls back to full comma grouping, so the caller still gets a string.
            ex.printStackTrace();
            return formatWithCommas(value);
        }
    }

    /**
     * With commas requested, any value under a billion, negatives included, is grouped with the
     * default locale's separator (e.g. 1234567 gives "1,234,567" in a comma locale). Otherwise, or
     * from a billion up, formatCompact is used, so 2,500,000,000 gives "2.5B".
     */
    public static String formatNumber(boolean numberWithCommas, long value) {
        if (numberWithCommas && value < BILLION) {
            double inputValue = Double.parseDouble(String.valueOf(value));
            DecimalFormat decimalFormat = new DecimalFormat("#,###,###,###");
            return decimalFormat.format(inputValue);
        }

        return formatCompact(value);
    }

    // Format a value for the given unit as whole part and truncated fraction
    private static String formatDecimal(double number, int unitType) {
        long base;
        double decimal = 0;
        int whole = 0;

        // For thousands the precision depends on size. Under 100,000 it keeps one fraction digit
        // (base 100, step 10); from 100,000 up it keeps two (base 1000, step 1).
        if (unitType == UNIT_K) {
            base = (number >= 100000) ? THOUSAND : (THOUSAND / 10);
            whole = (int) (number / THOUSAND);
            double remainder = number % THOUSAND;
            long step = THOUSAND / base;
            // E.g. 12,345: remainder 345, step 10, decimal 34.5, digit 3, giving "12.3". For
            // 123,456: remainder 456, step 1, decimal 456, digits 45, giving "123.45".
            decimal = remainder / step;
        } else if (unitType == UNIT_M) {
            base = MILLION;
            whole = (int) (number / base);
            double remainder = number % base;
            // Dividing the base by 100 turns the remainder into hundredths of a unit: 1,234,567
            // gives whole 1, remainder 234,567 and decimal 23.4567. The B and T branches work the
            // same way.
            base /= 100;
            decimal = remainder / base;
        } else if (unitType == UNIT_B) {
            base = BILLION;
            whole = (int) (number / base);
            double remainder = number % base;
            base /= 100;
            decimal = remainder / base;
        } else if (unitType == UNIT_T) {
            base = TRILLION;
            whole = (int) (number / base);
            double remainder = number % base;
            base /= 100;
            decimal = remainder / base;
        }

        // Drop the last digit of the fractional part
        decimal = Math.abs(decimal);
        // The cast binds before the division, so 23.4567 becomes 23 and then 2, dropping digits
        // rather than rounding.
        int firstDigit = (int) decimal / 10;

        // The "0" is inserted only for thousands from 100,000 up when the digit pair is below 10,
        // so there are still two fraction digits: 100,050 gives 5 and then "100.05".
        return whole + "." + ((unitType == UNIT_K && number >= 100000 && firstDigit < 10) ? "0" : "") + firstDigit;
    }

    // Returns how many 3000-unit steps cover the gap between chips and the amount, or 0 if diamonds do not cover it
    public static int calcLevelsNeeded(long diamonds) {
        final int multiplier = 3000;

        // The cast to long comes before the multiply, so the product is computed in long
        // arithmetic.
        long ownedValue = (long) GamePreferences.getDiamonds() * multiplier;

        // The gap counts in either direction, so an amount below the chip balance is treated the
        // same as one above it.
        if (ownedValue >= Math.abs(GamePreferences.getChips() - diamonds)) {
            // E.g. chips 10,000, amount 17,500, 3 diamonds: 9,000 covers the gap of 7,500, and
            // 7,500 / 3000 = 2.5 rounds up to 3. A gap of 6,000 gives exactly 2.
            float minLevelsExact = Math.abs(GamePreferences.getChips() - diamonds) / (float) multiplier;
            if (minLevelsExact == Math.round(minLevelsExact)) {
                // exact match
                return (int) minLevelsExact;
            } else {
                // round up
                return (int) (minLevelsExact + 1);
            }
        } else {
            // This 0 looks the same as the 0 returned for a gap of zero.
            return 0;
        }
    }

    /**
     * Maps a design size to pixels as v times game height over design width, truncated toward
     * zero. A 1920x1080 game gives design width 383, so 100 becomes 281.
     */
    public static int scaleValueF(float v) {
        return (int) (v * GamePreferences.getGameHeight() / GameHelper.getDesignWidth());
    }

    /**
     * scaleFloat and scaleValue(float) both just forward to scaleValueF.
     */
    public static int scaleFloat(float v) {
        return scaleValueF(v);
    }

    public static int scaleValue(float v) {
        return scaleValueF(v);
    }

    /**
     * The int argument selects the scaleValue(int) overload, so this path uses integer division,
     * not scaleValueF.
     */
    public static int scaleDimension(int v) {
        return scaleValue(v);
    }

    public static int scaleValue(int v) {
        // Multiplies first, then divides as integers: with height 1080 and design width 383, 100
        // gives 108000 / 383 = 281.
        return (v * GamePreferences.getGameHeight()) / GameHelper.getDesignWidth();
    }

    public static void styleButton(int finalTextSize, int textOutLineSize, Buttonstroke button) {
        // The size is given in raw pixels after scaling, so Android does not apply density scaling
        // a second time. The outline uses the same scale factor.
        button.setTextSize(TypedValue.COMPLEX_UNIT_PX, scaleValue(finalTextSize));
        button.setOutlineSize(scaleValue(textOutLineSize));
        button.setTypeface(GamePreferences.typeface);
        button.setAllCaps(true);
    }

    public static void styleOutlinedText(int finalTextSize, int textOutLineSize, TextViewstroke textViewstroke) {
        textViewstroke.setTextSize(TypedValue.COMPLEX_UNIT_PX, scaleValue(finalTextSize));
        textViewstroke.setOutlineSize(scaleValue(textOutLineSize));
        textViewstroke.setTypeface(GamePreferences.typeface);
        textViewstroke.setAllCaps(true);
    }

    public static void styleText(int finalTextSize, TextView textView) {
        textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, scaleValue(finalTextSize));
        textView.setTypeface(GamePreferences.typeface);
        textView.setAllCaps(true);
    }

    public static void setEnabledRecursive(View main_container, boolean isEnabled) {
        // Sets the view first, then recurses into each child depth-first, so the whole tree ends
        // with the same enabled state.
        main_container.setEnabled(isEnabled);
        if (main_container instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) main_container;
            for (int i = 0; i < group.getChildCount(); i++) {
                setEnabledRecursive(group.getChildAt(i), isEnabled);
            }
        }
    }

    public static float getAspectRatio() {
        // Width over height as a float, so 1920x1080 gives about 1.78.
        return (float) GamePreferences.getGameWidth() / GamePreferences.getGameHeight();
    }

    /**
     * Returns 320 plus an extra width that drops by 21 per band of about 0.11 in aspect ratio,
     * from 231 below 1:1 to 42 from 1.89 up. A ratio on a shared endpoint goes to the earlier
     * branch (exactly 1.12 gives 210), so the result runs from 362 to 551.
     */
    public static int getDesignWidth() {
        float aspectRatio = getAspectRatio();
        int additionalWidth = 0;

        if (aspectRatio < 1.0f) {
            // Aspect ratio less than 1:1
            additionalWidth = 231;

        } else if (aspectRatio >= 1.0 && aspectRatio <= 1.12) {
            // Aspect ratio between 1.0 and 1.12
            additionalWidth = 210;

        } else if (aspectRatio >= 1.12 && aspectRatio <= 1.23) {
            // Aspect ratio between 1.12 and 1.23
            additionalWidth = 189;

        } else if (aspectRatio >= 1.23 && aspectRatio <= 1.34) {
            // Aspect ratio between 1.23 and 1.34
            additionalWidth = 168;


        } else if (aspectRatio >= 1.34 && aspectRatio <= 1.45) {
            // Aspect ratio between 1.34 and 1.45
            additionalWidth = 147;

        } else if (aspectRatio >= 1.45 && aspectRatio <= 1.56) {
            // Aspect ratio between 1.45 and 1.56
            additionalWidth = 126;

        } else if (aspectRatio >= 1.56 && aspectRatio <= 1.67) {
            // Aspect ratio between 1.56 and 1.67
            additionalWidth = 105;
        } else if (aspectRatio >= 1.67 && aspectRatio <= 1.77) {
            // Aspect ratio between 1.67 and 1.77
            additionalWidth = 84;
        } else if (aspectRatio >= 1.77 && aspectRatio <= 1.89) {
            // Aspect ratio between 1.77 and 1.89
            additionalWidth = 63;
        } else if (aspectRatio >= 1.89 && aspectRatio <= 2.00) {
            // Aspect ratio between 1.89 and 2.00
            additionalWidth = 42;
        } else if (aspectRatio >= 2.0) {
            // Aspect ratio between 2.0 and above
            additionalWidth = 42;
        }

        return 320 + additionalWidth;

    }

    public static int scaleHeight(int v) {
        // Scales by game width against a 719 reference, not by height as the scaleValue methods
        // do, so width 1438 doubles v.
        return (v * GamePreferences.getGameWidth()) / 719;
    }

    public static void hideSystemUi(Window window) {
        View decorView = window.getDecorView();

        // Hide the status bar and navigation bar (sticky immersive, stable full-screen layout)
        int uiOptions = View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
                | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                | View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                | View.SYSTEM_UI_FLAG_FULLSCREEN;
        decorView.setSystemUiVisibility(uiOptions);
        final View finalDecorView = decorView;
        // The listener fires when the bars come back. The fullscreen-bit check then re-applies the
        // same flags, but only in that case.
        finalDecorView.setOnSystemUiVisibilityChangeListener
                (new View.OnSystemUiVisibilityChangeListener() {
                    @Override
                    public void onSystemUiVisibilityChange(int visibility) {
                        // Re-apply the flags once the status bar shows again
                        if ((visibility & View.SYSTEM_UI_FLAG_FULLSCREEN) == 0) {
                            finalDecorView.setSystemUiVisibility(uiOptions);
                        }
                    }
                });

        // Display cutout mode exists only from API 28, so older versions skip this step.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) { // API 28 and above
            CutoutUtil.setCutoutMode(window.getAttributes(), WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_NEVER);
            // Handing the attributes back makes the change apply to a window already shown.
            window.setAttributes(window.getAttributes());
        }

    }

    public static void enableMarquee(TextView textView) {
        // A marquee scrolls only while the TextView is selected and single-line, so these calls
        // belong together.
        textView.setEllipsize(TextUtils.TruncateAt.MARQUEE);
        textView.setSelected(true);
        textView.setSingleLine(true);
        textView.setMarqueeRepeatLimit(-1); // Infinite loop
    }

    public static void logDebug(String tag, String message) {
        if (GameHelper.debug) {
            // Appending "" turns a null message into the text "null". Nothing is logged unless
            // debug is set true, and it starts false.
            Log.d(tag, message + "");
        }
    }

    public static Activity currentActivity;

    public void showConfirmDialog(final Activity activity, String message,
                                  String title, final ConfirmCallback callback) {
        // The dialog is not cancelable, so back presses and outside taps do not close it; only the
        // two buttons do.
        AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(
                new ContextThemeWrapper(activity, StyleIds.dialogTheme))
                .setTitle(title)
                .setCancelable(false)
                .setMessage(message)
                .setIcon(DrawableIds.dialogIcon)
                .setPositiveButton(activity.getResources().getString(StringIds.stringConfirm),
                        new DialogInterface.OnClickListener() {
                            public void onClick(final DialogInterface dialog,
                                                int which) {
                                SoundManager.getInstance(activity).playSound(SoundManager.soundSlot6);
                                // onAdClosed runs at once, while onConfirmed and the dismiss run
                                // only when the ad manager reports the ad dismissed, so the dialog
                                // stays open until then.
                                if (callback != null)
                                    callback.onAdClosed();

                                AdManager adManager = GameHelper.getAdManager(activity, activity.getApplicationContext());
                                adManager.showAd(new AdListener2() {
                                    @Override
                                    public void onAdDismissed() {
                                        super.onAdDismissed();
                                        if (callback != null)
                                            callback.onConfirmed();
                                        dialog.dismiss();
                                    }
                                });
                            }
                        })
                .setNegativeButton(activity.getResources().getString(StringIds.stringCancel), new DialogInterface.OnClickListener() {
                    // Cancel only plays the sound and closes the dialog; the callback is not
                    // called.
                    public void onClick(DialogInterface dialog, int which) {
                        // dismiss the dialog
                        SoundManager.getInstance(activity).playSound(SoundManager.soundSlot6);
                        dialog.dismiss();
                    }
                });
        AlertDialog alertDialog = dialogBuilder.create();
        // A newly created dialog is never already showing, so in practice only the finishing check
        // can stop it.
        if (!activity.isFinishing() && !alertDialog.isShowing()) {
            // Flag value 8 is set before show and cleared only after the dialog's decor view has
            // copied the activity's system UI visibility.
            alertDialog.getWindow().setFlags(8, 8);
            alertDialog.show();
            alertDialog.getWindow().getDecorView().setSystemUiVisibility(activity.getWindow().getDecorView().getSystemUiVisibility());
            alertDialog.getWindow().clearFlags(8);
            activity.overridePendingTransition(AttrIds.enterAnim, AttrIds.exitAnim);
        }
    }

}
