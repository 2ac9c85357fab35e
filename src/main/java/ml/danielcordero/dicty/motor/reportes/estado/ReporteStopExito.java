/*
 * Marker report with no data; its type alone signals success.
 */
package ml.danielcordero.dicty.motor.reportes.estado;

import ml.danielcordero.dicty.motor.reportes.Reporte;

public class ReporteStopExito extends Reporte{
}
