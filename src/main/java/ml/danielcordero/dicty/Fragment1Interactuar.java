/*
 * Runs the main dictation screen. It wires the buttons of the inflated layout to the shared
 * SingletonMotor for speech recognition, speaking and stopping. The engine reports every outcome
 * back through callbackMotor as a Reporte subclass. The record and play buttons are disabled when
 * setup runs and when an audio action starts, and only the engine's start, dispatched-speech and
 * recognition reports enable them again. Text reaches the box from a share intent held by
 * MainActivity, from quick texts stored in SingletonTextosRapidos, from recognition results or
 * from saved instance state. Every audio press first goes through a flavor check that can refuse
 * it while SingletonFlavor reports the wait since the last use has not ended.
 */
package ml.danielcordero.dicty;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.Snackbar;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.Toast;

import java.util.ArrayList;
import java.util.LinkedList;

import ml.danielcordero.dicty.motor.reportes.ReceptorReportes;
import ml.danielcordero.dicty.motor.reportes.Reporte;
import ml.danielcordero.dicty.motor.reportes.estado.ReporteDetenerExito;
import ml.danielcordero.dicty.motor.reportes.estado.ReporteIniciarError;
import ml.danielcordero.dicty.motor.reportes.estado.ReporteIniciarExito;
import ml.danielcordero.dicty.motor.reportes.estado.ReportePreiniciarExito;
import ml.danielcordero.dicty.motor.reportes.estado.ReportePronunciacionDespachadaExito;
import ml.danielcordero.dicty.motor.reportes.estado.ReporteResultadoReconocimientoError;
import ml.danielcordero.dicty.motor.reportes.estado.ReporteResultadoReconocimientoExito;
import ml.danielcordero.dicty.motor.reportes.estado.ReporteStopExito;
import ml.danielcordero.dicty.motor.reportes.pruebas.ReporteProbarConexionInternetError;
import ml.danielcordero.dicty.motor.reportes.pruebas.ReporteProbarReconocimientoVozError;
import ml.danielcordero.dicty.opciones.FlavorsDisponibles;
import ml.danielcordero.dicty.opciones.SingletonFlavor;
import ml.danielcordero.dicty.singleton.SingletonMotor;
import ml.danielcordero.dicty.singleton.SingletonTextosRapidos;

/**
 * Every engine call passes this instance as the receiver, so each engine outcome for this screen
 * arrives through callbackMotor here.
 */
public class Fragment1Interactuar extends Fragment implements ReceptorReportes {

    private static final String LOG_TAG = Fragment1Interactuar.class.getSimpleName();

    /**
     * Bundle key shared by salvarEstadoVista and restaurarEstadoCajaTexto; both must use the same
     * key or the saved text is lost on recreation.
     */
    private static final String CONSTANTE_ULTIMO_MENSAJE_EN_CAJA_DE_TEXTO = "CONSTANTE_ULTIMO_MENSAJE_EN_CAJA_DE_TEXTO";

