/*
 * Stand-in for Nuance SpeechKit, which no registry serves, and for its cloud service, which
 * cannot be reached here. It recognizes no audio and synthesizes no sound: see Session.
 */
package com.nuance.speechkit;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;

/**
 * A session with the (stand-in) speech service. Recognition hears what was said into the
 * stand-in {@link Microphone}; synthesis "plays" the text on the stand-in {@link AudioPlayer}.
 * Without a connected network both end in onError, as the unreachable service would.
 */
public class Session {

    private final Context context;
    private final AudioPlayer audioPlayer = new AudioPlayer();

    private Session(Context context) {
        this.context = context;
    }

    public static class Factory {
        public static Session session(Context context, Uri serverUri, String appKey) {
            return new Session(context);
        }
    }

    public AudioPlayer getAudioPlayer() {
        return audioPlayer;
    }

    public Transaction recognize(Transaction.Options options, Transaction.Listener listener) {
        Transaction transaction = new Transaction(listener, isConnected());
        transaction.record(options.detection, Microphone.next());
        return transaction;
    }

    public Transaction speakString(String text, Transaction.Options options, Transaction.Listener listener) {
        Transaction transaction = new Transaction(listener, isConnected());
        transaction.speak(new Audio(text, options.language), audioPlayer);
        return transaction;
    }

    private boolean isConnected() {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo network = manager.getActiveNetworkInfo();
        return network != null && network.isConnected();
    }
}
