/*
 * Runs one puzzle level at a time in a split screen. The level's own layout sits on top, and below
 * it is either a digit pad or a panel of hint and solution buttons; locks are the currency spent
 * on hints, bought through in-app billing or earned from rewarded video. onCreate wires ads, the
 * billing binding, sounds, animations and every button, then handleIntent calls loadLevel, which
 * builds the level object on a worker thread and inflates its layout on the UI thread. Buttons
 * post 3xx messages to the LevelDispatcher, and onEvent reacts to the 8xx codes the activity
 * registered: digits, right or wrong code, erase, restart, next level and back to the menu. The
 * entered code, the hint flags and the lock count are state shared by all these handlers, and the
 * lock count and progress are persisted through StoreUtil.
 */
package com.ralrerio.codes100revolution;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.PendingIntent;
import android.content.ActivityNotFoundException;
import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentSender;
import android.content.ServiceConnection;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.media.AudioManager;
import android.media.SoundPool;
import android.net.Uri;
import android.os.Bundle;
import android.os.IBinder;
import android.os.RemoteException;
import android.os.Vibrator;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.ScaleAnimation;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.vending.billing.IInAppBillingService;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.reward.RewardItem;
import com.google.android.gms.ads.reward.RewardedVideoAd;
import com.google.android.gms.ads.reward.RewardedVideoAdListener;

import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.GregorianCalendar;
import java.util.Random;

import org.json.JSONException;
import org.json.JSONObject;

//L'activité principale, contenant :
//-le niveau/puzzle affiché au joueur
//-du padCodeTexte utilisé au joueur pour valider le code (du niveau)
//-les boutons propres à CODES 100

public class CodesViewPrincipalGame extends Activity implements LevelDispatcher.LevelListener, ActivityEventListener
{

	/**
	 * Holds this activity so anonymous Runnables and listeners, where "this" is the inner object,
	 * can pass the activity to SoundPool.load, level constructors and getApplication.
	 */
	private CodesViewPrincipalGame gameActivity;
	/**
	 * Made visible when leaving the level (home, back, correct code) and hidden again by
	 * loadLevel's UI runnable once the next level's layout is in place.
	 */
	private RelativeLayout loadingLayout;
	//le layout utilisé pour le chargement d'un puzzle

	private int screenHeight;
	/**
	 * Both sizes are read once in onCreate from the default display, in pixels; getRiddleHeight
	 * derives the puzzle area from screenHeight, and levels can read the width through
	 * getScreenWidth.
	 */
	private int screenWidth;
	//hauteur et largeur de l'écran [utilisé pour les niveaux] (px)

	private int levelCode;
	//Code (entier) correspondant au niveau actuelle

	private String enteredCode;
	//Code entrée par le joueur (concaténation des chiffres appuyées)

	private Button padCodeButton;
	//bouton permettant de changer de vue (de 1ere vue à vue 2)
	private Button clearButton;
	//bouton permettant d'effacer le dernier caractère rentré

	private Button digitButton0;
	private Button digitButton1;
	private Button digitButton2;
	private Button digitButton3;
	private Button digitButton4;
	private Button digitButton5;
	private Button digitButton6;
	private Button digitButton7;
	private Button digitButton8;
	private Button digitButton9;
	//boutons servant à composer le code 0,1,2,3,4,5,6,7,8,9
	private Button checkButton;
	//bouton servant à envoyer le code pour vérification
	private Button refreshButton;
	//bouton servant à relancer le puzzle sans toucher à la progression
	private Button levelIndicationButton;
	//bouton servant à montrer le niveau actuelle
	private Button hintButton1;
	//bouton servant à afficher le tip 1
	private Button tip2Button;
	//bouton servant à afficher le tip 2
	private Button solutionButton;
	//bouton servant à afficher la solution
	private Button homeButton;
	//bouton servant à retourner au menu principal
	private Button lockerButton;

	/**
	 * Cached copy of the stored lock count. It is reloaded from StoreUtil before every spending
	 * check and in onResume, and it is the value the lockVanishAnimation listener writes into
	 * lockCountText.
	 */
	private int lockCount;
	//nombre de lock que possède le joueur

	private Typeface textTypeface;
	/**
	 * Set in onCreate from assets and read through getMenuTypeface, so it is null before that
	 * point.
	 */
	private Typeface menuTypeface;
	//polices d'écriture utilisées

	private View riddleView;
	/**
	 * riddleContainer receives the inflated level layout in loadLevel, and riddleLayout is the
	 * weighted panel around it whose share of the screen is changed by the layout params below.
	 */
	private RelativeLayout riddleContainer;
	private LinearLayout riddleLayout;
	/**
	 * padCodeLayout and padGuideLayout swap places: one gets padWeightParams, the other
	 * hiddenWeightParams, depending on the stored screen division type.
	 */
	private LinearLayout padCodeLayout;
	//le layout 'rectangle' pouvant contenir un puzzle/niveau, et celui pouvant contenir le padCodeTexte

	private TextView lockCountText;
	//la TextView servant à indiquer le nombre de lock que possède le joueur
	private TextView screenText;
	//le texte dans l'écran affiché au joueur
	private TextView answerField;
	//le champ servant à afficher les indices et la solution


	private float streamVolume;
	/**
	 * audioManager supplies the current music-stream volume on each play, and soundPool plays
	 * every short effect of the game.
	 */
	private AudioManager audioManager;
	/**
	 * Created in onCreate with room for 10 simultaneous streams. It is released both when the menu
	 * code 831 is handled and in onDestroy.
	 */
	private SoundPool soundPool;

	/**
	 * Public so level classes can call playSound or playSoundLoop with these ids. Ids not loaded
	 * in onCreate stay 0 until a case in loadLevel loads them for the level that needs them.
	 */
	public int click2SoundId, click3SoundId, click4SoundId, click5SoundId, click6SoundId, click7SoundId;
	public int consecutiveOkSoundId, consecutiveKoSoundId, rocketLaunchSoundId, screamSoundId, electricBuzzSoundId;
	public int levelWin1SoundId, levelWin2SoundId, levelWin3SoundId, levelWin4SoundId, levelWin5SoundId, levelWin6SoundId, levelLose2SoundId, levelLose3SoundId;
	public int tipClickedSoundId, solutionClickedSoundId, clickCodeSoundId;
	public int clickEraseSoundId,clickRefreshSoundId,codeOkSoundId,codeKoSoundId, puzzleSoundId, bookSoundId;
	/**
	 * Stream started by the last playSoundLoop call. playSoundLoop and stopSound stop it, so a new
	 * hint or refresh sound cuts the previous one instead of overlapping.
	 */
	private int streamId;
	/**
	 * Set to true by the first load completion of any sample. From then on playSound and
	 * playSoundLoop play without checking whether their specific sample has finished loading.
	 */
	boolean soundsLoaded=false;

	/**
	 * Tip 1, tip 2 and solution flags. The click handlers switch off any other active one before
	 * turning theirs on, so at most one of them is true at a time.
	 */
	private Boolean tip1Active;
	private Boolean tip2Active;
	private Boolean solutionActive;

	/**
	 * Written on loadLevel's worker thread and read by button handlers and onEvent on the UI
	 * thread after the runOnUiThread hand-off.
	 */
	private BaseLevel currentRiddle;
	//le puzzle/niveau actuelle

	private LevelDispatcher eventDispatcher;
	//système de commande (messages échangés entre les boutons et le niveau)

	private Vibrator vibrator;


	/**
	 * Zero-duration scale with fillAfter, so a pressed button snaps to 89% and stays shrunk until
	 * the ACTION_UP branch calls clearAnimation.
	 */
	private Animation pressScaleAnimation;
	private Animation pressScaleSmallAnimation;
	/**
	 * Two ping-pong pairs: each animation's end listener starts its partner. The 750 ms pair
	 * pulses the guide indication while guideShown is true, and the 950 ms pair pulses
	 * padCodeButton with no end condition.
	 */
	private Animation pulseShrinkAnimation;
	private Animation pulseGrowAnimation;
	private Animation pulseShrinkSlowAnimation;
	private Animation pulseGrowSlowAnimation;
	/**
	 * Vanish then appear: the vanish listener rewrites lockCountText at its end and starts the
	 * appear animation, so the new count is swapped in while the text is hidden.
	 */
	private Animation lockVanishAnimation;
	private Animation lockAppearAnimation;

	/**
	 * Weighted params with height 0, so LinearLayout splits the height by weight.
	 * hiddenWeightParams has weight 0 and collapses whichever pad panel receives it.
	 */
	private LinearLayout.LayoutParams lightWeightParams;
	private LinearLayout.LayoutParams padWeightParams;
	private LinearLayout.LayoutParams hiddenWeightParams;

	/**
	 * The guide panel replaces the digit pad in screen division type 2. guideShown keeps the pulse
	 * ping-pong alive and is cleared as soon as any hint or solution button is clicked.
	 */
	private LinearLayout padGuideLayout;
	private LinearLayout guideIndicationLayout;
	private Boolean guideShown;
	//objets du guide invitant le joueur à utiliser les indices

	private AdView bannerAd;
	/**
	 * adRequest is built by loadInterstitial and reused when the interstitial reloads after
	 * closing and after a correct code; the banner request in onCreate is a separate local.
	 */
	private InterstitialAd interstitialAd;
	private RewardedVideoAd rewardedVideoAd;
	private AdRequest adRequest;

	/**
	 * Null until onServiceConnected runs and again after onServiceDisconnected; startPurchase
	 * checks it, consumePurchase uses it directly.
	 */
	IInAppBillingService billingService;

	/**
	 * Overwritten by selectLockPackage just before each purchase; onActivityResult matches the
	 * returned productId against the five package ids itself rather than reading this field.
	 */
	private String lockPackageName="com.keroinnovation.codes100revolution.lockpackage1";
	//le pack in-app sélectionné (pack 1 par défaut)
	private int purchaseRequestCode=716708242;
	//code indiquant que le joueur est en cours d'achat [entier aléatoire qui est utilisé entre l'envoi de la commande d'achat et la reception]

	private String developerPayload="flas34as5TTzSdcFRH32F4NF34CVERq+K3SDKfcvirz15Gzojcvr38rK";
	/**
	 * Source of the random request code and payload numbers regenerated by startPurchase for each
	 * purchase.
	 */
	private SecureRandom secureRandom;

	/**
	 * Bound in onCreate with BIND_AUTO_CREATE and unbound in onDestroy; it supplies the
	 * billingService reference used by startPurchase and consumePurchase.
	 */
	ServiceConnection billingConnection=new ServiceConnection()
	{
		// Queries the owned in-app items (billing API version 3, null continuation token for the
		// first page) and consumes each one, because an unconsumed item blocks buying the same
		// pack again. Consuming here adds no locks; locks are credited only in onActivityResult
		// and onRewarded.
		@Override
		public void onServiceConnected(ComponentName name, IBinder service)
		{

			// Wraps the raw binder in the AIDL proxy, so the billing calls below become remote
			// calls that can throw RemoteException.
			billingService= IInAppBillingService.Stub.asInterface(service);
			try
			{
				Bundle ownedItems=billingService.getPurchases(3,getPackageName(),"inapp",null);
				// A RESPONSE_CODE of 0 is the billing API's success value; any other code leaves
				// everything unconsumed until the next connection.
				if(ownedItems.getInt("RESPONSE_CODE") == 0)
				{
					ArrayList<String> ownedSkus=ownedItems.getStringArrayList("INAPP_PURCHASE_ITEM_LIST");
					ArrayList<String> purchaseDataList=ownedItems.getStringArrayList("INAPP_PURCHASE_DATA_LIST");

					// Each entry of INAPP_PURCHASE_DATA_LIST is a JSON string. Only its
					// purchaseToken is needed, since consumption works by token.
					for (int i=0; i<purchaseDataList.size();++i)
					{
						String purchaseData=purchaseDataList.get(i);

						try
						{
							JSONObject jo=new JSONObject(purchaseData);
							String token=jo.getString("purchaseToken");
							// Runs on its own thread, so this callback returns without waiting for
							// the remote consume call.
							consumePurchase(token);
						}
						catch (JSONException exception)
						{
							// A malformed entry is skipped and the loop continues with the next
							// purchase.
							exception.printStackTrace();
						}
					}
				}
			}
			catch (RemoteException exception)
			{
				exception.printStackTrace();
			}
			//Si au lancement du jeu, un achat a été effectué mais non utilisé, on doit le consommer (désormais, il fait partie du compte du joueur)

		}

		@Override
		public void onServiceDisconnected(ComponentName name)
		{
			// Clearing the reference makes startPurchase show its error dialog instead of calling
			// a dead service.
			billingService=null;
		}
	};

