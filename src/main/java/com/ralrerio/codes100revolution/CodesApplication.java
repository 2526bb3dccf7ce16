/*
 * Keeps one looping menu track for the whole app, controlled by a reference count. acquireMusic
 * starts playback when the count goes from 0 to 1, and releaseMusic pauses it when the count drops
 * back to 0. forcePauseMusic zeroes the count and pauses no matter how many callers hold it.
 */
package com.ralrerio.codes100revolution;

import android.app.Application;
import android.media.MediaPlayer;

public class CodesApplication extends Application {

    private MediaPlayer mediaPlayer;
    private int playCount;

    public void acquireMusic() {
        if(playCount < 0) playCount = 0;
        if(mediaPlayer != null) {
            if(playCount == 0)mediaPlayer.start();
        }
        playCount++;
    }

    public void forcePauseMusic() {
        playCount = 0;
        if(mediaPlayer != null) {
            mediaPlayer.pause();
        }
    }

    public void releaseMusic() {

        playCount--;
        // Extra releases clamp the count at 0, so a later acquire still starts playback.
        if(playCount < 0) playCount = 0;
        if(mediaPlayer != null) {
            if(playCount == 0)mediaPlayer.pause();
        }
    }

    @Override
    public void onCreate() {
        super.onCreate();
        mediaPlayer = MediaPlayer.create(this,R.raw.sound_menu);
        mediaPlayer.setLooping(true);
        playCount = 0;
    }
}
