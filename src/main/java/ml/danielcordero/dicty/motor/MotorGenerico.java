package ml.danielcordero.dicty.motor;

import android.content.Intent;

import ml.danielcordero.dicty.motor.reportes.ReceptorReportes;

/**
 * Common contract for the speech engines. Operations return nothing and report their outcome
 * through the ReceptorReportes passed in. Only haIniciadoTTS and haIniciadoSTT answer directly.
 */
public interface MotorGenerico {
	public void iniciar(ReceptorReportes env);
	public void preIniciar(ReceptorReportes receptor);
	public void stop(ReceptorReportes env);
	public void detener(ReceptorReportes env);
	public void detenerTTS(ReceptorReportes env);
	public void detenerSTT(ReceptorReportes env);
	public void oir(ReceptorReportes env);
	public void decirTexto(ReceptorReportes env, String texto);
	void probarConexionInternet(ReceptorReportes repReportes);
	void probarReconocimientoVoz(ReceptorReportes repReportes);
	void probarDatosTTSInstalados(ReceptorReportes repReportes);
	void probarInicioMotorTTS(ReceptorReportes repReportes);
	void probarIdiomaSoportado(ReceptorReportes repReportes, String idioma);
	void setIso3Language(String iso3Language);
	public boolean haIniciadoTTS();
	public boolean haIniciadoSTT();
	public abstract void onActivityResult(int requestCode, int resultCode, Intent data);

}
