/*
 * Shows a reward popup over an activity, either a level-up sequence or a plain reward such as a
 * chest, share, video or achievement bonus. The constructor builds the dialog, and openPopup sizes
 * every view from GameHelper.scaleValue, picks which views each event shows, starts the entry
 * animation and shows the window. screen then forces immersive full-screen flags on it.
 * startAnimation and EndAnimation both branch on EventCode, reveal or hide views in timed steps
 * with sounds from the shared SoundManager, and reuse the animatorSet field for the background
 * pulse. Callers chain setOnPrimaryClickListener and setOnSecondaryClickListener after
 * construction to receive clicks.
 */
package Popups;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.app.Activity;
import android.app.Dialog;
import android.os.Build;
import android.os.Handler;
import android.util.TypedValue;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dorlario.tonk.R;

import app.chat.CutoutUtil;
import app.game.GameHelper;
import app.game.SoundManager;
import utility.Buttonstroke;
import utility.GamePreferences;
import utility.TextViewstroke;

import java.util.Objects;

public class ResultDialog {

	/**
	 * Event codes passed to the constructor as event; the MODE_ names alias the same values
	 * (MODE_SINGLE 1, MODE_LOSE 3, MODE_WIN 4, MODE_BONUS 6). Only BONUS_LEVEL_UP,
	 * BONUS_Achivement and BONUS_MAGIC_CHEST change behaviour here; any other value takes the
	 * generic reward path.
	 */
	public static int
			BONUS_LEVEL_UP = 1,
			BONUS_WHATSAPP_SHARE = 3,
			BONUS_VideoAd = 4,
			BONUS_MAGIC_CHEST = 2,
			BONUS_Achivement = 6,
			MODE_SINGLE = BONUS_LEVEL_UP, MODE_LOSE = BONUS_WHATSAPP_SHARE, MODE_WIN = BONUS_VideoAd, MODE_BONUS = BONUS_Achivement;
	/**
	 * Kept as fields so the click setters can reach the buttons; openPopup fills them during
	 * construction, before a caller can attach listeners.
	 */
	Buttonstroke btn_Collect,btn_Collect2x;
	final Activity activity;
	public Dialog dialog;
	/**
	 * Read by startAnimation and EndAnimation to choose the level-up or the generic sequence.
	 */
	final int EventCode;
	final SoundManager gameSound;
	long Coins = 0;
	/**
	 * Shared by both branches of startAnimation for the background pulse on iv_levelUpBack; the
	 * AnimatorSets declared inside methods are separate locals that shadow it.
	 */
	AnimatorSet animatorSet = new AnimatorSet();

	/**
	 * Builds, lays out, animates and shows the dialog right away. Click handlers are attached
	 * afterwards through setOnPrimaryClickListener and setOnSecondaryClickListener. Level-up skips
	 * the PopUp sound because its own sequence plays the level sounds.
	 */
	public ResultDialog(Activity mActivity, int event, long coins, long diam)
	{
		activity = mActivity;
		EventCode = event;
		Coins = coins;
		// Not cancelable, so the back key does not dismiss it; closing is left to the button
		// handlers.
		dialog = new Dialog(activity, R.style.Theme_Transparent);
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dialog.setContentView(R.layout.layout_levelup);
		dialog.setCancelable(false);
		gameSound = SoundManager.getInstance(mActivity);
		if (event!=BONUS_LEVEL_UP)
		{
			gameSound.playSound(SoundManager.soundSlot16);
		}

		// openPopup already shows the dialog, so screen applies its immersive flags to a window
		// that is on screen.
		openPopup(event, coins, diam);
		screen();
	}


