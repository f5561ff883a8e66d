/*
 * Wraps a protocol string. protocoloValido checks only that it has exactly 12 characters, so an
 * 11-character value fails. A null protocol makes protocoloValido throw NullPointerException.
 */
package modelo.campos;

public class Protocolo {
	private String protocolo;
	
	public Protocolo(String prot){
		protocolo = prot;
	}
	
	public static Protocolo solicitarProtocolo(String prot){
		return new Protocolo(prot);
	}
	
	public boolean protocoloValido(){		
		return (protocolo.length() == 12);
	}
	public String getProtocolo(){
		return protocolo;
	}
}
