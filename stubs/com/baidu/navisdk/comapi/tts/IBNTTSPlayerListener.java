// Stand-in for the Baidu navigation SDK's IBNTTSPlayerListener: the app's voice output for the
// navigator.
package com.baidu.navisdk.comapi.tts;

public interface IBNTTSPlayerListener {
    void phoneHangUp();

    void phoneCalling();

    int getTTSState();

    int playTTSText(String text, int preempt);
}
