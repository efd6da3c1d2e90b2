/*
 * Lets the player change their displayed name and avatar, storing both through GamePreferences and
 * then messaging the home screen to redraw. A five-column grid shows 25 avatars from either the
 * male or the female set, chosen by a radio group. Grid position 0 opens an image picker; the
 * picked image is cropped to a square, shrunk, Base64-encoded and saved as the avatar, and the
 * screen closes. Other positions apply an avatar the player owns or buy one with chips; when chips
 * run short the player is sent to a diamond conversion dialog or to CoinMarket. The lists items
 * and avatarNames and the arrays avatarCosts, avatarIds and femaleAvatarIds are read by the same
 * position index, so all must stay the same length (25). The name field accepts typing only after
 * the keyboard button is pressed, and the name is saved when the close button is pressed.
 */
package com.dorlario.tonk;

import app.chat.CutoutUtil;
import app.game.GameHelper;
import app.game.SoundManager;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Message;
import android.text.InputFilter;
import android.text.InputType;
import android.util.Log;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.PickVisualMediaRequest;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.makeramen.roundedimageview.RoundedImageView;
import com.soundcloud.android.crop.Crop;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;

import com.bumptech.glide.load.engine.DiskCacheStrategy;

import utility.GamePreferences;
import utility.RadioStrok;

public class EditProfile extends AppCompatActivity {
    /**
     * Preference key for the stored list of cropped image paths; its size also numbers the next
     * crop's output file.
     */
    private final String galleryPrefKey = "cameraGalleryAvatar";
    /**
     * Copy of the stored avatar string, taken in onCreate.
     */
    String avatarBase64;
    /**
     * Drawable ids for the male set, index 0 being the gallery tile; feeds items when the male
     * radio button is checked.
     */
    int[] avatarIds;
    String[] avatarNames;
    /**
     * Chip price per grid position, shared by both sets: positions 0 to 4 are free, then 100, 250,
     * 500 and 1000 for each following block of five.
     */
    int[] avatarCosts;
    int[] femaleAvatarIds;

    /**
     * AvatarItem rows the adapter binds, rebuilt whenever the set is switched.
     */
    ArrayList items = new ArrayList<>();
    AvatarAdapter adapter = new AvatarAdapter();
    RecyclerView recyclerView;
    /**
     * True while the keyboard button has put nameInput into editing; the next press of the button,
     * or the Done action, turns it back off.
     */
    Boolean keyboardOpen = false;
    /**
     * Compares the process id saved in preferences with the current one. A nonzero saved id that
     * differs means the running process is not the one that saved it, so every activity in the
     * task is closed and SplashScreen is started. Returns true in that case so onCreate and
     * onResume stop before touching any other state.
     */
    private boolean restartIfPidChanged() {
        if (GamePreferences.getPid() != 0 && GamePreferences.getPid() != android.os.Process.myPid()) {
            if (GameHelper.debug)
                GameHelper.logDebug("__MyPIDisChanged_Check__", "MyPIDisChanged: ---------------------->");

            finishAffinity();
            startActivity(new Intent(this, SplashScreen.class));
            return true;
        }
        return false;
    }
    /**
     * Index-to-Boolean flags, filled with false by each new view holder.
     */
    private HashMap avatarFlags = new HashMap<>();

    /**
     * Decodes the stored Base64 avatar into bytes and hands them to Glide with both disk and
     * memory caching turned off, so each call shows the currently stored image rather than one
     * cached by an earlier call. default_avtar shows while loading and if decoding fails. Returns
     * at once when the activity is finishing, so Glide gets no load for a closing activity.
     */
    private void loadAvatar(ImageView imgAvatar) {
        if (isFinishing()) return;

        byte[] decodedBytes ;
        decodedBytes = android.util.Base64.decode(GamePreferences.getInstance().getAvatarImage(), android.util.Base64.DEFAULT);

        Glide.with(this).load(decodedBytes).diskCacheStrategy(DiskCacheStrategy.NONE).skipMemoryCache(true).error(R.drawable.default_avtar).placeholder((R.drawable.default_avtar)).into(imgAvatar);
    }

    /**
     * The output file name carries the count of crops saved so far, e.g. two stored paths give
     * cropped2 in the cache folder. The list grows by one on each successful crop, so a new crop
     * writes a new file instead of overwriting the file an earlier avatar came from.
     */
    private void startCrop(Uri sourceUri) {

        ArrayList flags = GamePreferences.loadStringList(galleryPrefKey);

        Uri destinationUri = Uri.fromFile(new File(getCacheDir(), "cropped" + flags.size()));
        // asSquare fixes the crop box at 1:1; start launches the crop screen, and its result
        // returns through onActivityResult with Crop.REQUEST_CROP.
        Crop.of(sourceUri, destinationUri).asSquare().start(this);
    }

