/*
 * Stand-in for Nuance SpeechKit, which no registry serves, and for its cloud service, which
 * cannot be reached here. It recognizes no audio and synthesizes no sound: see Session.
 */
package com.nuance.speechkit;

/** A language code such as "spa-MEX". */
public class Language {

    final String code;

    public Language(String code) {
        this.code = code;
    }
}
