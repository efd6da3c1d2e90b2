/*
 * Runs a five-card scratch mini-game on an Android activity. reset() draws five prizes, and
 * layoutViews() with drawScratchIcons() paints them onto the card images and sets the scratch
 * listeners; onClick() on the coin-store button pays one diamond and rebuilds the round in place.
 * The static prizeEntries list ties these together: entry i is painted on card i+1 and is read
 * back when that card is scratched. The first reveal starts either the coin burst (spawnCoins,
 * animateCoinScatter, animateCoinToCounter) or playWinAnimation, and then shows the replay button
 * after a delay. A scratched flag kept in GamePreferences, saved by persistState(), decides
 * whether reset() charges again; reset() must run before any click, because layoutViews() assigns
 * the card fields and registers the click listener.
 */
package minigames;

import app.resources.AttrIds;
import app.resources.ColorIds;
import app.resources.DrawableIds;
import app.resources.ResourceIds;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Typeface;
import android.os.Handler;
import android.os.SystemClock;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.AnticipateInterpolator;
import android.view.animation.AnticipateOvershootInterpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.achievement.Achievement;
import app.achievement.Quest;
import app.achievement.RewardBanner;
import app.game.GameHelper;
import app.game.SoundManager;

import core.DelayedRunner;

import com.dorlario.tonk.CoinMarket;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Random;

import utility.Buttonstroke;
import utility.GamePreferences;

/**
 * Holds all state for one round and is the click listener for the replay button; every view is
 * looked up through the one activity passed in.
 */
public class ScratchCardGame implements View.OnClickListener {


	/**
	 * Candidate prize values for a round: 0, then 500 to 9500 in steps of 500, twenty in all. Each
	 * picked value is removed from the pool, so no prize repeats within a round.
	 */
	public ArrayList prizePool = new ArrayList();
	/**
	 * The five values chosen for the round. Element 0 is the 0 prize, and after sorting the values
	 * run in ascending order.
	 */
	ArrayList selectedPrizes = new ArrayList();
	/**
	 * Ranks 0 to 4, paired with the sorted prizes so the smallest prize gets rank 0 and the
	 * largest rank 4. drawScratchIcons uses the rank to choose the card background.
	 */
	ArrayList rewardTypes = new ArrayList();

	/**
	 * Maps prize value to rank. LinkedHashMap keeps the ascending insertion order, and because the
	 * values are distinct no put replaces another.
	 */
	Map prizeMap = new LinkedHashMap();
	/**
	 * Counts reveals in the current round. Listeners pay out only while it is 0, so progress
	 * events after the first reveal cannot pay a second time.
	 */
	int revealedCount = 0;
	/**
	 * elapsedRealtime of the last accepted click, which onClick uses to drop taps that arrive
	 * within one second.
	 */
	private long lastClickTime = 0;

	/**
	 * Coin images of the current burst, in creation order, so index i matches offset i and the
	 * flight order in animateCoinToCounter.
	 */
	ArrayList coinViews = new ArrayList();

	/**
	 * Coins per burst. It must not exceed the ten entries of offsetX and offsetY, because both
	 * arrays are indexed by coin number.
	 */
	int coinCount = 10;
	/**
	 * Per-coin offsets in unscaled units, passed through GameHelper.scaleValue. spawnCoins
	 * subtracts them from the screen centre, and animateCoinScatter adds them to the coin's window
	 * position.
	 */
	int offsetX[] = { 10, -20, 20, -20, 33, 45, -25, 30, 5, 10 };
	int offsetY[] = { 5, -10, -20, 20, 20, -20, -15, 30, 45, 30 };
	Activity activity;
	public DelayedRunner gameHandler;
	/**
	 * Set to the text "null" whenever a round is reset or replayed.
	 */
	public static String lastResult = "null";
	/**
	 * Shuffled prize-to-rank entries for the round. Entry i is drawn on card i+1, and its key is
	 * the payout that card's listener reads. The list is static, so every instance shares it.
	 */
	public static List prizeEntries;
	/**
	 * Card fields are assigned by layoutViews(). reset() null-checks them; onClick() does not and
	 * relies on layoutViews() having run first.
	 */
	ScratchImageView scratchCard1;
	ScratchImageView scratchCard2;
	ScratchImageView scratchCard3;
	ScratchImageView scratchCard4;
	ScratchImageView scratchCard5;

	/**
	 * Only stores the activity; nothing is laid out or drawn until reset() is called.
	 */
	public ScratchCardGame(Activity activity) {
		this.activity = activity;
	}

