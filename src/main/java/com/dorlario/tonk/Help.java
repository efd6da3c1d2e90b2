/*
 * A full-screen help screen that shows one of several text sections in a non-clickable list,
 * chosen with four radio tabs. onCreate applies the theme, checks that the process has not
 * changed, inflates the layout, hides the system bars, resizes each view from scaled base sizes
 * and then builds the list adapter. A static instance field is set in onCreate and onResume and
 * cleared when the close button finishes the screen. The back button does nothing, so the close
 * button is the only exit. HelpAdapter holds the strings of the current section, showing the first
 * one as a heading and the rest as labels.
 */
package com.dorlario.tonk;

import app.resources.AttrIds;
import app.resources.ColorIds;
import app.resources.ResourceIds;
import app.resources.DimenIds;
import app.resources.StringIds;
import app.resources.StyleIds2;

import app.game.GameHelper;
import app.game.SoundManager;

import app.chat.CutoutUtil;

import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RadioGroup;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Arrays;

import utility.GamePreferences;
import utility.RadioStrok;

public class Help extends Activity {
   /**
    * Set in onCreate and onResume and cleared only in finishHelp, so it can still point at this
    * activity after it is finished by any other route.
    */
   private static Help instance;
   /**
    * Read from the "FromPlaying" intent extra; when true, onResume leaves the music alone.
    */
   boolean fromPlaying = false;

   /**
    * Each block sizes a view from one base height passed through GameHelper.scaleValue and derives
    * width and margins from the design ratios. For example, if scaleValue(355) returned 710, the
    * board width would be 710 * 620 / 355 = 1240. Integer division truncates each derived value.
    */
   private void scaleLayouts() {
      int newht = GameHelper.scaleValue(355);
      FrameLayout.LayoutParams mainLL = (FrameLayout.LayoutParams)this.findViewById(ResourceIds.helpBoard).getLayoutParams();
      mainLL.height = newht;
      mainLL.width = newht * 620 / 355;
      newht = GameHelper.scaleValue(31);
      mainLL = (FrameLayout.LayoutParams)this.findViewById(ResourceIds.helpTitle).getLayoutParams();
      mainLL.height = newht;
      mainLL.width = newht * 193 / 31;
      // The margin keeps the 10:31 design ratio to the title height; for a height of 62 it gives
      // 20.
      mainLL.topMargin = newht * 10 / 31;
      newht = GameHelper.scaleValue(270);
      LinearLayout.LayoutParams mainLLLP = (LinearLayout.LayoutParams)this.findViewById(ResourceIds.tabPanel).getLayoutParams();
      mainLLLP.height = newht;
      mainLLLP.width = newht * 121 / 270;
      mainLLLP.rightMargin = newht * 10 / 270;
      mainLLLP.bottomMargin = newht * 20 / 270;
      // The loop below indexes these four entries by fixed count, so adding a tab means updating
      // both the array and the bound.
      RadioStrok[] tabs = new RadioStrok[]{(RadioStrok)this.findViewById(ResourceIds.tabOne), (RadioStrok)this.findViewById(ResourceIds.tabTwo), (RadioStrok)this.findViewById(ResourceIds.tabThree), (RadioStrok)this.findViewById(ResourceIds.tabFour)};

      RadioStrok tab;
      LinearLayout.LayoutParams tbLP;
      for(int cnt = 0; cnt < 4; ++cnt) {
         tab = tabs[cnt];
         newht = GameHelper.scaleValue(48);
         tbLP = (LinearLayout.LayoutParams)tab.getLayoutParams();
         tbLP.height = newht;
         tbLP.width = newht * 110 / 48;
         tbLP.bottomMargin = newht * 8 / 48;
         // Unit 0 is TypedValue.COMPLEX_UNIT_PX, so the scaled value is used directly as pixels
         // with no further density scaling.
         tab.setTextSize(0, (float)GameHelper.scaleValue(13));
         tab.setTypeface(GamePreferences.gameTypeface);
         tab.setAllCaps(true);
         tab.setOutlineSize(GameHelper.scaleValue(2));
      }

      // This override has to come after the loop, which otherwise resets tabThree to size 13 like
      // the other tabs.
      tab = (RadioStrok)this.findViewById(ResourceIds.tabThree);
      tab.setTextSize(0, (float)GameHelper.scaleValue(11));
      newht = GameHelper.scaleValue(43);
      FrameLayout.LayoutParams tbLP1 = (FrameLayout.LayoutParams)this.findViewById(ResourceIds.btnClose).getLayoutParams();
      tbLP1.height = newht;
      tbLP1.width = newht * 70 / 43;
      // Gives about one pixel of margin per 43 units of height; for example, a height of 86 gives
      // a margin of 2.
      tbLP1.rightMargin = newht / 43;
      tbLP1.topMargin = newht * 9 / 43;
      newht = GameHelper.scaleValue(270);
      tbLP = (LinearLayout.LayoutParams)this.findViewById(ResourceIds.helpList).getLayoutParams();
      tbLP.height = newht;
      tbLP.width = newht * 430 / 270;
      tbLP.bottomMargin = newht * 20 / 270;
      this.findViewById(ResourceIds.helpList).setPadding(GameHelper.scaleValue(5), GameHelper.scaleValue(5), GameHelper.scaleValue(5), GameHelper.scaleValue(5));
      // The close button plays the click sound and then goes through finishHelp, which also clears
      // the static instance.
      this.findViewById(ResourceIds.btnClose).setOnClickListener(new View.OnClickListener() {
          @Override
         public void onClick(View v) {
            SoundManager.getInstance(Help.this).playSound(SoundManager.soundSlot6);
            Help.this.finishHelp();
         }
      });
      ListView helpList = (ListView)this.findViewById(ResourceIds.helpList);
      // Removing the divider and its height leaves the row layout's own bottom margin as the only
      // space between rows.
      helpList.setDivider(null);
      helpList.setDividerHeight(0);
   }


