/*
 * Shared checks for the fragment helpers. estaCorreto rejects null, an empty string and the
 * placeholder texts "<NULL>", "catch" and "null" in any case, so callers can skip those fields.
 * arrumarString turns a literal backslash-n into a real line break.
 */
package visao.fragmentos.auxiliar;

public abstract class SuperAuxiliar {
    protected static boolean estaCorreto(String verificado) {
        boolean result = true;
        if (verificado == null || verificado.equalsIgnoreCase("<NULL>") ||
                verificado.equalsIgnoreCase("catch") || verificado.equals("") ||
                verificado.equalsIgnoreCase("null")) result = false;

        return result;
    }

    protected static String arrumarString(String str){
    	return str != null ? str.replace("\\n", "\n") : null;
    }
}
