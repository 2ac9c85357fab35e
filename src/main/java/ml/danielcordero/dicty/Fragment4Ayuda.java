package ml.danielcordero.dicty;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/**
 * Pantalla de ayuda: explica las opciones del programa.
 */
public class Fragment4Ayuda extends Fragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Esta línea es la que realmente conecta el layout.
        return inflater.inflate(R.layout.fragment4_ayuda, container, false);
    }
}
