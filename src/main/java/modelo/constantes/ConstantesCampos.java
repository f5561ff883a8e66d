/*
 * Holds the labels and messages for the exam and report screens. Most labels end in ": " so a
 * value can be appended directly; for example, protocolo + "123" gives "Protocolo: 123". The final
 * strings are compile-time constants, which Java copies into the classes that use them, so a
 * changed text only shows once those classes are recompiled. ehApresentacao is the one mutable
 * field in the class.
 */
package modelo.constantes;

public class ConstantesCampos {
	public static final String executor = "Executor: ";
	public static final String instituicao = "Instituicao: ";
	public static final String solicitante = "Solicitante: ";
	public static final String requisicao = "Requisicao: ";
	public static final String modalidade = "Modalidade: ";
	public static final String dataExame = "Data exame: ";
	/**
	 * Same text as ConstantesActivities.SEM_NET, but kept separately; editing one does not change
	 * the other.
	 */
	public static final String semConex = "Nao ha conexao com a internet no momento.";
	public static final String examNLaud = "O laudo desse exame ainda nao foi emitido...";
	public static final String erroCar = "Ocorreram erros ao carregar este exame.";
	public static final String abrExDia = "Abrindo exame do dia: ";
	public static final String protocolo = "Protocolo: ";
	public static final String examInv = "O exame atual foi invalidado.";
	public static final String examAtNLaud = "O exame atual ainda nao foi laudado.";
	
	
	/**
	 * A shared flag that starts as false. Because it is static and not final, any class can set
	 * it, and every class that reads it afterwards sees that value.
	 */
	public static boolean ehApresentacao = false;
	
	/**
	 * Text used to show yes/no answers.
	 */
	public static final String sim = "Sim";
	public static final String nao = "Nao";
	
	public static final String comorbRis = "Co-morbidades e fatores de risco: ";
	public static final String indClinica = "Indicacao Clinica";
	public static final String achados = "Achados";	
	public static final String motExa = "Motivos do exame: ";
	public static final String valvulopatia = "Valvulopatia: ";
	public static final String caracDorTor = "Caracterizacao da dor toracica: ";
	
	public static final String cardCong = "Cardiopatia congenita: ";
	public static final String dorNCard = "Dor nao cardiaca: ";
	public static final String dorIsq = "Dor cardiaca isquemica: ";
	public static final String dorNIsq = "Dor cardiaca nao isquemica: ";
	public static final String obs = "Observacoes: ";
	public static final String outrasHipDiag = "Outras hipoteses diagnosticas: ";
	public static final String medUso = "Medicamentos em uso: ";
	public static final String febreReu = "Febre reumatica: ";
	public static final String preOp = "Pre-operatorio: ";
	/**
	 * The label states a 1-10 scale, but nothing here checks that the value is in that range.
	 */
	public static final String intensDor = "Intensidade da dor(1-10): ";
	public static final String classDor = "Classificacao da dor: ";
	public static final String durDor = "Duracao da dor: ";
	public static final String dataDor = "Data da dor: ";
	public static final String dorMomExame = "Dor no momento do exame: ";

	public static final String dermatologia = "Dermatologia";
	
	public static final String nomePac = "Nome do Paciente: ";
	public static final String idade = "Idade: ";
	public static final String sexo = "Sexo: ";
	/**
	 * Units are given only in the labels; the values are appended as they are.
	 */
	public static final String peso = "Peso(kg): ";
	public static final String altura = "Altura(cm): ";
	public static final String cartaoSUS = "Cartao do SUS: ";
	public static final String dataNasc = "Data de nascimento: ";
	public static final String dataHor = "Data/Horario: ";
}