    /**
     * Handle the result from the Crop
     *
     * @param resultCode resultCode from the Crop method
     * @param result     Intent from the Crop method
     */
    private void handleCropResult(int resultCode, Intent result) {
        if (resultCode == RESULT_OK) {
            Uri resultUri = Crop.getOutput(result);

            String selectedImageFilePath = resultUri.getPath();

            if (selectedImageFilePath == null || selectedImageFilePath.isEmpty()) {
                return;
            }

            // The new path is added to the saved list before the avatar is set, so the next
            // startCrop call picks a fresh file number.
            ArrayList items = GamePreferences.loadStringList(galleryPrefKey);
            items.add(selectedImageFilePath);

            GamePreferences.saveStringList(items, galleryPrefKey);

            GamePreferences.setAvatar(encodeFileToBase64(selectedImageFilePath), false);
            refreshHome();
            // A successful crop closes the screen right after the home screen is asked to refresh.
            finish();

        } else if (resultCode == Crop.RESULT_ERROR) {
            // Only Crop.RESULT_ERROR shows a message; any other non-OK result, such as a cancelled
            // crop, is ignored silently.
            Toast.makeText(this, Crop.getError(result).getMessage(), Toast.LENGTH_SHORT).show();
        }
    }




    /**
     * One grid cell's drawable id and chip price, built from the parallel arrays at the same
     * index.
     */
    private class AvatarItem {
        int imageRes, cost;

        public AvatarItem(int imageRes, int cost) {
            this.imageRes = imageRes;
            this.cost = cost;
        }

        public int getImageRes() {
            return imageRes;
        }

        public int getCost() {
            return cost;
        }
    }

    /**
     * Binds items to the grid cells and handles taps; getItemCount reads avatarIds.length, which
     * equals the female array length, so the count matches whichever set is currently loaded.
     */
    public class AvatarAdapter extends RecyclerView.Adapter<AvatarAdapter.AvatarViewHolder> {

        // ViewHolder class
        public class AvatarViewHolder extends RecyclerView.ViewHolder {
            RoundedImageView avatarImage;
            FrameLayout avatarFrame;
            ImageView avatarBorder;
            TextView label;
            FrameLayout labelContainer;
            ImageView selectIcon;
            ImageView inUseBadge;

            /**
             * The loop seeds avatarFlags with false for each index from 0 to avatarNames.length -
             * 1. Once the map holds that many entries, entries that are already true are left
             * unchanged.
             */
            public AvatarViewHolder(View itemView) {
                super(itemView);
                avatarImage = itemView.findViewById(R.id.img_avatar);
                avatarFrame = itemView.findViewById(R.id.fl_avatar_frame);
                avatarBorder = itemView.findViewById(R.id.img_border);
                label = itemView.findViewById(R.id.avatar_text);
                labelContainer = itemView.findViewById(R.id.avatar_text_container);
                selectIcon = itemView.findViewById(R.id.select_check_mark);
                inUseBadge = itemView.findViewById(R.id.in_use);
                for (int i = 0; i < avatarNames.length; i++) {
                    if (avatarFlags.size() >= avatarNames.length) {
                        if (!(boolean) avatarFlags.get(i))
                            avatarFlags.put(i, false);
                    } else {
                        avatarFlags.put(i, false);
                    }
                }
            }
        }

