/*
 * Implements the app's generic speech engine on Nuance SpeechKit, with text-to-speech through
 * speechSession and recognition through reconocimientoSession, each opened fresh per request.
 * Speaking goes decirTexto → synthesize → speakString: the caller gets a dispatch report at once,
 * and failures arrive later on the transaction listener. Listening goes oir → toggleReco →
 * prepararRecognize, which launches ActividadReconocedorVozNuance. recognize then starts the
 * transaction, and recoListener moves state through IDLE, LISTENING and PROCESSING, mirrors it
 * onto the linked activity and polls the audio level while recording. Results and errors flow back
 * to actividadInvocadora, which decirTexto and oir set and which is cleared when a recognition
 * ends.
 */
package ml.danielcordero.dicty.motor.nuance;

import android.content.Intent;
import android.os.Handler;
import android.util.Log;

import com.nuance.speechkit.Audio;
import com.nuance.speechkit.AudioPlayer;
import com.nuance.speechkit.Language;
import com.nuance.speechkit.Recognition;
import com.nuance.speechkit.Session;
import com.nuance.speechkit.Transaction;
import com.nuance.speechkit.TransactionException;

import ml.danielcordero.dicty.MainActivity;
import ml.danielcordero.dicty.R;
import ml.danielcordero.dicty.motor.MotorGenerico;
import ml.danielcordero.dicty.motor.reportes.ReceptorReportes;
import ml.danielcordero.dicty.motor.reportes.estado.ReporteDetenerExito;
import ml.danielcordero.dicty.motor.reportes.estado.ReporteIniciarExito;
import ml.danielcordero.dicty.motor.reportes.estado.ReportePreiniciarExito;
import ml.danielcordero.dicty.motor.reportes.estado.ReportePronunciacionDespachadaExito;
import ml.danielcordero.dicty.motor.reportes.estado.ReporteResultadoReconocimientoExito;
import ml.danielcordero.dicty.motor.reportes.estado.ReporteStopExito;
import ml.danielcordero.dicty.motor.reportes.pruebas.ReporteProbarConexionInternetError;
import ml.danielcordero.dicty.singleton.SingletonEstado;
import ml.danielcordero.dicty.singleton.SingletonRed;

public class MotorNuance implements MotorGenerico, AudioPlayer.Listener {

	private static final String LOG_TAG = MotorNuance.class.getSimpleName(); // Utilizado para escribir información en el log.
	/**
	 * Request code passed to startActivityForResult when launching the recognizer activity;
	 * onActivityResult here does nothing with it.
	 */
	private static final int DATA_CODE_RECONOCER_ENTRADA_POR_VOZ = 99;
	/**
	 * Session for text-to-speech, replaced by a new one on every decirTexto call; its audio player
	 * reports to this object.
	 */
	private Session speechSession;
	/**
	 * Session for recognition, replaced on every oir call; recognize must not run before oir has
	 * set it.
	 */
	private Session reconocimientoSession;
	/**
	 * Current recognition transaction; it is kept after it ends, so cancel and stopRecording act
	 * on the last one started.
	 */
	private Transaction recoTransaction;
	/**
	 * Current synthesis transaction, set by synthesize and set back to null once audio arrives or
	 * on error, after which stop no longer cancels anything.
	 */
	private Transaction ttsTransaction;
	private Audio startEarcon;
	private Audio stopEarcon;
	private Audio errorEarcon;

	/**
	 * Recognition state read by toggleReco; every change goes through setState so the linked
	 * activity's record button follows it.
	 */
	private State state = State.IDLE;

	/**
	 * Report receiver of the latest decirTexto or oir call; the recognition listeners send results
	 * to it and clear it when the transaction ends.
	 */
	private ReceptorReportes actividadInvocadora;
	/**
	 * Recognizer activity linked through setReconocedor; null when none is linked, which several
	 * callbacks check or catch.
	 */
	private ActividadReconocedorVozNuance actividadReconocedor;

	@Override
	public void preIniciar(ReceptorReportes actividad) {
		actividad.callbackMotor(new ReportePreiniciarExito());
	}

	@Override
	public void iniciar(ReceptorReportes actividad) {
		actividad.callbackMotor(new ReporteIniciarExito());
	}

	@Override
	public void detenerTTS(ReceptorReportes actividad) {
		// Cancels only a synthesis still waiting for its audio; the success report is sent either
		// way.
		stop();
		actividad.callbackMotor(new ReporteDetenerExito());
	}

	@Override
	public void detenerSTT(ReceptorReportes actividad) {
		// Cancels any recognition transaction and returns state to IDLE before reporting.
		cancel();
		actividad.callbackMotor(new ReporteDetenerExito());
	}

