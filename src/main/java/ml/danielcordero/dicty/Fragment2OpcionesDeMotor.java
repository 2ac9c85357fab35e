/*
 * Shows a form for choosing the recognizer language, synthesizer language, recognition type and
 * detection type, and copies the chosen values into SingletonNuance when the save button is
 * clicked. iniciar runs from onActivityCreated and onStart. It fills both language spinners from
 * one shared adapter and attaches the click handler. onResume then reads the stored values back
 * from the singleton and selects the matching spinner positions and radio buttons. Saving reads
 * the widgets back, falling back to dictation and long detection when no radio is checked, and
 * confirms with a toast. Every view helper calls getView() each time, so they only work while the
 * fragment's view exists.
 */
package ml.danielcordero.dicty;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Spinner;
import android.widget.Toast;

import com.nuance.speechkit.DetectionType;
import com.nuance.speechkit.RecognitionType;

import ml.danielcordero.dicty.motor.nuance.IdiomaNuance;
import ml.danielcordero.dicty.motor.nuance.SingletonNuance;

public class Fragment2OpcionesDeMotor extends Fragment {
    private static final String LOG_TAG = Fragment2OpcionesDeMotor.class.getSimpleName();      // obtener nombre simple de la clase actual

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Esta línea es la que realmente conecta el layout.
        return inflater.inflate(R.layout.fragment2_opciones_de_motor, container, false);
    }
    /*
        Establecer acciones respectivas a cada elemento del layout.
     */
    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        // Runs before the super call. onStart runs iniciar again later, so the adapter is rebuilt
        // and the listener reattached on each start.
        iniciar();
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public void onStart() {
        iniciar();
        super.onStart();
    }

    /**
     * Must run before the establecerPosicion methods, because they look up positions in the
     * adapter field created here. onStart always comes before onResume, so that order holds.
     */
    private void iniciar() {
        insertarIdiomasEnSpinner();
        establecerManejadores();
    }

    @Override
    public void onResume() {
        // Copies the stored singleton values into the widgets on every resume. Any choice the user
        // left unsaved is replaced by what the singleton holds.
        establecerPosicionIdiomaReconocedor();
        establecerPosicionIdiomaSintetizador();
        establecerSeleccionTipoReconocimiento();
        establecerSeleccionTipoDeteccion();
        super.onResume();
    }

    private RadioButton radioDeteccionLarga() {
        return getView().findViewById(R.id.radioTipoDeteccionLarga);
    }

    private RadioButton radioDeteccionCorta() {
        return getView().findViewById(R.id.radioTipoDeteccionCorta);
    }

    private RadioButton radioDeteccionNinguna() {
        return getView().findViewById(R.id.radioTipoDeteccionNinguna);
    }

    /**
     * Establecer valor por defecto para el selector de Tipo de Detección.
     */
    private void establecerSeleccionTipoDeteccion() {
        DetectionType tipo= SingletonNuance.getInstance().getTipoDeteccion();
        // A null tipo makes this enum switch throw NullPointerException. Any constant other than
        // the three cases reaches the RuntimeException.
        switch (tipo) {
            case Long:
                radioDeteccionLarga().setChecked(true);
                break;
            case Short:
                radioDeteccionCorta().setChecked(true);
                break;
            case None:
                radioDeteccionNinguna().setChecked(true);
                break;
            default:
                throw new RuntimeException("Cómo llegué acá?");
        }
    }

    /**
     * Establecer valor por defecto para el selector de Tipo de Reconocimiento.
     */
    private void establecerSeleccionTipoReconocimiento() {
        RecognitionType tipo= SingletonNuance.getInstance().getTipoReconocimiento();
        // Compares by reference against the three constants. Null or any other value falls to the
        // final else and throws.
        if (tipo == RecognitionType.DICTATION) {
            radioReconocimientoDictado().setChecked(true);
        }
        else if (tipo == RecognitionType.SEARCH) {
            radioReconocimientoBusqueda().setChecked(true);
        } else if (tipo == RecognitionType.TV) {
            radioReconocimientoTelevision().setChecked(true);
        } else {
            throw new RuntimeException("Cómo llegué acá?");
        }
    }

    private RadioButton radioReconocimientoDictado() {
        return getView().findViewById(R.id.radioTipoReconocimientoDictado);
    }

    private RadioButton radioReconocimientoBusqueda() {
        return getView().findViewById(R.id.radioTipoReconocimientoBusqueda);
    }

    private RadioButton radioReconocimientoTelevision() {
        return getView().findViewById(R.id.radioTipoReconocimientoTelevision);
    }

    private void establecerPosicionIdiomaSintetizador() {
        // getPosition finds the stored language in the adapter's list using equals. It returns -1
        // when that language is not in the list.
        int posicionSintetizador= adapter.getPosition(SingletonNuance.getInstance().getIdiomaSeleccionadoSintetizador());
        Log.e(LOG_TAG,"Idioma recuperado de preferencias sintetizador: (" +posicionSintetizador+") "+ SingletonNuance.getInstance().getIdiomaSeleccionadoSintetizador());
        spinnerCodigoIdiomaSintetizadorNuance().setSelection(posicionSintetizador);
    }

    private void establecerPosicionIdiomaReconocedor() {
        // Uses the same shared adapter as the synthesizer spinner, so both positions index the
        // same language list.
        int posicionReconocedor= adapter.getPosition(SingletonNuance.getInstance().getIdiomaSeleccionadoReconocedor());
        Log.e(LOG_TAG,"Idioma recuperado de preferencias reconocedor: (" +posicionReconocedor+ ") "+SingletonNuance.getInstance().getIdiomaSeleccionadoReconocedor());
        spinnerCodigoIdiomaReconocedorNuance().setSelection(posicionReconocedor);
    }

    /**
     * Recuperar selección de Grupo Radio para Tipo de Reconocimiento.
     * @return Tipo de reconocimiento.
     */
    private RecognitionType recuperarSeleccionTipoReconocimiento() {
        RecognitionType tipoReconocimiento;
        // getCheckedRadioButtonId returns -1 when no button in the group is checked. That case
        // lands in the default branch.
        switch (grupoRadioTipoReconocimiento().getCheckedRadioButtonId()) {
            case R.id.radioTipoReconocimientoDictado:
                tipoReconocimiento = RecognitionType.DICTATION;
                break;
            case R.id.radioTipoReconocimientoBusqueda:
                tipoReconocimiento = RecognitionType.SEARCH;
                break;
            case R.id.radioTipoReconocimientoTelevision:
                tipoReconocimiento = RecognitionType.TV;
                break;
            default:
                // Configurar como predeterminado Dictado por defecto.
                tipoReconocimiento = RecognitionType.DICTATION;
                break;
        }
        return tipoReconocimiento;
    }

    private RadioGroup grupoRadioTipoReconocimiento() {
        return getView().findViewById(R.id.grupoRadioTipoReconocimiento);
    }

    private RadioGroup grupoRadioTipoDeteccion() {
        return getView().findViewById(R.id.grupoRadioTipoDeteccion);
    }

    /**
     * Recuperar selección de Grupo Radio para Tipo de Detección.
     * @return Tipo de detección.
     */
    private DetectionType recuperarSeleccionTipoDeteccion() {
        DetectionType tipoDeteccion;
        // As with recognition, an unchecked group returns -1 and falls through to the default of
        // DetectionType.Long.
        switch (grupoRadioTipoDeteccion().getCheckedRadioButtonId()) {
            case R.id.radioTipoDeteccionLarga:
                tipoDeteccion = DetectionType.Long;
                break;
            case R.id.radioTipoDeteccionCorta:
                tipoDeteccion = DetectionType.Short;
                break;
            case R.id.radioTipoDeteccionNinguna:
                tipoDeteccion = DetectionType.None;
                break;
            default:
                // Configurar como predeterminada la detección larga.
                tipoDeteccion = DetectionType.Long;
                break;
        }
        return tipoDeteccion;
    }

    /**
     * Reads all four values before any setter runs, so the singleton receives either all of them
     * or none. getSelectedItem returns null when the adapter holds no languages.
     */
    private void manejadorBotonGuardarParametrizacionNuance() {
        IdiomaNuance idiomaSeleccionadoReconocedor=(IdiomaNuance)spinnerCodigoIdiomaReconocedorNuance().getSelectedItem();
        IdiomaNuance idiomaSeleccionadoSintetizador=(IdiomaNuance)spinnerCodigoIdiomaSintetizadorNuance().getSelectedItem();
        RecognitionType tipoReconocimiento = recuperarSeleccionTipoReconocimiento();
        DetectionType tipoDeteccion = recuperarSeleccionTipoDeteccion();
        Log.d(LOG_TAG, "Valor guardado para idioma reconocedor: ("+idiomaSeleccionadoReconocedor.getId() +") - "+idiomaSeleccionadoReconocedor.getName());
        Log.d(LOG_TAG, "Valor guardado para idioma sintetizador: ("+idiomaSeleccionadoSintetizador.getId() +") - "+idiomaSeleccionadoSintetizador.getName());

        // Each setter takes one value straight from the widgets. Nothing here checks that the
        // values differ from what is already stored.
        SingletonNuance.getInstance().setIdiomaSeleccionadoReconocedor(idiomaSeleccionadoReconocedor);
        SingletonNuance.getInstance().setIdiomaSeleccionadoSintetizador(idiomaSeleccionadoSintetizador);
        SingletonNuance.getInstance().setTipoDeteccion(tipoDeteccion);
        SingletonNuance.getInstance().setTipoReconocimiento(tipoReconocimiento);

        // Mostrar aviso en pantalla conforme se guardó la configuración.
        Toast.makeText(getActivity(), R.string.actividad_dicty__se_ha_guardado_la_configuracion, Toast.LENGTH_SHORT).show();
    }

    /**
     * Asignar métodos deseados para cada botón del formulario.
     */
    private void establecerManejadores() {
        // setOnClickListener replaces any earlier listener, so repeated iniciar calls still leave
        // a single handler on the button.
        botonGuardarParametrizacionNuance().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                manejadorBotonGuardarParametrizacionNuance();
            }
        });
    }

    private Button botonGuardarParametrizacionNuance() {
        // The save handler is bound to the view with id descartarVistaParametrizacionNuance.
        return getView().findViewById(R.id.descartarVistaParametrizacionNuance);
    }

    /**
     * Stays null until insertarIdiomasEnSpinner runs. Both spinners and both position lookups
     * depend on this single instance and its list.
     */
    ArrayAdapter<IdiomaNuance> adapter;                 // Utilizar el mismo Adaptador para ambos Spinner.
    /**
     * Recuperar la lista de Idiomas de Nuance y colocarlos en ambos Spinner correspondientes.
     */
    private void insertarIdiomasEnSpinner() {
        // A new adapter is built on each call, so every start reloads the list from
        // IdiomaNuance.getListaIdiomasConNombre.
        adapter=
                new ArrayAdapter<IdiomaNuance>(getActivity(), android.R.layout.simple_spinner_dropdown_item, IdiomaNuance.getListaIdiomasConNombre());
        spinnerCodigoIdiomaReconocedorNuance().setAdapter(adapter);
        spinnerCodigoIdiomaSintetizadorNuance().setAdapter(adapter);

    }

    private Spinner spinnerCodigoIdiomaReconocedorNuance() {
        return getView().findViewById(R.id.codigoIdiomaReconocedorNuance);
    }

    private Spinner spinnerCodigoIdiomaSintetizadorNuance() {
        // The synthesizer spinner uses the id spelled codigoIdiomaSintentizadorNuance.
        return getView().findViewById(R.id.codigoIdiomaSintentizadorNuance);
    }
}
