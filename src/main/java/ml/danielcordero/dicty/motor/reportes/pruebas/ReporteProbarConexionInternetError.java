package ml.danielcordero.dicty.motor.reportes.pruebas;

import ml.danielcordero.dicty.motor.reportes.Reporte;

/**
 * Fieldless failure marker for the internet connectivity test.
 */
public class ReporteProbarConexionInternetError extends Reporte{
    /*
    Sin conexión a internet / la conexión no es
    apta para enviar y recibir datos
     */
}
