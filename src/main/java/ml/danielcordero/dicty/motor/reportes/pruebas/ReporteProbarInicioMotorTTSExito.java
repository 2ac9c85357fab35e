package ml.danielcordero.dicty.motor.reportes.pruebas;

import ml.danielcordero.dicty.motor.reportes.Reporte;

/**
 * Fieldless success counterpart of ReporteProbarInicioMotorTTSError; the class alone carries the
 * result.
 */
public class ReporteProbarInicioMotorTTSExito extends Reporte {
    /*
    Se pudo crear el motor de TTS.
     */
}
