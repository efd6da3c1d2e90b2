/*
 * Settings screen that restores four on/off options from GamePreferences, saves each change back,
 * and offers buttons that open an app store page, an email chooser, a privacy page and the Help
 * screen. onCreate applies the style, checks the process id, shows the layout full screen and then
 * posts setupViews 100 ms later. setupViews sizes every view from values passed through
 * GameHelper.scaleValue, loads the checkbox states and only then attaches the listeners. Every
 * button except rate finishes this activity with a slide transition. The immersive full-screen
 * flags are applied on create and again each time the window regains focus.
 */
package com.dorlario.tonk;

import resources.AnimIds;
import app.resources.DrawableIds;
import resources.LayoutIds;
import app.resources.ResourceIds;
import resources.StyleIds;

import app.chat.CutoutUtil;
import app.game.GameHelper;
import app.game.SoundManager;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.SystemClock;
import android.os.Vibrator;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import utility.Buttonstroke;
import utility.GamePreferences;

public class SettingScreen extends Activity{
	/**
	 * Assigned in onCreate before setupViews is posted, so the click listener attached at the end
	 * of setupViews always finds it set.
	 */
	Button backButton;
	/**
	 * Elapsed-realtime timestamp of the last accepted rate click; starting at 0 lets the first
	 * click through, because time since boot is normally well over one second.
	 */
	private long lastClickTime = 0;

	/**
	 * Returns true, after closing the task and opening SplashScreen, when GamePreferences holds a
	 * process id that differs from the running process; callers must return at once when it is
	 * true.
	 */
	private boolean restartIfPidChanged() {
		// A stored id of 0 is treated as "nothing recorded" and never forces a restart.
		if (GamePreferences.getPid() == 0 || GamePreferences.getPid() == android.os.Process.myPid())
			return false;
		if (GameHelper.debug) GameHelper.logDebug("__MyPIDisChanged_Check__", "MyPIDisChanged: ---------------------->");
		// finishAffinity closes this activity and every activity below it in the task, so
		// SplashScreen starts with no old screens behind it.
		finishAffinity();
		startActivity(new Intent(this, SplashScreen.class));
		return true;
	}

