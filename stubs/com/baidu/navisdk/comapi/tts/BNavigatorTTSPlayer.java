// Stand-in for the Baidu navigation SDK's BNavigatorTTSPlayer: keeps the voice output the
// navigator would speak through.
package com.baidu.navisdk.comapi.tts;

public class BNavigatorTTSPlayer {
    static IBNTTSPlayerListener listener;

    public static void setTTSPlayerListener(IBNTTSPlayerListener ttsListener) {
        listener = ttsListener;
    }
}
