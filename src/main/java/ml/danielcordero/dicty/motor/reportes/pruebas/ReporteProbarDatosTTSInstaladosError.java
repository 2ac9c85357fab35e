package ml.danielcordero.dicty.motor.reportes.pruebas;

import ml.danielcordero.dicty.motor.reportes.Reporte;

/**
 * Fieldless; gives no detail on which synthesis resources are missing.
 */
public class ReporteProbarDatosTTSInstaladosError extends Reporte{
    /*
    Sin recursos requeridos para la
    síntesis de voz instalados
     */
}