    /**
     * Set by record-and-append, cleared by plain record and by a successful recognition result, so
     * after a failed record-and-append a plain record still replaces the text.
     */
    private boolean reconocerYAnadir = false;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager attaches the returned view to the
        // container itself.
        return inflater.inflate(R.layout.fragment1_interactuar, container, false);
    }

    @Override
    public void onResume() {

        super.onResume();

        // Runs here and from onActivityCreated, so the first display sets up twice. The shared text
        // is applied only once, since procesarIntentInicial then clears the intent's action.
        iniciar();
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {

        super.onActivityCreated(savedInstanceState);

        // By this point onCreateView has returned, so the getView() lookups done during setup find
        // the layout's widgets.
        iniciar();

    }

    /**
     * The order matters: establecerManejadores disables the audio buttons first, then any shared
     * text is placed, then the engine is restarted if needed. Only that restart's start report
     * turns the buttons back on.
     */
    private void iniciar() {

        Log.d(LOG_TAG, "Invocado el programa....");

        establecerManejadores();

        /*
        * Si llegó una petición desde el menu "Compartir" entonces mostrarla
        * */
        if (MainActivity.obtenerIntentInicial() != null) {
            procesarIntentInicial();
        }

        reinicializarMotorSiDetenido();

    }

    /**
     * Restarts the engine when either the speech (TTS) or the recognition (STT) side is not
     * started. It then runs reinicializar, preIniciar and iniciar in that order, with this
     * fragment as receiver. ReporteIniciarExito then enables the audio buttons in callbackMotor,
     * and ReporteIniciarError throws there.
     */
    private void reinicializarMotorSiDetenido() {
        /*
        * Si el motor de voz o de reconocimiento no está iniciado, vuelve a iniciarlo
        * */
        if (!SingletonMotor.getInstance().haIniciadoTTS() || !SingletonMotor.getInstance().haIniciadoSTT()) {
            SingletonMotor.getInstance().reinicializar();
            SingletonMotor.getInstance().preIniciar(this);
            SingletonMotor.getInstance().iniciar(this);
        }
    }

    /**
     * Accepts only text/plain with ACTION_SEND or ACTION_SEND_MULTIPLE. For example, an
     * ACTION_SEND carrying image/png leaves the box untouched, but its action is still cleared
     * below.
     */
    private void procesarIntentInicial() {

        Intent intent = MainActivity.obtenerIntentInicial();
        String action = intent.getAction();
        String type = intent.getType();

        if (Intent.ACTION_SEND.equals(action) && type != null) {
            if ("text/plain".equals(type)) {
                handleSendText(intent);
            }
        } else if (Intent.ACTION_SEND_MULTIPLE.equals(action) && type != null) {
            if ("text/plain".equals(type)) {
                handleSendMultipleText(intent);
            }
        }
        // Consumed, so a later resume or a recreation does not overwrite the user's edits.
        intent.setAction(null);

    }

    /**
     * Joins the shared texts with a blank line between them. For example, ["hola", "adios"] builds
     * "hola\n\nadios\n\n", and trim turns that into "hola\n\nadios". A null list changes nothing,
     * while an empty list sets "" and empties the box.
     */
    private void handleSendMultipleText(Intent intent)
    {

        ArrayList<String> textosRecibidos = intent.getStringArrayListExtra(Intent.EXTRA_TEXT);

        if (textosRecibidos != null) {

            StringBuilder bloquePegar = new StringBuilder();

            for (String txt : textosRecibidos) {
                bloquePegar.append(txt).append("\n\n");
            }

            establecerContenidoCajaTexto(bloquePegar.toString().trim());

        }

    }

    private void handleSendText(Intent intent) {

        // A share without EXTRA_TEXT yields null here and leaves the box as it was.
        String sharedText = intent.getStringExtra(Intent.EXTRA_TEXT);
        if (sharedText != null) {
            establecerContenidoCajaTexto(sharedText);
        }
    }

    private void establecerContenidoCajaTexto(String text) {
        editorTexto().setText(text);
    }

    /**
     * Looks the view up on every call rather than caching it. getView() is null before
     * onCreateView and after the view is destroyed, so callers must run only while the view
     * exists.
     */
    private EditText editorTexto() {
        return getView().findViewById(R.id.editText);
    }

    /**
     * Touches only the record and play buttons. Record-and-append, stop, clear and the navigation
     * buttons stay clickable throughout.
     */
    private void activacionBotonesAudio(boolean activar) {
        botonGrabar().setEnabled(activar);
        botonReproducir().setEnabled(activar);
    }

    /**
     * Runs on every iniciar. setOnClickListener replaces the previous listener on each widget, so
     * repeated calls do not stack handlers.
     */
    private void establecerManejadores() {

        /*Al inicializar la aplicacion debe permanecer bloqueado*/
        activacionBotonesAudio(false);

        // The activity at setup time is captured and handed to every listener below as the context
        // for its toasts and dialogs.
        final Context context = getActivity();

        botonRecuperarTextoRapido()
                .setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        manejadorBotonRecuperarTextoRapido(view, context);
                    }
                });

        botonGrabar()
                .setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        interceptorFlavorBotonGrabar(context);
                    }
                });

        botonGrabarYAnadir()
                .setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        interceptorFlavorBotonGrabarYAnadir(context);
                    }
                });

        botonLimpiar()
                .setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        manejadorBotonLimpiar(context);
                    }
                });

        botonDetener()
                .setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        manejadorBotonDetener(context);
                    }
                });

        botonReproducir()
                .setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        interceptorFlavorBotonReproducir(context);
                    }
                });

        editorTexto()
                .setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        manejadorClicEditorTexto();
                    }
                });

        botonMensajeAtencion()
                .setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        manejadorNavegacionMensajeAtencion();
                    }
                });

        botonEnviarTexto()
                .setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        manejadorNavegacionEnviarTexto();
                    }
                });
        botonGuardarTexto()
                .setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        manejadorNavegacionGuardarTexto();
                    }
                });

    }

    /**
     * EsteFlavor.getFlavor() returns LITE, so the cooldown branch is the one taken. When
     * SingletonFlavor is still cooling down, the press is refused with a toast showing the seconds
     * left. Otherwise recording starts and the use is recorded.
     */
    private void interceptorFlavorBotonGrabar(Context context) {

        if ( (EsteFlavor.getFlavor()).equals(FlavorsDisponibles.LITE) ) {

            if (SingletonFlavor.enfriandoDesdeUltimoUso()) {

                String nofificacion = getString(R.string.actividad_dicty__por_favor_espere_x_segundos_desde_la_ultima, SingletonFlavor.segundosFaltantesParaReutilizar());
                Toast.makeText(getActivity(), nofificacion, Toast.LENGTH_SHORT).show();

            } else {

                manejadorBotonGrabar(context);

                // Recorded only after the action runs, so a refused press does not restart the
                // wait. The three audio interceptors share this SingletonFlavor state, so using
                // any one of them delays all three.
                SingletonFlavor.notificarUltimoUso();

            }

        }

        else {

            manejadorBotonGrabar(context);

            SingletonFlavor.notificarUltimoUso();

        }

    }

    /**
     * Same gate as interceptorFlavorBotonGrabar, but it starts recognition in append mode.
     */
    private void interceptorFlavorBotonGrabarYAnadir(Context context) {

        if ( (EsteFlavor.getFlavor()).equals(FlavorsDisponibles.LITE) ) {

            if (SingletonFlavor.enfriandoDesdeUltimoUso()) {

                String nofificacion = getString(R.string.actividad_dicty__por_favor_espere_x_segundos_desde_la_ultima, SingletonFlavor.segundosFaltantesParaReutilizar());
                Toast.makeText(getActivity(), nofificacion, Toast.LENGTH_SHORT).show();

            } else {
                manejadorBotonGrabarYAnadir(context);

                SingletonFlavor.notificarUltimoUso();

            }

        }

        else {

            manejadorBotonGrabarYAnadir(context);

            SingletonFlavor.notificarUltimoUso();

        }

    }

    /**
     * Same gate as interceptorFlavorBotonGrabar, applied to speaking the box's text.
     */
    private void interceptorFlavorBotonReproducir(Context context) {

        if ( (EsteFlavor.getFlavor()).equals(FlavorsDisponibles.LITE) ) {

            if (SingletonFlavor.enfriandoDesdeUltimoUso()) {

                String nofificacion = getString(R.string.actividad_dicty__por_favor_espere_x_segundos_desde_la_ultima, SingletonFlavor.segundosFaltantesParaReutilizar());
                Toast.makeText(getActivity(), nofificacion, Toast.LENGTH_SHORT).show();

            } else {

                manejadorBotonReproducir(context);

                SingletonFlavor.notificarUltimoUso();

            }

        }

        else {

            manejadorBotonReproducir(context);

            SingletonFlavor.notificarUltimoUso();

        }

    }


    private void manejadorNavegacionMensajeAtencion() {
        Intent intent = new Intent(getActivity(), ActividadMensajePantallaCompleta.class);
        startActivity(intent);
    }

    private void manejadorClicEditorTexto() {

    }

    /**
     * The text is trimmed first, so a box holding only spaces or newlines counts as empty and gets
     * the write-a-message toast. The record and play buttons stay disabled until callbackMotor
     * receives ReportePronunciacionDespachadaExito.
     */
    private void manejadorBotonReproducir(Context context) {
        if ("".equals(editorTexto().getText().toString().trim())) {
            Toast.makeText(getActivity(), R.string._escriba_un_mensaje_, Toast.LENGTH_SHORT).show();
        } else {
            Toast.makeText(getActivity(), R.string.actividad_dicty__iniciando_pronunciacion_espere, Toast.LENGTH_SHORT).show();
            //Bloquear los botones de audio mientras se pronuncia
            activacionBotonesAudio(false);
            SingletonMotor.getInstance().decirTexto(this, editorTexto().getText().toString().trim());

        }
    }

    private void manejadorNavegacionEnviarTexto() {
        enviarTextoMedianteIntent();
    }

    private void enviarTextoMedianteIntent() {

        // A length below 1 after trim is the same empty test used elsewhere. Otherwise the trimmed
        // text is sent as an implicit text/plain ACTION_SEND, and the system picks the receiving
        // app.
        if (editorTexto().getText().toString().trim().length() < 1) {
            Toast.makeText(getActivity(), R.string._escriba_un_mensaje_, Toast.LENGTH_LONG).show();
        } else {
            Intent sendIntent = new Intent();
            sendIntent.setAction(Intent.ACTION_SEND);
            sendIntent.putExtra(Intent.EXTRA_TEXT, editorTexto().getText().toString().trim());
            sendIntent.setType("text/plain");
            startActivity(sendIntent);
        }

    }

    private void manejadorBotonDetener(Context context) {
        Toast.makeText(getActivity(), R.string.actividad_dicty__deteniendo_pronunciacion, Toast.LENGTH_SHORT).show();
        // Neither ReporteStopExito nor ReporteDetenerExito changes the UI in callbackMotor, so
        // stopping leaves the button states as they are.
        SingletonMotor.getInstance().stop(this);
    }

    private void manejadorGuardarTexto() {
        if ("".equals(editorTexto().getText().toString().trim())) {
            Toast.makeText(getActivity(), R.string._escriba_un_mensaje_, Toast.LENGTH_SHORT).show();
        } else {
            // Stores the trimmed text, which is the form later offered in the quick-text dialog.
            SingletonTextosRapidos.getInstance().add(editorTexto().getText().toString().trim());
            Toast.makeText(getActivity(), R.string.actividad_dicty__texto_guardado, Toast.LENGTH_SHORT).show();
        }
    }

    private void manejadorNavegacionGuardarTexto() {
        manejadorGuardarTexto();
    }

    private void manejadorBotonLimpiar(Context context) {
        // Only empties the box and leaves the engine and the reconocerYAnadir flag unchanged.
        editorTexto().setText("");
    }

    private void manejadorBotonGrabar(Context context) {
        Toast.makeText(context, R.string.actividad_dicty__iniciando_grabacion_espere, Toast.LENGTH_SHORT).show();
        activacionBotonesAudio(false);
        // Cleared before oir so that the next successful result replaces the box instead of
        // appending to it.
        reconocerYAnadir = false;
        SingletonMotor.getInstance().oir(this);
    }

    private void manejadorBotonGrabarYAnadir(Context context) {
        Toast.makeText(context, R.string.actividad_dicty__iniciando_grabacion_espere, Toast.LENGTH_SHORT).show();
        activacionBotonesAudio(false);
        // Set before oir so that callbackMotor appends the next successful result after the
        // current text.
        reconocerYAnadir = true;
        SingletonMotor.getInstance().oir(this);
    }


    /**
     * Shows a Snackbar with the count of stored quick texts, then a multi-choice dialog built from
     * getOpciones. The dialog index is passed straight to get(id), so the order of getOpciones
     * must match the indices of get. Cancel closes the dialog, and OK with nothing checked leaves
     * the box unchanged.
     */
    private void manejadorBotonRecuperarTextoRapido(View view, final Context context) {

        if (SingletonTextosRapidos.getInstance().size() < 1) {
            Snackbar.make(view, R.string.no_hay_textos_rapidos, Snackbar.LENGTH_LONG)
                    .setAction("Action", null).show();
        } else {
            Snackbar.make(view, getString(R.string.hay) + SingletonTextosRapidos.getInstance().size(), Snackbar.LENGTH_LONG)
                    .setAction("Action", null).show();

            final CharSequence[] opciones = SingletonTextosRapidos.getInstance().getOpciones();

            // Keeps the indices in the order the user checked them, not in list order. For
            // example, checking item 2 and then item 0 puts item 2's text first in the box.
            final LinkedList<Integer> opcionesSeleccionadas = new LinkedList<Integer>();

            AlertDialog.Builder builder = new AlertDialog.Builder(context)
                    .setMultiChoiceItems(opciones, null, new DialogInterface.OnMultiChoiceClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int whichButton, boolean isChecked) {
                            procesarClicEnListaOpciones(whichButton, isChecked, opcionesSeleccionadas);
                        }
                    })
                    .setPositiveButton(R.string.multiuso__ok, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int whichButton) {

                            if (opcionesSeleccionadas.size() >= 1) {

                                StringBuilder textoRapidoEnCaja = new StringBuilder();
                                for (int id : opcionesSeleccionadas) {
                                    textoRapidoEnCaja.append(SingletonTextosRapidos.getInstance().get(id)).append("\n\n");
                                }

                                // Joined like shared texts: each chosen text plus a blank line,
                                // with the trailing blank line removed by trim.
                                establecerContenidoCajaTexto(textoRapidoEnCaja.toString().trim());

                                /*Pronunciar el texto rápido al recuperarlo, si así está configurado*/

                                if (SingletonTextosRapidos.getInstance().getPreferenciaDecirAlRecuperar()) {
                                    // Needs the outer this, because a bare this here would be the
                                    // dialog listener. Unlike manejadorBotonReproducir, this path
                                    // speaks without disabling the audio buttons or passing
                                    // through the flavor cooldown.
                                    SingletonMotor.getInstance().decirTexto(Fragment1Interactuar.this, editorTexto().getText().toString().trim());
                                }


                            }

                        }
                    }).setNegativeButton(R.string.multiuso__cancelar, new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int whichButton) {

                        }
                    });

            builder.show();

        }

    }

    /**
     * Each of these lookups requires its id to exist in fragment1_interactuar. Like editorTexto,
     * they depend on getView() being non-null.
     */
    private ImageButton botonRecuperarTextoRapido() {
        return getView().findViewById(R.id.botonRecuperarTextoRapido);
    }

    private ImageButton botonGrabar() {
        return getView().findViewById(R.id.botonGrabar);
    }

    private ImageButton botonLimpiar() {
        return getView().findViewById(R.id.botonLimpiar);
    }

    private ImageButton botonDetener() {
        return getView().findViewById(R.id.botonDetener);
    }

    private ImageButton botonGrabarYAnadir() {
        return getView().findViewById(R.id.botonGrabarYAgregar);
    }

    private ImageButton botonReproducir() {
        return getView().findViewById(R.id.botonReproducir);
    }


    private ImageButton botonMensajeAtencion() {
        return getView().findViewById(R.id.nav_mensaje_atencion);
    }

    private ImageButton botonEnviarTexto() {
        return getView().findViewById(R.id.nav_enviar_texto);
    }


    private ImageButton botonGuardarTexto() {
        return getView().findViewById(R.id.nav_guardar_texto);
    }


    /**
     * Keeps the selection list free of duplicates and in click order. Removal goes through indexOf
     * with a boxed Integer, because LinkedList.remove(int) removes by position and not by value.
     * For example, with [2, 0], unchecking 0 gives indexOf 1, then remove(1), leaving [2].
     */
    private void procesarClicEnListaOpciones(int whichButton, boolean isChecked, LinkedList<Integer> opcionesSeleccionadas) {

        if (isChecked) {
            if (!opcionesSeleccionadas.contains(whichButton)) {
                opcionesSeleccionadas.add(whichButton);
            }
        } else {
            if (opcionesSeleccionadas.contains(whichButton)) {
                int index = opcionesSeleccionadas.indexOf(Integer.valueOf(whichButton));
                if (index >= 0) {
                    opcionesSeleccionadas.remove(index);
                }
            }
        }

    }

    /**
     * Dispatches on the report's runtime type. Empty branches accept a report with no UI change.
     * Any report type not listed throws IllegalStateException, so each new report type the engine
     * can send must get its own branch here.
     */
    @Override
    public void callbackMotor(Reporte resultado) {

        if (resultado instanceof ReportePreiniciarExito) {

        } else if (resultado instanceof ReportePronunciacionDespachadaExito) {

            /*Reactivar la experiencia de usuario del programa*/
            activacionBotonesAudio(true);

        } else if (resultado instanceof ReporteIniciarExito) {

            activacionBotonesAudio(true);

        } else if (resultado instanceof ReporteIniciarError) {

            Log.e(LOG_TAG, "problema para iniciar el motor");
            // A failed engine start is not retried: this exception propagates out of the callback
            // to whichever engine code delivered it.
            throw new RuntimeException("Problemas para iniciar el motor ");

        } else if (resultado instanceof ReporteDetenerExito) {

        } else if (resultado instanceof ReporteResultadoReconocimientoExito) {

            activacionBotonesAudio(true);

            String texto = ((ReporteResultadoReconocimientoExito) resultado).getTexto();

            if (reconocerYAnadir) {
                // Appends after a blank line. For example, "hola" plus a recognized "mundo" gives
                // "hola\n\nmundo". If the box was empty, the result starts with "\n\n". The flag
                // is then reset, so the next plain record replaces the text.
                establecerContenidoCajaTexto(editorTexto().getText() + "\n\n" + texto);
                reconocerYAnadir = false;
            } else {
                establecerContenidoCajaTexto(texto);
            }

        } else if (resultado instanceof ReporteResultadoReconocimientoError) {

            // On a failed recognition the buttons come back, but the box text stays unchanged.
            activacionBotonesAudio(true);

        } else if (resultado instanceof ReporteProbarReconocimientoVozError) {

            Log.e(LOG_TAG, "Falló el reconocimiento de voz porque no encontró una actividad a la cual despachar");
            // A missing recognizer activity only warns the user.
            Toast.makeText(getActivity(), R.string.actividad_dicty__no_se_encontro_reconocedor_de_voz, Toast.LENGTH_LONG).show();

        } else if (resultado instanceof ReporteProbarConexionInternetError) {

            Log.w(LOG_TAG, "¡Debe conectarse a internet!");
            // A missing connection also only warns; unlike the other error paths, it neither
            // throws nor changes the buttons.
            Toast.makeText(getActivity(), R.string.actividad_dicty__debe_conectarse_a_internet, Toast.LENGTH_SHORT).show();

        } else if(resultado instanceof ReporteStopExito)
        {

        }
        else
        {
            throw new IllegalStateException("No se aceptan callbacks con resultado :" + resultado);
        }

    }

    /**
     * Acts only when data is non-null. The engine is restarted first if it stopped, so it is
     * running when it receives the result. With null data nothing is forwarded, not even to super.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode,
                                 Intent data) {
        Log.d(LOG_TAG, "int requestCode: " + requestCode + ", int resultCode: "
                + resultCode + ", Intent data: " + data);

        if (data != null) {

            /*
            * Si el motor se detuvo mientras tanto, vuelve a iniciarlo
            * */
            reinicializarMotorSiDetenido();

            SingletonMotor.getInstance().onActivityResult(requestCode, resultCode, data);

            super.onActivityResult(requestCode, resultCode, data);

        }
    }

    @Override
    public void onViewStateRestored(@Nullable Bundle savedInstanceState) {
        // Runs before super. A missing saved text leaves the box empty, so only the escriba_aqui
        // hint shows, and a failure to set it is only logged.
        restaurarEstadoCajaTexto(savedInstanceState);
        super.onViewStateRestored(savedInstanceState);
    }

    private void restaurarEstadoCajaTexto(Bundle savedInstanceState) {
        if (savedInstanceState != null) {

            // A bundle without this key yields null, which is turned into "" before it is set.
            String contenido = savedInstanceState.getString(CONSTANTE_ULTIMO_MENSAJE_EN_CAJA_DE_TEXTO);
            if (contenido == null) {
                contenido = "";
            }

            try {
                // editorTexto() goes through getView(), which can fail when no view exists yet.
                // The catch absorbs that failure so restoring state does not abort.
                editorTexto().setText(contenido);
            } catch (Exception e) {
                Log.e(LOG_TAG, "No se había dibujado la interfaz gráfica al restaurar estado", e);
            }
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        salvarEstadoVista(outState);
        super.onSaveInstanceState(outState);
    }

    /**
     * Saves the trimmed text only while a view exists. With no view the key is left out, and a
     * later restore then sets "". Whitespace around the text is not kept across recreation.
     */
    private void salvarEstadoVista(Bundle savedInstanceState) {

        if (getView() != null) {
            savedInstanceState.putString(CONSTANTE_ULTIMO_MENSAJE_EN_CAJA_DE_TEXTO, editorTexto().getText().toString().trim());
        }

    }

}
