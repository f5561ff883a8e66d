/*
 * Turns an Exame into ordered lists of Celula label/value rows for display: one with general exam
 * data and one with clinical and ECG indications. Each text field is cleaned by arrumarString and
 * added only when estaCorreto accepts it, so a missing value produces no row at all rather than an
 * empty one. The first row of each list is the only one built with true as the third argument.
 */
package visao.fragmentos.auxiliar;

import java.util.ArrayList;

import modelo.campos.Celula;
import modelo.campos.Exame;
import modelo.campos.IndicacaoClinica;
import modelo.campos.IndicacaoEletro;
import modelo.constantes.Constantes;

public class AuxiliarFragmentExame extends SuperAuxiliar{
	public static ArrayList<Celula> prepararCelulas(Exame exm){
		ArrayList<Celula> dadosExame = new ArrayList<Celula>();
		
		// The date is checked but not passed through arrumarString, so a literal backslash-n in it
		// is kept as typed.
		String data = exm.getData();			
		if (estaCorreto(data)) {
			dadosExame.add(new Celula("Data exame: ", data, true));
		}
		
		String moda = arrumarString(exm.getModalidade());
		if(estaCorreto(moda)) {
			dadosExame.add(new Celula("Modalidade: ", moda, false));
		}
				
		String prot = arrumarString(exm.getProtocolo());
		if(estaCorreto(prot)) {
			dadosExame.add(new Celula("Protocolo: ", prot, false));
		}
		
		String inst = arrumarString(exm.getNomeInstituicao());
		String cidadeInstituicao = arrumarString(exm.getCidadeInstituicao());
		if (estaCorreto(inst)) {
			// Only the institution name decides whether this row appears; the city is joined
			// without its own check.
			dadosExame.add(new Celula("Instituicao: ", inst + " - " + cidadeInstituicao, false));
		}
		
		String req = arrumarString(exm.getRequisicao());
		if (estaCorreto(req)) {
			dadosExame.add(new Celula("Requisicao: ", req, false));
		}

		String sol = arrumarString(exm.getNomeFuncionarioSolicitante());
		if (estaCorreto(sol)) {
			dadosExame.add(new Celula("Solicitante: ", sol, false));
		}

		String med = arrumarString(exm.getNomeMedico());		
		if (estaCorreto(med)) {
			dadosExame.add(new Celula("Executor: ", med, false));
		}

		return dadosExame;
	}
	