	/**
	 * Receives the purchase flow started by startIntentSenderForResult. The request must carry the
	 * random code chosen by the latest startPurchase call; any other request code goes to the
	 * superclass.
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data)
	{
		if (requestCode == purchaseRequestCode)
		{
			// Defaults to 0 when the extra is absent.
			int responseCode=data.getIntExtra("RESPONSE_CODE",0);
			String purchaseData=data.getStringExtra("INAPP_PURCHASE_DATA");
			String signature=data.getStringExtra("INAPP_DATA_SIGNATURE");

			// Only RESULT_OK credits anything; a cancelled or failed flow returns without a
			// dialog.
			if (resultCode == RESULT_OK)
			{
				try
				{
					// The purchase JSON carries productId, purchaseToken and the developerPayload
					// echoed back from getBuyIntent; each is read with getString, which throws
					// JSONException if the key is missing.
					JSONObject purchaseJsonObject=new JSONObject(purchaseData);
					String productID=purchaseJsonObject.getString("productId");
					String purchaseToken=purchaseJsonObject.getString("purchaseToken");
					String developerPayload_local=purchaseJsonObject.getString("developerPayload");

					//le joueur a acheté le lockPackageName d'une valeur de 10 lock
					if(productID.equals("com.keroinnovation.codes100revolution.lockpackage1") && developerPayload.equals(developerPayload_local))
					{
						// Every branch requires the echoed payload to equal the one startPurchase
						// generated for this purchase. The dialog shows the pack's message, the
						// stored count is raised, and the token is consumed so the pack can be
						// bought again.
						showPackageBoughtDialog(1);
						// Adds to the stored count rather than the lockCount field: with 3 stored
						// locks this stores 13. The on-screen count catches up in onResume, which
						// runs after this callback.
						StoreUtil.putInt("s_store_data_nbr_lock", StoreUtil.getInt("s_store_data_nbr_lock")+10);
						consumePurchase(purchaseToken);
					}
					//le joueur a acheté le lockPackageName d'une valeur de 25 lock
					else if(productID.equals("com.keroinnovation.codes100revolution.lockpackage2") && developerPayload.equals(developerPayload_local))
					{
						// Pack 2 adds 25, so 13 stored locks become 38.
						showPackageBoughtDialog(2);
						StoreUtil.putInt("s_store_data_nbr_lock", StoreUtil.getInt("s_store_data_nbr_lock")+25);
						consumePurchase(purchaseToken);
					}
					//le joueur a acheté le lockPackageName d'une valeur de 50 lock
					else if(productID.equals("com.keroinnovation.codes100revolution.lockpackage3") && developerPayload.equals(developerPayload_local))
					{
						// Pack 3 adds 50 locks.
						showPackageBoughtDialog(3);
						StoreUtil.putInt("s_store_data_nbr_lock", StoreUtil.getInt("s_store_data_nbr_lock")+50);
						consumePurchase(purchaseToken);
					}
					//le joueur a acheté le lockPackageName d'une valeur de 100 lock
					else if(productID.equals("com.keroinnovation.codes100revolution.lockpackage4") && developerPayload.equals(developerPayload_local))
					{
						// Pack 4 adds 100 locks.
						showPackageBoughtDialog(4);
						StoreUtil.putInt("s_store_data_nbr_lock", StoreUtil.getInt("s_store_data_nbr_lock")+100);
						consumePurchase(purchaseToken);
					}
					//le joueur a acheté le lockPackageName d'une valeur de 300 lock
					else if(productID.equals("com.keroinnovation.codes100revolution.lockpackage5") && developerPayload.equals(developerPayload_local))
					{
						// Pack 5 adds 300 locks. An unknown productId, or a payload that does not
						// match, falls through all branches, so nothing is credited or consumed.
						showPackageBoughtDialog(5);
						StoreUtil.putInt("s_store_data_nbr_lock", StoreUtil.getInt("s_store_data_nbr_lock")+300);
						consumePurchase(purchaseToken);
					}
				}
				catch (JSONException exception)
				{
					// A purchase JSON that cannot be parsed is only logged, so no locks are
					// credited.
					exception.printStackTrace();
				}
			}
		}
		else
		{
			super.onActivityResult(requestCode,resultCode,data);
		}
	}





	/**
	 * Passes straight to the default behaviour; back-key presses are also seen by onKeyDown, which
	 * posts the return-to-menu message.
	 */
	@Override
	public void onBackPressed()
	{
		super.onBackPressed();
	}





