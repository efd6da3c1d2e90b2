/*
 * Builds and shows a non-cancelable invite dialog that offers a coin reward, and sends a share
 * intent with text and an image to the com.whatsapp package. The constructor runs setpopup, which
 * creates, sizes, wires and shows the dialog, and then screen, which puts the dialog window into
 * immersive mode. Both the image tap and the invite button lead to shareViaWhatsapp. That method
 * checks storage permission, then whether the package is installed, and then attaches an image
 * obtained from getImageUri. getImageUri reuses a media-store entry whose location is cached in
 * GamePreferences, or inserts a new one.
 */
package com.dorlario.tonk.Popups;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.provider.MediaStore;
import android.util.Log;
import android.util.TypedValue;
import android.view.View;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.app.ActivityCompat;

import com.dorlario.tonk.HomeScreen_new;
import com.dorlario.tonk.R;
import com.dorlario.tonk.utility.Buttonstroke;
import com.dorlario.tonk.utility.GameData;
import com.dorlario.tonk.utility.GamePreferences;
import com.dorlario.tonk.utility.GameSound;

import java.io.ByteArrayOutputStream;
import java.util.Objects;

public class Popup_Whatsappshare {
    /**
     * Created in setpopup and closed by the close button or after a share starts. screen and
     * shareViaWhatsapp both dereference it, so it must be built before either runs.
     */
    private Dialog dialog;
    private Context context;
    private Activity activity;

    public Popup_Whatsappshare(Activity activity) {
        // The application context serves strings, package lookup and sound. The activity is kept
        // for window work, permission requests and starting the share for a result.
        this.context = activity.getApplicationContext();
        this.activity = activity;

        // Order matters: screen reads dialog.getWindow(), which exists only after setpopup has
        // created the dialog.
        setpopup();
        screen();
    }

    /**
     * Both arguments are string resource ids, and their text is joined with a newline to form the
     * share message.
     */
    private void shareViaWhatsapp(int shareText, int shareVia) {
        Intent shareIntent = new Intent(Intent.ACTION_SEND);
        // When permission is missing, a request is launched and nothing is sent, so the user has
        // to tap again after granting it.
        if (isStoragePermissionGranted()) {
            try {
                if (isPackageInstalled("com.whatsapp", context)) {
                    shareIntent.setPackage("com.whatsapp");
                    shareIntent.setType("image/*");
                    shareIntent.putExtra(Intent.EXTRA_TEXT, context.getString(shareText) + "\n" + context.getString(shareVia));

                    try {
                        Bitmap bitmap = BitmapFactory.decodeResource(activity.getResources(), R.drawable.whatsapp_share);
                        Uri uri = getImageUri(activity, bitmap);
                        if (uri != null) {
                            shareIntent.putExtra(Intent.EXTRA_STREAM, uri);
                        }
                    } catch (NullPointerException e) {
                        e.printStackTrace();
                    }
                    GameData.doNotShowAppOpen = true;
                    // The result reaches the activity under HomeScreen_new.SHARE_INTENT_WHATSAPP.
                    // If no activity handles the intent, the catch below shows a toast and the
                    // dismiss on the next line is skipped, so the dialog stays open.
                    activity.startActivityForResult(shareIntent, HomeScreen_new.SHARE_INTENT_WHATSAPP);
                    dialog.dismiss();

                } else {
                    Toast.makeText(activity, "Please install Whatsapp first and Try again", Toast.LENGTH_LONG).show();
                }
            } catch (ActivityNotFoundException e) {
                Toast.makeText(activity, "No App Found", Toast.LENGTH_LONG).show();
            }
        }
    }

    /**
     * getPackageInfo throws NameNotFoundException for an absent package, so success means the
     * package is installed.
     */
    private boolean isPackageInstalled(String packageName, Context context) {
        PackageManager packageManager = context.getPackageManager();
        try {
            packageManager.getPackageInfo(packageName, PackageManager.GET_ACTIVITIES);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    private boolean isStoragePermissionGranted() {
        // The runtime check applies only on API 23 through 32. Any other level returns true
        // without asking.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && Build.VERSION.SDK_INT < 33) {
            if (activity.checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                    == PackageManager.PERMISSION_GRANTED) {
                return true;
            } else {
                // The request is asynchronous, so false is returned at once. The activity's
                // permission callback receives request code 1112.
                ActivityCompat.requestPermissions(activity, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 1112);
                return false;
            }
        } else {
            return true;
        }
    }

    private void screen() {
        int currentapiVersion = android.os.Build.VERSION.SDK_INT;

        // requireNonNull fails fast if the dialog has no window. Later calls then use getWindow()
        // without a check.
        Objects.requireNonNull(dialog.getWindow()).getDecorView().setSystemUiVisibility(
                View.SYSTEM_UI_FLAG_FULLSCREEN
                        | View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                        | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                        | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                        | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
                        | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION);

        final View decorView = dialog.getWindow().getDecorView();
        decorView.setOnSystemUiVisibilityChangeListener(new View.OnSystemUiVisibilityChangeListener() {
            @Override
            public void onSystemUiVisibilityChange(int visibility) {
                // Note that system bars will only be "visible" if none of the
                // LOW_PROFILE, HIDE_NAVIGATION, or FULLSCREEN flags are set.
                if ((visibility & View.SYSTEM_UI_FLAG_FULLSCREEN) == 0) {
                    decorView.setSystemUiVisibility(
                            View.SYSTEM_UI_FLAG_FULLSCREEN
                                    | View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                                    | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                                    | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                                    | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
                                    | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION);
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) LorriNix.ChatSetting.chatSetting.setLayoutMode(dialog.getWindow().getAttributes(), 2);
                }

            }
        });
        // Applied once here at setup on API 28 and above, and again inside the listener after each
        // reapply.
        if (currentapiVersion >= Build.VERSION_CODES.P) LorriNix.ChatSetting.chatSetting.setLayoutMode(dialog.getWindow().getAttributes(), 2);
    }

