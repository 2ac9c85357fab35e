package ml.danielcordero.dicty.motor.reportes.estado;

import ml.danielcordero.dicty.motor.reportes.Reporte;

public class ReporteResultadoReconocimientoExito extends Reporte{
    /*
    En este parámetro se incluirá el texto reconocido por el
    motor de reconocimiento de voz. Por lo tanto, en caso de
    que se tenga que realizar cualquier validación sobre lo
    que el usuario ha dicho, se hará mediante esto.
     */
    private String texto;

    /**
     * Stores the text unchecked; null or empty values pass through, so receivers validating speech
     * must handle both.
     */
    public ReporteResultadoReconocimientoExito(String texto) {
        this.texto = texto;
    }

    public String getTexto() {
        return this.texto;
    }
}