	/**
	 * Flies one coin along a cubic curve from its window position to the counter, then shrinks it
	 * away, refreshes the chip text, re-enables the main layout and detaches the coin. Every coin
	 * re-enables the layout when it finishes, so the layout is usable again as soon as coin 0 is
	 * done.
	 */
	private void animateCoinToCounter(final ImageView coinImage,
			TextView counter, final int orderIndex) {
		int coin_xy[] = new int[2];
		int counter_xy[] = new int[2];

		coinImage.getLocationInWindow(coin_xy);
		counter.getLocationInWindow(counter_xy);

		Path path = new Path();
		path.moveTo(coin_xy[0], coin_xy[1]);
		// The second control point sits off the start height by a third of the horizontal
		// distance. For a coin at (400, 900) and a counter at (100, 50), it is (100, 900 - (-300 /
		// 3)) = (100, 1000), so the coin dips slightly before rising to the counter.
		path.cubicTo(coin_xy[0], coin_xy[1], counter_xy[0],
				coin_xy[1] - ((counter_xy[0] - coin_xy[0]) / 3), counter_xy[0],
				counter_xy[1]);

		// Kept hidden until the animator actually starts; onAnimationStart makes it visible again.
		coinImage.setVisibility(View.GONE);
		coinImage.bringToFront();
		// The Path overload of ofFloat drives X and Y together from the path's points.
		ObjectAnimator anim = ObjectAnimator.ofFloat(coinImage, View.X, View.Y,
				path);
		anim.setInterpolator(new AccelerateInterpolator(0.5f));
		anim.addListener(new AnimatorListenerAdapter() {
			@Override
			public void onAnimationEnd(Animator animation) {
				super.onAnimationEnd(animation);

				AnimatorSet disappearAnim = new AnimatorSet();
				// After arrival, the coin shrinks from full size to zero in 200 ms. The anticipate
				// interpolator makes it swell briefly before it shrinks.
				disappearAnim.setInterpolator(new AnticipateInterpolator(1.5f));
				disappearAnim.playTogether(
						ObjectAnimator.ofFloat(coinImage, View.SCALE_X, 1, 0),
						ObjectAnimator.ofFloat(coinImage, View.SCALE_Y, 1, 0));
				disappearAnim.setDuration(200);
				disappearAnim.addListener(new AnimatorListenerAdapter() {

					@Override
					public void onAnimationEnd(Animator animation) {
						super.onAnimationEnd(animation);
						// Any exception during this cleanup is printed and swallowed, so the
						// remaining coins still finish.
						try {
							((TextView) activity.findViewById(ResourceIds.cCoinValue))
									.setText(GameHelper
											.formatNumber(false,
													GamePreferences.getChips()));
							GameHelper.setEnabledRecursive(
									activity.findViewById(ResourceIds.mainLayout),
									true);

							coinImage.setVisibility(View.GONE);
							((ViewGroup) coinImage.getParent())
									.removeView(coinImage);
						} catch (Exception e) {
							e.printStackTrace();
						}
					}
				});
				disappearAnim.start();
			}

			@Override
			public void onAnimationStart(Animator animation) {
				super.onAnimationStart(animation);
				coinImage.setVisibility(View.VISIBLE);
			}
		});
		anim.setStartDelay(0);
		// Later coins fly longer: coin 0 takes 500 ms and coin 9 takes 950 ms, so they arrive at
		// the counter one after another.
		anim.setDuration((orderIndex * 50) + 500);
		anim.start();
	}

	/**
	 * Moves one coin outward by its scaled offset from where it currently sits. Higher indices
	 * start later and move longer; for example, index 4 waits 40 ms and then runs 300 ms.
	 */
	private void animateCoinScatter(final View v, final int orderIndex) {
		int xy[] = new int[2];
		v.getLocationInWindow(xy);

		int newX = xy[0] + GameHelper.scaleValue(offsetX[orderIndex]);
		int newY = xy[1] + GameHelper.scaleValue(offsetY[orderIndex]);

		Animator translateX = ObjectAnimator.ofFloat(v, View.X, newX)
				.setDuration(100 + (orderIndex * 50));
		translateX.setStartDelay(orderIndex * 10);

		Animator translateY = ObjectAnimator.ofFloat(v, View.Y, newY)
				.setDuration(100 + (orderIndex * 50));
		translateY.setStartDelay(orderIndex * 10);

		AnimatorSet set = new AnimatorSet();
		set.playTogether(translateX, translateY);
		set.addListener(new Animator.AnimatorListener() {

			@Override
			public void onAnimationStart(Animator animation) {
			}

			@Override
			public void onAnimationRepeat(Animator animation) {

			}

			@Override
			public void onAnimationEnd(Animator animation) {
				// once the middle coin has scattered, send all coins to the counter
				if (orderIndex == coinCount / 2) {
					// A plain Handler, not gameHandler, schedules the flight, so the flight does
					// not depend on reset() having created gameHandler.
					Handler handler = new Handler();
					handler.postDelayed(new Runnable() {

						@Override
						public void run() {
							for (int i = 0; i < coinCount; i++) {
								animateCoinToCounter(
										(ImageView) coinViews.get(i),
										(TextView) activity
												.findViewById(ResourceIds.cCoinValue),
										i);
							}
						}
					}, 100);
				}
			}

			@Override
			public void onAnimationCancel(Animator animation) {
			}
		});
		set.start();
	}

	/**
	 * Copies the flag that persistState() saved back into the live scratched flag, which reset()
	 * then checks to decide whether to charge. Also tags the five cards.
	 */
	private void tagScratchCards() {
		GamePreferences.setScratched(GamePreferences.isGameSavedScratch());
		// Get references to each ScratchImageView and set tags
		((ScratchImageView) activity.findViewById(ResourceIds.scratchCard1))
				.setTag("sc1");
		((ScratchImageView) activity.findViewById(ResourceIds.scratchCard2))
				.setTag("sc2");
		((ScratchImageView) activity.findViewById(ResourceIds.scratchCard3))
				.setTag("sc3");
		((ScratchImageView) activity.findViewById(ResourceIds.scratchCard4))
				.setTag("sc4");
		((ScratchImageView) activity.findViewById(ResourceIds.scratchCard5))
				.setTag("sc5");
	}

	/**
	 * Credits one play to the mini-game quest and to the mini-game achievement, and passes a
	 * RewardBanner the title and icon of each one for which addProgress returned true.
	 */
	private void showGameChooser() {
		ArrayList titles = new ArrayList();
		ArrayList icons = new ArrayList();

		{
			Quest quest = Quest.q_PlayMiniGame;
			if (GamePreferences.addProgress(quest.key, 1)) {
				titles.add(quest.getTitle(activity));
				icons.add(quest.getIcon());
			}
		}

		{
			Achievement achievement = Achievement.a_PlayMiniGames;
			if (GamePreferences.addProgress(achievement.key, 1)) {
				titles.add(achievement.getTitle(activity));
				icons.add(achievement.getIcon());
			}
		}
		new RewardBanner(activity, titles, icons, null);

	}

