/*
 * Holds a fixed catalog of recognition languages, each with a lookup code, a separate
 * text-to-speech code and a display name. The list is built once when the class loads, and
 * `buscarIdiomaSegunCodigo` searches it by lookup code. Only the Spanish entry has differing
 * codes; every other entry reuses its code for text-to-speech. `toString` returns the name, so
 * list widgets that render items with `toString` show the language name.
 */
package ml.danielcordero.dicty.motor.nuance;

import java.util.ArrayList;

public class IdiomaNuance {
    static final String CODIGO_IDIOMA_SPA_MEX = "spa-MEX";
    static final String CODIGO_IDIOMA_SPA_XLA = "spa-XLA";
    /**
     * Fallback entry that is also placed last in the catalog, so looking up "eng-USA" returns this
     * same instance.
     */
    public static final IdiomaNuance DEFECTO_IDIOMA_SI_LOCALE_NO_DISPONIBLE = new IdiomaNuance("eng-USA", "English");
    /**
     * Static fields initialize in order, so the default above already exists when `getIdiomas`
     * runs; declared after this line it would be added as null.
     */
    private static ArrayList<IdiomaNuance> listaIdiomasConNombre = getIdiomas();

    /**
     * Returns the shared list itself, not a copy, so changes made by callers also change what
     * `buscarIdiomaSegunCodigo` finds.
     */
    public static ArrayList<IdiomaNuance> getListaIdiomasConNombre() {
        return listaIdiomasConNombre;
    }

    private static ArrayList<IdiomaNuance> getIdiomas() {
        ArrayList<IdiomaNuance> lis = new ArrayList<>();
        lis.add(new IdiomaNuance("ara-XWW", "Arabic"));
        lis.add(new IdiomaNuance("cat-ESP", "Catalan"));
        lis.add(new IdiomaNuance("ces-CZE", "Czech"));
        lis.add(new IdiomaNuance("dan-DNK", "Danish"));
        lis.add(new IdiomaNuance("deu-DEU", "German"));
        lis.add(new IdiomaNuance("ell-GRC", "Greek (modern)"));

        lis.add(new IdiomaNuance("fin-FIN", "Finnish"));
        lis.add(new IdiomaNuance("fra-FRA", "French"));
        lis.add(new IdiomaNuance("heb-ISR", "Hebrew (modern)"));
        lis.add(new IdiomaNuance("hin-IND", "Hindi"));
        lis.add(new IdiomaNuance("hun-HUN", "Hungarian"));
        lis.add(new IdiomaNuance("ind-IDN", "Indonesian"));
        lis.add(new IdiomaNuance("ita-ITA", "Italian"));
        lis.add(new IdiomaNuance("jpn-JPN", "Japanese"));
        lis.add(new IdiomaNuance("kor-KOR", "Korean"));
        lis.add(new IdiomaNuance("nld-NLD", "Dutch"));
        lis.add(new IdiomaNuance("nor-NOR", "Norwegian"));
        lis.add(new IdiomaNuance("pol-POL", "Polish"));
        lis.add(new IdiomaNuance("por-BRA", "Portuguese"));
        lis.add(new IdiomaNuance("ron-ROU", "Romanian"));
        lis.add(new IdiomaNuance("rus-RUS", "Russian"));
        lis.add(new IdiomaNuance("slk-SVK", "Slovak"));
        // Lookup matches only the first code, so searching "spa-XLA" finds this entry while
        // "spa-MEX" returns null.
        lis.add(new IdiomaNuance(CODIGO_IDIOMA_SPA_XLA, CODIGO_IDIOMA_SPA_MEX, "Spanish"));//Nuance usa spa-XLA para spa-MEX
        lis.add(new IdiomaNuance("swe-SWE", "Swedish"));
        lis.add(new IdiomaNuance("tha-THA", "Thai"));
        lis.add(new IdiomaNuance("tur-TUR", "Turkish"));
        lis.add(new IdiomaNuance("cmn-CHN", "Chinese"));
        lis.add(DEFECTO_IDIOMA_SI_LOCALE_NO_DISPONIBLE);
        return lis;
    }

    private String id;
    private String idTTS;
    private String name;

    /**
     * With no separate text-to-speech code, `idTTS` takes the same value as `id`.
     */
    private IdiomaNuance(String id, String name) {
        this.id = id;
        this.idTTS = id;
        this.name = name;
    }
    private IdiomaNuance(String id, String idTTS, String name) {
        this.id = id;
        this.idTTS = idTTS;
        this.name = name;
    }

    public String getId() {
        return id;
    }

    /**
     * Catalog entries are shared instances, so changing the code here changes which code finds
     * this entry.
     */
    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String toString() {
        return name;
    }

    /**
     * Two entries are equal when both name and lookup code match; `idTTS` plays no part.
     */
    public boolean equals(Object obj) {
        if (obj instanceof IdiomaNuance) {
            IdiomaNuance c = (IdiomaNuance) obj;
            if (c.getName().equals(name) && c.getId().equals(id))
                return true;
        }
        return false;
    }

    public String getIdTTS() {
        return idTTS;
    }

    public void setIdTTS(String idTTS) {
        this.idTTS = idTTS;
    }

    /**
     * Searches the catalog in order and returns the first entry whose lookup code equals the
     * argument, or null if none does; a null argument throws NullPointerException because `equals`
     * is called on it.
     */
    public static IdiomaNuance buscarIdiomaSegunCodigo(String localeNuance) {
        for (IdiomaNuance idioma: listaIdiomasConNombre){
            if (localeNuance.equals(idioma.getId()))
                return idioma;
        }
        return null;
    }

}
