/*
 * Runs the main menu. On creation it binds to the in-app billing service, sizes the splash
 * elements to the display width, wires every menu button and starts a background thread that hides
 * the splash layout after about 2.5 seconds. A rewarded video ad is created in onStart and may be
 * reloaded on each resume; while it is loaded, facebookButton pulses, and watching it grants one
 * lock. Lock packs are bought through setLockPackage, which calls launchPurchase; the purchase
 * screen reports back to onActivityResult, which checks the request code and payload, credits
 * locks in StoreUtil and consumes the purchase on a worker thread. Music is acquired and released
 * through CodesApplication in step with the stored mute flag.
 */
package com.ralrerio.codes100revolution;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.PendingIntent;
import android.app.Service;
import android.content.ComponentName;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentSender;
import android.content.ServiceConnection;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.media.AudioManager;
import android.os.Bundle;
import android.os.IBinder;
import android.os.Process;
import android.os.RemoteException;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;
import android.view.animation.TranslateAnimation;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.vending.billing.IInAppBillingService;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.reward.RewardItem;
import com.google.android.gms.ads.reward.RewardedVideoAd;
import com.google.android.gms.ads.reward.RewardedVideoAdListener;

import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Random;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Lifecycle order matters here: mRewardedVideoAd is only assigned in onStart, so the pulse
 * listeners, onPause, onResume and showRewardedVideo rely on onStart having run first.
 * isRewardedVideoReady is the only reader that checks it for null.
 */
