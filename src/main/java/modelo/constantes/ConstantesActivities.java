/*
 * Holds the Portuguese user-facing messages, dialog labels and intent keys used to start an
 * external QR code scanner, read what it returns, and report protocol, connection and loading
 * errors. Every field is static but not final, so any class can reassign one at runtime and all
 * later readers see the new value.
 */
package modelo.constantes;

public class ConstantesActivities {
	//StartActivity
	public static String ZXING_MARKET = "market://search?q=pname:com.google.zxing.client.android";
	public static String ZXING_DIRECT = "https://zxing.googlecode.com/files/BarcodeScanner3.1.apk";
	public static String INSTALAR_BARCODE = "Instalar barcode scanner?";
	public static String INSTALAR = "Instalar";
	public static String PARA_SCANEAR = "Para escanear QR code voce precisa instalar o ZXing barcode scanner.";
	public static String CANCELAR = "Cancelar";
	public static String CANCELADO = "Cancelado";
	/**
	 * Keys of the extras that the scan result comes back in: the decoded text and its barcode
	 * format, which is compared with QRCODE.
	 */
	public static String SCAN_RES = "SCAN_RESULT";
	public static String SCAN_RES_FO ="SCAN_RESULT_FORMAT";
	public static String QRCODE = "QRCODE";
	public static String QRCODE_INVALIDO = "QRCODE escaneado nao esta valido. Por favor, escaneie novamente.";
	public static String ID_FORMAT = "<-- ID ---- FORMAT -->"; 
	/**
	 * Action string used to start the scanner through an intent.
	 */
	public static String INTENT_SCAN= "com.google.zxing.client.android.SCAN";
	public static String OK = "Ok";
	public static String INTENT_SCAN_ERRO = "Ocorreu um erro ao tentar abrir o QrCode Scanner. Possível conflito entre aplicativos.";
	public static String INTENT_SCAN_ERRO_TITULO = "Erro de Segurança";
	public static String PROT_FORM_INVALIDO = "Protocolo informado esta no formato invalido. Por favor, digite novamente";
	public static String PROT_INVALIDO = "Protocolo informado esta invalido. Por favor, digite novamente";
	public static String SEM_NET = "Nao ha conexao com a internet no momento.";
	public static String ERRO_CARREGAR = "Protocolo informado nao existe.";
	public static String EXAME_SEM_IMG = "Este exame nao possui imagens.";
	public static String SEM_HISTORICO = "Voce nao possui exames anteriores.";
}
