package ml.danielcordero.dicty;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

/**
 * Muestra a pantalla completa, en letra grande, un aviso para que otras personas entiendan cómo
 * se comunica el usuario mediante el programa.
 */
public class ActividadMensajePantallaCompleta extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.actividad_mensaje_pantalla_completa);
    }
}