	@Override
	public void detener(ReceptorReportes actividad) {
		// Reports success without stopping either transaction.
		actividad.callbackMotor(new ReporteDetenerExito());
	}

	@Override
	public boolean haIniciadoTTS() {
		// Fixed answers: TTS is reported as started and STT as not, whatever the sessions are
		// doing.
		return true;
	}

	@Override
	public boolean haIniciadoSTT() {
		return false;
	}

	@Override
	public void decirTexto(ReceptorReportes actividad, String mensaje) {
		// Null or blank text is ignored entirely and no report is sent; for example "  " trims to
		// empty.
		if (mensaje != null && !"".equals(mensaje.trim())) {
			speechSession = Session.Factory.session(MainActivity.obtenerActividad(), SingletonNuance.CONFIGURACION_DEFECTO_NUANCE_SERVER_URI, SingletonNuance.CONFIGURACION_DEFECTO_NUANCE_APP_KEY);
			// The listener is set on the new session's player so that onBeginPlaying and
			// onFinishedPlaying receive its playback events.
			speechSession.getAudioPlayer().setListener(this);
			actividadInvocadora = actividad;
			synthesize(mensaje);
			// Sent right after the request is queued, before any audio plays; a later failure only
			// shows through the listener in synthesize.
			actividad.callbackMotor(new ReportePronunciacionDespachadaExito());
		}
	}

	@Override
	public void setIso3Language(String iso3Language) {
		// Converts the ISO 639-2/T code to a Nuance language id; a null result falls back to the
		// default language id.
		String idIdioma = SingletonEstado.getInstance().iso639_2T_to_nuance(iso3Language);
		if (idIdioma == null) {
			idIdioma = IdiomaNuance.DEFECTO_IDIOMA_SI_LOCALE_NO_DISPONIBLE.getId();
		}
		// Only the recognizer language is set here; the synthesizer language keeps its own
		// setting.
		SingletonNuance.getInstance().setIdiomaSeleccionadoReconocedor(idIdioma);
		Log.d(LOG_TAG, "Estableciendo el idioma: " + iso3Language + ". IdiomaNuance establecido: " + SingletonNuance.getInstance().getIdiomaSeleccionadoReconocedor().getId());
	}

	@Override
	public void probarIdiomaSoportado(ReceptorReportes actividad, String iso3Language) {

	}

	@Override
	public void probarDatosTTSInstalados(ReceptorReportes actividad) {

	}

	@Override
	public void probarInicioMotorTTS(ReceptorReportes actividad) {

	}

	@Override
	public void probarConexionInternet(ReceptorReportes actividad) {

	}

	@Override
	public void probarReconocimientoVoz(ReceptorReportes actividad) {

	}

	@Override
	public void stop(ReceptorReportes actividad) {
		// Same cancel as detenerTTS, but it reports with ReporteStopExito.
		stop();
		actividad.callbackMotor(new ReporteStopExito());
	}

	private void stop() {
		if (ttsTransaction != null) {
			ttsTransaction.cancel();
		}
	}

	@Override
	public void onBeginPlaying(AudioPlayer audioPlayer, Audio audio) {
		Log.d(LOG_TAG, "onBeginPlaying: Ha iniciado la reproducción de un audio");
	}

	@Override
	public void onFinishedPlaying(AudioPlayer audioPlayer, Audio audio) {
		Log.d(LOG_TAG, "onBeginPlaying: Ha finalizado la reproducción de un audio");
	}
	
	@Override
	public void oir(ReceptorReportes actividad) {
		reconocimientoSession = Session.Factory.session(MainActivity.obtenerActividad(), SingletonNuance.CONFIGURACION_DEFECTO_NUANCE_SERVER_URI, SingletonNuance.CONFIGURACION_DEFECTO_NUANCE_APP_KEY);
		loadEarcons(actividad);
		actividadInvocadora = actividad;
		// Forcing IDLE first makes toggleReco always take the IDLE branch, so each oir launches
		// the recognizer activity even if an earlier transaction left another state.
		setState(State.IDLE);
		toggleReco(actividad);
	}
	
