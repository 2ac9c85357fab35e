/*
 * Stand-in for Nuance SpeechKit, which no registry serves, and for its cloud service, which
 * cannot be reached here. It recognizes no audio and synthesizes no sound: see Session.
 */
package com.nuance.speechkit;

/** How the end of speech is found: a long or short pause, or only a call to stopRecording. */
public enum DetectionType {
    Long,
    Short,
    None
}
