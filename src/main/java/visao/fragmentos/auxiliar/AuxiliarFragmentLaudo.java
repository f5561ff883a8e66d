/*
 * Builds the report rows for a Laudo and leaves two results in static fields for later calls. Each
 * prepararCelulas call resets both fields, so retornaDataLaudo and retornaFlagExameInvalido
 * reflect only the most recent call. Their values are meaningful only after that call.
 */
package visao.fragmentos.auxiliar;

import java.util.ArrayList;

import modelo.campos.Celula;
import modelo.campos.DescritorLaudo;
import modelo.campos.Laudo;
import modelo.campos.SecaoModeloLaudo;

public class AuxiliarFragmentLaudo extends SuperAuxiliar{
	
	private static String dataLaudo;
	private static boolean flagExameInvalido;
	
	public static ArrayList<Celula> prepararCelulas(Laudo laudo) {
		ArrayList<Celula> dadosLaudo = new ArrayList<Celula>();

		dataLaudo = null;
		flagExameInvalido = false;

		String exameInvalido = arrumarString(laudo.getExameInvalidoMotivoDescricao());
		String tipoLaudo = arrumarString(laudo.getTipoLaudo());
		int tipoErroLaudo = laudo.getTipoErro();

		// The checks run in order: tipoErro 1 means the exam was invalidated and comes with a
		// reason, and 2 means the report is not issued yet. Both set the flag. Next, a tipoLaudo
		// of "n" means not reported. Only the last branch shows real findings.
		if (tipoErroLaudo == 1) {
			flagExameInvalido = true;
			dadosLaudo.add(new Celula("O exame atual foi invalidado.", "", true));
			dadosLaudo.add(new Celula("Motivo: ", exameInvalido, false));
		} else if (tipoErroLaudo == 2) {
			flagExameInvalido = true;
			dadosLaudo.add(new Celula("O laudo desse exame ainda nao foi emitido...", "", true));
		} else if (tipoLaudo.equalsIgnoreCase("n")) {
			dadosLaudo.add(new Celula("O exame atual ainda nao foi laudado.", "", true));
		} else {
			// The report date is set only in this branch and stays null in every other case.
			dataLaudo = laudo.getData();
			DescritorLaudo[] descritores = laudo.getDescritores();

			if (descritores != null && descritores.length != 0) {
				dadosLaudo.add(new Celula("Achados", "", true));
				for (int i = 0; i < descritores.length; i++) {
					String descricao = arrumarString(descritores[i].getDescritor());
					dadosLaudo.add(new Celula("", descricao, false));
				}
			}

			SecaoModeloLaudo[] secoes = laudo.getSecoes();

			if (secoes != null && secoes.length != 0) {
				for (int i = 0; i < secoes.length; i++) {
					String titulo = arrumarString(secoes[i].getTitulo());
					String corpo = arrumarString(secoes[i].getCorpo());

					// A section is shown only when both its title and body are non-null. Empty
					// strings still pass this check.
					if (titulo != null && corpo != null) {
						dadosLaudo.add(new Celula(titulo, "", true));
						dadosLaudo.add(new Celula("", corpo, false));
					}
				}
			}
		}

		return dadosLaudo;
	}

	public static String retornaDataLaudo() {
		return dataLaudo;
	}

	public static boolean retornaFlagExameInvalido() {
		return flagExameInvalido;
	}
}
