package ml.danielcordero.dicty;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import org.junit.Test;

import java.util.Collections;

import ml.danielcordero.dicty.motor.nuance.SingletonNuance;

import static com.nuance.speechkit.AudioPlayer.played;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class PronunciacionTest extends PruebaDicty {

    private ConnectivityManager conectividad() {
        return (ConnectivityManager) actividad.getSystemService(Context.CONNECTIVITY_SERVICE);
    }

    /** J9: el texto recortado llega al sintetizador; spa-XLA se pronuncia como spa-MEX. */
    @Test
    public void j09_reproducirPronunciaEnElIdiomaDelSintetizador() {
        iniciar();
        SingletonNuance.getInstance().setIdiomaSeleccionadoSintetizador("spa-XLA");
        caja().setText("  buenos días ");
        pulsar(R.id.botonReproducir);

        assertEquals(Collections.singletonList("spa-MEX: buenos días"), played());
        assertTrue(actividad.findViewById(R.id.botonReproducir).isEnabled());
    }

    /** J9: con la caja vacía solo se avisa. */
    @Test
    public void j09_cajaVaciaPideEscribir() {
        iniciar();
        caja().setText("   ");
        pulsar(R.id.botonReproducir);

        assertEquals(texto(R.string._escriba_un_mensaje_), ultimoToast());
        assertTrue(played().isEmpty());
    }

    /** J9: sin red, la síntesis falla y el programa pide conectarse. */
    @Test
    public void j09_sinRedPideConectarse() {
        iniciar();
        shadowOf(conectividad()).setActiveNetworkInfo(null);
        caja().setText("hola");
        pulsar(R.id.botonReproducir);

        assertEquals(texto(R.string.actividad_dicty__debe_conectarse_a_internet), ultimoToast());
        assertTrue(played().isEmpty());
    }

    /** J9: si la red vuelve antes de que llegue el error de la síntesis, el programa sigue en pie. */
    @Test
    public void j09_errorDeSintesisConRedNoCierraElPrograma() {
        iniciar();
        NetworkInfo red = conectividad().getActiveNetworkInfo();
        shadowOf(conectividad()).setActiveNetworkInfo(null);
        caja().setText("hola");
        actividad.findViewById(R.id.botonReproducir).performClick();
        shadowOf(conectividad()).setActiveNetworkInfo(red);
        esperar();

        assertTrue(played().isEmpty());
        assertTrue(actividad.findViewById(R.id.botonReproducir).isEnabled());
    }

    /** J10: Detener cancela la pronunciación pendiente. */
    @Test
    public void j10_detenerCancelaLaPronunciacionPendiente() {
        iniciar();
        caja().setText("no me digas");
        actividad.findViewById(R.id.botonReproducir).performClick();
        pulsar(R.id.botonDetener);

        assertEquals(texto(R.string.actividad_dicty__deteniendo_pronunciacion), ultimoToast());
        assertTrue(played().isEmpty());
    }
}
