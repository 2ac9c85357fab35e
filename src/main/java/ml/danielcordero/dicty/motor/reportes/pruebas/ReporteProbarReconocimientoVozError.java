package ml.danielcordero.dicty.motor.reportes.pruebas;

import ml.danielcordero.dicty.motor.reportes.Reporte;

/**
 * Fieldless failure marker for the online recognition check.
 */
public class ReporteProbarReconocimientoVozError extends Reporte{
    /*
    El dispositivo no permite el reconocimiento
    en línea.
     */
}
