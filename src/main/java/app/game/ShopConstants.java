/*
 * Holds the gift shop's fixed catalogue as parallel static arrays: for each of nine categories,
 * five drawable ids, coin prices, display names, storage keys and name suffixes, all in the same
 * item order. The nine arrays of each kind are then gathered into two-dimensional tables whose row
 * order, goggles through island, matches the TAB_* ints. A category and item index pair therefore
 * reads one item's image, price, name, key and suffix at the same position. Several extra field
 * names refer to the same table objects.
 */
package app.game;

import com.dorlario.tonk.R;

/**
 * Gift catalogue of nine categories with five items each. The category ints (TAB_FIRST = 0 through
 * TAB_NINTH = 8) index the outer arrays of the item* tables below, and 0 to 4 indexes the item. Each
 * category's arrays must keep the same length and item order.
 */
public class ShopConstants {
    /**
     * These category indexes are plain static ints. The tables below are built from array order,
     * not from these ints, so they must keep the values 0 through 8 in the same order as the table
     * rows.
     */
    public static int TAB_FIRST = 0;
    /**
     * This is copied from TAB_FIRST when the class initializes, so it is 0 and would not follow a
     * later change to TAB_FIRST.
     */
    public static int base = TAB_FIRST;
    public static int[] gogglesImage = {R.drawable.iv_goggles_1_ls, R.drawable.iv_goggles_2_ls, R.drawable.iv_goggles_3_ls, R.drawable.iv_goggles_4_ls, R.drawable.iv_goggles_5_ls};
    /**
     * Prices are in coins and rise with the item index; ITEM_PRICES reads them by category and
     * index.
     */
    public static long[] gogglesCoin = {5000, 10000, 15000, 20000, 25000};
    public static String[] gogglesName = {"AVIATOR", "ROUND", "HEXAGONAL", "SQUARE", "CAT-EYE"};
    /**
     * Each key is category_n, where n is the item index plus one. For example, ITEM_KEYS[TAB_SECOND][0]
     * is "watch_1".
     */
    public static String[] gogglesKey = {"goggles_1", "goggles_2", "goggles_3", "goggles_4", "goggles_5"};
    /**
     * Each non-empty suffix begins with a space. The ring, boat, house and plane categories, and
     * island's last item, use empty strings instead.
     */
    public static String[] gogglesItemName = {" Goggle", " Goggle", " Goggle", " Goggle", " Goggle"};


    public static int TAB_SECOND = 1;
    public static int[] watchImage = {R.drawable.iv_watch_1_ls, R.drawable.iv_watch_2_ls, R.drawable.iv_watch_3_ls, R.drawable.iv_watch_4_ls, R.drawable.iv_watch_5_ls};
    public static long[] watchCoin = {5000, 25000, 50000, 75000, 100000};
    public static String[] watchName = {"ANALOGUE", "DIGITAL", "SMART", "CHRONOGRAPH", "HYBRID"};
    public static String[] watchKey = {"watch_1", "watch_2", "watch_3", "watch_4", "watch_5"};
    public static String[] watchItemName = {" Watch", " Watch", " Watch", " Watch", " Watch"};


    public static int TAB_THIRD = 2;
    public static int[] bikeImage = {R.drawable.iv_bike_1_ls, R.drawable.iv_bike_2_ls, R.drawable.iv_bike_3_ls, R.drawable.iv_bike_4_ls, R.drawable.iv_bike_5_ls};
    public static long[] bikeCoin = {100000, 200000, 300000, 400000, 500000};
    public static String[] bikeName = {"STANDARD", "CHOPPER", "DIRT", "SPORT", "BOBBER"};
    public static String[] bikeKey = {"bike_1", "bike_2", "bike_3", "bike_4", "bike_5"};
    public static String[] bikeItemName = {" Bike", " Bike", " Bike", " Bike", " Bike"};


    public static int TAB_FOURTH = 3;
    public static int[] ringImage = {R.drawable.iv_ring_1_ls, R.drawable.iv_ring_2_ls, R.drawable.iv_ring_3_ls, R.drawable.iv_ring_4_ls, R.drawable.iv_ring_5_ls};
    public static long[] ringCoin = {100000, 250000, 500000, 750000, 1000000};
    public static String[] ringName = {"PENDANT", "CHOKER", "MALA", "RING", "NECKLACE"};
    public static String[] ringKey = {"ring_1", "ring_2", "ring_3", "ring_4", "ring_5"};
    public static String[] ringItemName = {"", "", "", "", ""};


    public static int TAB_FIFTH = 4;
    public static int[] carImage = {R.drawable.iv_car_1_ls, R.drawable.iv_car_2_ls, R.drawable.iv_car_3_ls, R.drawable.iv_car_4_ls, R.drawable.iv_car_5_ls};
    public static long[] carCoin = {1000000, 2000000, 3000000, 4000000, 5000000};
    public static String[] carName = {"SUPERMINI", "OFF-ROAD", "CONVERTIBLE", "SPORTS", "RACING"};
    public static String[] carKey = {"car_1", "car_2", "car_3", "car_4", "car_5"};
    public static String[] carItemName = {" Car", " Car", " Car", " Car", " Car"};


