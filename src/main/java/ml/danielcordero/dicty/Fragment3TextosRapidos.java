package ml.danielcordero.dicty;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.Snackbar;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.Spinner;
import android.widget.Toast;

import java.util.ArrayList;

import ml.danielcordero.dicty.singleton.SingletonTextosRapidos;

/**
 * Clase destinada a guardar las acciones al interactuar con el spinner de textos rápidos.
 */
public class Fragment3TextosRapidos extends Fragment{

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Esta línea es la que realmente conecta el layout.
        return inflater.inflate(R.layout.fragment3_textos_rapidos, container, false);
    }

    @Override
    public void onStart() {
        // Repeats the setup done in onViewCreated, so the list is reloaded from the singleton
        // every time the fragment starts.
        iniciar();
        super.onStart();
    }

    /*
        Establecer acciones respectivas a cada elemento del layout.
     */
    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        iniciar();
        super.onViewCreated(view, savedInstanceState);
    }

    private void iniciar() {
        insertarTextosRapidosEnSpinner();
        establecerManejadores();
    }

    private Spinner spinnerTextosRapidos() {
        return getView().findViewById(R.id.spinnerSeleccionTextoRapido);
    }

    /**
     * Recuperar los textos rápidos del Singleton de Textos Rápidos y mostrarlos en el spinner.
     */
    private void insertarTextosRapidosEnSpinner() {
        // A new adapter is built on each call. This is also how the spinner refreshes after a
        // removal.
        ArrayAdapter<CharSequence> adapter =
            new ArrayAdapter<CharSequence>(getActivity(), android.R.layout.simple_spinner_dropdown_item, getListaTextosRapidos());
        spinnerTextosRapidos().setAdapter(adapter);
    }

    private CheckBox casillaDecirAutomatico() {
        return getView().findViewById(R.id.checkBoxDecirAlRecuperarTexto);
    }

    /**
     * Establecer acciones a elementos del layout.
     */
    private void establecerManejadores() {
        // The box shows the stored preference, which is written on click.
        casillaDecirAutomatico().setChecked(SingletonTextosRapidos.getInstance().getPreferenciaDecirAlRecuperar());
        casillaDecirAutomatico().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                manejadorCasillaDecirAutomatico();
            }
        });

        botonQuitarTextoRapido().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                manejadorBotonQuitarTextoRapido(view, getActivity());
            }
        });
    }

    private Button botonQuitarTextoRapido() {
        return getView().findViewById(R.id.botonQuitarTextoRapido);
    }

    /**
     * Configurar singleton para que realice acción de lectura en voz alta al recuperar el texto rápido.
     */
    private void manejadorCasillaDecirAutomatico() {
        if (casillaDecirAutomatico() != null) {
            SingletonTextosRapidos.getInstance().setPreferenciaDecirAlRecuperar(casillaDecirAutomatico().isChecked());
        }
    }

    private void manejadorBotonQuitarTextoRapido(View view, Context context) {
        // No selected item means the spinner list is empty.
        if (spinnerTextosRapidos().getSelectedItem() == null) {
            Toast.makeText(getActivity(), R.string.no_hay_textos_rapidos, Toast.LENGTH_SHORT).show();
        } else {
            String eliminar = spinnerTextosRapidos().getSelectedItem().toString();
            if (eliminar == null) {
                Snackbar.make(view, R.string.no_hay_textos_rapidos, Snackbar.LENGTH_LONG).setAction("Action", null).show();
            } else {
                Snackbar.make(view, R.string.quitar_texto_rapido, Snackbar.LENGTH_LONG).setAction("Action", null).show();
                // Removes the entry by its text, then rebuilds the spinner so the entry disappears
                // and the selection resets.
                SingletonTextosRapidos.getInstance().remove(eliminar);
                insertarTextosRapidosEnSpinner();
            }
        }
    }

    /**
     * Recupera los textos rápidos predeterminados del singleton y los devuelve en un ArrayList.
     * @return Lista de textos rápidos.
     */
    private ArrayList<CharSequence> getListaTextosRapidos() {
        // The options are copied into a new ArrayList for the adapter. An empty array gives an
        // empty spinner.
        CharSequence[] opciones = SingletonTextosRapidos.getInstance().getOpciones();
        ArrayList<CharSequence> ret= new ArrayList<CharSequence>();
        for (CharSequence cs :
                opciones) {
            ret.add(cs);
        }
        return ret;
    }
}
