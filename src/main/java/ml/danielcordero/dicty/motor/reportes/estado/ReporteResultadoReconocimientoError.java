package ml.danielcordero.dicty.motor.reportes.estado;

import ml.danielcordero.dicty.motor.reportes.Reporte;

/**
 * Fieldless; covers stops with no recognized text, so no text accessor exists.
 */
public class ReporteResultadoReconocimientoError extends Reporte {
    /*
    Técnicamente se puede parar el reconocimiento de voz sin recibir
    un resultado, como cuando un usuario no dijo nada, por ejemplo.
     */
}
