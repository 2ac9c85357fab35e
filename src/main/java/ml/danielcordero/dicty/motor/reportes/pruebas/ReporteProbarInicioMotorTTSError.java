package ml.danielcordero.dicty.motor.reportes.pruebas;

import ml.danielcordero.dicty.motor.reportes.Reporte;

/**
 * Fieldless; carries no exception or reason for the failed creation.
 */
public class ReporteProbarInicioMotorTTSError extends Reporte{
    /*
    No fue posible instanciar el motor
    de TTS en este aparato.
     */
}
