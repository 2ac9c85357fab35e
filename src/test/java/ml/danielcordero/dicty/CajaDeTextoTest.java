package ml.danielcordero.dicty;

import android.content.Intent;
import android.content.pm.ResolveInfo;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;

import ml.danielcordero.dicty.singleton.SingletonTextosRapidos;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

public class CajaDeTextoTest extends PruebaDicty {

    private Intent compartir(String accion) {
        Intent intent = new Intent(accion).setType("text/plain")
                .setPackage(RuntimeEnvironment.getApplication().getPackageName());
        ResolveInfo info = RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(intent, 0);
        return intent.setClassName(info.activityInfo.packageName, info.activityInfo.name);
    }

    private void rotar() {
        controlador.recreate();
        actividad = controlador.get();
        esperar();
    }

    /** J6: un texto compartido llega a la caja. */
    @Test
    public void j06_textoCompartidoLlegaALaCaja() {
        iniciar(compartir(Intent.ACTION_SEND).putExtra(Intent.EXTRA_TEXT, "texto compartido"));
        assertEquals("texto compartido", caja().getText().toString());
    }

    /** J6: varios textos compartidos se unen con una línea en blanco. */
    @Test
    public void j06_variosTextosCompartidosSeUnen() {
        iniciar(compartir(Intent.ACTION_SEND_MULTIPLE)
                .putStringArrayListExtra(Intent.EXTRA_TEXT, new ArrayList<>(Arrays.asList("uno", "dos"))));
        assertEquals("uno\n\ndos", caja().getText().toString());
    }

    /** J11: Limpiar vacía la caja. */
    @Test
    public void j11_limpiarVaciaLaCaja() {
        iniciar();
        caja().setText("algo");
        pulsar(R.id.botonLimpiar);
        assertEquals("", caja().getText().toString());
    }

    /** J12: el texto recortado se guarda entre los textos rápidos y sobrevive a un reinicio. */
    @Test
    public void j12_guardarTextoRapidoPersiste() throws Exception {
        iniciar();
        guardarTextoRapido("  gracias  ");
        assertEquals(texto(R.string.actividad_dicty__texto_guardado), ultimoToast());

        reiniciarProceso();
        iniciar();
        assertArrayEquals(new CharSequence[]{"gracias"}, SingletonTextosRapidos.getInstance().getOpciones());

        guardarTextoRapido(" ");
        assertEquals(texto(R.string._escriba_un_mensaje_), ultimoToast());
        assertEquals(1, SingletonTextosRapidos.getInstance().size());
    }

    /** J14: Enviar texto comparte el texto recortado como text/plain; con la caja vacía avisa. */
    @Test
    public void j14_enviarTextoComparteLaCaja() {
        iniciar();
        caja().setText(" para enviar ");
        pulsar(R.id.nav_enviar_texto);

        Intent enviado = shadowOf(actividad).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, enviado.getAction());
        assertEquals("text/plain", enviado.getType());
        assertEquals("para enviar", enviado.getStringExtra(Intent.EXTRA_TEXT));

        caja().setText("");
        pulsar(R.id.nav_enviar_texto);
        assertEquals(texto(R.string._escriba_un_mensaje_), ultimoToast());
        assertNull(shadowOf(actividad).getNextStartedActivity());
    }

    /** J15: el texto de la caja sobrevive a la rotación. */
    @Test
    public void j15_laCajaSobreviveALaRotacion() {
        iniciar();
        caja().setText("no lo pierdas");
        rotar();
        assertEquals("no lo pierdas", caja().getText().toString());
    }

    /** J15: abierto con un texto compartido, lo editado sobrevive a la rotación. */
    @Test
    public void j15_loEditadoTrasCompartirSobreviveALaRotacion() {
        iniciar(compartir(Intent.ACTION_SEND).putExtra(Intent.EXTRA_TEXT, "texto compartido"));
        caja().setText("texto editado");
        rotar();
        assertEquals("texto editado", caja().getText().toString());
    }
}
