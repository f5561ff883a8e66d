/*
 * Keeps one shared Protocolo built from a protocol number. definirProtocolo replaces it, and
 * limparProtocolo drops the instance so the next obterInstancia starts with no protocol.
 */
package modelo.fachadas;

import modelo.campos.Protocolo;

public class FachadaProtocolo {
	
	private static FachadaProtocolo _instancia;
	private Protocolo protocolo;
	
	private FachadaProtocolo(){
		
	}
	
	public static FachadaProtocolo obterInstancia(){
		if(_instancia==null)
			_instancia = new FachadaProtocolo();
		
		return _instancia;
	}
	
	public void definirProtocolo(String prot){
		protocolo = Protocolo.solicitarProtocolo(prot);
	}
	
	public static  void limparProtocolo(){
		_instancia = null;
	}

	/** 
	 * @return Retorna o protocolo.
	 */
	public Protocolo getProtocolo() {
		return protocolo;
	}
	
	

}
