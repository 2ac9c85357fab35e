/*
 * Holds the Nuance SpeechKit settings the engine uses: fixed connection constants and four user
 * choices, namely recognition type, detection type, recognizer language and synthesizer language.
 * getInstance builds the single instance lazily, reading each choice from
 * SingletonPersistenciaPreferencias and mapping it back to a SpeechKit or IdiomaNuance value.
 * Every setter updates its field and writes the value back under that field's preference key.
 * Language ids that match no IdiomaNuance fall back to the default language, so neither language
 * field is null after construction or after a setter.
 */
package ml.danielcordero.dicty.motor.nuance;

import android.net.Uri;

import com.nuance.speechkit.DetectionType;
import com.nuance.speechkit.PcmFormat;
import com.nuance.speechkit.RecognitionType;

import ml.danielcordero.dicty.singleton.SingletonPersistenciaPreferencias;

/**
 * Colección de métodos para facilitar el uso del SDK Nuance desde la aplicación
 * 
 */
public class SingletonNuance {

	private static final String LOG_TAG = SingletonNuance.class.getSimpleName(); // Utilizado para escribir información en el log.

	// Valores por defecto para la configuración necesarios para invocar al servidor de Nuance.
	private static final String CONFIGURACION_DEFECTO_NUANCE_SERVER_HOST = "sslsandbox-nmdp.nuancemobility.net";
	private static final String CONFIGURACION_DEFECTO_NUANCE_SERVER_PORT = "443";
	private static final String CONFIGURACION_DEFECTO_NUANCE_APP_ID = "YOUR_NUANCE_APP_ID";
	static final String CONFIGURACION_DEFECTO_NUANCE_APP_KEY = "YOUR_NUANCE_APP_KEY";

	// Valor por defecto para la configuración que especifica el idioma.
	private static final String CONFIGURACION_DEFECTO_NUANCE_LANGUAGE = IdiomaNuance.CODIGO_IDIOMA_SPA_XLA;
	/**
	 * Uses eng-USA if the default language constant contains '!', otherwise the constant itself.
	 */
	public static final String CONFIGURACION_DEFECTO_NUANCE_LANGUAGE_CODE = CONFIGURACION_DEFECTO_NUANCE_LANGUAGE.contains("!") ? "eng-USA" : CONFIGURACION_DEFECTO_NUANCE_LANGUAGE;
		
	// Elementos de SpeechKit usados para la configuración de Nuance
	static final PcmFormat CONFIGURACION_DEFECTO_NUANCE_PCM_FORMAT = new PcmFormat(PcmFormat.SampleFormat.SignedLinear16, 16000, 1);
	static final Uri CONFIGURACION_DEFECTO_NUANCE_SERVER_URI = Uri.parse("nmsps://" + CONFIGURACION_DEFECTO_NUANCE_APP_ID +
			"@" + CONFIGURACION_DEFECTO_NUANCE_SERVER_HOST + ":" + CONFIGURACION_DEFECTO_NUANCE_SERVER_PORT);

	// Elementos para identificar los datos de las preferencias persistentes
	private static final String PREFERENCIA_MOTOR_NUANCE_TIPO_DE_DETECCION = "PREFERENCIA_MOTOR_NUANCE_TIPO_DE_DETECCION";
	private static final String PREFERENCIA_MOTOR_NUANCE_TIPO_DE_RECONOCIMIENTO = "PREFERENCIA_MOTOR_NUANCE_TIPO_DE_RECONOCIMIENTO";
	private static final String PREFERENCIA_MOTOR_NUANCE_ID_LENGUAJE_SELECCIONADO_RECONOCEDOR = "PREFERENCIA_MOTOR_NUANCE_ID_LENGUAJE_SELECCIONADO_RECONOCEDOR";
	private static final String PREFERENCIA_MOTOR_NUANCE_ID_LENGUAJE_SELECCIONADO_SINTETIZADOR = "PREFERENCIA_MOTOR_NUANCE_ID_LENGUAJE_SELECCIONADO_SINTETIZADOR";

	// Atributos que determinan sobre la configuración de la aplicación
	private DetectionType tipoDeteccion;
	private RecognitionType tipoReconocimiento;
	private IdiomaNuance idiomaSeleccionadoReconocedor;
	private IdiomaNuance idiomaSeleccionadoSintetizador;

	/**
	 * Created on the first getInstance call, which is therefore when the preferences are first
	 * read.
	 */
	private static SingletonNuance instancia;
	
