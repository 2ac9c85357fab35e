package ml.danielcordero.dicty.motor.reportes;

/**
 * Holds no data itself; receivers branch on the concrete subclass type.
 */
public abstract class Reporte {
    /*
    Por cada llamada al motor activo, habrá un callback
    con un objeto de esta clase como respuesta.
     */
}
