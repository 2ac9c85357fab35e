/*
 * Stand-in for Nuance SpeechKit, which no registry serves, and for its cloud service, which
 * cannot be reached here. It recognizes no audio and synthesizes no sound: see Session.
 */
package com.nuance.speechkit;

import java.util.ArrayDeque;
import java.util.Queue;

/**
 * The stand-in microphone: each recognition hears the next utterance said into it, or silence
 * when none is waiting.
 */
public final class Microphone {

    private static final Queue<String> utterances = new ArrayDeque<>();

    private Microphone() {
    }

    /** The user speaks into the microphone; the next recognition hears it. */
    public static synchronized void say(String utterance) {
        utterances.add(utterance);
    }

    /** The next utterance, or null for silence. */
    static synchronized String next() {
        return utterances.poll();
    }
}
