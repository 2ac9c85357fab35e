package ml.danielcordero.dicty.motor.reportes.estado;

import ml.danielcordero.dicty.motor.reportes.Reporte;

/**
 * Fieldless success marker, the counterpart of ReporteIniciarError for starting recognition.
 */
public class ReporteIniciarExito extends Reporte {
    /*
    Éxito al iniciar el reconocimiento de voz.
     */
}
