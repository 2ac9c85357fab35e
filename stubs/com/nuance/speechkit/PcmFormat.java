/*
 * Stand-in for Nuance SpeechKit, which no registry serves, and for its cloud service, which
 * cannot be reached here. It recognizes no audio and synthesizes no sound: see Session.
 */
package com.nuance.speechkit;

/** PCM sample format, rate and channel count. */
public class PcmFormat {

    public enum SampleFormat {
        SignedLinear16
    }

    final SampleFormat sampleFormat;
    final int sampleRate;
    final int channels;

    public PcmFormat(SampleFormat sampleFormat, int sampleRate, int channels) {
        this.sampleFormat = sampleFormat;
        this.sampleRate = sampleRate;
        this.channels = channels;
    }
}