	/**
	 * Each preference is read with a default: the default language id for both languages,
	 * DICTATION for recognition and Long for detection.
	 */
	private SingletonNuance() {
		String idIdiomaReconocedor = SingletonPersistenciaPreferencias.getInstance().getString(PREFERENCIA_MOTOR_NUANCE_ID_LENGUAJE_SELECCIONADO_RECONOCEDOR, IdiomaNuance.DEFECTO_IDIOMA_SI_LOCALE_NO_DISPONIBLE.getId());
		this.restaurarPreferenciaIdiomaSeleccionadoReconocedor(idIdiomaReconocedor);
		
		String idIdiomaSintetizador = SingletonPersistenciaPreferencias.getInstance().getString(PREFERENCIA_MOTOR_NUANCE_ID_LENGUAJE_SELECCIONADO_SINTETIZADOR, IdiomaNuance.DEFECTO_IDIOMA_SI_LOCALE_NO_DISPONIBLE.getId());
		this.restaurarPreferenciaIdiomaSeleccionadoSintetizador(idIdiomaSintetizador);
		
		String idTipoReconocimiento = SingletonPersistenciaPreferencias.getInstance().getString(PREFERENCIA_MOTOR_NUANCE_TIPO_DE_RECONOCIMIENTO, RecognitionType.DICTATION.toString());
		this.restaurarPreferenciaTipoReconocimiento(idTipoReconocimiento);
		
		String idTipoDeteccion = SingletonPersistenciaPreferencias.getInstance().getString(PREFERENCIA_MOTOR_NUANCE_TIPO_DE_DETECCION, DetectionType.Long.toString());
		this.restaurarPreferenciaTipoDeteccion(idTipoDeteccion);
	}

	private void restaurarPreferenciaTipoDeteccion(String idTipoDeteccion) {
		this.tipoDeteccion = this.identificarTipoDeteccion(idTipoDeteccion);
	}

	private DetectionType identificarTipoDeteccion(String idTipoDeteccion) {
		// Compares against the toString of Long, Short and None in turn; any other string, null
		// included, gives null.
		return DetectionType.Long.toString().equals(idTipoDeteccion) ? DetectionType.Long :
			DetectionType.Short.toString().equals(idTipoDeteccion) ? DetectionType.Short : 
				DetectionType.None.toString().equals(idTipoDeteccion) ? DetectionType.None : null;
			
	}

	private void restaurarPreferenciaTipoReconocimiento(String idTipoReconocimiento) {
		this.tipoReconocimiento = this.identificarTipoReconocimiento(idTipoReconocimiento);
	}

	private RecognitionType identificarTipoReconocimiento(String idTipoReconocimiento) {
		// Same matching, over DICTATION, SEARCH and TV.
		return RecognitionType.DICTATION.toString().equals(idTipoReconocimiento) ? RecognitionType.DICTATION :
			RecognitionType.SEARCH.toString().equals(idTipoReconocimiento) ? RecognitionType.SEARCH : 
				RecognitionType.TV.toString().equals(idTipoReconocimiento) ? RecognitionType.TV : null;
	}

	private void restaurarPreferenciaIdiomaSeleccionadoReconocedor(String idIdioma) {
		// An id that IdiomaNuance does not know falls back to the default language, so a stale
		// stored id never leaves this field null.
		IdiomaNuance seleccion = IdiomaNuance.buscarIdiomaSegunCodigo(idIdioma);
		if (seleccion == null) {
			this.idiomaSeleccionadoReconocedor = IdiomaNuance.DEFECTO_IDIOMA_SI_LOCALE_NO_DISPONIBLE;
		} else {
			this.idiomaSeleccionadoReconocedor = seleccion;
		}
	}
	
	private void restaurarPreferenciaIdiomaSeleccionadoSintetizador(String idIdioma) {
		IdiomaNuance seleccion = IdiomaNuance.buscarIdiomaSegunCodigo(idIdioma);
		if (seleccion == null) {
			this.idiomaSeleccionadoSintetizador = IdiomaNuance.DEFECTO_IDIOMA_SI_LOCALE_NO_DISPONIBLE;
		} else {
			this.idiomaSeleccionadoSintetizador = seleccion;
		}
	}
	
	/**
	 * Lazy creation; every later call returns the same instance.
	 */
	public static SingletonNuance getInstance() {
		if (instancia == null) {
			instancia = new SingletonNuance();
		}
		return instancia;
	}
	
	public DetectionType getTipoDeteccion() {
		return tipoDeteccion;
	}	
	
	public RecognitionType getTipoReconocimiento() {
		return tipoReconocimiento;
	}
	
	public IdiomaNuance getIdiomaSeleccionadoReconocedor() {
		return idiomaSeleccionadoReconocedor;
	}
	
