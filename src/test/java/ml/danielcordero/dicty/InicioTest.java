/*
 * Checks the first launch: the action bar title, eight drawer rows each with a non-empty title, a
 * subtitle and an icon, Fragment1Interactuar in content_frame with its text box, and an analytics
 * log entry for the start event.
 */
package ml.danielcordero.dicty;

import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.shadows.ShadowLog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

public class InicioTest extends PruebaDicty {

    /** J1: el programa abre con el menú de 8 filas y la pantalla Interactuar. */
    @Test
    public void j01_iniciaConMenuYPantallaInteractuar() {
        // Clears the captured log first, so the analytics check at the end only sees entries
        // written by this launch.
        ShadowLog.clear();
        iniciar();

        CharSequence titulo = actividad.getSupportActionBar().getTitle();
        System.out.println("Título: " + titulo);
        assertEquals(actividad.getString(R.string.actividad_dicty__interact), titulo.toString());

        ListView menu = actividad.findViewById(R.id.listview_drawer);
        assertEquals(8, menu.getAdapter().getCount());
        for (int i = 0; i < 8; i++) {
            // Passing null as convertView forces the adapter to inflate a fresh row for each
            // position.
            android.view.View fila = menu.getAdapter().getView(i, null, menu);
            String t = ((TextView) fila.findViewById(R.id.tituloMenu)).getText().toString();
            String s = ((TextView) fila.findViewById(R.id.subtituloMenu)).getText().toString();
            System.out.println("Fila " + i + ": " + t + " — " + s);
            assertTrue(!t.isEmpty() && !s.isEmpty());
            assertNotNull(((android.widget.ImageView) fila.findViewById(R.id.iconoMenu)).getDrawable());
        }
        assertTrue(actividad.getSupportFragmentManager().findFragmentById(R.id.content_frame) instanceof Fragment1Interactuar);
        assertNotNull(caja());

        boolean evento = false;
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("FirebaseAnalytics")) {
            // The flag is OR-ed over every FirebaseAnalytics log line, so a single select_content
            // entry that names the start event is enough.
            evento |= item.msg.startsWith("select_content") && item.msg.contains("item_name=APPLICACION INICIADA");
        }
        assertTrue(evento);
    }
}
