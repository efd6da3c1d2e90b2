/*
 * Shows the end-of-round score board as a full-screen Activity and returns control to the running
 * offline game when the player leaves. onCreate first checks that the process id saved in
 * GamePreferences is still current, then inflates the layout and takes the round from
 * PlayingOfflineActivity.currentRound. applyLayout sizes every seat panel in proportion to
 * GameHelper.scaleValue, fills names, avatars, rank icons, card fans and chip amounts, and chooses
 * stamps and labels from static flags in GamePreferences and PlayingOfflineActivity. The home and
 * next buttons leave through returnToGame or finishWithAd, which send numbered Messages to
 * PlayingOfflineActivity.currentPlayer and clear the static current reference before finishing.
 * When GamePreferences.isSwapped() is set, a result dialog can grant chips directly or through the
 * reward confirm dialog.
 */
package rallelin;

import com.dorlario.tonk.R;

import Popups.ResultDialog;
import Popups.ResultListener;

import adhelper.AdHelperFactory;
import app.ads.AdLoadCallback;

import app.ads.AdListener2;

import app.chat.CutoutUtil;

import app.game.ConfirmCallback;
import app.game.GameHelper;
import app.game.SoundManager;
import game.WinPopup;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.Process;
import android.os.SystemClock;
import android.util.Base64;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.dorlario.tonk.PlayingOfflineActivity;
import com.dorlario.tonk.SplashScreen;

import rallelin.UtilityPlaying.PlayingCard;

import java.text.MessageFormat;
import java.util.ArrayList;

import utility.GamePreferences;
import utility.TextViewstroke;

import scoring.DialogHelper;

/**
 * Back presses are ignored, so the only exits are the home and next buttons; both set
 * exitRequested and clear the static current reference before calling finish().
 */
public class ScoreBoard extends Activity implements View.OnClickListener 
{
	/**
	 * True while the peek button is held down; it keeps ACTION_DOWN and ACTION_UP from hiding or
	 * showing the board controls twice in a row.
	 */
	boolean pressed;
	/**
	 * Created by AdHelperFactory in onCreate, after setContentView.
	 */
	AdLoadCallback adHelper;

	/**
	 * Elapsed-realtime stamp of the last accepted tap on the next button, used to drop taps that
	 * come within 1000 ms of it.
	 */
	private long lastClickTime = 0;
	/**
	 * Static handle returned by getInstance(); set in onCreate and onResume, set back to null just
	 * before each finish(), so callers must handle null.
	 */
	private static ScoreBoard current;
	/**
	 * Set to true by both exit buttons before the activity leaves.
	 */
	boolean exitRequested = false;
	/**
	 * Seat index read from the "winner" intent extra, -1 when absent; only 0 triggers the delayed
	 * WinPopup.
	 */
	int winner = -1;
	/**
	 * Required by View.OnClickListener but left empty; the buttons get their own anonymous
	 * listeners in applyLayout.
	 */
	public void onClick(View v) {

	};
	  /**
	   * Posts message 6 to the game's current player, drops the static reference and finishes with
	   * the score board exit animation and no enter animation.
	   */
	  private void returnToGame() {
		  	
			// A new Message is built on each call because a Message object cannot be posted again
			// while it is still queued.
			Message msg = new Message();
			msg.what = 6;
 	    	PlayingOfflineActivity.currentPlayer.postMessage(msg);

	    	
	    	// Cleared before finish() so getInstance() no longer hands out an activity that is
	    	// closing.
	    	current = null;
	    	finish();
	    	overridePendingTransition(0, R.anim.scoreboard_exit);
		}
	  /**
	   * Chooses between leaving directly and leaving behind an interstitial, based on the player's
	   * chip balance compared with 2 * GameHelper.animDurationMillis. For example, with
	   * animDurationMillis at 100 the cut-off is 200 chips, so a balance of 150 takes the direct
	   * path.
	   */
	  private void finishWithAd() {
		  // Low balance: return to the game at once and tell the home screen, through message 11,
		  // that the saved game is cleared.
		  if (GamePreferences.getChips() < 2*GameHelper.animDurationMillis) {
			  
		  
			  returnToGame();

	        	// The home screen handler is static and may be null when that screen is not alive,
	        	// so the message is only sent when it exists.
	        	if (com.dorlario.tonk.HomeScreen_new.uiHandler !=null)
	        	{
              		Message msg2 = new Message();
              		msg2.what=11;
              		com.dorlario.tonk.HomeScreen_new.uiHandler.sendMessage(msg2);
              		GamePreferences.setGameSaved(false);

	        	}
		  }
		  else {
		      // Enough chips: request an interstitial; the game is resumed from the ad callback
		      // instead of through returnToGame, so message 6 is not sent on this path.
		      GameHelper.getAdManager(ScoreBoard.this, getApplicationContext()).showInterstitial(new AdListener2() {
		          @Override
		          public void onAdFinished(boolean isAdLoaded) {
		              super.onAdFinished(isAdLoaded);
		              // Moves the resume work onto the UI thread whatever thread the ad listener
		              // reports on.
		              runOnUiThread(new Runnable() {
		                  @Override
		                  public void run() {
		                     
		                      // The game activity may already be gone when the ad ends, so a null
		                      // currentPlayer means nothing is resumed.
		                      if (PlayingOfflineActivity.currentPlayer != null) {
		                          try {
		                              // The pause flag is cleared before message 4 is posted so
		                              // the game handler sees it as unpaused when it handles the
		                              // message.
		                              PlayingOfflineActivity.isPaused = false;
		                              Message msg = new Message();
		                              msg.what = 4;
		                              PlayingOfflineActivity.currentPlayer.postMessage(msg);
		                          } catch (Exception e) {
		                              e.printStackTrace();
		                          }
		                      }
		                  }
		              });
		          }
		
		      });
		     
		      // The score board closes right after the interstitial is requested and does not wait
		      // for onAdFinished.
		      current = null;
		      finish();
		     
		      overridePendingTransition(0, R.anim.scoreboard_exit);
		  }
 	} 
	  
	
	/**
	 * Returns true after closing every activity in the task and starting SplashScreen when
	 * GamePreferences holds a process id other than this process's id; callers must stop their own
	 * setup when it returns true.
	 */
	private boolean restartIfPidChanged() {
		// A stored pid of 0 counts as not recorded and never triggers the restart.
		if (GamePreferences.getPid() != 0 && GamePreferences.getPid() != Process.myPid()) {
		    if (GameHelper.debug) {
		        GameHelper.logDebug("__MyPIDisChanged_Check__", "MyPIDisChanged: ---------------------->");
		    }

	        // finishAffinity closes this activity and the ones below it in the task first, so the
	        // splash screen starts with nothing from the old process state left on the stack.
	        finishAffinity();
	        Intent intent = new Intent(this, SplashScreen.class);
            startActivity(intent);

	        return true;
	    }
	    return false;
	}


    
    /**
     * Loads the player's own avatar, held as a Base64 string in GamePreferences, into the given
     * view through Glide, with default_avatar shown while loading and on error.
     */
    private void loadAvatar(ImageView avatarView) {
	    // Starts no Glide load once the activity is finishing.
	    if (isFinishing()) return;

        // The image is decoded from Base64 into bytes up front, and both disk and memory caching
        // are off, so every call decodes and shows the currently stored picture instead of a
        // cached one.
        RequestBuilder<Drawable> requestBuilder = Glide.with(this)
                .load(Base64.decode(GamePreferences.getInstance().getAvatarImage(), Base64.DEFAULT))
                .diskCacheStrategy(DiskCacheStrategy.NONE)
                .skipMemoryCache(true)
                .error(R.drawable.default_avatar)
                .placeholder(R.drawable.default_avatar);

        requestBuilder.into(avatarView);
    }
    /**
     * Returns cardCount horizontal offsets, as boxed Floats, measured from the container's centre
     * and sorted from left to right so they are symmetric around zero. An empty list comes back
     * for 0 cards.
     */
    private ArrayList computeCardOffsets(int cardCount, FrameLayout frmContainer) {
        ArrayList offsets = new ArrayList();
        // Start and end both include getX(), so containerWidth works out to getWidth(); a
        // container that has not been laid out yet gives width 0 and therefore spacing 0 for hands
        // over 13 cards.
        float containerStart = frmContainer.getX();
        float containerEnd = frmContainer.getX() + frmContainer.getWidth();
        float containerWidth = containerEnd - containerStart;

        // An even count has no card on the centre line, so the positions sit half a step to either
        // side of zero.
        if (cardCount % 2 == 0) {
            // Even number of cards
            float spacing;
            // Up to 13 cards use a fixed scaled step of 15; larger hands share the container width
            // across cardCount + 1 gaps, e.g. 14 cards in a 300 px container give a step of 20 px.
            if (cardCount <= 13) {
                spacing = GameHelper.scaleValue(15);
            } else {
                float totalWidth = containerWidth;
                spacing = totalWidth / (cardCount + 1);
            }

            // Trace with 4 cards and step s: i=0 gives [-s/2, s/2], i=1 gives [-1.5s, -s/2, s/2,
            // 1.5s].
            for (int i = 0; i < cardCount / 2; i++) {
                float leftOffset = i * spacing + spacing / 2;
                float rightOffset = i * spacing + spacing / 2;
                offsets.add(leftOffset);
                // Inserting the negative value at index 0 while appending the positive one keeps
                // the list in ascending order, which layoutCards depends on to match card i to
                // position i.
                offsets.add(0, -rightOffset);
            }
        } else {
            // Odd number of cards
            float spacing;
            if (cardCount <= 13) {
                spacing = GameHelper.scaleValue(15);
            } else {
                float totalWidth = containerWidth;
                spacing = totalWidth / (cardCount + 1);
            }

            // An odd count puts the middle card at 0, then adds whole steps outward, e.g. 3 cards
            // give [-s, 0, s].
            offsets.add(0f);
            for (int i = 0; i < cardCount / 2; i++) {
                float leftOffset = (i + 1) * spacing;
                float rightOffset = (i + 1) * spacing;
                offsets.add(leftOffset);
                offsets.add(0, -rightOffset);
            }
        }

        // The raw list holds Float objects; layoutCards unboxes them with a (float) cast.
        return offsets;
    }
    /**
     * Draws a face-up fan of the given cards into the container, one new PlayingCard view per
     * card, positioned by computeCardOffsets. Each call appends views and does not remove what the
     * container already holds.
     */
    private void layoutCards(FrameLayout container, ArrayList cards, int handPoints) {
        int cardWidth = GameHelper.scaleValue(35);
        // Cards keep a 35:48 ratio; a scaled width of 35 gives a height of 48, and 70 gives 96
        // after integer division.
        int cardHeight = cardWidth * 48 / 35;
        ArrayList offsets = computeCardOffsets(cards.size(), container);

        for (int i = 0; i < cards.size(); i++) {
            // The source list's PlayingCard objects only supply their string form; the views shown
            // are new ones built for this container.
            PlayingCard card = new PlayingCard(this);
            card.setCard(((PlayingCard) cards.get(i)).toString(), cardWidth, cardHeight);

            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(cardWidth, cardHeight, Gravity.CENTER);
            // Indexes line up because computeCardOffsets was called with the same cards.size().
            float offset = (float) offsets.get(i);
            // With Gravity.CENTER in a FrameLayout, leftMargin moves the card from the centre by
            // that many pixels, so negative offsets land to the left.
            params.leftMargin = Math.round(offset);
            card.showFace();
            card.setVisibility(View.VISIBLE);
            card.setLayoutParams(params);
            container.addView(card, params);
        }
    }

