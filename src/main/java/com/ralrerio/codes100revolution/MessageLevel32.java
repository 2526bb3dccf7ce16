/*
 * Posts a random numeric code in a system notification that the player calls up by tapping a
 * button, and accepts that code as the answer. bindViews creates the code and builds the
 * notification, using a notification channel on Android 8.0 and later and NotificationCompat below
 * that; the click handler then posts it under id 1. checkAnswer, stopTimers and reset each cancel
 * that id, removing the notification once the level is solved, stopped or reset.
 */
package com.ralrerio.codes100revolution;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.graphics.Color;
import android.os.Build;
import android.view.View;
import android.widget.LinearLayout;

import androidx.core.app.NotificationCompat;

import java.util.Random;

public final class MessageLevel32 extends BaseLevel implements Level {
    private LinearLayout messageButton;
    private Random random;
    private NotificationManager notificationManager;
    private Notification notification;
    /**
     * Holds "NOT_INIT" until bindViews generates a number and again after reset, so a generated
     * code is the answer only between those two calls.
     */
    private String code = "NOT_INIT";

    public MessageLevel32(CodesViewPrincipalGame game) {
        super(game);
        initState();
    }
		
    @Override
    public int getLevelNumber() {
        return 98;
    }

    @Override
    public int getLayoutId() {
        return R.layout.level_rev_message;
    }

    public void initState() {
        count = 0;
    }

    @Override
    public boolean checkAnswer(String answer) {
		// On a match, the posted notification is removed before success is reported.
		if (answer.equals(code)) {
			notificationManager.cancel(1);
			return true;
		}
        return false;
    }

    @Override
    public String getAnswer() {
        return code;
    }

    @Override
    public String getHint1() {
        return game.getString(R.string.s_indice1_level032);
    }

    @Override
    public String getHint2() {
        return game.getString(R.string.s_indice2_level032);
    }

    @Override
    public void stopTimers() {
        notificationManager.cancel(1);
    }

    @Override
	public void bindViews() {
        messageButton = (LinearLayout) game.findViewById(R.id.Level_rev_message_bt);
        messageButton.setBackgroundResource(R.drawable.message_generic_bt);

        // Get the notification manager
        notificationManager = (NotificationManager) game.getSystemService(Context.NOTIFICATION_SERVICE);

        random = new Random();
        // nextInt(875309) yields 0..875308, so the code is a whole number from 12345 to 887653 and
        // always has five or six digits.
        code = Integer.toString(random.nextInt(875309) + 12345);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            String channelId = "codes_100_2";
            CharSequence channelName = "Code Level 32";
            // The channel description carries the code as well as the notification text.
            String channelDescription = code;

            int importance = NotificationManager.IMPORTANCE_LOW;

            NotificationChannel channel = new NotificationChannel(channelId, channelName, importance);
            channel.setDescription(channelDescription);
            channel.enableLights(true);
            channel.setLightColor(Color.RED);

            channel.enableVibration(true);
            channel.setVibrationPattern(new long[]{300L, 200L, 300L});

            notificationManager.createNotificationChannel(channel);

            notification = new Notification.Builder(game)
                    .setContentTitle(channelName)
                    .setContentText(code)
                    .setSmallIcon(R.drawable.ic_launcher)
                    .setAutoCancel(true)
                    .setChannelId(channelId)
                    .build();
        } else {
            NotificationCompat.Builder notificationBuilder = new NotificationCompat.Builder(game);
            notificationBuilder.setContentTitle("Code Level 32");
            notificationBuilder.setContentText(code);
            notificationBuilder.setSmallIcon(R.drawable.ic_launcher);
            notificationBuilder.setWhen(0L);

            notification = notificationBuilder.build();
            // DEFAULT_ALL requests the default sound, vibration and lights on older versions,
            // where no channel holds these settings.
            notification.defaults = Notification.DEFAULT_ALL;
        }
        // Removes any notification left under id 1 from an earlier run before the player asks for
        // a new one.
        notificationManager.cancel(1);

		// Init Message
        messageButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Cancelling first makes each tap post the notification afresh rather than only
                // updating one already shown.
                notificationManager.cancel(1);
                notificationManager.notify(1, notification);
            }
        });
    }
	
	@Override
	public void reset() {
		count = 0;
		notificationManager.cancel(1);
		// The notification object built in bindViews still holds the old code; only a new
		// bindViews call generates a fresh code and notification.
		code = "NOT_INIT";
    }
}