	/**
	 * Sets up the screen in dependency order: StoreUtil before any stored value is read, ads and
	 * billing next, then sounds, animations, views and layout, then the level load, then the
	 * dispatcher and its event codes, and finally the button listeners.
	 */
	@Override
	@SuppressLint("UseValueOf")
	public void onCreate(Bundle savedInstanceState)
	{

		super.onCreate(savedInstanceState);
		// Sets the transition used while this activity opens.
		overridePendingTransition(R.anim.menu_in_level, R.anim.menu_out);
		setContentView(R.layout.view_principal_game);

		// Must run first: every StoreUtil read below, including the sound-mute check, depends on
		// it.
		StoreUtil.init(CodesViewPrincipalGame.this);
		//Chargement des données enregistrées précédemment

		if(!StoreUtil.isSoundMuted())
			((CodesApplication)this.getApplication()).forcePauseMusic();


		// Stored before any thread or listener is created, since they all reach the activity
		// through this field.
		gameActivity=this;



		//Chargement de la bannière publicitaire

		bannerAd = new AdView(this);
		bannerAd.setAdUnitId("BANNER_AD_UNIT_ID");

		// SMART_BANNER adapts the banner's height to the screen width.
		bannerAd.setAdSize(AdSize.SMART_BANNER);

		LinearLayout adLayout = (LinearLayout)findViewById(R.id.layoutAd);

		adLayout.addView(bannerAd);

		// Local request for the banner only; the adRequest field is filled by loadInterstitial.
		AdRequest adRequest;


		// Gender and birthday are added to the request only when one of the two stored flags says
		// the account link has been used; otherwise the request carries no targeting.
		if(StoreUtil.getBoolean("s_store_data_info_fb_has_connected_once") || StoreUtil.getBoolean("s_store_data_info_fb_is_connected"))
		{
			// Fallbacks used when the stored gender or birthday is missing: 0 stays the unknown
			// gender, and the date falls back to these numbers.
			int gender=0;
			int birthYear=1995;
			int birthMonth=5;
			int birthDay=17;

			//Le genre du joueur (utilisé pour la publicité)
			if(StoreUtil.getString("s_store_data_info_fb_gender")!=null)
			{
				// "male" maps to 1 and "female" to 2; any other stored text leaves 0.
				if(StoreUtil.getString("s_store_data_info_fb_gender").equals("male"))
					gender=1;
				else if(StoreUtil.getString("s_store_data_info_fb_gender").equals("female"))
					gender=2;
			}

			//La date de naissance du joueur (utilisée pour la publicité)
			if(StoreUtil.getString("s_store_data_info_fb_birthday")!=null && StoreUtil.getString("s_store_data_info_fb_birthday").length()==10)
			{
				// Only a 10-character value is parsed. For a stored "05/17/1990", characters 0-2
				// give 5, stored as month index 4 because GregorianCalendar months start at 0;
				// characters 3-5 give day 17; characters 6-10 give year 1990.
				birthMonth=parseBirthDay(StoreUtil.getString("s_store_data_info_fb_birthday"))-1;//les mois de GregorianCalendar commencent à 0
				birthDay=parseBirthMonth(StoreUtil.getString("s_store_data_info_fb_birthday"));
				birthYear=parseBirthYear(StoreUtil.getString("s_store_data_info_fb_birthday"));
			}

			// The calendar built from the three numbers becomes the birthday Date of the request.
			adRequest = new AdRequest.Builder()
					.setGender(gender)
					.setBirthday(new GregorianCalendar(birthYear,birthMonth,birthDay).getTime())
					.build();

		}
		else
		{
			adRequest = new AdRequest.Builder().build();
		}


		// The banner is already attached to layoutAd, so it appears once this request is served.
		bannerAd.loadAd(adRequest);

		// Builds the interstitial and its own request before the rewarded-video setup.
		loadInterstitial();
		//Chargement de l'annonce interstitielle


		rewardedVideoAd = MobileAds.getRewardedVideoAdInstance(this);

		// Only onRewarded acts; the other callbacks are left empty, so a failed load or an early
		// close changes nothing.
		rewardedVideoAd.setRewardedVideoAdListener(new RewardedVideoAdListener()
		{
			@Override
			public void onRewardedVideoAdLoaded()
			{

			}

			@Override
			public void onRewardedVideoAdOpened()
			{
				//Au lancement de la publicité
			}

			@Override
			public void onRewardedVideoStarted()
			{

			}

			@Override
			public void onRewardedVideoAdClosed()
			{
				//À la fermeture de la publicité

			}

			@Override
			public void onRewardedVideoAdLeftApplication()
			{
				//Si le joueur quitte l'application pendant la publicité

			}

			@Override
			public void onRewardedVideoAdFailedToLoad(int errorCode)
			{
				//Si la publicité n'a pas pu être chargée
			}

			@Override
			public void onRewardedVideoCompleted()
			{
				//Si le joueur a complété la publicité

			}


			// Runs when the video grants its reward: dialog index 0 selects the free-lock message,
			// and the stored count gains exactly one lock.
			@Override
			public void onRewarded(RewardItem rewardItem)
			{
				//Si il a obtenu sa récompense
				showPackageBoughtDialog(0);
				// Like a purchase, this updates the stored count only, so lockCountText changes
				// when onResume next reloads it.
				StoreUtil.putInt("s_store_data_nbr_lock", StoreUtil.getInt("s_store_data_nbr_lock")+1);
			}
		});


		// true forces the request, bypassing the random 40% chance that onResume uses.
		loadRewardedVideo(true);
		//Chargement de la publicité

		Intent serviceIntent =new Intent("com.android.vending.billing.InAppBillingService.BIND");
		// Restricting the intent to the store's package ensures only that app's billing service
		// can answer the bind.
		serviceIntent.setPackage("com.android.vending");
		// Binding is asynchronous; billingService stays null until onServiceConnected fires.
		bindService(serviceIntent,billingConnection, Context.BIND_AUTO_CREATE);
		//Chargement du service de paiement (Google)
		secureRandom=new SecureRandom();

		this.answerField = (TextView) this.findViewById(R.id.ViewPcpGame_txt_field);
		//le champ servant à afficher des informations diverses au joueur (indices, durées,...)


		this.setVolumeControlStream(AudioManager.STREAM_MUSIC);
		// Read on every play to scale sounds by the current music volume, matching the stream set
		// for the volume keys above.
		audioManager = (AudioManager) this.getSystemService(AUDIO_SERVICE);
		// Up to 10 streams at once on the music stream; the last argument is the sample-rate
		// quality, which SoundPool ignores.
		soundPool=new SoundPool(10,AudioManager.STREAM_MUSIC,0);


		// The flag is a single boolean, so it turns true after whichever sample finishes first,
		// not after all of them.
		soundPool.setOnLoadCompleteListener(new SoundPool.OnLoadCompleteListener()
		{
			@Override
			public void onLoadComplete(SoundPool soundPool, int sampleId, int status)
			{
				soundsLoaded=true;
			}
		});


		// Loads the sounds common to every level off the UI thread; the ids are assigned from that
		// thread as each load call returns.
		new Thread(new Runnable()
		{
			@Override
			public void run()
			{
				codeKoSoundId = soundPool.load(gameActivity, R.raw.code_ko, 1);
				clickCodeSoundId = soundPool.load(gameActivity, R.raw.click_code, 1);

				clickEraseSoundId = soundPool.load(gameActivity, R.raw.click_erase, 1);
				clickRefreshSoundId = soundPool.load(gameActivity, R.raw.click_refresh, 1);
				codeOkSoundId = soundPool.load(gameActivity, R.raw.code_ok, 1);
				tipClickedSoundId = soundPool.load(gameActivity, R.raw.tip_clicked, 1);

				solutionClickedSoundId = soundPool.load(gameActivity, R.raw.solution_clicked, 1);
				click3SoundId = soundPool.load(gameActivity, R.raw.click_3, 1);
			}
		}).start();
		//Chargement des sons utilisés dans le jeu

		vibrator=(Vibrator)this.getSystemService(VIBRATOR_SERVICE);

		//On désactive la vibration

		    vibrator=null;


		// Every hint starts inactive, so the first click on a hint button takes its unlock path.
		tip1Active = false;
		tip2Active = false;

		solutionActive = false;


		// Scales about the view's centre (0.5 relative to itself), so the button shrinks in place.
		this.pressScaleAnimation = new ScaleAnimation(1.0f, 0.89f, 1.0f, 0.89f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
		this.pressScaleAnimation.setDuration(0);
		this.pressScaleAnimation.setFillAfter(true);
		//scale des boutons lorsqu'ils sont pressés

		this.pressScaleSmallAnimation = new ScaleAnimation(1.0f, 0.95f, 1.0f, 0.95f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
		// Gentler 95% press scale for the check button.
		this.pressScaleSmallAnimation.setDuration(0);
		this.pressScaleSmallAnimation.setFillAfter(true);
		//scale du bouton de vérification lorsqu'il est pressée

		this.lockVanishAnimation = AnimationUtils.loadAnimation(this, R.anim.animation_lock_vanish);
		// Loaded from XML; only the vanish animation gets a listener, which chains into this one.
		this.lockAppearAnimation = AnimationUtils.loadAnimation(this, R.anim.animation_lock_appear);
		//animations pour le changement du nombre de lock

		this.lockVanishAnimation.setAnimationListener(new Animation.AnimationListener()
		{
			// Pads to two digits: 7 shows as "07", 12 as "12", 0 as "00". The text changes only
			// after the vanish animation ends, then the appear animation brings it back.
			@Override public void onAnimationEnd(Animation animation){if(lockCount<10){lockCountText.setText("0"+lockCount);}else{lockCountText.setText(""+lockCount);}lockCountText.startAnimation(lockAppearAnimation);}
			@Override public void onAnimationRepeat(Animation animation){}
			@Override public void onAnimationStart(Animation animation){}});


		//chargement & préparation des animations




		this.loadingLayout = (RelativeLayout) findViewById(R.id.view_pcp_loading);
		// The waiting icon is sized from the display width as a square.
		ImageView loadingImage = (ImageView) findViewById(R.id.menu_revolution_icone_waiting);
		// 59% of the width, rounded: a 1080 px wide screen gives a 637 px icon.
		int iconSize = (int) Math.round(0.59 * this.getWindowManager().getDefaultDisplay().getWidth());
		loadingImage.setLayoutParams(new LinearLayout.LayoutParams(iconSize, iconSize));
		//Le rectangle contenant l'icone du jeu vaut 59% de l'espace horizontal


		this.padCodeButton = (Button) this.findViewById(R.id.btPadCode);

		this.digitButton0 = (Button) this.findViewById(R.id.btCodeNumber0);
		this.digitButton1 = (Button) this.findViewById(R.id.btCodeNumber1);
		this.digitButton2 = (Button) this.findViewById(R.id.btCodeNumber2);
		this.digitButton3 = (Button) this.findViewById(R.id.btCodeNumber3);
		this.digitButton4 = (Button) this.findViewById(R.id.btCodeNumber4);
		this.digitButton5 = (Button) this.findViewById(R.id.btCodeNumber5);
		this.digitButton6 = (Button) this.findViewById(R.id.btCodeNumber6);
		this.digitButton7 = (Button) this.findViewById(R.id.btCodeNumber7);
		this.digitButton8 = (Button) this.findViewById(R.id.btCodeNumber8);
		this.digitButton9 = (Button) this.findViewById(R.id.btCodeNumber9);

		this.clearButton = (Button) this.findViewById(R.id.btCodeNumberClear);
		this.refreshButton=(Button) this.findViewById(R.id.btCodeNumberRefresh);
		this.checkButton = (Button) this.findViewById(R.id.btCodeCheck);

		this.hintButton1 = (Button) this.findViewById(R.id.ViewPcpGame_bt_indice_1);
		this.tip2Button = (Button) this.findViewById(R.id.ViewPcpGame_bt_indice_2);
		this.solutionButton = (Button) this.findViewById(R.id.ViewPcpGame_bt_solution);

		this.homeButton = (Button) this.findViewById(R.id.layoutPrincipal_banner_bt_home);
		this.levelIndicationButton= (Button) this.findViewById(R.id.layoutPrincipal_banner_bt_level_indication);
		this.lockerButton=(Button) this.findViewById(R.id.layoutPrincipal_banner_bt_locker);
		this.lockCountText=(TextView) findViewById(R.id.layoutPrincipal_banner_txt_locker_indication);



		this.guideIndicationLayout=(LinearLayout) findViewById(R.id.layoutPrincipalPadGuideViewIndication);


		//initialisation boutons, view, etc...

		this.pulseShrinkAnimation = new ScaleAnimation(1.0f, 0.91f, 1.0f, 0.91f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
		// 750 ms per half, so one full pulse of the guide indication takes 1.5 s.
		this.pulseShrinkAnimation.setDuration(750);

		this.pulseGrowAnimation = new ScaleAnimation(0.91f, 1.0f, 0.91f, 1.0f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
		this.pulseGrowAnimation.setDuration(750);


		this.pulseShrinkSlowAnimation = new ScaleAnimation(1.0f, 0.79f, 1.0f, 0.79f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
		// 950 ms per half, down to 79%, so the change-view button pulses more slowly and more
		// deeply than the guide.
		this.pulseShrinkSlowAnimation.setDuration(950);

		this.pulseGrowSlowAnimation = new ScaleAnimation(0.79f, 1.0f, 0.79f, 1.0f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
		this.pulseGrowSlowAnimation.setDuration(950);

		// The guide pair checks guideShown at each end, so clearing that flag stops the pulse
		// after the current half-cycle unless clearAnimation cuts it short.
		this.pulseShrinkAnimation.setAnimationListener(new Animation.AnimationListener()
		{
			@Override
			public void onAnimationEnd(Animation animation){if(guideShown){guideIndicationLayout.startAnimation(pulseGrowAnimation);}}
			@Override public void onAnimationRepeat(Animation animation){}
			@Override public void onAnimationStart(Animation animation){}
		});
		this.pulseGrowAnimation.setAnimationListener(new Animation.AnimationListener()
		{
			@Override
			public void onAnimationEnd(Animation animation){if(guideShown){guideIndicationLayout.startAnimation(pulseShrinkAnimation);}}
			@Override public void onAnimationRepeat(Animation animation){}
			@Override public void onAnimationStart(Animation animation){}
		});


		this.pulseShrinkSlowAnimation.setAnimationListener(new Animation.AnimationListener()
		{
			// This pair has no stop condition: padCodeButton keeps pulsing until onDestroy clears
			// its animation.
			@Override public void onAnimationEnd(Animation animation){padCodeButton.startAnimation(pulseGrowSlowAnimation);}
			@Override public void onAnimationRepeat(Animation animation){}
			@Override public void onAnimationStart(Animation animation){}
		});
		this.pulseGrowSlowAnimation.setAnimationListener(new Animation.AnimationListener()
		{
			@Override public void onAnimationEnd(Animation animation){padCodeButton.startAnimation(pulseShrinkSlowAnimation);}
			@Override public void onAnimationRepeat(Animation animation){}
			@Override public void onAnimationStart(Animation animation){}
		});



		// Reads the persisted lock count to show it in the banner.
		this.lockCount=StoreUtil.getInt("s_store_data_nbr_lock");
		//le nombre de locks


		if(lockCount<0){lockCount=0;StoreUtil.putInt("s_store_data_nbr_lock",lockCount);lockCountText.setText("00");}
		//on empèche d'avoir une somme de locks inférieure à 0

		else if(lockCount<10){lockCountText.setText("0"+lockCount);}else{lockCountText.setText(""+lockCount);}

		this.screenText = (TextView) this.findViewById(R.id.ImCodePrincipalViewScreen);

		// Both fonts come from the app's assets folder and are kept so dialogs and buttons created
		// later reuse the same Typeface objects.
		this.setTextTypeface(Typeface.createFromAsset(this.getAssets(), "kero_text.ttf"));
		this.setMenuTypeface(Typeface.createFromAsset(this.getAssets(), "kero_menu.ttf"));
		this.answerField.setTypeface(this.textTypeface, Typeface.NORMAL);
		this.screenText.setTypeface(this.getMenuTypeface(), Typeface.NORMAL);
		this.levelIndicationButton.setTypeface(this.getMenuTypeface(), Typeface.NORMAL);
		this.lockCountText.setTypeface(this.getMenuTypeface(), Typeface.NORMAL);
		//assignation des polices (Text & Menu)

		this.riddleLayout = (LinearLayout) this.findViewById(R.id.layoutEnigme);
		// riddleContainer is where loadLevel puts each level's inflated view.
		this.riddleContainer = (RelativeLayout) this.findViewById(R.id.layoutRiddle);
		this.padCodeLayout = (LinearLayout) this.findViewById(R.id.layoutPrincipalPadCodeView);
		this.padGuideLayout = (LinearLayout) findViewById(R.id.layoutPrincipalPadGuideView);
		//initialisation des layouts contenant les puzzles/levelIndication et le padCodeTexte/pad pour l'indice

		this.screenHeight = this.getWindowManager().getDefaultDisplay().getHeight();
		// Width and height are read with the older Display getters, in pixels, including any
		// system bars.
		this.screenWidth = this.getWindowManager().getDefaultDisplay().getWidth();

		// Weights are stored as string resources and parsed with Float, so they can change per
		// screen configuration without code changes.
		this.lightWeightParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT, 0, new Float(this.getResources().getString(R.string.s_principalView_view_riddle_light_weight)).floatValue());
		new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT, 0, new Float(this.getResources().getString(R.string.s_principalView_view_riddle_complet_weight)).floatValue());

		// The pad panel's weight; together with the riddle weight it decides how the screen height
		// is shared.
		this.padWeightParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT, 0, new Float(this.getResources().getString(R.string.s_principalView_view_pad_weight)).floatValue());
		// Weight 0 with height 0 gives the panel no space, hiding it without changing its
		// visibility.
		this.hiddenWeightParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT, 0, 0.0F);

		// Starts the endless pulse of padCodeButton that the slow animation pair keeps going.
		this.padCodeButton.startAnimation(pulseShrinkSlowAnimation);
		guideShown=false;

		// Type 1 shows the digit pad under the riddle and hides the guide panel.
		if(StoreUtil.getScreenDivisionType()==1)
		{
			this.riddleLayout.setLayoutParams(this.lightWeightParams);
			this.padCodeLayout.setLayoutParams(this.padWeightParams);
			this.padGuideLayout.setLayoutParams(this.hiddenWeightParams);
			this.padCodeButton.setBackgroundResource(R.drawable.menu_bt_change_view_1);
		}
		else if(StoreUtil.getScreenDivisionType()==2)
		{
			// Type 2 shows the guide panel instead of the pad and starts the guide pulse right
			// away, because no hint can be active on a freshly opened level.
			this.riddleLayout.setLayoutParams(this.lightWeightParams);
			this.padGuideLayout.setLayoutParams(this.padWeightParams);
			this.padCodeLayout.setLayoutParams(this.hiddenWeightParams);
			this.padCodeButton.setBackgroundResource(R.drawable.menu_bt_change_view_2);
			guideShown=true;
			guideIndicationLayout.startAnimation(pulseShrinkAnimation);

		}
		//disposition de l'écran choisie précédemment par le joueur

		this.handleIntent(this.getIntent());
		//démarrage du processus de lancement du puzzle choisit par le joueur (au menu)



		this.eventDispatcher = new LevelDispatcher(this);
		// Registers this activity as a listener; the setListenerValue calls below choose which
		// event codes reach onEvent.
		this.eventDispatcher.addListener(this);
		//écouteur du puzzle/niveau




		this.eventDispatcher.setListenerValue(this, 800);
		// Codes 800-809 carry digits 0-9, 810 and 811 a right or wrong code, 820 erase, 821
		// restart, 830 load a level and 831 return to the menu, as handled in onEvent.
		this.eventDispatcher.setListenerValue(this, 801);
		this.eventDispatcher.setListenerValue(this, 802);
		this.eventDispatcher.setListenerValue(this, 803);
		this.eventDispatcher.setListenerValue(this, 804);
		this.eventDispatcher.setListenerValue(this, 805);
		this.eventDispatcher.setListenerValue(this, 806);
		this.eventDispatcher.setListenerValue(this, 807);
		this.eventDispatcher.setListenerValue(this, 808);
		this.eventDispatcher.setListenerValue(this, 809);
		this.eventDispatcher.setListenerValue(this, 810);
		this.eventDispatcher.setListenerValue(this, 811);
		this.eventDispatcher.setListenerValue(this, 820);
		this.eventDispatcher.setListenerValue(this, 830);
		this.eventDispatcher.setListenerValue(this, 831);
		this.eventDispatcher.setListenerValue(this, 821);

		//enregistrement des codes des différents events









			//quand le joueur appuie sur le locker
			this.lockerButton.setOnClickListener(new View.OnClickListener()
			{
				// The lock icon and the count text both open the buy dialog.
				@Override
				public void onClick(View lockerButton)
				{
					showLockDialog();
				}
			});

			lockCountText.setOnClickListener(new View.OnClickListener()
			{
				@Override
				public void onClick(View lockerButton)
				{
					showLockDialog();
				}
			});


			// Toggles between the two screen division types, saves the choice, and swaps which
			// lower panel gets the pad weight.
			this.padCodeButton.setOnClickListener(new View.OnClickListener()
			{
				@Override
				public void onClick(View button)
				{
					// click5SoundId is loaded only by the loadLevel cases for 90021 and 90080;
					// before one of those runs, its id is still 0.
					playSound(click5SoundId);
					//on joue le son lors de l'appuie



					if(StoreUtil.getScreenDivisionType()==2)
					{
						// Switching back to the pad restores its weight, collapses the guide
						// panel, and calls the level's onStart.
						StoreUtil.setScreenDivisionType(1);
						riddleLayout.setLayoutParams(lightWeightParams);
						padCodeLayout.setLayoutParams(padWeightParams);
						padGuideLayout.setLayoutParams(hiddenWeightParams);
						padCodeButton.setBackgroundResource(R.drawable.menu_bt_change_view_1);

						currentRiddle.onStart();
					}
					else if(StoreUtil.getScreenDivisionType()==1)
					{
						// Switching to the guide panel keeps riddleLayout's params as they are and
						// only trades weights between the two lower panels.
						StoreUtil.setScreenDivisionType(2);
						padGuideLayout.setLayoutParams(padWeightParams);
						padCodeLayout.setLayoutParams(hiddenWeightParams);
						padCodeButton.setBackgroundResource(R.drawable.menu_bt_change_view_2);
						//on indique au joueur d'utiliser les indices lors du changement de vue

						if(!tip1Active&&!tip2Active&&!solutionActive)
						{
							guideShown=true;
							guideIndicationLayout.setVisibility(View.VISIBLE);
							guideIndicationLayout.startAnimation(pulseShrinkAnimation);
						}
						//Si aucun indice de réponse n'a été activé, on invite à cliquer sur les indices

					}
				}
			});

			// Each digit button posts its own code, 300 for '0' up to 309 for '9'; the digit
			// reaches enteredCode only through the 800-809 events handled in onEvent.
			this.digitButton0.setOnClickListener(new View.OnClickListener()
			{
				@Override
				public void onClick(View v)
				{
					eventDispatcher.postMessage(300, null);
					//le joueur à appuyé sur le bouton '0'
				}
			});

			// Shrinks the button on ACTION_DOWN and restores it on ACTION_UP. Returning false lets
			// the click listener still fire; ACTION_CANCEL is not handled, so a drag off the
			// button leaves it shrunk until the next touch.
			this.digitButton0.setOnTouchListener(new View.OnTouchListener()
			{
				@Override
				public boolean onTouch(View view, MotionEvent event)
				{
					if(event.getAction()==MotionEvent.ACTION_DOWN){digitButton0.startAnimation(pressScaleAnimation);}
					else if(event.getAction()==MotionEvent.ACTION_UP){digitButton0.clearAnimation();digitButton0.invalidate();}
					return false;
				}
			});

			this.digitButton1.setOnClickListener(new View.OnClickListener()
			{
				@Override
				public void onClick(View v)
				{
					eventDispatcher.postMessage(301, null);
					//le joueur à appuyé sur le bouton '1'
				}
			});

			this.digitButton1.setOnTouchListener(new View.OnTouchListener()
			{
				@Override
				public boolean onTouch(View view, MotionEvent event)
				{
					if(event.getAction()==MotionEvent.ACTION_DOWN){digitButton1.startAnimation(pressScaleAnimation);}
					else if(event.getAction()==MotionEvent.ACTION_UP){digitButton1.clearAnimation();digitButton1.invalidate();}
					return false;
				}
			});

			this.digitButton2.setOnClickListener(new View.OnClickListener()
			{
				@Override
				public void onClick(View v)
				{
					eventDispatcher.postMessage(302, null);
					//le joueur à appuyé sur le bouton '2'
				}
			});

			this.digitButton2.setOnTouchListener(new View.OnTouchListener()
			{
				@Override
				public boolean onTouch(View view, MotionEvent event)
				{
					if(event.getAction()==MotionEvent.ACTION_DOWN){digitButton2.startAnimation(pressScaleAnimation);}
					else if(event.getAction()==MotionEvent.ACTION_UP){digitButton2.clearAnimation();digitButton2.invalidate();}
					return false;
				}
			});

			this.digitButton3.setOnClickListener(new View.OnClickListener()
			{
				@Override
				public void onClick(View v)
				{
					eventDispatcher.postMessage(303, null);
					//le joueur à appuyé sur le bouton '3'
				}
			});

			this.digitButton3.setOnTouchListener(new View.OnTouchListener()
			{
				@Override
				public boolean onTouch(View view, MotionEvent event)
				{
					if(event.getAction()==MotionEvent.ACTION_DOWN){digitButton3.startAnimation(pressScaleAnimation);}
					else if(event.getAction()==MotionEvent.ACTION_UP){digitButton3.clearAnimation();digitButton3.invalidate();}
					return false;
				}
			});

			this.digitButton4.setOnClickListener(new View.OnClickListener()
			{
				@Override
				public void onClick(View v)
				{
					eventDispatcher.postMessage(304, null);
					//le joueur à appuyé sur le bouton '4'
				}
			});

			this.digitButton4.setOnTouchListener(new View.OnTouchListener()
			{
				@Override
				public boolean onTouch(View view, MotionEvent event)
				{
					if(event.getAction()==MotionEvent.ACTION_DOWN){digitButton4.startAnimation(pressScaleAnimation);}
					else if(event.getAction()==MotionEvent.ACTION_UP){digitButton4.clearAnimation();digitButton4.invalidate();}
					return false;
				}
			});

			this.digitButton5.setOnClickListener(new View.OnClickListener()
			{
				@Override
				public void onClick(View v)
				{
					eventDispatcher.postMessage(305, null);
					//le joueur à appuyé sur le bouton '5'
				}
			});

			this.digitButton5.setOnTouchListener(new View.OnTouchListener()
			{
				@Override
				public boolean onTouch(View view, MotionEvent event)
				{
					if(event.getAction()==MotionEvent.ACTION_DOWN){digitButton5.startAnimation(pressScaleAnimation);}
					else if(event.getAction()==MotionEvent.ACTION_UP){digitButton5.clearAnimation();digitButton5.invalidate();}
					return false;
				}
			});

			this.digitButton6.setOnClickListener(new View.OnClickListener()
			{
				@Override
				public void onClick(View v)
				{
					eventDispatcher.postMessage(306, null);
					//le joueur à appuyé sur le bouton '6'
				}
			});

			this.digitButton6.setOnTouchListener(new View.OnTouchListener()
			{
				@Override
				public boolean onTouch(View view, MotionEvent event)
				{
					if(event.getAction()==MotionEvent.ACTION_DOWN){digitButton6.startAnimation(pressScaleAnimation);}
					else if(event.getAction()==MotionEvent.ACTION_UP){digitButton6.clearAnimation();digitButton6.invalidate();}
					return false;
				}
			});

			this.digitButton7.setOnClickListener(new View.OnClickListener()
			{
				@Override
				public void onClick(View v)
				{
					eventDispatcher.postMessage(307, null);
					//le joueur à appuyé sur le bouton '7'
				}
			});

			this.digitButton7.setOnTouchListener(new View.OnTouchListener()
			{
				@Override
				public boolean onTouch(View view, MotionEvent event)
				{
					if(event.getAction()==MotionEvent.ACTION_DOWN){digitButton7.startAnimation(pressScaleAnimation);}
					else if(event.getAction()==MotionEvent.ACTION_UP){digitButton7.clearAnimation();digitButton7.invalidate();}
					return false;
				}
			});

			this.digitButton8.setOnClickListener(new View.OnClickListener()
			{
				@Override
				public void onClick(View v)
				{
					eventDispatcher.postMessage(308, null);
					//le joueur à appuyé sur le bouton '8'
				}
			});

			this.digitButton8.setOnTouchListener(new View.OnTouchListener()
			{
				@Override
				public boolean onTouch(View view, MotionEvent event)
				{
					if(event.getAction()==MotionEvent.ACTION_DOWN){digitButton8.startAnimation(pressScaleAnimation);}
					else if(event.getAction()==MotionEvent.ACTION_UP){digitButton8.clearAnimation();digitButton8.invalidate();}
					return false;
				}
			});

			this.digitButton9.setOnClickListener(new View.OnClickListener()
			{
				@Override
				public void onClick(View v)
				{
					eventDispatcher.postMessage(309, null);
					//le joueur à appuyé sur le bouton '9'
				}
			});

			this.digitButton9.setOnTouchListener(new View.OnTouchListener()
			{
				@Override
				public boolean onTouch(View view, MotionEvent event)
				{
					if(event.getAction()==MotionEvent.ACTION_DOWN){digitButton9.startAnimation(pressScaleAnimation);}
					else if(event.getAction()==MotionEvent.ACTION_UP){digitButton9.clearAnimation();digitButton9.invalidate();}
					return false;
				}
			});

			// Posts 320 for erase; the deletion itself happens in onEvent on code 820.
			this.clearButton.setOnClickListener(new View.OnClickListener()
			{
				@Override
				public void onClick(View v)
				{
					eventDispatcher.postMessage(320, null);
					//le joueur à appuyé sur le bouton de suppression
				}
			});
			this.clearButton.setOnTouchListener(new View.OnTouchListener()
			{
				@Override
				public boolean onTouch(View view, MotionEvent event)
				{
					if(event.getAction()==MotionEvent.ACTION_DOWN){clearButton.startAnimation(pressScaleAnimation);}
					else if(event.getAction()==MotionEvent.ACTION_UP){clearButton.clearAnimation();clearButton.invalidate();}
					return false;
				}
			});

			// Posts 321 to restart the level; onEvent's 821 case hides hints, resets the level,
			// and clears the input.
			this.refreshButton.setOnClickListener(new View.OnClickListener()
			{
				@Override
				public void onClick(View v)
				{
					eventDispatcher.postMessage(321, null);
					//le joueur à appuyé sur le bouton de relancement du niveau sans toucher à la progression
				}
			});
			this.refreshButton.setOnTouchListener(new View.OnTouchListener()
			{
				@Override
				public boolean onTouch(View view, MotionEvent event)
				{
					if(event.getAction()==MotionEvent.ACTION_DOWN){refreshButton.startAnimation(pressScaleAnimation);}else if(event.getAction()==MotionEvent.ACTION_UP){refreshButton.clearAnimation();refreshButton.invalidate();}
					return false;
				}
			});


			// The only button that posts a payload: the entered digits are sent with 310 for
			// checking. A correct code comes back as 810, a wrong one as 811.
			this.checkButton.setOnClickListener(new View.OnClickListener()
			{
				@Override
				public void onClick(View v)
				{
					eventDispatcher.postMessage(310, enteredCode);
				}
			});
			// Uses the 95% press scale instead of 89%.
			this.checkButton.setOnTouchListener(new View.OnTouchListener()
			{
				@Override
				public boolean onTouch(View view, MotionEvent event)
				{
					if(event.getAction()==MotionEvent.ACTION_DOWN){checkButton.startAnimation(pressScaleSmallAnimation);}else if(event.getAction()==MotionEvent.ACTION_UP){checkButton.clearAnimation();checkButton.invalidate();}
					return false;
				}
			});

			// A second click on an active tip 1 hides it. Otherwise the guide is dismissed, any
			// other active hint is hidden, and tip 1 is shown for free if already paid for this
			// level, bought for 1 lock if at least one is stored, or the buy dialog opens.
			this.hintButton1.setOnClickListener(new View.OnClickListener()
			{
				@Override
				public void onClick(View v)
				{
					// Clears the hint text first, so whichever branch runs starts from an empty
					// field.
					resetAnswerField();
					if(tip1Active == true)
					{
						playSoundLoop(click3SoundId);
						tip1Active = false;
						hintButton1.setBackgroundResource(R.drawable.menu_bt_vierge);
						// onHide lets the level undo whatever it showed for the hint.
						if(currentRiddle!=null)
							currentRiddle.onHide();
					}
					else
					{
						// Any click that opens a hint ends the guide invitation for good:
						// guideShown false stops the ping-pong, and the layout is hidden.
						guideShown=false;
						guideIndicationLayout.clearAnimation();
						guideIndicationLayout.setVisibility(View.INVISIBLE);


						if(tip2Active == true)
						{

							tip2Active = false;
							tip2Button.setBackgroundResource(R.drawable.menu_bt_vierge);
							if(currentRiddle!=null)
								currentRiddle.onHide();
						}
						else if(solutionActive==true)
						{
							solutionActive = false;
							solutionButton.setBackgroundResource(R.drawable.menu_bt_vierge);
							if(currentRiddle!=null)
								currentRiddle.onHide();
						}

						// The per-level flag is set by unlockHint(1) when the tip is bought, so a
						// paid tip reopens without charge, even after leaving and returning to the
						// level.
						if(StoreUtil.getLevelBoolean(currentRiddle.getLevelNumber(),"s_store_data_is_tip_1_level_"))
						{
							playSoundLoop(tipClickedSoundId);
							tip1Active = true;
							hintButton1.setBackgroundResource(R.drawable.menu_bt_vierge_clicked);
							showTip1();
						}
						else
						{
							// Reloaded from storage so locks added by a purchase or a rewarded
							// video count even if the field is stale.
							lockCount=StoreUtil.getInt("s_store_data_nbr_lock");
							if(lockCount>0)
							{
								playSoundLoop(tipClickedSoundId);
								unlockHint(1);
							}
							else
							{
								// With no locks, the buy dialog opens instead of the tip.
								showLockDialog();
							}
						}
					}
				}
			});
			// Shows the pressed background during the touch. On ACTION_UP the background follows
			// tip1Active, which the click handler has not updated yet at that moment; the click
			// handler then sets its own background.
			this.hintButton1.setOnTouchListener(new View.OnTouchListener()
			{
				@Override
				public boolean onTouch(View view, MotionEvent event)
				{
					if(event.getAction()==MotionEvent.ACTION_DOWN){hintButton1.setBackgroundResource(R.drawable.menu_bt_vierge_clicked);hintButton1.startAnimation(pressScaleAnimation);}
					else if(event.getAction()==MotionEvent.ACTION_UP)
					{

						hintButton1.clearAnimation();
						hintButton1.invalidate();
						if(tip1Active){hintButton1.setBackgroundResource(R.drawable.menu_bt_vierge_clicked);}else{hintButton1.setBackgroundResource(R.drawable.menu_bt_vierge);}
					}
					return false;
				}
			});

			// Same flow as tip 1 with its own per-level flag, but the price is 2 locks.
			this.tip2Button.setOnClickListener(new View.OnClickListener()
			{
				@Override
				public void onClick(View v)
				{
					resetAnswerField();
					if(tip2Active == true)
					{
						playSoundLoop(click3SoundId);
						tip2Active = false;
						tip2Button.setBackgroundResource(R.drawable.menu_bt_vierge);
						if(currentRiddle!=null)
							currentRiddle.onHide();
					}
					else
					{
						guideShown=false;
						guideIndicationLayout.clearAnimation();
						guideIndicationLayout.setVisibility(View.INVISIBLE);

						if(tip1Active == true)
						{

							tip1Active = false;
							hintButton1.setBackgroundResource(R.drawable.menu_bt_vierge);
							if(currentRiddle!=null)
								currentRiddle.onHide();
						}
						else if(solutionActive == true)
						{
							solutionActive = false;
							solutionButton.setBackgroundResource(R.drawable.menu_bt_vierge);
							if(currentRiddle!=null)
								currentRiddle.onHide();
						}


						if(StoreUtil.getLevelBoolean(currentRiddle.getLevelNumber(),"s_store_data_is_tip_2_level_"))
						{
							playSoundLoop(tipClickedSoundId);
							tip2Active = true;
							tip2Button.setBackgroundResource(R.drawable.menu_bt_vierge_clicked);
							showTip2();
						}
						else
						{
							lockCount=StoreUtil.getInt("s_store_data_nbr_lock");
							// lockCount > 1 means at least 2 locks, the price of tip 2: with
							// exactly 1 lock the buy dialog opens.
							if(lockCount>1)
							{
								playSoundLoop(tipClickedSoundId);
								unlockHint(2);
							}
							else
							{
								showLockDialog();
							}
						}
					}
				}
			});
			this.tip2Button.setOnTouchListener(new View.OnTouchListener()
			{
				@Override
				public boolean onTouch(View view, MotionEvent event)
				{
					if(event.getAction()==MotionEvent.ACTION_DOWN){tip2Button.setBackgroundResource(R.drawable.menu_bt_vierge_clicked);tip2Button.startAnimation(pressScaleAnimation);}
					else if(event.getAction()==MotionEvent.ACTION_UP)
					{

						tip2Button.clearAnimation();
						tip2Button.invalidate();
						if(tip2Active){tip2Button.setBackgroundResource(R.drawable.menu_bt_vierge_clicked);}else{tip2Button.setBackgroundResource(R.drawable.menu_bt_vierge);}
					}
					return false;
				}
			});

			// Same flow for the solution, priced at 3 locks, with its own per-level solved flag.
			this.solutionButton.setOnClickListener(new View.OnClickListener()
			{
				@Override
				public void onClick(View v)
				{
					resetAnswerField();
					if(solutionActive == true)
					{
						playSoundLoop(click3SoundId);
						solutionActive = false;
						solutionButton.setBackgroundResource(R.drawable.menu_bt_vierge);
						if(currentRiddle!=null)
							currentRiddle.onHide();
					}
					else
					{
						guideShown=false;
						guideIndicationLayout.clearAnimation();
						guideIndicationLayout.setVisibility(View.INVISIBLE);


						if(tip1Active == true)
						{
							tip1Active = false;
							hintButton1.setBackgroundResource(R.drawable.menu_bt_vierge);
							if(currentRiddle!=null)
								currentRiddle.onHide();
						}
						else if(tip2Active == true)
						{
							tip2Active = false;
							tip2Button.setBackgroundResource(R.drawable.menu_bt_vierge);
							if(currentRiddle!=null)
								currentRiddle.onHide();
						}

						// The solved flag is written by unlockHint(3), so a bought solution stays
						// free for this level afterwards.
						if(StoreUtil.getLevelBoolean(currentRiddle.getLevelNumber(),"s_store_data_is_solved_level_"))
						{
							playSoundLoop(solutionClickedSoundId);
							solutionActive = true;
							solutionButton.setBackgroundResource(R.drawable.menu_bt_vierge_clicked);
							showSolution();
						}
						else
						{
							lockCount=StoreUtil.getInt("s_store_data_nbr_lock");
							// lockCount > 2 means at least 3 locks: with 2 the buy dialog opens,
							// with 3 the solution is bought and the count drops to 0.
							if(lockCount>2)
							{
								playSoundLoop(solutionClickedSoundId);
								unlockHint(3);
							}
							else
							{
								showLockDialog();
							}
						}
					}
				}
			});
			this.solutionButton.setOnTouchListener(new View.OnTouchListener()
			{
				@Override
				public boolean onTouch(View view, MotionEvent event)
				{
					if(event.getAction()==MotionEvent.ACTION_DOWN){solutionButton.setBackgroundResource(R.drawable.menu_bt_vierge_clicked);solutionButton.startAnimation(pressScaleAnimation);}
					else if(event.getAction()==MotionEvent.ACTION_UP)
					{

						solutionButton.clearAnimation();
						solutionButton.invalidate();
						if(solutionActive){solutionButton.setBackgroundResource(R.drawable.menu_bt_vierge_clicked);}else{solutionButton.setBackgroundResource(R.drawable.menu_bt_vierge);}
					}
					return false;
				}
			});

			// Bold text font for the three hint buttons, set after their listeners.
			this.hintButton1.setTypeface(this.textTypeface, Typeface.BOLD);
			this.tip2Button.setTypeface(this.textTypeface, Typeface.BOLD);
			this.solutionButton.setTypeface(this.textTypeface, Typeface.BOLD);


			// Shows the loading screen and posts 331, the same message the back key sends, so both
			// exits go through onEvent's 831 case.
			this.homeButton.setOnClickListener(new View.OnClickListener()
			{
				@Override
				public void onClick(View v)
				{
					loadingLayout.setVisibility(View.VISIBLE);
					if(vibrator!=null)
						vibrator.vibrate(100);
					// On level 90025, leaving through the home button itself marks that level as
					// solved in storage.
					if(levelCode==90025)
						StoreUtil.setLevelExitSolved(true);
					eventDispatcher.postMessage(331, null);
				}
			});
			this.homeButton.setOnTouchListener(new View.OnTouchListener()
			{
				@Override
				public boolean onTouch(View view, MotionEvent event)
				{
					if(event.getAction()==MotionEvent.ACTION_DOWN){homeButton.startAnimation(pressScaleAnimation);}
					else if(event.getAction()==MotionEvent.ACTION_UP){homeButton.clearAnimation();homeButton.invalidate();}
					return false;
				}
			});


	}

	/**
	 * Frees the banner, the rewarded video, the billing binding and the sound pool, and stops both
	 * endless pulse animations so their listeners stop restarting them.
	 */
	@Override
	public void onDestroy()
	{



		bannerAd.destroy();
		rewardedVideoAd.destroy(this);
		unbindService(billingConnection);
		soundPool.release();
		padCodeButton.clearAnimation();
		guideIndicationLayout.clearAnimation();
		System.gc();

		super.onDestroy();
	}

	/**
	 * Back with no key repeat posts the return-to-menu message once. Returning false reports the
	 * key as not handled, and the repeated events of a held key are ignored.
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event)
	{
		if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0)
		{
			eventDispatcher.postMessage(331, null);
		}
		return false;
	}

	/**
	 * Pauses the banner and the rewarded video while the activity is not in front.
	 */
	@Override
	public void onPause()
	{
		bannerAd.pause();
		super.onPause();
		rewardedVideoAd.pause(this);
	}

	/**
	 * Reloads the lock count each time the activity comes back, so purchases, rewards, or changes
	 * made in the buy dialog show up. Negative stored values are reset to 0 as in onCreate.
	 */
	@Override
	public void onResume()
	{
		super.onResume();

		this.lockCount=StoreUtil.getInt("s_store_data_nbr_lock");
		//le nombre de locks

		if(lockCount<0){lockCount=0;StoreUtil.putInt("s_store_data_nbr_lock",lockCount);lockCountText.setText("00");}
		//on empéche d'avoir une somme de locks inférieure à 0

		else if(lockCount<10){lockCountText.setText("0"+lockCount);}else{lockCountText.setText(""+lockCount);}

		bannerAd.resume();

		rewardedVideoAd.resume(this);

		// Unforced, so each resume has a 40% chance of requesting a new rewarded video when none
		// is loaded.
		loadRewardedVideo(false);


	}

	@Override
	protected void onStart()
	{
		super.onStart();
	}

	@Override
	protected void onStop()
	{
		super.onStop();

	}

	/**
	 * Takes 1, 2 or 3 locks for tip 1, tip 2 or the solution: with 5 locks, buying the solution
	 * leaves 2. It stores the level's unlock flag and the new count, then shows the content.
	 * Callers check the balance first.
	 */
	private void unlockHint(int i)
	{
		switch(i)
		{
		case 1:
			lockCount--;
			// Keyed by the level number, so the purchase is remembered for that level only.
			StoreUtil.setLevelBoolean(currentRiddle.getLevelNumber(),"s_store_data_is_tip_1_level_",true);
			StoreUtil.putInt("s_store_data_nbr_lock", lockCount);
			tip1Active = true;
			hintButton1.setBackgroundResource(R.drawable.menu_bt_vierge_clicked);
			showTip1();
			break;
		case 2:
			lockCount-=2;
			StoreUtil.setLevelBoolean(currentRiddle.getLevelNumber(),"s_store_data_is_tip_2_level_",true);
			StoreUtil.putInt("s_store_data_nbr_lock", lockCount);
			tip2Active = true;
			tip2Button.setBackgroundResource(R.drawable.menu_bt_vierge_clicked);
			showTip2();
			break;
		case 3:
			lockCount-=3;
			StoreUtil.setLevelBoolean(currentRiddle.getLevelNumber(),"s_store_data_is_solved_level_",true);
			StoreUtil.putInt("s_store_data_nbr_lock", lockCount);
			solutionActive = true;
			solutionButton.setBackgroundResource(R.drawable.menu_bt_vierge_clicked);
			showSolution();

			break;

		}
		// Runs for all three cases; the vanish listener writes the reduced count into the banner
		// when the animation ends.
		lockCountText.startAnimation(lockVanishAnimation);
	}

	private void resetAnswerField()
	{
		this.answerField.setText("");
		//on vide le champ texte servant aux indices/messages
	}

	/**
	 * Shown after levels 20, 40, 60 and 80 in place of the direct level change. Both buttons post
	 * 330 with levelCode, already raised by the 810 case, so the next level loads whatever the
	 * player answers.
	 */
	private void showRatingDialog()
	{
		final Dialog dialog = new Dialog(this);
		dialog.getWindow().getAttributes().windowAnimations = R.style.dialog_animation;
		dialog.requestWindowFeature(10);
		dialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
		dialog.setContentView(R.layout.custom_dialog_popup_2bt);

		TextView text=(TextView)dialog.findViewById(R.id.custom_dialog_popup_text);
		text.setTypeface(textTypeface, Typeface.NORMAL);
		text.setText(this.getString(R.string.s_evalution_popup));

		Button button2 = (Button)dialog.findViewById(R.id.custom_dialog_popup_button2);
		//Bouton servant à accepter d'évaluer l'application

		button2.setText(this.getString(R.string.s_yes));
		button2.setTypeface(textTypeface, Typeface.BOLD);

		button2.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				eventDispatcher.postMessage(330, levelCode);

				// Tries the store app's market URI first and falls back to the web store page when
				// no activity handles it; NEW_TASK opens it outside this activity's task.
				Intent i = new Intent(Intent.ACTION_VIEW);
				i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				try
				{
					i.setData(Uri.parse("market://details?id=com.ralrerio.codes100revolution"));
					startActivity(i);
				}
				catch(ActivityNotFoundException ex)
				{
					i.setData(Uri.parse("http://play.google.com/store/apps/details?id=com.ralrerio.codes100revolution"));
					startActivity(i);
				}
				dialog.dismiss();
			}
		});
		button2.setOnTouchListener(new View.OnTouchListener()
		{
			@Override
			public boolean onTouch(View v, MotionEvent event)
			{
				if(event.getAction() == MotionEvent.ACTION_DOWN){ v.startAnimation(pressScaleAnimation);}else if(event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL){ v.clearAnimation(); v.invalidate();}
				return false;
			}
		});