	public static ArrayList<Celula> prepararCelulasIndClinEEletro(Exame exm){
		ArrayList<Celula> dadosIndClin = new ArrayList<Celula>();
		
		IndicacaoClinica indicacaoClinica = exm.getIndClin();
		IndicacaoEletro indicacaoEletro = exm.getIndEletro();
		// The whole section is built only when the modality is not Dermatologia (any case) and the
		// clinical indication is not empty; otherwise the list comes back empty.
		if(!(exm.getModalidade().equalsIgnoreCase("Dermatologia") || indicacaoClinica.isVazio())) {
			dadosIndClin.add(new Celula("Indicacao Clinica", "", true));
			// These rows appear only for the ECG modality. Each boolean always yields a row, with
			// Sim for true and Nao for false.
			if(exm.getSiglaModalidade().equalsIgnoreCase(Constantes.ecgExame.get_valor())) {
				boolean preOp = indicacaoEletro.isPreOp();
				if(preOp) {
					dadosIndClin.add(new Celula("Pre-operatorio: ", "Sim", false));
				} else {
					dadosIndClin.add(new Celula("Pre-operatorio: ", "Nao", false));
				}
				
				String [] valv = indicacaoClinica.getVvPatia();
				if(valv != null) {
					// Each entry is followed by "; " and the last two characters are cut off, so
					// {"A","B"} becomes "A; B; " and then "A; B".
					String auxValv="";
					for(int i = 0 ; i < valv.length; i++) {
						auxValv = auxValv + valv[i] + "; ";
					}
					dadosIndClin.add(new Celula("Valvulopatia: ", auxValv.substring(0, auxValv.length() - 2), false));
				}
				
				boolean febre = indicacaoEletro.isFebre();
				if(febre) {
					dadosIndClin.add(new Celula("Febre reumatica: ", "Sim", false));
				} else {
					dadosIndClin.add(new Celula("Febre reumatica: ", "Nao", false));
				}
				
				boolean dorHora = indicacaoEletro.isDorExame();
				if(dorHora) {
					dadosIndClin.add(new Celula("Dor no momento do exame: ", "Sim", false));
				} else {
					dadosIndClin.add(new Celula("Dor no momento do exame: ", "Nao", false));
				}				
			}
			
			// From here on, rows are added for every modality that passed the outer check, not
			// only ECG.
			String dataDor = arrumarString(indicacaoEletro.getDataDor());
			if(estaCorreto(dataDor)) {
				dadosIndClin.add(new Celula("Data da dor: ", dataDor, false));
			}
			
			String duraDor = arrumarString(indicacaoEletro.getDuracaoDor());
			if(estaCorreto(duraDor)) {
				dadosIndClin.add(new Celula("Duracao da dor: ", duraDor, false));
			}
			
			int inten = indicacaoEletro.getIntDor();
			// Integer.MAX_VALUE marks an intensity that was never filled in, so no row is shown
			// for it.
			if(inten != Integer.MAX_VALUE) {
				dadosIndClin.add(new Celula("Intensidade da dor(1-10): ", inten + "", false));
			}
			
			// Unlike the neighbouring fields, this value is not passed through arrumarString
			// before the check.
			String classi = indicacaoEletro.getClassiDor();
			if(estaCorreto(classi)) {
				dadosIndClin.add(new Celula("Classificacao da dor: ", classi + "", false));
			}
			
			String[] local = indicacaoClinica.getLocal();
			if(local != null) {
				// Locations are joined with ", " instead of "; ", and the trailing two characters
				// are trimmed the same way.
				String auxLocal="";
				for(int i = 0; i < local.length;i++) {
					auxLocal = auxLocal + local[i] + ", ";
				}
				dadosIndClin.add(new Celula("Localizacao da dor: ", auxLocal.substring(0, auxLocal.length() - 2), false));
			}
			
			String[] caracDor = indicacaoClinica.getDorToracica();
			if(caracDor != null) {
				String auxDor = "";
				for(int i = 0; i < caracDor.length; i++) {
					auxDor = auxDor + caracDor[i] + ", ";
				}
				dadosIndClin.add(new Celula("Caracterizacao da dor toracica: ", auxDor.substring(0, auxDor.length() - 2), false));
			}
			
			String cardioCon = arrumarString(indicacaoEletro.getCardioPG());
			if(estaCorreto(cardioCon)) {
				dadosIndClin.add(new Celula("Cardiopatia congenita: ", cardioCon, false));
			}
			
			String hipo = arrumarString(indicacaoEletro.getOutrasHip());
			if(estaCorreto(hipo)) {
				dadosIndClin.add(new Celula("Outras hipoteses diagnosticas: ", hipo, false));
			}
			
			// The medication, risk factor, ischemic, non-ischemic, non-cardiac and reason arrays
			// below all use the same "; " join-and-trim pattern. A null array simply produces no
			// row.
			String[] medUso = indicacaoClinica.getMedUso(); 
			if(medUso != null) {
				String auxMed= "";
				for(int i = 0; i < medUso.length; i++) {
					auxMed=auxMed+medUso[i]+"; ";
				}
				dadosIndClin.add(new Celula("Medicamentos em uso: ", auxMed.substring(0, auxMed.length() - 2), false));
			}
			
			String fator[] = indicacaoClinica.getfRisco();
			if(fator != null) {
				String auxFator = "";
				for(int i = 0; i < fator.length; i++) {
					auxFator = auxFator + fator[i] + "; ";
				}
				dadosIndClin.add(new Celula("Co-morbidades e fatores de risco: ", auxFator.substring(0,auxFator.length() - 2), false));
			}
			
			String isq[] = indicacaoClinica.getCardiacaI();
			if(isq != null) {
				String auxIsq = "";
				for(int i = 0; i < isq.length; i++) {
					auxIsq = auxIsq + isq[i] + "; ";
				}
				dadosIndClin.add(new Celula("Dor cardiaca isquemica: ", auxIsq.substring(0, auxIsq.length() - 2), false));
			}
			
			String naoIsq[] = indicacaoClinica.getCardiacaNaoI();
			if(naoIsq != null) {
				String auxNaoIsq = "";
				for(int i = 0; i < naoIsq.length; i++) {
					auxNaoIsq = auxNaoIsq + naoIsq[i] + "; ";
				}
				dadosIndClin.add(new Celula("Dor cardiaca nao isquemica: ", auxNaoIsq.substring(0, auxNaoIsq.length() - 2), false));
			}
			
			String naoCard[] = indicacaoClinica.getNaoCardiaca();
			if(naoCard != null) {
				String auxNaoC = "";
				for(int i = 0; i < naoCard.length; i++) {
					auxNaoC = auxNaoC + naoCard[i] + "; ";
				}
				dadosIndClin.add(new Celula("Dor nao cardiaca: ", auxNaoC.substring(0, auxNaoC.length() - 2), false));
			}
			
			String mot[] = indicacaoClinica.getMotivos();
			if(mot != null) {
				String auxMot = "";
				for(int i = 0; i < mot.length; i++) {
					auxMot = auxMot + mot[i] + "; ";
				}
				dadosIndClin.add(new Celula("Motivos do exame: ", auxMot.substring(0, auxMot.length() - 2), false));
			}
			
			String obs = arrumarString(indicacaoEletro.getObs());
			if(estaCorreto(obs)) {
				dadosIndClin.add(new Celula("Observacoes: ", obs, false));
			}
		} 
		
		return dadosIndClin;
	}
}