	/**
	 * Sizes every view from scaled design units, keeping aspect ratios with integer maths. It then
	 * paints the prizes and sets new scratch listeners. It reads prizeEntries, so the round must
	 * be built before the call.
	 */
	private void layoutViews() {
		{
			int h = GameHelper.scaleValue(35);
			FrameLayout.LayoutParams p = (FrameLayout.LayoutParams) activity
					.findViewById(ResourceIds.imageView3).getLayoutParams();
			p.height = h;
			// Keeps a 217:35 ratio. If scaleValue(35) returns 70, the width is 434 and the bottom
			// margin is 70 * 6 / 35 = 12.
			p.width = (h * 217) / 35;
			p.bottomMargin = (h * 6) / 35;
			((ImageView) activity.findViewById(ResourceIds.imageView3))
					.setImageResource(DrawableIds.scratchTitle);

			p = (FrameLayout.LayoutParams) activity.findViewById(ResourceIds.textView1)
					.getLayoutParams();
			p.bottomMargin = GameHelper.scaleValue(100);

			p = (FrameLayout.LayoutParams) activity
					.findViewById(ResourceIds.imageView4).getLayoutParams();
			p.bottomMargin = GameHelper.scaleValue(10);

		}
		{
			int h = GameHelper.scaleValue(144);

			LinearLayout.LayoutParams p = (LinearLayout.LayoutParams) activity
					.findViewById(ResourceIds.scratchCard1).getLayoutParams();
			p.height = h;
			// Cards keep a 100:144 ratio; with h = 288 the width is 200 and the left margin 20.
			// scaleBitmap then receives the same width and height as the layout.
			p.width = (h * 100) / 144;
			p.leftMargin = (h * 10) / 144;

			((ScratchImageView) activity.findViewById(ResourceIds.scratchCard1))
					.scaleBitmap(p.width, p.height);

			p = (LinearLayout.LayoutParams) activity.findViewById(
					ResourceIds.scratchCard2).getLayoutParams();
			p.height = h;
			p.width = (h * 100) / 144;
			p.leftMargin = (h * 10) / 144;

			((ScratchImageView) activity.findViewById(ResourceIds.scratchCard2))
					.scaleBitmap(p.width, p.height);

			p = (LinearLayout.LayoutParams) activity.findViewById(
					ResourceIds.scratchCard3).getLayoutParams();
			p.height = h;
			p.width = (h * 100) / 144;
			p.leftMargin = (h * 10) / 144;
			((ScratchImageView) activity.findViewById(ResourceIds.scratchCard3))
					.scaleBitmap(p.width, p.height);

			p = (LinearLayout.LayoutParams) activity.findViewById(
					ResourceIds.scratchCard4).getLayoutParams();
			p.height = h;
			p.width = (h * 100) / 144;
			p.leftMargin = (h * 10) / 144;

			((ScratchImageView) activity.findViewById(ResourceIds.scratchCard4))
					.scaleBitmap(p.width, p.height);

			p = (LinearLayout.LayoutParams) activity.findViewById(
					ResourceIds.scratchCard5).getLayoutParams();
			p.height = h;
			p.width = (h * 100) / 144;
			p.leftMargin = (h * 10) / 144;

			((ScratchImageView) activity.findViewById(ResourceIds.scratchCard5))
					.scaleBitmap(p.width, p.height);
		}

		{
			int h = GameHelper.scaleValue(53);

			FrameLayout.LayoutParams p = (FrameLayout.LayoutParams) activity
					.findViewById(ResourceIds.coinStore).getLayoutParams();
			p.height = h;
			// The replay button keeps a 120:53 ratio with a 5:53 bottom margin.
			p.width = (h * 120) / 53;
			p.bottomMargin = (h * 5) / 53;

			((TextView) activity.findViewById(ResourceIds.coinStoreLabel))
					.setTextSize(
							TypedValue.COMPLEX_UNIT_PX,
							GameHelper.scaleValue(13));

			((TextView) activity.findViewById(ResourceIds.coinStoreLabel))
					.setTypeface(GamePreferences.font);

			((TextView) activity.findViewById(ResourceIds.coinStoreLabel)).setAllCaps(true);

			(((Buttonstroke) activity.findViewById(ResourceIds.coinStoreLabel)))
					.setOutlineSize(GameHelper.scaleValue(2));

			((TextView) activity.findViewById(ResourceIds.coinStoreLabel)).setPadding(0, 0,
					GameHelper.scaleValue(25), 0);
			((TextView) activity.findViewById(ResourceIds.textView1))
					.setTextSize(
							TypedValue.COMPLEX_UNIT_PX,
							GameHelper.scaleValue(15));
			((TextView) activity.findViewById(ResourceIds.textView1))
					.setTypeface(GamePreferences.font);

			((TextView) activity.findViewById(ResourceIds.textView1)).setAllCaps(true);

			h = GameHelper.scaleValue(20);
			p = (FrameLayout.LayoutParams) activity.findViewById(ResourceIds.coin)
					.getLayoutParams();

			p.height = h;
			// The coin icon next to the label is 24:20, with a right margin of half its height.
			p.width = (h * 24) / 20;
			p.rightMargin = (h * 10) / 20;

			// Registered on every layout pass; onClick ignores every view except this one.
			activity.findViewById(ResourceIds.coinStore).setOnClickListener(this);
		}

		// Paints this round's prizes onto the five card images before the listeners are set.
		drawScratchIcons(prizeEntries);

		// Card 1's listener reads prizeEntries index 0. The listeners of the other four cards are
		// the same except for the index they read.
		scratchCard1 = (ScratchImageView) activity
				.findViewById(ResourceIds.scratchCard1);
		scratchCard1.setTag("sc1");
		scratchCard1.setRevealListener(new ScratchImageView.RevealListener() {
			@Override
			public void onRevealed(ScratchImageView iv) {
			}

			@Override
			public void onProgress(ScratchImageView iv, float percent) {
				// Any scratch progress clears the scratched flag. From then on persistState()
				// stores false, and the next reset() charges a diamond.
				GamePreferences.setScratched(false);
				{
					// Once progress reaches 0.7, all five cards are cleared, so scratching one
					// card reveals the whole round.
					if (percent >= 0.7) {

						((ScratchImageView) activity
								.findViewById(ResourceIds.scratchCard1)).clear();
						((ScratchImageView) activity
								.findViewById(ResourceIds.scratchCard2)).clear();
						((ScratchImageView) activity
								.findViewById(ResourceIds.scratchCard3)).clear();
						((ScratchImageView) activity
								.findViewById(ResourceIds.scratchCard4)).clear();
						((ScratchImageView) activity
								.findViewById(ResourceIds.scratchCard5)).clear();
						// Only the first reveal pays; later progress events find revealedCount at
						// 1 and skip the payout.
						if (revealedCount == 0) {
							revealedCount++;

							// A non-zero key is a coin prize: the banner credits it, then the coin
							// burst plays. A zero key plays playWinAnimation instead.
							if ((Integer) ((Map.Entry) prizeEntries.get(0)).getKey() != 0) {
								// animate coin spawn, animate counter coin
								showEarnDialog((Integer) ((Map.Entry) prizeEntries.get(0))
										.getKey());
								spawnCoins();
							} else if ((Integer) ((Map.Entry) prizeEntries.get(0)).getKey() == 0) {
								playWinAnimation();
							}

							// gameHandler is created in reset(). The replay button appears 1500 ms
							// after the reveal.
							if (gameHandler != null) {
								gameHandler.postDelayed(new Runnable() {

									@Override
									public void run() {
										activity.findViewById(ResourceIds.coinStore)
												.setVisibility(View.VISIBLE);
									}
								}, 1500);
							}
						}

					}
				}
			}
		});

		scratchCard2 = (ScratchImageView) activity
				.findViewById(ResourceIds.scratchCard2);
		// Same as card 1, but reads prizeEntries index 1.
		scratchCard2.setRevealListener(new ScratchImageView.RevealListener() {
			@Override
			public void onRevealed(ScratchImageView iv) {
			}

			@Override
			public void onProgress(ScratchImageView iv, float percent) {
				GamePreferences.setScratched(false);
				if (percent >= 0.7) {
					((ScratchImageView) activity
							.findViewById(ResourceIds.scratchCard1)).clear();
					((ScratchImageView) activity
							.findViewById(ResourceIds.scratchCard2)).clear();
					((ScratchImageView) activity
							.findViewById(ResourceIds.scratchCard3)).clear();
					((ScratchImageView) activity
							.findViewById(ResourceIds.scratchCard4)).clear();
					((ScratchImageView) activity
							.findViewById(ResourceIds.scratchCard5)).clear();
					if (revealedCount == 0) {
						revealedCount++;
						{

							if ((Integer) ((Map.Entry) prizeEntries.get(1)).getKey() != 0) {
								// animate coin spawn, animate counter coin
								showEarnDialog((Integer) ((Map.Entry) prizeEntries.get(1))
										.getKey());
								spawnCoins();
							} else if ((Integer) ((Map.Entry) prizeEntries.get(1)).getKey() == 0) {

								playWinAnimation();

							}

							if (gameHandler != null) {
								gameHandler.postDelayed(new Runnable() {

									@Override
									public void run() {
										activity.findViewById(ResourceIds.coinStore)
												.setVisibility(View.VISIBLE);
									}
								}, 1500);
							}
						}

					}
				}
			}
		});

		scratchCard3 = (ScratchImageView) activity
				.findViewById(ResourceIds.scratchCard3);
		// Same as card 1, but reads prizeEntries index 2.
		scratchCard3.setRevealListener(new ScratchImageView.RevealListener() {
			@Override
			public void onRevealed(ScratchImageView iv) {
			}

			@Override
			public void onProgress(ScratchImageView iv, float percent) {
				GamePreferences.setScratched(false);
				{
					if (percent >= 0.7) {
						((ScratchImageView) activity
								.findViewById(ResourceIds.scratchCard1)).clear();
						((ScratchImageView) activity
								.findViewById(ResourceIds.scratchCard2)).clear();
						((ScratchImageView) activity
								.findViewById(ResourceIds.scratchCard3)).clear();
						((ScratchImageView) activity
								.findViewById(ResourceIds.scratchCard4)).clear();
						((ScratchImageView) activity
								.findViewById(ResourceIds.scratchCard5)).clear();
						if (revealedCount == 0) {
							revealedCount++;
							{

								if ((Integer) ((Map.Entry) prizeEntries.get(2)).getKey() != 0) {
									// animate coin spawn, animate counter coin
									showEarnDialog((Integer) ((Map.Entry) prizeEntries
											.get(2)).getKey());
									spawnCoins();
								} else if ((Integer) ((Map.Entry) prizeEntries.get(2)).getKey() == 0) {
									playWinAnimation();
								}

								if (gameHandler != null) {
									gameHandler.postDelayed(new Runnable() {

										@Override
										public void run() {
											activity.findViewById(
													ResourceIds.coinStore)
													.setVisibility(
															View.VISIBLE);
										}
									}, 1500);
								}
							}

						}

					}
				}
			}
		});

		scratchCard4 = (ScratchImageView) activity
				.findViewById(ResourceIds.scratchCard4);
		// Same as card 1, but reads prizeEntries index 3.
		scratchCard4.setRevealListener(new ScratchImageView.RevealListener() {
			@Override
			public void onRevealed(ScratchImageView iv) {
			}

			@Override
			public void onProgress(ScratchImageView iv, float percent) {

				GamePreferences.setScratched(false);
				if (percent >= 0.7) {
					((ScratchImageView) activity
							.findViewById(ResourceIds.scratchCard1)).clear();
					((ScratchImageView) activity
							.findViewById(ResourceIds.scratchCard2)).clear();
					((ScratchImageView) activity
							.findViewById(ResourceIds.scratchCard3)).clear();
					((ScratchImageView) activity
							.findViewById(ResourceIds.scratchCard4)).clear();
					((ScratchImageView) activity
							.findViewById(ResourceIds.scratchCard5)).clear();
					if (revealedCount == 0) {
						revealedCount++;
						{

							if ((Integer) ((Map.Entry) prizeEntries.get(3)).getKey() != 0) {
								// animate coin spawn, animate counter coin
								showEarnDialog((Integer) ((Map.Entry) prizeEntries.get(3))
										.getKey());
								spawnCoins();
							} else if ((Integer) ((Map.Entry) prizeEntries.get(3)).getKey() == 0) {

								playWinAnimation();

							}

							if (gameHandler != null) {
								gameHandler.postDelayed(new Runnable() {

									@Override
									public void run() {
										activity.findViewById(ResourceIds.coinStore)
												.setVisibility(View.VISIBLE);
									}
								}, 1500);
							}
						}

					}

				}
			}
		});

		scratchCard5 = (ScratchImageView) activity
				.findViewById(ResourceIds.scratchCard5);
		// Same as card 1, but reads prizeEntries index 4.
		scratchCard5.setRevealListener(new ScratchImageView.RevealListener() {
			@Override
			public void onRevealed(ScratchImageView iv) {
			}

			@Override
			public void onProgress(ScratchImageView iv, float percent) {
				GamePreferences.setScratched(false);
				if (percent >= 0.7) {
					((ScratchImageView) activity
							.findViewById(ResourceIds.scratchCard1)).clear();
					((ScratchImageView) activity
							.findViewById(ResourceIds.scratchCard2)).clear();
					((ScratchImageView) activity
							.findViewById(ResourceIds.scratchCard3)).clear();
					((ScratchImageView) activity
							.findViewById(ResourceIds.scratchCard4)).clear();
					((ScratchImageView) activity
							.findViewById(ResourceIds.scratchCard5)).clear();

					if (revealedCount == 0) {
						revealedCount++;
						{

							if ((Integer) ((Map.Entry) prizeEntries.get(4)).getKey() != 0) {
								// animate coin spawn, animate counter coin
								showEarnDialog((Integer) ((Map.Entry) prizeEntries.get(4))
										.getKey());
								spawnCoins();
							} else if ((Integer) ((Map.Entry) prizeEntries.get(4)).getKey() == 0) {
								playWinAnimation();
							}

							if (gameHandler != null) {
								gameHandler.postDelayed(new Runnable() {

									@Override
									public void run() {
										activity.findViewById(ResourceIds.coinStore)
												.setVisibility(View.VISIBLE);
									}
								}, 1500);
							}
						}

					}

				}
			}
		});

		{
			int h = GameHelper.scaleValue(40);
			LinearLayout.LayoutParams p = (LinearLayout.LayoutParams) activity
					.findViewById(ResourceIds.winCongrats).getLayoutParams();
			p.height = h;
			// The win banner keeps a 340:40 ratio.
			p.width = (h * 340) / 40;
		}

	}

