/*
 * Stand-in for Nuance SpeechKit, which no registry serves, and for its cloud service, which
 * cannot be reached here. It recognizes no audio and synthesizes no sound: see Session.
 */
package com.nuance.speechkit;

import android.content.Context;

/**
 * Audio: an earcon in a raw resource, which the stand-in never plays, or the text that a
 * synthesis would have spoken.
 */
public class Audio {

    final String text;
    final Language language;

    public Audio(Context context, int resourceId, PcmFormat format) {
        this.text = null;
        this.language = null;
    }

    Audio(String text, Language language) {
        this.text = text;
        this.language = language;
    }
}