        @Override
        public AvatarViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.avatar_list_item, parent, false);
            return new AvatarViewHolder(view);
        }

        @Override
        public void onBindViewHolder(AvatarViewHolder holder, int position) {
            bindItem(holder, position);
        }

        @Override
        public int getItemCount() {
            return avatarIds.length;
        }

        /**
         * Sizes each cell from GameHelper.scaleValue, keeping the artwork's aspect ratios, then
         * sets the label text, badge and check mark, and installs the click handler for this
         * position.
         */
        public void bindItem(AvatarViewHolder holder, int position) {
            AvatarItem item = (AvatarItem) items.get(position);

            FrameLayout.LayoutParams params1 = (FrameLayout.LayoutParams) holder.avatarFrame.getLayoutParams();
            params1.width = params1.height = GameHelper.scaleValue(90);

            FrameLayout.LayoutParams params2 = (FrameLayout.LayoutParams) holder.avatarBorder.getLayoutParams();
            params2.height = GameHelper.scaleValue(80);
            // Keeps the border's 80:71 width-to-height ratio: if scaleValue(80) gave 80, the width
            // would be 80 * 80 / 71 = 90 after integer division.
            params2.width = params2.height * 80 / 71;

            FrameLayout.LayoutParams params3 = (FrameLayout.LayoutParams) holder.inUseBadge.getLayoutParams();
            params3.height = params3.width = GameHelper.scaleValue(80);
            // Negative top margin lifts the badge by 5/80 of its height, e.g. -5 for a height of
            // 80.
            params3.topMargin = -params3.height * 5 / 80;

            FrameLayout.LayoutParams params4 = (FrameLayout.LayoutParams) holder.labelContainer.getLayoutParams();
            params4.height = GameHelper.scaleValue(20);
            params4.bottomMargin = params4.height * 10 / 20;

            RoundedImageView imgAvatar = holder.avatarImage;
            FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) imgAvatar.getLayoutParams();
            params.height = params.width = GameHelper.scaleValue(60);
            params.topMargin = params.height * 10 / 60;
            imgAvatar.setImageResource(item.getImageRes());

            TextView label = holder.label;
            FrameLayout.LayoutParams params5 = (FrameLayout.LayoutParams) label.getLayoutParams();
            params5.leftMargin = GameHelper.scaleValue(5);

            // Label precedence: the price is set first, position 0 replaces it with GALLERY, an
            // owned avatar at any other position shows SELECT, and the avatar currently in use
            // shows IN USE, overriding the rest.
            label.setText(String.valueOf(item.getCost()));
            label.setTextSize(TypedValue.COMPLEX_UNIT_PX, GameHelper.scaleValue(14));
            label.setTypeface(GamePreferences.typeface);
            label.setAllCaps(true);

            ImageView selectImg = holder.selectIcon;
            FrameLayout.LayoutParams params6 = (FrameLayout.LayoutParams) selectImg.getLayoutParams();
            params6.height = params6.width = GameHelper.scaleValue(11);
            params6.rightMargin = params6.width * 18 / 11;
            params6.topMargin = params6.height / 11;

            if (position == 0) {
                selectImg.setVisibility(View.GONE);
                label.setText(("GALLERY"));
                label.setTextSize(TypedValue.COMPLEX_UNIT_PX, GameHelper.scaleValue(12));
                params5.leftMargin = 0;
            } else {
                selectImg.setVisibility(View.VISIBLE);
            }

            // Ownership is a boolean preference keyed by the avatar's name, set by saveFlagPref in
            // onCreate for the free ones and after a purchase.
            if (GamePreferences.getBooleanValue(avatarNames[position])) {
                if (position != 0) {
                    label.setText("SELECT");
                    params5.leftMargin = 0;

                    selectImg.setVisibility(View.GONE);
                }
            }

            // Names are compared ignoring case, and only while the stored avatar is flagged as
            // shown; a custom gallery avatar therefore never marks a grid cell as in use here.
            if (GamePreferences.isAvatarShown() && GamePreferences.getAvatarName().equalsIgnoreCase(avatarNames[position])) {
                holder.inUseBadge.setVisibility(View.VISIBLE);
                label.setText("IN USE");
            } else {
                holder.inUseBadge.setVisibility(View.GONE);
            }

            holder.avatarFrame.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    // Shows the badge at once for the tapped cell; the notifyDataSetChanged calls
                    // below rebind cells and set each badge from the stored avatar name.
                    if (position != 0 ) {
                        holder.inUseBadge.setVisibility(View.VISIBLE);
                    }

                    if (position == 0) {
                        SoundManager.getInstance(EditProfile.this).playSound(SoundManager.soundSlot6);
                        // The progress view shown here is hidden again by pickImageLauncher's
                        // callback, whether or not an image was picked.
                        findViewById(R.id.progress).setVisibility(View.VISIBLE);
                        GameHelper.isMusicOn = true;
                        PickVisualMediaRequest request = new PickVisualMediaRequest.Builder().setMediaType(ActivityResultContracts.PickVisualMedia.ImageOnly.INSTANCE).build();
                        pickImageLauncher.launch(request);
                    } else {
                        SoundManager.getInstance(EditProfile.this).playSound(SoundManager.soundSlot6);
                        // An owned avatar is applied without any charge: its drawable is found by
                        // name, re-encoded as Base64 and stored, the header image is reloaded, and
                        // the grid rebinds so the IN USE label moves.
                        if (GamePreferences.getBooleanValue(avatarNames[position])) {
                            Toast.makeText(EditProfile.this, "Profile updated", Toast.LENGTH_SHORT).show();
                            GamePreferences.setAvatarName(avatarNames[position]);
                            GamePreferences.setAvatar(encodeResourceToBase64(getResources().getIdentifier(avatarNames[position], "drawable", getPackageName())), true);
                            loadAvatar(findViewById(R.id.avatarImage));
                            adapter.notifyDataSetChanged();
                        } else {
                            // Not owned and too few chips. Each diamond counts as 3000 chips, so
                            // when chips plus 3000 per diamond covers the price, the conversion
                            // dialog opens preset to the fewest diamonds needed. Example: price
                            // 250 and 100 chips give ceil(150 / 3000) = 1 diamond. Otherwise
                            // CoinMarket is opened. The avatar is neither applied nor marked owned
                            // on either path.
                            if (GamePreferences.getChips() < item.getCost()) {
                                if ((GamePreferences.getChips() + 3000 * GamePreferences.getDiamonds()) >= item.getCost()) {
                                    new Popups.CoinConvertDialog(EditProfile.this).setSelectedCount((int) Math.ceil(((float) (item.getCost() - GamePreferences.getChips())) / 3000));
                                } else {
                                    Intent intent = new Intent(EditProfile.this, CoinMarket.class);
                                    startActivity(intent);
                                    overridePendingTransition(R.anim.enter_anim, R.anim.exit_anim);
                                }
                                adapter.notifyDataSetChanged();
                            } else {
                                // Purchase path: the avatar is applied, marked owned, and the
                                // price is deducted from the chips in that order, then the header
                                // and grid refresh.
                                Toast.makeText(EditProfile.this, "Profile updated", Toast.LENGTH_SHORT).show();
                                GamePreferences.setAvatarName(avatarNames[position]);
                                GamePreferences.setAvatar(encodeResourceToBase64(getResources().getIdentifier(avatarNames[position], "drawable", getPackageName())), true);

                                GamePreferences.saveFlagPref(avatarNames[position], true);
                                GamePreferences.saveChips(GamePreferences.getChips() - item.getCost());
                                loadAvatar(findViewById(R.id.avatarImage));
                                adapter.notifyDataSetChanged();
                            }
                        }
                    }
                }
            });
        }
    }

    /**
     * Receives the image picked from the gallery and starts cropping it.
     */
    ActivityResultLauncher<PickVisualMediaRequest> pickImageLauncher = registerForActivityResult(
            new ActivityResultContracts.PickVisualMedia(),
            uri -> {
                findViewById(R.id.progress).setVisibility(View.GONE);
                if (uri != null) startCrop(uri);
            });



    /**
     * Handles results from the Crop library's own picker (Crop.REQUEST_PICK) and from the crop
     * screen (Crop.REQUEST_CROP). A successful pick goes straight on to startCrop, turning the
     * music and vibration flags on; a finished crop turns them off before handleCropResult.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Any result other than OK turns the music and vibration flags off and stops here, after
        // a crop result is handed to handleCropResult so its error is shown.
        if (resultCode != RESULT_OK) {
            GameHelper.isMusicOn = false;
            GameHelper.isVibrationOn = false;
            if (requestCode == Crop.REQUEST_CROP) handleCropResult(resultCode, data);
            return;
        }
        // The branch for Crop.REQUEST_CROP hands the result to handleCropResult, which saves the
        // avatar and closes the screen.
        if (requestCode == Crop.REQUEST_PICK) {
            GameHelper.isMusicOn = true;
            GameHelper.isVibrationOn = true;
            // data holds the picked image's Uri, which becomes the crop source.
            Uri fromGallery = data.getData();
            startCrop(fromGallery);
        } else if (requestCode == Crop.REQUEST_CROP) {
            GameHelper.isMusicOn = false;
            GameHelper.isVibrationOn = false;
            handleCropResult(resultCode, data);
        }
    }

    /**
     * Builds the screen in order: theme, process check, layout and sizing, avatar data, then the
     * grid and header image.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // On API 26 and above the style is applied to the theme before super.onCreate, so it is in
        // place before any view is inflated.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            getTheme().applyStyle(R.style.ActivityTheme, true);
        }
        super.onCreate(savedInstanceState);
        // The check runs after super.onCreate because an Activity must call through to super
        // before it can finish.
        if (restartIfPidChanged()) return;
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        setContentView(R.layout.edit_profile);
        setupFullScreen();
        HomeScreen_new.editProfileOpen = true;
        setupViews();
        avatarBase64 = GamePreferences.getInstance().getAvatarImage();
        avatarNames = new String[]{"img_gallary","a_man_1", "a_man_2", "a_man_3", "a_man_4", "a_man_5", "a_man_6", "a_man_7", "a_man_8", "a_man_9", "a_man_10", "a_man_11", "a_man_12", "a_man_13", "a_man_14", "a_man_15", "a_man_16", "a_man_17", "a_man_18", "a_man_19", "a_man_20", "a_man_21", "a_man_22", "a_man_23", "a_man_24"};

        // Marks avatars 1 to 4 of each set as owned on every open, matching the zero prices at
        // positions 1 to 4 of avatarCosts.
        GamePreferences.saveFlagPref("a_man_1", true);
        GamePreferences.saveFlagPref("a_man_2", true);
        GamePreferences.saveFlagPref("a_man_3", true);
        GamePreferences.saveFlagPref("a_man_4", true);
        GamePreferences.saveFlagPref("a_female_1", true);
        GamePreferences.saveFlagPref("a_female_2", true);
        GamePreferences.saveFlagPref("a_female_3", true);
        GamePreferences.saveFlagPref("a_female_4", true);

        avatarIds = new int[]{
                R.drawable.downloadthumb_2,
                R.drawable.a_man_1,
                R.drawable.a_man_2,
                R.drawable.a_man_3,
                R.drawable.a_man_4,
                R.drawable.a_man_5,
                R.drawable.a_man_6,
                R.drawable.a_man_7,
                R.drawable.a_man_8,
                R.drawable.a_man_9,
                R.drawable.a_man_10,
                R.drawable.a_man_11,
                R.drawable.a_man_12,
                R.drawable.a_man_13,
                R.drawable.a_man_14,
                R.drawable.a_man_15,
                R.drawable.a_man_16,
                R.drawable.a_man_17,
                R.drawable.a_man_18,
                R.drawable.a_man_19,
                R.drawable.a_man_20,
                R.drawable.a_man_21,
                R.drawable.a_man_22,
                R.drawable.a_man_23,
                R.drawable.a_man_24
        };

        avatarCosts = new int[]{
                0, 0, 0, 0, 0,
                100, 100, 100, 100, 100,
                250, 250, 250, 250, 250,
                500, 500, 500, 500, 500,
                1000, 1000, 1000, 1000, 1000
        };

        femaleAvatarIds = new int[]{
                R.drawable.downloadthumb_2,
                R.drawable.a_female_1,
                R.drawable.a_female_2,
                R.drawable.a_female_3,
                R.drawable.a_female_4,
                R.drawable.a_female_5,
                R.drawable.a_female_6,
                R.drawable.a_female_7,
                R.drawable.a_female_8,
                R.drawable.a_female_9,
                R.drawable.a_female_10,
                R.drawable.a_female_11,
                R.drawable.a_female_12,
                R.drawable.a_female_13,
                R.drawable.a_female_14,
                R.drawable.a_female_15,
                R.drawable.a_female_16,
                R.drawable.a_female_17,
                R.drawable.a_female_18,
                R.drawable.a_female_19,
                R.drawable.a_female_20,
                R.drawable.a_female_21,
                R.drawable.a_female_22,
                R.drawable.a_female_23,
                R.drawable.a_female_24
        };

        // The first grid content is the male set, matching the male names assigned to avatarNames
        // above.
        for (int i = 0; i < avatarIds.length; i++) {
            items.add(new AvatarItem(avatarIds[i], avatarCosts[i]));
        }
        adapter.notifyDataSetChanged();
        recyclerView = findViewById(R.id.imageRecyclerView);
        recyclerView.setAdapter(adapter);
        // Five columns lay the 25 cells out in five rows.
        recyclerView.setLayoutManager(new GridLayoutManager(this, 5));

        // All item offsets are forced to zero, so cells sit edge to edge and spacing comes only
        // from their own margins.
        recyclerView.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                super.getItemOffsets(outRect, view, parent, state);
                outRect.left = 0;
                outRect.right = 0;
                outRect.top = 0;
                outRect.bottom = 0;
            }
        });
        recyclerView.setScrollBarSize(GameHelper.scaleValue(3));

        loadAvatar(findViewById(R.id.avatarImage));
    }

    /**
     * Finds nameInput and sizes the header, frames, buttons and text from GameHelper.scaleValue,
     * keeping each asset's aspect ratio, then installs the name, gender and close handlers.
     * nameInput must be assigned first, because the later listeners and hideKeyboard use it.
     */
    private void setupViews() {
        nameInput = findViewById(R.id.user_text);

        View imgShowProfile = findViewById(R.id.btn_my_profile);
        FrameLayout.LayoutParams param2 = (FrameLayout.LayoutParams) imgShowProfile.getLayoutParams();
        param2.height = GameHelper.scaleValue(28);
        param2.width = param2.height * 170 / 28;
        param2.topMargin = param2.height * 10 / 28;

        View imgFrame = findViewById(R.id.main_frame);
        FrameLayout.LayoutParams param1 = (FrameLayout.LayoutParams) imgFrame.getLayoutParams();
        param1.height = GameHelper.scaleValue(320);
        // The main frame keeps a 560:320 ratio, e.g. height 320 gives width 560.
        param1.width = param1.height * 560 / 320;

        View subFrame = findViewById(R.id.rl_subframe);
        FrameLayout.LayoutParams param7 = (FrameLayout.LayoutParams) subFrame.getLayoutParams();
        param7.height = GameHelper.scaleValue(249);
        param7.width = param7.height * 520 / 249;
        param7.topMargin = param7.height * 19 / 249;

        final int headHeight = GameHelper.scaleValue(38), headWidth = headHeight * 398 / 38;

        View llMale = findViewById(R.id.ll_male);
        LinearLayout.LayoutParams param4 = (LinearLayout.LayoutParams) llMale.getLayoutParams();
        param4.height = headHeight;
        param4.width = headWidth;
        param4.leftMargin = param4.height * 2 / 38;

        final int closeHeight = GameHelper.scaleValue(35);
        FrameLayout.LayoutParams param12 = (FrameLayout.LayoutParams) findViewById(R.id.avatarImage).getLayoutParams();
        param12.width = closeHeight;
        param12.height = closeHeight;

       findViewById(R.id.avatarImage).setPadding(GameHelper.scaleValue(5), GameHelper.scaleValue(5),
               GameHelper.scaleValue(5), GameHelper.scaleValue(5));

        FrameLayout.LayoutParams param3 = (FrameLayout.LayoutParams) findViewById(R.id.btn_camera).getLayoutParams();
        param3.width = closeHeight;
        param3.height = closeHeight;

        final int nameEditHeight = GameHelper.scaleValue(39);
        LinearLayout.LayoutParams param9 = (LinearLayout.LayoutParams) nameInput.getLayoutParams();
        param9.height = nameEditHeight;
        param9.width = param9.height * 290 / 39;
        param9.leftMargin = param9.height * 7 / 39;

        nameInput.setTextSize(TypedValue.COMPLEX_UNIT_PX,
                GameHelper.scaleValue(14));
        nameInput.setTypeface(GamePreferences.typeface);
        // The saved name is shown in upper case, matching the AllCaps filter below.
        nameInput.setText(GamePreferences.getUserName().toUpperCase());
        // TYPE_NULL together with setFocusable(false) stops the field from opening a keyboard on
        // touch; setupKeyboardButton is the only way to start editing.
        nameInput.setInputType(InputType.TYPE_NULL);
        // Input is upper-cased and capped at 12 characters.
        nameInput.setFilters(new InputFilter[]{
                new InputFilter.AllCaps(),
                new InputFilter.LengthFilter(12)
        });
        nameInput.setEnabled(true);
        nameInput.setFocusable(false);

        nameInput.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Done ends editing the same way as a second press of the keyboard button,
                // including restoring the button's idle background.
                if (actionId == EditorInfo.IME_ACTION_DONE) {
                     nameInput.setInputType(InputType.TYPE_NULL);
                     nameInput.setCursorVisible(false);
                     hideKeyboard();
                     keyboardOpen = false;
                    findViewById(R.id.btnKeyboard).setBackground(EditProfile.this.getResources().getDrawable(R.drawable.edittext_border_2));
                    return true;
                }
                return false;
            }
        });

        setupKeyboardButton();

        final int keyboardHeight = GameHelper.scaleValue(32);
        LinearLayout.LayoutParams param10 = (LinearLayout.LayoutParams) findViewById(R.id.btnKeyboard).getLayoutParams();
        param10.width = keyboardHeight * 42 / 32;
        param10.height = keyboardHeight;
        param10.leftMargin = param10.height * 5 / 32;

        final int managerHeight = GameHelper.scaleValue(185);
        LinearLayout.LayoutParams param6 = (LinearLayout.LayoutParams) findViewById(R.id.ll_avatar_container).getLayoutParams();
        param6.height = managerHeight;
        param6.width = managerHeight * 503 / 185;

        ((LinearLayout) findViewById(R.id.ll_avatar_container)).setPadding(GameHelper.scaleValue(4), GameHelper.scaleValue(4),
                GameHelper.scaleValue(4), GameHelper.scaleValue(5));

        final int radioButtonHeight = GameHelper.scaleValue(40);
        LinearLayout.LayoutParams param8 = (LinearLayout.LayoutParams) findViewById(R.id.btn_male).getLayoutParams();
        param8.height = radioButtonHeight;

        ((RadioStrok) findViewById(R.id.btn_male)).setTextSize(TypedValue.COMPLEX_UNIT_PX, GameHelper.scaleValue(15));
        ((RadioStrok) findViewById(R.id.btn_male)).setTypeface(GamePreferences.typeface);
        ((RadioStrok) findViewById(R.id.btn_male)).setAllCaps(true);
        ((RadioStrok) findViewById(R.id.btn_male)).setPadding(0, 0, 0, GameHelper.scaleValue(5));
        ((RadioStrok) findViewById(R.id.btn_male)).setOutlineSize(GameHelper.scaleValue(2));

        final int radioButtonHeight1 = GameHelper.scaleValue(40);
        LinearLayout.LayoutParams param11 = (LinearLayout.LayoutParams) findViewById(R.id.btn_female).getLayoutParams();
        param11.height = radioButtonHeight1;

        ((RadioStrok) findViewById(R.id.btn_female)).setTextSize(TypedValue.COMPLEX_UNIT_PX, GameHelper.scaleValue(15));
        ((RadioStrok) findViewById(R.id.btn_female)).setTypeface(GamePreferences.typeface);
        ((RadioStrok) findViewById(R.id.btn_female)).setAllCaps(true);
        ((RadioStrok) findViewById(R.id.btn_female)).setPadding(0, 0, 0, GameHelper.scaleValue(5));
        ((RadioStrok) findViewById(R.id.btn_female)).setOutlineSize(GameHelper.scaleValue(2));

        final int closeBtnHeight = GameHelper.scaleValue(39);
        FrameLayout.LayoutParams param13 = (FrameLayout.LayoutParams) findViewById(R.id.btn_close).getLayoutParams();
        // Width is height * 65 / 41, e.g. a height of 39 gives 61 after integer division.
        param13.width = closeBtnHeight * 65 / 41;
        param13.height = closeBtnHeight;
        param13.topMargin = param13.height * 8 / 39;
        param13.rightMargin = param13.height / 39;

        ((LinearLayout.LayoutParams) findViewById(R.id.tv_hint).getLayoutParams()).topMargin = GameHelper.scaleValue(3);
        ((LinearLayout.LayoutParams) findViewById(R.id.tv_hint).getLayoutParams()).leftMargin = GameHelper.scaleValue(3);

        ((TextView) findViewById(R.id.tv_title)).setTextSize(TypedValue.COMPLEX_UNIT_PX, GameHelper.scaleValue(16));
        ((TextView) findViewById(R.id.tv_title)).setTypeface(GamePreferences.typeface);
        ((TextView) findViewById(R.id.tv_title)).setAllCaps(true);

        ((TextView) findViewById(R.id.tv_hint)).setTextSize(TypedValue.COMPLEX_UNIT_PX, GameHelper.scaleValue(18));
        ((TextView) findViewById(R.id.tv_hint)).setTypeface(GamePreferences.typeface);
        ((TextView) findViewById(R.id.tv_hint)).setAllCaps(true);

        ((RadioGroup) findViewById(R.id.radioGroup)).setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                SoundManager.getInstance(EditProfile.this).playSound(SoundManager.soundSlot6);
                // Switching sets rebuilds items and avatarNames together, reusing avatarCosts, so
                // a price stays tied to its grid position in both sets. The grid scrolls back to
                // the top before rebinding.
                if (checkedId == R.id.btn_male) {
                    items.clear();
                    for (int i = 0; i < avatarIds.length; i++) {
                        items.add(new AvatarItem(avatarIds[i], avatarCosts[i]));
                    }
                    avatarNames = new String[]{"img_gallary","a_man_1", "a_man_2", "a_man_3", "a_man_4", "a_man_5", "a_man_6", "a_man_7", "a_man_8", "a_man_9", "a_man_10", "a_man_11", "a_man_12", "a_man_13", "a_man_14", "a_man_15", "a_man_16", "a_man_17", "a_man_18", "a_man_19", "a_man_20", "a_man_21", "a_man_22", "a_man_23", "a_man_24"};
                    recyclerView.smoothScrollToPosition(0);
                    adapter.notifyDataSetChanged();
                } else if (checkedId == R.id.btn_female) {
                    items.clear();
                    for (int i = 0; i < femaleAvatarIds.length; i++) {
                        items.add(new AvatarItem(femaleAvatarIds[i], avatarCosts[i]));
                    }
                    avatarNames = new String[]{"img_gallary","a_female_1", "a_female_2", "a_female_3", "a_female_4", "a_female_5", "a_female_6", "a_female_7", "a_female_8", "a_female_9", "a_female_10", "a_female_11", "a_female_12", "a_female_13", "a_female_14", "a_female_15", "a_female_16", "a_female_17", "a_female_18", "a_female_19", "a_female_20", "a_female_21", "a_female_22", "a_female_23", "a_female_24"};
                    recyclerView.smoothScrollToPosition(0);
                    adapter.notifyDataSetChanged();
                }
            }
        });

        findViewById(R.id.btn_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SoundManager.getInstance(EditProfile.this).playSound(SoundManager.soundSlot6);
                // The name is saved only when the field is not empty; an empty field shows a toast
                // and leaves the screen open.
                String editText = nameInput.getText().toString();
                if (editText.length() > 0) {
                    hideKeyboard();
                    GamePreferences.setUserName(editText);// Save to preference
                    SoundManager.resumeMusic();
                    refreshHome();
                    finish();
                    overridePendingTransition(0, R.anim.close_anim);
                } else {
                    Toast.makeText(EditProfile.this, getString(R.string.ntci), Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    /**
     * Toggles the name field between read-only and editing. Opening switches the field to plain
     * text, moves the cursor to the end and forces the soft keyboard up; closing reverses these
     * steps. The button background shows which state is active.
     */
    public void setupKeyboardButton() {
        findViewById(R.id.btnKeyboard).setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                SoundManager.getInstance(EditProfile.this).playSound(SoundManager.soundSlot6);
                Log.v("TAG", "On Keyboard Button click event!");
                if (keyboardOpen) {
                    keyboardOpen = false;
                    nameInput.setInputType(InputType.TYPE_NULL);
                    nameInput.setCursorVisible(false);
                    hideKeyboard();
                    findViewById(R.id.btnKeyboard).setBackground(EditProfile.this.getResources().getDrawable(R.drawable.edittext_border_2));
                } else {
                    keyboardOpen = true;
                    findViewById(R.id.btnKeyboard).setBackground(EditProfile.this.getResources().getDrawable(R.drawable.back_edittext));
                    nameInput.setInputType(InputType.TYPE_CLASS_TEXT);
                    nameInput.requestFocus();
                    // Makes the field focusable in touch mode, which onTouchEvent later checks
                    // before hiding the keyboard.
                    nameInput.setFocusableInTouchMode(true);
                    nameInput.setCursorVisible(true); // make cursor visible
                    nameInput.setSelection(nameInput.getText().length());
                    InputMethodManager imgr = (InputMethodManager) EditProfile.this.getSystemService(EditProfile.this.INPUT_METHOD_SERVICE);
                    imgr.showSoftInput(nameInput, InputMethodManager.SHOW_FORCED);
                }
            }
        });
    }

    /**
     * Asks the home screen to redraw by posting a message with what = 44 to its static handler.
     * Any exception thrown while sending, such as one from a handler that is not set, is printed
     * and otherwise ignored.
     */
    void refreshHome() {
        try {
            Message msg = new Message();
            msg.what = 44;
            HomeScreen_new.uiHandler.sendMessage(msg);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Decodes the drawable at its resource size and stores it as JPEG at quality 100; JPEG keeps
     * no alpha channel.
     */
    String encodeResourceToBase64(int res) {
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        Bitmap bitmap = BitmapFactory.decodeResource(getResources(), res);
        bitmap.compress(Bitmap.CompressFormat.JPEG, 100, baos);
        byte[] imageBytes = baos.toByteArray();
        return android.util.Base64.encodeToString(imageBytes, android.util.Base64.DEFAULT);
    }

    /**
     * Loads the cropped file as a drawable, scales it to 250 by 250 without filtering, and
     * compresses it to JPEG at quality 30 to keep the stored preference string small.
     * Base64.DEFAULT breaks the output into lines, and loadAvatar decodes it with the same flag.
     */
    public String encodeFileToBase64(String imgFile) {

        Bitmap bitmap = ((BitmapDrawable) Drawable.createFromPath(imgFile)).getBitmap();
        if (bitmap == null || bitmap.getHeight() <= 0 || bitmap.getWidth() <= 0) {
        }

        ByteArrayOutputStream baos = new ByteArrayOutputStream();

        Bitmap bmpSetView = bitmap;
        bmpSetView = Bitmap.createScaledBitmap(bmpSetView, 250, 250, false);
        bmpSetView.compress(Bitmap.CompressFormat.JPEG, 30, baos);
        byte[] imageBytes = baos.toByteArray();
        String base64ImageString = android.util.Base64.encodeToString(imageBytes, android.util.Base64.DEFAULT);
        return android.util.Base64.encodeToString(imageBytes, android.util.Base64.DEFAULT);
    }

    /**
     * Touches that reach the activity itself, outside views that handle them, hide the keyboard
     * once the field has been made editable; the event is always reported as consumed.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {

        if (nameInput.isFocusableInTouchMode()) {
            hideKeyboard();
        }
        return true;
    }

    EditText nameInput;
    private InputMethodManager inputMethodManager;

    /**
     * Hides the soft keyboard using the name field's window token; it has no effect when the
     * keyboard is not showing.
     */
    public void hideKeyboard() {
        inputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        inputMethodManager.hideSoftInputFromWindow(nameInput.getWindowToken(), 0);
    }

    /**
     * Sets immersive full-screen flags and re-applies them whenever the system bars return, which
     * the listener detects from a cleared SYSTEM_UI_FLAG_FULLSCREEN bit. On API 28 and above the
     * window's display-cutout mode is also set through CutoutUtil.
     */
    public void setupFullScreen() {
        int currentApiVersion = Build.VERSION.SDK_INT;
        final int flags = View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_FULLSCREEN | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY;
        getWindow().getDecorView().setSystemUiVisibility(flags);
        final View decorView = getWindow().getDecorView();
        decorView.setOnSystemUiVisibilityChangeListener(new View.OnSystemUiVisibilityChangeListener() {
            @Override
            public void onSystemUiVisibilityChange(int visibility) {
                if ((visibility & View.SYSTEM_UI_FLAG_FULLSCREEN) == 0) {
                    decorView.setSystemUiVisibility(flags);
                }
            }
        });

        if (currentApiVersion >= Build.VERSION_CODES.P) {
            CutoutUtil.setCutoutMode(getWindow().getAttributes(), 2);
        }

    }

    /**
     * Re-applies the same immersive flags and cutout mode each time the window regains focus, for
     * example after a dialog or the keyboard closes.
     */
    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        int currentApiVersion = Build.VERSION.SDK_INT;

        if (hasFocus) {
            final int flags = View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_FULLSCREEN | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY;
            getWindow().getDecorView().setSystemUiVisibility(flags);

            if (currentApiVersion >= Build.VERSION_CODES.P) {
                CutoutUtil.setCutoutMode(getWindow().getAttributes(), 2);
            }
        }
    }

    // Back navigation is ignored on this screen.
    @Override
    public void onBackPressed() {

    }

    /**
     * Runs the process check again on resume, so a screen restored in a new process goes to the
     * splash screen before music is resumed.
     */
    @Override
    protected void onResume() {
        super.onResume();
        if (restartIfPidChanged()) return;
        try {
            SoundManager.resumeMusic();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Has the public void (View) signature that a layout's android:onClick attribute requires; its
     * body is empty.
     */
    public void donothing(View v) {
    }
}
