package ml.danielcordero.dicty.motor.reportes.estado;

import ml.danielcordero.dicty.motor.reportes.Reporte;

/**
 * Fieldless marker sent after setup, before any recognition or synthesis action.
 */
public class ReportePreiniciarExito extends Reporte{
    /*
    Respuesta a un inicio correcto del motor, únicamente para
    decir que se inicializó, pero que aún no se ha realizado
    una acción.
     */
}