    private void setpopup() {
        final GameSound sound = GameSound.getInstance(context);

        Log.d("reward", "popup");
        dialog = new Dialog(activity, R.style.Theme_Transparent);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.item_whatsapppshare);
        // The back key cannot dismiss the dialog. It closes only through the close button or after
        // a share starts.
        dialog.setCancelable(false);
        dialog.getWindow().getAttributes().windowAnimations = R.style.SlideAnimation;

        // Each element's size is derived from one base value scaled by its own ratio, with integer
        // division. For example, a base of 600 gives a width of 600*530/300 = 1060.
        int height = GameData.getScreenWidth(300);
        FrameLayout.LayoutParams param = (FrameLayout.LayoutParams) dialog.findViewById(R.id.frmmain).getLayoutParams();
        param.height = height;
        param.width = height * 530 / 300;

        int Gifimg = GameData.getScreenWidth(28);
        FrameLayout.LayoutParams rewardParam = (FrameLayout.LayoutParams) dialog.findViewById(R.id.ivTitle).getLayoutParams();
        rewardParam.height = Gifimg;
        // With Gifimg 56, the width is 56*150/28 = 300 and the top margin is 56*9/28 = 18.
        rewardParam.width = Gifimg * 150 / 28;
        rewardParam.topMargin = Gifimg * 9 / 28;

        FrameLayout.LayoutParams horizontalLayoutLL = (FrameLayout.LayoutParams) dialog.findViewById(R.id.linText).getLayoutParams();
        horizontalLayoutLL.topMargin = GameData.getScreenHeight(55);

        ((TextView) dialog.findViewById(R.id.txtstr1)).setTypeface(GamePreferences.fontNormal);
        ((TextView) dialog.findViewById(R.id.txtstr1)).setTextSize(TypedValue.COMPLEX_UNIT_PX, GameData.getScreenHeight(13));
        ((TextView) dialog.findViewById(R.id.txtstr1)).setAllCaps(true);

        LinearLayout.LayoutParams viewImage = (LinearLayout.LayoutParams) dialog.findViewById(R.id.txtstr2).getLayoutParams();
        int imageSize = GameData.getScreenHeight(12);
        viewImage.height = imageSize;
        viewImage.width = imageSize;
        // The element is square. With imageSize 24, the top margin is 24*2/12 = 4.
        viewImage.topMargin = imageSize * 2 / 12;


        ((TextView) dialog.findViewById(R.id.txtstr3)).setTypeface(GamePreferences.fontNormal);
        ((TextView) dialog.findViewById(R.id.txtstr3)).setTextSize(TypedValue.COMPLEX_UNIT_PX, GameData.getScreenHeight(13));
        ((TextView) dialog.findViewById(R.id.txtstr3)).setAllCaps(true);


        int giftImage = GameData.getScreenWidth(205);
        FrameLayout.LayoutParams centerViewImage = (FrameLayout.LayoutParams) dialog.findViewById(R.id.ivcenterWpImage).getLayoutParams();
        centerViewImage.height = giftImage;
        // With giftImage 410, the width is 410*410/205 = 820 and the top margin is 410*8/205 = 16.
        centerViewImage.width = giftImage * 410 / 205;
        centerViewImage.topMargin = giftImage * 8 / 205;

        int collect = GameData.getScreenWidth(49);
        FrameLayout.LayoutParams collectRewardP = (FrameLayout.LayoutParams) dialog.findViewById(R.id.btnInvite).getLayoutParams();
        collectRewardP.height = collect;
        collectRewardP.width = collect * 110 / 49;
        // With collect 98, the width is 98*110/49 = 220 and the bottom margin is 98*15/49 = 30.
        collectRewardP.bottomMargin = collect * 15 / 49;

