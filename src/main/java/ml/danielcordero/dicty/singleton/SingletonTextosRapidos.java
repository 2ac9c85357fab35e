/*
 * Keeps the user's list of quick texts and a flag for speaking a text when it is recalled. Both
 * are loaded once from preferences and written back on each change. The constructor reads the list
 * as JSON with Gson and the flag as a boolean through SingletonPersistenciaPreferencias. add and
 * remove update the in-memory list and then store the whole list again as JSON, while getOpciones,
 * get and size read only the in-memory copy.
 */
package ml.danielcordero.dicty.singleton;

import android.util.Log;

import com.google.gson.Gson;

import java.util.LinkedList;

public class SingletonTextosRapidos {
    /**
     * Preference keys under which the JSON list and the flag are stored.
     */
    private static final String PREFERENCIA_TEXTOS_RAPIDOS = "PREFERENCIA_TEXTOS_RAPIDOS";
    private static final String PREFERENCIA_DECIR_AL_RECUPERAR = "PREFERENCIA_DECIR_AL_RECUPERAR";
    private static SingletonTextosRapidos instancia;
    private static final String LOG_TAG = SingletonTextosRapidos.class.getSimpleName();

    private LinkedList<CharSequence> textosRapidos = null;
    private Boolean preferenciaDecirAlRecuperar;

    private SingletonTextosRapidos() {
        String jsonTextosRapidos = SingletonPersistenciaPreferencias.getInstance().getString(PREFERENCIA_TEXTOS_RAPIDOS, "");
        Log.d(LOG_TAG, "Recuperada preferencia: " + PREFERENCIA_TEXTOS_RAPIDOS + ": " + jsonTextosRapidos);
        // With the raw LinkedList type, Gson turns JSON strings into String elements, which
        // satisfy CharSequence.
        LinkedList<CharSequence> listaTextosRapidos = new Gson().fromJson(jsonTextosRapidos, LinkedList.class);
        // Gson devuelve null para una cadena vacía
        if (listaTextosRapidos == null) {
            listaTextosRapidos = new LinkedList<>();
        }
        textosRapidos = new LinkedList<>(listaTextosRapidos);
        preferenciaDecirAlRecuperar = SingletonPersistenciaPreferencias.getInstance().getBoolean(PREFERENCIA_DECIR_AL_RECUPERAR, false);
        Log.d(LOG_TAG, "Recuperada preferencia: " + PREFERENCIA_DECIR_AL_RECUPERAR + ": " + preferenciaDecirAlRecuperar);
    }

    public static SingletonTextosRapidos getInstance() {
        if (instancia == null) {
            instancia = new SingletonTextosRapidos();
        }
        return instancia;
    }

    /**
     * Duplicates are kept, and each add saves the full list.
     */
    public void add(String textoEnCaja) {
        textosRapidos.add(textoEnCaja);
        persistirTextosRapidos();
    }

    private void persistirTextosRapidos() {
        // The full list is serialized each time. For example, after adding "hola" to ["si"], the
        // stored value becomes ["si","hola"].
        String jsonPreferenciaTextosRapidos = new Gson().toJson(textosRapidos, LinkedList.class);
        SingletonPersistenciaPreferencias.getInstance().setString(PREFERENCIA_TEXTOS_RAPIDOS, jsonPreferenciaTextosRapidos);
        Log.d(LOG_TAG, "Grabada preferencia: " + PREFERENCIA_TEXTOS_RAPIDOS + ": " + jsonPreferenciaTextosRapidos);
    }

    public int size() {
        return textosRapidos.size();
    }

    public CharSequence[] getOpciones() {
        // Returns a newly filled array in list order, so changes to the array leave the list
        // untouched.
        return textosRapidos.toArray(new CharSequence[textosRapidos.size()]);
    }

    public CharSequence get(int id) {
        // id is a position in the same order as getOpciones, and a position outside 0 to size()-1
        // throws IndexOutOfBoundsException.
        return textosRapidos.get(id);
    }

    public void remove(CharSequence quitar) {
        // Removes only the first element equal to quitar. If none matches, the list is unchanged
        // but is still saved.
        textosRapidos.remove(quitar);
        persistirTextosRapidos();
    }

    public void setPreferenciaDecirAlRecuperar(Boolean decirAlRecuperar) {
        // The cached value is updated first, so getPreferenciaDecirAlRecuperar reflects the change
        // right away while the preference is saved asynchronously.
        preferenciaDecirAlRecuperar = decirAlRecuperar;
        SingletonPersistenciaPreferencias.getInstance().setBoolean(PREFERENCIA_DECIR_AL_RECUPERAR, decirAlRecuperar);
        Log.d(LOG_TAG, "Grabada preferencia: " + PREFERENCIA_DECIR_AL_RECUPERAR + ": " + decirAlRecuperar);
    }

    public Boolean getPreferenciaDecirAlRecuperar() {
        return preferenciaDecirAlRecuperar;
    }
}
