/*
 * Checking the cooldown and recording a use are separate static calls: enfriandoDesdeUltimoUso
 * only reads the stored time, and the cooldown restarts only when notificarUltimoUso writes a new
 * one.
 */
package ml.danielcordero.dicty.opciones;

import android.util.Log;

import ml.danielcordero.dicty.singleton.SingletonPersistenciaPreferencias;

public class SingletonFlavor {
    /*
    Limita el uso del flavor a una vez cada SEGUNDOS_ENFRIAMIENTO
    segundos, guardando en las preferencias el momento del último uso.
     */
    private static final String LOG_TAG = SingletonFlavor.class.getSimpleName();
    private static SingletonFlavor instancia;
    private static final String PREFERENCIA_FLAVOR_ULTIMO_USO = "PREFERENCIA_FLAVOR_ULTIMO_USO";
    public static final long SEGUNDOS_ENFRIAMIENTO = 30;

    private SingletonFlavor() {
        instancia = this;
    }

    public static SingletonFlavor getInstance() {
        if (instancia == null){
            instancia = new SingletonFlavor();
        }
        return instancia;
    }

    //utilerías de enfriamiento

    public static boolean enfriandoDesdeUltimoUso(){
        boolean enfriando = limiteSobrepasado();
        if (enfriando){
            Log.e(LOG_TAG, "¡¡¡Enfriando!!! mucha frecuencia para este flavor. Faltan: " + segundosFaltantesParaReutilizar());
        }
        return enfriando;
    }

    public static void notificarUltimoUso(){
        SingletonPersistenciaPreferencias.getInstance().setLong(
                PREFERENCIA_FLAVOR_ULTIMO_USO,
                timestampAhora()
        );
    }

    //verdadero mientras no hayan pasado SEGUNDOS_ENFRIAMIENTO desde el último uso
    private static boolean limiteSobrepasado(){
        long limite = timestampUltimoUso() + SEGUNDOS_ENFRIAMIENTO;
        long ahora = timestampAhora();
        // The test is inclusive: with the last use at 1000 and now at 1030, it still returns true,
        // and at 1031 it returns false. With nothing stored, the default 0 puts the limit far in
        // the past.
        return limite >= ahora;
    }

    public static long segundosFaltantesParaReutilizar(){
        // This goes negative once the cooldown is over; for example, a last use at 1000 and now at
        // 1040 gives -10.
        return (timestampUltimoUso() + SEGUNDOS_ENFRIAMIENTO) - timestampAhora();
    }

    private static long timestampUltimoUso(){
        return SingletonPersistenciaPreferencias.getInstance().getLong(PREFERENCIA_FLAVOR_ULTIMO_USO, 0);
    }

    private static long timestampAhora(){
        // Integer division truncates to whole seconds, the same unit as the stored value and
        // SEGUNDOS_ENFRIAMIENTO.
        return System.currentTimeMillis() / 1000;
    }
}
