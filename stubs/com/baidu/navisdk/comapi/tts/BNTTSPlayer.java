// Stand-in for the Baidu navigation SDK's BNTTSPlayer: a text-to-speech player with no speech
// engine; it logs the text it is asked to speak and is always idle (state 0).
package com.baidu.navisdk.comapi.tts;

import android.util.Log;

public class BNTTSPlayer {
    public static void initPlayer() {
    }

    public static int getTTSState() {
        return 0;
    }

    public static int playTTSText(String text, int preempt) {
        Log.d("BNTTSPlayer", "tts: " + text);
        return 0;
    }
}
