/*
 * Stand-in for Nuance SpeechKit, which no registry serves, and for its cloud service, which
 * cannot be reached here. It recognizes no audio and synthesizes no sound: see Session.
 */
package com.nuance.speechkit;

/** The result of a recognition: the text heard. */
public class Recognition {

    private final String text;

    Recognition(String text) {
        this.text = text;
    }

    public String getText() {
        return text;
    }
}
