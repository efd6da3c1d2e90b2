/*
 * Shows a full-screen instructions screen. onCreate applies a theme on API 26 and up and leaves
 * for the splash screen if the stored process id differs from the current one. Otherwise it
 * inflates the layout, enters immersive mode, fills the list through InstructionAdapter and sizes
 * the views. Sizes come from GameHelper.scaleValue applied to design units, and most widths and
 * margins are derived from heights so proportions hold. The screen is left only through its back
 * button; onResume repeats the process id check and resumes music.
 */
package com.dorlario.tonk;

import app.chat.CutoutUtil;
import app.game.GameHelper;
import app.game.SoundManager;
import app.resources.AttrIds;
import app.resources.ColorIds;
import app.resources.DimenIds;
import app.resources.ResourceIds;
import app.resources.StringIds;
import app.resources.StyleIds2;

import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Arrays;

import utility.Buttonstroke;
import utility.GamePreferences;

public class Instruction extends Activity {

    /**
     * Builds one group of four instruction strings and binds it to the list. setItems then
     * replaces the adapter's copy with the same strings and selection 0, which is the only
     * selection for which getView fills in text, and calls notifyDataSetChanged.
     */
    private void setupList() {
        String[][] texts = {
                {getString(StringIds.instruction1), getString(StringIds.instruction2), getString(StringIds.instruction3), getString(StringIds.instruction4)},


        };
        ListView listView = findViewById(ResourceIds.listInstructions);
        InstructionAdapter adapter = new InstructionAdapter(texts[0]);
        listView.setAdapter(adapter);
        listView.setSelection(0);
        ((InstructionAdapter) listView.getAdapter()).setItems(texts[0], 0);
    }


    /**
     * A stored pid of 0 never triggers the exit; any other stored value that differs from this
     * process's pid does. Callers must return at once when it yields true, because the activity is
     * already finishing.
     */
    private boolean exitIfPidChanged() { // returns true if the activity was finished
        if (GamePreferences.getPid() != 0 && GamePreferences.getPid() != android.os.Process.myPid()) {
            if (GameHelper.debug)
                GameHelper.logDebug("__MyPIDisChanged_Check__", "MyPIDisChanged: " + "---------------------->");
            // Close the whole task and restart from the splash screen.
            finishAffinity();
            // After finishAffinity closes the task's activities, the splash screen is started so
            // the app begins again from there.
            Intent intent = new Intent(this, SplashScreen.class);
            startActivity(intent);
            return true;
        } else
            return false;
    }

