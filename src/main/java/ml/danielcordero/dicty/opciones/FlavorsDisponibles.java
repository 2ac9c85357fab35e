package ml.danielcordero.dicty.opciones;

/**
 * Variantes del programa: lite, con espera entre usos del audio, y full, sin esperas.
 */
public enum FlavorsDisponibles {
    LITE,
    FULL
}
