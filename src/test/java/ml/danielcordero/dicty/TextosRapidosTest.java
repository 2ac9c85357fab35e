package ml.danielcordero.dicty;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Spinner;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.Collections;

import ml.danielcordero.dicty.singleton.SingletonTextosRapidos;

import static com.nuance.speechkit.AudioPlayer.played;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class TextosRapidosTest extends PruebaDicty {

    /** Marca en el diálogo de textos rápidos las posiciones dadas, en ese orden, y pulsa Aceptar. */
    private void recuperar(int... clics) {
        pulsar(R.id.botonRecuperarTextoRapido);
        AlertDialog dialogo = ShadowAlertDialog.getLatestAlertDialog();
        for (int clic : clics) {
            // Each click toggles an item, so clicking a position twice unmarks it.
            shadowOf(dialogo).clickOnItem(clic);
        }
        dialogo.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        esperar();
    }

    /**
     * Depth-first walk of the view tree that returns true at the first TextView whose text equals
     * the given text exactly.
     */
    private static boolean muestraTexto(View vista, String texto) {
        if (vista instanceof TextView && texto.equals(((TextView) vista).getText().toString())) {
            return true;
        }
        if (vista instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) vista).getChildCount(); i++) {
                if (muestraTexto(((ViewGroup) vista).getChildAt(i), texto)) {
                    return true;
                }
            }
        }
        return false;
    }

    /** J13: los textos marcados llegan a la caja en el orden de los clics, sin pronunciarse. */
    @Test
    public void j13_recuperarTextosRapidosEnOrdenDeClic() {
        iniciar();
        guardarTextoRapido("uno");
        guardarTextoRapido("dos");
        guardarTextoRapido("tres");
        caja().setText("");

        recuperar(2, 0);

        // Positions 2 then 0 pick "tres" then "uno", joined by a blank line in click order rather
        // than list order.
        assertEquals("tres\n\nuno", caja().getText().toString());
        assertTrue(played().isEmpty());
    }

    /** J13: desmarcar quita ese texto, no el que ocupa su posición en el orden de clics. */
    @Test
    public void j13_desmarcarQuitaEseTexto() {
        iniciar();
        guardarTextoRapido("uno");
        guardarTextoRapido("dos");
        guardarTextoRapido("tres");

        // The second click on 0 unmarks "uno", so only "tres" remains.
        recuperar(2, 0, 0);

        assertEquals("tres", caja().getText().toString());
    }

    /** J13: sin textos guardados, solo un aviso. */
    @Test
    public void j13_sinTextosRapidosAvisa() {
        iniciar();
        pulsar(R.id.botonRecuperarTextoRapido);

        assertTrue(muestraTexto(actividad.getWindow().getDecorView(), texto(R.string.no_hay_textos_rapidos)));
        // Null shows that the warning stands in for the dialog rather than an empty dialog
        // opening.
        assertEquals(null, ShadowAlertDialog.getLatestAlertDialog());
    }

    /** J17: se quita el texto seleccionado; la casilla hace que J13 pronuncie lo recuperado. */
    @Test
    public void j17_quitarTextoYPronunciarAlRecuperar() throws Exception {
        iniciar();
        guardarTextoRapido("uno");
        guardarTextoRapido("dos");
        elegirEnMenu(2);

        Spinner lista = actividad.findViewById(R.id.spinnerSeleccionTextoRapido);
        lista.setSelection(1);
        pulsar(R.id.botonQuitarTextoRapido);
        assertEquals(1, lista.getAdapter().getCount());
        assertEquals("uno", lista.getSelectedItem());
        actividad.findViewById(R.id.checkBoxDecirAlRecuperarTexto).performClick();

        // Restarting the process checks that the removal and the checkbox setting carry over into
        // a new activity.
        reiniciarProceso();
        iniciar();
        assertArrayEquals(new CharSequence[]{"uno"}, SingletonTextosRapidos.getInstance().getOpciones());
        recuperar(0);
        // With the checkbox set, recovering "uno" speaks it once, in "eng-USA".
        assertEquals(Collections.singletonList("eng-USA: uno"), played());

        elegirEnMenu(2);
        lista = actividad.findViewById(R.id.spinnerSeleccionTextoRapido);
        lista.setSelection(0);
        pulsar(R.id.botonQuitarTextoRapido);
        // The second press finds the list empty and only shows the warning toast.
        pulsar(R.id.botonQuitarTextoRapido);
        assertEquals(texto(R.string.no_hay_textos_rapidos), ultimoToast());
    }
}
