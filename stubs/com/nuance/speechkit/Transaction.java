/*
 * Stand-in for Nuance SpeechKit, which no registry serves, and for its cloud service, which
 * cannot be reached here. It recognizes no audio and synthesizes no sound: see Session.
 */
package com.nuance.speechkit;

import android.os.Handler;
import android.os.Looper;

/**
 * One recognition or synthesis. Its callbacks arrive later on the main looper, never inside the
 * call that starts it, and stop once it is cancelled.
 */
public class Transaction {

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Listener listener;
    private final boolean connected;
    private boolean cancelled;
    private boolean recording;
    private String utterance;

    Transaction(Listener listener, boolean connected) {
        this.listener = listener;
        this.connected = connected;
    }

    /**
     * Recording starts; with Long or Short detection the end of the utterance ends it, with None
     * only stopRecording does. Silence ends it in onError.
     */
    void record(DetectionType detection, String utterance) {
        this.utterance = utterance;
        post(new Runnable() {
            public void run() {
                recording = true;
                listener.onStartedRecording(Transaction.this);
            }
        });
        if (utterance == null || detection != DetectionType.None) {
            stopRecording();
        }
    }

    void speak(final Audio audio, final AudioPlayer player) {
        post(new Runnable() {
            public void run() {
                if (!connected) {
                    listener.onError(Transaction.this, "SERVICE_UNREACHABLE", new TransactionException("The speech service cannot be reached"));
                    return;
                }
                listener.onAudio(Transaction.this, audio);
                player.play(audio);
                listener.onSuccess(Transaction.this, null);
            }
        });
    }

    public void stopRecording() {
        post(new Runnable() {
            public void run() {
                endRecording();
            }
        });
    }

    private void endRecording() {
        if (!recording) {
            return;
        }
        recording = false;
        if (utterance == null) {
            listener.onError(this, "NO_SPEECH", new TransactionException("No speech was detected"));
            return;
        }
        listener.onFinishedRecording(this);
        if (!connected) {
            listener.onError(this, "SERVICE_UNREACHABLE", new TransactionException("The speech service cannot be reached"));
            return;
        }
        listener.onRecognition(this, new Recognition(utterance));
        listener.onSuccess(this, null);
    }

    public void cancel() {
        cancelled = true;
        recording = false;
    }

    /** While recording, the level (0 to 100) of what is being said: silence is 0. */
    public float getAudioLevel() {
        if (!recording || utterance == null) {
            return 0f;
        }
        return Math.min(100f, 10f * utterance.trim().split("\\s+").length);
    }

    private void post(final Runnable callback) {
        handler.post(new Runnable() {
            public void run() {
                if (!cancelled) {
                    callback.run();
                }
            }
        });
    }

    public static class Options {
        DetectionType detection;
        Language language;

        /** The stand-in hears the utterance as said, whatever kind of speech is expected. */
        public void setRecognitionType(RecognitionType recognitionType) {
        }

        public void setDetection(DetectionType detection) {
            this.detection = detection;
        }

        public void setLanguage(Language language) {
            this.language = language;
        }

        public void setEarcons(Audio start, Audio stop, Audio error, Audio cancel) {
        }
    }

    public abstract static class Listener {
        public void onStartedRecording(Transaction transaction) {
        }

        public void onFinishedRecording(Transaction transaction) {
        }

        public void onRecognition(Transaction transaction, Recognition recognition) {
        }

        public void onAudio(Transaction transaction, Audio audio) {
        }

        public void onSuccess(Transaction transaction, String suggestion) {
        }

        public void onError(Transaction transaction, String suggestion, TransactionException e) {
        }
    }
}