	/**
	 * Adds the payout to the quest's progress. The banner lists the quest only when addProgress
	 * returns true.
	 */
	private void showEarnDialog(int earnedChips) {

		ArrayList titles = new ArrayList();
		ArrayList icons = new ArrayList();

		{
			Quest quest = Quest.q_Earn200KCoinsFromMiniGame;
			if (GamePreferences.addProgress(quest.key, earnedChips)) {
				titles.add(quest.getTitle(activity));
				icons.add(quest.getIcon());
			}
		}

		new RewardBanner(activity, titles, icons, null);

	}

	/**
	 * Locks the main layout, shows the winDone overlay and pops winCongrats from 80% to full size
	 * over 1200 ms. 1650 ms later it hides the overlay and unlocks the layout, 450 ms after the
	 * pop ends.
	 */
	void playWinAnimation() {

		GameHelper.setEnabledRecursive(activity.findViewById(ResourceIds.mainLayout),
				false);
		activity.findViewById(ResourceIds.winDone).setVisibility(View.VISIBLE);

		// Rotation is reset to 0 so the pop always starts upright.
		activity.findViewById(ResourceIds.winCongrats).setRotation(0);
		Animator sX = ObjectAnimator.ofFloat(
				activity.findViewById(ResourceIds.winCongrats), View.SCALE_X, 0.8f, 1)
				.setDuration(1200);
		sX.setInterpolator(new AnticipateOvershootInterpolator(2.5f));

		Animator sY = ObjectAnimator.ofFloat(
				activity.findViewById(ResourceIds.winCongrats), View.SCALE_Y, 0.8f, 1)
				.setDuration(1200);
		sY.setInterpolator(new AnticipateOvershootInterpolator(2.5f));

		AnimatorSet anim = new AnimatorSet();
		anim.playTogether(sX, sY);
		anim.start();

		Handler h = new Handler();
		h.postDelayed(new Runnable() {

			@Override
			public void run() {
				activity.findViewById(ResourceIds.winDone).setVisibility(View.INVISIBLE);
				GameHelper.setEnabledRecursive(
						activity.findViewById(ResourceIds.mainLayout), true);
				if (activity.findViewById(ResourceIds.winCongrats).getAnimation() != null) {
					activity.findViewById(ResourceIds.winCongrats).clearAnimation();
				}
			}
		}, 1650);

	}

