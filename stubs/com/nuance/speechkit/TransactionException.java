/*
 * Stand-in for Nuance SpeechKit, which no registry serves, and for its cloud service, which
 * cannot be reached here. It recognizes no audio and synthesizes no sound: see Session.
 */
package com.nuance.speechkit;

/** Why a transaction failed. */
public class TransactionException extends Exception {

    public TransactionException(String message) {
        super(message);
    }
}
