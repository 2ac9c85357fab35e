package ml.danielcordero.dicty.motor.reportes.estado;

import ml.danielcordero.dicty.motor.reportes.Reporte;

/**
 * Carries no error detail; the type itself is the whole message.
 */
public class ReporteIniciarError extends Reporte {
    /*
    No se pudo iniciar el reconocimiento de voz.
     */
}
