package ml.danielcordero.dicty.motor.reportes.pruebas;

import ml.danielcordero.dicty.motor.reportes.Reporte;

/**
 * Fieldless; does not say which locale was tested.
 */
public class ReporteProbarIdiomaSoportadoError extends Reporte{
    /*
    El TTS no cubre el locale por defecto
    del dispositivo y no puede ser usado
    con este objetivo.
     */
}
