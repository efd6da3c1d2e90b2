/*
 * Shows a non-cancelable dialog with a grid of other apps fetched as JSON over HTTP. Each app has
 * an icon, a title and a button that launches the app or opens its store page. The constructor
 * queues a GET on a shared Volley queue and then builds and shows the dialog right away with a
 * progress view. On success, SetData parses the reply into AppItem objects, hands them to
 * AppGridAdapter and hides the progress view; on a network or parse error only the progress view
 * is hidden. The boolean passed in chooses between a single CLOSE button and a QUIT / KEEP PLAYING
 * pair, where QUIT also finishes the host activity.
 */
package com.dorlario.tonk.moreapps;

import android.app.Activity;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.DataSetObserver;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.TextView;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.dorlario.tonk.Helpers.MyFontStyleHelper;
import com.dorlario.tonk.R;
import com.dorlario.tonk.utility.Buttonstroke;
import com.dorlario.tonk.utility.GameData;
import com.dorlario.tonk.utility.GamePreferences;
import com.dorlario.tonk.utility.GameSound;
import com.dorlario.tonk.utility.TextViewstroke;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class PopUp_moreGames {
    private static final String TAG = "PopUp_moreGames";
    /**
     * Maps each field to its JSON key: the array under "list" holds objects read through "pkg",
     * "title" and "icon".
     */
    public enum Keys {
        apps("list"), id("pkg"), name("title"), icon("icon");

        String key;

        Keys(String key) {
            this.key = key;
        }

        public String getKey() {
            return key;
        }
    }

    /**
     * Static, so every popup instance shares one queue; it is built from the application context
     * so the queue does not keep an activity alive.
     */
    private static RequestQueue requestQueue;

    private Activity activity;
    private Dialog dialog;

    /**
     * True gives the plain close mode; false gives the exit-confirmation mode with QUIT and KEEP
     * PLAYING (see ShowDialog).
     */
    private boolean fromClick = false;

    /**
     * Both callbacks read the dialog field, which ShowDialog assigns right after the request is
     * queued. Any exception while queuing or building the dialog is only printed, so the popup may
     * simply not appear.
     */
    public PopUp_moreGames(Activity activity, boolean FromClick) {
        this.activity = activity;
        fromClick = FromClick;
        try {
            StringRequest stringRequest = new StringRequest(Request.Method.GET, "http://203.0.113.10:3500/getMoreGames/com.dorlario.tonk", new Response.Listener<String>() {
                @Override
                public void onResponse(String response) {
                    try {
                        JSONObject object = new JSONObject(response);
                        SetData(object);
                    } catch (JSONException e) {
                        e.printStackTrace();
                        // A malformed reply leaves the grid empty; hiding the progress view keeps
                        // the dialog from looking stuck while loading.
                        dialog.findViewById(R.id.pro_moreGame).setVisibility(View.GONE);
                    }
                }
            }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    dialog.findViewById(R.id.pro_moreGame).setVisibility(View.GONE);
                }
            });
            // Created lazily on first use and reused by later popups.
            if (requestQueue == null)
                requestQueue = Volley.newRequestQueue(activity.getApplicationContext());
            requestQueue.add(stringRequest);
            ShowDialog();
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Builds one AppItem per array element. getString throws JSONException when any of the three
     * keys is missing, so one bad entry drops the whole list and lands in the caller's catch,
     * which only hides the progress view.
     */
    private void SetData(JSONObject response) throws JSONException {
        ArrayList<AppItem> appItems = new ArrayList<>();

        JSONArray jsonArray = response.getJSONArray(Keys.apps.getKey());

        for (int i = 0; i < jsonArray.length(); i++) {
            JSONObject object = jsonArray.getJSONObject(i);
            // The constructor order is package, title, icon, which matches the order the keys are
            // read here.
            AppItem appItem = new AppItem(
                    object.getString(Keys.id.getKey()),
                    object.getString(Keys.name.getKey()),
                    object.getString(Keys.icon.getKey()));
            appItems.add(appItem);
        }
        AppGridAdapter moreGamesAdapter = new AppGridAdapter(appItems);
        // The grid is filled only once, after the whole array has parsed.
        GridView moreGamesGrid = dialog.findViewById(R.id.gridApps);
        moreGamesGrid.setAdapter(moreGamesAdapter);
        dialog.findViewById(R.id.pro_moreGame).setVisibility(View.GONE);
    }

    private void ShowDialog() {
        // Non-cancelable, so Back does not close it; only the buttons do.
        dialog = new Dialog(activity, R.style.Theme_Transparent);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.activity_moareapp);
        dialog.setCancelable(false);
        dialog.getWindow().getAttributes().windowAnimations = R.style.SlideAnimation;

        // Every size is scaled from fixed design units through GameData, and widths keep the
        // design aspect ratio using integer math. For example, if getScreenHeight(350) gave 700,
        // the width would be 700 * 580 / 350 = 1160.
        int frmMainHeight = GameData.getScreenHeight(350);
        View frmContent = dialog.findViewById(R.id.frmContent);
        FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) frmContent.getLayoutParams();
        layoutParams.height = frmMainHeight;
        layoutParams.width = frmMainHeight * 580 / 350;

        int ivTitle_moreGame_h = GameData.getScreenHeight(35);
        View ivTitle_moreGame = dialog.findViewById(R.id.ivTitle_moreGame);
        FrameLayout.LayoutParams ivTitle_moreGameParams = (FrameLayout.LayoutParams) ivTitle_moreGame.getLayoutParams();
        ivTitle_moreGameParams.height = ivTitle_moreGame_h;
        ivTitle_moreGameParams.width = ivTitle_moreGame_h * 164 / 35;
        // The top margin is 9/35 of the title height, e.g. 18 px when the title is 70 px tall.
        ivTitle_moreGameParams.topMargin = ivTitle_moreGame_h * 9 / 35;

        int gridHeight = GameData.getScreenHeight(210);
        View gridView = dialog.findViewById(R.id.frm_moreGame_grid_container);
        FrameLayout.LayoutParams gridViewParams = (FrameLayout.LayoutParams) gridView.getLayoutParams();
        // The grid container keeps a 535:210 ratio, so a 420 px height gives a width of 1070.
        gridViewParams.width = gridHeight * 535 / 210;
        gridViewParams.height = gridHeight;

        View bottomlin = dialog.findViewById(R.id.bottomlin);
        FrameLayout.LayoutParams bottomlinParams = (FrameLayout.LayoutParams) bottomlin.getLayoutParams();
        bottomlinParams.bottomMargin = GameData.getScreenHeight(15);


        ///////////// exit
        int popup_btn_h = GameData.getScreenWidth(49);
        // The default button height is derived from screen width, unlike the other sizes here; the
        // exit-confirmation branch below replaces it with a height-based value.
        Button quitbtn = dialog.findViewById(R.id.btn_EXIT);
        quitbtn.setTextSize(TypedValue.COMPLEX_UNIT_PX, GameData.getScreenHeight(20));
        quitbtn.setTypeface(MyFontStyleHelper.getInstance(activity).getFontNormal());
        quitbtn.setAllCaps(true);
        // The same view as quitbtn, looked up again as Buttonstroke so its outline width can be
        // set.
        Buttonstroke btn_return_stroke = dialog.findViewById(R.id.btn_EXIT);
        btn_return_stroke.setOutlineSize(GameData.getScreenHeight(2));
        LinearLayout.LayoutParams btn_return_param = (LinearLayout.LayoutParams) quitbtn.getLayoutParams();
        btn_return_param.height = popup_btn_h;
        btn_return_param.width = popup_btn_h * 110 / 49;
        btn_return_param.rightMargin = popup_btn_h * 22 / 49;
        ///////////////////// exit end

        Button cancelbtn = dialog.findViewById(R.id.btn_CANCEL);
        cancelbtn.setTextSize(TypedValue.COMPLEX_UNIT_PX, GameData.getScreenHeight(20));
        cancelbtn.setTypeface(MyFontStyleHelper.getInstance(activity).getFontNormal());
        cancelbtn.setAllCaps(true);
        Buttonstroke btn_cancel_stroke = dialog.findViewById(R.id.btn_CANCEL);
        btn_cancel_stroke.setOutlineSize(GameData.getScreenHeight(2));
        LinearLayout.LayoutParams btn_cancel_param = (LinearLayout.LayoutParams) cancelbtn.getLayoutParams();
        btn_cancel_param.height = popup_btn_h;
        // In close mode the cancel button copies the exit button's width.
        btn_cancel_param.width = btn_return_param.width;

        // In close mode only the cancel button stays visible, relabelled CLOSE. Otherwise both
        // buttons are resized from getScreenHeight(49). With btn_h = 98, QUIT is 220 wide with a
        // 20 px right margin, and KEEP PLAYING is 360 wide.
        if (fromClick) {
            quitbtn.setVisibility(View.GONE);
            cancelbtn.setText("CLOSE");
            cancelbtn.setBackgroundResource(R.drawable.click_red);
        } else {

            int btn_h = GameData.getScreenHeight(49);
            btn_return_param = (LinearLayout.LayoutParams) quitbtn.getLayoutParams();
            btn_return_param.width = btn_h * 110 / 49;
            btn_return_param.height = btn_h;
            btn_return_param.rightMargin = btn_h * 10 / 49;
            quitbtn.setText("QUIT");

            btn_cancel_param = (LinearLayout.LayoutParams) cancelbtn.getLayoutParams();
            btn_cancel_param.width = btn_h * 180 / 49;
            btn_cancel_param.height = btn_h;
            cancelbtn.setText("KEEP PLAYING");
            cancelbtn.setBackgroundResource(R.drawable.click_exit);
            // Only in exit-confirmation mode: plays the click sound, closes the dialog and
            // finishes the host activity.
            quitbtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    GameSound.getInstance(activity.getApplicationContext()).sound__(GameSound.buttonClick);
                    dialog.dismiss();
                    activity.finish();
                }
            });
        }

        // Attached in both modes; it closes only the dialog and leaves the activity running.
        cancelbtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                GameSound.getInstance(activity.getApplicationContext()).sound__(GameSound.buttonClick);
                dialog.cancel();
            }
        });

        GameData.screen(dialog.getWindow());
        // Showing a dialog for an activity that is already finishing can fail, so the dialog is
        // skipped in that case.
        if (!activity.isFinishing())
            if (!dialog.isShowing()) {
                // Known immersive-mode pattern: the window is shown while not focusable, takes the
                // activity's system UI visibility flags, and only then becomes focusable, so
                // hidden system bars stay hidden when the dialog appears.
                dialog.getWindow().setFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE, WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE);
                dialog.show();
                dialog.getWindow().getDecorView().setSystemUiVisibility(activity.getWindow().getDecorView().getSystemUiVisibility());
                dialog.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE);
                activity.overridePendingTransition(R.anim.outdown, 0);
            }
    }

    /**
     * Feeds the AppItem list to the grid. Items report as disabled, so the grid's own item clicks
     * are not used; each row view wires its own click listeners in getView.
     */
    class AppGridAdapter implements ListAdapter {

        ArrayList<AppItem> items;
        LayoutInflater inflater;

        public AppGridAdapter(ArrayList<AppItem> items) {
            this.items = items;
            inflater = LayoutInflater.from(activity);
        }

        @Override
        public boolean areAllItemsEnabled() {
            return false;
        }

        @Override
        public boolean isEnabled(int position) {
            return false;
        }

        @Override
        public void registerDataSetObserver(DataSetObserver observer) {

        }

        @Override
        public void unregisterDataSetObserver(DataSetObserver observer) {

        }

        /**
         * Reflects the list passed at construction; nothing changes it afterwards, so no observers
         * are ever notified.
         */
        @Override
        public int getCount() {
            return items.size();
        }

        @Override
        public Object getItem(int position) {
            return items.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public boolean hasStableIds() {
            return false;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {

            ViewHolder holder;
            // View-holder pattern: a new row inflates the layout and caches its child views in the
            // tag, and a recycled row reads them back.
            if (convertView == null) {
                holder = new ViewHolder();
                convertView = inflater.inflate(R.layout.listitem_moreapp, null);
                holder.iconView = convertView.findViewById(R.id.ivMoreGames_game_icon);
                holder.titleView = convertView.findViewById(R.id.tvMoreGames_game_name);
                holder.itemFrame = convertView.findViewById(R.id.frmItem);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }

            // Sizes are reapplied on every bind, even for recycled rows, since the same scaled
            // values are written each time. Row ratio is 254:87, e.g. 174 px tall gives 508 px
            // wide.
            int item_h = GameData.getScreenHeight(87);
            View frmItem = convertView.findViewById(R.id.frmItem);
            FrameLayout.LayoutParams frmItem_p = (FrameLayout.LayoutParams) frmItem.getLayoutParams();
            frmItem_p.height = item_h;
            frmItem_p.width = item_h * 254 / 87;

            int install_btn_h = GameData.getScreenHeight(40);
            View installbtn = convertView.findViewById(R.id.btnInstall);
            FrameLayout.LayoutParams installbtn_p = (FrameLayout.LayoutParams) installbtn.getLayoutParams();
            installbtn_p.height = install_btn_h;
            installbtn_p.width = install_btn_h * 90 / 40;
            // The install button's left margin equals its own height, and its bottom margin is
            // 5/40 of it.
            installbtn_p.leftMargin = install_btn_h;
            installbtn_p.bottomMargin = install_btn_h * 5 / 40;

            Buttonstroke btn_return_stroke = convertView.findViewById(R.id.btnInstall);
            btn_return_stroke.setTextSize(TypedValue.COMPLEX_UNIT_PX, GameData.getScreenHeight(15));
            btn_return_stroke.setTypeface(GamePreferences.fontNormal);
            btn_return_stroke.setAllCaps(true);
            btn_return_stroke.setOutlineSize(GameData.getScreenHeight(2));

            // The icon and its frame are both square at this size, with a left margin of 5/70 of
            // the side, e.g. 10 px for a 140 px icon.
            int icon_h = GameData.getScreenHeight(70);


            ImageView ivMoreGamesGame_icon = holder.iconView;
            FrameLayout.LayoutParams ivMoreGamesGame_iconParms = (FrameLayout.LayoutParams) ivMoreGamesGame_icon.getLayoutParams();
            ivMoreGamesGame_iconParms.height = icon_h;
            ivMoreGamesGame_iconParms.width = icon_h;
            ivMoreGamesGame_iconParms.leftMargin = icon_h * 5 / 70;

            View ivMoreGamesGame_iconfrm = convertView.findViewById(R.id.ivMoreGames_game_icon_frm);
            FrameLayout.LayoutParams ivMoreGamesGame_iconParms_frm = (FrameLayout.LayoutParams) ivMoreGamesGame_iconfrm.getLayoutParams();
            ivMoreGamesGame_iconParms_frm.height = icon_h;
            ivMoreGamesGame_iconParms_frm.width = icon_h;
            ivMoreGamesGame_iconParms_frm.leftMargin = icon_h * 5 / 70;

            // The title is upper-cased here as well as through setAllCaps below.
            holder.titleView.setText(items.get(position).getTitle().toUpperCase());
            holder.titleView.setTextSize(TypedValue.COMPLEX_UNIT_PX, GameData.getScreenHeight(17));
            holder.titleView.setTypeface(GamePreferences.fontNormal);
            holder.titleView.setAllCaps(true);
            TextViewstroke tv_game_name = convertView.findViewById(R.id.tvMoreGames_game_name);
            tv_game_name.setOutlineSize(GameData.getScreenHeight(2));

            FrameLayout.LayoutParams ivMoreGamesGame_name_p = (FrameLayout.LayoutParams) holder.titleView.getLayoutParams();
            ivMoreGamesGame_name_p.width = GameData.getScreenHeight(170);
            ivMoreGamesGame_name_p.topMargin = GameData.getScreenHeight(5);
            ivMoreGamesGame_name_p.rightMargin = GameData.getScreenHeight(6);

            int padding = GameData.getScreenHeight(3);
            holder.iconView.setPadding(padding, padding, padding, padding);

            String imgUrl = items.get(position).getIconUrl();

            // Glide loads the icon URL into the holder's image view and shows the placeholder
            // until it arrives. The application context ties the load to the app rather than the
            // activity. RESOURCE disk caching stores the decoded result, not the original
            // download.
            Glide.with(activity.getApplicationContext())
                    .load(imgUrl)
                    .placeholder(R.drawable.placeholder_for_glide)
                    .dontAnimate()
                    .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                    .into(holder.iconView);

            // The helper returns true for a package that is absent, so missing apps get INSTALL
            // and installed ones get OPEN.
            if (appInstalledOrNot(items.get(position).getPackageName(), activity)) {
                ((Buttonstroke) convertView.findViewById(R.id.btnInstall)).setText("INSTALL");
            } else {
                ((Buttonstroke) convertView.findViewById(R.id.btnInstall)).setText("OPEN");
            }

            // A tap anywhere on the row is forwarded to the row's install button.
            convertView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    v.findViewById(R.id.btnInstall).performClick();
                }
            });
            // Copied into a final local for the listener. The listener is replaced on every bind,
            // so a recycled row always acts on the item it currently shows.
            final int finalPosition = position;
            convertView.findViewById(R.id.btnInstall).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    performClickOnItem(items.get(finalPosition).getPackageName(), activity);
                }
            });

            return convertView;
        }

        @Override
        public int getItemViewType(int position) {
            return position;
        }

        @Override
        public int getViewTypeCount() {
            return 1;
        }

        @Override
        public boolean isEmpty() {
            return false;
        }

        class ViewHolder {
            ImageView iconView;
            TextView titleView;
            FrameLayout itemFrame;
        }
    }

    // Returns true when the package is NOT installed.
    private static boolean appInstalledOrNot(String uri, Context context) {
        // getPackageInfo throws NameNotFoundException when no such package exists, which is the
        // only signal of absence used here.
        PackageManager pm = context.getPackageManager();
        boolean app_installed = false;
        try {
            pm.getPackageInfo(uri, PackageManager.GET_ACTIVITIES);
            app_installed = true;
        } catch (PackageManager.NameNotFoundException e) {
            app_installed = false;
        }
        return !app_installed;
    }

    /**
     * Tries to launch the app first; any exception, such as when the package is not installed,
     * falls back to the store page.
     */
    private void performClickOnItem(String packageName, Activity activity) {
        try {
            launchApp(packageName, activity);
        } catch (Exception e) {
            GoToPlayStore(packageName, activity);
        }
    }

    /**
     * Does nothing when there is no connected or connecting network. It opens the market: URI
     * first and, if no activity handles that scheme, the store's web details page.
     */
    private void GoToPlayStore(String package_name, Activity activity) {
        if (networkAvailable(activity.getApplicationContext())) {
            try {
                activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + package_name)));
            } catch (ActivityNotFoundException anfe) {
                activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + package_name)));
            }
        }
    }

    private void launchApp(String package_name, Activity activity) {
        PackageManager pm = activity.getPackageManager();
        // getLaunchIntentForPackage returns null when the package is absent or has no launcher
        // entry; starting that then throws, and the caller's catch redirects to the store.
        Intent i = pm.getLaunchIntentForPackage(package_name);
        activity.startActivity(i);
    }

    private boolean networkAvailable(Context ctx) {
        ConnectivityManager cm = (ConnectivityManager) ctx.getSystemService(Context.CONNECTIVITY_SERVICE);
        // No active network yields null, which is treated as offline.
        NetworkInfo info = cm.getActiveNetworkInfo();

        if (info != null) {
            return info.isConnectedOrConnecting();
        }

        return false;
    }

    /**
     * Holds one app parsed from the server list; the grid reads the package name for launching,
     * the title for display and the icon URL for loading.
     */
    class AppItem {
        String packageName;
        String iconUrl;
        String title;

        AppItem(String packageName, String title, String iconUrl) {
            this.packageName = packageName;
            this.iconUrl = iconUrl;
            this.title = title;
        }

        public String getIconUrl() {
            return iconUrl;
        }

        public String getPackageName() {
            return packageName;
        }

        public String getTitle() {
            return title;
        }

    }
}