	/**
	 * Builds one bitmap per entry. For each, it picks a background by rank, copies it onto a new
	 * bitmap, and writes the prize with an outline under a white fill. The result goes onto card
	 * i+1; entries after the fifth are drawn but placed on no card.
	 */
	public void drawScratchIcons(List prizeEntries) {

		Bitmap originalBitmap = null;

		// prize text font
		Typeface fontBlack = GamePreferences.font;

		// wantZero records whether any prize is 0. Rounds built by reset() and onClick() always
		// contain 0, so they take the second branch, where ranks 1 to 4 map to prizeCard1 to
		// prizeCard4 and key 0 gets the empty card.
		boolean wantZero = false;

		for (int j = 0; j < prizeEntries.size(); j++) {
			int valueW = (int) ((Map.Entry<Integer, Integer>) prizeEntries
					.get(j)).getKey();
			if (valueW == 0) {
				wantZero = true;
			}
		}

		// pick the card background for each prize
		for (int i = 0; i < prizeEntries.size(); i++) {
			int key = (int) ((Map.Entry<Integer, Integer>) prizeEntries.get(i))
					.getKey();
			// Without a zero prize, ranks 0 to 3 map to prizeCard1 to prizeCard4, and rank 4 also
			// uses prizeCard4.
			if (!wantZero) {

				if (((Map.Entry<Integer, Integer>) prizeEntries.get(i))
						.getValue() == 0 && key != 0) {
					originalBitmap = BitmapFactory.decodeResource(
							activity.getResources(), DrawableIds.prizeCard1);
				}

				if (((Map.Entry<Integer, Integer>) prizeEntries.get(i))
						.getValue() == 1 && key != 0) {
					originalBitmap = BitmapFactory.decodeResource(
							activity.getResources(), DrawableIds.prizeCard2);
				}

				if (((Map.Entry<Integer, Integer>) prizeEntries.get(i))
						.getValue() == 2 && key != 0) {
					originalBitmap = BitmapFactory.decodeResource(
							activity.getResources(), DrawableIds.prizeCard3);
				}

				if (((Map.Entry<Integer, Integer>) prizeEntries.get(i))
						.getValue() == 3 && key != 0) {
					originalBitmap = BitmapFactory.decodeResource(
							activity.getResources(), DrawableIds.prizeCard4);
				}

				if (((Map.Entry<Integer, Integer>) prizeEntries.get(i))
						.getValue() == 4 && key != 0) {
					originalBitmap = BitmapFactory.decodeResource(
							activity.getResources(), DrawableIds.prizeCard4);
				} else if (key == 0) {
					originalBitmap = BitmapFactory.decodeResource(
							activity.getResources(), DrawableIds.prizeCardEmpty);
				}
			} else {

				if (((Map.Entry<Integer, Integer>) prizeEntries.get(i))
						.getValue() == 1 && key != 0) {
					originalBitmap = BitmapFactory.decodeResource(
							activity.getResources(), DrawableIds.prizeCard1);
				}

				if (((Map.Entry<Integer, Integer>) prizeEntries.get(i))
						.getValue() == 2 && key != 0) {
					originalBitmap = BitmapFactory.decodeResource(
							activity.getResources(), DrawableIds.prizeCard2);
				}

				if (((Map.Entry<Integer, Integer>) prizeEntries.get(i))
						.getValue() == 3 && key != 0) {
					originalBitmap = BitmapFactory.decodeResource(
							activity.getResources(), DrawableIds.prizeCard3);
				}

				if (((Map.Entry<Integer, Integer>) prizeEntries.get(i))
						.getValue() == 4 && key != 0) {
					// A zero key gets the empty card; every earlier test requires key != 0, so
					// none of them replaces it.
					originalBitmap = BitmapFactory.decodeResource(
							activity.getResources(), DrawableIds.prizeCard4);
				} else if (key == 0) {
					originalBitmap = BitmapFactory.decodeResource(
							activity.getResources(), DrawableIds.prizeCardEmpty);
				}
			}

			// create mutable bitmap
			Bitmap mutableBitmap = Bitmap.createBitmap(
					originalBitmap.getWidth(), originalBitmap.getHeight(),
					originalBitmap.getConfig());

			// draw original bitmap on new mutable canvas
			Canvas canvas = new Canvas(mutableBitmap);
			canvas.drawBitmap(originalBitmap, new Matrix(), null);

			Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
			paint.setStyle(Paint.Style.FILL);
			paint.setColor(Color.WHITE);
			float scale = activity.getResources().getDisplayMetrics().density;
			// Text is 24 density-independent pixels: at density 3.0 it is 72 px, with a stroke 9
			// px wide.
			int pixelsValue = (int) (24 * scale);

			// set font attributes
			paint.setTextSize(pixelsValue);
			paint.setTextAlign(Paint.Align.CENTER);
			paint.setTypeface(fontBlack);
			paint.setAntiAlias(true);

			Paint stroke = new Paint(Paint.ANTI_ALIAS_FLAG);
			stroke.setTextSize(pixelsValue);
			stroke.setTextAlign(Paint.Align.CENTER);
			stroke.setTypeface(fontBlack);
			stroke.setAntiAlias(true);
			stroke.setStyle(Paint.Style.STROKE);
			stroke.setStrokeWidth(3 * scale);
			stroke.setColor(this.activity.getResources().getColor(
					ColorIds.textStroke));

			int bitmapHeight = originalBitmap.getHeight();
			int bitmapWidth = originalBitmap.getWidth();
			int xy[] = new int[2];
			xy[0] = originalBitmap.getWidth() / 2;
			xy[1] = originalBitmap.getHeight();

			// Places the baseline well below centre. For a 200x288 bitmap, y = 144 + (66 + 44.3) =
			// 254.3; bitmapWidth / 3 is integer division, while bitmapHeight / 6.5 is not.
			float y = (float) (bitmapHeight / 2 + (bitmapWidth / 3 + bitmapHeight / 6.5));
			if (key != 0) {
				// The stroke is drawn first and the fill second at the same point, so the white
				// fill sits on top of the outline. Amounts are shifted right by scaleValue(7),
				// while the "-" for a zero prize stays centred.
				canvas.drawText(GameHelper.formatNumber(true, key), xy[0]
						+ GameHelper.scaleValue(7), y, stroke);
				canvas.drawText(GameHelper.formatNumber(true, key), xy[0]
						+ GameHelper.scaleValue(7), y, paint);
			} else {
				canvas.drawText("-", xy[0], y, stroke);
				canvas.drawText("-", xy[0], y, paint);
			}

			// update existing ScrachCard with final drawable
			if (i == 0) {

				((ImageView) activity.findViewById(ResourceIds.scratchCard1))
						.setImageBitmap(mutableBitmap);
			}

			// Each index from 0 to 4 goes to the card with the next number, matching the index
			// each listener reads.
			if (i == 1) {

				((ImageView) activity.findViewById(ResourceIds.scratchCard2))
						.setImageBitmap(mutableBitmap);
			}

			if (i == 2) {
				((ImageView) activity.findViewById(ResourceIds.scratchCard3))
						.setImageBitmap(mutableBitmap);
			}

			if (i == 3) {
				((ImageView) activity.findViewById(ResourceIds.scratchCard4))
						.setImageBitmap(mutableBitmap);
			}

			if (i == 4) {

				((ImageView) activity.findViewById(ResourceIds.scratchCard5))
						.setImageBitmap(mutableBitmap);
			}
		}

	}

