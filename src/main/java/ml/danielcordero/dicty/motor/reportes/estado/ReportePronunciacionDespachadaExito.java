package ml.danielcordero.dicty.motor.reportes.estado;

import ml.danielcordero.dicty.motor.reportes.Reporte;

/**
 * No payload; the class alone tells receivers that speaking has ended.
 */
public class ReportePronunciacionDespachadaExito extends Reporte{
    /*
    Cuando finaliza al completo, implica que ya no se enviarán
    más cadenas a leer.
     */
}