public class CodesMainActivityRevolution extends Activity implements
		ActivityEventListener {
	// Rewarded video manager
	private RewardedVideoAd mRewardedVideoAd;

	// Animations
	private Animation slideAnimation;
	/**
	 * Two scale animations that start each other from their end callbacks, so facebookButton keeps
	 * pulsing between full size and 79% while the rewarded video stays loaded. The loop stops at
	 * the next end once isLoaded returns false, or at once when the animation is cleared.
	 */
	ScaleAnimation pulseInAnimation, pulseOutAnimation;
	/**
	 * Zero-length scale to 85% with fill-after, so a pressed button snaps smaller and stays that
	 * way until the touch listener clears the animation on release or cancel.
	 */
	private Animation pressAnimation;

	// Activity, resources and title
	private Activity activity;
	/**
	 * Font loaded from assets in onCreate through setTypeface and applied to the loading and
	 * version texts and to every dialog's text and buttons.
	 */
	private Typeface typeface;

	// Layout Elements
	private TextView loadingText;
	private TextView versionText;
	private Button continueButton;
	private Button guideButton;
	private Button facebookButton;
	private Button muteButton;
	private Button enigmatumButton;
	private Button levelButton;
	private ImageView waitingIcon;
	private ImageView waitingBackgroundLight;
	private RelativeLayout waitingLayout;
	private View[] menuButtons;

	// Other elements
	private Thread waitingThread;
	/**
	 * Intent extra key under which the continue button passes the level number to
	 * CodesViewPrincipalGame.
	 */
	static public String levelExtraKey = "s_level_to_play";
	/**
	 * Source of the per-purchase request code and payload generated in launchPurchase.
	 */
	private SecureRandom random;
	/**
	 * Set by the splash thread once its waits are over; onKeyDown ignores the back key until then.
	 */
	private boolean splashFinished;

	// In app billing
	IInAppBillingService billingService;
	/**
	 * Product id of the pack being bought; it starts as pack 1 and is replaced by setLockPackage
	 * before each launchPurchase.
	 */
	private String lockProductId = "com.keroinnovation.codes100revolution.lockpackage1_kg";
	/**
	 * Request code for the purchase screen. launchPurchase replaces it with a fresh random value
	 * on every call, and onActivityResult only handles results that carry the current value.
	 */
	private int purchaseRequestCode = 716708242;
	/**
	 * Payload sent with the purchase request. launchPurchase regenerates it each time, and
	 * onActivityResult credits a purchase only when the returned payload equals it.
	 */
	private String developerPayload = "jeuefufeb_34VK3SDKfcvirz1534gGEveRGRg123";

	// Override

	@Override
	public void onCreate(Bundle savedInstanceState) {
		// Builds the whole menu in one pass: layout, stored data, billing binding, font,
		// animations, sizes and button listeners, with the splash thread started last so every
		// view it touches has already been found.
		super.onCreate(savedInstanceState);

		// Keep animations
		this.overridePendingTransition(R.anim.menu_in, R.anim.menu_out);

		// Initialize activity
		setContentView(R.layout.menu_revolution);
		activity = this;
		splashFinished = false;

		// Initialize dataBase
		StoreUtil.init(this);

		// Sound
		this.setVolumeControlStream(AudioManager.STREAM_MUSIC);

		// Connection to IAP service
		final Intent serviceIntent = new Intent(
				"com.android.vending.billing.InAppBillingService.BIND");
		// The package is set so the bind intent names a single app, since recent Android releases
		// refuse implicit service intents. The binding completes later in
		// billingConnection.onServiceConnected, so billingService stays null until then.
		serviceIntent.setPackage("com.android.vending");
		this.bindService(serviceIntent, billingConnection,
				Service.BIND_AUTO_CREATE);

		// Random
		random = new SecureRandom();

		// Init Type Face
		this.setTypeface(Typeface.createFromAsset(this.getAssets(),
				"kero_text.ttf"));

		// Find layout elements
		RelativeLayout contener = (RelativeLayout) this
				.findViewById(R.id.menu_revolution_relativeLayout_contener);
		// waitingLayout and loadingText make up the splash screen that waitingThread hides.
		waitingLayout = (RelativeLayout) this
				.findViewById(R.id.menu_revolution_linearLayout_waiting);
		loadingText = (TextView) this
				.findViewById(R.id.menu_revolution_text_loading);
		versionText = (TextView) this.findViewById(R.id.menu_revolution_version);
		Button iconeButton = (Button) this
				.findViewById(R.id.menu_revolution_icone);
		waitingIcon = (ImageView) this
				.findViewById(R.id.menu_revolution_icone_waiting);
		continueButton = (Button) this.findViewById(R.id.btMenuContinue);
		levelButton = (Button) this.findViewById(R.id.btMenuLevel);
		enigmatumButton = (Button) this.findViewById(R.id.btMenuEnigmatum);
		guideButton = (Button) this.findViewById(R.id.btMenuGuide);
		facebookButton = (Button) this.findViewById(R.id.btMenuFacebook);
		muteButton = (Button) this.findViewById(R.id.btMenuMute);

		// Initialize extra animations
		pulseInAnimation = new ScaleAnimation(1f, 0.79f, 1f, 0.79f,
				ScaleAnimation.RELATIVE_TO_SELF, 0.5f,
				ScaleAnimation.RELATIVE_TO_SELF, 0.5f);
		// Pulse in shrinks from full size to 79% around the centre over 950 ms and pulse out
		// reverses it, so one full pulse takes 1.9 s.
		pulseInAnimation.setDuration(950);
		pulseOutAnimation = new ScaleAnimation(0.79f, 1f, 0.79f, 1f,
				ScaleAnimation.RELATIVE_TO_SELF, 0.5f,
				ScaleAnimation.RELATIVE_TO_SELF, 0.5f);
		pulseOutAnimation.setDuration(950);
		pulseInAnimation.setAnimationListener(new Animation.AnimationListener() {

			public void onAnimationStart(Animation animation) {

			}

			public void onAnimationRepeat(Animation animation) {

			}

			public void onAnimationEnd(Animation animation) {
				// Reads mRewardedVideoAd, which is assigned only in onStart; the loop is first
				// started from onRewardedVideoAdLoaded, so the field is set by then.
				if (mRewardedVideoAd.isLoaded()) {
					facebookButton.startAnimation(pulseOutAnimation);
				}
			}
		});
		pulseOutAnimation.setAnimationListener(new Animation.AnimationListener() {

			public void onAnimationStart(Animation animation) {

			}

			public void onAnimationRepeat(Animation animation) {

			}

			public void onAnimationEnd(Animation animation) {
				if (mRewardedVideoAd.isLoaded()) {
					facebookButton.startAnimation(pulseInAnimation);
				}
			}
		});

		// Set type face
		loadingText.setTypeface(typeface, Typeface.NORMAL);
		versionText.setTypeface(typeface, Typeface.NORMAL);

		// Translation animation
		slideAnimation = new TranslateAnimation(Animation.RELATIVE_TO_SELF,
				0.0f, Animation.RELATIVE_TO_SELF, 0.0f,
				Animation.RELATIVE_TO_SELF, 1.0f, Animation.RELATIVE_TO_SELF,
				0.0f);
		// Slides a view from one full height of itself below its place up into its place over 1.5
		// s.
		slideAnimation.setDuration(1500);

		// Launching central light
		waitingBackgroundLight = (ImageView) this
				.findViewById(R.id.menu_revolution_linearLayout_waiting_background_light);
		// The background light is a square as wide as the display, for example 1080 by 1080 pixels
		// on a 1080-pixel-wide screen.
		LinearLayout.LayoutParams lightLayoutParams = new LinearLayout.LayoutParams(
				this.getWindowManager().getDefaultDisplay().getWidth(), this
						.getWindowManager().getDefaultDisplay().getWidth());
		waitingBackgroundLight.setLayoutParams(lightLayoutParams);

		// Button animation
		pressAnimation = new ScaleAnimation(1f, 0.85f, 1f, 0.85f,
				ScaleAnimation.RELATIVE_TO_SELF, 0.5f,
				ScaleAnimation.RELATIVE_TO_SELF, 0.5f);
		pressAnimation.setDuration(0);
		pressAnimation.setFillAfter(true);

		// Buttons
		menuButtons = new View[6];

		// Sizing menu elements
		double tempD = this.getWindowManager().getDefaultDisplay().getWidth();
		// Sizes are fractions of the display width: on a 1080-pixel-wide screen the main button
		// size is round(270.0) = 270 and the top icon size is round(637.2) = 637 pixels.
		final int mainButtonSize = (int) Math.round(tempD * 0.25);
		tempD = this.getWindowManager().getDefaultDisplay().getWidth();
		int topIconeSize = (int) Math.round(tempD * 0.59);

		// Apply size
		LinearLayout.LayoutParams waitingIconParam = new LinearLayout.LayoutParams(
				topIconeSize, topIconeSize);
		// The waiting icon is a square of the 59% size.
		waitingIcon.setLayoutParams(waitingIconParam);
		final RelativeLayout.LayoutParams buttonLayoutParams = new RelativeLayout.LayoutParams(
				mainButtonSize, mainButtonSize);

		// Continue game button
		continueButton
				.setOnClickListener(new ImageButton.OnClickListener() {

					@Override
					public void onClick(View v) {
						// The stored level is offset by 90000 before being sent, so a stored 7
						// starts level 90007.
						int levelToPlay = StoreUtil
								.getInt("s_store_data_current_level")
								+ 90000;
						Intent intent = new Intent(
								CodesMainActivityRevolution.this,
								CodesViewPrincipalGame.class);
						intent.putExtra(CodesMainActivityRevolution.levelExtraKey,
								levelToPlay);
						startActivity(intent);
					}
				});
		// Press feedback shared by every menu and dialog button: shrink on down, restore on up or
		// cancel. Returning false leaves the event unconsumed, so the click listener still fires.
		continueButton.setOnTouchListener(new View.OnTouchListener() {

			@Override
			public boolean onTouch(View v, MotionEvent event) {
				if (event.getAction() == MotionEvent.ACTION_DOWN) {
					// PRESSED
					v.startAnimation(pressAnimation);
				} else if (event.getAction() == MotionEvent.ACTION_UP
						|| event.getAction() == MotionEvent.ACTION_CANCEL) {
					// RELEASED
					v.clearAnimation();
					v.invalidate();
				}
				return false;
			}
		});

		// Enigmatum button
		enigmatumButton.setOnClickListener(new ImageButton.OnClickListener() {

			@Override
			public void onClick(View v) {
				if (StoreUtil.getBoolean("s_store_data_info_fb_is_connected")) {
					openStoreDialog();
				} else {
					openStoreDialog();
				}
			}
		});
		enigmatumButton.setOnTouchListener(new View.OnTouchListener() {

			@Override
			public boolean onTouch(View v, MotionEvent event) {
				if (event.getAction() == MotionEvent.ACTION_DOWN) {
					// PRESSED
					v.startAnimation(pressAnimation);
				} else if (event.getAction() == MotionEvent.ACTION_UP
						|| event.getAction() == MotionEvent.ACTION_CANCEL) {
					// RELEASED
					v.clearAnimation();
					v.invalidate();
				}
				return false;
			}
		});

		// Guide button
		guideButton.setOnClickListener(new Button.OnClickListener() {

			@Override
			public void onClick(View v) {
				// The guide button opens the share chooser built by shareApp.
				shareApp();
			}
		});
		guideButton.setOnTouchListener(new View.OnTouchListener() {

			@Override
			public boolean onTouch(View v, MotionEvent event) {
				if (event.getAction() == MotionEvent.ACTION_DOWN) {
					// PRESSED
					v.startAnimation(pressAnimation);
				} else if (event.getAction() == MotionEvent.ACTION_UP
						|| event.getAction() == MotionEvent.ACTION_CANCEL) {
					// RELEASED
					v.clearAnimation();
					v.invalidate();
				}
				return false;
			}
		});

		// Facebook rewarded video button
		facebookButton.setOnClickListener(new ImageButton.OnClickListener() {

			@Override
			public void onClick(View v) {
				// Plays the ad only if one is loaded; otherwise the tap does nothing.
				showRewardedVideo();
			}
		});

		// Muting button
		if (StoreUtil.isSoundMuted()) {
			// The icon shows the stored mute flag at the moment the menu is created.
			muteButton.setBackgroundResource(R.drawable.menu_bt_sound_no);
		} else {
			muteButton.setBackgroundResource(R.drawable.menu_bt_sound_yes);
		}
		muteButton.setOnClickListener(new ImageButton.OnClickListener() {

			@Override
			public void onClick(View v) {
				// Toggling also starts or stops the music at once through CodesApplication, so the
				// stored flag and the playing state change together.
				if (StoreUtil.isSoundMuted()) {
					StoreUtil.setSoundMute(false);
					muteButton.setBackgroundResource(R.drawable.menu_bt_sound_yes);
					((CodesApplication) activity.getApplication())
							.acquireMusic();
				} else {
					StoreUtil.setSoundMute(true);
					muteButton.setBackgroundResource(R.drawable.menu_bt_sound_no);
					((CodesApplication) activity.getApplication())
							.releaseMusic();
				}

			}
		});
		muteButton.setOnTouchListener(new View.OnTouchListener() {

			@Override
			public boolean onTouch(View v, MotionEvent event) {
				if (event.getAction() == MotionEvent.ACTION_DOWN) {
					// PRESSED
					v.startAnimation(pressAnimation);
				} else if (event.getAction() == MotionEvent.ACTION_UP
						|| event.getAction() == MotionEvent.ACTION_CANCEL) {
					// RELEASED
					v.clearAnimation();
					v.invalidate();
				}
				return false;
			}
		});

		// Level choice button
		levelButton.setOnClickListener(new ImageButton.OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent intent = new Intent(
						CodesMainActivityRevolution.this,
						CodesMenuLevelPage1.class);
				startActivity(intent);
			}
		});
		levelButton.setOnTouchListener(new View.OnTouchListener() {

			@Override
			public boolean onTouch(View v, MotionEvent event) {
				if (event.getAction() == MotionEvent.ACTION_DOWN) {
					// PRESSED
					v.startAnimation(pressAnimation);
				} else if (event.getAction() == MotionEvent.ACTION_UP
						|| event.getAction() == MotionEvent.ACTION_CANCEL) {
					// RELEASED
					v.clearAnimation();
					v.invalidate();
				}
				return false;
			}
		});

		// Store button list
		this.menuButtons[0] = (View) continueButton;
		this.menuButtons[1] = (View) enigmatumButton;
		this.menuButtons[2] = (View) guideButton;
		this.menuButtons[3] = (View) facebookButton;
		this.menuButtons[4] = (View) muteButton;
		this.menuButtons[5] = (View) levelButton;

		// Rotating point sizing
		tempD = this.getWindowManager().getDefaultDisplay().getWidth();
		int radius = (int) Math.round((tempD * 0.70) / 2);

		// Thread to hide splash screen
		waitingThread = new Thread(new Runnable() {

			// Waits 2 s and then 0.5 s before ending the splash. An interrupt, for example from
			// onStop, ends the current sleep early and is only logged, and the splash still
			// finishes.
			public void run() {
				try {
					Thread.sleep(2000);
				} catch (InterruptedException e) {
					e.printStackTrace();
				}

				// Hide waiting layout
				try {
					Thread.sleep(500);
				} catch (InterruptedException e) {
					e.printStackTrace();
				}

				// Set off the UI thread before the views are hidden, so the back key can open the
				// exit dialog just before the splash disappears.
				splashFinished = true;

				// View changes must run on the UI thread, hence runOnUiThread.
				activity.runOnUiThread(new Runnable() {

					@Override
					public void run() {
						waitingLayout.setVisibility(RelativeLayout.INVISIBLE);
						loadingText.setVisibility(LinearLayout.INVISIBLE);
					}
				});
			}
		});

		// Launch waiting thread
		waitingThread.start();
	}

	/**
	 * Clears the pulse and releases the ad and the billing binding, then ends the whole process,
	 * so closing the menu also ends every other activity and service of the app running in that
	 * process.
	 */
	@Override
	protected void onDestroy() {
		super.onDestroy();
		facebookButton.clearAnimation();
		mRewardedVideoAd.destroy(this);
		this.unbindService(billingConnection);
		Process.killProcess(Process.myPid());
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		switch (keyCode) {
		case KeyEvent.KEYCODE_BACK:
			// Only the first event of a back press counts; repeats from a held key are ignored,
			// and nothing happens while the splash is showing. The method always returns false and
			// never calls super, so other keys get no handling here.
			if (event.getRepeatCount() == 0 && splashFinished) {
				showExitDialog();
			}
			break;
		}
		return false;
	}

	@Override
	protected void onPause() {
		super.onPause();

		// Forwards the pause to the rewarded ad; onPause always follows onStart, so
		// mRewardedVideoAd is set.
		mRewardedVideoAd.pause(this);
	}

	@Override
	public void onResume() {
		super.onResume();
		mRewardedVideoAd.resume(this);
		// Each resume may try a new load; with force false the request goes ahead in six of ten
		// cases.
		loadRewardedVideo(false);
	}

	/**
	 * Creates the rewarded ad and its listener here, so a fresh listener is attached each time the
	 * menu becomes visible. It then requests a load, starts the music unless muted and picks the
	 * play icon for a new player.
	 */
	@Override
	protected void onStart() {
		super.onStart();

		// Menu music and rewarded video
		mRewardedVideoAd = MobileAds
				.getRewardedVideoAdInstance(CodesMainActivityRevolution.this);
		mRewardedVideoAd.setRewardedVideoAdListener(new RewardedVideoAdListener() {

			@Override
			public void onRewarded(RewardItem reward) {
				// packageNumber 0 selects the free-reward message; the reward itself is one extra
				// lock added to the stored count.
				showPackageBoughtDialog(0);
				StoreUtil.putInt("s_store_data_nbr_lock",
						StoreUtil.getInt("s_store_data_nbr_lock") + 1);
			}

			@Override
			public void onRewardedVideoAdLeftApplication() {
			}

			@Override
			public void onRewardedVideoAdClosed() {
				// The video has been used, so the button shows its disabled image until the next
				// load succeeds. The music released in showRewardedVideo is taken back unless
				// sound is muted.
				facebookButton
						.setBackgroundResource(R.drawable.menu_bt_free_disabled);
				if (!StoreUtil.isSoundMuted()) {
					((CodesApplication) activity.getApplication())
							.acquireMusic();
				}
			}

			@Override
			public void onRewardedVideoAdFailedToLoad(int errorCode) {
			}

			@Override
			public void onRewardedVideoAdLoaded() {
				// A loaded video switches the button to its active image and starts the pulse
				// loop.
				facebookButton.setBackgroundResource(R.drawable.menu_bt_free);
				facebookButton.startAnimation(pulseInAnimation);
			}

			@Override
			public void onRewardedVideoAdOpened() {
			}

			@Override
			public void onRewardedVideoStarted() {
			}

			@Override
			public void onRewardedVideoCompleted() {
			}

		});
		// Unforced load, which may be skipped at random; see loadRewardedVideo.
		loadRewardedVideo(false);

		if (!StoreUtil.isSoundMuted()) {
			((CodesApplication) this.getApplication()).acquireMusic();
		}

		// Show the play button while no level has been passed yet
		if (StoreUtil.getInt("s_store_data_current_level")
				+ 90000 <= 90001) {
			// With the 90000 offset the test holds when the stored level is 1 or less: a stored 1
			// gives 90001, which is at most 90001, so the button shows the play image. From a
			// stored 2 upward the button keeps its layout image.
			continueButton.setBackgroundResource(R.drawable.menu_bt_play);
		}
	}

	@Override
	protected void onStop() {
		super.onStop();
		// Interrupting cuts the splash waits short if the menu leaves the screen early.
		if (waitingThread != null) {
			waitingThread.interrupt();
		}
		// Releases the music only when sound is not muted, matching the acquire in onStart.
		if (!StoreUtil.isSoundMuted()) {
			((CodesApplication) this.getApplication()).releaseMusic();
		}
	}

	// Game

	private void showExitDialog() {
		// Asks for exit confirmation in a two-button dialog; confirming finishes the activity,
		// which leads to onDestroy and the end of the process.
		final Dialog dialog = new Dialog(this);
		// Window animation, transparent background and layout are all set before show, with the
		// same setup as showPackageBoughtDialog.
		dialog.getWindow().getAttributes().windowAnimations = R.style.dialog_animation;
		dialog.requestWindowFeature(Window.FEATURE_ACTION_MODE_OVERLAY);
		dialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));
		dialog.setContentView(R.layout.custom_dialog_popup_2bt);

		// Message
		TextView text = (TextView) dialog
				.findViewById(R.id.custom_dialog_popup_text);
		text.setTypeface(typeface, Typeface.NORMAL);
		text.setText(activity.getResources().getString(
				R.string.s_popup_exit_text));

		// Confirmation button
		Button dialogButton = (Button) dialog
				.findViewById(R.id.custom_dialog_popup_button1);
		dialogButton.setTypeface(typeface, Typeface.BOLD);
		dialogButton.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				// The dialog is dismissed before finish so its window is not left attached to a
				// finishing activity.
				dialog.dismiss();
				activity.finish();
			}
		});
		dialogButton.setOnTouchListener(new View.OnTouchListener() {

			@Override
			public boolean onTouch(View v, MotionEvent event) {
				if (event.getAction() == MotionEvent.ACTION_DOWN) {
					// PRESSED
					v.startAnimation(pressAnimation);
				} else if (event.getAction() == MotionEvent.ACTION_UP
						|| event.getAction() == MotionEvent.ACTION_CANCEL) {
					// RELEASED
					v.clearAnimation();
					v.invalidate();
				}
				return false;
			}
		});

		// Cancellation button
		Button dialogButton2 = (Button) dialog
				.findViewById(R.id.custom_dialog_popup_button2);
		dialogButton2.setTypeface(typeface, Typeface.BOLD);
		dialogButton2.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				dialog.dismiss();
			}
		});
		dialogButton2.setOnTouchListener(new View.OnTouchListener() {

			@Override
			public boolean onTouch(View v, MotionEvent event) {
				if (event.getAction() == MotionEvent.ACTION_DOWN) {
					// PRESSED
					v.startAnimation(pressAnimation);
				} else if (event.getAction() == MotionEvent.ACTION_UP
						|| event.getAction() == MotionEvent.ACTION_CANCEL) {
					// RELEASED
					v.clearAnimation();
					v.invalidate();
				}
				return false;
			}
		});
		dialog.show();
	}

	/**
	 * Opens the system chooser with a plain-text subject and message taken from resources.
	 */
	public void shareApp() {
		Intent sharingIntent = new Intent(android.content.Intent.ACTION_SEND);
		sharingIntent.setType("text/plain");
		sharingIntent.putExtra(android.content.Intent.EXTRA_SUBJECT,
				getString(R.string.s_share_message_subject));
		sharingIntent.putExtra(android.content.Intent.EXTRA_TEXT,
				getString(R.string.s_share_message_text));
		startActivity(Intent.createChooser(sharingIntent,
				getString(R.string.s_share_popup)));
	}

	/**
	 * Shows BuyDialog with a transparent window and the shared dialog animation.
	 */
	public void openStoreDialog() {
		Dialog storeDialog = new BuyDialog(this);
		storeDialog.getWindow().setBackgroundDrawable(new ColorDrawable(0)); // Invisible
		// background
		storeDialog.getWindow().getAttributes().windowAnimations = R.style.dialog_animation;
		storeDialog.show();
	}

	/**
	 * Does nothing unless an ad is loaded. Otherwise it plays the ad, stops the pulse and releases
	 * the music unless muted; onRewardedVideoAdClosed takes the music back.
	 */
	public void showRewardedVideo() {
		if (mRewardedVideoAd.isLoaded()) {
			mRewardedVideoAd.show();
			facebookButton.clearAnimation();
			if (!StoreUtil.isSoundMuted()) {
				((CodesApplication) activity.getApplication()).releaseMusic();
			}
		}
	}

	/**
	 * Returns true only when a load request was actually sent. Without force, nextInt(10) yields 0
	 * to 9 and only 4 to 9 pass, a 60% chance. An ad that is already loaded is never requested
	 * again.
	 */
	private boolean loadRewardedVideo(boolean force) {
		// Random for loading
		Random rand = new Random();
		int randomNum = rand.nextInt(10);

		if (force || randomNum > 3) {
			if (!mRewardedVideoAd.isLoaded()) {
				AdRequest adRequest = new AdRequest.Builder().build();
				mRewardedVideoAd.loadAd(
						"ca-app-pub-0000000000000000/0000000000", adRequest);
				return true;
			} else {
				return false;
			}
		} else {
			return false;
		}
	}

	/**
	 * Shows a one-button notice. packageNumber 1 to 5 picks the matching pack message, and any
	 * other value, such as the 0 from the rewarded video, picks the free message.
	 */
	private void showPackageBoughtDialog(int packageNumber) {
		final Dialog dialog = new Dialog(this);
		dialog.getWindow().getAttributes().windowAnimations = R.style.dialog_animation;
		dialog.requestWindowFeature(Window.FEATURE_ACTION_MODE_OVERLAY);
		dialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));
		dialog.setContentView(R.layout.custom_dialog_popup_1bt);

		// Message
		TextView text = (TextView) dialog
				.findViewById(R.id.custom_dialog_popup_1bt_text);
		text.setTypeface(typeface, Typeface.NORMAL);

		switch (packageNumber) {
		case 1:
			text.setText(getString(R.string.s_package_bought_1));
			break;
		case 2:
			text.setText(getString(R.string.s_package_bought_2));
			break;
		case 3:
			text.setText(getString(R.string.s_package_bought_3));
			break;
		case 4:
			text.setText(getString(R.string.s_package_bought_4));
			break;
		case 5:
			text.setText(getString(R.string.s_package_bought_5));
			break;
		default:
			text.setText(getString(R.string.s_package_bought_free));
			break;
		}

		// Confirmation button
		Button dialogButton = (Button) dialog
				.findViewById(R.id.custom_dialog_popup_button);
		dialogButton.setTypeface(typeface, Typeface.BOLD);
		dialogButton.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				dialog.dismiss();
			}
		});
		dialogButton.setOnTouchListener(new View.OnTouchListener() {

			@Override
			public boolean onTouch(View v, MotionEvent event) {
				if (event.getAction() == MotionEvent.ACTION_DOWN) {
					// PRESSED
					v.startAnimation(pressAnimation);
				} else if (event.getAction() == MotionEvent.ACTION_UP
						|| event.getAction() == MotionEvent.ACTION_CANCEL) {
					// RELEASED
					v.clearAnimation();
					v.invalidate();
				}
				return false;
			}
		});
		dialog.show();

	}

	/**
	 * Null-safe check that can be used before onStart has created the ad.
	 */
	public boolean isRewardedVideoReady() {
		if (mRewardedVideoAd != null) {
			return mRewardedVideoAd.isLoaded();
		} else {
			return false;
		}
	}

	// Getter / Setter
	public void setTypeface(Typeface typeface) {
		this.typeface = typeface;

	}

	// Sets the package to buy
	public void setLockPackage(int packageID) {
		// Maps packs 2 to 5 to their product ids; any other value, including 1 or an out-of-range
		// number, buys pack 1. The purchase then starts immediately.
		switch (packageID) {
		case 2:
			this.lockProductId = "com.keroinnovation.codes100revolution.lockpackage2_kg";
			break;
		case 3:
			this.lockProductId = "com.keroinnovation.codes100revolution.lockpackage3_kg";
			break;
		case 4:
			this.lockProductId = "com.keroinnovation.codes100revolution.lockpackage4_kg";
			break;
		case 5:
			this.lockProductId = "com.keroinnovation.codes100revolution.lockpackage5_kg";
			break;
		default:
			this.lockProductId = "com.keroinnovation.codes100revolution.lockpackage1_kg";
			break;
		}
		launchPurchase(this.lockProductId);
	}

	// Launches the update balance from consumption for in app
	// purchase.
	ServiceConnection billingConnection = new ServiceConnection() {

		// billingService stays null until this runs, so launchPurchase shows its error dialog if
		// it is called earlier.
		@Override
		public void onServiceConnected(ComponentName name, IBinder service) {
			billingService = IInAppBillingService.Stub.asInterface(service);

			// Update balance from old purchase.
			new Object() {
				Bundle ownedItems;
				ArrayList<String> purchaseDataList;
				String token;

				// Queries the owned in-app items and consumes each one by its purchase token so it
				// can be bought again; this block does not change the lock count itself. It only
				// goes through the list when RESPONSE_CODE is 0.
				protected void run() {
					try {
						ownedItems = billingService.getPurchases(3, getPackageName(),
								"inapp", null);
						if (ownedItems.getInt("RESPONSE_CODE") == 0) {
							ArrayList<String> ownedSkus = ownedItems
									.getStringArrayList("INAPP_PURCHASE_ITEM_LIST");
							purchaseDataList = ownedItems
									.getStringArrayList("INAPP_PURCHASE_DATA_LIST");

							// A malformed entry is logged and skipped, so the remaining entries
							// are still consumed.
							for (int i = 0; i < purchaseDataList.size(); ++i) {
								try {
									JSONObject jo = new JSONObject(
											purchaseDataList.get(i));
									token = jo.getString("purchaseToken");
									consumePurchase(token);
								} catch (JSONException e) {
									e.printStackTrace();
								}

							}

						}
					} catch (RemoteException e) {
						e.printStackTrace();
					}
				}
			}.run();
		}

		@Override
		public void onServiceDisconnected(ComponentName name) {
			// Cleared so that launchPurchase falls into its error branch while the service is
			// disconnected.
			billingService = null;
		}
	};

	// Getting the result of the payment
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Results for other request codes go to the superclass.
		if (requestCode == purchaseRequestCode) {
			int responseCode = data.getIntExtra("RESPONSE_CODE", 0);
			String purchaseData = data.getStringExtra("INAPP_PURCHASE_DATA");
			String dataSignature = data
					.getStringExtra("INAPP_DATA_SIGNATURE");

			// Credits only when the result is OK, the product id is one of the five packs and the
			// payload equals the one made by the latest launchPurchase. The packs add 10, 25, 50,
			// 100 or 300 locks; for example, pack 3 with 40 stored locks leaves 90.
			if (resultCode == Activity.RESULT_OK) {
				// Restore balance
				try {
					JSONObject jo = new JSONObject(purchaseData);
					String sku = jo.getString("productId");
					String token = jo.getString("purchaseToken");
					// getString throws JSONException if a field is missing, which ends in the
					// catch with nothing credited.
					String payload = jo.getString("developerPayload");

					// Add balance
					if (sku.equals("com.keroinnovation.codes100revolution.lockpackage1_kg")
							&& developerPayload.equals(payload)) {
						showPackageBoughtDialog(1);
						StoreUtil.putInt("s_store_data_nbr_lock",
								StoreUtil.getInt("s_store_data_nbr_lock") + 10);
						// Consumption follows the credit so the same product can be bought again.
						consumePurchase(token);
					} else if (sku.equals("com.keroinnovation.codes100revolution.lockpackage2_kg")
							&& developerPayload.equals(payload)) {
						showPackageBoughtDialog(2);
						StoreUtil.putInt("s_store_data_nbr_lock",
								StoreUtil.getInt("s_store_data_nbr_lock") + 25);
						consumePurchase(token);
					} else if (sku.equals("com.keroinnovation.codes100revolution.lockpackage3_kg")
							&& developerPayload.equals(payload)) {
						showPackageBoughtDialog(3);
						StoreUtil.putInt("s_store_data_nbr_lock",
								StoreUtil.getInt("s_store_data_nbr_lock") + 50);
						consumePurchase(token);
					} else if (sku.equals("com.keroinnovation.codes100revolution.lockpackage4_kg")
							&& developerPayload.equals(payload)) {
						showPackageBoughtDialog(4);
						StoreUtil.putInt("s_store_data_nbr_lock",
								StoreUtil.getInt("s_store_data_nbr_lock") + 100);
						consumePurchase(token);
					} else if (sku.equals("com.keroinnovation.codes100revolution.lockpackage5_kg")
							&& developerPayload.equals(payload)) {
						showPackageBoughtDialog(5);
						StoreUtil.putInt("s_store_data_nbr_lock",
								StoreUtil.getInt("s_store_data_nbr_lock") + 300);
						consumePurchase(token);
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
		} else {
			super.onActivityResult(requestCode, resultCode, data);
		}
	}

	// Forces consumption for purchase update
	private void consumePurchase(final String token) {
		// The binder call runs on a new thread; its response is not checked and failures are only
		// logged.
		new Thread(new Runnable() {

			public void run() {
				try {
					int response = billingService.consumePurchase(3,
							getPackageName(), token);
				} catch (RemoteException e) {
					e.printStackTrace();
				}

			}
		}).start();
	}

	// InApp Billing
	private void launchPurchase(String productToBuy) {
		try {
			// Generates a new purchase request code
			purchaseRequestCode = random.nextInt(100000) + 71593;

			// Generates new key to verify
			developerPayload = "Kznufe" + random.nextInt(10000000) + "feqsqcq"
					+ random.nextInt(10000000) + "_fue3EfedsneFR3";

			if (billingService != null) {
				Bundle buyIntentBundle = billingService
						.getBuyIntent(3,
								getPackageName(), productToBuy,
								"inapp", developerPayload);
				// Response 0 opens the purchase screen and 1 does nothing. Response 7 calls
				// consumePurchase and then shows the error dialog, and every other value shows the
				// error dialog alone.
				int response = buyIntentBundle.getInt("RESPONSE_CODE");

				switch (response) {
				case 0:
					// Success
					PendingIntent pendingIntent = buyIntentBundle
							.getParcelable("BUY_INTENT");
					// The result arrives in onActivityResult under purchaseRequestCode; the three
					// zero values add no extra flags to the fill-in intent.
					this.startIntentSenderForResult(
							pendingIntent.getIntentSender(),
							purchaseRequestCode, new Intent(),
							Integer.valueOf(0), Integer.valueOf(0),
							Integer.valueOf(0));
					break;
				case 1:
					// Cancel
					break;
				case 7:
					// Already bought, consume
					consumePurchase(productToBuy);
					// inform of an error
					AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(
							this);
					dialogBuilder.setTitle(getString(R.string.s_error));
					dialogBuilder
							.setMessage(getString(R.string.s_problem_during_processing));
					dialogBuilder.setPositiveButton(getString(R.string.s_ok),
							new DialogInterface.OnClickListener() {
								@Override
								public void onClick(DialogInterface dialog,
										int which) {
									dialog.dismiss();
								}
							});
					dialogBuilder.create().show();
					break;
				default:
					// inform of an error
					AlertDialog.Builder dialogBuilder2 = new AlertDialog.Builder(
							this);
					dialogBuilder2.setTitle(getString(R.string.s_error));
					dialogBuilder2
							.setMessage(getString(R.string.s_problem_during_processing));
					dialogBuilder2.setPositiveButton(
							getString(R.string.s_ok),
							new DialogInterface.OnClickListener() {
								@Override
								public void onClick(DialogInterface dialog,
										int which) {
									dialog.dismiss();
								}
							});
					dialogBuilder2.create().show();
					break;
				}
			} else {
				// inform of an error
				AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(
						this);
				// With no bound service the same error dialog is shown and no purchase starts.
				dialogBuilder.setTitle(getString(R.string.s_error));
				dialogBuilder
						.setMessage(getString(R.string.s_problem_during_processing));
				dialogBuilder.setPositiveButton(getString(R.string.s_ok),
						new DialogInterface.OnClickListener() {
							@Override
							public void onClick(DialogInterface dialog,
									int which) {
								dialog.dismiss();
							}
						});
				dialogBuilder.create().show();
			}
		} catch (RemoteException e) {
			// Binder and intent-sender failures are only logged; no dialog is shown to the player.
			e.printStackTrace();
		} catch (IntentSender.SendIntentException e) {
			e.printStackTrace();
		}
	}
}