    /**
     * Listener for every recognition transaction started by recognize; its callbacks drive the
     * state and notify both the recognizer activity and the invoker.
     */
    private Transaction.Listener recoListener = new Transaction.Listener() {

        /**
         * Called when the recorder starts the user speaking.
         */
        public void onStartedRecording(Transaction transaction) {
            Log.d(LOG_TAG, "onStartedRecording: We have started recording the users voice.");
            setState(State.LISTENING); // Ui
            startAudioLevelPoll(); // Ui
        }

        /**
         * Called when the recorder stops recording the user speaking.
         */
        public void onFinishedRecording(Transaction transaction) {
            Log.d(LOG_TAG, "onFinishedRecording: We have finished recording the users voice.");
        	try {
        		// With no activity linked this call throws before setState, so state stays
        		// LISTENING; the poll still stops because audioPoller also catches the null.
        		actividadReconocedor.grabacionFinalizada();
                setState(State.PROCESSING); // Ui
                stopAudioLevelPoll(); // Ui	
        	} catch (NullPointerException e) {
        		// La actividad de reconocimiento ya no está vinculada; no hay nada que actualizar.
        	}
        	
        }

        /**
         * Called when the server returns search results
         */
        public void onRecognition(Transaction transaction, Recognition recognition) {
            Log.d(LOG_TAG, "onRecognition: Transcripción recibida: " + recognition.getText());
        	// The activity is told first, then the invoker gets the recognized text in a success
        	// report.
        	actividadReconocedor.transcripcionRecibida();
        	actividadInvocadora.callbackMotor(new ReporteResultadoReconocimientoExito(recognition.getText()));
        }

        /**
         * Called when an error has occurred during the audio transaction.
         */
        public void onError(Transaction transaction, String s, TransactionException error) {
            Log.e(LOG_TAG, "onError: Something went wrong: " + error.getMessage(), error);
        	actividadReconocedor.errorEscucha();
            // State is reset while the activity is still linked so its button updates, and only
            // then are the activity and the invoker unlinked.
            setState(State.IDLE); // Ui
            setReconocedor(null);
            actividadInvocadora = null;
        }

        @Override
        public void onSuccess(Transaction transaction, String s) {
            Log.d(LOG_TAG, "onSuccess: Notification of a successful transaction.");
            // Same cleanup as onError, without notifying the activity.
            setState(State.IDLE); // Ui
            actividadInvocadora = null;
            setReconocedor(null);
        }
    };
	
    private void loadEarcons(ReceptorReportes actividad) {
        // The earcons share the PCM format from SingletonNuance and are reloaded on every oir so
        // that recognize can pass them to the transaction.
        startEarcon = new Audio(MainActivity.obtenerActividad(), R.raw.nuance_earcon_start, SingletonNuance.CONFIGURACION_DEFECTO_NUANCE_PCM_FORMAT);
        stopEarcon = new Audio(MainActivity.obtenerActividad(), R.raw.nuance_earcon_stop, SingletonNuance.CONFIGURACION_DEFECTO_NUANCE_PCM_FORMAT);
        errorEarcon = new Audio(MainActivity.obtenerActividad(), R.raw.nuance_earcon_error, SingletonNuance.CONFIGURACION_DEFECTO_NUANCE_PCM_FORMAT);
    }

    /**
     * Stores the state and pushes it to the activity only when one is linked; with none linked the
     * change is just recorded.
     */
    private void setState(final State newState) {
    	Log.d(LOG_TAG, "setState: motor en estado: " + newState);
        state = newState;
        if (null != actividadReconocedor) {
        	actividadReconocedor.actualizarAparienciaBotonGrabar(newState);
        }
    }

    @Override
    public void onActivityResult(final int requestCode, final int resultCode, final Intent data) {
      // Para cumplir con la interfaz MotorGenerico
    }
    
    private void toggleReco(ReceptorReportes actividad) {
        // IDLE launches the recognizer activity, LISTENING ends recording so the server can
        // process it, and PROCESSING cancels the transaction.
        switch (state) {
            case IDLE:
            	prepararRecognize(actividad);
                break;
            case LISTENING:
                stopRecording();
                break;
            case PROCESSING:
                cancel();
                break;
            default:
                break;
        }
    }
    
    /**
     * Inicializo la otra actividad para el reconocimiento por voz
     */
    private void prepararRecognize(ReceptorReportes actividad) {
    	
    	// Indico al otro actividad en qué motor se está usando
    	ActividadReconocedorVozNuance.setMotor(this);
    	// Obtener una nueva instancia de la actividad que presentará una interfaz para el reconocimiento de voz
    	final Intent i = new Intent(MainActivity.obtenerActividad(), ActividadReconocedorVozNuance.class);
    	// Launch the new Activity using a Request code
    	MainActivity.obtenerActividad().startActivityForResult(i, DATA_CODE_RECONOCER_ENTRADA_POR_VOZ);
    }
    
