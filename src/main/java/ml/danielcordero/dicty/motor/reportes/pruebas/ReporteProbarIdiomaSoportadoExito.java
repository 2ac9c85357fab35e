package ml.danielcordero.dicty.motor.reportes.pruebas;

import ml.danielcordero.dicty.motor.reportes.Reporte;

/**
 * Fieldless success counterpart of ReporteProbarIdiomaSoportadoError; the class alone carries the
 * result.
 */
public class ReporteProbarIdiomaSoportadoExito extends Reporte{
    /*
    El TTS cubre el locale por defecto
    del dispositivo y se puede usar con
    este objetivo.
     */
}
