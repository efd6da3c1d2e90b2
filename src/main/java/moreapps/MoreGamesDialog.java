/*
 * Shows a modal dialog that lists other apps fetched from a remote JSON feed, with a button per
 * app to launch it or find it in the store. The constructor queues a Volley string request to the
 * moreGamesUrl resource and shows the dialog straight away with its loading view. When the
 * response arrives, loadApps turns the "apps" array into AppInfo records, hands them to an
 * AppListAdapter on the dialog's grid, and hides the loading view. The closeOnly flag chooses
 * between a single close button and a quit / keep playing pair, where quit finishes the activity.
 */
package moreapps;

import app.game.GameHelper;
import app.game.SoundManager;
import app.resources.AttrIds;
import app.resources.DimenIds;
import app.resources.DrawableIds;
import app.resources.ResourceIds;
import app.resources.StyleIds2;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.database.DataSetObserver;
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

import java.util.ArrayList;

import fonts.TypefaceProvider;

import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.dorlario.tonk.R;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import utility.Buttonstroke;
import utility.GamePreferences;
import utility.TextViewstroke;

public class MoreGamesDialog {
    /**
     * Created lazily from the application context on first use, then shared by every dialog
     * instance, so it outlives any one activity.
     */
    private static RequestQueue requestQueue;
    private Activity activity;
    private Dialog dialog;
    private boolean closeOnly;

