/*
 * Exercises dictation through the speech recognizer screen. Each test opens the main screen,
 * presses a record button, builds the recognizer activity from the intent that button asked for,
 * and lets dictar run recognition with the microphone granted. Microphone.say sets the phrase the
 * recognizer will hear, and a test that skips it gets the recognizer's error dialog. The result
 * either replaces the text box or is appended after a blank line, and a second press inside the
 * waiting time is refused with a countdown toast.
 */
package ml.danielcordero.dicty;

import android.app.AlertDialog;
import android.content.DialogInterface;

import com.nuance.speechkit.Microphone;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import ml.danielcordero.dicty.motor.nuance.ActividadReconocedorVozNuance;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class DictadoTest extends PruebaDicty {

    /** J7: lo dictado reemplaza la caja; otra pulsación antes de 30 s pide esperar. */
    @Test
    public void j07_dictarReemplazaLaCajaYLuegoPideEsperar() {
        iniciar();
        caja().setText("texto anterior");
        Microphone.say("hola a todos");
        ActividadReconocedorVozNuance reconocedor = abrirReconocedor(R.id.botonGrabar);
        dictar(reconocedor);

        assertEquals("hola a todos", caja().getText().toString());
        assertTrue(reconocedor.isFinishing());
        assertTrue(actividad.findViewById(R.id.botonGrabar).isEnabled());

        pulsar(R.id.botonGrabar);
        assertNull(shadowOf(actividad).getNextStartedActivityForResult());
        String plantilla = texto(R.string.actividad_dicty__por_favor_espere_x_segundos_desde_la_ultima);
        // Turns the string template into a regex: the text is quoted literally and the %1$d slot
        // is swapped for a digit group by closing and reopening the quote, so a template like
        // "wait %1$d s" becomes \Qwait \E(\d+)\Q s\E.
        Matcher espera = Pattern.compile(Pattern.quote(plantilla).replace("%1$d", "\\E(\\d+)\\Q")).matcher(ultimoToast());
        assertTrue(ultimoToast(), espera.matches());
        int segundos = Integer.parseInt(espera.group(1));
        // Accepts 28 to 30 rather than exactly 30 because the countdown is read after dictation
        // has already taken some time.
        assertTrue(segundos >= 28 && segundos <= 30);
    }

    /** J7: sin voz, el reconocedor muestra su diálogo de error y Aceptar lo cierra. */
    @Test
    public void j07_sinVozMuestraElDialogoDeError() {
        iniciar();
        caja().setText("se queda");
        ActividadReconocedorVozNuance reconocedor = abrirReconocedor(R.id.botonGrabar);
        dictar(reconocedor);

        AlertDialog dialogo = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(reconocedor.getString(R.string.actividad_reconocedorVozNuance__ocurrio_un_error_esta_conectado_a_internet),
                shadowOf(dialogo).getMessage().toString());
        // Pressing Aceptar must close the recognizer while leaving the box's earlier text
        // untouched; esperar lets the finish run first.
        dialogo.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        esperar();
        assertTrue(reconocedor.isFinishing());
        assertEquals("se queda", caja().getText().toString());
    }

    /** J8: lo dictado se agrega tras una línea en blanco. */
    @Test
    public void j08_dictarYAgregarConservaLaCaja() {
        iniciar();
        caja().setText("hola");
        Microphone.say("adiós");
        dictar(abrirReconocedor(R.id.botonGrabarYAgregar));

        assertEquals("hola\n\nadiós", caja().getText().toString());
    }
}
