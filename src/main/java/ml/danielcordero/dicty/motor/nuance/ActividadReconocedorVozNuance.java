/*
 * Shows a small centered window with a record button and a volume bar for a `MotorNuance` engine,
 * which must be supplied through the static `setMotor` before the activity is created. `onCreate`
 * registers the activity with the engine, and the button checks the RECORD_AUDIO permission before
 * calling `recognize`. The engine then drives the screen through the public callbacks:
 * `setVolumenVoz` and `actualizarAparienciaBotonGrabar` update the controls, and
 * `grabacionFinalizada` opens a progress dialog. `transcripcionRecibida` or `errorEscucha` later
 * closes that dialog. `finish` clears the static engine reference, so each new launch needs
 * `setMotor` again.
 */
package ml.danielcordero.dicty.motor.nuance;

import android.Manifest;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.Toast;

import ml.danielcordero.dicty.R;

public class ActividadReconocedorVozNuance extends AppCompatActivity {

    /**
     * Request code that links the `requestPermissions` calls to the matching case in
     * `onRequestPermissionsResult`.
     */
    private static final int REQUEST_RECORD_AUDIO = 32;
    private static final String LOG_TAG = ActividadReconocedorVozNuance.class.getSimpleName();
    private ProgressDialog progressDialog;
    /**
     * Static so the engine can be set before any instance exists; `onCreate`, the button handler
     * and the permission callback all dereference it.
     */
    private static MotorNuance miMotor;

