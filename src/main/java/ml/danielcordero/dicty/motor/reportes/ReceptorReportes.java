/*
 * Callback contract through which the motor delivers each Reporte.
 */
package ml.danielcordero.dicty.motor.reportes;

public interface ReceptorReportes {
    void callbackMotor(Reporte reporte);
}
