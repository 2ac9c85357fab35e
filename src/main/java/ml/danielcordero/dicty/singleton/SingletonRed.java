/*
 * Answers whether a network is connected by asking the main activity's ConnectivityManager for the
 * active network. The lazily created single instance keeps no state, so every call queries again
 * and relies on MainActivity.obtenerActividad() giving an activity.
 */
package ml.danielcordero.dicty.singleton;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import ml.danielcordero.dicty.MainActivity;

/**
 * Informa si el dispositivo tiene una red conectada, según el ConnectivityManager de la actividad
 * principal.
 */
public class SingletonRed {
    private static SingletonRed instancia;

    private SingletonRed() {
    }

    public static SingletonRed getInstance() {
        if (instancia == null) {
            instancia = new SingletonRed();
        }
        return instancia;
    }

    public boolean isNetworkAvailable() {
        ConnectivityManager conectividad = (ConnectivityManager) MainActivity.obtenerActividad().getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo red = conectividad.getActiveNetworkInfo();
        // A null active network means no connection at all; otherwise the network must also report
        // itself connected.
        return red != null && red.isConnected();
    }
}