	/**
	 * Locks the main layout, plays the coin sound and adds coinCount 28x28 coin images near the
	 * screen centre to gameWrapper, then scatters each one. The layout is unlocked later by
	 * animateCoinToCounter.
	 */
	void spawnCoins() {

		GameHelper.setEnabledRecursive(activity.findViewById(ResourceIds.mainLayout),
				false);
		SoundManager.getInstance(activity).playSound(
				SoundManager.soundSlot4);

		// Drops references to the previous burst; those coins detach themselves when their shrink
		// animation ends.
		coinViews.clear();
		for (int i = 0; i < coinCount; i++) {
			ImageView iv = new ImageView(activity);
			iv.setLayoutParams(new FrameLayout.LayoutParams(GameHelper
					.scaleValue(28), GameHelper.scaleValue(28)));
			// Coins start at the centre minus their offset, and the scatter then adds the same
			// offset to their window position, so they spread out around the centre.
			iv.setX(GamePreferences.getGameWidth() / 2
					- GameHelper.scaleValue(offsetX[i]));
			iv.setY(GamePreferences.getGameHeight() / 2
					- GameHelper.scaleValue(offsetY[i]));

			iv.setImageResource(DrawableIds.coinIcon);
			iv.bringToFront();
			((FrameLayout) activity.findViewById(ResourceIds.gameWrapper))
					.addView(iv);
			coinViews.add(iv);
		}

		for (int i = 0; i < coinViews.size(); i++) {
			animateCoinScatter((View) coinViews.get(i), i);
		}

	}

