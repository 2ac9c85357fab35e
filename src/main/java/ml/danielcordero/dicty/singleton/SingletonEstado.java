/*
 * Holds device facts for the app: the default locale's three-letter language code, two static
 * tables that turn that code into an ISO 639-1 code or a Nuance language id, and a heuristic
 * emulator check. The static initializer fills both tables once when the class loads, so any
 * lookup made through the lazily created single instance sees them complete.
 * obtenerIdiomaNuancePorDefecto chains the pieces: it reads the locale's code, looks it up in the
 * Nuance table, and falls back to the IdiomaNuance default when there is no entry.
 */
package ml.danielcordero.dicty.singleton;

import android.content.Context;
import android.os.Build;
import android.telephony.TelephonyManager;
import android.util.Log;

import java.io.File;
import java.util.HashMap;
import java.util.Locale;

import ml.danielcordero.dicty.MainActivity;
import ml.danielcordero.dicty.motor.nuance.IdiomaNuance;

/**
 * Esta clase alberga info relacionada con el estado
 * del dispositivo, como su idioma y si es un emulador.
 */

public class SingletonEstado {
    private static final String LOG_TAG = SingletonEstado.class.getSimpleName();
    /**
     * The single shared instance, created on the first getInstance call; the object keeps no data
     * of its own, since all lookups go to the static maps.
     */
    private static SingletonEstado instancia;
    /**
     * Maps a three-letter ISO 639-2/T key to its two-letter ISO 639-1 code. It is static, so every
     * caller shares it, and it is filled before any instance can exist.
     */
    private static HashMap<String, String> localesIso639_2T_to_1 = new HashMap<>();
    /**
     * Uses the same three-letter keys but holds far fewer entries; a key missing here makes
     * iso639_2T_to_nuance return null.
     */
    private static HashMap<String, String> localesIso639_2T_to_nuance = new HashMap<>();
    static{
        // Runs once at class initialization, after both map fields above are created; Java runs
        // static initializers in textual order, so moving this block above them would put entries
        // into null maps.
        inicializarLocalesIso639();
    }

    /**
     * Empty; the constructor calls it, so anything added here runs once, when the first
     * getInstance call creates the instance.
     */
    private void recuperarVariablesEstado(){

    }

    /**
     * Private, so instances come only from getInstance.
     */
    private SingletonEstado() {
        recuperarVariablesEstado();
    }

    /**
     * Lazy creation behind a plain null check; every later call returns the same object.
     */
    public static SingletonEstado getInstance() {
        if (instancia == null){
            instancia = new SingletonEstado();
        }
        return instancia;
    }

    /**
     * Obtiene el lenguaje del dispositivo en formato ISO 639-2/T
     * @return el locale en str
     */
    public String getIso3Language(){
        // Reads the JVM default locale on each call, so a locale change shows up on the next call;
        // a Spanish locale gives "spa".
        return Locale.getDefault().getISO3Language();
    }

    /**
     * Obtiene el idioma en el formato de Nuance correspondiente
     * a un idioma en ISO 639-2/T
     * @param iso639_2_T el idioma del dispositivo en ISO 639-2/T
     * @return el idioma soportado por Nuance en string, o null si no lo hay
     */
    public String iso639_2T_to_nuance(String iso639_2_T){
        // A plain map lookup: "spa" gives "spa-XLA", while a code found only in the ISO 639-1
        // table, such as "afr", gives null, as does a null argument.
        return localesIso639_2T_to_nuance.get(iso639_2_T);
    }

    /**
     * Obtiene el lenguaje del dispositivo en formato ISO 639-1
     * @param iso639_2_T el idioma del dispositivo en ISO 639-2/T
     * @return el idioma en ISO 639-1 correspondiente
     */
    public String iso639_2T_to_1(String iso639_2_T){
        // A plain lookup with no fallback: "deu" gives "de", and any code not in the table gives
        // null.
        return localesIso639_2T_to_1.get(iso639_2_T);
    }

