/*
 * Stand-in for Nuance SpeechKit, which no registry serves, and for its cloud service, which
 * cannot be reached here. It recognizes no audio and synthesizes no sound: see Session.
 */
package com.nuance.speechkit;

/** PCM sample format, rate and channel count; the stand-in plays no sound, so it keeps none. */
public class PcmFormat {

    public enum SampleFormat {
        SignedLinear16
    }

    public PcmFormat(SampleFormat sampleFormat, int sampleRate, int channels) {
    }
}
