/*
 * Walks each drawer row and screen. Rows 0 to 3 swap the fragment in content_frame and the action
 * bar title, row 4 and the warning button open the full-screen message, row 6 shows the about
 * dialog, rows 5 and 7 open web pages, and the home button toggles the drawer. Activities started
 * from the main screen are only recorded, not run. siguienteIntent takes the next recorded intent
 * off the queue, so each call consumes one, and a null means nothing further was started.
 */
package ml.danielcordero.dicty;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.support.v4.view.GravityCompat;
import android.support.v4.widget.DrawerLayout;
import android.widget.TextView;

import org.junit.Test;

import java.time.Duration;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class PantallasTest extends PruebaDicty {

    /**
     * fila is a drawer position and titulo a string resource id; both the fragment class now in
     * content_frame and the title text must match.
     */
    private void assertPantalla(int fila, Class<?> fragmento, int titulo) {
        elegirEnMenu(fila);
        assertEquals(fragmento, actividad.getSupportFragmentManager().findFragmentById(R.id.content_frame).getClass());
        assertEquals(texto(titulo), actividad.getSupportActionBar().getTitle().toString());
    }

    /** Dibuja la pantalla cuadro a cuadro durante un segundo, para que terminen las animaciones. */
    private void mostrarCuadros() {
        View pantalla = actividad.getWindow().getDecorView();
        // Draws into an off-screen bitmap the size of the decor view, so the drawing needs no real
        // display.
        Canvas lienzo = new Canvas(Bitmap.createBitmap(pantalla.getWidth(), pantalla.getHeight(), Bitmap.Config.ARGB_8888));
        for (int cuadro = 0; cuadro < 60; cuadro++) {
            // Each frame advances the main looper by 16 ms before drawing, so 60 frames cover 960
            // ms, about one second of animation time.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16));
            pantalla.draw(lienzo);
        }
    }

    private Intent siguienteIntent() {
        return shadowOf(actividad).getNextStartedActivity();
    }

    /** J2: las filas 0 a 3 llenan content_frame y el título las sigue; el botón de inicio abre y cierra el menú. */
    @Test
    public void j02_filasCambianLaPantallaYElBotonDeInicioElMenu() {
        iniciar();
        assertPantalla(1, Fragment2OpcionesDeMotor.class, R.string.actividad_dicty__opciones_de_motor);
        assertPantalla(2, Fragment3TextosRapidos.class, R.string.menu_textos_rapidos);
        assertPantalla(3, Fragment4Ayuda.class, R.string.actividad_dicty__ayuda);
        assertPantalla(0, Fragment1Interactuar.class, R.string.actividad_dicty__interact);

        DrawerLayout menu = actividad.findViewById(R.id.drawer_layout);
        // The home item toggles the drawer, so the first click opens it and the second closes it;
        // each click needs the frames to run before isDrawerOpen reflects the change.
        shadowOf(actividad).clickMenuItem(android.R.id.home);
        mostrarCuadros();
        assertTrue(menu.isDrawerOpen(GravityCompat.START));
        shadowOf(actividad).clickMenuItem(android.R.id.home);
        mostrarCuadros();
        assertFalse(menu.isDrawerOpen(GravityCompat.START));
    }

    /** J3: la fila 4 y el botón de aviso abren el mensaje a pantalla completa. */
    @Test
    public void j03_mensajeDeAvisoAPantallaCompleta() {
        iniciar();
        elegirEnMenu(4);
        Intent aviso = siguienteIntent();
        assertEquals(ActividadMensajePantallaCompleta.class.getName(), aviso.getComponent().getClassName());
        pulsar(R.id.nav_mensaje_atencion);
        // The warning button must start the same component that row 4 started.
        assertEquals(aviso.getComponent(), siguienteIntent().getComponent());

        // Reuses the intent recorded from row 4, so the message screen is built exactly as the
        // main screen asked for it.
        ActividadMensajePantallaCompleta pantalla = Robolectric.buildActivity(ActividadMensajePantallaCompleta.class, aviso).setup().get();
        TextView mensaje = pantalla.findViewById(R.id.textoMensajePantallaCompleta);
        assertEquals(pantalla.getString(R.string.actividad_mensaje_pantalla_completa__mensaje), mensaje.getText().toString());
        // getTextSize is in pixels, and 30 is the lower bound the large message text must reach.
        assertTrue(mensaje.getTextSize() >= 30);
        assertNull(pantalla.getSupportActionBar());
    }

    /** J4: Acerca de: Aceptar abre el sitio del producto; Cancelar solo cierra. */
    @Test
    public void j04_acercaDe() {
        iniciar();
        elegirEnMenu(6);
        AlertDialog dialogo = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(shadowOf(dialogo).getMessage().toString().endsWith(texto(R.string.actividad_dicty__haga_clic_en_aceptar_para_visitar_el_sitio_web)));
        dialogo.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // esperar lets the click handler run before the started intent is read.
        esperar();
        Intent sitio = siguienteIntent();
        assertEquals(Intent.ACTION_VIEW, sitio.getAction());
        // The product address resource carries no scheme, so the expected data is the http scheme
        // followed by that resource.
        assertEquals("http://" + texto(R.string.actividad_dicty__url_producto), sitio.getDataString());
        assertFalse(dialogo.isShowing());

        elegirEnMenu(6);
        dialogo = ShadowAlertDialog.getLatestAlertDialog();
        dialogo.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        esperar();
        assertFalse(dialogo.isShowing());
        // Cancelar must start nothing, so the queue of started activities is empty afterwards.
        assertNull(siguienteIntent());
    }

    /** J5: las filas 5 y 7 abren la página de Facebook y la de la versión completa. */
    @Test
    public void j05_enlaces() {
        iniciar();
        elegirEnMenu(5);
        Intent facebook = siguienteIntent();
        assertEquals(Intent.ACTION_VIEW, facebook.getAction());
        assertEquals(MainActivity.URL_PAGINA_FACEBOOK_WORDITOOL, facebook.getDataString());
        elegirEnMenu(7);
        // Row 7 needs no action check here; its data must equal the download page constant
        // declared in MainActivity.
        assertEquals(MainActivity.URL_PAGINA_DESCARGA_DICTY_FULL, siguienteIntent().getDataString());
    }

    /** J18: la fila 3 muestra la ayuda. */
    @Test
    public void j18_ayuda() {
        iniciar();
        elegirEnMenu(3);
        TextView ayuda = actividad.findViewById(R.id.textoAyuda);
        assertEquals(texto(R.string.fragment4_ayuda__texto), ayuda.getText().toString());
    }
}
