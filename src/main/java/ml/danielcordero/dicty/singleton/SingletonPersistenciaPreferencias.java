/*
 * Holds the app's default SharedPreferences and a single editor, reached through getInstance, and
 * offers typed getters and setters over them. getInstance creates the instance, then the
 * preferences from MainActivity.obtenerActividad(), then the editor, so that activity must be
 * available on the first call. Each setter writes through the shared editor and then calls
 * apply(), which saves asynchronously.
 */
package ml.danielcordero.dicty.singleton;

import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import ml.danielcordero.dicty.MainActivity;

public class SingletonPersistenciaPreferencias {
    private static SingletonPersistenciaPreferencias instancia;
    private SharedPreferences prefs = null;
    private SharedPreferences.Editor editor = null;

    private SingletonPersistenciaPreferencias() {
    }

    /**
     * Reuses the one editor, and apply() stores the change in the background without blocking the
     * caller.
     */
    public void setBoolean(String clave, boolean valor) {
        editor.putBoolean(clave, valor);
        editor.apply();
    }

    public static SingletonPersistenciaPreferencias getInstance() {
        if (instancia == null) {
            instancia = new SingletonPersistenciaPreferencias();
        }
        // Checked apart from instance creation, so prefs and editor are filled in once and then
        // reused by every caller.
        if (instancia.prefs == null) {
            instancia.prefs = PreferenceManager.getDefaultSharedPreferences(MainActivity.obtenerActividad());
        }
        if (instancia.editor == null) {
            instancia.editor = instancia.prefs.edit();
        }
        return instancia;
    }

    public String getString(String llave, String defVal) {
        return prefs.getString(llave, defVal);
    }

    public Boolean getBoolean(String llave, boolean defVal) {
        return prefs.getBoolean(llave, defVal);
    }

    public void setString(String clave, String valor) {
        editor.putString(clave, valor);
        editor.apply();
    }

    /**
     * A missing key reads as false.
     */
    public boolean getBoolean(String llave) {
        return getBoolean(llave, false);
    }

    /**
     * A missing key reads as null.
     */
    public String getString(String llave) {
        return getString(llave, null);
    }

    public Long getLong(String llave, long defVal) {
        return prefs.getLong(llave, defVal);
    }

    /**
     * putLong takes a primitive long, so val is unboxed here.
     */
    public void setLong(String llave, Long val) {
        editor.putLong(llave, val);
        editor.apply();
    }

}