    /**
     * Obtiene el idioma definido por defecto en formato soportado por Nuance
     * en base al locale en el que se encuentre el equipo, de ser posible, y
     * el idioma por defecto de IdiomaNuance en caso contrario
     * @return el idioma por defecto
     */
    private String obtenerIdiomaNuancePorDefecto(){
        String iso3Lang = getInstance().getIso3Language();
        String localeNuance = getInstance().iso639_2T_to_nuance(iso3Lang);
        // Null means the locale's language has no Nuance entry; for example, "afr" lands here,
        // while "spa" skips this branch and returns "spa-XLA".
        if (localeNuance == null){
            localeNuance = IdiomaNuance.DEFECTO_IDIOMA_SI_LOCALE_NO_DISPONIBLE.getId();
        }
        return localeNuance;
    }

    /**
     * Determina si el equipo corre en un emulador o no
     */
    @Deprecated
    public boolean checkEmulator(){
        // Runs three independent probes, each in its own try, so a Throwable in one is logged at
        // debug level and only moves on to the next probe; the first probe that matches returns
        // true at once.
        try {
            // Seven build fields are joined with no separator and lowercased, so the markers below
            // match regardless of case, anywhere in the combined string.
            String buildDetails = (Build.FINGERPRINT + Build.DEVICE + Build.MODEL + Build.BRAND + Build.PRODUCT + Build.MANUFACTURER + Build.HARDWARE).toLowerCase();
            if (buildDetails.contains("generic")
                    || buildDetails.contains("unknown")
                    || buildDetails.contains("emulator")
                    || buildDetails.contains("sdk")
                    || buildDetails.contains("genymotion")
                    || buildDetails.contains("x86")
                    || buildDetails.contains("goldfish"))
                return true;
            // Checked separately but with the same effect: a build string containing test-keys
            // also counts as an emulator.
            if (buildDetails.contains("test-keys"))
                return true;
        } catch (Throwable t) {
            Log.d(LOG_TAG, "Error:", t);
        }

        try {
            // Any exception from getting the activity, the telephony service or the operator name
            // is caught below, so the file probe still runs.
            TelephonyManager tm = (TelephonyManager) MainActivity.obtenerActividad().getSystemService(Context.TELEPHONY_SERVICE);
            // The name is lowercased before the comparison, so any casing of "android" matches.
            if (tm.getNetworkOperatorName().toLowerCase().equals("android"))
                return true;
        } catch (Throwable t) {
            Log.d(LOG_TAG, "Error:", t);
        }

        try {
            // Only the file's existence is tested; it is never opened.
            File file = new File("/init.goldfish.rc");
            if (file.exists())
                return true;
        } catch (Throwable t) {
            Log.d(LOG_TAG, "Error:", t);
        }

        // Reached only when no probe matched or every probe threw.
        return false;
    }