	/**
	 * Sizes and fills the whole board from one round. The three-seat layout is used only when
	 * GameHelper.selectedIndex equals minLevel; any other value hides seat 2 and reads only
	 * players 0 and 1. Seat 1 is the column whose isWinner() result selects the winner or
	 * non-winner branch, and the amounts, stamps and win icons are chosen from GamePreferences and
	 * PlayingOfflineActivity flags.
	 */
	private void applyLayout(DialogHelper round) {
		final TextView txtSeat0Amount, txtSeat1Amount, txtSeat2Amount, lblName0, lblName1, lblName2;
		final TextView txtHandValue0, txtHandValue1, txtHandValue2;
		final ImageView imgSeat0Avatar, imgSeat1Avatar, imgSeat2Avatar;
		final Button btnHome;
		final Button btnAd;
		LinearLayout.LayoutParams params; FrameLayout.LayoutParams params1;
		int width,height;
		// The font is loaded from assets on each call and shared by every text view set up below.
		Typeface mrBean = Typeface.createFromAsset(getAssets(), "fonts/font_normal.ttf");  

		// Every size below is a design value passed through GameHelper.scaleValue, and dependent
		// sizes keep the design ratio with integer division, so they truncate.
		params = (LinearLayout.LayoutParams) findViewById(R.id.lin_header).getLayoutParams();
		height = GameHelper.scaleValue(50);
		params.height = height;

		// Here "width" ends up as the view's height and "height" as its width: a scaled 35 gives
		// height 35, width 176 and a top margin of 3.
		params1 = (FrameLayout.LayoutParams) ((ImageView) findViewById(R.id.iv_title)).getLayoutParams();
		width = GameHelper.scaleValue(35);
		height = (width * 176) / 35;
		params1.height = width;
		params1.width = height;
		params1.topMargin = (width * 3) / 35;

		width = GameHelper.scaleValue(40);
		params1 = (FrameLayout.LayoutParams) findViewById(R.id.btn_peek).getLayoutParams();
		params1.height = width;
		params1.width = width;
		// Left and bottom margins are one eighth of the side, e.g. 40 gives 5.
		params1.leftMargin = params1.bottomMargin = (width * 5) / 40;

		// Home and next share one scaled size of 60, each inset by a sixth of it (10 at that size)
		// from its own edge.
		width = GameHelper.scaleValue(60);

		btnHome = ((Button) findViewById(R.id.btn_home));
		btnHome.setVisibility(View.VISIBLE);
		params1 = (FrameLayout.LayoutParams) btnHome.getLayoutParams();
		params1.height = width;
		params1.width = width;
		params1.leftMargin = (width * 10) / 60;
	
		btnAd = ((Button) findViewById(R.id.btn_next));
		btnAd.setVisibility(View.VISIBLE);
		params1 = (FrameLayout.LayoutParams) btnAd.getLayoutParams();
		params1.height = width;
		params1.width = width;
		params1.rightMargin = (width * 10) / 60;

		// Seat 0 column: 290 tall with a scaled 10 gap on its right.
		params = (LinearLayout.LayoutParams) findViewById(R.id.lin_seat0).getLayoutParams();
		width = GameHelper.scaleValue(290);
		params.height = width;
		params.rightMargin =GameHelper.scaleValue(10);

		width = GameHelper.scaleValue(220);
		params1 = (FrameLayout.LayoutParams) findViewById(R.id.frm_seat0_panel).getLayoutParams();
		params1.height = width;
		// Panels keep a 158:220 ratio, so a height of 220 gives a width of 158.
		height = (width * 158) / 220;
		params1.width = height;

		width = GameHelper.scaleValue(27);
		params1 = (FrameLayout.LayoutParams) findViewById(R.id.iv_seat0_label).getLayoutParams();
		params1.height = width;
		height = (width * 125) / 27;
		params1.width = height;
		params1.topMargin = ((width * 14) / 27);

		width = GameHelper.scaleValue(22);
		params1 = (FrameLayout.LayoutParams) findViewById(R.id.iv_seat0_tag).getLayoutParams();
		params1.height = width;
		height = (width * 118) / 22;
		params1.width = height;
		params1.topMargin = (width * 52) / 22;

		width = GameHelper.scaleValue(58);
		params1 = (FrameLayout.LayoutParams) findViewById(R.id.frm_seat0_cards).getLayoutParams();
		params1.height = width;
		height = (width * 113) / 58;
		params1.width = height;

		width = GameHelper.scaleValue(78);
		params1 = (FrameLayout.LayoutParams) findViewById(R.id.frm_seat0_info).getLayoutParams();
		params1.height = width;
		height = (width * 165) / 78;
		params1.width = height;
		findViewById(R.id.frm_seat0_info).setPadding(0, 0, 0, GameHelper.scaleValue(5));
		
		// Hand-value text is styled the same way for every seat: size 15, the shared font, upper
		// case, a 1-pixel outline through TextViewstroke and a top padding of 5.
		txtHandValue0 = ((TextView) findViewById(R.id.tv_seat0_hand_value));
		txtHandValue0.setTextSize(TypedValue.COMPLEX_UNIT_PX, GameHelper.scaleValue(15));
		txtHandValue0.setTypeface(mrBean);
		txtHandValue0.setAllCaps(true);
		((TextViewstroke) findViewById(R.id.tv_seat0_hand_value)).setOutlineSize(GameHelper.scaleValue(1));
		// The cast of this view to TextViewstroke on the line above means the layout must declare
		// these text views with that class.
		txtHandValue0.setPadding(0, GameHelper.scaleValue(5), 0, 0);
		findViewById(R.id.lin_seat0_amount).setPadding(0, 0, 0, GameHelper.scaleValue(6));
		
		params = (LinearLayout.LayoutParams) findViewById(R.id.iv_seat0_chip).getLayoutParams();
		width = GameHelper.scaleValue(20);
		params.width = params.height = width;
		params.rightMargin= GameHelper.scaleValue(4);
		
		txtSeat0Amount = ((TextView) findViewById(R.id.tv_seat0_amount));
		txtSeat0Amount.setTextSize(TypedValue.COMPLEX_UNIT_PX, GameHelper.scaleValue(15));
		txtSeat0Amount.setTypeface(mrBean);
		txtSeat0Amount.setAllCaps(true);

		width = GameHelper.scaleValue(49);
		imgSeat0Avatar = ((ImageView) findViewById(R.id.iv_seat0_avatar));
		params1 = (FrameLayout.LayoutParams) imgSeat0Avatar.getLayoutParams();
		params1.height = width;
		params1.width = width;
		params1.topMargin = (width * 9) / 49;

		width = GameHelper.scaleValue(71);
		params1 = (FrameLayout.LayoutParams) findViewById(R.id.iv_seat0_rank).getLayoutParams();
		params1.width = (width * 68) / 71;
		params1.height = width;

		width = GameHelper.scaleValue(71);
		params1 = (FrameLayout.LayoutParams) findViewById(R.id.iv_seat0_win).getLayoutParams();
		params1.width = (width * 80) / 71;
		params1.height = width;

		// Name plates are 98:31 wide, sit 52/31 of their height down, and scroll their text
		// through GameHelper.enableMarquee when the name does not fit.
		lblName0 = ((TextView) findViewById(R.id.tv_seat0_name));
		width = GameHelper.scaleValue(31);
		params1 = (FrameLayout.LayoutParams) lblName0.getLayoutParams();
		params1.width = (width * 98) / 31;
		params1.height = width;
		params1.topMargin = (width * 52) / 31;
		lblName0.setPadding(GameHelper.scaleValue(13), GameHelper.scaleValue(3), GameHelper.scaleValue(13), 0);
		lblName0.setTextSize(TypedValue.COMPLEX_UNIT_PX, GameHelper.scaleValue(11));
		lblName0.setTypeface(mrBean);
		lblName0.setAllCaps(true);
		((TextViewstroke)findViewById(R.id.tv_seat0_name)).setOutlineSize(GameHelper.scaleValue(1));
		GameHelper.enableMarquee(lblName0);

		width = GameHelper.scaleValue(170);
		params1 = (FrameLayout.LayoutParams) findViewById(R.id.iv_seat0_glow).getLayoutParams();

		// The ratio is 170:170, so the glow is square, and the negative top margin lifts it 40
		// scaled pixels above its slot.
		params1.width = (width * 170) / 170;
		params1.height = width;
		params1.topMargin = GameHelper.scaleValue(-40);

		// Seat 0 stamp: a scaled 30 gives 60 wide, 23 down and 5 pulled out to the left.
		width = GameHelper.scaleValue(30);
		params1 = (FrameLayout.LayoutParams) findViewById(R.id.iv_seat0_stamp).getLayoutParams();
		params1.height = width;
		height = (width * 60) / 30;
		params1.width = height;
		params1.topMargin = (width * 23) / 30;
		params1.leftMargin =  (width * -5) / 30;
		
		// With rankIndex selected the seat 0 stamp moves to the right edge with the same overhang,
		// mirroring the default left placement.
		if(GameHelper.selectedIndex==GameHelper.rankIndex) {
			params1 = (FrameLayout.LayoutParams) findViewById(R.id.iv_seat0_stamp).getLayoutParams();
			params1.topMargin = (width * 23) / 30;
			params1.rightMargin =  (width * -5) / 30;
			params1.gravity=Gravity.RIGHT;
		}

		// Seat 1 is the larger centre column, 315 tall with a width at 158/315 of that, i.e. 158
		// at scale 1.
		params = (LinearLayout.LayoutParams) findViewById(R.id.lin_seat1).getLayoutParams();
		height = GameHelper.scaleValue(315);
		params.height = height;
		params.width = (height * 158) / 315;
		params.rightMargin =GameHelper.scaleValue(10);

		width = GameHelper.scaleValue(245);
		params1 = (FrameLayout.LayoutParams) findViewById(R.id.frm_seat1_panel).getLayoutParams();
		params1.height = width;
		height = (width * 158) / 245;
		params1.width = height;

		width = GameHelper.scaleValue(27);
		params1 = (FrameLayout.LayoutParams) findViewById(R.id.iv_seat1_label).getLayoutParams();
		params1.height = width;
		height = (width * 125) / 27;
		params1.width = height;
		params1.topMargin = (width * 61) / 27;

		width = GameHelper.scaleValue(58);
		params1 = (FrameLayout.LayoutParams) findViewById(R.id.frm_seat1_cards).getLayoutParams();
		params1.height = width;
		height = (width * 113) / 58;
		params1.width = height;
		params1.topMargin = (width * 5) / 58;
		
		// The seat 1 card area only gets the highlight background when that player still holds
		// cards.
		if (round.getPlayers()[1].getCards().size() > 0)
			findViewById(R.id.frm_seat1_cards).setBackgroundResource(R.drawable.cards_bg_highlight);
		// The result badge slot is 79:30; the tonk-out branch below resizes it before use.
		width = GameHelper.scaleValue(30);
		params1 = (FrameLayout.LayoutParams) findViewById(R.id.iv_seat1_result).getLayoutParams();
		params1.height = width;
		height = (width * 79) / 30;
		params1.width = height;
		
		width = GameHelper.scaleValue(78);
		params1 = (FrameLayout.LayoutParams) findViewById(R.id.frm_seat1_info).getLayoutParams();
		params1.height = width;
		height = (width * 165) / 78;
		params1.width = height;
		findViewById(R.id.frm_seat1_info).setPadding(0, 0, 0, GameHelper.scaleValue(5));

		findViewById(R.id.lin_seat1_amount).setPadding(0, 0, 0, GameHelper.scaleValue(6));
		
		txtHandValue1 = ((TextView) findViewById(R.id.tv_seat1_hand_value));
		txtHandValue1.setTextSize(TypedValue.COMPLEX_UNIT_PX, GameHelper.scaleValue(15));
		txtHandValue1.setTypeface(mrBean);
		txtHandValue1.setAllCaps(true);
		((TextViewstroke)findViewById(R.id.tv_seat1_hand_value)).setOutlineSize(GameHelper.scaleValue(1));
		txtHandValue1.setPadding(0, GameHelper.scaleValue(5), 0, 0);
		
		params = (LinearLayout.LayoutParams) findViewById(R.id.iv_seat1_chip).getLayoutParams();
			width = GameHelper.scaleValue(20);
			params.width = params.height = width;
			params.rightMargin= GameHelper.scaleValue(4);
		
		txtSeat1Amount = ((TextView) findViewById(R.id.tv_seat1_amount));
		txtSeat1Amount.setTextSize(TypedValue.COMPLEX_UNIT_PX, GameHelper.scaleValue(15));
		txtSeat1Amount.setTypeface(mrBean);
		txtSeat1Amount.setAllCaps(true);
		
		width = GameHelper.scaleValue(49);
		imgSeat1Avatar = ((ImageView) findViewById(R.id.iv_seat1_avatar));
		params1 = (FrameLayout.LayoutParams) imgSeat1Avatar.getLayoutParams();
		params1.height = width;
		params1.width = width;
		params1.topMargin = (width * 9) / 49;

		width = GameHelper.scaleValue(71);
		params1 = (FrameLayout.LayoutParams) findViewById(R.id.iv_seat1_rank).getLayoutParams();
		params1.width = (width * 68) / 71;
		params1.height = width;

		width = GameHelper.scaleValue(71);
		params1 = (FrameLayout.LayoutParams) findViewById(R.id.iv_seat1_win).getLayoutParams();
		params1.width = (width * 80) / 71;
		params1.height = width;
		
		lblName1 = ((TextView) findViewById(R.id.tv_seat1_name));
		width = GameHelper.scaleValue(31);
		params1 = (FrameLayout.LayoutParams) lblName1.getLayoutParams();
		params1.width = (width * 98) / 31;
		params1.height = width;
		params1.topMargin = (width * 52) / 31;
		lblName1.setPadding(GameHelper.scaleValue(13), GameHelper.scaleValue(3), GameHelper.scaleValue(13), 0);
		lblName1.setTextSize(TypedValue.COMPLEX_UNIT_PX, GameHelper.scaleValue(11));
		lblName1.setTypeface(mrBean);
		lblName1.setAllCaps(true);
		((TextViewstroke)findViewById(R.id.tv_seat1_name)).setOutlineSize(GameHelper.scaleValue(1));
		GameHelper.enableMarquee(lblName1);

		width = GameHelper.scaleValue(170);
		params1 = (FrameLayout.LayoutParams) findViewById(R.id.iv_seat1_glow).getLayoutParams();

		params1.width = (width * 170) / 170;
		params1.height = width;
		params1.topMargin = GameHelper.scaleValue(-40);

		// Seat 1 stamp sits at the bottom: a scaled 39 gives 80 wide with a 15 bottom margin.
		width = GameHelper.scaleValue(39);
		params1 = (FrameLayout.LayoutParams) findViewById(R.id.iv_seat1_stamp).getLayoutParams();
		params1.height = width;
		height = (width * 80) / 39;
		params1.width = height;
		params1.bottomMargin = (width * 15) / 39;

		// Seat 2 is sized like seat 0; its stamp below mirrors seat 0's by overhanging on the
		// right instead.
		params = (LinearLayout.LayoutParams) findViewById(R.id.lin_seat2).getLayoutParams();
		height = GameHelper.scaleValue(290);
		params.height = height;
		params.rightMargin =GameHelper.scaleValue(10);

		width = GameHelper.scaleValue(220);
		params1 = (FrameLayout.LayoutParams) findViewById(R.id.frm_seat2_panel).getLayoutParams();
		params1.height = width;
		height = (width * 158) / 220;
		params1.width = height;

		width = GameHelper.scaleValue(27);
		params1 = (FrameLayout.LayoutParams) findViewById(R.id.iv_seat2_label).getLayoutParams();
		params1.height = width;
		height = (width * 125) / 27;
		params1.width = height;
		params1.topMargin = (width * 51) / 27;

		width = GameHelper.scaleValue(22);
		params1 = (FrameLayout.LayoutParams) findViewById(R.id.iv_seat2_tag).getLayoutParams();
		params1.height = width;
		height = (width * 118) / 22;
		params1.width = height;
		params1.topMargin = (width * 53) / 22;

		width = GameHelper.scaleValue(58);
		params1 = (FrameLayout.LayoutParams) findViewById(R.id.frm_seat2_cards).getLayoutParams();
		params1.height = width;
		height = (width * 113) / 58;
		params1.width = height;

		width = GameHelper.scaleValue(78);
		params1 = (FrameLayout.LayoutParams) findViewById(R.id.frm_seat2_info).getLayoutParams();
		params1.height = width;
		height = (width * 165) / 78;
		params1.width = height;
		findViewById(R.id.frm_seat2_info).setPadding(0, 0, 0, GameHelper.scaleValue(5));
		
		findViewById(R.id.lin_seat2_amount).setPadding(0, 0, 0, GameHelper.scaleValue(6));

		txtHandValue2 = ((TextView) findViewById(R.id.tv_seat2_hand_value));
		txtHandValue2.setTextSize(TypedValue.COMPLEX_UNIT_PX, GameHelper.scaleValue(15));
		txtHandValue2.setTypeface(mrBean);
		txtHandValue2.setAllCaps(true);
		((TextViewstroke)findViewById(R.id.tv_seat2_hand_value)).setOutlineSize(GameHelper.scaleValue(1));
		txtHandValue2.setPadding(0, GameHelper.scaleValue(5), 0, 0);
		
		params = (LinearLayout.LayoutParams) findViewById(R.id.iv_seat2_chip).getLayoutParams();
		width = GameHelper.scaleValue(20);
		params.width = params.height = width;
		params.rightMargin= GameHelper.scaleValue(4);
		
		txtSeat2Amount = ((TextView) findViewById(R.id.tv_seat2_amount));
		txtSeat2Amount.setTextSize(TypedValue.COMPLEX_UNIT_PX, GameHelper.scaleValue(15));
		txtSeat2Amount.setTypeface(mrBean);
		txtSeat2Amount.setAllCaps(true);

		width = GameHelper.scaleValue(49);
		imgSeat2Avatar = ((ImageView) findViewById(R.id.iv_seat2_avatar));
		params1 = (FrameLayout.LayoutParams) imgSeat2Avatar.getLayoutParams();
		params1.height = width;
		params1.width = width;
		params1.topMargin = (width * 9) / 49;

		width = GameHelper.scaleValue(71);
		params1 = (FrameLayout.LayoutParams) findViewById(R.id.iv_seat2_rank).getLayoutParams();
		params1.width = (width * 68) / 71;
		params1.height = width;

		width = GameHelper.scaleValue(71);
		params1 = (FrameLayout.LayoutParams) findViewById(R.id.iv_seat2_win).getLayoutParams();
		params1.width = (width * 80) / 71;
		params1.height = width;
		
		lblName2 = ((TextView) findViewById(R.id.tv_seat2_name));
		width = GameHelper.scaleValue(31);
		params1 = (FrameLayout.LayoutParams) lblName2.getLayoutParams();
		params1.width = (width * 98) / 31;
		params1.height = width;
		params1.topMargin = (width * 52) / 31;
		lblName2.setPadding(GameHelper.scaleValue(13), GameHelper.scaleValue(3), GameHelper.scaleValue(13), 0);
		lblName2.setTextSize(TypedValue.COMPLEX_UNIT_PX, GameHelper.scaleValue(11));
		lblName2.setTypeface(mrBean);
		lblName2.setAllCaps(true);
		((TextViewstroke)findViewById(R.id.tv_seat2_name)).setOutlineSize(GameHelper.scaleValue(1));
		GameHelper.enableMarquee(lblName2);
		
		width = GameHelper.scaleValue(170);
		params1 = (FrameLayout.LayoutParams) findViewById(R.id.iv_seat2_glow).getLayoutParams();

		params1.width = (width * 170) / 170;
		params1.height = width;
		params1.topMargin = GameHelper.scaleValue(-40);

		width = GameHelper.scaleValue(30);
		params1 = (FrameLayout.LayoutParams) findViewById(R.id.iv_seat2_stamp).getLayoutParams();
		params1.height = width;
		height = (width * 60) / 30;
		params1.width = height;
		params1.topMargin = (width * 21) / 30;
		params1.rightMargin =  (width * -5) / 30;
		// In the rankIndex mode seat 0 is drawn above its neighbours so its right-hand stamp
		// overhang is not covered.
		if(GameHelper.selectedIndex==GameHelper.rankIndex) {
			findViewById(R.id.lin_seat0).bringToFront();
		}
		// Only the minLevel mode shows the third seat; in any other mode both its column and panel
		// are GONE and take no space.
		if(GameHelper.selectedIndex==GameHelper.minLevel) {
			findViewById(R.id.lin_seat2).setVisibility(LinearLayout.VISIBLE);
			findViewById(R.id.frm_seat2_panel).setVisibility(FrameLayout.VISIBLE);
		}else {
			findViewById(R.id.lin_seat2).setVisibility(LinearLayout.GONE);
			findViewById(R.id.frm_seat2_panel).setVisibility(FrameLayout.GONE);
		}
		// Home returns to the game straight away, with no ad and no chip check.
		btnHome.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {

	        	SoundManager.getInstance(ScoreBoard.this).playSound(SoundManager.soundSlot6);
				exitRequested=true;
		        returnToGame();
			}
			
		});
		// Next goes through finishWithAd, so it may show an interstitial.
		btnAd.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Taps within 1000 ms of the last accepted tap are ignored, so a double tap cannot
				// request two ads or finish twice.
				if (SystemClock.elapsedRealtime() - lastClickTime < 1000){
	    			return;
	    		}
	    		
	    		lastClickTime = SystemClock.elapsedRealtime();
	        	SoundManager.getInstance(ScoreBoard.this).playSound(SoundManager.soundSlot6);
			    
				exitRequested=true;
		        finishWithAd();
			}
			
		});
		// Avatars: the player whose id is 0 gets the stored custom image through loadAvatar; every
		// other seat gets its avatar resource as the view background.
		if(GameHelper.selectedIndex==GameHelper.minLevel) {

			for (int i = 0; i < 3; i++) {
				
				// After the custom avatar load the loop skips the background and bitmap steps for
				// that seat.
				if (round.getPlayers()[i].getPlayerId() == 0) {
					switch (i) {
					case 0:
						loadAvatar(imgSeat0Avatar);
						break;
					case 1:
						loadAvatar(imgSeat1Avatar);
						break;
					case 2:
						loadAvatar(imgSeat2Avatar);
						break;
					default:
						break;
					}
					continue;
				}
				
				switch (i) {
				case 0:
					// The avatar goes in as the background, and any BitmapDrawable still set as
					// the foreground image has its bitmap recycled if it is not recycled already.
					imgSeat0Avatar.setBackgroundResource(round.getPlayers()[i].getAvatarResId());
					if (imgSeat0Avatar.getDrawable() != null) {
						Drawable drawable = imgSeat0Avatar.getDrawable();
						if (drawable != null	&& BitmapDrawable.class.isAssignableFrom(drawable.getClass())) {
							Bitmap bitmap = ((BitmapDrawable) drawable).getBitmap();
							if (bitmap != null && !bitmap.isRecycled()) {
								bitmap.recycle();
							}
						}
					}
					break;
				case 1:
					imgSeat1Avatar.setBackgroundResource(round.getPlayers()[i].getAvatarResId());
					if (imgSeat1Avatar.getDrawable() != null) {
						Drawable drawable = imgSeat1Avatar.getDrawable();
						if (drawable != null && BitmapDrawable.class.isAssignableFrom(drawable.getClass())) {
							Bitmap bitmap = ((BitmapDrawable) drawable).getBitmap();
							if (bitmap != null && !bitmap.isRecycled()) {
								bitmap.recycle();
							}
						}
					}
					break;
				case 2:
					imgSeat2Avatar.setBackgroundResource(round.getPlayers()[i].getAvatarResId());
					if (imgSeat2Avatar.getDrawable() != null) {
						Drawable drawable = imgSeat2Avatar.getDrawable();
						if (drawable != null && BitmapDrawable.class.isAssignableFrom(drawable.getClass())) {
							Bitmap bitmap = ((BitmapDrawable) drawable).getBitmap();
							if (bitmap != null && !bitmap.isRecycled()) {
								bitmap.recycle();
							}
						}
					}
					break;
				default:
					break;
				}
			}

			// The player id doubles as the rank here: id 0 shows the first-place icon, 1 second
			// and 2 third.
			for (int i = 0; i < 3; i++) {
			    if (i == 0)
			        setRankIcon((ImageView) findViewById(R.id.iv_seat0_rank), round.getPlayers()[i].getPlayerId());
			    else if (i == 1)
			        setRankIcon((ImageView) findViewById(R.id.iv_seat1_rank), round.getPlayers()[i].getPlayerId());
			    else
			        setRankIcon((ImageView) findViewById(R.id.iv_seat2_rank), round.getPlayers()[i].getPlayerId());
			}
			
			// Names are shown in upper case in both the three-seat and the two-seat branch.
			lblName0.setText(round.getPlayers()[0].getName().toUpperCase());
			lblName1.setText(round.getPlayers()[1].getName().toUpperCase());
			lblName2.setText(round.getPlayers()[2].getName().toUpperCase());
		}else {				

			// Two-seat version of the same avatar, rank and name steps; player 2 is not read at
			// all.
			for (int i = 0; i < 2; i++) {

				if (round.getPlayers()[i].getPlayerId() == 0) {
					switch (i) {
					case 0:
						loadAvatar(imgSeat0Avatar);
						break;
					case 1:
						loadAvatar(imgSeat1Avatar);
						break;
					default:
						break;
					}
					continue;
				}

				switch (i) {
				case 0:
					imgSeat0Avatar.setBackgroundResource(round.getPlayers()[i].getAvatarResId());
					if (imgSeat0Avatar.getDrawable() != null) {
						Drawable drawable = imgSeat0Avatar.getDrawable();
						if (drawable != null	&& BitmapDrawable.class.isAssignableFrom(drawable.getClass())) {
							Bitmap bitmap = ((BitmapDrawable) drawable).getBitmap();
							if (bitmap != null && !bitmap.isRecycled()) {
								bitmap.recycle();
							}
						}
					}
					break;
				case 1:
					imgSeat1Avatar.setBackgroundResource(round.getPlayers()[i].getAvatarResId());
					if (imgSeat1Avatar.getDrawable() != null) {
						Drawable drawable = imgSeat1Avatar.getDrawable();
						if (drawable != null && BitmapDrawable.class.isAssignableFrom(drawable.getClass())) {
							Bitmap bitmap = ((BitmapDrawable) drawable).getBitmap();
							if (bitmap != null && !bitmap.isRecycled()) {
								bitmap.recycle();
							}
						}
					}
					break;
				default:
					break;
				}
			}

			for (int i = 0; i < 2; i++) {
				if (i == 0)
					setRankIcon((ImageView) findViewById(R.id.iv_seat0_rank), round.getPlayers()[i].getPlayerId());
				else if (i == 1)
					setRankIcon((ImageView) findViewById(R.id.iv_seat1_rank), round.getPlayers()[i].getPlayerId());
			}

			lblName0.setText(round.getPlayers()[0].getName().toUpperCase());
			lblName1.setText(round.getPlayers()[1].getName().toUpperCase());
		}

		// Winner branch: seat 1's player won. Stamps and labels come from the end-game flags
		// tested in order (knock, tonk, tonk out, auto win, double pay), and after that chain all
		// seats' cards are laid out.
		if (round.getPlayers()[1].isWinner()) {

			findViewById(R.id.frm_seat1_cards).setVisibility(FrameLayout.VISIBLE);


			{
				
				// The bottom stamps are only shown here when double pay is off; the non-winner
				// branch below shows them whatever the double-pay state is.
				if (GamePreferences.isBottom()&&!GamePreferences.isDoublePay()) {
					if(GameHelper.selectedIndex==GameHelper.minLevel) {
						if(PlayingOfflineActivity.isAllSeatsBonus)findViewById(R.id.iv_seat2_stamp).setVisibility(FrameLayout.VISIBLE);

						if(PlayingOfflineActivity.isAutoPlay)findViewById(R.id.iv_seat0_stamp).setVisibility(FrameLayout.VISIBLE);
						
						if(PlayingOfflineActivity.isReversed||PlayingOfflineActivity.isLeftFirst) {
							findViewById(R.id.iv_seat1_stamp).setVisibility(FrameLayout.VISIBLE);

						}
						
					}
					else if(GameHelper.selectedIndex==GameHelper.rankIndex) {
						
						findViewById(R.id.iv_seat0_stamp).setVisibility(FrameLayout.VISIBLE);
						
					}
					else {
						findViewById(R.id.iv_seat1_stamp).setVisibility(FrameLayout.VISIBLE);
					}
				}
				


				// Knock shows the seat 1 stamp and lays out the hands here; the common layout step
				// after this chain runs layoutCards on the same containers again.
				if (GamePreferences.isKnock()) {
					
					findViewById(R.id.iv_seat1_stamp).setVisibility(FrameLayout.VISIBLE);
					
					if(GameHelper.selectedIndex==GameHelper.minLevel) {
						layoutCards((FrameLayout) findViewById(R.id.frm_seat0_cards), round.getPlayers()[0].getCards(), round.getPlayers()[0].getScore());
						layoutCards((FrameLayout) findViewById(R.id.frm_seat1_cards), round.getPlayers()[1].getCards(), round.getPlayers()[1].getScore());
						layoutCards((FrameLayout) findViewById(R.id.frm_seat2_cards), round.getPlayers()[2].getCards(), round.getPlayers()[2].getScore());
					}
					else {
						layoutCards((FrameLayout) findViewById(R.id.frm_seat0_cards), round.getPlayers()[0].getCards(), round.getPlayers()[0].getScore());
						layoutCards((FrameLayout) findViewById(R.id.frm_seat1_cards), round.getPlayers()[1].getCards(), round.getPlayers()[1].getScore());
					}
					
				} else if (GamePreferences.isTonk()) {
					// Tonk uses the result badge at its default size with the tonk image.
					findViewById(R.id.iv_seat1_result).setVisibility(FrameLayout.VISIBLE);
					((ImageView) findViewById(R.id.iv_seat1_result))
					.setImageResource(R.drawable.img_tonk);
				} else if (GamePreferences.isTonkOut()) {
					// Tonk out resizes the badge to 100:28, e.g. a scaled 28 gives 100 wide,
					// before setting its image.
					width = GameHelper.scaleValue(28);
					params1 = (FrameLayout.LayoutParams) findViewById(R.id.iv_seat1_result).getLayoutParams();
					params1.height = width;
					params1.width = (width * 100) / 28;

					findViewById(R.id.iv_seat1_result).setVisibility(FrameLayout.VISIBLE);
					((ImageView) findViewById(R.id.iv_seat1_result))
							.setImageResource(R.drawable.img_tonk_out);
					// Tonk out tags seat 0 and, in three-seat mode, seat 2 as well.
					if(GameHelper.selectedIndex==GameHelper.minLevel) {
						findViewById(R.id.iv_seat2_tag).setVisibility(FrameLayout.VISIBLE);

						findViewById(R.id.iv_seat0_tag).setVisibility(FrameLayout.VISIBLE);
					}
					else {
						findViewById(R.id.iv_seat0_tag).setVisibility(FrameLayout.VISIBLE);
					}
				} else if (GamePreferences
						.isAutoWinSaved()) {
					
					// Auto win labels: all seats when isAllSeatsBonus is set, seats 1 and 2 when
					// any of auto-play, left-first or reversed is set in three-seat mode,
					// otherwise only seat 1.
					if(GameHelper.selectedIndex== GameHelper.minLevel) {
						if(PlayingOfflineActivity.isAllSeatsBonus) {
							findViewById(R.id.iv_seat1_label).setVisibility(FrameLayout.VISIBLE);
							findViewById(R.id.iv_seat0_label).setVisibility(FrameLayout.VISIBLE);
							findViewById(R.id.iv_seat2_label).setVisibility(FrameLayout.VISIBLE);
						}
						else if(PlayingOfflineActivity.isAutoPlay||PlayingOfflineActivity.isLeftFirst||PlayingOfflineActivity.isReversed) {
							findViewById(R.id.iv_seat1_label).setVisibility(FrameLayout.VISIBLE);
							findViewById(R.id.iv_seat2_label).setVisibility(FrameLayout.VISIBLE);
						}
						else {
							findViewById(R.id.iv_seat1_label).setVisibility(FrameLayout.VISIBLE);
						}
					} else {
						if(PlayingOfflineActivity.isAllSeatsBonus) {
							findViewById(R.id.iv_seat1_label).setVisibility(FrameLayout.VISIBLE);
							findViewById(R.id.iv_seat0_label).setVisibility(FrameLayout.VISIBLE);
						}
						else {
							findViewById(R.id.iv_seat1_label).setVisibility(FrameLayout.VISIBLE);
						}
					}

				}
				else if (GamePreferences.isDoublePay()) {
					if(GameHelper.selectedIndex==GameHelper.minLevel) {
						// The seat whose player id matches PlayingOfflineActivity.displayMode gets
						// the tag and stamp, seat 0 checked before seat 2; with no match neither
						// is marked.
						if(round.getPlayers()[0].getPlayerId()==PlayingOfflineActivity.displayMode) {
							findViewById(R.id.iv_seat0_tag).setVisibility(FrameLayout.VISIBLE);
							findViewById(R.id.iv_seat0_stamp).setVisibility(FrameLayout.VISIBLE);
						}
						else if(round.getPlayers()[2].getPlayerId()==PlayingOfflineActivity.displayMode) {
							findViewById(R.id.iv_seat2_tag).setVisibility(FrameLayout.VISIBLE);
							findViewById(R.id.iv_seat2_stamp).setVisibility(FrameLayout.VISIBLE);
						}
						layoutCards((FrameLayout) findViewById(R.id.frm_seat0_cards), round.getPlayers()[0].getCards(), round.getPlayers()[0].getScore());
						layoutCards((FrameLayout) findViewById(R.id.frm_seat1_cards), round.getPlayers()[1].getCards(), round.getPlayers()[1].getScore());
						layoutCards((FrameLayout) findViewById(R.id.frm_seat2_cards), round.getPlayers()[2].getCards(), round.getPlayers()[2].getScore());
					}
					else {
						findViewById(R.id.iv_seat0_stamp).setVisibility(FrameLayout.VISIBLE);
						findViewById(R.id.iv_seat0_tag).setVisibility(FrameLayout.VISIBLE);
						layoutCards((FrameLayout) findViewById(R.id.frm_seat1_cards), round.getPlayers()[1].getCards(), round.getPlayers()[1].getScore());
					}
					
				}

				// Runs for every winner case, whichever branch above was taken, so all shown seats
				// end up with their cards laid out.
				if(GameHelper.selectedIndex==GameHelper.minLevel) {
					layoutCards((FrameLayout) findViewById(R.id.frm_seat0_cards), round.getPlayers()[0].getCards(), round.getPlayers()[0].getScore());
					layoutCards((FrameLayout) findViewById(R.id.frm_seat1_cards), round.getPlayers()[1].getCards(), round.getPlayers()[1].getScore());
					layoutCards((FrameLayout) findViewById(R.id.frm_seat2_cards), round.getPlayers()[2].getCards(), round.getPlayers()[2].getScore());
				}
				else {
					layoutCards((FrameLayout) findViewById(R.id.frm_seat0_cards), round.getPlayers()[0].getCards(), round.getPlayers()[0].getScore());
					layoutCards((FrameLayout) findViewById(R.id.frm_seat1_cards), round.getPlayers()[1].getCards(), round.getPlayers()[1].getScore());
				}
				// The winner branch makes seat 0's card area visible as well as seat 1's.
				findViewById(R.id.frm_seat0_cards).setVisibility(FrameLayout.VISIBLE);

			}
		} else {
			// Non-winner branch: bottom stamps follow the same seat choice as in the winner
			// branch, and seat 1's cards and hand value are made visible before all hands are laid
			// out.
			if (GamePreferences.isBottom()) {
				if(GameHelper.selectedIndex==GameHelper.minLevel) {
					if(PlayingOfflineActivity.isAllSeatsBonus)findViewById(R.id.iv_seat2_stamp).setVisibility(FrameLayout.VISIBLE);

					if(PlayingOfflineActivity.isAutoPlay)findViewById(R.id.iv_seat0_stamp).setVisibility(FrameLayout.VISIBLE);
					
					if(PlayingOfflineActivity.isReversed||PlayingOfflineActivity.isLeftFirst) {
						findViewById(R.id.iv_seat1_stamp).setVisibility(FrameLayout.VISIBLE);

					}
					
				}else if(GameHelper.selectedIndex==GameHelper.rankIndex) {
					
					findViewById(R.id.iv_seat0_stamp).setVisibility(FrameLayout.VISIBLE);
					
				}
				else {
					findViewById(R.id.iv_seat1_stamp).setVisibility(FrameLayout.VISIBLE);
				}
			}
			findViewById(R.id.frm_seat1_cards).setVisibility(FrameLayout.VISIBLE);
			findViewById(R.id.tv_seat1_hand_value).setVisibility(FrameLayout.VISIBLE);

			if(GameHelper.selectedIndex==GameHelper.minLevel) {
				layoutCards((FrameLayout) findViewById(R.id.frm_seat0_cards), round.getPlayers()[0].getCards(), round.getPlayers()[0].getScore());
				layoutCards((FrameLayout) findViewById(R.id.frm_seat1_cards), round.getPlayers()[1].getCards(), round.getPlayers()[1].getScore());
				layoutCards((FrameLayout) findViewById(R.id.frm_seat2_cards), round.getPlayers()[2].getCards(), round.getPlayers()[2].getScore());
			}
			else {
				layoutCards((FrameLayout) findViewById(R.id.frm_seat0_cards), round.getPlayers()[0].getCards(), round.getPlayers()[0].getScore());
				layoutCards((FrameLayout) findViewById(R.id.frm_seat1_cards), round.getPlayers()[1].getCards(), round.getPlayers()[1].getScore());
			}
		}
		// Both format calls give the same text, e.g. a hand value of 7 becomes "HAND'S VALUE : 7"
		// after upper-casing.
		if (GameHelper.selectedIndex == GameHelper.minLevel) {
			txtHandValue0.setText(MessageFormat.format("{0}{1}", "Hand's Value : ", String.valueOf(round.getPlayers()[0].getHandValue())).toUpperCase());
			txtHandValue1.setText(String.format("%s%s", "Hand's Value : ", round.getPlayers()[1].getHandValue()).toUpperCase());
			txtHandValue2.setText(String.format("%s%s", "Hand's Value : ", round.getPlayers()[2].getHandValue()).toUpperCase());
		}else{
			txtHandValue0.setText(MessageFormat.format("{0}{1}", "Hand's Value : ", String.valueOf(round.getPlayers()[0].getHandValue())).toUpperCase());
			txtHandValue1.setText(String.format("%s%s", "Hand's Value : ", round.getPlayers()[1].getHandValue()).toUpperCase());
		}
		
		// Holding the peek button hides the board controls; releasing it shows them again
		findViewById(R.id.btn_peek).setOnTouchListener(new View.OnTouchListener() {
             @Override
             public boolean onTouch(View v, MotionEvent event) {
                 // getActionMasked strips the pointer index, so a second finger's down or up does
                 // not show up as ACTION_DOWN or ACTION_UP here; only those two actions change
                 // visibility.
                 int maskedAction = event.getActionMasked();
                 switch (maskedAction) {
                     case MotionEvent.ACTION_DOWN: {
                         if (!pressed) {
                             pressed = true;
                             SoundManager.getInstance(ScoreBoard.this).playSound(SoundManager.soundSlot6);
                             findViewById(R.id.lin_board).setVisibility(View.INVISIBLE);
                             findViewById(R.id.btn_home).setVisibility(View.INVISIBLE);
                             findViewById(R.id.btn_peek).setVisibility(View.INVISIBLE);
                             findViewById(R.id.btn_next).setVisibility(View.INVISIBLE);
                             findViewById(R.id.frm_board_top).setVisibility(View.INVISIBLE);
                         }
                     }
                     break;

                     case MotionEvent.ACTION_UP: {
                         if(pressed){
                             pressed = false; 
                             findViewById(R.id.lin_board).setVisibility(View.VISIBLE);
                             findViewById(R.id.btn_home).setVisibility(View.VISIBLE);
                             findViewById(R.id.btn_peek).setVisibility(View.VISIBLE);
                             findViewById(R.id.btn_next).setVisibility(View.VISIBLE);
                             findViewById(R.id.frm_board_top).setVisibility(View.VISIBLE);
                         }
                     }
                     break;

                     default:
                         break;
                 }
                 // Returning false passes the event on to the view's own touch handling as well.
                 return false;
             }
         });
		// Three-seat amounts. bonus comes from DialogHelper.getBonus(); winning seats show a "+ "
		// prefix, while payout-based seats show the payout amount as it is.
		if (GameHelper.selectedIndex == GameHelper.minLevel) {
			long bonus = DialogHelper.getBonus();
			// With isAllSeatsBonus every seat shows the same "+ bonus"; no payout is read.
			if (PlayingOfflineActivity.isAllSeatsBonus) {
				txtSeat1Amount.setText("+ " + GameHelper.formatNumber(false, bonus));
				txtSeat0Amount.setText("+ " + GameHelper.formatNumber(false, bonus));
				txtSeat2Amount.setText("+ " + GameHelper.formatNumber(false, bonus));
			} else if (PlayingOfflineActivity.isReversed || PlayingOfflineActivity.isLeftFirst || PlayingOfflineActivity.isAutoPlay) {
				if (GamePreferences.isDoublePay()) {
					long baseAmount = GameHelper.animDurationMillis;
					// (3b + b) / 2 is 2b, e.g. an animDurationMillis of 100 shows "+ 200" for both
					// seat 1 and seat 2.
					txtSeat1Amount.setText("+ " + GameHelper.formatNumber(false, (3L * baseAmount + baseAmount) / 2));
					baseAmount = GameHelper.animDurationMillis;
					txtSeat2Amount.setText("+ " + GameHelper.formatNumber(false, (3L * baseAmount + baseAmount) / 2));
				} else {
					// Without double pay seats 1 and 2 show one and a half bonuses, rounded down:
					// 100 gives 150, 101 gives 151.
					long halfBonus = bonus / 2;
					txtSeat1Amount.setText("+ " + GameHelper.formatNumber(false, bonus + halfBonus));
					txtSeat2Amount.setText("+ " + GameHelper.formatNumber(false, bonus + halfBonus));
				}
				// Seat 0 shows its own payout, doubled under double pay.
				long userAmount = (round.getPayouts()[0].getAmount());

				if (GamePreferences.isDoublePay()) {
					txtSeat0Amount.setText(GameHelper.formatNumber(false, 2 * userAmount));
				} else {
					txtSeat0Amount.setText(GameHelper.formatNumber(false, userAmount));
				}
			} else {
				// Only seat 1 wins here; seat 0 shows its payout, which the auto-win-new case
				// below overwrites with double.
				long userAmount = (round.getPayouts()[0].getAmount());
				txtSeat0Amount.setText(GameHelper.formatNumber(false, userAmount));
				if (GamePreferences.isDoublePay()) {
					long winAmount = bonus;
					// bonus + 3 * bonus is four bonuses, e.g. 100 gives "+ 400"; seat 2's payout
					// is doubled.
					winAmount = (bonus + 3 * winAmount);
					txtSeat1Amount.setText("+ " + GameHelper.formatNumber(false, winAmount));
					txtSeat2Amount.setText(GameHelper.formatNumber(false, 2 * round.getPayouts()[2].getAmount()));
				} else if (GamePreferences.isAutoWinNewSaved()) {
					long winAmount = bonus;
					winAmount = 2 * winAmount;
					// 2 * bonus + 3 * bonus is five bonuses, e.g. 100 gives "+ 500"; seat 2's and
					// seat 0's payouts are both doubled.
					winAmount = (winAmount + 3 * bonus);
					txtSeat1Amount.setText("+ " + GameHelper.formatNumber(false, winAmount));
					txtSeat2Amount.setText(GameHelper.formatNumber(false, 2 * round.getPayouts()[2].getAmount()));
					txtSeat0Amount.setText(GameHelper.formatNumber(false, 2 * userAmount));
				} else {
					long winAmount = bonus;
					// The plain case shows three bonuses, e.g. 100 gives "+ 300", with seat 2's
					// payout as it is.
					winAmount = winAmount * 3;
					txtSeat1Amount.setText("+ " + GameHelper.formatNumber(false, winAmount));
					txtSeat2Amount.setText(GameHelper.formatNumber(false, round.getPayouts()[2].getAmount()));
				}
			}
		} else {
			// Two-seat amounts: seat 1 shows a "+ " amount and seat 0 shows its payout, doubled
			// under double pay or auto-win-new.
			long bonus = DialogHelper.getBonus();
			if (PlayingOfflineActivity.isAllSeatsBonus) {
				txtSeat1Amount.setText("+ " + GameHelper.formatNumber(false, bonus));
				// In the all-seats bonus case seat 0 shows the bonus without the "+ " prefix.
				txtSeat0Amount.setText(GameHelper.formatNumber(false, bonus));
			} else if (GamePreferences.isDoublePay()||GamePreferences.isAutoWinNewSaved()) {
				// Seat 1 shows its payout plus the bonus, e.g. a payout of 200 and a bonus of 100
				// give "+ 300".
				txtSeat1Amount.setText("+ " + GameHelper.formatNumber(false,round.getPayouts()[1].getAmount() + bonus));
				long userAmount = round.getPayouts()[0].getAmount();
				txtSeat0Amount.setText(GameHelper.formatNumber(false, 2*userAmount));
			}
			else {
				txtSeat1Amount.setText("+ " + GameHelper.formatNumber(false,round.getPayouts()[1].getAmount()));
				long userAmount = round.getPayouts()[0].getAmount();
				txtSeat0Amount.setText(GameHelper.formatNumber(false, userAmount));
			}
		}
		// The win icons appear 500 ms after the board is filled; the no-argument Handler posts to
		// the looper of the calling thread, the main thread here.
		new Handler().postDelayed(new Runnable() {
			@Override
			public void run() {
				// All-seats bonus lights every shown seat; auto-play, left-first or reversed
				// lights seat 1 and, in three-seat mode, seat 2; otherwise only seat 1.
				if (PlayingOfflineActivity.isAllSeatsBonus) {
					findViewById(R.id.iv_seat0_win).setVisibility(View.VISIBLE);
					findViewById(R.id.iv_seat1_win).setVisibility(View.VISIBLE);
					if(GameHelper.selectedIndex==GameHelper.minLevel) {
						findViewById(R.id.iv_seat2_win).setVisibility(View.VISIBLE);
					}


				}
				else if(PlayingOfflineActivity.isAutoPlay||PlayingOfflineActivity.isLeftFirst||PlayingOfflineActivity.isReversed) {
					findViewById(R.id.iv_seat1_win).setVisibility(View.VISIBLE);
					if(GameHelper.selectedIndex==GameHelper.minLevel) {
						findViewById(R.id.iv_seat2_win).setVisibility(View.VISIBLE);
					}


				}
				else {


					findViewById(R.id.iv_seat1_win).setVisibility(View.VISIBLE);

				}
			}
		}, 500);
	}
	/**
	 * Maps 0, 1 and 2 to the first, second and third rank drawables.
	 */
	private void setRankIcon(ImageView view, int rank) {
	    int drawableId;
	    switch (rank) {
	        case 0:
	            drawableId = R.drawable.rank_first;
	            break;
	        case 1:
	            drawableId = R.drawable.rank_second;
	            break;
	        case 2:
	            drawableId = R.drawable.rank_third;
	            break;
	        default:
	            // Any other value passes resource id 0, which leaves the view with no image.
	            drawableId = 0;
	            break;
	    }
	    view.setImageResource(drawableId);
	}

	/**
	 * Opens WinPopup 300 ms later on the calling thread's looper.
	 */
	private void showWinnerDelayed() {
        new Handler().postDelayed(new Runnable() {
			public void run() {
				new WinPopup(ScoreBoard.this).show();
			}
			}, 300);
	}
	
	/**
	 * May return null between a finish and the next onCreate or onResume.
	 */
	public static ScoreBoard getInstance() {
		return current;
	}
	@Override
	protected void onCreate(Bundle savedInstanceState) {

		// The translucent style is applied on API 26 and up before super.onCreate and before any
		// view is inflated, so the window is built with it.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
			getTheme().applyStyle(R.style.TranslucentAfterPopup, true);
		}
		super.onCreate(savedInstanceState);
		// When the process id changed, the splash screen has already been started, so no layout or
		// static reference is set up here.
		if (restartIfPidChanged()) {
			return; 
		}

		// Keeps the screen on while the score board is showing.
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		setContentView(R.layout.activity_score_board);
		setImmersiveMode(); 
		// Created after setContentView so it can use the inflated window.
		adHelper = AdHelperFactory.create(this);

		DialogHelper round = PlayingOfflineActivity.currentRound;
		Intent intent = getIntent();
		// Only 0 opens the WinPopup; -1, or any other seat, opens nothing extra.
		winner = intent.getIntExtra("winner", -1);
		if (GameHelper.debug) {
			GameHelper.logDebug("scorecrad", "onCreate: " + winner+" "+(GamePreferences.getKnockGameMode()+GamePreferences.getNoKnockGameMode()));
		}
		if (winner != -1) {

			if(winner == 0){
				showWinnerDelayed();

			}
		} 
		// With no current round the board stays unfilled, but the popup check and the static
		// reference still run.
		if (round != null) {
			applyLayout(round);
		}
		showScoreCardPopup();
		// Set last so getInstance() only returns an activity whose board has been set up.
		ScoreBoard.current = this;
	}
	@Override
	protected void onResume() {
		super.onResume();
		// Repeats the process check because the activity can resume in a different process than
		// the one that created it.
		if (restartIfPidChanged()) {
			return;
		}
		ScoreBoard.current = this;
	}
	/**
	 * Runs only while GamePreferences.isSwapped() is true; both dialog buttons clear that flag so
	 * the offer is not made again.
	 */
	private void showScoreCardPopup() {

		if (GamePreferences.isSwapped()) {
			if (GameHelper.debug) {
		            GameHelper.logDebug("popup", "openScoreCard1: " + GamePreferences.isSwapped() + ":" + (int) GamePreferences.getLevel());
		    }
			
			// The offered amount is level * 100, e.g. level 3 offers 300.
			ResultDialog openScoreCardDailog = new  ResultDialog(this, ResultDialog.MODE_SINGLE, (int) GamePreferences.getLevel()*100, 0L);	
			openScoreCardDailog.setOnPrimaryClickListener(new ResultListener() {
				@Override
				public void onResult(ResultDialog bu) {
					// The primary choice adds the same level * 100 chips straight away.
					GamePreferences.saveChips(GamePreferences.getChips() + (int) GamePreferences.getLevel()*100);
					GamePreferences.setSwapped(false);
				}
			});
			openScoreCardDailog.setOnSecondaryClickListener(new ResultListener() {
				@Override
				public void onResult(ResultDialog bu) {
					// The secondary choice hands the dialog to showBonusDialog, which can dismiss
					// it once the reward ad closes.
					showBonusDialog(bu);
					GamePreferences.setSwapped(false);
				}
			});		
	
		}

	}
	  /**
	   * Offers a reward only while GameHelper.isAdShowing is false; otherwise nothing happens. The
	   * chips, level * 200 (600 at level 3), are added when the confirm dialog reports onAdClosed;
	   * onConfirmed does nothing.
	   */
	  public void showBonusDialog(final ResultDialog bu) {
		  
		  
		  if (!GameHelper.isAdShowing) {  
		      GameHelper.getInstance().showConfirmDialog(this,
		          getResources().getString(R.string.reward_title),
		          getResources().getString(R.string.reward_message),
		          new ConfirmCallback() { 
		              @Override
		              public void onConfirmed() {
		              }
		
		              @Override
		              public void onAdClosed() {
		                  // Plays the reward sound before the chips are added.
		                  SoundManager.getInstance(ScoreBoard.this).playSound(SoundManager.soundSlot4);
		                  runOnUiThread(new Runnable() {
		                      @Override
		                      public void run() {
		                          // The result dialog is dismissed only when it still exists and
		                          // is showing, so a callback after the user closed it does not
		                          // dismiss twice.
		                          if (bu != null && bu.dialog != null && bu.dialog.isShowing()) {
		                              bu.dialog.dismiss();
		                          }
		                          GamePreferences.saveChips(GamePreferences.getChips() + (int) GamePreferences.getLevel() * 200);
		                      }
		                  });
		              }
		          });
		  	}
}

	
	/**
	 * Each time the window regains focus the same system UI flags and cutout mode as
	 * setImmersiveMode are applied again.
	 */
	public void onWindowFocusChanged(boolean z) {
		super.onWindowFocusChanged(z);
		int sdkInt = Build.VERSION.SDK_INT;
		if (z) {
			getWindow().getDecorView().setSystemUiVisibility(5894);
			if (sdkInt >= 28) {
				// The cutout mode is only set on API 28 and up.
				CutoutUtil.setCutoutMode(getWindow().getAttributes(), 2);
			}
		}
	}
	
	/**
	 * Applies the full-screen system UI flags and keeps them applied by listening for visibility
	 * changes.
	 */
	public void setImmersiveMode() {
		int sdkInt = Build.VERSION.SDK_INT;
		getWindow().getDecorView().setSystemUiVisibility(5894);
		final View decorView = getWindow().getDecorView();
		decorView.setOnSystemUiVisibilityChangeListener(new View.OnSystemUiVisibilityChangeListener() {
			public void onSystemUiVisibilityChange(int i) {
				// When the visibility the system reports no longer has bit 4 set, the full flag
				// value is set again.
				if ((i & 4) == 0) {
					decorView.setSystemUiVisibility(5894);
				}
			}
		});
		if (sdkInt >= 28) {
			CutoutUtil.setCutoutMode(getWindow().getAttributes(), 2);
		}
	}
	/**
	 * Left empty without calling super, so the back key never closes the score board.
	 */
	@Override
	public void onBackPressed() {
		
	}
}
