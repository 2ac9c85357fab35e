/*
 * Gives the app one shared speech engine that implements MotorGenerico by forwarding each call to
 * an inner engine, created as a MotorNuance. getInstance builds the single instance lazily on the
 * first call, and the constructor creates the inner engine. detener stops the inner engine and
 * drops it, so reinicializar has to run before the forwarding methods are used again. Only
 * haIniciadoTTS and haIniciadoSTT check for a dropped engine, and they report false.
 */
package ml.danielcordero.dicty.singleton;

import android.content.Intent;

import ml.danielcordero.dicty.motor.MotorGenerico;
import ml.danielcordero.dicty.motor.nuance.MotorNuance;
import ml.danielcordero.dicty.motor.reportes.ReceptorReportes;

public class SingletonMotor implements MotorGenerico {
    private static SingletonMotor instancia;
    private static final String LOG_TAG = SingletonMotor.class.getSimpleName();

    /**
     * Inner engine that every override delegates to. It is null after detener until reinicializar
     * runs.
     */
    MotorGenerico motor;

    private SingletonMotor() {
        inicializarMotor();
    }

    private void inicializarMotor() {
        motor = new MotorNuance();
    }

    /**
     * The first call creates the instance and every later call returns that same object.
     */
    public static SingletonMotor getInstance() {
        if (instancia == null) {
            instancia = new SingletonMotor();
        }
        return instancia;
    }

    @Override
    public void preIniciar(ReceptorReportes actividad) {
        motor.preIniciar(actividad);
    }

    @Override
    public void iniciar(ReceptorReportes actividad) {
        motor.iniciar(actividad);
    }

    @Override
    public void detenerTTS(ReceptorReportes actividad) {
        motor.detenerTTS(actividad);
    }

    @Override
    public void detenerSTT(ReceptorReportes actividad) {
        motor.detenerSTT(actividad);
    }

    @Override
    public void detener(ReceptorReportes actividad) {
        motor.detener(actividad);
        // Dropping the engine lets reinicializar create a fresh MotorNuance. Until then, only the
        // haIniciado checks handle the missing engine.
        motor = null;
    }

    @Override
    public void decirTexto(ReceptorReportes actividad, String texto) {
        motor.decirTexto(actividad, texto);
    }

    @Override
    public void oir(ReceptorReportes actividad) {
        motor.oir(actividad);
    }

    @Override
    public void setIso3Language(String iso3Language) {
        motor.setIso3Language(iso3Language);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        motor.onActivityResult(requestCode,resultCode,data);
    }

    @Override
    public boolean haIniciadoTTS() {
        // A stopped (null) engine counts as not started.
        return motor == null ? false : motor.haIniciadoTTS();
    }

    @Override
    public boolean haIniciadoSTT() {
        return motor == null ? false : motor.haIniciadoSTT();
    }

    @Override
    public void probarIdiomaSoportado(ReceptorReportes actividad, String idioma) {
        motor.probarIdiomaSoportado(actividad, idioma);
    }

    @Override
    public void probarDatosTTSInstalados(ReceptorReportes actividad) {
        motor.probarDatosTTSInstalados(actividad);
    }

    @Override
    public void probarInicioMotorTTS(ReceptorReportes actividad) {
        motor.probarInicioMotorTTS(actividad);
    }

    @Override
    public void probarConexionInternet(ReceptorReportes actividad) {
        motor.probarConexionInternet(actividad);
    }

    @Override
    public void probarReconocimientoVoz(ReceptorReportes actividad) {
        motor.probarReconocimientoVoz(actividad);
    }

    /**
     * Replaces the inner engine with a new MotorNuance whether or not detener ran before. Any
     * previous engine is not stopped here.
     */
    public void reinicializar() {
        inicializarMotor();
    }

    @Override
    public void stop(ReceptorReportes actividad) {
        motor.stop(actividad);
    }
}