   /* Return true if PID was changed */
   private boolean restartIfPidChanged() {
      //MyPIDisChanged
      if (GamePreferences.getPid() != 0
              && GamePreferences.getPid() != android.os.Process.myPid()) {
         if(GameHelper.debug)
            GameHelper.logDebug("__MyPIDisChanged_Check__", "MyPIDisChanged: ---------------------->");
         // A stored PID of 0 counts as not recorded yet; any other value that differs from the
         // current process closes every activity in the task affinity and restarts at
         // SplashScreen. Callers must return at once when this gives true.
         finishAffinity();
         startActivity(new Intent(this, SplashScreen.class));
         return true;
      }
      return false;
   }

   private void finishHelp() {
      // Cleared before finish, so getInstance returns null from here on.
      instance = null;
      this.finish();
      // No enter animation (0); the exit uses AttrIds.closeTransition.
      this.overridePendingTransition(0, AttrIds.closeTransition);
   }

   /**
    * May return null before onCreate finishes or after finishHelp.
    */
   public static Help getInstance() {
      return instance;
   }

   /**
    * Each inner array starts with a section title followed by its lines: 4, 3, 12, 12 and 8
    * strings. The lookup runs once, so every tab switch reuses these arrays.
    */
   private void setupListAdapter() {
      final String[][] helptxts = new String[][]{{this.getResources().getString(StringIds.helpSection1Title), this.getResources().getString(StringIds.helpSection1Line1), this.getResources().getString(StringIds.helpSection1Line2), this.getResources().getString(StringIds.helpSection1Line3)}, {this.getResources().getString(StringIds.helpSection2Title), this.getResources().getString(StringIds.helpSection2Line1), this.getResources().getString(StringIds.helpSection2Line2)}, {this.getResources().getString(StringIds.helpSection3Title), this.getResources().getString(StringIds.helpSection3Line1), this.getResources().getString(StringIds.helpSection3Line2), this.getResources().getString(StringIds.helpSection3Line3), this.getResources().getString(StringIds.helpSection3Line4), this.getResources().getString(StringIds.helpSection3Line5), this.getResources().getString(StringIds.helpSection3Line6), this.getResources().getString(StringIds.helpSection3Line7), this.getResources().getString(StringIds.helpSection3Line8), this.getResources().getString(StringIds.helpSection3Line9), this.getResources().getString(StringIds.helpSection3Line10), this.getResources().getString(StringIds.helpSection3Line11)}, {this.getResources().getString(StringIds.helpSection4Title), this.getResources().getString(StringIds.helpSection4Line1), this.getResources().getString(StringIds.helpSection4Line2), this.getResources().getString(StringIds.helpSection4Line3), this.getResources().getString(StringIds.helpSection4Line4), this.getResources().getString(StringIds.helpSection4Line5), this.getResources().getString(StringIds.helpSection4Line6), this.getResources().getString(StringIds.helpSection4Line7), this.getResources().getString(StringIds.helpSection4Line8), this.getResources().getString(StringIds.helpSection4Line9), this.getResources().getString(StringIds.helpSection4Line10), this.getResources().getString(StringIds.helpSection4Line11)}, {this.getResources().getString(StringIds.helpSection5Title), this.getResources().getString(StringIds.helpSection5Line1), this.getResources().getString(StringIds.helpSection5Line2), this.getResources().getString(StringIds.helpSection5Line3), this.getResources().getString(StringIds.helpSection5Line4), this.getResources().getString(StringIds.helpSection5Line5), this.getResources().getString(StringIds.helpSection5Line6), this.getResources().getString(StringIds.helpSection5Line7)}};
      final ListView listv = (ListView)this.findViewById(ResourceIds.helpList);
      // The list starts on the first section before any tab change arrives.
      listv.setAdapter(new HelpAdapter(helptxts[0]));
      RadioGroup tabs = (RadioGroup)this.findViewById(ResourceIds.tabGroup);
      tabs.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {

          @Override
         public void onCheckedChanged(RadioGroup group, int checkedId) {
            SoundManager.getInstance(Help.this).playSound(SoundManager.soundSlot6);
            // tabOne shows helptxts[0] and tabTwo shows helptxts[1]; tabFour shows helptxts[2] and
            // tabThree shows helptxts[3]. Both of the last two pass sectionIndex 2, and getView
            // draws indexes 0–3 the same way.
            if(checkedId == ResourceIds.tabOne) {
               ((HelpAdapter)listv.getAdapter()).setItems(helptxts[0], 0);
            } else if(checkedId == ResourceIds.tabTwo) {
               ((HelpAdapter)listv.getAdapter()).setItems(helptxts[1], 1);
            } else if(checkedId == ResourceIds.tabFour) {
               ((HelpAdapter)listv.getAdapter()).setItems(helptxts[2], 2);
            } else if(checkedId == ResourceIds.tabThree) {
               ((HelpAdapter)listv.getAdapter()).setItems(helptxts[3], 2);
            }

            // Scrolls back to the top so each new section starts at its title.
            listv.setSelection(0);
         }
      });
   }

   public void hideSystemBars() {
      int currentapiVersion = Build.VERSION.SDK_INT;
      // The same 5894 flag value is used here, in the listener below and in onWindowFocusChanged,
      // so it must change in all three places together.
      this.getWindow().getDecorView().setSystemUiVisibility(5894);
      final View decorView = this.getWindow().getDecorView();
      decorView.setOnSystemUiVisibilityChangeListener(new View.OnSystemUiVisibilityChangeListener() {
         @Override
         public void onSystemUiVisibilityChange(int visibility) {
            // Reapplies the flags whenever the reported visibility has bit value 4 cleared.
            if((visibility & 4) == 0) {
               decorView.setSystemUiVisibility(5894);
            }

         }
      });
      // The cutout mode is set only on API level 28 and above.
      if(currentapiVersion >= 28) {
         CutoutUtil.setCutoutMode(getWindow().getAttributes(), 2);
      }

   }

   @Override
   protected void onCreate(Bundle savedInstanceState) {
     // The style is applied before super.onCreate and setContentView so that the views inflated
     // below pick it up.
     if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
       int r = StyleIds2.appTheme;
         getTheme().applyStyle(r, true);
      }
      super.onCreate(savedInstanceState);

      //MyPIDisChanged
      if (restartIfPidChanged()) {
         return;
      }
      getWindow().addFlags(128);
      // The content view must be set before scaleLayouts and setupListAdapter, since both look up
      // views by ID.
      this.setContentView(DimenIds.activityHelp);
      this.hideSystemBars();
      this.scaleLayouts();
      this.setupListAdapter();
      // Published only after setup is done, so getInstance never returns a half-built screen from
      // this method.
      instance = this;
      fromPlaying = getIntent().getBooleanExtra("FromPlaying", false);
   }

   @Override
   protected void onResume() {
      super.onResume();
      //MyPIDisChanged
      if (restartIfPidChanged()) {
         return;
      }
      instance = this;
      try {
         // Music resumes only when the screen was not opened from play; any exception here is
         // printed and then ignored.
         if(!fromPlaying) {
            SoundManager.resumeMusic();
         }
      } catch (Exception e) {
         e.printStackTrace();
      }



   }

   @Override
   public void onWindowFocusChanged(boolean hasFocus) {
      super.onWindowFocusChanged(hasFocus);
      int currentapiVersion = Build.VERSION.SDK_INT;
      if(hasFocus) {
         // Reapplies the same flags and cutout mode each time the window regains focus.
         this.getWindow().getDecorView().setSystemUiVisibility(5894);
         if(currentapiVersion >= 28) {
            CutoutUtil.setCutoutMode(getWindow().getAttributes(), 2);
         }
      }

   }

    /**
     * Left empty without calling super, so back presses are ignored and the close button is the
     * only way out.
     */
    @Override
    public void onBackPressed() {
    }


    /**
     * Adapter for the list rows; its items and tabIndex are replaced together through setItems.
     */
    public class HelpAdapter extends BaseAdapter {
      private ArrayList<String> items;
      /**
       * Selects how getView draws rows; values 0–3 are drawn the same way, and any other value
       * leaves rows blank.
       */
      private int tabIndex = 0;

      HelpAdapter(String[] items) {
         // Copies the array into a new list, so later changes to the caller's array do not reach
         // the adapter.
         this.items = new ArrayList(Arrays.asList(items));
      }

      void setItems(String[] items, int sectionIndex) {
         this.tabIndex = sectionIndex;
         this.items = new ArrayList(Arrays.asList(items));
         // The list is told to redraw with the new section.
         this.notifyDataSetChanged();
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
         // Every row reports ID 0.
         return 0L;
      }

      @Override
      public View getView(int position, View convertView, ViewGroup parent) {
         // A new row is inflated on every call and convertView is never reused, so all the styling
         // below is applied to each row from scratch.
         View rView = View.inflate(Help.this, DimenIds.helpRow, (ViewGroup)null);
         TextView headingTxt = (TextView)rView.findViewById(ResourceIds.txtHeading);
         // Text sizes are in pixels (unit 0), scaled the same way as the tab text.
         headingTxt.setTextSize(0, (float)GameHelper.scaleValue(22));
         headingTxt.setTypeface(GamePreferences.gameTypeface);
         headingTxt.setAllCaps(true);
         headingTxt.setGravity(17);
         TextView subHeadingTxt = (TextView)rView.findViewById(ResourceIds.txtSubHeading);
         subHeadingTxt.setTextSize(0, (float)GameHelper.scaleValue(20));
         subHeadingTxt.setTypeface(GamePreferences.gameTypeface);
         subHeadingTxt.setAllCaps(true);
         subHeadingTxt.setGravity(16);
         TextView labelTxt = (TextView)rView.findViewById(ResourceIds.txtLabel);
         labelTxt.setTextSize(0, (float)GameHelper.scaleValue(16));
         labelTxt.setTypeface(GamePreferences.gameTypeface);
         labelTxt.setAllCaps(true);
         labelTxt.setGravity(16);
         labelTxt.setTextColor(Help.this.getResources().getColor(ColorIds.helpLabelText));
         // All three text views start hidden; the switch below makes exactly one of them visible
         // for indexes 0–3.
         headingTxt.setVisibility(View.GONE);
         subHeadingTxt.setVisibility(View.GONE);
         labelTxt.setVisibility(View.GONE);
         ImageView txtMarker = (ImageView)rView.findViewById(ResourceIds.imgMarker);
         LinearLayout.LayoutParams tbLP1 = (LinearLayout.LayoutParams)txtMarker.getLayoutParams();
         // The marker is a square scaled from 13 units with 4/13 margins; for example, a size of
         // 26 gives 8-pixel margins.
         int newht = GameHelper.scaleValue(13);
         tbLP1.width = newht;
         tbLP1.height = newht;
         tbLP1.rightMargin = newht * 4 / 13;
         tbLP1.topMargin = newht * 4 / 13;
         tbLP1 = (LinearLayout.LayoutParams)rView.findViewById(ResourceIds.rowLayout).getLayoutParams();
         tbLP1.bottomMargin = GameHelper.scaleValue(2);
         int section = this.tabIndex;

         // Position 0 is the section title, shown as a heading with the marker hidden; every other
         // position is a label next to the marker. Any tabIndex outside 0–3 falls to default and
         // leaves the row with no visible text.
         switch(section) {
         case 0:
            if(position == 0) {
               headingTxt.setVisibility(View.VISIBLE);
               headingTxt.setText((CharSequence)this.items.get(position));
               txtMarker.setVisibility(View.GONE);
            } else {
               labelTxt.setVisibility(View.VISIBLE);
               labelTxt.setText((CharSequence)this.items.get(position));
            }
            break;
         case 1:
            if(position == 0) {
               headingTxt.setVisibility(View.VISIBLE);
               headingTxt.setText((CharSequence)this.items.get(position));
               txtMarker.setVisibility(View.GONE);
            } else {
               labelTxt.setVisibility(View.VISIBLE);
               labelTxt.setText((CharSequence)this.items.get(position));
            }
            break;
         case 2:
            if(position == 0) {
               headingTxt.setVisibility(View.VISIBLE);
               headingTxt.setText((CharSequence)this.items.get(position));
               txtMarker.setVisibility(View.GONE);
            } else {
               labelTxt.setVisibility(View.VISIBLE);
               labelTxt.setText((CharSequence)this.items.get(position));
            }
            break;
         case 3:
            if(position == 0) {
               headingTxt.setVisibility(View.VISIBLE);
               headingTxt.setText((CharSequence)this.items.get(position));
               txtMarker.setVisibility(View.GONE);
            } else {
               labelTxt.setVisibility(View.VISIBLE);
               labelTxt.setText((CharSequence)this.items.get(position));
            }
            break;
         default:
            break;
         }
         return rView;
      }

      @Override
      public boolean isEnabled(int position) {
         return false;
      }
   }
}
