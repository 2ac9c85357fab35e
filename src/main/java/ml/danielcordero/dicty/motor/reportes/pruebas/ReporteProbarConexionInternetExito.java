package ml.danielcordero.dicty.motor.reportes.pruebas;

import ml.danielcordero.dicty.motor.reportes.Reporte;

/**
 * Fieldless success counterpart of ReporteProbarConexionInternetError for the same test.
 */
public class ReporteProbarConexionInternetExito extends Reporte{
    /*
    Con conexioń a internet
     */
}