    /**
     * Needs the content view set first, since every view is looked up by id. Integer division
     * truncates the derived sizes, so they can be one pixel short.
     */
    private void adjustLayout() {


        FrameLayout.LayoutParams paramsIc = (FrameLayout.LayoutParams) findViewById(ResourceIds.instructionPanel).getLayoutParams();
        paramsIc.height = GameHelper.scaleValue(290);
        // Width keeps the 450:290 design ratio, e.g. if scaleValue(290) gives 580, width is 580 *
        // 450 / 290 = 900.
        paramsIc.width = paramsIc.height * 450 / 290;
        ((FrameLayout) findViewById(ResourceIds.instructionPanel)).setPadding(0, 0, 0, GameHelper.scaleValue(17));

        FrameLayout.LayoutParams headparam = (FrameLayout.LayoutParams) findViewById(ResourceIds.instructionHeader).getLayoutParams();
        headparam.height = GameHelper.scaleValue(27);
        headparam.width = headparam.height * 56 / 27;
        // Top margin is 9/27, a third, of the header height: a 54 px header gets 18 px.
        headparam.topMargin = headparam.height * 9 / 27;

        FrameLayout.LayoutParams lvparam = (FrameLayout.LayoutParams) findViewById(ResourceIds.listInstructions).getLayoutParams();
        lvparam.height = GameHelper.scaleValue(180);
        lvparam.width = lvparam.height * 410 / 180;
        // Top and bottom margins are each 5/180 of the list height, e.g. 9 px for a 324 px list.
        lvparam.topMargin = lvparam.height * 5 / 180;
        lvparam.bottomMargin = lvparam.height * 5 / 180;
        ((ListView) findViewById(ResourceIds.listInstructions)).setPadding(GameHelper.scaleValue(5), GameHelper.scaleValue(5), 0, GameHelper.scaleValue(5));

        FrameLayout.LayoutParams backParam = (FrameLayout.LayoutParams) findViewById(ResourceIds.buttonBack).getLayoutParams();
        backParam.height = GameHelper.scaleValue(45);
        // Width follows the 97:45 ratio, e.g. a 90 px tall button is 90 * 97 / 45 = 194 px wide.
        backParam.width = backParam.height * 97 / 45;

        ((Button) findViewById(ResourceIds.buttonBack)).setTextSize(TypedValue.COMPLEX_UNIT_PX, GameHelper.scaleValue(20));
        ((Button) findViewById(ResourceIds.buttonBack)).setTypeface(GamePreferences.gameFont);
        ((Button) findViewById(ResourceIds.buttonBack)).setAllCaps(true);
        ((Buttonstroke) findViewById(ResourceIds.buttonBack)).setOutlineSize(GameHelper.scaleValue(2));


        findViewById(ResourceIds.buttonBack).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The sound is started before finish so it plays while the screen closes.
                SoundManager.getInstance(Instruction.this).playSound(SoundManager.soundSlot6);
                finish();
                // Called right after finish so the closing transition replaces the default one.
                overridePendingTransition(AttrIds.closeEnter, AttrIds.closeExit);
            }
        });
    }

    /**
     * Holds the row strings plus selectPosition, which decides whether getView fills rows at all.
     */
    public class InstructionAdapter extends BaseAdapter {
        private ArrayList items;
        private int selectPosition = 0;


        InstructionAdapter(String[] texts) {
            // Arrays.asList is wrapped in a new ArrayList so the list is independent of the passed
            // array's fixed-size view.
            this.items = new ArrayList(Arrays.asList(texts));
        }

        /**
         * Replaces both the strings and the selection, then notifyDataSetChanged makes the
         * ListView call getView again.
         */
        void setItems(String[] texts, int selectPosition) {
            this.selectPosition = selectPosition;
            this.items = new ArrayList(Arrays.asList(texts));
            notifyDataSetChanged();
        }

        @Override
        public int getCount() {
            return this.items.size();
        }

        @Override
        public Object getItem(int position) {
            return this.items.get(position);
        }

        @Override
        public long getItemId(int position) {
            return 0;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // A fresh row is inflated on every call and convertView is never reused, so all
            // styling below runs for each visible row.
            View view = LayoutInflater.from(Instruction.this).inflate(DimenIds.itemInstruction, null, false);

            LinearLayout.LayoutParams paramsIc = (LinearLayout.LayoutParams) ((ImageView) view.findViewById(ResourceIds.imageBullet)).getLayoutParams();
            paramsIc.height = GameHelper.scaleValue(10);
            paramsIc.width = paramsIc.height;
            // The bullet is a square of scaleValue(10); its top margin is 4/10 of that, e.g. 8 px
            // for a 20 px bullet.
            paramsIc.topMargin = paramsIc.height * 4 / 10;

            LinearLayout.LayoutParams paramsRs = (LinearLayout.LayoutParams) view.findViewById(ResourceIds.rowContent).getLayoutParams();
            paramsRs.bottomMargin = GameHelper.scaleValue(2);


            // img and My_Image are TextViews, the title and subtitle slots of the row layout.
            TextView img = view.findViewById(ResourceIds.textTitle);
            TextView My_Image = view.findViewById(ResourceIds.textSubtitle);
            TextView txt = view.findViewById(ResourceIds.textLine);


            txt.setTextSize(TypedValue.COMPLEX_UNIT_PX, GameHelper.scaleValue(13));
            txt.setTypeface(GamePreferences.gameFont);
            txt.setAllCaps(true);
            txt.setGravity(Gravity.CENTER_VERTICAL);
            txt.setTextColor(getResources().getColor(ColorIds.instructionText));
            // These padding values are raw pixels, not passed through scaleValue.
            txt.setPadding(7, 0, 2, 7);


            // All three start hidden, so with any selectPosition other than 0 a row comes out
            // empty.
            img.setVisibility(View.GONE);
            My_Image.setVisibility(View.GONE);
            txt.setVisibility(View.GONE);

            if (selectPosition == 0) {

                // Only the first row shows the title, placed above its own instruction line.
                if (position == 0) {
                    img.setVisibility(View.VISIBLE);
                    img.setTextColor(getResources().getColor(ColorIds.instructionTitle));
                    img.setText(StringIds.instructionTitle);
                    img.setGravity(Gravity.NO_GRAVITY);
                    img.setPadding(GameHelper.scaleValue(10), 0, 0, 0);
                    img.setTextSize(TypedValue.COMPLEX_UNIT_PX, GameHelper.scaleValue(15));
                    img.setTypeface(GamePreferences.gameFont);
                    img.setAllCaps(true);

                }

                txt.setVisibility(View.VISIBLE);
                txt.setText((CharSequence) this.items.get(position));


            }


            return view;
        }


        @Override
        public boolean isEnabled(int position) {
            // Returning false for every position makes the rows non-clickable and non-selectable.
            return false;
        }
    }

    public void hideSystemUi() {

        int currentapiVersion = Build.VERSION.SDK_INT;
        // Immersive full screen, re-applied whenever the system bars come back.
        View rootView = getWindow().getDecorView();
        rootView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_FULLSCREEN | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);

        final View decorView = getWindow().getDecorView();
        decorView.setOnSystemUiVisibilityChangeListener(
                new View.OnSystemUiVisibilityChangeListener() {
                    @Override
                    public void onSystemUiVisibilityChange(int visibility) {
                        // Only the fullscreen bit is tested; when it is cleared, the full
                        // immersive flag set is applied again.
                        if ((visibility & View.SYSTEM_UI_FLAG_FULLSCREEN) == 0) {
                            decorView.setSystemUiVisibility(
                                    View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_FULLSCREEN | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);
                        }
                    }
                });

        // On API 28 and up the cutout mode is also set through CutoutUtil on the window
        // attributes.
        if (currentapiVersion >= Build.VERSION_CODES.P) {
            CutoutUtil.setCutoutMode(getWindow().getAttributes(), 2);
        }
    }

    @Override

    protected void onCreate(Bundle savedInstanceState) {


        // The style is applied before super.onCreate and before any layout is inflated, so the
        // views pick it up.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            this.getTheme().applyStyle(StyleIds2.fullScreenTheme, true);
        }
        super.onCreate(savedInstanceState);

        // Returning here skips all setup, as the activity is already finishing.
        if (exitIfPidChanged()) return;//we finish current activity and go to splash activity


        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

        setContentView(DimenIds.activityInstruction);

        hideSystemUi();


        // Both calls need the layout set above, since they look up views by id.
        setupList();
        adjustLayout();

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Returning here skips resuming music when the activity is finishing.
        if (exitIfPidChanged()) return;

        try {
            // Any exception from resuming music is printed and swallowed, so the screen still
            // resumes.
            SoundManager.resumeMusic();
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Override
    public void onBackPressed() {
        // Back navigation goes through the back button only.
    }


    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        int currentapiVersion = Build.VERSION.SDK_INT;

        // On regaining focus the immersive flags and, on API 28 and up, the cutout mode are
        // applied again.
        if (hasFocus) {
            View rootView = getWindow().getDecorView();
            rootView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_FULLSCREEN | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);
            if (currentapiVersion >= Build.VERSION_CODES.P) {
                CutoutUtil.setCutoutMode(getWindow().getAttributes(), 2);
            }
        }
    }
}
