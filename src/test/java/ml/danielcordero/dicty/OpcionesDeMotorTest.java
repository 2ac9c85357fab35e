/*
 * Checks that the engine options screen, drawer row 1, saves the recognizer and synthesizer
 * languages, the recognition type and the detection length when its save button is pressed. It
 * also checks that they show again after a simulated process restart and that playback then uses
 * the chosen synthesizer language.
 */
package ml.danielcordero.dicty;

import android.widget.RadioButton;
import android.widget.Spinner;

import org.junit.Test;

import java.util.Collections;

import ml.danielcordero.dicty.motor.nuance.IdiomaNuance;

import static com.nuance.speechkit.AudioPlayer.played;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class OpcionesDeMotorTest extends PruebaDicty {

    private Spinner spinner(int id) {
        return actividad.findViewById(id);
    }

    private boolean marcado(int id) {
        return ((RadioButton) actividad.findViewById(id)).isChecked();
    }

    /** J16: lo elegido se guarda con el botón, se muestra tras un reinicio y lo usa la síntesis. */
    @Test
    public void j16_opcionesSeGuardanYSeUsan() throws Exception {
        iniciar();
        elegirEnMenu(1);
        assertEquals("English", spinner(R.id.codigoIdiomaSintentizadorNuance).getSelectedItem().toString());
        assertTrue(marcado(R.id.radioTipoReconocimientoDictado) && marcado(R.id.radioTipoDeteccionLarga));

        IdiomaNuance espanol = IdiomaNuance.buscarIdiomaSegunCodigo("spa-XLA");
        IdiomaNuance frances = IdiomaNuance.buscarIdiomaSegunCodigo("fra-FRA");
        // Spinner positions follow IdiomaNuance.getListaIdiomasConNombre(), so indexOf on that
        // list gives the position of a language object.
        spinner(R.id.codigoIdiomaReconocedorNuance).setSelection(IdiomaNuance.getListaIdiomasConNombre().indexOf(frances));
        spinner(R.id.codigoIdiomaSintentizadorNuance).setSelection(IdiomaNuance.getListaIdiomasConNombre().indexOf(espanol));
        actividad.findViewById(R.id.radioTipoReconocimientoBusqueda).performClick();
        actividad.findViewById(R.id.radioTipoDeteccionCorta).performClick();
        pulsar(R.id.descartarVistaParametrizacionNuance);
        assertEquals(texto(R.string.actividad_dicty__se_ha_guardado_la_configuracion), ultimoToast());

        // Clearing the singletons here makes the second launch read the settings back from storage
        // rather than from memory.
        reiniciarProceso();
        iniciar();
        elegirEnMenu(1);
        assertEquals(frances, spinner(R.id.codigoIdiomaReconocedorNuance).getSelectedItem());
        assertEquals(espanol, spinner(R.id.codigoIdiomaSintentizadorNuance).getSelectedItem());
        assertTrue(marcado(R.id.radioTipoReconocimientoBusqueda) && marcado(R.id.radioTipoDeteccionCorta));

        elegirEnMenu(0);
        caja().setText("hola");
        pulsar(R.id.botonReproducir);
        // The synthesizer was set to spa-XLA, yet the player records spa-MEX, because speech uses
        // the language's TTS id, which ReglasTest shows is spa-MEX for spa-XLA.
        assertEquals(Collections.singletonList("spa-MEX: hola"), played());
    }
}
