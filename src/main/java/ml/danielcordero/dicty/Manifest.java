/*
 * Exposes the C2D_MESSAGE permission name as a string constant.
 */
package ml.danielcordero.dicty;

public final class Manifest {
    public static final class permission {
        public static final java.lang.String C2D_MESSAGE="com.example.dicty_ads.permission.C2D_MESSAGE";
    }
}