	/**
	 * Opens this package's store listing: the market: scheme is tried first, and the web URL is
	 * used only when no app handles that scheme.
	 */
	private void openMarketPage() {
		GameHelper.isMusicOn = true;
		try {
			// getPackageName supplies the id, so the link follows the package the app is built
			// with.
			startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id="
					+ this.getPackageName())));
		} catch (ActivityNotFoundException anfe) {
			// This fallback is not wrapped, so if nothing can open a web link either, the
			// exception escapes to the caller.
			startActivity(new Intent(
					Intent.ACTION_VIEW,
					Uri.parse("http://play.google.com/store/apps/details?id="
							+ this.getPackageName())));
		}
	}

	/**
	 * Builds a pre-addressed mail with a fixed subject and lets the user pick a mail app; any
	 * failure is turned into a short toast.
	 */
	private void sendFeedbackEmail() {
		Intent intent = new Intent(Intent.ACTION_SENDTO);
		// ACTION_SENDTO with a bare mailto: URI limits the chooser to apps that handle mail
		// addresses.
		intent.setData(Uri.parse("mailto:"));
		intent.putExtra(Intent.EXTRA_EMAIL,
				new String[] { "support@studio.example" });
		intent.putExtra(Intent.EXTRA_SUBJECT, "Tonk For Android v-"
				+ "2.0.9");

		try {
			GameHelper.isMusicOn = true;
			// The chooser lets the user pick a client each time, instead of the system using a
			// remembered default.
			startActivity(Intent.createChooser(intent, "Choose an Email client :"));
		} catch (Exception ex) {
			Toast.makeText(
					this,
					"There are no email clients installed.",
					Toast.LENGTH_SHORT).show();
			ex.printStackTrace();
		}
	}

	/**
	 * Runs once, 100 ms after onCreate. It sizes the frame, title, back button, option panel,
	 * labels, checkboxes and the four text buttons, then wires every listener. Every size is a
	 * base number passed through GameHelper.scaleValue, and related sizes keep the ratio of the
	 * base numbers.
	 */
	private void setupViews() {
		int imageAspectValue;
		int setTextSize;
		int scaleValue;
		FrameLayout.LayoutParams frameParams;
		LinearLayout.LayoutParams linearParams;
		// Width keeps the 505:320 ratio of the frame in integer math; for example a scaled height
		// of 400 gives 400 * 505 / 320 = 631, with the fraction dropped.
		int scaleValue2 = GameHelper.scaleValue(320);
		frameParams = (FrameLayout.LayoutParams) findViewById(ResourceIds.settingsFrame)
				.getLayoutParams();
		frameParams.height = scaleValue2;
		frameParams.width = scaleValue2 * 505 / 320;
		setTextSize = GameHelper.scaleValue(29);
		frameParams = (FrameLayout.LayoutParams) findViewById(ResourceIds.settingsTitle)
				.getLayoutParams();
		frameParams.height = setTextSize;
		frameParams.width = setTextSize * 100 / 29;
		// Margins are derived from the scaled height too, so with a height of 29 the top margin is
		// 11, and with 58 it is 22.
		frameParams.topMargin = setTextSize * 11 / 29;
		scaleValue = GameHelper.scaleValue(39);
		frameParams = (FrameLayout.LayoutParams) findViewById(ResourceIds.backButton)
				.getLayoutParams();
		frameParams.height = scaleValue;
		frameParams.width = scaleValue * 65 / 39;
		// Integer division makes this margin tiny: a scaled height of 39 gives 1, and any height
		// under 39 gives 0.
		frameParams.rightMargin = scaleValue / 39;
		frameParams.topMargin = scaleValue * 8 / 39;
		imageAspectValue = GameHelper.scaleValue(235);
		frameParams = (FrameLayout.LayoutParams) findViewById(ResourceIds.optionsContainer)
				.getLayoutParams();
		frameParams.height = imageAspectValue;
		frameParams.width = imageAspectValue * 450 / 235;
		frameParams.topMargin = imageAspectValue * 19 / 235;
		linearParams = (LinearLayout.LayoutParams) findViewById(ResourceIds.optionsList)
				.getLayoutParams();
		// Bottom gap under the option list, scaled separately from the panel size.
		linearParams.bottomMargin = GameHelper.scaleValue(20);

		// The four labels share one scaled text size; setTextSize(0, ...) takes the size in raw
		// pixels, which is unit 0.
		TextView[] textViews = {(TextView) findViewById(ResourceIds.soundLabel), (TextView) findViewById(ResourceIds.vibrationLabel),
					(TextView) findViewById(ResourceIds.notificationLabel), (TextView) findViewById(ResourceIds.musicLabel)};
		for (TextView textView : textViews) {
			textView.setTextSize(0, GameHelper.scaleValue(15));
			textView.setAllCaps(true);
			textView.setTypeface(GamePreferences.typeface);
		}

		CheckBox[] checkBoxes = new CheckBox[]{(CheckBox) findViewById(ResourceIds.soundCheckBox),
				(CheckBox) findViewById(ResourceIds.vibrationCheckBox), (CheckBox) findViewById(ResourceIds.notificationCheckBox), (CheckBox) findViewById(ResourceIds.musicCheckBox)};

		// Every checkbox gets the same square size, so the icons stay square on any screen.
		for (CheckBox checkBox : checkBoxes) {
			int scaledHeight = GameHelper.scaleValue(59);
			LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) checkBox.getLayoutParams();
			layoutParams.height = scaledHeight;
			layoutParams.width = scaledHeight;
		}

		((CheckBox) findViewById(ResourceIds.vibrationCheckBox))
				.setChecked(GamePreferences.isVibration());
		((CheckBox) findViewById(ResourceIds.soundCheckBox))
				.setChecked(GamePreferences.isSoOn());
		((CheckBox) findViewById(ResourceIds.musicCheckBox))
				.setChecked(GamePreferences.isMusicOn());
		((CheckBox) findViewById(ResourceIds.notificationCheckBox))
				.setChecked(GamePreferences.isNoSet());

		// The states above are set before any listener is attached, so restoring saved values does
		// not play a click, write preferences or start music. Each cast-and-attach is in its own
		// try, so a ClassCastException on one checkbox does not stop the others from being wired.
		try {
			((CheckBox) findViewById(ResourceIds.vibrationCheckBox))
					.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
						@Override
						public void onCheckedChanged(CompoundButton buttonView,
													 boolean isChecked) {
							SoundManager.getInstance(SettingScreen.this).playSound(
									SoundManager.clickSound);

							// The value is saved first and then read back, so the 100 ms vibration
							// runs only when turning vibration on.
							GamePreferences.setVibration(isChecked);
							if (GamePreferences.isVibration()) {
								Vibrator v = (Vibrator) getSystemService(Context.VIBRATOR_SERVICE);
								v.vibrate(100);
							}
						}
					});
		} catch (ClassCastException e) {
			e.printStackTrace();
		}

		try {
			((CheckBox) findViewById(ResourceIds.soundCheckBox))
					.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
						@Override
						public void onCheckedChanged(CompoundButton buttonView,
													 boolean isChecked) {
							// Unlike the other three, this listener stores the new value before
							// playing the click.
							GamePreferences.setSoundOn(isChecked);
							SoundManager.getInstance(SettingScreen.this).playSound(
									SoundManager.clickSound);
						}
					});
		} catch (ClassCastException e) {
			e.printStackTrace();
		}

		try {
			((CheckBox) findViewById(ResourceIds.notificationCheckBox))
					.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
						@Override
						public void onCheckedChanged(CompoundButton buttonView,
													 boolean isChecked) {
							SoundManager.getInstance(SettingScreen.this).playSound(
									SoundManager.clickSound);
							// Only saves the flag; nothing else on this screen reacts to it.
							GamePreferences.setNoFlag(isChecked);
						}
					});
		} catch (ClassCastException e) {
			e.printStackTrace();
		}

		try {
			((CheckBox) findViewById(ResourceIds.musicCheckBox))
					.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
						@Override
						public void onCheckedChanged(CompoundButton buttonView,
													 boolean isChecked) {
							SoundManager.getInstance(SettingScreen.this).playSound(
									SoundManager.clickSound);
							// Music is resumed or paused right away, so the change takes effect
							// without leaving the screen.
							GamePreferences.setMu(isChecked);
							if (isChecked)
								SoundManager.resumeMusic();
							else
								SoundManager.pauseMusic();
						}
					});
		} catch (ClassCastException e) {
			e.printStackTrace();
		}

		// The four text buttons share a height of scaleValue(55) and a width in the 150:55 ratio;
		// only their top margins, padding and icons differ.
		int leftMargin = GameHelper.scaleValue(55);
		LinearLayout.LayoutParams mlLayoutParams = (LinearLayout.LayoutParams) findViewById(ResourceIds.rateButton)
				.getLayoutParams();
		mlLayoutParams.height = leftMargin;
		mlLayoutParams.width = leftMargin * 150 / 55;
		mlLayoutParams.topMargin = leftMargin * 5 / 55;
		// Same as leftMargin, so the rate and help buttons get a right margin equal to their
		// height, while feedback and privacy get none.
		mlLayoutParams.rightMargin = leftMargin * 55 / 55;

		((Buttonstroke) findViewById(ResourceIds.rateButton)).setTextSize(0,GameHelper.scaleValue(14));
		((Buttonstroke) findViewById(ResourceIds.rateButton)).setAllCaps(true);
		((Buttonstroke) findViewById(ResourceIds.rateButton)).setTypeface(GamePreferences.typeface);
		((Buttonstroke) findViewById(ResourceIds.rateButton)).setOutlineSize(GameHelper.scaleValue(2));
		((Buttonstroke) findViewById(ResourceIds.rateButton)).setPadding(GameHelper.scaleValue(20), 0, GameHelper.scaleValue(15), 0);

		// Each icon is decoded from resources, scaled to a fixed aspect and set as a left compound
		// drawable, so it sits beside the button text and keeps that size.
		Bitmap bitmapImage = BitmapFactory.decodeResource(GameHelper.currentActivity.getResources(), DrawableIds.rateIcon);
		int bw = GameHelper.scaleValue(20);
		int bh = bw;
		// For example, a scaled bw of 20 gives a 19 by 20 icon.
		int newWidth = bw * 19 / 20;
		int newHeight = bh;
		Bitmap scaledBitmap = Bitmap.createScaledBitmap(bitmapImage,
				newWidth, newHeight, true);
		Drawable drawable = new BitmapDrawable(
				GameHelper.currentActivity.getResources(), scaledBitmap);
		((TextView) findViewById(ResourceIds.rateButton)).setCompoundDrawablesWithIntrinsicBounds(
				drawable, null, null, null);

		leftMargin = GameHelper.scaleValue(55);
		mlLayoutParams = (LinearLayout.LayoutParams) findViewById(ResourceIds.helpButton)
				.getLayoutParams();
		mlLayoutParams.height = leftMargin;
		mlLayoutParams.width = leftMargin * 150 / 55;
		mlLayoutParams.topMargin = leftMargin * 15 / 55;
		mlLayoutParams.rightMargin = leftMargin * 55 / 55;

		((Buttonstroke) findViewById(ResourceIds.helpButton)).setTextSize(0,GameHelper.scaleValue(14));
		((Buttonstroke) findViewById(ResourceIds.helpButton)).setAllCaps(true);
		((Buttonstroke) findViewById(ResourceIds.helpButton)).setTypeface(GamePreferences.typeface);
		((Buttonstroke) findViewById(ResourceIds.helpButton)).setOutlineSize(GameHelper.scaleValue(2));
		((Buttonstroke) findViewById(ResourceIds.helpButton)).setPadding(GameHelper.scaleValue(20), 0, GameHelper.scaleValue(16), 0);

		bitmapImage = BitmapFactory.decodeResource(GameHelper.currentActivity.getResources(), DrawableIds.helpIcon);
		bw = GameHelper.scaleValue(22);
		bh = bw;
		// With bw = 22 the icon is 16 by 22; with bw = 30 it is 480 / 22 = 21 wide, because of
		// integer division.
		newWidth = 16 * bw / 22;
		newHeight = bh;
		scaledBitmap = Bitmap.createScaledBitmap(bitmapImage,
				newWidth, newHeight, true);
		drawable = new BitmapDrawable(
				GameHelper.currentActivity.getResources(), scaledBitmap);
		((TextView) findViewById(ResourceIds.helpButton)).setCompoundDrawablesWithIntrinsicBounds(
				drawable, null, null, null);

		leftMargin = GameHelper.scaleValue(55);
		mlLayoutParams = (LinearLayout.LayoutParams) findViewById(ResourceIds.feedbackButton)
				.getLayoutParams();
		mlLayoutParams.height = leftMargin;
		mlLayoutParams.width = leftMargin * 150 / 55;
		// Unlike rate and help above, no right margin is set on this button or on privacy.
		mlLayoutParams.topMargin = leftMargin * 5 / 55;

		((Buttonstroke) findViewById(ResourceIds.feedbackButton)).setTextSize(0,GameHelper.scaleValue(14));
		((Buttonstroke) findViewById(ResourceIds.feedbackButton)).setAllCaps(true);
		((Buttonstroke) findViewById(ResourceIds.feedbackButton)).setTypeface(GamePreferences.typeface);
		((Buttonstroke) findViewById(ResourceIds.feedbackButton)).setOutlineSize(GameHelper.scaleValue(2));
		((Buttonstroke) findViewById(ResourceIds.feedbackButton)).setPadding(GameHelper.scaleValue(20), 0, GameHelper.scaleValue(14), 0);

		bitmapImage = BitmapFactory.decodeResource(GameHelper.currentActivity.getResources(), DrawableIds.feedbackIcon);
		bw = GameHelper.scaleValue(23);
		bh = bw;
		newWidth = bw * 21 / 23;
		newHeight = bh;
		scaledBitmap = Bitmap.createScaledBitmap(bitmapImage,
				newWidth, newHeight, true);
		drawable = new BitmapDrawable(
				GameHelper.currentActivity.getResources(), scaledBitmap);
		((TextView) findViewById(ResourceIds.feedbackButton)).setCompoundDrawablesWithIntrinsicBounds(
				drawable, null, null, null);

		leftMargin = GameHelper.scaleValue(55);
		mlLayoutParams = (LinearLayout.LayoutParams) findViewById(ResourceIds.privacyButton)
				.getLayoutParams();
		mlLayoutParams.height = leftMargin;
		mlLayoutParams.width = leftMargin * 150 / 55;
		mlLayoutParams.topMargin = leftMargin * 15 / 55;

		((Buttonstroke) findViewById(ResourceIds.privacyButton)).setTextSize(0,GameHelper.scaleValue(13));
		((Buttonstroke) findViewById(ResourceIds.privacyButton)).setAllCaps(true);
		((Buttonstroke) findViewById(ResourceIds.privacyButton)).setTypeface(GamePreferences.typeface);
		((Buttonstroke) findViewById(ResourceIds.privacyButton)).setOutlineSize(GameHelper.scaleValue(2));
		((Buttonstroke) findViewById(ResourceIds.privacyButton)).setPadding(GameHelper.scaleValue(20), 0, GameHelper.scaleValue(9), 0);

		bitmapImage = BitmapFactory.decodeResource(GameHelper.currentActivity.getResources(), DrawableIds.privacyIcon);
		bw = GameHelper.scaleValue(23);
		bh = bw;
		newWidth = bw * 17 / 23;
		newHeight = bh;
		scaledBitmap = Bitmap.createScaledBitmap(bitmapImage,
				newWidth, newHeight, true);
		drawable = new BitmapDrawable(
				GameHelper.currentActivity.getResources(), scaledBitmap);
		((TextView) findViewById(ResourceIds.privacyButton)).setCompoundDrawablesWithIntrinsicBounds(
				drawable, null, null, null);

		// The chooser is started first, then this screen finishes, so the chooser appears over
		// whichever screen lies below.
		findViewById(ResourceIds.feedbackButton).setOnClickListener(
				new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						SoundManager.getInstance(SettingScreen.this).playSound(
								SoundManager.clickSound);
						sendFeedbackEmail();
						// Enter animation 0 means no animation for the incoming screen; anim_rtol
						// plays as this screen leaves.
						SettingScreen.this.finish();
						SettingScreen.this.overridePendingTransition(0,AnimIds.anim_rtol);
					}
				});

		findViewById(ResourceIds.rateButton).setOnClickListener(
				new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						// Clicks less than 1000 ms after the last accepted one are ignored, so a
						// double tap opens the store only once; for example, taps at 5000 and 5600
						// ms open it once.
						if (SystemClock.elapsedRealtime() - lastClickTime < 1000)
							return;
						lastClickTime = SystemClock.elapsedRealtime();

						SoundManager.getInstance(SettingScreen.this).playSound(SoundManager.clickSound);
						openMarketPage();
					}
				});

		findViewById(ResourceIds.privacyButton).setOnClickListener(
				new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						SoundManager.getInstance(SettingScreen.this).playSound(
								SoundManager.clickSound);
						// If no browser can take the link, startActivity throws before finish
						// runs, so the screen stays open and a toast is shown.
						try {
							GameHelper.isMusicOn = true;
							String url = "http://policy.example/privacypolicy.html";
							Intent i = new Intent(Intent.ACTION_VIEW);
							i.setData(Uri.parse(url));
							startActivity(i);

							// Reached only after the browser activity has started.
							SettingScreen.this.finish();
							SettingScreen.this.overridePendingTransition(0, AnimIds.anim_rtol);
						} catch (Exception e) {
							Toast.makeText(SettingScreen.this, "NO ANY BROWSER AVAILABLE",
									Toast.LENGTH_SHORT).show();
						}
					}
				});

		findViewById(ResourceIds.helpButton).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				SoundManager.getInstance(SettingScreen.this).playSound(
						SoundManager.clickSound);
				// Help replaces this screen, and unlike the other exits it sets its own enter
				// animation.
				Intent intent = new Intent(SettingScreen.this, Help.class);
				startActivity(intent);
				SettingScreen.this.finish();
				SettingScreen.this.overridePendingTransition(AnimIds.anim_ltor, AnimIds.anim_rtol);
			}
		});

		// The back button is the only way out of this screen, because onBackPressed does nothing.
		backButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				SoundManager.getInstance(SettingScreen.this).playSound(
						SoundManager.clickSound);
				SettingScreen.this.finish();
				SettingScreen.this.overridePendingTransition(0,AnimIds.anim_rtol);
			}
		});
	}

	/**
	 * Hides the status and navigation bars in sticky immersive mode and lays content out beneath
	 * them. It also installs a listener that re-hides the bars whenever they reappear, and on Pie
	 * and later sets the cutout mode on the window attributes.
	 */
	public void hideSystemUi() {
		final int currentApiVersion = Build.VERSION.SDK_INT;

		getWindow()
				.getDecorView()
				.setSystemUiVisibility(View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
						| View.SYSTEM_UI_FLAG_LAYOUT_STABLE
						| View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
						| View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
						| View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
						| View.SYSTEM_UI_FLAG_FULLSCREEN);

		final View decorView = getWindow().getDecorView();
		// The listener is needed because the system clears these flags when the user swipes the
		// bars into view.
		decorView
				.setOnSystemUiVisibilityChangeListener(new View.OnSystemUiVisibilityChangeListener() {
					@Override
					public void onSystemUiVisibilityChange(int visibility) {
						// A clear FULLSCREEN bit means the bars are showing, so the same flag set
						// is applied again.
						if ((visibility & View.SYSTEM_UI_FLAG_FULLSCREEN) == 0)
							decorView
									.setSystemUiVisibility(View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
											| View.SYSTEM_UI_FLAG_LAYOUT_STABLE
											| View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
											| View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
											| View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
											| View.SYSTEM_UI_FLAG_FULLSCREEN);
					}
				});

		// The display cutout attributes exist only from API 28, so older devices skip this call.
		if (currentApiVersion >= Build.VERSION_CODES.P) {// PIE
			CutoutUtil.setCutoutMode(getWindow().getAttributes(), 2);
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// The style is applied before super.onCreate and before the content view is set, so views
		// inflated later pick it up.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
			getTheme().applyStyle(StyleIds.screenStyle, true);
		}

		super.onCreate(savedInstanceState);
		// When the process id has changed, nothing else in onCreate runs, and SplashScreen takes
		// over.
		if (restartIfPidChanged()) return;

		// The screen stays on for as long as this window is visible.
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

		setContentView(LayoutIds.settingScreen);
		hideSystemUi();

		backButton = (Button) findViewById(ResourceIds.backButton);

		// Sizing and wiring wait 100 ms after the content is set; until then the checkboxes and
		// buttons have no listeners.
		new Handler().postDelayed(new Runnable() {
			@Override
			public void run() {
				setupViews();
			}
		}, 100);
	}

	/**
	 * Left empty, so the system back key does nothing here.
	 */
	@Override
	public void onBackPressed() {
	}

	@Override
	protected void onResume() {
		super.onResume();
		// The same process-id check runs on every resume, so returning to the screen after a
		// restart also goes through SplashScreen.
		if (restartIfPidChanged()) return;
		try {
			SoundManager.resumeMusic();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	public void onWindowFocusChanged(boolean hasFocus) {
		super.onWindowFocusChanged(hasFocus);
		final int currentApiVersion = Build.VERSION.SDK_INT;

		// Immersive flags are applied again each time focus returns, for example after a dialog or
		// another app has been in front.
		if (hasFocus) {
			getWindow()
					.getDecorView()
					.setSystemUiVisibility(
							View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
									| View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
									| View.SYSTEM_UI_FLAG_FULLSCREEN
									| View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
									| View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
									| View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
			if (currentApiVersion >= Build.VERSION_CODES.P) {// PIE
				CutoutUtil.setCutoutMode(getWindow().getAttributes(), 2);
			}
		}
	}

}
