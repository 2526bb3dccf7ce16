/*
 * Shows a full-screen dialog with five selectable entries, an optional gift entry and a back
 * button, and can be opened from either of two host types. Each entry click passes that entry's
 * number, 1 to 5, to whichever host is present and then dismisses the dialog. The gift entry gets
 * handlers only if the host reports a rewarded video ready when the dialog is created; tapping it
 * then asks the host to show the video. All tappable views share one press animation, started on
 * touch down and cleared on release or cancel.
 */
package com.ralrerio.codes100revolution;

import android.app.Dialog;
import android.graphics.Typeface;
import android.os.Build;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

public class BuyDialog extends Dialog {

	/**
	 * Exactly one of activity and game is non-null, depending on which constructor was used. Every
	 * handler tests activity == null to choose the host to call.
	 */
	private CodesMainActivityRevolution activity;
	private CodesViewPrincipalGame game;
	private Typeface typeface;
	private TextView titleText;
	private TextView package1Text;
	private TextView package2Text;
	private TextView package3Text;
	private TextView package4Text;
	private TextView package5Text;
	private TextView giftText;
	private Button backButton;
	private Animation pressAnimation;
	private LinearLayout element1Layout;
	private LinearLayout element2Layout;
	private LinearLayout element3Layout;
	private LinearLayout element4Layout;
	private LinearLayout element5Layout;
	private LinearLayout giftLayout;
	/**
	 * Read once in onCreate from the host's rewarded-video state. A video that becomes ready while
	 * the dialog is already open does not enable the gift entry.
	 */
	private boolean giftUnlocked;
	/**
	 * Self reference that the anonymous listeners call dismiss through.
	 */
	private Dialog dialog;
	
	public BuyDialog(CodesMainActivityRevolution a) {
		super(a);
		this.activity = a;
		this.game=null;
	    dialog=this;
	}
	public BuyDialog(CodesViewPrincipalGame g) {
		// The game object is handed to the Dialog superclass, so it also serves as the dialog's
		// context.
		super(g);
		this.activity = null;
		this.game=g;
	    dialog=this;
	}	
		
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// requestWindowFeature must run before setContentView, or the platform throws, so these
		// calls must stay in this order.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
	    getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
		setContentView(R.layout.custom_dialog_buy);
	    

		// Looked up before the host branch below, because that branch sets its label.
		backButton = (Button) findViewById( R.id.btn_ok_custom_dialog_buy );

		// Font family for the custom dialog:
		if (activity==null){
			// Both branches load the same font asset and label string; only the host used as the
			// source differs.
			typeface = Typeface.createFromAsset(game.getAssets(), "kero_text.ttf");
			backButton.setText(game.getResources().getString( R.string.s_back ));
		} else {
			typeface = Typeface.createFromAsset(activity.getAssets(), "kero_text.ttf");
			backButton.setText(activity.getResources().getString( R.string.s_back ));
		}
		

