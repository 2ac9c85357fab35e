/*
 * Declares the operations a speech engine must offer: starting, stopping, listening, speaking
 * text, a set of `probar` checks, a language setter and two started-state queries. Every action
 * and check method takes a `ReceptorReportes` as its first argument, while the setter and the
 * queries do not.
 */
package ml.danielcordero.dicty.motor;

import android.content.Intent;

import ml.danielcordero.dicty.motor.reportes.ReceptorReportes;

public interface MotorGenerico {
	public void iniciar(ReceptorReportes receptor);
	public void preIniciar(ReceptorReportes receptor);
	public void stop(ReceptorReportes receptor);
	public void detener(ReceptorReportes receptor);
	public void detenerTTS(ReceptorReportes receptor);
	public void detenerSTT(ReceptorReportes receptor);
	public void oir(ReceptorReportes receptor);
	public void decirTexto(ReceptorReportes receptor, String texto);
	void probarConexionInternet(ReceptorReportes receptor);
	void probarReconocimientoVoz(ReceptorReportes receptor);
	void probarDatosTTSInstalados(ReceptorReportes receptor);
	void probarInicioMotorTTS(ReceptorReportes receptor);
	void probarIdiomaSoportado(ReceptorReportes receptor, String idioma);
	void setIso3Language(String iso3Language);
	public boolean haIniciadoTTS();
	public boolean haIniciadoSTT();
	/**
	 * Has the same signature as Android's `Activity.onActivityResult`, so an activity can hand its
	 * results to the engine.
	 */
	public abstract void onActivityResult(int requestCode, int resultCode, Intent data);

}
