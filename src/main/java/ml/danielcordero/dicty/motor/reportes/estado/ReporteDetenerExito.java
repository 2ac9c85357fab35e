package ml.danielcordero.dicty.motor.reportes.estado;

import ml.danielcordero.dicty.motor.reportes.Reporte;

/**
 * Marker type with no fields; only its class identifies this outcome.
 */
public class ReporteDetenerExito extends Reporte {
    /*
    Éxito al detener el reconocimiento de voz
     */
}
