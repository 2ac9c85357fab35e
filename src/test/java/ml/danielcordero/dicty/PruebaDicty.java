package ml.danielcordero.dicty;

import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import com.nuance.speechkit.AudioPlayer;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;

import ml.danielcordero.dicty.motor.nuance.ActividadReconocedorVozNuance;
import ml.danielcordero.dicty.opciones.SingletonFlavor;
import ml.danielcordero.dicty.singleton.SingletonMotor;
import ml.danielcordero.dicty.singleton.SingletonPersistenciaPreferencias;
import ml.danielcordero.dicty.singleton.SingletonRed;
import ml.danielcordero.dicty.singleton.SingletonTextosRapidos;
import ml.danielcordero.dicty.motor.nuance.SingletonNuance;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/**
 * Base de las pruebas: cada una empieza como un proceso nuevo y abre el programa como lo abre
 * Android, desde la actividad que el manifiesto declara para MAIN/LAUNCHER.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class PruebaDicty {

    protected MainActivity actividad;

    @Before
    public void reiniciarProceso() throws Exception {
        // Robolectric conserva los campos estáticos entre pruebas; un proceso nuevo no.
        for (Class<?> clase : new Class<?>[]{SingletonPersistenciaPreferencias.class, SingletonTextosRapidos.class,
                SingletonNuance.class, SingletonMotor.class, SingletonFlavor.class, SingletonRed.class}) {
            anular(clase, "instancia");
        }
        anular(MainActivity.class, "estaInstancia");
        anular(ActividadReconocedorVozNuance.class, "miMotor");
        AudioPlayer.played().clear();
    }

    private static void anular(Class<?> clase, String campo) throws Exception {
        Field f = clase.getDeclaredField(campo);
        f.setAccessible(true);
        f.set(null, null);
    }

    /** Abre el programa con el intent de inicio del lanzador. */
    protected MainActivity iniciar() {
        Intent lanzador = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage(RuntimeEnvironment.getApplication().getPackageName());
        ResolveInfo info = RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(lanzador, 0);
        assertEquals(MainActivity.class.getName(), info.activityInfo.name);
        return iniciar(lanzador.setClassName(info.activityInfo.packageName, info.activityInfo.name));
    }

    protected MainActivity iniciar(Intent intent) {
        actividad = Robolectric.buildActivity(MainActivity.class, intent).setup().get();
        esperar();
        return actividad;
    }

    protected static void esperar() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    protected void elegirEnMenu(int posicion) {
        ListView menu = actividad.findViewById(R.id.listview_drawer);
        menu.performItemClick(menu.getAdapter().getView(posicion, null, menu), posicion, posicion);
        esperar();
    }

    protected EditText caja() {
        return actividad.findViewById(R.id.editText);
    }

    protected void pulsar(int id) {
        View boton = actividad.findViewById(id);
        boton.performClick();
        esperar();
    }
}
