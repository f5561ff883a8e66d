/*
 * Builds one display string per history entry, holding its date/time line, a newline and its
 * description, in list order. An empty history gives an empty list.
 */
package visao.fragmentos.auxiliar;

import java.util.ArrayList;

import modelo.campos.CelulaHistorico;
import modelo.campos.Historico;

public class AuxiliarFragmentHistorico extends SuperAuxiliar {
    public static ArrayList<String> prepararCelulas(Historico historico) {
        ArrayList<String> dadosHistorico = new ArrayList<>();
        ArrayList<CelulaHistorico> arrayCelula = historico.getCelulas();

        if (arrayCelula.size() > 0)

        {
            for (CelulaHistorico celula : arrayCelula) {
                dadosHistorico.add("Data/Horario: " + celula.dataString() + "\n" + celula.getDescricao());
            }
        }

        return dadosHistorico;
    }
}