	/**
	 * Exit sequence, the reverse of startAnimation: buttons pop from 1 to 1.2 and shrink to 0 over
	 * 300 ms with a linear interpolator, then the amounts row, images and texts leave and are
	 * hidden at the end of their animations.
	 */
	void EndAnimation() {
		if (EventCode == BONUS_LEVEL_UP)
		{
			{
				AnimatorSet animatorSet = new AnimatorSet();
				animatorSet.playTogether(
						ObjectAnimator.ofFloat(dialog.findViewById(R.id.btn_levelUpCollect), View.SCALE_X, 1f, 1.2f, 0f),
						ObjectAnimator.ofFloat(dialog.findViewById(R.id.btn_levelUpCollect), View.SCALE_Y, 1f, 1.2f, 0f)
				);
				animatorSet.setInterpolator(new LinearInterpolator());
				animatorSet.setDuration(300);

				animatorSet.start();
				{
					// Both button sets last 300 ms, so only the 2x set carries the listener that
					// drives the rest; the listener is added after start, and the animation still
					// reports its end on a later frame.
					AnimatorSet animatorSet1 = new AnimatorSet();
					animatorSet1.playTogether(
							ObjectAnimator.ofFloat(dialog.findViewById(R.id.btn_levelUpCollectDouble), View.SCALE_X, 1f, 1.2f, 0f),
							ObjectAnimator.ofFloat(dialog.findViewById(R.id.btn_levelUpCollectDouble), View.SCALE_Y, 1f, 1.2f, 0f)
					);
					animatorSet1.setInterpolator(new LinearInterpolator());
					animatorSet1.setDuration(300);

					animatorSet1.start();
					animatorSet1.addListener(new AnimatorListenerAdapter() {
						@Override
						public void onAnimationEnd(Animator animation) {
							super.onAnimationEnd(animation);
							// Scale 0 already makes the buttons invisible; INVISIBLE keeps them
							// from taking clicks while keeping their space in the layout.
							dialog.findViewById(R.id.btn_levelUpCollect).setVisibility(View.INVISIBLE);
							dialog.findViewById(R.id.btn_levelUpCollectDouble).setVisibility(View.INVISIBLE);

							Animation ani2 = AnimationUtils.loadAnimation(activity, R.anim.intobottom);
							dialog.findViewById(R.id.linamt).startAnimation(ani2);
							ani2.setAnimationListener(new Animation.AnimationListener() {
								@Override
								public void onAnimationStart(Animation animation) {

								}

								@Override
								public void onAnimationEnd(Animation animation) {
									dialog.findViewById(R.id.linamt).setVisibility(View.INVISIBLE);
								}

								@Override
								public void onAnimationRepeat(Animation animation) {

								}
							});
							// Star fade runs 900 ms; the back glow and level number are hidden as
							// soon as it starts, the star itself only when it ends.
							Animation ani3 = AnimationUtils.loadAnimation(activity, R.anim.fadeout);
							dialog.findViewById(R.id.iv_levelUpStar).startAnimation(ani3);
							ani3.setDuration(900);
							ani3.start();
							ani3.setAnimationListener(new Animation.AnimationListener() {

								@Override
								public void onAnimationStart(Animation animation) {
									dialog.findViewById(R.id.iv_levelUpBack).setVisibility(View.INVISIBLE);
									dialog.findViewById(R.id.tv_levelUpLevelText).setVisibility(View.INVISIBLE);
								}

								@Override
								public void onAnimationRepeat(Animation animation) {

								}

								@Override
								public void onAnimationEnd(Animation animation) {
									dialog.findViewById(R.id.iv_levelUpStar).setVisibility(View.INVISIBLE);
								}
							});
							Animation ani = AnimationUtils.loadAnimation(activity, R.anim.intitle);
							dialog.findViewById(R.id.iv_text).startAnimation(ani);

							// A no-argument Handler posts to the current thread's looper, here the
							// main thread that delivers animator callbacks; iv_text is hidden 200
							// ms into its intitle animation.
							Handler han = new Handler();
							han.postDelayed(new Runnable() {

								@Override
								public void run() {
									dialog.findViewById(R.id.iv_text).setVisibility(View.INVISIBLE);
								}
							}, 200);

						}
					});

				}
			}
		}
		else
		{
			// Generic path: only the single collect button exists, since the 2x button is GONE for
			// these events.
			AnimatorSet animatorSet = new AnimatorSet();
			animatorSet.playTogether(
					ObjectAnimator.ofFloat(dialog.findViewById(R.id.btn_levelUpCollect), View.SCALE_X, 1f, 1.2f, 0f),
					ObjectAnimator.ofFloat(dialog.findViewById(R.id.btn_levelUpCollect), View.SCALE_Y, 1f, 1.2f, 0f)
			);
			animatorSet.setInterpolator(new LinearInterpolator());
			animatorSet.setDuration(300);
			animatorSet.start();
			animatorSet.addListener(new AnimatorListenerAdapter() {
				@Override
				public void onAnimationEnd(Animator animation) {
					super.onAnimationEnd(animation);
					dialog.findViewById(R.id.btn_levelUpCollect).setVisibility(View.INVISIBLE);

					Animation ani2 = AnimationUtils.loadAnimation(activity, R.anim.intobottom);
					dialog.findViewById(R.id.linamt).startAnimation(ani2);
					ani2.setAnimationListener(new Animation.AnimationListener() {
						@Override
						public void onAnimationStart(Animation animation) {

						}

						@Override
						public void onAnimationEnd(Animation animation) {
							dialog.findViewById(R.id.linamt).setVisibility(View.INVISIBLE);
						}

						@Override
						public void onAnimationRepeat(Animation animation) {

						}
					});
					// The reward image slides out with intoup over 900 ms; the background glow
					// disappears as it starts.
					Animation ani = AnimationUtils.loadAnimation(activity, R.anim.intoup);
					dialog.findViewById(R.id.img_stack).startAnimation(ani);
					ani.setDuration(900);
					ani.start();
					ani.setAnimationListener(new Animation.AnimationListener() {

						@Override
						public void onAnimationStart(Animation animation) {
							dialog.findViewById(R.id.iv_levelUpBack).setVisibility(View.INVISIBLE);
						}

						@Override
						public void onAnimationRepeat(Animation animation) {

						}

						@Override
						public void onAnimationEnd(Animation animation) {
							dialog.findViewById(R.id.img_stack).setVisibility(View.INVISIBLE);
						}
					});
				}
			});
		}
	}

