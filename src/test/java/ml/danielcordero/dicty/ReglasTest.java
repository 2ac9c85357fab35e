/*
 * Covers rules that sit below the screens: the shared wait between audio buttons, language lookup
 * by recognition code and fallbacks for unknown saved engine preferences. It also covers the ISO
 * 639-2/T code maps, the JSON storage of quick texts and the interaction screen's rejection of an
 * engine report it does not know.
 */
package ml.danielcordero.dicty;

import android.preference.PreferenceManager;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import ml.danielcordero.dicty.motor.nuance.IdiomaNuance;
import ml.danielcordero.dicty.motor.nuance.SingletonNuance;
import ml.danielcordero.dicty.motor.reportes.estado.ReporteDetenerTTSExito;
import ml.danielcordero.dicty.singleton.SingletonEstado;
import ml.danielcordero.dicty.singleton.SingletonMotor;
import ml.danielcordero.dicty.singleton.SingletonTextosRapidos;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class ReglasTest extends PruebaDicty {

    /** Grabar, grabar y agregar y reproducir comparten una sola espera. */
    @Test
    public void esperaCompartidaEntreBotonesDeAudio() {
        iniciar();
        caja().setText("hola");
        pulsar(R.id.botonReproducir);
        pulsar(R.id.botonGrabarYAgregar);

        // Only the template text before the first % is compared, because the remaining seconds
        // vary; for "Wait %1$d s" the prefix is "Wait ".
        assertTrue(ultimoToast().startsWith(texto(R.string.actividad_dicty__por_favor_espere_x_segundos_desde_la_ultima).split("%")[0]));
        // No recognizer was started, which shows the record-and-append press was refused by the
        // same wait.
        assertNull(shadowOf(actividad).getNextStartedActivityForResult());
    }

    /** La búsqueda de idiomas usa el código de reconocimiento, nunca el de síntesis. */
    @Test
    public void buscarIdiomaSegunCodigo() {
        IdiomaNuance espanol = IdiomaNuance.buscarIdiomaSegunCodigo("spa-XLA");
        assertEquals("Spanish", espanol.getName());
        assertEquals("spa-MEX", espanol.getIdTTS());
        // spa-MEX exists only as a TTS id, so a lookup by it finds nothing.
        assertNull(IdiomaNuance.buscarIdiomaSegunCodigo("spa-MEX"));
        assertEquals("eng-USA", IdiomaNuance.buscarIdiomaSegunCodigo("eng-USA").getIdTTS());
    }

    /** Un idioma guardado desconocido vuelve al predeterminado; un tipo desconocido queda nulo. */
    @Test
    public void preferenciasDesconocidasDelMotor() {
        // The preferences are written before iniciar so the engine reads them on startup; commit
        // writes them synchronously.
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit()
                .putString("PREFERENCIA_MOTOR_NUANCE_ID_LENGUAJE_SELECCIONADO_RECONOCEDOR", "klingon")
                .putString("PREFERENCIA_MOTOR_NUANCE_ID_LENGUAJE_SELECCIONADO_SINTETIZADOR", "spa-MEX")
                .putString("PREFERENCIA_MOTOR_NUANCE_TIPO_DE_DETECCION", "Larga")
                .commit();
        iniciar();
        SingletonNuance nuance = SingletonNuance.getInstance();
        assertEquals(IdiomaNuance.DEFECTO_IDIOMA_SI_LOCALE_NO_DISPONIBLE, nuance.getIdiomaSeleccionadoReconocedor());
        assertEquals(IdiomaNuance.DEFECTO_IDIOMA_SI_LOCALE_NO_DISPONIBLE, nuance.getIdiomaSeleccionadoSintetizador());
        // A saved detection type that matches no known value leaves the type null instead of
        // falling back to a default.
        assertNull(nuance.getTipoDeteccion());
        // The recognition type has no saved value here and comes out as dictation.
        assertEquals(com.nuance.speechkit.RecognitionType.DICTATION, nuance.getTipoReconocimiento());

        // A null synthesizer language is stored as eng-USA.
        nuance.setIdiomaSeleccionadoSintetizador((IdiomaNuance) null);
        assertEquals("eng-USA", PreferenceManager.getDefaultSharedPreferences(actividad)
                .getString("PREFERENCIA_MOTOR_NUANCE_ID_LENGUAJE_SELECCIONADO_SINTETIZADOR", null));
    }

    /** Los mapas de códigos ISO 639-2/T y el idioma del reconocedor que fija el motor. */
    @Test
    public void mapasDeCodigosDeIdioma() {
        SingletonEstado estado = SingletonEstado.getInstance();
        assertEquals("cmn-CHN", estado.iso639_2T_to_nuance("zho"));
        assertEquals("spa-XLA", estado.iso639_2T_to_nuance("spa"));
        // nob has an ISO 639-1 mapping but no engine mapping, while ger, a 639-2/B code, has no
        // 639-1 mapping.
        assertNull(estado.iso639_2T_to_nuance("nob"));
        assertEquals("nb", estado.iso639_2T_to_1("nob"));
        assertNull(estado.iso639_2T_to_1("ger"));

        iniciar();
        // Setting the three-letter language also sets the recognizer language: por maps to
        // por-BRA, while zul, with no engine mapping, ends on eng-USA.
        SingletonMotor.getInstance().setIso3Language("por");
        assertEquals("por-BRA", SingletonNuance.getInstance().getIdiomaSeleccionadoReconocedor().getId());
        SingletonMotor.getInstance().setIso3Language("zul");
        assertEquals("eng-USA", SingletonNuance.getInstance().getIdiomaSeleccionadoReconocedor().getId());
    }

    /** Los textos rápidos se guardan como un arreglo JSON, con duplicados; quitar borra el primero igual. */
    @Test
    public void textosRapidosEnJson() throws Exception {
        iniciar();
        SingletonTextosRapidos textos = SingletonTextosRapidos.getInstance();
        textos.add("hola");
        textos.add("gracias");
        textos.add("hola");
        // remove drops only the first matching entry, so the later hola stays and the stored order
        // becomes gracias, then hola.
        textos.remove("hola");
        assertEquals("[\"gracias\",\"hola\"]", PreferenceManager.getDefaultSharedPreferences(actividad)
                .getString("PREFERENCIA_TEXTOS_RAPIDOS", null));

        // The restart shows the list is read back from the JSON preference in the same order,
        // duplicates included.
        reiniciarProceso();
        iniciar();
        assertArrayEquals(new CharSequence[]{"gracias", "hola"}, SingletonTextosRapidos.getInstance().getOpciones());
    }

    /** La pantalla Interactuar rechaza un reporte del motor que no conoce. */
    @Test(expected = IllegalStateException.class)
    public void rechazaReporteDesconocido() {
        // ReporteDetenerTTSExito is a report the interaction screen does not accept, so
        // callbackMotor throws the IllegalStateException the annotation expects.
        iniciar();
        ((Fragment1Interactuar) actividad.getSupportFragmentManager().findFragmentById(R.id.content_frame))
                .callbackMotor(new ReporteDetenerTTSExito());
    }
}