    /**
     * Package-private and not called within this class; it needs oir to have run because it uses
     * reconocimientoSession and the earcons, and it reads recognition type, detection type and
     * recognizer language from SingletonNuance at call time.
     */
    void recognize() {
        final Transaction.Options options = new Transaction.Options();
        options.setRecognitionType(SingletonNuance.getInstance().getTipoReconocimiento());
        options.setDetection(SingletonNuance.getInstance().getTipoDeteccion());
        options.setLanguage(new Language(SingletonNuance.getInstance().getIdiomaSeleccionadoReconocedor().getId()));
        // Start, stop and error earcons; the fourth slot is left null.
        options.setEarcons(startEarcon, stopEarcon, errorEarcon, null);
        // The transaction is kept so that cancel, stopRecording and audioPoller can reach it.
        recoTransaction = reconocimientoSession.recognize(options, recoListener);
    }
    
    /**
     * Created with the no-argument constructor, so it posts to the looper of the thread that
     * builds this object.
     */
    private Handler handler = new Handler();

    private void startAudioLevelPoll() {
        // The first poll runs at once on the calling thread; later ones are posted every 50 ms.
        audioPoller.run();
    }

    private void stopAudioLevelPoll() {
        handler.removeCallbacks(audioPoller);
        // Resets the volume display to zero once polling stops.
        actividadReconocedor.setVolumenVoz(0);
    }

    private Runnable audioPoller = new Runnable() {
        @Override
        public void run() {
            // The level is truncated to an int for the activity, so 37.8 becomes 37.
            float audioLevel = recoTransaction.getAudioLevel();
        	try {
        		actividadReconocedor.setVolumenVoz((int)audioLevel);
                // Reposting happens only after the activity call succeeds, so a null activity ends
                // the loop.
                handler.postDelayed(this, 50);
        	} catch (NullPointerException e) {
        		// La actividad de reconocimiento ya no está vinculada; se deja de consultar el nivel de audio.
        	}
        }
    };
	
    private void cancel() {
        if (recoTransaction != null) {
            // State is set to IDLE only when a transaction exists, so it stays unchanged if
            // recognition never began.
            recoTransaction.cancel();
            setState(State.IDLE);
        }
    }
    
    private void stopRecording() {
        // Ends capture but keeps the transaction, so the server still returns a recognition.
        recoTransaction.stopRecording();
    }

    /**
     * Vincula la instancia de la actividad que reconocerá la voz con la instancia de esta clase
     */
	void setReconocedor(ActividadReconocedorVozNuance actividadReconocedorVozNuance) {
		this.actividadReconocedor = actividadReconocedorVozNuance;
	}

    /**
     * Sintetizador de texto a voz de Nuance.
     */
    private void synthesize(String decir) {
    	Log.d(LOG_TAG, "Texto a pronunciar: " + decir);
    	// Guard for direct callers; decirTexto already filters null and blank text.
    	if (decir == null) {
    		throw new IllegalArgumentException("El texto a decir es nulo: " + decir);
    	}
    	Transaction.Options options = new Transaction.Options();
    	String lang = SingletonNuance.getInstance().getIdiomaSeleccionadoSintetizador().getId();
    	// Synthesis uses the synthesizer language, not the recognizer language that
    	// setIso3Language sets.
    	if (IdiomaNuance.CODIGO_IDIOMA_SPA_XLA.equals(lang)) {
    		// Para la síntesis se usa spa-MEX en lugar de spa-XLA
    		lang = IdiomaNuance.CODIGO_IDIOMA_SPA_MEX;
    	}
		Log.d(LOG_TAG, "Código del idioma que se está usando: " + lang);
        options.setLanguage(new Language(lang));
        ttsTransaction = speechSession.speakString(decir, options, new Transaction.Listener() {
            @Override
            public void onAudio(Transaction transaction, Audio audio) {
                Log.d(LOG_TAG, "onAudio: The TTS audio has returned from the server, and has begun auto-playing.");
                // From here playback is under way, and stop can no longer cancel this transaction.
                ttsTransaction = null;
            }
    
            @Override
            public void onSuccess(Transaction transaction, String s) {
                Log.d(LOG_TAG, "onSuccess: Notification of a successful transaction. Nothing to do here.");
                // Unlinks any recognizer activity after a successful synthesis.
                setReconocedor(null);
            }
    
            @Override
            public void onError(Transaction transaction, String s, TransactionException e) {
                Log.e(LOG_TAG, "onError: Something went wrong: " + e.getMessage(), e);
                
                // Without a network, the invoker gets a connection error report; otherwise the
                // recognizer activity is notified if one is linked, and the error is only logged
                // when none is, as in a plain text-to-speech request.
                if (!SingletonRed.getInstance().isNetworkAvailable()) {
                	actividadInvocadora.callbackMotor(new ReporteProbarConexionInternetError());
                	
                } else if (actividadReconocedor != null) {
                	actividadReconocedor.notificarOcurrioError();
                }
                
                // This cleanup runs after every error, whichever branch reported it.
                setReconocedor(null);
                ttsTransaction = null;
            }
        });
    }
}