	/**
	 * Null selects the default language, and the resolved id is what gets persisted, so the stored
	 * value always names a known language.
	 */
	public void setIdiomaSeleccionadoReconocedor(IdiomaNuance idioma) {
		if (idioma == null) {
			this.idiomaSeleccionadoReconocedor = IdiomaNuance.DEFECTO_IDIOMA_SI_LOCALE_NO_DISPONIBLE;
		} else {
			this.idiomaSeleccionadoReconocedor = idioma;
		}
		this.grabarPreferenciaIdiomaSeleccionadoReconocedor(this.idiomaSeleccionadoReconocedor.getId());
	}
	
	public IdiomaNuance getIdiomaSeleccionadoSintetizador() {
		return idiomaSeleccionadoSintetizador;
	}
	
	/**
	 * Synthesizer counterpart; synthesize reads this language and swaps spa-XLA for spa-MEX.
	 */
	public void setIdiomaSeleccionadoSintetizador(IdiomaNuance idioma) {
		if (idioma == null) {
			this.idiomaSeleccionadoSintetizador = IdiomaNuance.DEFECTO_IDIOMA_SI_LOCALE_NO_DISPONIBLE;
		} else {
			this.idiomaSeleccionadoSintetizador = idioma;
		}
		this.grabarPreferenciaIdiomaSeleccionadoSintetizador(this.idiomaSeleccionadoSintetizador.getId());
	}

	private void grabarPreferenciaIdiomaSeleccionadoReconocedor(String id) {
		SingletonPersistenciaPreferencias.getInstance().setString(PREFERENCIA_MOTOR_NUANCE_ID_LENGUAJE_SELECCIONADO_RECONOCEDOR, id);
	}
	
	private void grabarPreferenciaIdiomaSeleccionadoSintetizador(String id) {
		SingletonPersistenciaPreferencias.getInstance().setString(PREFERENCIA_MOTOR_NUANCE_ID_LENGUAJE_SELECCIONADO_SINTETIZADOR, id);
	}

	/**
	 * Parses the name with identificarTipoReconocimiento and persists the parsed value's toString
	 * rather than the raw string.
	 */
	public void setTipoReconocimiento(String tipoReconocimiento) {
		RecognitionType tipo = this.identificarTipoReconocimiento(tipoReconocimiento);
		this.tipoReconocimiento = tipo;
		SingletonPersistenciaPreferencias.getInstance().setString(PREFERENCIA_MOTOR_NUANCE_TIPO_DE_RECONOCIMIENTO, tipo.toString());
	}
	
	public void setTipoDeteccion(String tipoDeteccion) {
		DetectionType tipo = this.identificarTipoDeteccion(tipoDeteccion);
		this.tipoDeteccion = tipo;
		SingletonPersistenciaPreferencias.getInstance().setString(PREFERENCIA_MOTOR_NUANCE_TIPO_DE_DETECCION, tipo.toString());
	}
	
	/**
	 * Enum overloads store the value as given and persist its toString, which the constructor
	 * later parses back.
	 */
	public void setTipoReconocimiento(RecognitionType tipoReconocimiento) {
		this.tipoReconocimiento = tipoReconocimiento;
		SingletonPersistenciaPreferencias.getInstance().setString(PREFERENCIA_MOTOR_NUANCE_TIPO_DE_RECONOCIMIENTO, tipoReconocimiento.toString());
	}
	
	public void setTipoDeteccion(DetectionType tipoDeteccion) {
		this.tipoDeteccion = tipoDeteccion;
		SingletonPersistenciaPreferencias.getInstance().setString(PREFERENCIA_MOTOR_NUANCE_TIPO_DE_DETECCION, tipoDeteccion.toString());
	}
	
	/**
	 * String overload used by setIso3Language: looks the id up in IdiomaNuance, falls back to the
	 * default, and persists the resolved id.
	 */
	public void setIdiomaSeleccionadoReconocedor(String idIdioma) {
		IdiomaNuance idioma = IdiomaNuance.buscarIdiomaSegunCodigo(idIdioma);
		if (idioma == null) {
			this.idiomaSeleccionadoReconocedor = IdiomaNuance.DEFECTO_IDIOMA_SI_LOCALE_NO_DISPONIBLE;
		} else {
			this.idiomaSeleccionadoReconocedor = idioma;
		}
		this.grabarPreferenciaIdiomaSeleccionadoReconocedor(this.idiomaSeleccionadoReconocedor.getId());
	}
	
	public void setIdiomaSeleccionadoSintetizador(String idIdioma) {
		IdiomaNuance idioma = IdiomaNuance.buscarIdiomaSegunCodigo(idIdioma);
		if (idioma == null) {
			this.idiomaSeleccionadoSintetizador = IdiomaNuance.DEFECTO_IDIOMA_SI_LOCALE_NO_DISPONIBLE;
		} else {
			this.idiomaSeleccionadoSintetizador = idioma;
		}
		this.grabarPreferenciaIdiomaSeleccionadoSintetizador(this.idiomaSeleccionadoSintetizador.getId());
	}
}
