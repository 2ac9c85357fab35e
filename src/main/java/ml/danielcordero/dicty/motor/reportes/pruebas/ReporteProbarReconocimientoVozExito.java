package ml.danielcordero.dicty.motor.reportes.pruebas;

import ml.danielcordero.dicty.motor.reportes.Reporte;

/**
 * Fieldless success counterpart of ReporteProbarReconocimientoVozError for the same check.
 */
public class ReporteProbarReconocimientoVozExito extends Reporte{
    /*
    El dispositivo si permite el reconocimiento
    en línea.
     */
}
