package ml.danielcordero.dicty;

import ml.danielcordero.dicty.opciones.FlavorsDisponibles;

public class EsteFlavor {

    /*
    * Flavor con el que se comporta esta variante del programa
    * */

    public static FlavorsDisponibles getFlavor()
    {

        // Always LITE here, so the fragment's audio buttons always apply the cooldown.
        return FlavorsDisponibles.LITE;

    }

}
