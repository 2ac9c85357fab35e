package ml.danielcordero.dicty.motor.reportes.pruebas;

import ml.danielcordero.dicty.motor.reportes.Reporte;

/**
 * Fieldless success counterpart of ReporteProbarDatosTTSInstaladosError; the class alone carries
 * the result.
 */
public class ReporteProbarDatosTTSInstaladosExito extends Reporte {
    /*
    Con recursos requeridos para la
    síntesis de voz totalmente instalados
     */
}