		// Scales the view to 91% on both axes about its centre.
		pressAnimation = new ScaleAnimation(1.00f, 0.91f, 1.00f, 0.91f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
		// Zero duration with fill-after gives an instant pressed look that lasts until
		// clearAnimation runs on release or cancel. This single instance is shared by every
		// touchable view in the dialog.
		pressAnimation.setDuration(0);
		pressAnimation.setFillAfter(true);
		
		element1Layout = (LinearLayout)findViewById(R.id.relativeLayout_custom_dialog_scroll_element1_buy);
		element2Layout = (LinearLayout)findViewById(R.id.relativeLayout_custom_dialog_scroll_element2_buy);
		element3Layout = (LinearLayout)findViewById(R.id.relativeLayout_custom_dialog_scroll_element3_buy);
		element4Layout = (LinearLayout)findViewById(R.id.relativeLayout_custom_dialog_scroll_element4_buy);
		element5Layout = (LinearLayout)findViewById(R.id.relativeLayout_custom_dialog_scroll_element5_buy);
		giftLayout = (LinearLayout)findViewById(R.id.relativeLayout_custom_dialog_scroll_element_gift_buy);

		titleText = (TextView) findViewById( R.id.textView_custom_dialog_title_buy );
		package1Text = (TextView) findViewById( R.id.txt_custom_dialog_buy_package_1 );
		package2Text = (TextView) findViewById( R.id.txt_custom_dialog_buy_package_2 );
		package3Text = (TextView) findViewById( R.id.txt_custom_dialog_buy_package_3 );
		package4Text = (TextView) findViewById( R.id.txt_custom_dialog_buy_package_4 );
		package5Text = (TextView) findViewById( R.id.txt_custom_dialog_buy_package_5 );
		giftText = (TextView) findViewById( R.id.txt_custom_dialog_buy_package_gift );
		
		titleText.setTypeface( typeface, Typeface.BOLD );
		package1Text.setTypeface( typeface, Typeface.NORMAL );
		package2Text.setTypeface( typeface, Typeface.NORMAL );
		package3Text.setTypeface( typeface, Typeface.NORMAL );
		package4Text.setTypeface( typeface, Typeface.NORMAL );
		package5Text.setTypeface( typeface, Typeface.NORMAL );
		giftText.setTypeface( typeface, Typeface.NORMAL );

		backButton.setTypeface( typeface, Typeface.BOLD );				
		
		
		// Gift availability comes from a differently named method on each host type.
		if (activity==null){
			giftUnlocked = game.isRewardedVideoLoaded();			
		} else {
			giftUnlocked = activity.isRewardedVideoReady();
		}
		

		backButton.setOnClickListener( new View.OnClickListener() {
			public void onClick(View view) {
				dialog.dismiss();
			}
		});

		// Returning false leaves the touch event unconsumed, so the click listener still fires
		// after the press effect.
		backButton.setOnTouchListener(new View.OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				if (event.getAction() == MotionEvent.ACTION_DOWN) {
					v.startAnimation(pressAnimation);
				}
				if (event.getAction() == MotionEvent.ACTION_UP
						|| event.getAction() == MotionEvent.ACTION_CANCEL) {
					v.clearAnimation();
					v.invalidate();
				}
				return false;
			}
		});

		// The five entry handlers differ only in the number they pass, 1 to 5, to the host's
		// lock-package method. The dialog is dismissed after the host has been called.
		element1Layout.setOnClickListener( new View.OnClickListener() {
			public void onClick(View view) {
				if (activity==null){
					game.selectLockPackage(1);
				} else {
					activity.setLockPackage(1);
				}
				dialog.dismiss();
			}
		});

		// Same press effect as the back button; returning false keeps the click listener working.
		element1Layout.setOnTouchListener(new View.OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				if (event.getAction() == MotionEvent.ACTION_DOWN) {
					v.startAnimation(pressAnimation);
				}
				if (event.getAction() == MotionEvent.ACTION_UP
						|| event.getAction() == MotionEvent.ACTION_CANCEL) {
					v.clearAnimation();
					v.invalidate();
				}
				return false;
			}
		});
		element2Layout.setOnClickListener( new View.OnClickListener() {
			public void onClick(View view) {
				if (activity==null){
					game.selectLockPackage(2);
				} else {
					activity.setLockPackage(2);
				}	
				dialog.dismiss();
			}
		});

		element2Layout.setOnTouchListener(new View.OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				if (event.getAction() == MotionEvent.ACTION_DOWN) {
					v.startAnimation(pressAnimation);
				}
				if (event.getAction() == MotionEvent.ACTION_UP
						|| event.getAction() == MotionEvent.ACTION_CANCEL) {
					v.clearAnimation();
					v.invalidate();
				}
				return false;
			}
		});
		element3Layout.setOnClickListener( new View.OnClickListener() {
			public void onClick(View view) {
				if (activity==null){
					game.selectLockPackage(3);
				} else {
					activity.setLockPackage(3);
				}
				dialog.dismiss();
			}
		});

		element3Layout.setOnTouchListener(new View.OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				if (event.getAction() == MotionEvent.ACTION_DOWN) {
					v.startAnimation(pressAnimation);
				}
				if (event.getAction() == MotionEvent.ACTION_UP
						|| event.getAction() == MotionEvent.ACTION_CANCEL) {
					v.clearAnimation();
					v.invalidate();
				}
				return false;
			}
		});
		element4Layout.setOnClickListener( new View.OnClickListener() {
			public void onClick(View view) {
				if (activity==null){
					game.selectLockPackage(4);
				} else {
					activity.setLockPackage(4);
				}
				dialog.dismiss();
			}
		});

		element4Layout.setOnTouchListener(new View.OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				if (event.getAction() == MotionEvent.ACTION_DOWN) {
					v.startAnimation(pressAnimation);
				}
				if (event.getAction() == MotionEvent.ACTION_UP
						|| event.getAction() == MotionEvent.ACTION_CANCEL) {
					v.clearAnimation();
					v.invalidate();
				}
				return false;
			}
		});
		element5Layout.setOnClickListener( new View.OnClickListener() {
			public void onClick(View view) {
				if (activity==null){
					game.selectLockPackage(5);
				} else {
					activity.setLockPackage(5);
				}
				dialog.dismiss();
			}
		});

		element5Layout.setOnTouchListener(new View.OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				if (event.getAction() == MotionEvent.ACTION_DOWN) {
					v.startAnimation(pressAnimation);
				}
				if (event.getAction() == MotionEvent.ACTION_UP
						|| event.getAction() == MotionEvent.ACTION_CANCEL) {
					v.clearAnimation();
					v.invalidate();
				}
				return false;
			}
		});

		// When no video is ready, the gift entry gets no listeners, so tapping it does nothing,
		// and it keeps whatever alpha the layout gives it.
		if (giftUnlocked){
			// View.setAlpha exists only from API 11 (Honeycomb), which is why it is guarded by the
			// version check.
			if (Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.HONEYCOMB){
			   giftLayout.setAlpha(1.0f);	   
			} 
			
			
			giftLayout.setOnClickListener( new View.OnClickListener() {
				public void onClick(View view) {
					if (activity==null){
						game.showRewardedVideo();
					} else {
						activity.showRewardedVideo();
					}
					// The dialog closes right after the host is asked to show the video.
					dialog.dismiss();
				}
			});
	
			giftLayout.setOnTouchListener(new View.OnTouchListener() {
				@Override
				public boolean onTouch(View v, MotionEvent event) {
					if (event.getAction() == MotionEvent.ACTION_DOWN) {
						v.startAnimation(pressAnimation);
					}
					if (event.getAction() == MotionEvent.ACTION_UP
							|| event.getAction() == MotionEvent.ACTION_CANCEL) {
						v.clearAnimation();
						v.invalidate();
					}
					return false;
				}
			});
		}
	}

}