        ((Buttonstroke) dialog.findViewById(R.id.btnInvite)).setTypeface(GamePreferences.fontNormal);
        ((Buttonstroke) dialog.findViewById(R.id.btnInvite)).setAllCaps(true);
        ((Buttonstroke) dialog.findViewById(R.id.btnInvite)).setTextSize(TypedValue.COMPLEX_UNIT_PX, GameData.getScreenHeight(17));
        ((Buttonstroke) dialog.findViewById(R.id.btnInvite)).setOutlineSize(GameData.getScreenHeight(2));


        int close = GameData.getScreenHeight(36);
        FrameLayout.LayoutParams closeP = (FrameLayout.LayoutParams) dialog.findViewById(R.id.btnClose).getLayoutParams();
        // With close 72, the width is 72*59/36 = 118 and the top margin is 72*7/36 = 14.
        closeP.width = close * 59 / 36;
        closeP.height = close;
        closeP.topMargin = close * 7 / 36;

        // The preference flag chooses the reward. True sets 10000 coins and the 10k image, false
        // sets 1000 and the 1k image. The chosen amount also appears in txtstr3 below.
        if (GamePreferences.get_ftime_wpShare()) {
            GameData.InViteCoin = 10000;
            ((ImageView) dialog.findViewById(R.id.ivcenterWpImage)).setImageResource(R.drawable.img_invite_friend_10k);
        } else {
            GameData.InViteCoin = 1000;
            ((ImageView) dialog.findViewById(R.id.ivcenterWpImage)).setImageResource(R.drawable.img_invite_friend_1k);
        }

        ((TextView) dialog.findViewById(R.id.txtstr1)).setText(activity.getResources().getString(R.string._TextInviteString1));
        ((TextView) dialog.findViewById(R.id.txtstr3)).setText(GameData.getCoinsFormat(true, GameData.InViteCoin) + " " +
                activity.getResources().getString(R.string._TextInviteString2));

        dialog.findViewById(R.id.btnClose).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sound.sound__(GameSound.buttonClick);
                dialog.dismiss();
            }
        });

        // Tapping the center image behaves exactly like the invite button: same sound, same share
        // text.
        dialog.findViewById(R.id.ivcenterWpImage).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sound.sound__(GameSound.buttonClick);
                shareViaWhatsapp(R.string.Share_text, R.string.shared_via);
            }
        });

        dialog.findViewById(R.id.btnInvite).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            sound.sound__(GameSound.buttonClick);
            shareViaWhatsapp(R.string.Share_text, R.string.shared_via);
            }
        });

        GameData.screen(dialog.getWindow());
        // Showing is skipped when the activity is finishing or the dialog is already visible.
        if (!activity.isFinishing()) {
            if (!dialog.isShowing()) {
                // Flag value 8 is set before show and cleared right after. In between, the
                // activity's current system UI visibility is copied onto the dialog's decor view,
                // so the dialog opens with the activity's bar state.
                dialog.getWindow().setFlags(8, 8);
                dialog.show();
                dialog.getWindow().getDecorView().setSystemUiVisibility(activity.getWindow().getDecorView().getSystemUiVisibility());
                dialog.getWindow().clearFlags(8);
                activity.overridePendingTransition(R.anim.outdown, 0);
            }
        }
    }

    /**
     * If the cached location still resolves to a row, it is returned and no new image is written.
     * Otherwise the bitmap is inserted into the media store and the returned location is cached
     * for later shares.
     */
    public Uri getImageUri(Context context, Bitmap inImage) {
        if (isImageAvailable(context, Uri.parse(GamePreferences.getWhatsappUri()))) {
            return Uri.parse(GamePreferences.getWhatsappUri());
        } else {
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            inImage.compress(Bitmap.CompressFormat.JPEG, 100, bytes);
            String title = activity.getResources().getString(R.string.app_name) + "_img_1";
            // insertImage stores the bitmap itself under a title built from the app name plus
            // "_img_1". The compressed bytes above are not passed to it.
            String path = MediaStore.Images.Media.insertImage(context.getContentResolver(), inImage, title, null);
            GamePreferences.setWhatsappUri(path);
            return Uri.parse(path);
        }

    }

    /**
     * Returns false for a null uri. Otherwise it reports whether querying the uri for its "_id"
     * column yields at least one row.
     */
    public boolean isImageAvailable(Context context, Uri uri) {
        if (uri == null) {
            return false;
        }
        Cursor cursor = null;
        try {
            cursor = context.getContentResolver().query(uri, new String[]{"_id"}, null, null, null);
            return cursor != null && cursor.getCount() > 0;
        } finally {
            // The cursor is closed in finally, so it is released on both the return path and any
            // exception from getCount.
            if (cursor != null) {
                cursor.close();
            }
        }
    }

}
