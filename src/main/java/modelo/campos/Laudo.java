package modelo.campos;

import java.util.ArrayList;

import modelo.constantes.ConstantesCampos;
import modelo.utilitarios.RepresentacaoData;

/**
 * Either an error report (tipoErro 1 or 2, no date) or a valid report holding descriptors (ECG) or
 * sections.
 */
public class Laudo {
	private String tipoLaudo;
	private int tipoErro;
	private String exameInvalidoMotivoDescricao;
	private RepresentacaoData _dataLaudo;
	private ArrayList<DescritorLaudo> descritores = new ArrayList<DescritorLaudo>();
	private ArrayList<SecaoModeloLaudo> secoes = new ArrayList<SecaoModeloLaudo>();

	/**
	 * No date is set, so getData throws on this form.
	 */
	private Laudo(String exameInvalido, String tipoLaudo, int tipoErro) {
		this.exameInvalidoMotivoDescricao = exameInvalido;
		this._dataLaudo = null;
		this.tipoLaudo = tipoLaudo;
		this.tipoErro = tipoErro;
	}

	private Laudo(String dataLaudo, String[] desc, String tipoLaudo) {
		this.tipoLaudo = tipoLaudo;
		this._dataLaudo = new RepresentacaoData(dataLaudo);
		for (int i = 0; i < desc.length; i++) {
			DescritorLaudo dl = new DescritorLaudo(desc[i]);
			this.descritores.add(dl);
		}
	}

	/**
	 * titulos and corpos must have the same length; null titulos gives zero sections.
	 */
	private Laudo(String dataLaudo, String[] titulos, String[] corpos,
			String tipoLaudo) {
		if (ConstantesCampos.ehApresentacao) {
			dataLaudo = "0000-00-00 00:00:00";
			if (titulos != null) {
				for (int i = 0; i < titulos.length; i++) {
					titulos[i] = "Secao" + i;
					corpos[i] = "Modelo teste" + i;
				}
			}
		}
		this.tipoLaudo = tipoLaudo;
		this._dataLaudo = new RepresentacaoData(dataLaudo);
		if (titulos != null) {
			for (int i = 0; i < titulos.length; i++) {
				SecaoModeloLaudo sml = new SecaoModeloLaudo(titulos[i],
						corpos[i]);
				this.secoes.add(sml);
			}
		}
	}

	/**
	 * conteudosLaudos: No caso do ECG: Matriz 1 dimensao = Descritores No caso
	 * do laudo: Matriz 0 dimensao : titulos, corpos; Matriz 1 dimensao =
	 * secoes.
	 * 
	 * dados: Descricao do laudo, exames dados: VOL_LUMEN_ESQ, data, tipo.
	 * TipodeLaudo eh utilizado para diferenciar Holter de ECG para escolher o
	 * metodo de mostrar a data.
	 */
	public static Laudo solicitarLaudo(String[] dados,
			String[][] conteudosLaudos, boolean ecg, String[] erroLaudo) {
		Laudo laudo;

		// Checa casos de excecoes do Erro
		if ((erroLaudo[0] != null)
				&& !erroLaudo[0].equalsIgnoreCase("null")) {
			laudo = new Laudo(erroLaudo[0], erroLaudo[2], 1);

		} else if (erroLaudo[2].equalsIgnoreCase("n")) { // N eh caso do Exame
															// sem laudo.
			laudo = new Laudo(erroLaudo[0], erroLaudo[2], 2);

		} else { // Solicita um laudo
			String[] desc = null;
			String tipoLaudo = "";
			// Index failures are swallowed: tipoLaudo stays "" and dataLaudo stays null.
			try {
				tipoLaudo = dados[2];
			} catch (Exception e) {
				e.printStackTrace();
			}
			String dataLaudo = null;
			// If conteudosLaudos[0] is null, desc stays null and the ECG branch throws.
			try {
				desc = new String[conteudosLaudos[0].length];
			} catch (Exception e1) {
			}
			try {
				dataLaudo = dados[0];
			} catch (Exception e) {
			}

			String[] titulos = null;
			String[] corpos = null;
			if (conteudosLaudos[1] != null) {
				titulos = new String[conteudosLaudos[1].length];
				corpos = new String[conteudosLaudos[1].length];
			}

			if (ecg) {
				for (int i = 0; i < desc.length; i++) {
					desc[i] = conteudosLaudos[0][i];
				}
				laudo = new Laudo(dataLaudo, desc, tipoLaudo);
			} else {
				if (titulos != null) {

					// conteudosLaudos[2] must be at least as long as conteudosLaudos[1].
					for (int i = 0; i < titulos.length; i++) {
						titulos[i] = conteudosLaudos[1][i];
						corpos[i] = conteudosLaudos[2][i];
					}
				}
				laudo = new Laudo(dataLaudo, titulos, corpos, tipoLaudo);
			}
		}

		return laudo;
	}

	public String getExameInvalidoMotivoDescricao() {
		return exameInvalidoMotivoDescricao;
	}

	public String getTipoLaudo() {
		return tipoLaudo;
	}

	/**
	 * Returns a fresh array, so callers cannot change the internal list.
	 */
	public DescritorLaudo[] getDescritores() {
		DescritorLaudo[] desc = new DescritorLaudo[this.descritores.size()];
		for (int i = 0; i < desc.length; i++) {
			desc[i] = this.descritores.get(i);
		}
		return desc;
	}

	/**
	 * @return Valor referente ao tipo de erro. 1 significa que existe uma
	 *         descricao de erro. 2 eh exame sem laudo.
	 */
	public int getTipoErro() {
		return tipoErro;
	}

	public SecaoModeloLaudo[] getSecoes() {
		SecaoModeloLaudo[] sec = new SecaoModeloLaudo[this.secoes.size()];
		for (int i = 0; i < sec.length; i++) {
			sec[i] = this.secoes.get(i);
		}
		return sec;
	}

	/**
	 * Throws for error reports, whose date is null.
	 */
	public String getData() {
		return this._dataLaudo.retornaStringMensagem();
	}
}
