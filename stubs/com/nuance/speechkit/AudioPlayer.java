/*
 * Stand-in for Nuance SpeechKit, which no registry serves, and for its cloud service, which
 * cannot be reached here. It recognizes no audio and synthesizes no sound: see Session.
 */
package com.nuance.speechkit;

import java.util.ArrayList;
import java.util.List;

/**
 * The stand-in speaker: it makes no sound, but keeps what it played, as "language: text".
 */
public class AudioPlayer {

    private static final List<String> played = new ArrayList<>();
    private Listener listener;

    public interface Listener {
        void onBeginPlaying(AudioPlayer audioPlayer, Audio audio);

        void onFinishedPlaying(AudioPlayer audioPlayer, Audio audio);
    }

    public void setListener(Listener listener) {
        this.listener = listener;
    }

    void play(Audio audio) {
        if (listener != null) {
            listener.onBeginPlaying(this, audio);
        }
        played.add(audio.language.code + ": " + audio.text);
        if (listener != null) {
            listener.onFinishedPlaying(this, audio);
        }
    }

    /** What the speaker has played, oldest first. */
    public static List<String> played() {
        return played;
    }
}