	/**
	 * All sizes are GameHelper.scaleValue units. Each width is derived from its height to keep
	 * the image's ratio. Example: if scaleValue(40) gives 80 px, iv_text is 187*80/40 = 374
	 * px wide with a 5*80/40 = 10 px bottom margin. Integer division truncates.
	 */
	private void openPopup(int event, long coins, long diam) {
		// Set before show so the window enter and exit use this style.
		dialog.getWindow().getAttributes().windowAnimations = R.style.AlphaAnimation;

		ImageView img_back = (ImageView) dialog.findViewById(R.id.iv_levelUpBack);
		Buttonstroke btn_Collect = dialog.findViewById(R.id.btn_levelUpCollect);
		Buttonstroke btn_CollectDoublex = dialog.findViewById(R.id.btn_levelUpCollectDouble);

		TextView txtCoin =  dialog.findViewById(R.id.txtCoin);
		TextView txtDiam =  dialog.findViewById(R.id.txtDiam);

		this.btn_Collect = dialog.findViewById(R.id.btn_levelUpCollect);
		this.btn_Collect2x = dialog.findViewById(R.id.btn_levelUpCollectDouble);


		// Margins are in the same scaled units as the sizes below.
		FrameLayout.LayoutParams flp_img_back = (FrameLayout.LayoutParams) img_back.getLayoutParams();
		flp_img_back.bottomMargin = GameHelper.scaleValue(55);
		{
			int w = GameHelper.scaleValue(40);
			LinearLayout.LayoutParams llp_iv_text = (LinearLayout.LayoutParams) dialog.findViewById(R.id.iv_text).getLayoutParams();
			llp_iv_text.height = w;
			llp_iv_text.width = ((187 * w) / 40);
			llp_iv_text.bottomMargin = ((5 * w) / 40);

		}
		{
			// Star keeps a 200:176 ratio; if scaleValue(176) gives 352 px, it is 352 high and
			// 200*352/176 = 400 wide.
			int w = GameHelper.scaleValue(176);
			FrameLayout.LayoutParams flp_iv_levelUpStar = (FrameLayout.LayoutParams) dialog.findViewById(R.id.iv_levelUpStar).getLayoutParams();
			flp_iv_levelUpStar.height = w;
			flp_iv_levelUpStar.width = ((200 * w) / 176);
		}


		FrameLayout.LayoutParams flp_tv_levelUpLevelText = (FrameLayout.LayoutParams) dialog.findViewById(R.id.tv_levelUpLevelText).getLayoutParams();
		flp_tv_levelUpLevelText.bottomMargin = GameHelper.scaleValue(4);
		{
			// Reward image keeps 150:102; if scaleValue(102) gives 204 px, width is 300 and bottom
			// margin 5*204/102 = 10.
			int w = GameHelper.scaleValue(102);
			LinearLayout.LayoutParams img_stack = (LinearLayout.LayoutParams) dialog.findViewById(R.id.img_stack).getLayoutParams();
			img_stack.height = w;
			img_stack.width = ((150 * w) / 102);
			img_stack.bottomMargin = ((5 * w) / 102);
		}


		LinearLayout.LayoutParams flp_linamt = (LinearLayout.LayoutParams) dialog.findViewById(R.id.linamt).getLayoutParams();
		// Negative top margin pulls the amounts row up under the image for level-up; the generic
		// branch below replaces it with a positive 5.
		flp_linamt.topMargin = GameHelper.scaleValue(-30);

		LinearLayout.LayoutParams flp_txtGot = (LinearLayout.LayoutParams) dialog.findViewById(R.id.txtGot).getLayoutParams();
		flp_txtGot.bottomMargin = GameHelper.scaleValue(10);

		LinearLayout.LayoutParams flp_llBottomButtons = (LinearLayout.LayoutParams) dialog.findViewById(R.id.llBottomButtons).getLayoutParams();
		flp_llBottomButtons.topMargin = GameHelper.scaleValue(10);

		{
			// Coin frame keeps 125:55; 110 px high gives 250 px wide. The diamond frame below uses
			// the same ratio.
			int w = GameHelper.scaleValue(55);
			LinearLayout.LayoutParams flp = (LinearLayout.LayoutParams) dialog.findViewById(R.id.frmcoin_lv).getLayoutParams();
			flp.height = w;
			flp.width = ((125*w)/55);
		}

		{
			int w = GameHelper.scaleValue(25);
			LinearLayout.LayoutParams imgCoin =  (LinearLayout.LayoutParams) dialog.findViewById(R.id.img_coin).getLayoutParams();
			imgCoin.width = w;
			imgCoin.height = w;
			// Example: if scaleValue(25) gives 50 px, the coin is 50 by 50 with a 3*50/25 = 6 px
			// bottom margin.
			imgCoin.bottomMargin = ((3*w)/25);
		}


		{
			LinearLayout.LayoutParams linLayout =(LinearLayout.LayoutParams) dialog.findViewById(R.id.txtCoin).getLayoutParams();
			linLayout.leftMargin = GameHelper.scaleValue(5);
			linLayout.bottomMargin  = GameHelper.scaleValue(4);
		}

		{
			int w = GameHelper.scaleValue(20);
			LinearLayout.LayoutParams plus = (LinearLayout.LayoutParams) dialog.findViewById(R.id.img_plue).getLayoutParams();
			plus.width = w;
			plus.height = w;

		}

		{
			int w = GameHelper.scaleValue(55);
			LinearLayout.LayoutParams flp = (LinearLayout.LayoutParams) dialog.findViewById(R.id.frmdiam).getLayoutParams();
			flp.height = w;
			flp.width = ((125*w)/55);
		}

		{
			int w = GameHelper.scaleValue(20);
			LinearLayout.LayoutParams imgdiam = (LinearLayout.LayoutParams) dialog.findViewById(R.id.imgDiam).getLayoutParams();
			imgdiam.height = w;
			// Diamond keeps 24:20; a 40 px height gives 48 px width and 6 px bottom margin.
			imgdiam.width = ((24*w)/20);
			imgdiam.bottomMargin = ((3*w)/20);
		}


		{
			LinearLayout.LayoutParams linLayout =(LinearLayout.LayoutParams) dialog.findViewById(R.id.txtDiam).getLayoutParams();
			linLayout.leftMargin = GameHelper.scaleValue(5);
			linLayout.bottomMargin  = GameHelper.scaleValue(4);
		}


		// Both buttons share width w. With w = 238 the single button is 96 high; the 2x button is
		// 108 high, with a 40 px left margin and a -10 px top margin. Division of a negative
		// product truncates toward zero: w = 200 gives -1000/119 = -8.
		int w = GameHelper.scaleValue(119);
		{
			LinearLayout.LayoutParams llp_Button = (LinearLayout.LayoutParams) btn_Collect.getLayoutParams();
			llp_Button.width = (w);
			llp_Button.height = ((48 * w) / 119);

			btn_Collect.setTextSize(TypedValue.COMPLEX_UNIT_PX, GameHelper.scaleValue(16));
			btn_Collect.setTypeface(GamePreferences.typeface);
			btn_Collect.setAllCaps(true);
			btn_Collect.setOutlineSize(GameHelper.scaleValue(2));
		}

		{
			LinearLayout.LayoutParams llp_Button = (LinearLayout.LayoutParams) btn_CollectDoublex.getLayoutParams();
			llp_Button.width = (w);
			llp_Button.height = ((54 * w) / 119);
			llp_Button.leftMargin = ((20 * w) / 119);
			llp_Button.topMargin = ((-5 * w) / 119);

			btn_CollectDoublex.setTextSize(TypedValue.COMPLEX_UNIT_PX, GameHelper.scaleValue(16));
			btn_CollectDoublex.setTypeface(GamePreferences.typeface);
			btn_CollectDoublex.setAllCaps(true);
			// Top padding pushes the 2x label down inside its taller background.
			btn_CollectDoublex.setPadding(0,GameHelper.scaleValue(8),0,0);
			btn_CollectDoublex.setOutlineSize(GameHelper.scaleValue(2));
		}

		TextView tv_levelUpLevelText = dialog.findViewById(R.id.tv_levelUpLevelText);
		tv_levelUpLevelText.setTextSize(TypedValue.COMPLEX_UNIT_PX, GameHelper.scaleValue(60));
		tv_levelUpLevelText.setTypeface(GamePreferences.typeface);
		tv_levelUpLevelText.setAllCaps(true);
		// Level comes from GamePreferences, cast to int and turned into text by concatenation.
		tv_levelUpLevelText.setText(""+(int)GamePreferences.getLevel());

		TextViewstroke txtgto = dialog.findViewById(R.id.txtGot);
		txtgto.setTypeface(GamePreferences.typeface);
		txtgto.setAllCaps(true);
		txtgto.setTextSize(TypedValue.COMPLEX_UNIT_PX, GameHelper.scaleValue(20));
		txtgto.setOutlineSize(GameHelper.scaleValue(2));

		txtCoin.setTypeface(GamePreferences.typeface);
		txtCoin.setAllCaps(true);
		txtCoin.setTextSize(TypedValue.COMPLEX_UNIT_PX, GameHelper.scaleValue(18));
		txtCoin.setText(GameHelper.formatCompact(coins));

		txtDiam.setTypeface(GamePreferences.typeface);
		txtDiam.setAllCaps(true);
		txtDiam.setTextSize(TypedValue.COMPLEX_UNIT_PX, GameHelper.scaleValue(18));
		txtDiam.setText(GameHelper.formatCompact(diam));


		// Level-up starts with most views hidden and lets startAnimation reveal them in order;
		// INVISIBLE keeps their space so the layout does not jump when they appear.
		if (event == BONUS_LEVEL_UP) {

			dialog.findViewById(R.id.iv_levelUpStar).setVisibility(View.INVISIBLE);
			dialog.findViewById(R.id.img_stack).setVisibility(View.GONE);
			dialog.findViewById(R.id.txtGot).setVisibility(View.INVISIBLE);
			dialog.findViewById(R.id.frmcoin_lv).setVisibility(View.INVISIBLE);
			dialog.findViewById(R.id.btn_levelUpCollect).setVisibility(View.INVISIBLE);
			dialog.findViewById(R.id.btn_levelUpCollectDouble).setVisibility(View.INVISIBLE);
			dialog.findViewById(R.id.iv_text).setVisibility(View.VISIBLE);
			dialog.findViewById(R.id.iv_levelUpBack).setVisibility(View.INVISIBLE);
		} else
		{
			// Generic rewards drop the level number, star and title entirely (GONE); the amounts
			// row stays hidden until startAnimation's delayed step shows it.
			tv_levelUpLevelText.setVisibility(View.GONE);
			dialog.findViewById(R.id.linamt).setVisibility(View.INVISIBLE);
			dialog.findViewById(R.id.iv_levelUpStar).setVisibility(View.GONE);
			dialog.findViewById(R.id.iv_text).setVisibility(View.GONE);
			((LinearLayout.LayoutParams)dialog.findViewById(R.id.linamt).getLayoutParams()).topMargin = GameHelper.scaleValue(5);
			dialog.findViewById(R.id.iv_levelUpBack).setVisibility(View.INVISIBLE);
		}

		// The 2x button exists only for level-up, so setOnSecondaryClickListener has a visible
		// effect only there.
		if (event != BONUS_LEVEL_UP){
			dialog.findViewById(R.id.btn_levelUpCollectDouble).setVisibility(View.GONE);
		}

		// Achievements show coins plus diamonds with the combined stack image; every other event
		// shows coins only.
		if (event == BONUS_Achivement){
			dialog.findViewById(R.id.img_coin).setVisibility(View.VISIBLE);
			dialog.findViewById(R.id.img_plue).setVisibility(View.VISIBLE);
			dialog.findViewById(R.id.frmdiam).setVisibility(View.VISIBLE);
			((ImageView) dialog.findViewById(R.id.img_stack)).setImageResource(R.drawable.img_diam_coin_stack);
		}
		else{
			dialog.findViewById(R.id.img_coin).setVisibility(View.VISIBLE);
			dialog.findViewById(R.id.img_plue).setVisibility(View.GONE);
			dialog.findViewById(R.id.frmdiam).setVisibility(View.GONE);
		}

		// Only the chest changes the primary label; other events keep the layout's text.
		if (event == BONUS_MAGIC_CHEST){
			btn_Collect.setText(activity.getResources().getText(R.string._TextClaim));
		}
		// Animations are attached before show and run once the dialog's views are drawn.
		startAnimation();
		GameHelper.hideSystemUi(dialog.getWindow());
		// No window is added for an activity that is finishing, and a dialog already showing is
		// not shown twice.
		if (!activity.isFinishing()) {
			if (!dialog.isShowing()) {
				// show without focus so the activity's system UI flags are kept
				dialog.getWindow().setFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE, WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE);
				dialog.show();

				// Copy the activity's current system UI flags so showing the dialog does not bring
				// the bars back, then restore focus so the buttons receive touches.
				dialog.getWindow().getDecorView().setSystemUiVisibility(activity.getWindow().getDecorView().getSystemUiVisibility());
				dialog.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE);
				activity.overridePendingTransition(R.anim.outfromleft, 0);
			}
		}
	}

	/**
	 * Applies immersive sticky full-screen flags and a listener that reapplies them whenever the
	 * full-screen bit clears, so system bars that reappear are hidden again.
	 */
	private void screen() {
		int SDK_INT = android.os.Build.VERSION.SDK_INT;
		// Fails at once with a NullPointerException if the dialog has no window, before the calls
		// below use it.
		Objects.requireNonNull(dialog.getWindow());
		dialog.getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_FULLSCREEN);
		final View decorView = dialog.getWindow().getDecorView();
		decorView.setOnSystemUiVisibilityChangeListener
				(new View.OnSystemUiVisibilityChangeListener() {
					@Override
					public void onSystemUiVisibilityChange(int visibility) {
						if ((visibility & View.SYSTEM_UI_FLAG_FULLSCREEN) == 0) {
							decorView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
									| View.SYSTEM_UI_FLAG_LAYOUT_STABLE
									| View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
									| View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
									| View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
									| View.SYSTEM_UI_FLAG_FULLSCREEN);
							// On API 28 and later the cutout mode is set through CutoutUtil with
							// mode 2, both on each reapply and once at setup.
							if (Build.VERSION.SDK_INT >= 28) {
								CutoutUtil.setCutoutMode(dialog.getWindow().getAttributes(), 2);
							}
						}
					}
				});
		if (SDK_INT >= 28) {
			CutoutUtil.setCutoutMode(dialog.getWindow().getAttributes(), 2);
		}
	}
	/**
	 * Entry sequence. Level-up: title plays outtitle with a sound 200 ms after it starts; then the
	 * star fades in over 400 ms with another sound; then the caption, coin frame and amounts row
	 * appear, and 300 ms later both buttons pop from 0 to 1.2 to 1 over 300 ms while the back glow
	 * pulses.
	 */
	private void startAnimation() {
		if (EventCode == BONUS_LEVEL_UP) {
			Animation ani = AnimationUtils.loadAnimation(activity, R.anim.outtitle);
			dialog.findViewById(R.id.iv_text).startAnimation(ani);
			ani.setAnimationListener(new Animation.AnimationListener() {

				@Override
				public void onAnimationStart(Animation animation) {
					Handler han = new Handler();
					han.postDelayed(new Runnable() {

						@Override
						public void run() {
							gameSound.playSound(SoundManager.soundSlot15);
						}
					}, 200);
				}

				@Override
				public void onAnimationRepeat(Animation animation) {

				}

				@Override
				public void onAnimationEnd(Animation animation) {
					Animation ani = AnimationUtils.loadAnimation(activity, R.anim.fadein);
					dialog.findViewById(R.id.iv_levelUpStar).startAnimation(ani);
					ani.setDuration(400);
					ani.start();
					ani.setAnimationListener(new Animation.AnimationListener() {

						@Override
						public void onAnimationStart(Animation animation) {
							Handler han = new Handler();
							han.postDelayed(new Runnable() {

								@Override
								public void run() {
									gameSound.playSound(SoundManager.soundSlot14);
								}
							}, 200);
							// Star and level number become visible when the fade starts, so the
							// fade is seen rather than an empty space.
							dialog.findViewById(R.id.iv_levelUpStar).setVisibility(View.VISIBLE);
							dialog.findViewById(R.id.tv_levelUpLevelText).setVisibility(View.VISIBLE);

						}

						@Override
						public void onAnimationRepeat(Animation animation) {

						}

						@Override
						public void onAnimationEnd(Animation animation) {
							dialog.findViewById(R.id.iv_levelUpStar).setVisibility(View.VISIBLE);
							dialog.findViewById(R.id.txtGot).setVisibility(View.VISIBLE);
							dialog.findViewById(R.id.frmcoin_lv).setVisibility(View.VISIBLE);

							Animation ani2 = AnimationUtils.loadAnimation(activity, R.anim.outbottom);
							dialog.findViewById(R.id.linamt).startAnimation(ani2);
							ani2.setDuration(300);

							gameSound.playSound(SoundManager.soundSlot15);
							Handler han2 = new Handler();
							han2.postDelayed(new Runnable() {

								@Override
								public void run() {
									// Buttons become visible 300 ms after the amounts row starts
									// sliding, matching its 300 ms duration.
									dialog.findViewById(R.id.btn_levelUpCollect).setVisibility(View.VISIBLE);
									dialog.findViewById(R.id.btn_levelUpCollectDouble).setVisibility(View.VISIBLE);

									Handler han = new Handler();
									han.postDelayed(new Runnable() {

										@Override
										public void run() {
											gameSound.playSound(SoundManager.soundSlot15);
										}
									}, 100);

									AnimatorSet animatorSet1 = new AnimatorSet();
									animatorSet1.playTogether(
											ObjectAnimator.ofFloat(dialog.findViewById(R.id.btn_levelUpCollectDouble), View.SCALE_X, 0f, 1.2f, 1f),
											ObjectAnimator.ofFloat(dialog.findViewById(R.id.btn_levelUpCollectDouble), View.SCALE_Y, 0f, 1.2f, 1f)
									);
									animatorSet1.setInterpolator(new LinearInterpolator());
									animatorSet1.setDuration(300);
									animatorSet1.start();

									AnimatorSet animatorSet = new AnimatorSet();
									animatorSet.playTogether(
											ObjectAnimator.ofFloat(dialog.findViewById(R.id.btn_levelUpCollect), View.SCALE_X, 0f, 1.2f, 1f),
											ObjectAnimator.ofFloat(dialog.findViewById(R.id.btn_levelUpCollect), View.SCALE_Y, 0f, 1.2f, 1f)
									);
									animatorSet.setInterpolator(new LinearInterpolator());
									animatorSet.setDuration(300);

									animatorSet.start();


								}
							}, 300);
							// Back glow scale runs 0.6 to 1 and back forever (repeat mode 2 is
							// ValueAnimator.REVERSE), while alpha goes 0 to 1 once over 1800 ms.
							final ValueAnimator aniX = ObjectAnimator.ofFloat(dialog.findViewById(R.id.iv_levelUpBack), View.SCALE_X, 0.6f, 1f);
							dialog.findViewById(R.id.iv_levelUpBack).setVisibility(View.VISIBLE);
							aniX.setRepeatCount(ValueAnimator.INFINITE);
							aniX.setRepeatMode(2);

							final ValueAnimator aniY = ObjectAnimator.ofFloat(dialog.findViewById(R.id.iv_levelUpBack), View.SCALE_Y, 0.6f, 1f);
							aniY.setRepeatCount(ValueAnimator.INFINITE);
							aniY.setRepeatMode(2);
							ObjectAnimator alpha = ObjectAnimator.ofFloat(dialog.findViewById(R.id.iv_levelUpBack), View.ALPHA, 0.0f, 1.0f);
							// The field set is reused so the pulse lives on the instance rather
							// than a local.
							animatorSet.setTarget(dialog.findViewById(R.id.iv_levelUpBack));
							animatorSet.setDuration(1800);
							animatorSet.playTogether(aniX, aniY, alpha);
							animatorSet.start();
						}
					});
				}
			});

		} else {
			// Generic sequence: the reward image drops in with outdown over 500 ms, with a sound
			// at 100 ms; at its end the amounts row slides in, and after 300 ms the row and
			// collect button appear and the button pops.
			Animation ani = AnimationUtils.loadAnimation(activity, R.anim.outdown);
			dialog.findViewById(R.id.img_stack).startAnimation(ani);
			ani.setDuration(500);
			ani.start();
			ani.setAnimationListener(new Animation.AnimationListener() {

				@Override
				public void onAnimationStart(Animation animation) {
					Handler han = new Handler();
					han.postDelayed(new Runnable() {

						@Override
						public void run() {
							gameSound.playSound(SoundManager.soundSlot15);
						}
					}, 100);
					// The image is set visible as the drop starts so it is drawn throughout the
					// animation.
					dialog.findViewById(R.id.img_stack).setVisibility(View.VISIBLE);
				}

				@Override
				public void onAnimationRepeat(Animation animation) {

				}

				@Override
				public void onAnimationEnd(Animation animation) {
					Animation ani2 = AnimationUtils.loadAnimation(activity, R.anim.outbottom);
					dialog.findViewById(R.id.linamt).startAnimation(ani2);
					ani2.setDuration(300);
					Handler han = new Handler();
					han.postDelayed(new Runnable() {

						@Override
						public void run() {
							gameSound.playSound(SoundManager.soundSlot15);
						}
					}, 100);
					Handler han2= new Handler();
					han2.postDelayed(new Runnable() {

						@Override
						public void run() {
							dialog.findViewById(R.id.btn_levelUpCollect).setVisibility(View.VISIBLE);
							dialog.findViewById(R.id.linamt).setVisibility(View.VISIBLE);

							Handler han = new Handler();
							han.postDelayed(new Runnable() {

								@Override
								public void run() {
									gameSound.playSound(SoundManager.soundSlot15);
								}
							}, 150);

							AnimatorSet animatorSet = new AnimatorSet();
							animatorSet.playTogether(
									ObjectAnimator.ofFloat(dialog.findViewById(R.id.btn_levelUpCollect), View.SCALE_X, 0f, 1.2f, 1f),
									ObjectAnimator.ofFloat(dialog.findViewById(R.id.btn_levelUpCollect), View.SCALE_Y, 0f, 1.2f, 1f)
							);
							animatorSet.setInterpolator(new LinearInterpolator());
							animatorSet.setDuration(300);

							animatorSet.start();
						}
					}, 300);
					dialog.findViewById(R.id.iv_levelUpBack).setVisibility(View.VISIBLE);

					// Unlike level-up, these animators have no repeat, so the glow scales 0.6 to 1
					// and fades in once over 1800 ms, then stays.
					ObjectAnimator aniX = ObjectAnimator.ofFloat(dialog.findViewById(R.id.iv_levelUpBack), View.SCALE_X, 0.6f, 1f);
					ObjectAnimator aniY = ObjectAnimator.ofFloat(dialog.findViewById(R.id.iv_levelUpBack), View.SCALE_Y, 0.6f, 1f);
					ObjectAnimator alpha = ObjectAnimator.ofFloat(dialog.findViewById(R.id.iv_levelUpBack), View.ALPHA, 0.0f, 1.0f);
					animatorSet.setTarget(dialog.findViewById(R.id.iv_levelUpBack));
					animatorSet.setDuration(1800);
					animatorSet.playTogether(aniX, aniY, alpha);
					animatorSet.start();
				}
			});
		}
	}



	/**
	 * Sends a 2x click to the listener with this dialog; returns this for chaining. Only level-up
	 * shows the 2x button.
	 */
	public ResultDialog setOnSecondaryClickListener(ResultListener completed) {
		if (btn_Collect2x != null) {
			btn_Collect2x.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					completed.onResult(ResultDialog.this);
				}
			});
		}
		return this;
	}

	/**
	 * Wraps the listener in ClaimClickListener with this dialog; returns this so both setters can
	 * be chained after the constructor. The null checks matter only if the layout had no such
	 * button.
	 */
	public ResultDialog setOnPrimaryClickListener(ResultListener completed) {
		if (btn_Collect != null) {
			btn_Collect.setOnClickListener(new ClaimClickListener(this, completed));
		}
		return this;
	}

    /**
     * Same object as the public dialog field.
     */
    public Dialog getDialog() {
        return dialog;
    }
}