    public MoreGamesDialog(Activity activity, boolean closeOnly) {
        this.activity = activity;
        this.closeOnly = closeOnly;
        try {
            // Method 0 is a GET in Volley.
            StringRequest jsonObjectRequest = new StringRequest(0
                    , activity.getString(R.string.moreGamesUrl)
                    , new Response.Listener<String>() {
                @Override
                public void onResponse(String s) {
                    // Volley delivers this on the main thread. A response that is not valid JSON
                    // is only printed, and the loading view stays visible.
                    handleResponse(s);
                }

                public void handleResponse(String response) {
                    try {
                        final JSONObject json = new JSONObject(response);
                        loadApps(json);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }

            }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    // Errors are ignored
                }
            });
            if (requestQueue == null) {
                requestQueue = Volley.newRequestQueue(activity.getApplicationContext());
            }
            requestQueue.add(jsonObjectRequest);
            // loadApps reads the dialog field that this call sets. Volley posts responses to the
            // main thread, so when this is built on that thread the response cannot run before the
            // dialog exists.
            showDialog();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns true for every package, so each row's button reads INSTALL.
     */
    private static boolean isInstalled(String packageName, Context context) {
        return true;

    }

    private void launchApp(String packageName, Activity context) {
        context.startActivity(context.getPackageManager().getLaunchIntentForPackage(packageName));
    }

    /**
     * Does nothing while offline. Otherwise it tries the market: scheme first and falls back to
     * the https store page. If no app can handle either intent, the tap has no effect.
     */
    private void openStore(String packageName, Activity context) {
        if (GamePreferences.isNetworkConnected(context)) {
            try {
                // Open the listing in the Play Store app
                context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + packageName)));
            } catch (android.content.ActivityNotFoundException anfe) {
                // Fall back to the web store page
                try {
                    context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + packageName)));
                } catch (android.content.ActivityNotFoundException anfe2) {
                    // There is absolutely no app available to handle this request
                }
            }
        }
    }

    /**
     * Any exception from launching, such as no launch intent for a package that is not installed,
     * falls back to the store page.
     */
    private void openApp(final String packageName, Activity context) {
        try {
            launchApp(packageName, context);
        } catch (Exception e) {
            openStore(packageName, context);
        }
    }

    /**
     * Every element needs string fields id, name and icon. One missing key throws JSONException,
     * which drops the whole list and leaves the loading view showing.
     */
    private void loadApps(JSONObject response) throws JSONException {
        ArrayList<AppInfo> appList = new ArrayList<>();
        JSONArray relatedApps = response.getJSONArray(AppJsonKey.list.getKey());
        for (int i = 0; i < relatedApps.length(); i++) {
            JSONObject appInfo = relatedApps.getJSONObject(i);
            appList.add(new AppInfo(appInfo.getString(AppJsonKey.pkg.getKey()), appInfo.getString(AppJsonKey.title.getKey()), appInfo.getString(AppJsonKey.icon.getKey())));
        }
        AppListAdapter adapter = new AppListAdapter(appList);
        GridView appGrid = dialog.findViewById(ResourceIds.appGrid);
        appGrid.setAdapter(adapter);
        dialog.findViewById(ResourceIds.loadingView).setVisibility(View.GONE);
    }

    /**
     * Each size comes from a base value passed through GameHelper scaling, and widths and margins
     * are derived from it, so proportions hold on any screen.
     */
    private void showDialog() {
        dialog = new Dialog(activity, StyleIds2.dialogTheme);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(DimenIds.moreGamesDialog);
        dialog.setCancelable(false);
        dialog.getWindow().getAttributes().windowAnimations = StyleIds2.dialogAnimation;

        //Frame ***********************************************************************************
        int frameHeight = GameHelper.scaleValue(350);
        View rlBackground = dialog.findViewById(ResourceIds.dialogFrame);
        FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) rlBackground.getLayoutParams();
        // The width keeps the frame's 580:350 ratio. For example, a scaled height of 700 gives 700
        // * 580 / 350 = 1160.
        layoutParams.height = frameHeight;
        layoutParams.width = (frameHeight * 580) / 350;

        //Header **********************************************************************************
        int headerHeight = GameHelper.scaleValue(35);
        View imgHeader = dialog.findViewById(ResourceIds.headerImage);
        FrameLayout.LayoutParams layoutParamsHeader = (FrameLayout.LayoutParams) imgHeader.getLayoutParams();
        // The header keeps a 164:35 ratio, and its top margin is 9/35 of its height.
        layoutParamsHeader.height = headerHeight;
        layoutParamsHeader.width = (headerHeight * 164) / 35;
        layoutParamsHeader.topMargin = (headerHeight * 9) / 35;

        int bannerHeight = GameHelper.scaleValue(210);
        View imgBanner = dialog.findViewById(ResourceIds.bannerImage);
        FrameLayout.LayoutParams layoutParamsBanner = (FrameLayout.LayoutParams) imgBanner.getLayoutParams();
        layoutParamsBanner.width = (bannerHeight * 535) / 210;
        layoutParamsBanner.height = bannerHeight;

        View llBottomButtons = dialog.findViewById(ResourceIds.footerView);
        FrameLayout.LayoutParams layoutParamsBottomButtons = (FrameLayout.LayoutParams) llBottomButtons.getLayoutParams();
        layoutParamsBottomButtons.bottomMargin = GameHelper.scaleValue(15);

        // This first height uses scaleHeight. The quit / keep playing branch below recomputes
        // sizes from scaleValue(49) instead.
        int buttonHeight = GameHelper.scaleHeight(49);
        Button btnSetting1 = dialog.findViewById(ResourceIds.leftButton);
        btnSetting1.setTextSize(TypedValue.COMPLEX_UNIT_PX, GameHelper.scaleValue(20));
        btnSetting1.setTypeface(TypefaceProvider.getInstance(activity).getTypeface());
        btnSetting1.setAllCaps(true);
        ((Buttonstroke) dialog.findViewById(ResourceIds.leftButton)).setOutlineSize(GameHelper.scaleValue(2));
        LinearLayout.LayoutParams layoutParamsSetting1 = (LinearLayout.LayoutParams) btnSetting1.getLayoutParams();
        layoutParamsSetting1.height = buttonHeight;
        layoutParamsSetting1.width = (buttonHeight * 110) / 49;
        layoutParamsSetting1.rightMargin = (buttonHeight * 22) / 49;

        Button btnSetting2 = dialog.findViewById(ResourceIds.rightButton);
        btnSetting2.setTextSize(TypedValue.COMPLEX_UNIT_PX, GameHelper.scaleValue(20));
        btnSetting2.setTypeface(TypefaceProvider.getInstance(activity).getTypeface());
        btnSetting2.setAllCaps(true);
        ((Buttonstroke) dialog.findViewById(ResourceIds.rightButton)).setOutlineSize(GameHelper.scaleValue(2));
        LinearLayout.LayoutParams layoutParams2 = (LinearLayout.LayoutParams) btnSetting2.getLayoutParams();
        layoutParams2.height = buttonHeight;
        // In close-only mode, the single remaining button takes the first button's computed width.
        layoutParams2.width = layoutParamsSetting1.width;
        if (closeOnly) {
            btnSetting1.setVisibility(View.GONE);
            btnSetting2.setText("CLOSE");
            btnSetting2.setBackgroundResource(DrawableIds.closeButton);
        } else {
            // Quit is 110/49 of the height wide with a 10/49 right margin, and keep playing is
            // wider at 180/49.
            int height = GameHelper.scaleValue(49);
            layoutParamsSetting1 = (LinearLayout.LayoutParams) btnSetting1.getLayoutParams();
            layoutParamsSetting1.width = (height * 110) / 49;
            layoutParamsSetting1.height = height;
            layoutParamsSetting1.rightMargin = (height * 10) / 49;
            btnSetting1.setText("QUIT");

            layoutParams2 = (LinearLayout.LayoutParams) btnSetting2.getLayoutParams();
            layoutParams2.width = (height * 180) / 49;
            layoutParams2.height = height;
            btnSetting2.setText("KEEP PLAYING");
            btnSetting2.setBackgroundResource(DrawableIds.keepPlayingButton);
            // Quit plays the click sound, dismisses the dialog, then finishes the whole activity.
            btnSetting1.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    SoundManager.getInstance(activity).playSound(SoundManager.soundSlot6);
                    dialog.dismiss();
                    activity.finish();
                }
            });
        }
        // The right button cancels the dialog in both modes. Because setCancelable(false) blocks
        // back presses and outside touches, these buttons are the only way out.
        btnSetting2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SoundManager.getInstance(activity).playSound(SoundManager.soundSlot6);
                dialog.cancel();
            }
        });
        GameHelper.hideSystemUi(dialog.getWindow());
        // Nothing is shown once the activity is finishing or when this dialog is already on
        // screen.
        if (!activity.isFinishing() && !dialog.isShowing()) {
            // The dialog is shown while unfocusable and given the activity's system UI visibility
            // flags, so its appearance keeps the activity's system bar state. Clearing the flag
            // afterwards lets it take input.
            dialog.getWindow().setFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE, WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE);
            dialog.show();
            dialog.getWindow().getDecorView().setSystemUiVisibility(activity.getWindow().getDecorView().getSystemUiVisibility());
            dialog.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE);
            activity.overridePendingTransition(AttrIds.dialogEnter, 0);
        }
    }

    /**
     * Maps each field role to the key name used in the JSON feed.
     */
    public enum AppJsonKey {
        list("apps"), pkg("id"), title("name"), icon("icon");

        String key;

        AppJsonKey(String label) {
            this.key = label;
        }

        public String getKey() {
            return key;
        }
    }

    /**
     * Holds one feed entry: the package name to open, the display title and the icon URL.
     */
    class AppInfo {
        String packageName;
        String title;
        String iconUrl;

        AppInfo(String packageName, String title, String iconUrl) {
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

    /**
     * Read-only adapter over a list fixed at creation, so observer registration is ignored.
     */
    class AppListAdapter implements ListAdapter {
        ArrayList items;
        LayoutInflater inflater = LayoutInflater.from(activity);

        public AppListAdapter(ArrayList items) {
            this.items = items;
        }

        @Override
        public void registerDataSetObserver(DataSetObserver observer) {

        }

        @Override
        public void unregisterDataSetObserver(DataSetObserver observer) {

        }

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
        public View getView(final int position, View view, ViewGroup parent) {
            final ViewHolder viewHolder;
            if (view == null) {
                viewHolder = new ViewHolder();
                view = inflater.inflate(DimenIds.moreGamesItem, null);
                viewHolder.iconView = (ImageView) view.findViewById(ResourceIds.iconImage);
                viewHolder.titleView = (TextView) view.findViewById(ResourceIds.titleText);
                viewHolder.container = view.findViewById(ResourceIds.itemContainer);
                view.setTag(viewHolder);
            } else {
                viewHolder = (ViewHolder) view.getTag();
            }

            int height = GameHelper.scaleValue(87);
            View llTable = view.findViewById(ResourceIds.itemContainer);
            FrameLayout.LayoutParams layoutParamsllTable = (FrameLayout.LayoutParams) llTable.getLayoutParams();
            layoutParamsllTable.height = height;
            // The row container keeps a 254:87 ratio, and the action button a 90:40 ratio.
            layoutParamsllTable.width = (height * 254) / 87;

            int buttonHeight = GameHelper.scaleValue(40);
            View btnInstall = view.findViewById(ResourceIds.actionButton);
            FrameLayout.LayoutParams layoutParamsBtnInstall = (FrameLayout.LayoutParams) btnInstall.getLayoutParams();
            layoutParamsBtnInstall.height = buttonHeight;
            layoutParamsBtnInstall.width = (buttonHeight * 90) / 40;
            // The button's left margin equals its height, and its bottom margin is 5/40 of it.
            layoutParamsBtnInstall.leftMargin = buttonHeight;
            layoutParamsBtnInstall.bottomMargin = (buttonHeight * 5) / 40;

            ((Buttonstroke)view.findViewById(ResourceIds.actionButton)).setTextSize(TypedValue.COMPLEX_UNIT_PX, GameHelper.scaleValue(15));
            ((Buttonstroke)view.findViewById(ResourceIds.actionButton)).setTypeface(GamePreferences.gameTypeface);
            ((Buttonstroke)view.findViewById(ResourceIds.actionButton)).setAllCaps(true);
            ((Buttonstroke)view.findViewById(ResourceIds.actionButton)).setOutlineSize(GameHelper.scaleValue(2));

            int iconHeight = GameHelper.scaleValue(70);
            FrameLayout.LayoutParams layoutParamsByaggIcon = (FrameLayout.LayoutParams) viewHolder.iconView.getLayoutParams();
            layoutParamsByaggIcon.height = iconHeight;
            layoutParamsByaggIcon.width = iconHeight;
            layoutParamsByaggIcon.leftMargin = (iconHeight * 5) / 70;

            // The icon frame uses the same 70-unit size and 5/70 left margin as the icon, so the
            // two line up.
            int frameSize = GameHelper.scaleValue(70);
            View iconFrame = view.findViewById(ResourceIds.iconFrame);
            FrameLayout.LayoutParams layoutParamsIconFrame = (FrameLayout.LayoutParams) iconFrame.getLayoutParams();
            layoutParamsIconFrame.height = frameSize;
            layoutParamsIconFrame.width = frameSize;
            layoutParamsIconFrame.leftMargin = (frameSize * 5) / 70;

            viewHolder.titleView.setText(((AppInfo) items.get(position)).getTitle().toUpperCase());

            viewHolder.titleView.setTextSize(TypedValue.COMPLEX_UNIT_PX, GameHelper.scaleValue(15));
            viewHolder.titleView.setTypeface(GamePreferences.gameTypeface);
            viewHolder.titleView.setAllCaps(true);
            ((TextViewstroke)view.findViewById(ResourceIds.titleText)).setOutlineSize(GameHelper.scaleValue(2));

            FrameLayout.LayoutParams layoutParamsTitle = (FrameLayout.LayoutParams) viewHolder.titleView.getLayoutParams();
            layoutParamsTitle.width = GameHelper.scaleValue(170);
            layoutParamsTitle.height = GameHelper.scaleValue(35);
            layoutParamsTitle.topMargin = GameHelper.scaleValue(5);
            layoutParamsTitle.rightMargin = GameHelper.scaleValue(6);

            //Image   ***************************************************************************
            int myradius = GameHelper.scaleValue(3);
            viewHolder.iconView.setPadding(myradius, myradius, myradius, myradius);
            final String iconUrl = ((AppInfo) items.get(position)).getIconUrl();
            // Loads the icon asynchronously over the placeholder without a fade-in, caching the
            // decoded resource on disk.
            Glide.with(activity)
                    .load(iconUrl)
                    .placeholder(DrawableIds.iconPlaceholder)
                    .dontAnimate()
                    .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                    .into(viewHolder.iconView);
            if (isInstalled(((AppInfo) items.get(position)).getPackageName(), activity)) {
                ((Buttonstroke)view.findViewById(ResourceIds.actionButton)).setText("INSTALL");
            } else {
                ((Buttonstroke)view.findViewById(ResourceIds.actionButton)).setText("OPEN");
            }
            // A tap anywhere on the row is forwarded to the action button, so the whole row opens
            // the app.
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    v.findViewById(ResourceIds.actionButton).performClick();
                }
            });
            // The listener is replaced on every bind and captures this call's position, so a
            // recycled view opens the item it now shows.
            view.findViewById(ResourceIds.actionButton).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    openApp(((AppInfo) items.get(position)).getPackageName(), activity);
                }
            });
            return view;
        }

        @Override
        public int getViewTypeCount() {
            return 1;
        }

        @Override
        public int getItemViewType(int position) {
            return position;
        }

        @Override
        public boolean isEmpty() {
            return false;
        }

        @Override
        public boolean areAllItemsEnabled() {
            return false;
        }

        @Override
        public boolean isEnabled(int position) {
            // Every row reports disabled, so the grid's own item selection is off and taps are
            // handled only by the listeners set in getView.
            return false;
        }

        /**
         * Caches lookups done when the row is first inflated, so a reused row skips the icon and
         * title searches.
         */
        class ViewHolder {
            ImageView iconView;
            TextView titleView;
            FrameLayout container;
        }
    }
}