    /**
     * Called once from the static block. Put order does not matter for a HashMap, and a repeated
     * key would keep only its last value.
     */
    private static void inicializarLocalesIso639(){
        // The two-letter code is not always the first two letters of the key: "sqi" gives "sq",
        // but "cor" gives "kw" and "kin" gives "rw", so each pair is listed explicitly rather than
        // derived.
        localesIso639_2T_to_1.put("abk", "ab");
        localesIso639_2T_to_1.put("aar", "aa");
        localesIso639_2T_to_1.put("afr", "af");
        localesIso639_2T_to_1.put("aka", "ak");
        localesIso639_2T_to_1.put("sqi", "sq");
        localesIso639_2T_to_1.put("amh", "am");
        localesIso639_2T_to_1.put("ara", "ar");
        localesIso639_2T_to_1.put("arg", "an");
        localesIso639_2T_to_1.put("hye", "hy");
        localesIso639_2T_to_1.put("asm", "as");
        localesIso639_2T_to_1.put("ava", "av");
        localesIso639_2T_to_1.put("ave", "ae");
        localesIso639_2T_to_1.put("aym", "ay");
        localesIso639_2T_to_1.put("aze", "az");
        localesIso639_2T_to_1.put("bam", "bm");
        localesIso639_2T_to_1.put("bak", "ba");
        localesIso639_2T_to_1.put("eus", "eu");
        localesIso639_2T_to_1.put("bel", "be");
        localesIso639_2T_to_1.put("ben", "bn");
        localesIso639_2T_to_1.put("bih", "bh");
        localesIso639_2T_to_1.put("bis", "bi");
        localesIso639_2T_to_1.put("bos", "bs");
        localesIso639_2T_to_1.put("bre", "br");
        localesIso639_2T_to_1.put("bul", "bg");
        localesIso639_2T_to_1.put("mya", "my");
        localesIso639_2T_to_1.put("cat", "ca");
        localesIso639_2T_to_1.put("cha", "ch");
        localesIso639_2T_to_1.put("che", "ce");
        localesIso639_2T_to_1.put("nya", "ny");
        // Here "zho" gives "zh", while the Nuance table below maps the same key to a value
        // starting with "cmn", so neither table can be derived from the other.
        localesIso639_2T_to_1.put("zho", "zh");
        localesIso639_2T_to_1.put("chv", "cv");
        localesIso639_2T_to_1.put("cor", "kw");
        localesIso639_2T_to_1.put("cos", "co");
        localesIso639_2T_to_1.put("cre", "cr");
        localesIso639_2T_to_1.put("hrv", "hr");
        localesIso639_2T_to_1.put("ces", "cs");
        localesIso639_2T_to_1.put("dan", "da");
        localesIso639_2T_to_1.put("div", "dv");
        localesIso639_2T_to_1.put("nld", "nl");
        localesIso639_2T_to_1.put("dzo", "dz");
        localesIso639_2T_to_1.put("eng", "en");
        localesIso639_2T_to_1.put("epo", "eo");
        localesIso639_2T_to_1.put("est", "et");
        localesIso639_2T_to_1.put("ewe", "ee");
        localesIso639_2T_to_1.put("fao", "fo");
        localesIso639_2T_to_1.put("fij", "fj");
        localesIso639_2T_to_1.put("fin", "fi");
        localesIso639_2T_to_1.put("fra", "fr");
        localesIso639_2T_to_1.put("ful", "ff");
        localesIso639_2T_to_1.put("glg", "gl");
        localesIso639_2T_to_1.put("kat", "ka");
        localesIso639_2T_to_1.put("deu", "de");
        localesIso639_2T_to_1.put("ell", "el");
        localesIso639_2T_to_1.put("grn", "gn");
        localesIso639_2T_to_1.put("guj", "gu");
        localesIso639_2T_to_1.put("hat", "ht");
        localesIso639_2T_to_1.put("hau", "ha");
        localesIso639_2T_to_1.put("heb", "he");
        localesIso639_2T_to_1.put("her", "hz");
        localesIso639_2T_to_1.put("hin", "hi");
        localesIso639_2T_to_1.put("hmo", "ho");
        localesIso639_2T_to_1.put("hun", "hu");
        localesIso639_2T_to_1.put("ina", "ia");
        localesIso639_2T_to_1.put("ind", "id");
        localesIso639_2T_to_1.put("ile", "ie");
        localesIso639_2T_to_1.put("gle", "ga");
        localesIso639_2T_to_1.put("ibo", "ig");
        localesIso639_2T_to_1.put("ipk", "ik");
        localesIso639_2T_to_1.put("ido", "io");
        localesIso639_2T_to_1.put("isl", "is");
        localesIso639_2T_to_1.put("ita", "it");
        localesIso639_2T_to_1.put("iku", "iu");
        localesIso639_2T_to_1.put("jpn", "ja");
        localesIso639_2T_to_1.put("jav", "jv");
        localesIso639_2T_to_1.put("kal", "kl");
        localesIso639_2T_to_1.put("kan", "kn");
        localesIso639_2T_to_1.put("kau", "kr");
        localesIso639_2T_to_1.put("kas", "ks");
        localesIso639_2T_to_1.put("kaz", "kk");
        localesIso639_2T_to_1.put("khm", "km");
        localesIso639_2T_to_1.put("kik", "ki");
        localesIso639_2T_to_1.put("kin", "rw");
        localesIso639_2T_to_1.put("kir", "ky");
        localesIso639_2T_to_1.put("kom", "kv");
        localesIso639_2T_to_1.put("kon", "kg");
        localesIso639_2T_to_1.put("kor", "ko");
        localesIso639_2T_to_1.put("kur", "ku");
        localesIso639_2T_to_1.put("kua", "kj");
        localesIso639_2T_to_1.put("lat", "la");
        localesIso639_2T_to_1.put("ltz", "lb");
        localesIso639_2T_to_1.put("lug", "lg");
        localesIso639_2T_to_1.put("lim", "li");
        localesIso639_2T_to_1.put("lin", "ln");
        localesIso639_2T_to_1.put("lao", "lo");
        localesIso639_2T_to_1.put("lit", "lt");
        localesIso639_2T_to_1.put("lub", "lu");
        localesIso639_2T_to_1.put("lav", "lv");
        localesIso639_2T_to_1.put("glv", "gv");
        localesIso639_2T_to_1.put("mkd", "mk");
        localesIso639_2T_to_1.put("mlg", "mg");
        localesIso639_2T_to_1.put("msa", "ms");
        localesIso639_2T_to_1.put("mal", "ml");
        localesIso639_2T_to_1.put("mlt", "mt");
        localesIso639_2T_to_1.put("mri", "mi");
        localesIso639_2T_to_1.put("mar", "mr");
        localesIso639_2T_to_1.put("mah", "mh");
        localesIso639_2T_to_1.put("mon", "mn");
        localesIso639_2T_to_1.put("nau", "na");
        localesIso639_2T_to_1.put("nav", "nv");
        localesIso639_2T_to_1.put("nde", "nd");
        localesIso639_2T_to_1.put("nep", "ne");
        localesIso639_2T_to_1.put("ndo", "ng");
        // The keys "nob", "nno" and "nor" each get their own two-letter code here, but only "nor"
        // has a Nuance entry below, so the other two fall back to the default in
        // obtenerIdiomaNuancePorDefecto.
        localesIso639_2T_to_1.put("nob", "nb");
        localesIso639_2T_to_1.put("nno", "nn");
        localesIso639_2T_to_1.put("nor", "no");
        localesIso639_2T_to_1.put("iii", "ii");
        localesIso639_2T_to_1.put("nbl", "nr");
        localesIso639_2T_to_1.put("oci", "oc");
        localesIso639_2T_to_1.put("oji", "oj");
        localesIso639_2T_to_1.put("chu", "cu");
        localesIso639_2T_to_1.put("orm", "om");
        localesIso639_2T_to_1.put("ori", "or");
        localesIso639_2T_to_1.put("oss", "os");
        localesIso639_2T_to_1.put("pan", "pa");
        localesIso639_2T_to_1.put("pli", "pi");
        localesIso639_2T_to_1.put("fas", "fa");
        localesIso639_2T_to_1.put("pol", "pl");
        localesIso639_2T_to_1.put("pus", "ps");
        localesIso639_2T_to_1.put("por", "pt");
        localesIso639_2T_to_1.put("que", "qu");
        localesIso639_2T_to_1.put("roh", "rm");
        localesIso639_2T_to_1.put("run", "rn");
        localesIso639_2T_to_1.put("ron", "ro");
        localesIso639_2T_to_1.put("rus", "ru");
        localesIso639_2T_to_1.put("san", "sa");
        localesIso639_2T_to_1.put("srd", "sc");
        localesIso639_2T_to_1.put("snd", "sd");
        localesIso639_2T_to_1.put("sme", "se");
        localesIso639_2T_to_1.put("smo", "sm");
        localesIso639_2T_to_1.put("sag", "sg");
        localesIso639_2T_to_1.put("srp", "sr");
        localesIso639_2T_to_1.put("gla", "gd");
        localesIso639_2T_to_1.put("sna", "sn");
        localesIso639_2T_to_1.put("sin", "si");
        localesIso639_2T_to_1.put("slk", "sk");
        localesIso639_2T_to_1.put("slv", "sl");
        localesIso639_2T_to_1.put("som", "so");
        localesIso639_2T_to_1.put("sot", "st");
        localesIso639_2T_to_1.put("spa", "es");
        localesIso639_2T_to_1.put("sun", "su");
        localesIso639_2T_to_1.put("swa", "sw");
        localesIso639_2T_to_1.put("ssw", "ss");
        localesIso639_2T_to_1.put("swe", "sv");
        localesIso639_2T_to_1.put("tam", "ta");
        localesIso639_2T_to_1.put("tel", "te");
        localesIso639_2T_to_1.put("tgk", "tg");
        localesIso639_2T_to_1.put("tha", "th");
        localesIso639_2T_to_1.put("tir", "ti");
        localesIso639_2T_to_1.put("bod", "bo");
        localesIso639_2T_to_1.put("tuk", "tk");
        localesIso639_2T_to_1.put("tgl", "tl");
        localesIso639_2T_to_1.put("tsn", "tn");
        localesIso639_2T_to_1.put("ton", "to");
        localesIso639_2T_to_1.put("tur", "tr");
        localesIso639_2T_to_1.put("tso", "ts");
        localesIso639_2T_to_1.put("tat", "tt");
        localesIso639_2T_to_1.put("twi", "tw");
        localesIso639_2T_to_1.put("tah", "ty");
        localesIso639_2T_to_1.put("uig", "ug");
        localesIso639_2T_to_1.put("ukr", "uk");
        localesIso639_2T_to_1.put("urd", "ur");
        localesIso639_2T_to_1.put("uzb", "uz");
        localesIso639_2T_to_1.put("ven", "ve");
        localesIso639_2T_to_1.put("vie", "vi");
        localesIso639_2T_to_1.put("vol", "vo");
        localesIso639_2T_to_1.put("wln", "wa");
        localesIso639_2T_to_1.put("cym", "cy");
        localesIso639_2T_to_1.put("wol", "wo");
        localesIso639_2T_to_1.put("fry", "fy");
        localesIso639_2T_to_1.put("xho", "xh");
        localesIso639_2T_to_1.put("yid", "yi");
        localesIso639_2T_to_1.put("yor", "yo");
        localesIso639_2T_to_1.put("zha", "za");
        // This is the last ISO 639-1 pair. Every key in the Nuance table that follows also appears
        // above, so any language with a Nuance id also has a two-letter code.
        localesIso639_2T_to_1.put("zul", "zu");

        // Nuance ids take the form language-region, and for every key except "zho" the language
        // part repeats the key; for example, "spa" gives "spa-XLA".
        localesIso639_2T_to_nuance.put("ara", "ara-XWW");
        localesIso639_2T_to_nuance.put("cat", "cat-ESP");
        localesIso639_2T_to_nuance.put("ces", "ces-CZE");
        localesIso639_2T_to_nuance.put("dan", "dan-DNK");
        localesIso639_2T_to_nuance.put("deu", "deu-DEU");
        localesIso639_2T_to_nuance.put("ell", "ell-GRC");
        localesIso639_2T_to_nuance.put("eng", "eng-USA");
        localesIso639_2T_to_nuance.put("fin", "fin-FIN");
        localesIso639_2T_to_nuance.put("fra", "fra-FRA");
        localesIso639_2T_to_nuance.put("heb", "heb-ISR");
        localesIso639_2T_to_nuance.put("hin", "hin-IND");
        localesIso639_2T_to_nuance.put("hun", "hun-HUN");
        localesIso639_2T_to_nuance.put("ind", "ind-IDN");
        localesIso639_2T_to_nuance.put("ita", "ita-ITA");
        localesIso639_2T_to_nuance.put("jpn", "jpn-JPN");
        localesIso639_2T_to_nuance.put("kor", "kor-KOR");
        localesIso639_2T_to_nuance.put("nld", "nld-NLD");
        localesIso639_2T_to_nuance.put("nor", "nor-NOR");
        localesIso639_2T_to_nuance.put("pol", "pol-POL");
        // Each key maps to exactly one region, and only the language code is looked up, so a
        // Portuguese locale of any country still yields "por-BRA".
        localesIso639_2T_to_nuance.put("por", "por-BRA");
        localesIso639_2T_to_nuance.put("ron", "ron-ROU");
        localesIso639_2T_to_nuance.put("rus", "rus-RUS");
        localesIso639_2T_to_nuance.put("slk", "slk-SVK");
        localesIso639_2T_to_nuance.put("spa", "spa-XLA");
        localesIso639_2T_to_nuance.put("swe", "swe-SWE");
        localesIso639_2T_to_nuance.put("tha", "tha-THA");
        localesIso639_2T_to_nuance.put("tur", "tur-TUR");
        // The only entry whose value does not start with its key, so code that splits a Nuance id
        // cannot assume its prefix equals the ISO 639-2/T code.
        localesIso639_2T_to_nuance.put("zho", "cmn-CHN");
    }
}
