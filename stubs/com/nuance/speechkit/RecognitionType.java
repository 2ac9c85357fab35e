/*
 * Stand-in for Nuance SpeechKit, which no registry serves, and for its cloud service, which
 * cannot be reached here. It recognizes no audio and synthesizes no sound: see Session.
 */
package com.nuance.speechkit;

/** The kind of speech expected. */
public enum RecognitionType {
    DICTATION,
    SEARCH,
    TV
}
