/*
 * Stand-in for Nuance SpeechKit, which no registry serves, and for its cloud service, which
 * cannot be reached here. It recognizes no audio and synthesizes no sound: see Session.
 */
package com.nuance.speechkit;

import android.content.Context;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * Audio: PCM read from a raw resource (earcons), or the text that a synthesis would have spoken.
 */
public class Audio {

    final byte[] data;
    final String text;
    final Language language;

    public Audio(Context context, int resourceId, PcmFormat format) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try (InputStream in = context.getResources().openRawResource(resourceId)) {
            byte[] buffer = new byte[4096];
            for (int n; (n = in.read(buffer)) > 0; ) {
                out.write(buffer, 0, n);
            }
        } catch (IOException e) {
            throw new IllegalStateException("Cannot read audio resource " + resourceId, e);
        }
        this.data = out.toByteArray();
        this.text = null;
        this.language = null;
    }

    Audio(String text, Language language) {
        this.data = new byte[0];
        this.text = text;
        this.language = language;
    }
}
