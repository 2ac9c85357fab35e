/*
 * Shared base for the Robolectric tests. Before each test it clears static singleton fields, so
 * the run behaves like a fresh process. It also offers helpers to launch MainActivity, run the
 * main looper, pick drawer rows, press views, drive the speech recognizer and read toasts and
 * strings. Helpers that act on the screen call esperar afterwards, so posted work has run before
 * any assertion. A test must call iniciar before using any helper that reads actividad.
 */
package ml.danielcordero.dicty;

import android.content.Intent;
import android.content.pm.PackageManager;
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
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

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

    /**
     * Set by iniciar and null until a test launches the program; tests that recreate the activity
     * must assign it again from controlador.
     */
    protected MainActivity actividad;
    protected ActivityController<MainActivity> controlador;

    /**
     * Tests also call this mid-test to simulate a restart. It leaves shared preferences alone, so
     * values saved earlier are read back by the next launch.
     */
    @Before
    public void reiniciarProceso() throws Exception {
        // Robolectric conserva los campos estáticos entre pruebas; un proceso nuevo no.
        for (Class<?> clase : new Class<?>[]{SingletonPersistenciaPreferencias.class, SingletonTextosRapidos.class,
                SingletonNuance.class, SingletonMotor.class, SingletonFlavor.class, SingletonRed.class}) {
            // Each listed class must declare a static field named instancia; getDeclaredField
            // otherwise throws NoSuchFieldException and the setup fails.
            anular(clase, "instancia");
        }
        anular(MainActivity.class, "estaInstancia");
        anular(ActividadReconocedorVozNuance.class, "miMotor");
        // The played list is static too, so it is cleared here or playback from an earlier test
        // would reach later assertions.
        AudioPlayer.played().clear();
    }

    private static void anular(Class<?> clase, String campo) throws Exception {
        Field f = clase.getDeclaredField(campo);
        f.setAccessible(true);
        // A static field is set with a null target object; nulling instancia makes the next
        // getInstance build a new object, as SingletonRed shows.
        f.set(null, null);
    }

    /** Abre el programa con el intent de inicio del lanzador. */
    protected MainActivity iniciar() {
        Intent lanzador = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage(RuntimeEnvironment.getApplication().getPackageName());
        ResolveInfo info = RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(lanzador, 0);
        // Fails early if the manifest's launcher activity is not MainActivity.
        assertEquals(MainActivity.class.getName(), info.activityInfo.name);
        return iniciar(lanzador.setClassName(info.activityInfo.packageName, info.activityInfo.name));
    }

    protected MainActivity iniciar(Intent intent) {
        controlador = Robolectric.buildActivity(MainActivity.class, intent).setup();
        actividad = controlador.get();
        esperar();
        return actividad;
    }

    protected static void esperar() {
        // Runs the tasks already due on the main looper without moving its clock forward.
        shadowOf(Looper.getMainLooper()).idle();
    }

    protected void elegirEnMenu(int posicion) {
        ListView menu = actividad.findViewById(R.id.listview_drawer);
        // performItemClick needs a view for the row, so one is inflated from the adapter; the
        // position is also passed as the id, matching getItemId.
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

    /** Pulsa un botón de grabar y abre la pantalla del reconocedor que ese botón pidió. */
    protected ActividadReconocedorVozNuance abrirReconocedor(int boton) {
        pulsar(boton);
        // Takes the intent the button passed to startActivityForResult, so the recognizer gets the
        // same extras the main screen sent.
        Intent pedido = shadowOf(actividad).getNextStartedActivityForResult().intent;
        return Robolectric.buildActivity(ActividadReconocedorVozNuance.class, pedido).setup().get();
    }

    /** Pulsa Dictar, permite el micrófono cuando se pide y deja correr el reconocimiento. */
    protected static void dictar(ActividadReconocedorVozNuance reconocedor) {
        reconocedor.findViewById(R.id.botonReconocer).performClick();
        // Pressing dictate makes the recognizer request the microphone; the request is read back
        // to answer it with the same code and permissions.
        ShadowActivity.PermissionsRequest permiso = shadowOf(reconocedor).getLastRequestedPermission();
        // Consuming this entry keeps the permission dialog from being taken later for an activity
        // the program started.
        shadowOf(reconocedor).getNextStartedActivityForResult();    // el diálogo de permisos del sistema
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(permiso.requestedPermissions);
        // The permission is granted first and the result is then delivered by hand, so the
        // recognizer sees a granted microphone when it continues.
        reconocedor.onRequestPermissionsResult(permiso.requestCode, permiso.requestedPermissions,
                new int[]{PackageManager.PERMISSION_GRANTED});
        esperar();
    }

    protected void guardarTextoRapido(String texto) {
        caja().setText(texto);
        pulsar(R.id.nav_guardar_texto);
    }

    protected static String ultimoToast() {
        return ShadowToast.getTextOfLatestToast();
    }

    protected String texto(int id) {
        return actividad.getString(id);
    }
}