    public static int TAB_SIXTH = 5;
    public static int[] boatImage = {R.drawable.iv_boat_1_ls, R.drawable.iv_boat_2_ls, R.drawable.iv_boat_3_ls, R.drawable.iv_boat_4_ls, R.drawable.iv_boat_5_ls};
    public static long[] boatCoin = {2000000, 4000000, 6000000, 8000000, 10000000};
    public static String[] boatName = {"SAILBOAT", "YACHT", "SUBMARINE", "FERRY", "CRUISE"};
    public static String[] boatKey = {"boat_1", "boat_2", "boat_3", "boat_4", "boat_5"};
    public static String[] boatItemName = {"", "", "", "", ""};


    public static int TAB_SEVENTH = 6;
    public static int[] houseImage = {R.drawable.iv_house_1_ls, R.drawable.iv_house_2_ls, R.drawable.iv_house_3_ls, R.drawable.iv_house_4_ls, R.drawable.iv_house_5_ls};
    public static long[] houseCoin = {5000000, 10000000, 20000000, 40000000, 50000000};
    public static String[] houseName = {"PENTHOUSE", "BUNGALOW", "FARMHOUSE", "VILLA", "PALACE"};
    public static String[] houseKey = {"house_1", "house_2", "house_3", "house_4", "house_5"};
    public static String[] houseItemName = {"", "", "", "", ""};


    public static int TAB_EIGHTH = 7;
    public static int[] planeImage = {R.drawable.iv_plane_1_ls, R.drawable.iv_plane_2_ls, R.drawable.iv_plane_3_ls, R.drawable.iv_plane_4_ls, R.drawable.iv_plane_5_ls};
    public static long[] planeCoin = {10000000, 25000000, 50000000, 75000000, 100000000};
    public static String[] planeName = {"HELICOPTER", "PISTON", "CARGO", "JET PLANE", "AIRPLANE"};
    public static String[] planeKey = {"plane_1", "plane_2", "plane_3", "plane_4", "plane_5"};
    public static String[] planeItemName = {"", "", "", "", ""};


    public static int TAB_NINTH = 8;
    public static int[] islandImage = {R.drawable.iv_island_1_ls, R.drawable.iv_island_2_ls, R.drawable.iv_island_3_ls, R.drawable.iv_island_4_ls, R.drawable.iv_island_5_ls};
    public static long[] islandCoin = {100000000, 200000000, 300000000, 400000000, 500000000};
    public static String[] islandName = {"TROPICAL", "FAIRY", "LAKE", "PLATEAU", "ICE ISLAND"};
    public static String[] islandKey = {"island_1", "island_2", "island_3", "island_4", "island_5"};
    public static String[] islandItemName = {" Island", " Island", " Island", " Island", ""};

    /**
     * Row order must match the TAB_* values: row 0 is goggles and row 8 is island, so
     * ITEM_ICONS[TAB_THIRD][1] is R.drawable.iv_bike_2_ls.
     */
    public static int[][] ITEM_ICONS = {gogglesImage, watchImage, bikeImage, ringImage, carImage, boatImage, houseImage, planeImage, islandImage};
    /**
     * itemIcons and s hold the same array object as ITEM_ICONS, so an element written through any
     * of the three is seen through all of them.
     */
    public static int[][] itemIcons = ITEM_ICONS, s = ITEM_ICONS;

    /**
     * Example: ITEM_PRICES[TAB_SEVENTH][4] is 50,000,000 and ITEM_PRICES[TAB_FIFTH][2] is 3,000,000.
     */
    public static long[][] ITEM_PRICES = {gogglesCoin, watchCoin, bikeCoin, ringCoin, carCoin, boatCoin, houseCoin, planeCoin, islandCoin};
    /**
     * itemPrices, itemAmounts and C all refer to the ITEM_PRICES table itself. Its rows are the
     * per-category coin arrays, so a change to carCoin[0] also shows at C[TAB_FIFTH][0].
     */
    public static long[][] itemPrices = ITEM_PRICES, itemAmounts = ITEM_PRICES, C = ITEM_PRICES;

    public static String[][] ITEM_NAMES = {gogglesName, watchName, bikeName, ringName, carName, boatName, houseName, planeName, islandName};
    /**
     * These share the table in the same way: itemNames and M are ITEM_NAMES.
     */
    public static String[][] itemNames = ITEM_NAMES, M = ITEM_NAMES;

    public static String[][] ITEM_KEYS = {gogglesKey, watchKey, bikeKey, ringKey, carKey, boatKey, houseKey, planeKey, islandKey};
    /**
     * Keys come from the same row order, so ITEM_KEYS[c][i] names the item whose price is
     * ITEM_PRICES[c][i]; for example, W[TAB_FOURTH][2] is ring_3 at 500,000 coins.
     */
    public static String[][] itemKeys = ITEM_KEYS, W = ITEM_KEYS;

    /**
     * The suffix table has no second name, and its rows follow the same category order as the
     * other tables.
     */
    public static String[][] itemSuffixes = {gogglesItemName, watchItemName, bikeItemName, ringItemName, carItemName, boatItemName, houseItemName, planeItemName, islandItemName};
}
