package ml.danielcordero.dicty.motor.reportes.estado;

import ml.danielcordero.dicty.motor.reportes.Reporte;

/**
 * Fieldless marker, kept apart from ReporteDetenerExito, which covers recognition rather than
 * synthesis.
 */
public class ReporteDetenerTTSExito extends Reporte{
    /*
    Éxito al detener la síntesis de voz
     */
}