		Button button1 = (Button)dialog.findViewById(R.id.custom_dialog_popup_button1);
		//Bouton servant à refuser l'évaluation

		button1.setText(this.getString(R.string.s_no));
		button1.setTypeface(textTypeface, Typeface.BOLD);

		button1.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				eventDispatcher.postMessage(330, levelCode);
				dialog.dismiss();
			}
		});
		button1.setOnTouchListener(new View.OnTouchListener()
		{
			@Override
			public boolean onTouch(View v, MotionEvent event)
			{
				if(event.getAction() == MotionEvent.ACTION_DOWN){ v.startAnimation(pressScaleAnimation);}else if(event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL){ v.clearAnimation(); v.invalidate();}
				return false;
			}
		});

		dialog.show();
	}

	/**
	 * Creates a new InterstitialAd and fills the adRequest field, which the close listener and the
	 * 810 case reuse for later reloads.
	 */
	private void loadInterstitial()
	{
		interstitialAd=new InterstitialAd(this);
		interstitialAd.setAdUnitId("INTERSTITIAL_AD_UNIT_ID");

		// Reloading in onAdClosed keeps one interstitial ready after each one shown.
		interstitialAd.setAdListener(new AdListener()
		{
			@Override
			public void onAdClosed()
			{
				super.onAdClosed();
				interstitialAd.loadAd(adRequest);
			}
		});

		adRequest=null;
		//Chargement de l'annonce interstitielle


		if(StoreUtil.getBoolean("s_store_data_info_fb_has_connected_once") || StoreUtil.getBoolean("s_store_data_info_fb_is_connected"))
		{
			int gender=0;
			int birthYear=1991;
			// 05 is an octal literal in Java, but its value is still 5.
			int birthMonth=05;
			int birthDay=17;


			//Le genre du joueur (utilisé pour la publicité)
			if(StoreUtil.getString("s_store_data_info_fb_gender")!=null)
			{
				if(StoreUtil.getString("s_store_data_info_fb_gender").equals("male"))
					gender=1;
				else if(StoreUtil.getString("s_store_data_info_fb_gender").equals("female"))
					gender=2;
			}

			//La date de naissance du joueur (utilisée pour la publicité)
			if(StoreUtil.getString("s_store_data_info_fb_birthday")!=null && StoreUtil.getString("s_store_data_info_fb_birthday").length()==10)
			{
				// Same positional parse as onCreate: characters 0-2 become the zero-based month,
				// 3-5 the day, and 6-10 the year.
				birthMonth=parseBirthDay(StoreUtil.getString("s_store_data_info_fb_birthday"))-1;//les mois de GregorianCalendar commencent à 0
				birthDay=parseBirthMonth(StoreUtil.getString("s_store_data_info_fb_birthday"));
				birthYear=parseBirthYear(StoreUtil.getString("s_store_data_info_fb_birthday"));
			}

			adRequest = new AdRequest.Builder()
					.setGender(gender)
					.setBirthday(new GregorianCalendar(birthYear, birthMonth, birthDay).getTime())
					.build();
		}
		else
		{
			adRequest = new AdRequest.Builder().build();
		}

		// Loads asynchronously; showInterstitial returns false until isLoaded becomes true.
		interstitialAd.loadAd(adRequest);
	}





	/**
	 * Writes the level's first hint into answerField; with no level loaded yet, it does nothing.
	 */
	private void showTip1()
	{
		if(currentRiddle!=null)
		{
			answerField.setText(currentRiddle.getHint1());
		}
	}

	private void showTip2()
	{
		if(currentRiddle!=null)
		{
			answerField.setText(currentRiddle.getHint2());
		}
	}

	/**
	 * Besides showing the answer, copies it into enteredCode and the pad screen, so pressing the
	 * check button right away submits the correct code.
	 */
	private void showSolution()
	{
		if(currentRiddle!=null)
		{
			//le texte principal affiche la solution
			//(le texte se situe au-dessus du padCodeTexte, dans l'écran principal)
			answerField.setText(currentRiddle.getAnswer());

			enteredCode=answerField.getText().toString();
			screenText.setText(enteredCode);
			//l'écran dans le padCodeTexte contient désormais le code valide
		}
	}

	/**
	 * Pixel width captured in onCreate, available to level classes.
	 */
	public int getScreenWidth()
	{
		return this.screenWidth;
	}


	public Typeface getMenuTypeface()
	{
		return this.menuTypeface;
	}

	/**
	 * False when the rewarded video is missing or not loaded yet; a caller can check this before
	 * showRewardedVideo.
	 */
	public boolean isRewardedVideoLoaded()
	{
		if(rewardedVideoAd==null || !rewardedVideoAd.isLoaded())
			return false;
		else
			return true;
	}

	/**
	 * Opens the buy dialog with a transparent window background and the shared dialog animation;
	 * it can call back into selectLockPackage or showRewardedVideo, which are public.
	 */
	public void showLockDialog()
	{
		Dialog buyDialog = new BuyDialog(this);
		buyDialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
		buyDialog.getWindow().getAttributes().windowAnimations = R.style.dialog_animation;
		buyDialog.show();
	}

	/**
	 * Does nothing if no video is loaded. Otherwise it releases the application's music, unless
	 * sound is muted, so it does not play over the video.
	 */
	public void showRewardedVideo()
	{
		if(rewardedVideoAd.isLoaded())
		{
			rewardedVideoAd.show();
			if(!StoreUtil.isSoundMuted())
				((CodesApplication)gameActivity.getApplication()).releaseMusic();
		}
	}

	/**
	 * Stops only the stream started by playSoundLoop; sounds from playSound are not tracked.
	 */
	public void stopSound()
	{
		if(!StoreUtil.isSoundMuted())
			soundPool.stop(streamId);
	}

	/**
	 * Index 0 is the rewarded-video lock and 1 to 5 are the purchased packs. Any other index
	 * leaves the layout's default text.
	 */
	private void showPackageBoughtDialog(int packageIndex)
	{
		final Dialog dialog = new Dialog(this);
		dialog.getWindow().getAttributes().windowAnimations = R.style.dialog_animation;
		dialog.requestWindowFeature(10);
		dialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
		dialog.setContentView(R.layout.custom_dialog_popup_1bt);

		TextView text=(TextView)dialog.findViewById(R.id.custom_dialog_popup_1bt_text);
		text.setTypeface(textTypeface, Typeface.NORMAL);

		switch(packageIndex)
		{
			case 0:
				text.setText(this.getString(R.string.s_package_bought_free));
				break;
			case 1:
				text.setText(this.getString(R.string.s_package_bought_1));
				break;
			case 2:
				text.setText(this.getString(R.string.s_package_bought_2));
				break;
			case 3:
				text.setText(this.getString(R.string.s_package_bought_3));
				break;
			case 4:
				text.setText(this.getString(R.string.s_package_bought_4));
				break;
			case 5:
				text.setText(this.getString(R.string.s_package_bought_5));
				break;
		}

		Button button=(Button)dialog.findViewById(R.id.custom_dialog_popup_button);
		//Bouton servant à fermer le pop-up
		button.setTypeface(textTypeface, Typeface.BOLD);
		button.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				dialog.dismiss();
			}
		});
		button.setOnTouchListener(new View.OnTouchListener()
		{
			@Override
			public boolean onTouch(View v, MotionEvent event)
			{
				if(event.getAction()==MotionEvent.ACTION_DOWN){v.startAnimation(pressScaleAnimation);}else if(event.getAction()==MotionEvent.ACTION_UP || event.getAction()==MotionEvent.ACTION_CANCEL){v.clearAnimation();v.invalidate();}
				return false;
			}
		});
		dialog.show();
	}

	/**
	 * Fire-and-forget: the stream id is discarded, so these sounds overlap freely and cannot be
	 * stopped, unlike playSoundLoop.
	 */
	public void playSound(int soundID)
	{
		if(!StoreUtil.isSoundMuted())
		{
			streamVolume = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
			if(soundsLoaded)
				soundPool.play(soundID, streamVolume, streamVolume, 1, 0, 1f);
		}
	}

	/**
	 * Returns whether an ad was actually shown, so a caller can request a reload when it was not
	 * ready.
	 */
	public boolean showInterstitial()
	{
		if(interstitialAd==null || !interstitialAd.isLoaded())
			return false;
		else
		{
			interstitialAd.show();
			return true;
		}
	}

	public BaseLevel getCurrentRiddle()
	{
		return this.currentRiddle;
	}

	/**
	 * Subtracts the ad height, taken from a string resource, from the screen height, then applies
	 * the riddle weight. Type 0 uses the complete weight, types 1 and 2 the light weight: with a
	 * height of 1920, an ad size of 100 and a weight of 0.6, the result is round(1820 × 0.6) =
	 * 1092.
	 */
	public int getRiddleHeight()
	{
		int screenHeight = this.screenHeight - Integer.valueOf(this.getResources().getString(R.string.s_principalView_view_ad_size_string)).intValue();

		return (StoreUtil.getScreenDivisionType() == 0) ? Math.round(screenHeight * Float.valueOf(this.getResources().getString(R.string.s_principalView_view_riddle_complet_weight)).floatValue()) : Math.round(screenHeight * Float.valueOf(this.getResources().getString(R.string.s_principalView_view_riddle_light_weight)).floatValue());
	}

	/**
	 * Builds the level object on a worker thread, then moves to the UI thread to swap in its
	 * layout. Several cases also load the extra sounds their level plays. Unknown ids, including
	 * the 0 from an intent with no extra, fall to the default first level.
	 */
	public void loadLevel(final int levelId)
	{
		new Thread(new Runnable()
		{
			@Override
			public void run()
			{
				if(vibrator!=null)
					vibrator.vibrate(100);
				// Each case sets levelCode to its id, so an unknown id ends with levelCode 90001
				// rather than the requested value.
				switch(levelId)
				{
					case 90001:levelCode = 90001;currentRiddle = new GuideLevel(gameActivity);break;
					case 90002:levelCode = 90002;currentRiddle = new ClickGuideLevel(gameActivity);break;
					case 90003:levelCode = 90003;currentRiddle = new GenericLevel3(gameActivity);break;
					case 90004:levelCode = 90004;currentRiddle = new CoffreLevel(gameActivity);break;
					case 90005:levelCode = 90005;currentRiddle = new Level5Generic(gameActivity);break;
					case 90006:levelCode = 90006;currentRiddle = new Level6Flower(gameActivity);break;
					// Extra sounds are loaded here, per level, so the pool holds only what the
					// chosen level needs beyond the common set.
					case 90007:click6SoundId = soundPool.load(gameActivity, R.raw.click_6, 1);levelCode=90007;currentRiddle = new DigicodeLevel007(gameActivity);break;
					case 90008:consecutiveOkSoundId = soundPool.load(gameActivity, R.raw.consecutivebutton_ok, 1);levelCode=90008;currentRiddle = new DestinationLevel008(gameActivity);break;
					case 90009:bookSoundId = soundPool.load(gameActivity, R.raw.book, 1);levelCode=90009;currentRiddle = new LevelTresormap9(gameActivity);break;
					case 90010:levelCode=90010;currentRiddle = new LevelMaze10(gameActivity);break;
					case 90011:levelCode=90011;currentRiddle = new LevelFourPictures11(gameActivity);break;
					case 90012:levelWin5SoundId = soundPool.load(gameActivity, R.raw.level_win_5, 1);levelCode=90012;currentRiddle = new StoreLevel12(gameActivity);break;
					case 90013:levelCode=90013;currentRiddle = new GrecLevel13(gameActivity);break;
					case 90014:levelCode=90014;currentRiddle = new TrackLevel14(gameActivity);break;
					case 90015:levelCode=90015;currentRiddle = new CupidonLevel15(gameActivity);break;
					case 90016:levelCode=90016;currentRiddle = new CardEasyLevel16(gameActivity);break;
					case 90017:levelCode=90017;currentRiddle = new SafeLevel17(gameActivity);break;
					case 90018:levelCode=90018;currentRiddle = new RiddleLevel18(gameActivity);break;
					case 90019:levelCode=90019;currentRiddle = new RevGenericLevel19(gameActivity);break;
					case 90020:rocketLaunchSoundId=soundPool.load(gameActivity, R.raw.rocket_launch, 1);click7SoundId = soundPool.load(gameActivity, R.raw.click_7, 1);levelCode=90020;currentRiddle = new RevRocketLevel20(gameActivity);break;
					case 90021:levelWin1SoundId = soundPool.load(gameActivity, R.raw.level_win_1, 1);click5SoundId = soundPool.load(gameActivity, R.raw.click_5, 1);levelCode=90021;currentRiddle = new CountryLevel21(gameActivity);break;
					case 90022:levelCode=90022;currentRiddle = new MathLevel22(gameActivity);break;
					case 90023:levelCode=90023;currentRiddle = new UpDownLevel23(gameActivity);break;
					case 90024:levelCode=90024;currentRiddle = new BabyLevel(gameActivity);break;
					case 90025:levelCode=90025;currentRiddle = new ExitLevel(gameActivity);break;
					case 90026:click6SoundId = soundPool.load(gameActivity, R.raw.click_6, 1);levelCode=90026;currentRiddle = new DirectionLevel(gameActivity);break;
					case 90027:levelLose2SoundId = soundPool.load(gameActivity, R.raw.level_lose_2, 1);puzzleSoundId = soundPool.load(gameActivity, R.raw.puzzle, 1);levelCode=90027;currentRiddle = new PrisonLevel(gameActivity);break;
					case 90028:levelCode=90028;currentRiddle = new GenericLevel(gameActivity);break;
					case 90029:puzzleSoundId = soundPool.load(gameActivity, R.raw.puzzle, 1);levelCode=90029;currentRiddle = new DeRotatorLevel(gameActivity);break;
					case 90030:levelCode=90030;currentRiddle = new UnderadLevel(gameActivity);break;
					case 90031:levelCode=90031;currentRiddle = new Level31Puzzle(gameActivity);break;
					case 90032:levelCode=90032;currentRiddle = new Level98Pattern(gameActivity);break;
					case 90033:levelCode=90033;currentRiddle = new MovieLevel033(gameActivity);break;
					case 90034:levelCode=90034;currentRiddle = new GoogolLevel034(gameActivity);break;
					case 90035:levelCode=90035;currentRiddle = new LevelGeneric35(gameActivity);break;
					case 90036:click3SoundId = soundPool.load(gameActivity, R.raw.click_3, 1);puzzleSoundId = soundPool.load(gameActivity, R.raw.puzzle, 1);levelWin5SoundId = soundPool.load(gameActivity, R.raw.level_win_5, 1);levelLose3SoundId = soundPool.load(gameActivity, R.raw.level_lose_3, 1);levelCode=90036;currentRiddle = new BatonnetLevel(gameActivity);break;
					case 90037:levelCode=90037;currentRiddle = new LevelIcons37(gameActivity);break;
					case 90038:levelCode=90038;currentRiddle = new HorrorLevel38(gameActivity);break;
					case 90039:levelCode=90039;currentRiddle = new HatLevel39(gameActivity);break;
					case 90040:levelCode=90040;currentRiddle = new FeutricoloreLevel40(gameActivity);break;
					case 90041:levelCode=90041;currentRiddle = new VersionLevel41(gameActivity);break;
					case 90042:levelCode=90042;currentRiddle = new BuildingsLevel42(gameActivity);break;
					case 90043:levelCode=90043;currentRiddle = new RiddleLevel43(gameActivity);break;
					case 90044:levelCode=90044;currentRiddle = new RiddleLevel44(gameActivity);break;
					case 90045:levelCode=90045;currentRiddle = new RevGenericLevel45(gameActivity);break;
					case 90046:levelCode=90046;currentRiddle = new MusicLevel46(gameActivity);break;
					case 90047:click3SoundId = soundPool.load(gameActivity, R.raw.click_3, 1);levelWin4SoundId = soundPool.load(gameActivity, R.raw.level_win_4, 1);levelWin6SoundId = soundPool.load(gameActivity, R.raw.level_win_6, 1);electricBuzzSoundId = soundPool.load(gameActivity, R.raw.electic_buzz, 1);levelCode=90047;currentRiddle = new MemoryLevel47(gameActivity);break;
					case 90048:levelCode=90048;currentRiddle = new MatchLevel48(gameActivity);break;
					case 90049:click6SoundId = soundPool.load(gameActivity, R.raw.click_6, 1);levelWin3SoundId = soundPool.load(gameActivity, R.raw.level_win_3, 1);levelCode=90049;currentRiddle = new TagLevel49(gameActivity);break;
					case 90050:screamSoundId = soundPool.load(gameActivity, R.raw.scream, 1);levelCode=90050;currentRiddle = new DontTouchLevel(gameActivity);break;
					case 90051:levelCode = 90051;currentRiddle = new AngleLevel(gameActivity);break;
					case 90052:levelCode = 90052;currentRiddle = new BalloonLevel(gameActivity);break;
					case 90053:levelCode = 90053;currentRiddle = new AdditionTimeLevel(gameActivity);break;
					case 90054:levelCode = 90054;currentRiddle = new RandomDigitsLevel(gameActivity);break;
					case 90055:levelCode = 90055;currentRiddle = new ButterflyLevel(gameActivity);break;
					case 90056:levelCode = 90056;currentRiddle = new EasysuitLevel(gameActivity);break;
					case 90057:levelCode = 90057;currentRiddle = new Level57Infinity(gameActivity);break;
					case 90058:click2SoundId = soundPool.load(gameActivity, R.raw.click_2, 1);levelWin4SoundId = soundPool.load(gameActivity, R.raw.level_win_4, 1);levelCode = 90058;currentRiddle = new Level58Flask(gameActivity);break;
					case 90059:levelLose2SoundId = soundPool.load(gameActivity, R.raw.level_lose_2, 1);levelCode = 90059;currentRiddle = new LibraryLevel059(gameActivity);break;
					case 90060:levelCode = 90060;currentRiddle = new PaintingLevel060(gameActivity);break;
					case 90061:click3SoundId = soundPool.load(gameActivity, R.raw.click_3, 1);levelCode = 90061;currentRiddle = new Level61Puzzle(gameActivity);break;
					case 90062:click7SoundId = soundPool.load(gameActivity, R.raw.click_7, 1);levelWin4SoundId = soundPool.load(gameActivity, R.raw.level_win_4, 1);electricBuzzSoundId = soundPool.load(gameActivity, R.raw.electic_buzz, 1);levelCode = 90062;currentRiddle = new LevelSlide62(gameActivity);break;
					case 90063:levelCode = 90063;currentRiddle = new WorldmapLevel63(gameActivity);break;
					case 90064:puzzleSoundId = soundPool.load(gameActivity, R.raw.puzzle, 1);levelWin5SoundId = soundPool.load(gameActivity, R.raw.level_win_5, 1);levelCode = 90064;currentRiddle = new PuzzleSquareLevel64(gameActivity);break;
					case 90065:levelCode = 90065;currentRiddle = new PourcentageLevel65(gameActivity);break;
					case 90066:levelCode = 90066;currentRiddle = new IndicatifLevel66(gameActivity);break;
					case 90067:levelCode = 90067;currentRiddle = new SquareLevel67(gameActivity);break;
					case 90068:levelCode = 90068;currentRiddle = new TemperatureLevel68(gameActivity);break;
					case 90069:levelCode = 90069;currentRiddle = new Level69(gameActivity);break;
					case 90070:levelCode = 90070;currentRiddle = new Level70(gameActivity);break;
					case 90071:levelCode = 90071;currentRiddle = new RevMarketLevel42(gameActivity);break;
					case 90072:electricBuzzSoundId = soundPool.load(gameActivity, R.raw.electic_buzz, 1);click3SoundId = soundPool.load(gameActivity, R.raw.click_3, 1);levelWin6SoundId = soundPool.load(gameActivity, R.raw.level_win_6, 1);levelCode = 90072;currentRiddle = new TraderLevel72(gameActivity);break;
					case 90073:click2SoundId = soundPool.load(gameActivity, R.raw.click_2, 1);levelWin5SoundId = soundPool.load(gameActivity, R.raw.level_win_5, 1);levelCode = 90073;currentRiddle = new ChangeColorCodeLevel(gameActivity);break;
					case 90074:levelCode = 90074;currentRiddle = new SenseLevel74(gameActivity);break;
					case 90075:click7SoundId = soundPool.load(gameActivity, R.raw.click_7, 1);levelWin4SoundId = soundPool.load(gameActivity, R.raw.level_win_4, 1);electricBuzzSoundId = soundPool.load(gameActivity, R.raw.electic_buzz, 1);levelCode = 90075;currentRiddle = new AnimalLegsLevel(gameActivity);break;
					case 90076:levelCode = 90076;currentRiddle = new TimeLevel(gameActivity);break;
					case 90077:levelWin2SoundId = soundPool.load(gameActivity, R.raw.level_win_2, 1);levelCode = 90077;currentRiddle = new RecycleLevel(gameActivity);break;
					case 90078:levelCode = 90078;currentRiddle = new LogoColorLevel(gameActivity);break;
					case 90079:levelCode = 90079;currentRiddle = new MosaicLevel(gameActivity);break;
					case 90080:click5SoundId = soundPool.load(gameActivity, R.raw.click_5, 1);levelWin3SoundId = soundPool.load(gameActivity, R.raw.level_win_3, 1);levelCode = 90080;currentRiddle = new ChessLevel80Screen(gameActivity);break;
					case 90081:levelCode = 90081;currentRiddle = new HistoryLevel(gameActivity);break;
					case 90082:levelCode = 90082;currentRiddle = new RomeLevel(gameActivity);break;
					case 90083:levelCode = 90083;currentRiddle = new Level83CodeAndCode(gameActivity);break;
					case 90084:levelWin1SoundId = soundPool.load(gameActivity, R.raw.level_win_1, 1);puzzleSoundId = soundPool.load(gameActivity, R.raw.puzzle, 1);levelCode = 90084;currentRiddle = new PuzzleTurnLevel(gameActivity);break;
					case 90085:levelCode = 90085;currentRiddle = new GridSymbolLevel085(gameActivity);break;
					case 90086:levelCode = 90086;currentRiddle = new TipLevel086(gameActivity);break;
					case 90087:levelCode = 90087;currentRiddle = new LevelCurrent87(gameActivity);break;
					case 90088:levelCode = 90088;currentRiddle = new LevelAdditionForm88(gameActivity);break;
					case 90089:levelCode = 90089;currentRiddle = new SudokuLevel89(gameActivity);break;
					case 90090:click7SoundId = soundPool.load(gameActivity, R.raw.click_7, 1);levelCode = 90090;currentRiddle = new EnterCodeLevel90(gameActivity);break;
					case 90091:levelCode = 90091;currentRiddle = new ChristmasLevel91(gameActivity);break;
					case 90092:levelCode = 90092;currentRiddle = new CannesLevel92(gameActivity);break;
					case 90093:levelCode = 90093;currentRiddle = new HexLevel93(gameActivity);break;
					case 90094:levelCode = 90094;currentRiddle = new NoCodeLevel94(gameActivity);break;
					case 90095:levelCode = 90095;currentRiddle = new Level95(gameActivity);break;
					case 90096:click4SoundId = soundPool.load(gameActivity, R.raw.click_4, 1);levelWin6SoundId = soundPool.load(gameActivity, R.raw.level_win_6, 1);levelCode = 90096;currentRiddle = new Level96(gameActivity);break;
					case 90097:consecutiveOkSoundId = soundPool.load(gameActivity, R.raw.consecutivebutton_ok, 1);consecutiveKoSoundId = soundPool.load(gameActivity, R.raw.consecutivebutton_ko, 1);levelWin5SoundId = soundPool.load(gameActivity, R.raw.level_win_5, 1);levelCode = 90097;currentRiddle = new RevMahjongLevel97(gameActivity);break;
					case 90098:levelCode = 90098;currentRiddle = new MessageLevel32(gameActivity);break;
					case 90099:levelCode = 90099;currentRiddle = new PiLevel99(gameActivity);break;
					case 90100:levelCode = 90100;currentRiddle = new TouchLevel100(gameActivity);break;
					case 90101:levelCode = 90101;currentRiddle = new RateAppLevel(gameActivity);break;
					// The default also covers codes above 90101, so raising levelCode past the
					// last level loads the first level again.
					default:levelCode = 90001;currentRiddle = new GuideLevel(gameActivity);break;
				}

				// View changes must happen on the UI thread; this runnable also sees the
				// currentRiddle and levelCode just set by the worker thread.
				gameActivity.runOnUiThread(new Runnable()
				{
					@Override
					public void run()
					{

						clearInput();
						levelIndicationButton.setText(""+currentRiddle.getLevelNumber());
						// levelCode − 90000 is the level number: for 90012 the unlocked style is
						// used when the stored current level is above 12, that is, when this level
						// has already been passed.
						if(StoreUtil.getInt("s_store_data_current_level")>levelCode-90000)
							levelIndicationButton.setBackgroundResource(R.drawable.menu_level_indication_unlock);
						else
							levelIndicationButton.setBackgroundResource(R.drawable.menu_level_indication_lock);
						// The previous level's view is removed before the new layout is inflated
						// into the container.
						riddleContainer.removeAllViews();
						System.gc();
						LayoutInflater inflater = (LayoutInflater) CodesViewPrincipalGame.this.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
						// Inflated with a null parent; the container's layout params are applied
						// by addView just below.
						riddleView = inflater.inflate(currentRiddle.getLayoutId(), null);
						RelativeLayout.LayoutParams riddleParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT,RelativeLayout.LayoutParams.MATCH_PARENT);
						riddleParams.addRule(RelativeLayout.ALIGN_PARENT_TOP);
						riddleContainer.addView(riddleView,riddleParams);
						loadingLayout.setVisibility(View.GONE);
						// bindViews runs only after addView, so the level can find its views, and
						// after the loading screen is hidden.
						currentRiddle.bindViews();
					}
				});
			}
		}).start();
	}

	/**
	 * Requests a rewarded video when forced, or on a 40% chance: nextInt(10) gives 0 to 9, and
	 * only 6 to 9 pass the > 5 test. Nothing is requested while a video is already loaded. It
	 * returns whether a request was made.
	 */
	private boolean loadRewardedVideo(boolean valueIsForced)
	{
		Random random=new Random();
		byte chancePercentage=(byte)random.nextInt(10);

		if((valueIsForced||chancePercentage>5)&&!rewardedVideoAd.isLoaded())
		{
			Bundle b=new Bundle();
			b.putBoolean("_noRefresh",true);

			AdRequest rewardedRequest = new AdRequest.Builder().build();

			rewardedVideoAd.loadAd("REWARDED_AD_UNIT_ID",rewardedRequest);

			return true;
		}
		else
			return false;
	}

	/**
	 * The argument is not read: the year comes straight from characters 6-10 of the stored
	 * birthday string, for example 1990 from "05/17/1990".
	 */
	private int parseBirthYear(String b)
	{
		return Integer.valueOf(StoreUtil.getString("s_store_data_info_fb_birthday").substring(6,10));
	}

	/**
	 * Reads characters 3-5 of the stored string; onCreate and loadInterstitial use the result as
	 * the day of the month.
	 */
	private int parseBirthMonth(String b)
	{
		return Integer.valueOf(StoreUtil.getString("s_store_data_info_fb_birthday").substring(3,5));
	}

	/**
	 * Reads characters 0-2 of the stored string; callers subtract 1 and use it as the calendar
	 * month.
	 */
	private int parseBirthDay(String b)
	{
		return Integer.valueOf(StoreUtil.getString("s_store_data_info_fb_birthday").substring(0,2));
	}

	/**
	 * Starts one purchase through billing API version 3. On response 0 it launches the store's buy
	 * screen with a fresh request code and payload, which onActivityResult then matches. Response
	 * 1, the user cancelling, does nothing. Response 7, item already owned, calls consumePurchase
	 * and shows an error. Any other code, or no bound service, shows the generic error dialog.
	 */
	private void startPurchase(String productId)
	{
		try
		{
			// The request code is drawn from 3195 to 4194 and kept in the field, so
			// onActivityResult accepts only the result of this launch.
			purchaseRequestCode=3195+secureRandom.nextInt(1000);
			// A new payload with two random numbers is built for each purchase; onActivityResult
			// credits locks only when the purchase data returns this same string.
			developerPayload="IRdsiez423dcFVLSD_5Ax" + secureRandom.nextInt(10000) + "C12Z523dqwsepKHcrv537FcdsEcd_Cnqv7rF0SD"+ secureRandom.nextInt(10000) +"IZCshez54_f";

			if(billingService!=null)
			{
				Bundle buyIntentBundle = billingService.getBuyIntent(3,getPackageName(),productId, "inapp", developerPayload);
				switch(buyIntentBundle.getInt("RESPONSE_CODE"))
				{
					case 0:
						PendingIntent pendingIntent = buyIntentBundle.getParcelable("BUY_INTENT");
						// The empty Intent and the three zero values add no fill-in data or flags
						// to the store's pending intent.
						startIntentSenderForResult(pendingIntent.getIntentSender(), purchaseRequestCode, new Intent(), Integer.valueOf(0), Integer.valueOf(0), Integer.valueOf(0));
						break;
					case 1:
						break;
					case 7:
						consumePurchase(productId);
						AlertDialog.Builder builder7 = new AlertDialog.Builder(this);
						builder7.setTitle(this.getString(R.string.s_error));
						builder7.setMessage(this.getString(R.string.s_problem_during_processing));
						builder7.setPositiveButton(this.getString(R.string.s_ok), new DialogInterface.OnClickListener()
						{
							@Override
							public void onClick(DialogInterface dialog, int which)
							{
								dialog.dismiss();
							}
						});
						builder7.create().show();
						break;
					default:
						AlertDialog.Builder builderDefault = new AlertDialog.Builder(this);
						builderDefault.setTitle(this.getString(R.string.s_error));
						builderDefault.setMessage(this.getString(R.string.s_problem_during_processing));
						builderDefault.setPositiveButton(this.getString(R.string.s_ok), new DialogInterface.OnClickListener()
						{
							@Override
							public void onClick(DialogInterface dialog, int which)
							{
								dialog.dismiss();
							}
						});
						builderDefault.create().show();
				}
			}
			else
			{
				AlertDialog.Builder builder = new AlertDialog.Builder(this);
				builder.setTitle(this.getString(R.string.s_error));
				builder.setMessage(this.getString(R.string.s_problem_during_processing));
				builder.setPositiveButton(this.getString(R.string.s_ok), new DialogInterface.OnClickListener()
				{
					@Override
					public void onClick(DialogInterface dialog, int which)
					{
						dialog.dismiss();
					}
				});
				builder.create().show();
			}
		}
		catch (RemoteException exception)
		{
			// Remote or launch failures are only logged; the player sees no dialog in these cases.
			exception.printStackTrace();
		} catch (IntentSender.SendIntentException exception)
		{
			exception.printStackTrace();
		}
	}

	public void setTextTypeface(Typeface textTypeface)
	{
		this.textTypeface=textTypeface;
	}

	/**
	 * Maps choice 2 to 5 to their pack ids, and anything else, 1 included, to pack 1, then starts
	 * the purchase right away. The locks each pack grants are set in onActivityResult: 10, 25, 50,
	 * 100 or 300.
	 */
	public void selectLockPackage(int i)
	{
		switch(i)
		{
			case 2:
				lockPackageName="com.keroinnovation.codes100revolution.lockpackage2";
				break;
			case 3:
				lockPackageName="com.keroinnovation.codes100revolution.lockpackage3";
				break;
			case 4:
				lockPackageName="com.keroinnovation.codes100revolution.lockpackage4";
				break;
			case 5:
				lockPackageName="com.keroinnovation.codes100revolution.lockpackage5";
				break;
			default:
				lockPackageName= "com.keroinnovation.codes100revolution.lockpackage1";
		}



		startPurchase(lockPackageName);




	}

	/**
	 * Stops the previous tracked stream before playing, so hint, refresh and correct-code sounds
	 * never overlap. The loop argument is 0, so the sound plays once, and its stream id is kept
	 * for the next stop.
	 */
	public void playSoundLoop(int soundID)
	{
		if(!StoreUtil.isSoundMuted())
		{
			soundPool.stop(streamId);
			streamVolume = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);

			if(soundsLoaded)
				streamId=soundPool.play(soundID, streamVolume, streamVolume, 1, 0, 1f);
		}
	}

	/**
	 * Reads the level id from the launch intent; a missing extra gives 0, which loadLevel turns
	 * into the first level. A null intent closes the activity.
	 */
	public void handleIntent(Intent intent)
	{
		if (intent != null)
		{
			int levelCode = intent.getIntExtra(CodesMainActivityRevolution.levelExtraKey, 0);
			loadLevel(levelCode);
		}
		else
		{
			finish();
		}
	}

	/**
	 * Handles only the codes registered in onCreate; any other code falls through the switch and
	 * does nothing.
	 */
	@Override
	public void onEvent(final BaseLevel sender, int eventCode, int codeValue)
	{
        switch (eventCode)
		{
			case 800:
				// 800 to 809 append the digit equal to the code minus 800.
				appendDigit(0);
				break;
			case 801:
				appendDigit(1);
				break;
			case 802:
				appendDigit(2);
				break;
			case 803:
				appendDigit(3);
				break;
			case 804:
				appendDigit(4);
				break;
			case 805:
				appendDigit(5);
				break;
			case 806:
				appendDigit(6);
				break;
			case 807:
				appendDigit(7);
				break;
			case 808:
				appendDigit(8);
				break;
			case 809:
				appendDigit(9);
				break;
			// Correct code. The loading screen shows, progress is saved if this was the furthest
			// level, the input and any active hint are cleared, the level's timers stop, and the
			// next level is requested, directly or through the rating dialog.
			case 810:
				//le code entré est correct
				this.loadingLayout.setVisibility(View.VISIBLE);
				playSoundLoop(codeOkSoundId);
				riddleView.setBackgroundColor(Color.parseColor("#111111"));
				// Progress moves only when the solved level is the stored current one: solving
				// level 12 with current level 12 stores 13, while replaying level 5 changes
				// nothing.
				if(currentRiddle.getLevelNumber() == StoreUtil.getInt("s_store_data_current_level"))
				{
					StoreUtil.putInt("s_store_data_current_level", currentRiddle.getLevelNumber() + 1);
					StoreUtil.getBoolean("s_store_data_info_fb_is_connected");
				}
                // Raised before the checks below, so they see the next level's code, and the
                // rating dialog's buttons post it as well.
                levelCode++;
                clearInput();
				currentRiddle.stopTimers();
				if(this.tip1Active == true)
				{
					this.tip1Active = false;
					this.hintButton1.setBackgroundResource(R.drawable.menu_bt_vierge);
					resetAnswerField();
				}
				else if(this.tip2Active == true)
				{
					this.tip2Active = false;
					this.tip2Button.setBackgroundResource(R.drawable.menu_bt_vierge);
					resetAnswerField();
				}
				else if(this.solutionActive==true)
				{
					this.solutionActive = false;
					this.solutionButton.setBackgroundResource(R.drawable.menu_bt_vierge);
					resetAnswerField();
				}
				// After finishing levels 20, 40, 60 or 80, the rating dialog is shown, and its
				// buttons post the 330 message instead of this branch.
				if(levelCode==90021||levelCode==90041||levelCode==90061||levelCode==90081)
				{
					this.showRatingDialog();
				}
				else
				{
					// Every code divisible by 7 tries an interstitial: 90006 is 7 × 12858, so
					// finishing level 5 qualifies, then 90013, 90020 and so on. If none is ready,
					// a reload is requested.
					if (levelCode%7==0)
						if(!showInterstitial())
							interstitialAd.loadAd(adRequest);
					// Posts the next level code; it comes back through the 830 case, which calls
					// loadLevel with it.
					eventDispatcher.postMessage(330, levelCode);
				}
				break;
			// Wrong code: a sound plays and the typed digits are erased, so the player starts
			// over.
			case 811:
				//le code entré est incorrect
				playSound(codeKoSoundId);
				//on vide directement l'écran du padCodeTexte
				this.clearInput();
				break;
            // Restarts the current level without touching stored progress or locks. The active
            // hint, if any, is closed and its text cleared, then the level's count and state are
            // reset and the input is emptied.
            case 821:
				//relancement du niveau sans toucher à la progression
				currentRiddle.onHide();
                if(this.tip1Active == true)
                {
                    this.tip1Active = false;
                    this.hintButton1.setBackgroundResource(R.drawable.menu_bt_vierge);
                    resetAnswerField();
                }
                else if(this.tip2Active == true)
                {
                    this.tip2Active = false;
                    this.tip2Button.setBackgroundResource(R.drawable.menu_bt_vierge);
                    resetAnswerField();
                }
                else if(this.solutionActive == true)
                {
                    this.solutionActive = false;
                    this.solutionButton.setBackgroundResource(R.drawable.menu_bt_vierge);
                    resetAnswerField();
                }
                playSoundLoop(clickRefreshSoundId);
                currentRiddle.onHide();
                getCurrentRiddle().resetCount();
                getCurrentRiddle().reset();
                clearInput();
				break;
			// loadLevel returns at once. Its clearInput runs later on the UI thread, so the screen
			// text set here is replaced once the new level is bound.
			case 830:
				//passage au niveau indiqué
				this.loadLevel(codeValue);
				screenText.setText(enteredCode);
				break;
            // Shows an interstitial if one is ready, stops the level's timers, releases the sound
            // pool, and closes the activity, returning to whatever launched it.
            case 831:
				//retour au menu
				this.loadingLayout.setVisibility(View.VISIBLE);
				this.showInterstitial();
				if(currentRiddle!=null)
					currentRiddle.stopTimers();
				soundPool.release();
				finish();
				break;
			// Erasing from an empty code leaves it empty; "123" becomes "12".
			case 820:
				//suppression du dernier chiffre entré
				this.playSound(clickEraseSoundId);
				if(enteredCode.length()>0)
					enteredCode=enteredCode.substring(0,enteredCode.length()-1);
				screenText.setText(enteredCode);
				break;
		}
	}

	public Typeface getTextTypeface()
	{
		return textTypeface;
	}

	/**
	 * String concatenation with an int adds its decimal digit: "12" plus 3 gives "123". There is
	 * no length limit here.
	 */
	public void appendDigit(int numeric)
	{
		this.playSound(clickCodeSoundId);
		enteredCode += numeric;
		screenText.setText(enteredCode);
	}


	/**
	 * Empties both the stored code and the pad screen; loadLevel and wrong answers rely on this to
	 * start fresh.
	 */
	public void clearInput()
	{
		enteredCode="";
		screenText.setText(enteredCode);
	}

	public void setMenuTypeface(Typeface menuTypeface)
	{
		this.menuTypeface=menuTypeface;
	}

	/**
	 * Consumes on a worker thread because the remote billing call blocks. billingService must
	 * already be bound. A failed call is only logged, so the item stays owned until the next
	 * onServiceConnected consumes it.
	 */
	private void consumePurchase(final String token)
	{
		Thread consumeThread = new Thread(new Runnable()
		{
			@Override
			public void run()
			{
				try
				{
					billingService.consumePurchase(3,getPackageName(),token);
				}
				catch (RemoteException exception)
				{
					exception.printStackTrace();
				}
			}
		});
		consumeThread.start();
	}
}