	/**
	 * Saves the live scratched flag, which tagScratchCards() restores. True means a diamond was
	 * paid and the round has not been scratched yet.
	 */
	public void persistState() {
		try {

			GamePreferences.setGameSavedScratch(GamePreferences.isScratched());

		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Starts a round. It resets the card views, draws five prizes, and charges a diamond unless
	 * the restored flag shows a paid round that is still unscratched. It then lays out and paints
	 * the cards and refreshes both balances. gameHandler is created here, so the reveal listeners
	 * can schedule the replay button only after a reset.
	 */
	public void reset() {

		{
			activity.findViewById(ResourceIds.scratchCard1).setTag("sc1");


			activity.findViewById(ResourceIds.scratchCard2).setTag("sc2");


			activity.findViewById(ResourceIds.scratchCard3).setTag("sc3");
			activity.findViewById(ResourceIds.scratchCard4).setTag("sc4");

			activity.findViewById(ResourceIds.scratchCard5).setTag("sc5");


			// The card fields stay null until layoutViews() runs later in this method, so the
			// first reset skips these calls.
			if (scratchCard1 != null) {
				scratchCard1.reset();
			}

			if (scratchCard2 != null) {
				scratchCard2.reset();
			}

			if (scratchCard3 != null) {
				scratchCard3.reset();
			}

			if (scratchCard4 != null) {
				scratchCard4.reset();
			}

			if (scratchCard5 != null) {
				scratchCard5.reset();
			}

		}
		prizeEntries = null;

		ScratchCardGame.lastResult = "null";

		prizePool = new ArrayList();
		selectedPrizes = new ArrayList();
		rewardTypes = new ArrayList();

		prizeMap = new LinkedHashMap();
		revealedCount = 0;

		coinViews = new ArrayList();

		lastClickTime = 0;

		prizeMap.clear();
		prizePool.clear();
		selectedPrizes.clear();

		rewardTypes.clear();

		// A new DelayedRunner each round; the reveal listeners post the replay-button reveal to
		// it.
		gameHandler = new DelayedRunner(activity, "GameHandler");
		rewardTypes.add(0);
		rewardTypes.add(1);
		rewardTypes.add(2);
		rewardTypes.add(3);
		rewardTypes.add(4);

		// Twenty values: 0, then 500 up to 9500 in steps of 500.
		prizePool.add(0);
		for (int k = 500; k < 10000; k += 500) {
			prizePool.add(k);
		}

		// The 0 prize is taken first, so every round has exactly one card worth 0.
		selectedPrizes.add((Integer) prizePool.get(0));
		prizePool.remove(0);
		// Select random prizes from prize pool
		for (int i = 0; i < 4; i++) {
			// Four more distinct values come from the remaining 19; removing each pick prevents
			// repeats.
			int index = new Random().nextInt(prizePool
					.size());
			selectedPrizes
					.add((Integer) prizePool.get(index));
			prizePool.remove(index);
		}

		// Sorting puts 0 first, so ranks follow value. For example, picks 6500, 1500, 9000 and
		// 3000 give 0→0, 1500→1, 3000→2, 6500→3 and 9000→4.
		Collections.sort(selectedPrizes);
		int k = 0;
		for (int i = 0; i < selectedPrizes.size(); i++) {
			prizeMap.put((Integer) selectedPrizes.get(i),
					(Integer) rewardTypes.get(k));
			k++;

		}
		prizeEntries = new LinkedList(prizeMap.entrySet());
		// Shuffling the entries decides which card carries which prize.
		Collections.shuffle(prizeEntries);

		// Tag each scratch card with a unique identifier

		tagScratchCards();

        // False means no paid, unscratched round was restored, so one diamond is deducted and a
        // play is credited. True, as restored by tagScratchCards(), lets the player continue that
        // round without paying again.
        if (!GamePreferences.isScratched()) {

            GamePreferences.setScratched(true);

            GamePreferences.setDiamonds(
					GamePreferences.getDiamonds() - 1);

            showGameChooser();
        }

		ScratchCardGame.lastResult = "null";
		((ScratchImageView) activity.findViewById(ResourceIds.scratchCard1))
				.setTag("sc1");

		((ScratchImageView) activity.findViewById(ResourceIds.scratchCard2))
				.setTag("sc2");

		((ScratchImageView) activity.findViewById(ResourceIds.scratchCard3))
				.setTag("sc3");

		((ScratchImageView) activity.findViewById(ResourceIds.scratchCard4))
				.setTag("sc4");

		((ScratchImageView) activity.findViewById(ResourceIds.scratchCard5))
				.setTag("sc5");
		// Must follow the build above, because it paints prizeEntries onto the cards.
		layoutViews();
		revealedCount = 0;


		{
			((TextView) activity.findViewById(ResourceIds.tvRupees)).setText(GameHelper
					.formatNumber(false, (GamePreferences.getDiamonds())));
			((TextView) activity.findViewById(ResourceIds.cCoinValue)).setText(GameHelper
					.formatNumber(false, (GamePreferences.getChips())));
			// The replay button stays hidden until a reveal shows it 1500 ms later.
			activity.findViewById(ResourceIds.coinStore).setVisibility(View.GONE);
		}
	}

	/**
	 * Handles only the replay button. With at least one diamond it pays and rebuilds the round in
	 * place; otherwise it opens CoinMarket.
	 */
	@Override
	public void onClick(View v) {

		// Taps within 1000 ms of the last accepted one are ignored, so a double tap cannot pay
		// twice.
		if (SystemClock.elapsedRealtime() - lastClickTime < 1000) {
			return;
		}
		lastClickTime = SystemClock.elapsedRealtime();
		if (v == activity.findViewById(ResourceIds.coinStore)) {
			{

				if ((GamePreferences.getDiamonds()) >= 1) {
					// reset

					SoundManager.getInstance(activity)
							.playSound(SoundManager.soundSlot6);
					// Marks the new round as paid and unscratched, so persistState() saves true
					// and a later reset() does not charge again.
					GamePreferences.setScratched(true);
					coinViews.clear();

					ScratchCardGame.lastResult = "null";

					// The old entries are emptied here and replaced by a new shuffled list below.
					prizeEntries.clear();
					prizeMap.clear();
					prizePool.clear();
					selectedPrizes.clear();
					rewardTypes.clear();
					GamePreferences.setDiamonds(GamePreferences.getDiamonds() - 1);
					activity.findViewById(ResourceIds.coinStore).setVisibility(View.GONE);
					gameHandler = new DelayedRunner(activity, "GameHandler");
					rewardTypes.add(0);
					rewardTypes.add(1);
					rewardTypes.add(2);
					rewardTypes.add(3);
					rewardTypes.add(4);
					((TextView) activity.findViewById(ResourceIds.tvRupees)).setText(GameHelper
                            .formatNumber(false, (GamePreferences.getDiamonds())));
					((TextView) activity.findViewById(ResourceIds.cCoinValue)).setText(GameHelper
					.formatNumber(false, (GamePreferences.getChips())));
					prizePool.add(0);
					for (int k = 500; k < 10000; k += 500) {
						prizePool.add(k);
					}

					((ScratchImageView) activity.findViewById(ResourceIds.scratchCard1))
							.setTag("sc1");

					((ScratchImageView) activity.findViewById(ResourceIds.scratchCard2))
							.setTag("sc2");

					((ScratchImageView) activity.findViewById(ResourceIds.scratchCard3))
							.setTag("sc3");

					((ScratchImageView) activity.findViewById(ResourceIds.scratchCard4))
							.setTag("sc4");

					((ScratchImageView) activity.findViewById(ResourceIds.scratchCard5))
							.setTag("sc5");
					// No null checks: these fields were set by layoutViews(), the same call that
					// registered this listener.
					scratchCard1.reset();
					scratchCard2.reset();
					scratchCard3.reset();
					scratchCard4.reset();
					scratchCard5.reset();

					// Same draw as in reset(): 0 first, then four distinct picks, sorted and
					// paired with ranks 0 to 4.
					selectedPrizes.add((Integer) prizePool.get(0));
					prizePool.remove(0);

					// Select random prizes from prize pool
					for (int i = 0; i < 4; i++) {
						int index = new Random().nextInt(prizePool
								.size());
						selectedPrizes.add((Integer) prizePool
								.get(index));
						prizePool.remove(index);
					}

					Collections.sort(selectedPrizes);
					int k = 0;
					for (int i = 0; i < selectedPrizes.size(); i++) {
						prizeMap.put((Integer) selectedPrizes
								.get(i), (Integer) rewardTypes.get(k));
						k++;

					}
					prizeEntries = new LinkedList(prizeMap.entrySet());
					Collections.shuffle(prizeEntries);

					// Repaints the cards with the new prizes and sets new listeners. revealedCount
					// returns to 0 so the new round can pay out.
					layoutViews();
					revealedCount = 0;

					showGameChooser();
				} else {
					// With no diamonds, opens CoinMarket with IsCoinStore set to false and uses
					// the store enter and exit transitions.
					Intent in = new Intent(activity,
							CoinMarket.class);
					in.putExtra("IsCoinStore", false);
					activity.startActivity(in);
					activity.overridePendingTransition(
							AttrIds.storeEnter, AttrIds.storeExit);
				}
			}
		}
	}
}