    public static void setMotor(MotorNuance motor) {
        miMotor = motor;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Gives the engine this activity so it can call the progress, volume and error callbacks
        // below.
        miMotor.setReconocedor(this);
        setContentView(R.layout.actividad_reconocedor_voz_nuance);
        setTitle(getString(R.string.actividad_reconocedorVozNuance__microfono_nuance));

        botonReconocer().setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                manejadorBotonReconocer(v);
            }
        });
    }

    /**
     * Takes one of three paths: recognize at once if recording is allowed, explain first if the
     * user denied it before, or ask directly; the last two continue in
     * `onRequestPermissionsResult`.
     */
    private void manejadorBotonReconocer(View v) {
        // Check if the RECORD_AUDIO permission has been granted
        if (ContextCompat.checkSelfPermission(this,
                Manifest.permission.RECORD_AUDIO)
                != PackageManager.PERMISSION_GRANTED) {

            // Permission is not yet granted.
            // Provide an additional rationale to the user if the permission was not granted
            // and the user would benefit from additional context for the use of the permission.
            if (ActivityCompat.shouldShowRequestPermissionRationale(this,
                    Manifest.permission.RECORD_AUDIO)) {
                // The permission has been denied previously, so an additional rationale with an
                // "OK" button is displayed.
                Log.d(LOG_TAG, "Displaying RECORD_AUDIO permission rationale to provide additional context.");
                // The permission is requested only when OK is pressed; closing the dialog any
                // other way leaves it unrequested until the button is pressed again.
                new AlertDialog.Builder(this)
                        .setTitle(R.string.actividad_reconocedorVozNuance__necesito_permiso)
                        .setMessage(R.string.actividad_reconocedorVozNuance__permita_la_grabacion_de_audio_para_continuar)
                        .setPositiveButton(R.string.multiuso__ok, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int whichButton) {
                                ActivityCompat.requestPermissions(ActividadReconocedorVozNuance.this, new String[]{Manifest.permission.RECORD_AUDIO}, REQUEST_RECORD_AUDIO);
                            }
                        })
                        .show();
            } else {
                // Permission has not been previously denied.
                // Continue with requesting permission.
                // You can directly ask for the permission.
                ActivityCompat.requestPermissions(this,
                        new String[]{Manifest.permission.RECORD_AUDIO}, REQUEST_RECORD_AUDIO);
            }
        } else {
            // Permission has already been granted, continue reconocimiento.
            miMotor.recognize();

        }
    }

    private Button botonReconocer() {
        return findViewById(R.id.botonReconocer);
    }

    private ProgressBar barraNivelVolumenVoz() {
        return findViewById(R.id.nivelVolumenVoz);
    }

    /**
     * Wrapped in `runOnUiThread` so it can be called from any thread; OK dismisses the dialog and
     * finishes the activity.
     */
    public void notificarOcurrioError() {
        // Recognition error, check connection
        Runnable run = new Runnable() {
            @Override
            public void run() {
                AlertDialog.Builder builder = new AlertDialog.Builder(ActividadReconocedorVozNuance.this);
                builder.setMessage(getString(R.string.actividad_reconocedorVozNuance__ocurrio_un_error_esta_conectado_a_internet)).setPositiveButton(getString(R.string.multiuso__ok), new DialogInterface.OnClickListener() {

                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        finish();
                    }
                });
                AlertDialog alert = builder.create();
                alert.show();
            }
        };
        runOnUiThread(run);

    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();

        //Lo siguiente establece el tamaño de la ventana.
        View v = this.getWindow().getDecorView();
        // The decor view only has window layout params once attached, which is why the size is set
        // here rather than in `onCreate`.
        WindowManager.LayoutParams lp = (WindowManager.LayoutParams) v.getLayoutParams();
        lp.gravity = Gravity.CENTER;
        // `WindowManager.LayoutParams` sizes are in pixels, so the window is 200 by 250 pixels
        // whatever the screen density.
        lp.width = 200;
        lp.height = 250;

        this.getWindowManager().updateViewLayout(v, lp);

    }

    /**
     * Clearing the static engine here ends the link to the engine, so a later launch must call
     * `setMotor` before `onCreate` runs.
     */
    public void finish() {
        miMotor = null;
        super.finish();
    }

    /**
     * Sets the volume bar to the given level; the allowed range is whatever maximum the bar has.
     */
    public void setVolumenVoz(int volumen) {
        barraNivelVolumenVoz().setProgress(volumen);
    }

    /**
     * The dialog is indeterminate and cannot be cancelled by the user; it is kept in a field so
     * `transcripcionRecibida` or `errorEscucha` can close it.
     */
    public void grabacionFinalizada() {
        Log.d(LOG_TAG,"Se ha dejado de grabar");
        progressDialog = ProgressDialog.show(this, getString(R.string.actividad_reconocedorVozNuance__procesando), getString(R.string.actividad_reconocedorVozNuance__reconocimiento_de_voz), true, false);
    }

    /**
     * Expects `grabacionFinalizada` to have opened the dialog first, then closes it and leaves the
     * activity.
     */
    public void transcripcionRecibida() {
        progressDialog.cancel();
        finish();
    }
    /**
     * An error can arrive before recording has ended, while `progressDialog` is still null; the
     * catch covers that case so the error dialog is still shown.
     */
    public void errorEscucha(){
        try {
            progressDialog.cancel();
        } catch (NullPointerException npe) {
            Log.e(LOG_TAG,"Error al desarrollar una escucha: "+npe.getLocalizedMessage(),npe);
        }
        notificarOcurrioError();
    }

    /**
     * Each of IDLE, LISTENING and PROCESSING gets its own button label; any other state leaves the
     * current label unchanged.
     */
    public void actualizarAparienciaBotonGrabar(State newState) {
        switch (newState) {
            case IDLE:
                botonReconocer().setText(getString(R.string.actividad_reconocedorVozNuance__dictar));
                break;
            case LISTENING:
                botonReconocer().setText(getString(R.string.actividad_reconocedorVozNuance__escuchando));
                break;
            case PROCESSING:
                botonReconocer().setText(getString(R.string.actividad_reconocedorVozNuance__procesando));
                break;
            default:
                break;
        }

    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        switch (requestCode) {
            // An empty `grantResults` means the request was interrupted, and it is treated like a
            // denial.
            case REQUEST_RECORD_AUDIO: {
                Log.d(LOG_TAG, "Received response for RECORD_AUDIO permission request.");

                // Check if the only required permission has been granted
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    // Permission has been granted
                    miMotor.recognize();
                } else {
                    // On denial only a toast is shown; pressing the button again starts the
                    // permission check over.
                    Toast.makeText(this, R.string.actividad_reconocedorVozNuance__debe_permitir_la_grabacion_para_continuar,Toast.LENGTH_LONG).show();
                }
                break;
            }
            default:
                break;
        }
    }

}
